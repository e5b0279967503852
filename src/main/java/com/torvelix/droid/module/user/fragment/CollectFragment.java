/*
 * Hosts three saved-item lists as tabs, using a ViewPager fed by CollectPagerAdapter and a
 * SlidingTabLayout linked to it. Each page is built with type "collect". Tab titles come from the
 * collect_txt array, indexed by page position. On each page change the selected tab's title is
 * enlarged and made bold, and the other titles are set back. OkGo requests tagged "collect" are
 * cancelled in onDestroy.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.base.BaseTitleFragment;
import com.torvelix.droid.model.entity.HotEntity;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

/*用户模块*/
public class CollectFragment extends BaseTitleFragment {
    @BindView(R.id.ll_collect_result)
    LinearLayout mLlCollectResult;
    @BindView(R.id.vp_collect_content)
    ViewPager mVpCollectContent;
    @BindView(R.id.stl_collect_top)
    SlidingTabLayout mStlDream;

    /**
     * getPageTitle indexes this array by page, so it needs at least as many entries as fragments
     * has, three here.
     */
    @BindArray(R.array.collect_txt)
    String[] mCollect;


    private CollectPagerAdapter pagerAdapter;
    /**
     * Shared with CollectPagerAdapter; getItem and getCount read it directly.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //定义解梦热词
    private List<HotEntity> hotEntities = new ArrayList<>();

    /**
     * The bundle is empty, and no arguments are read back.
     */
    public static CollectFragment newInstance() {
        Bundle bundle = new Bundle();
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests that carry the "collect" tag when the fragment is
        // destroyed.
        OkGo.getInstance().cancelTag("collect");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sets the title text and colour through BaseTitleFragment's initTitle.
        initTitle(getActivity().getResources().getString(R.string.colloect_title), R.color.color_977d63);
        // The order of these adds sets the tab order. Each child gets type "collect". The list is
        // filled afresh each time the view is made; the child manager keeps the pages it holds.
        fragments.clear();
        fragments.add(OneiromancyFragment.newInstance("collect"));
        fragments.add(CollectArticleFragment.newInstance("collect"));
        fragments.add(CollectRememberFragment.newInstance("collect"));
        // Uses the child fragment manager. getItem hands back the instances built above for the
        // pages it does not hold yet.
        pagerAdapter = new CollectPagerAdapter(getChildFragmentManager());
        mVpCollectContent.setAdapter(pagerAdapter);
        // The tab strip is linked after the adapter is set, so it can read the page count and
        // titles from the adapter.
        mStlDream.setViewPager(mVpCollectContent);
        mVpCollectContent.setCurrentItem(0);
        mVpCollectContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loops over the title array, not the page list. With 3 tabs and position 1, tab 1
                // becomes size 16 and bold, and tabs 0 and 2 become size 15 and normal.
                for (int i = 0; i < mCollect.length; i++) {
                    if (i == position) {
                        //设置字体加粗与大小的变化
                        mStlDream.getTitleView(position).setTextSize(16);
                        mStlDream.getTitleView(position).getPaint().setFakeBoldText(true);
                    } else {
                        mStlDream.getTitleView(i).setTextSize(15);
                        mStlDream.getTitleView(i).getPaint().setFakeBoldText(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class CollectPagerAdapter extends FragmentPagerAdapter {
        public CollectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built for the position instead of making a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCollect[position];
        }
    }

}
