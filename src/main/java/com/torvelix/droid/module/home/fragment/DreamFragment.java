/*
 * Shows the dream screen: a two-page tabbed pager, an auto-playing banner of articles, and buttons
 * to ask a question or search. The page list is built in onCreate and the pager and banner are
 * wired in initView. The current page is written to the shared UMModel on stop and restored on
 * start. The fragment stays registered on the EventBus from onCreate to onDestroy so a
 * SwitchPageEvent can change the pager page. Banner and button clicks go through
 * UIHelper.goHomePage with a PageType.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.SwitchPageEvent;
import com.torvelix.droid.util.BannerImageLoader;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.BannerEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.dream.fragment.DreamArticleFragment;
import com.torvelix.droid.module.dream.fragment.DreamRememberFragment;
import com.jalrelor.jiemeng.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DreamFragment extends BaseFragment implements OnBannerListener {

    private DreamPagerAdapter pagerAdapter;
    /**
     * Built once in onCreate and read by DreamPagerAdapter, so the pager pages and the mDream
     * titles share the same positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindArray(R.array.dream_txt)
    String[] mDream;
    @BindView(R.id.stl_dream_top)
    SlidingTabLayout mStlDream;
    @BindView(R.id.vp_dream_content)
    ViewPager mVpDreamContent;
    @BindView(R.id.b_dream_banner)
    Banner mBDreamBanner;
    @BindView(R.id.iv_dream_question)
    ImageView mIvDreamQuestion;

    /**
     * Kept in the same order as bannerImages, so a banner click position indexes this list
     * directly.
     */
    private List<BannerEntity> banners = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life rather than just its view's.
        EventBus.getDefault().register(this);
        fragments.add(DreamArticleFragment.newInstance());
        fragments.add(DreamRememberFragment.newInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dream;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the page saved in onStop, so coming back to this screen reopens the last tab
        // shown.
        mVpDreamContent.setCurrentItem(UMModel.getInstance().getNum());
        mBDreamBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        UMModel.getInstance().setNum(mVpDreamContent.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBDreamBanner.stopAutoPlay();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        pagerAdapter = new DreamPagerAdapter(getChildFragmentManager());
        mVpDreamContent.setAdapter(pagerAdapter);
        mStlDream.setViewPager(mVpDreamContent);
        mVpDreamContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the selected tab gets size 16 and fake bold; every other tab is reset to 15
                // and normal weight, so selecting page 1 un-bolds page 0.
                for (int j = 0; j < mDream.length; j++) {
                    if (j == i) {
                        mStlDream.getTitleView(i).setTextSize(16);
                        mStlDream.getTitleView(i).getPaint().setFakeBoldText(true);
                    } else {
                        mStlDream.getTitleView(j).setTextSize(15);
                        mStlDream.getTitleView(j).getPaint().setFakeBoldText(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mBDreamBanner.setIndicatorGravity(7);
        mBDreamBanner.setOnBannerListener(this);
        loadBanners();
    }


    private void loadBanners() {
        DreamApi.getBanners(new ApiCallback<BaseResponse<List<BannerEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<BannerEntity>> data) {
                banners = data.data;
                // banners is replaced by the response list, and bannerImages is cleared before
                // being rebuilt in the same order, so a reload doesn't append to the previous
                // images.
                bannerImages.clear();
                for (int i = 0; i < banners.size(); i++) {
                    bannerImages.add(banners.get(i).getImg());
                }
                mBDreamBanner.setImages(bannerImages)
                        .setImageLoader(new BannerImageLoader())
                        .start();
            }
        }, this);
    }

    @Override
    public void OnBannerClick(int position) {
        // Banners whose artId is 0 do nothing on click. For an artId of 42, the DREAM page gets
        // the id "42" and the content "1".
        if (banners.get(position).getArtId() != 0) {
            UIHelper.goHomePage(getActivity(), PageType.DREAM, banners.get(position).getArtId() + "", "1");
        }
    }

    @OnClick({R.id.iv_dream_question, R.id.rl_one_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dream_question:
                UIHelper.goHomePage(getActivity(), PageType.RELESE, "");
                break;
            case R.id.rl_one_search:
                UIHelper.goHomePage(getActivity(), PageType.SEARCH);
                break;
        }
    }

    /**
     * Runs on the main thread because it touches the ViewPager; event.getPosition picks the page,
     * so a value of 1 shows the second fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchPageEvent event) {
        mVpDreamContent.setCurrentItem(event.getPosition());
    }

    /**
     * Serves the pre-built fragments from the outer list. Titles come from mDream by the same
     * position, so mDream needs at least as many entries as fragments has.
     */
    private class DreamPagerAdapter extends FragmentPagerAdapter {

        public DreamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDream[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
