/*
 * Settings screen that shows the cache size and opens the store listing, the share dialog,
 * feedback, the about page or the cache dialog from its rows. Sharing and cache clearing finish
 * through EventBus, to which the fragment is registered from onCreate to onDestroy. A
 * ShareChannelEvent picks a platform for the ShareAction built in initView from UMModel's share
 * entity. A CacheClearEvent with message "1" clears the cache and refreshes the size label.
 * onActivityResult forwards results to UMShareAPI.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.event.ShareChannelEvent;
import com.torvelix.droid.event.CacheClearEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.util.CacheUtil;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.module.UIHelper;
import com.jalrelor.jiemeng.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SetFragment extends BaseFragment2 {

	public static SetFragment newInstance() {
		Bundle args = new Bundle();
		SetFragment fragment = new SetFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.tv_profile_cache)
	TextView mTvProfileCache;

	private ShareAction shareAction;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_set;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		initTitle(getActivity().getResources().getString(R.string.profile_set), R.color.color_977d63);

		// Both calls run each time the view is built, so the label and the share content reflect
		// the state at that moment. A share entity stored later is picked up only when the view is
		// built again.
		refreshCacheSize();
		initShareAction();
	}

	private void initShareAction() {
		ShareEntity entity = UMModel.getInstance().getShare();

		if (entity != null) {
			UMImage thumb = new UMImage(getActivity(), entity.getImage());

			shareAction = new ShareAction(getActivity());
			// The entity's url is appended to ApiConfig's base URL as it stands, with no separator
			// added.
			UMWeb web = new UMWeb(ApiConfig.getBaseUrl() + entity.getUrl());
			web.setTitle(entity.getTitle());
			// thumb is always created, but it is attached only when the image string is non-empty.
			if (EmptyUtils.isNotEmpty(entity.getImage())) {
				web.setThumb(thumb);
			}
			web.setDescription(entity.getDescription());

			shareAction.withMedia(web);
			// shareListener is a field initializer, so it is already set by the time initView
			// calls this method.
			shareAction.setCallback(shareListener);
		}
	}

	/**
	 * These toasts use getResources(), which needs the fragment to be attached when the share SDK
	 * calls back.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA shareMedia) {

		}

		@Override
		public void onResult(SHARE_MEDIA shareMedia) {
			ToastUtil.show(getResources().getString(R.string.share_success));
		}

		@Override
		public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
			ToastUtil.show(getResources().getString(R.string.share_error));
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia) {

		}
	};

	@OnClick({R.id.rl_set_grade, R.id.rl_set_share, R.id.rl_set_feedback, R.id.rl_set_about, R.id.rl_profile_cache})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_set_grade:
				gotoMarket();
				break;
			case R.id.rl_set_share:
				UIHelper.showShareDialog(getActivity());
				break;
			case R.id.rl_set_feedback:
				UIHelper.goFeedPage(getActivity());
				break;
			case R.id.rl_set_about:
				startFragment(AboutFragment.newInstance());
				break;
			case R.id.rl_profile_cache:
				UIHelper.showCacheDialog(getActivity());
				break;
			default:
				break;
		}
	}

	private void refreshCacheSize() {
		try {
			// Any failure while measuring the cache leaves the label's previous text in place.
			mTvProfileCache.setText(CacheUtil.getTotalCacheSize(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void gotoMarket() {
		try {
			Uri uri = Uri.parse("market://details?id=" + com.torvelix.droid.AppContext.getInstance().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			ToastUtil.show(getActivity().getResources().getString(R.string.set_not_market));
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ShareChannelEvent event) {
		// Without a stored share entity there is nothing to share. Codes "1" to "4" pick a
		// platform. Any other code still shares, using whatever platform was set before.
		if (shareAction == null) {
			return;
		}
		switch (event.getMessage()) {
			case "1":
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
				break;
			case "2":
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case "3":
				shareAction.setPlatform(SHARE_MEDIA.QQ);
				break;
			case "4":
				shareAction.setPlatform(SHARE_MEDIA.QZONE);
				break;

			default:
				break;
		}
		shareAction.share();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so UMShareAPI can complete shares whose outcome returns through another app's
		// activity result.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CacheClearEvent event) {
		// Only message "1" clears the cache. The label is read again after clearing so it shows
		// the new size.
		if (event.getMessage().equals("1")) {
			CacheUtil.clearAllCache(getActivity());
			refreshCacheSize();
			ToastUtil.show(getResources().getString(R.string.profile_cache_ok));
		}
	}


}
