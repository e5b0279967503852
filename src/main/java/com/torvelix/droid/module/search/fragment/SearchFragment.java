/*
 * Runs a search screen: submitting from the keyboard, or tapping a history or hot-keyword chip,
 * stores the query through UserModel's cache, posts a SearchEvent on the default EventBus and
 * shows the result panel. When the view is built it checks connectivity, then fetches history
 * (only for a logged-in account) and hot keywords through DreamApi and fills two FlowLayouts.
 * Emptying the text box reloads history and hides the result, empty and no-network panels. Below
 * these sits a three-page ViewPager whose tab titles come from a string array, and requests tagged
 * "search" are cancelled when the view is torn down.
 */
package com.torvelix.droid.module.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.SearchEvent;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.util.listener.SimpleTextWatcher;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.KeyEntity;
import com.torvelix.droid.module.user.fragment.CollectArticleFragment;
import com.torvelix.droid.module.user.fragment.CollectRememberFragment;
import com.torvelix.droid.module.user.fragment.OneiromancyFragment;
import com.torvelix.droid.widget.FlowLayout;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.et_search_name)
    EditText mEtSearchName;
    @BindView(R.id.rl_search_title)
    RelativeLayout mRlSearchTitle;
    @BindView(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindView(R.id.rv_history_list)
    RecyclerView mRvSearchHistory;
    @BindView(R.id.ll_search_null)
    LinearLayout mLlSearchNull;
    @BindView(R.id.ll_no_network)
    LinearLayout mLlNoNetwork;
    @BindView(R.id.rl_search_delete)
    RelativeLayout mRlSearchDelete;
    @BindView(R.id.ll_search_one)
    LinearLayout mLlSearchOne;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.iv_search_delete)
    ImageView mIvDelete;
    @BindView(R.id.stl_search_tab)
    SlidingTabLayout mStlSearchTab;
    @BindView(R.id.vp_search_bottom)
    ViewPager mVpSearchBottom;
    @BindView(R.id.fl_history_list)
    FlowLayout mFlHistoryList;
    @BindView(R.id.fl_hot_list)
    FlowLayout mFlHotList;

    /**
     * Tab titles, indexed by page position in getPageTitle and looped over in onPageSelected, so
     * their count and order must match pageFragments.
     */
    @BindArray(R.array.collect_txt)
    String[] mCollect;

    /**
     * Backing list for the adapter; getCount and getItem read it directly, so pages exist only
     * once initView has filled it.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private SearchPagerAdapter pagerAdapter;


    /**
     * Replaced by each history response rather than merged.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> pendingList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    /**
     * Chip list for the hot FlowLayout; each response's items are appended to it, while hotList
     * only holds the raw response.
     */
    private List<String> hotKeywords = new ArrayList<>();
    private List<KeyEntity> keyEntities = new ArrayList<>();


    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending history fetch and clear requests, whose callbacks would otherwise touch
        // views after they are unbound.
        OkGo.getInstance().cancelTag("search");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mEtSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for IME_ACTION_SEARCH consumes that action; any other action
                // returns false so the editor's default handling runs.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEtSearchName.getText().toString();

                    // Connectivity is checked when the query is submitted. With no network
                    // nothing is saved or posted; only the no-network panel is shown.
                    if (NetworkUtils.isConnected()) {
                        //保存到缓存
                        UserModel.getInstance().setSearch(s);
                        UserModel.getInstance().writeToCache();
                        //发送事件
                        EventBus.getDefault().post(new SearchEvent(s));
                        mLlSearchResult.setVisibility(View.VISIBLE);
                    } else {
                        mLlSearchResult.setVisibility(View.GONE);
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                    }
                    flag = true;
                }
                return flag;
            }

        });

        //EditText输入监听
        mEtSearchName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any non-empty text shows the clear icon. Empty text, for example after the clear
                // icon sets it to "", returns the screen to its idle state with freshly loaded
                // history.
                if (s.length() > 0) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    //重新加载搜索历史,并隐藏清空按钮
                    loadSearchHistory();
                    mIvDelete.setVisibility(View.GONE);
                    mLlSearchNull.setVisibility(View.GONE);
                    mLlSearchResult.setVisibility(View.GONE);
                    mLlNoNetwork.setVisibility(View.GONE);
                }
            }
        });


        // With no network only the no-network panel is shown and nothing is fetched; otherwise hot
        // keywords are always requested and history only for a logged-in account.
        if (!NetworkUtils.isConnected()) {
            mLlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            if (AccountModel.getInstance().isLogin()) {
                loadSearchHistory();
            }
            loadHotKeywords();
        }


        // The page order must match the titles in mCollect. getPageTitle and onPageSelected index
        // mCollect by page position. The list is filled afresh each time the view is made; the
        // child manager keeps the pages it holds.
        pageFragments.clear();
        pageFragments.add(OneiromancyFragment.newInstance(""));
        pageFragments.add(CollectArticleFragment.newInstance(""));
        pageFragments.add(CollectRememberFragment.newInstance(""));

        // The child fragment manager owns the pages because they live inside this fragment. With
        // three pages an offscreen limit of 2 keeps every page alive: from page 0, pages 1 and 2
        // are both within reach.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        mVpSearchBottom.setAdapter(pagerAdapter);
        mVpSearchBottom.setOffscreenPageLimit(2);
        // The tab strip builds its titles from the pager's adapter, so the adapter is set first.
        mStlSearchTab.setViewPager(mVpSearchBottom);
        mVpSearchBottom.setCurrentItem(0);

        mVpSearchBottom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected title becomes 16sp and bold, every other one 15sp and plain;
                // selecting position 1 makes tab 1 bold and tabs 0 and 2 plain.
                for (int i = 0; i < mCollect.length; i++) {
                    if (i == position) {
                        mStlSearchTab.getTitleView(position).setTextSize(16f);
                        mStlSearchTab.getTitleView(position).getPaint().setFakeBoldText(true);
                    } else {
                        mStlSearchTab.getTitleView(i).setTextSize(15f);
                        mStlSearchTab.getTitleView(i).getPaint().setFakeBoldText(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.iv_search_delete, R.id.rl_search_delete, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_delete:
                // Emptying the text fires afterTextChanged, which reloads history and resets the
                // panels.
                mEtSearchName.setText("");
                break;
            case R.id.rl_search_delete:
                // Clears history on the server; the displayed list changes only when the follow-up
                // fetch returns.
                clearSearchHistory();
                break;
            case R.id.tv_search_cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }


    //加载热门词汇
    private void loadHotKeywords() {
        // Sent with an empty tag, so the "search" cancellation in onDestroyView does not cover it.
        // On success the chips are bound from hotKeywords.
        DreamApi.getHotSearch(new ApiCallback<BaseResponse<List<String>>>() {
            @Override
            public void handleData(BaseResponse<List<String>> data) {
                hotList = data.data;
                for (int i = 0; i < hotList.size(); i++) {
                    hotKeywords.add(hotList.get(i));
                }
                mFlHotList.setData(hotKeywords, new FlowLayout.OnFlowItemClickListener() {
                    @Override
                    public void onItemClick(String name) {
                        // setText fires afterTextChanged with non-empty text, showing the clear
                        // icon; the steps after it mirror a keyboard submit, without the
                        // connectivity check.
                        mEtSearchName.setText(name);
                        UserModel.getInstance().setSearch(name);
                        UserModel.getInstance().writeToCache();

                        EventBus.getDefault().post(new SearchEvent(name));
                        mLlSearchResult.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, "");
    }

    //加载搜索历史
    private void loadSearchHistory() {
        // On success the history panel is shown and its chips are rebound to the response list; on
        // failure the panel is hidden. Tagged "search" so it is cancelled with the view.
        DreamApi.getMySearch(new ApiCallback<BaseResponse<List<String>>>() {
            @Override
            public void handleData(BaseResponse<List<String>> data) {
                mLlSearchHistory.setVisibility(View.VISIBLE);
                historyList = data.data;
                mFlHistoryList.setData(historyList, new FlowLayout.OnFlowItemClickListener() {
                    @Override
                    public void onItemClick(String name) {
                        // Same submit path as a hot-keyword tap: fill the box, cache the query,
                        // post the event, show results.
                        mEtSearchName.setText(name);
                        UserModel.getInstance().setSearch(name);
                        UserModel.getInstance().writeToCache();

                        EventBus.getDefault().post(new SearchEvent(name));
                        mLlSearchResult.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mLlSearchHistory.setVisibility(View.GONE);
            }
        }, "search");
    }

    //清空搜索历史
    private void clearSearchHistory() {
        DreamApi.clearSearch(new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                // Re-fetches rather than clearing locally, so the panel shows whatever the server
                // now returns, or hides if that fetch fails.
                loadSearchHistory();
            }
        }, "search");
    }


    //////////////////////以下为ViewPager代码///////////////////////////
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count comes from pageFragments, while titles come from mCollect at the same
            // position.
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCollect[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }


}
