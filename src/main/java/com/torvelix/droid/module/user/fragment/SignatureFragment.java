package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.NameChangedEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.listener.SimpleTextWatcher;
import com.torvelix.droid.util.toast.ToastUtil;
import com.jalrelor.jiemeng.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits the user's signature, which is passed in as "content", and saves it through setUserInfo.
 */
public class SignatureFragment extends BaseFragment2 {
	
	@BindView(R.id.et_sign_modify)
	EditText mEtSignModify;
	@BindView(R.id.tv_sign_num)
	TextView mTvSignNum;

	private String content;
	/**
	 * Two surrogate-pair ranges plus one single-char range, each with the variation selector U+FE0F
	 * that may follow it. A single match anywhere marks the text as containing an emoji.
	 */
	private static String EMOJI_PATTERN = "(?:[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF])\uFE0F?";

	public static SignatureFragment newInstance(String content) {
		Bundle args = new Bundle();
		args.putString("content", content);
		SignatureFragment fragment = new SignatureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (EmptyUtils.isNotEmpty(getArguments())) {
			content = getArguments().getString("content");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_modify_sign;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		initTitle(getActivity().getResources().getString(R.string.sign_title), R.color.color_977d63)
				.setRightButton(getActivity().getResources().getString(R.string.tv_save), R.color.white, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String content = mEtSignModify.getText().toString();
						submitSignature(content);
					}
				});

		mEtSignModify.setText(content);
		// The counter shows the current length against 25; for example, "hello" shows 5/25.
		mTvSignNum.setText(content.length() + "/25");

		mEtSignModify.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				super.afterTextChanged(editable);
				// drop the emoji when one was entered
				if (containsEmoji(editable.toString())) {
					// The matched emoji is removed wherever it was entered: two chars for a
					// surrogate-pair emoji, one for a one-char symbol, and a variation selector after
					// either. Each delete runs this watcher again, so removal repeats while a match
					// remains.
					Matcher matcher = Pattern.compile(EMOJI_PATTERN).matcher(editable);
					matcher.find();
					editable.delete(matcher.start(), matcher.end());
				}
				mTvSignNum.setText(editable.length() + "/25");
			}
		});
	}

	private void submitSignature(String content) {
		Map<String, String> params = new HashMap<>();
		params.put("signature", content);

		DreamApi.setUserInfo(params, new ApiCallback<BaseResponse<Void>>() {
			@Override
			public void handleData(BaseResponse<Void> data) {
				ToastUtil.show(getActivity().getResources().getString(R.string.set_success));
				// Posted before goBack so listeners refresh while this page closes.
				org.greenrobot.eventbus.EventBus.getDefault().post(new NameChangedEvent("0"));
				goBack();
			}
		}, "name");
	}

	public static boolean containsEmoji(String source) {
		Pattern pattern = Pattern.compile(EMOJI_PATTERN);
		Matcher matcher = pattern.matcher(source);
		return matcher.find();
	}
}
