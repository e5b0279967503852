/*
 * Works the same way as the remember list, but for HotEntity items. "collect" loads collected
 * dreams and allows long-press removal, and any other type searches by keyword. The adapter shares
 * the hotList instance, and refresh, load-more and the EventBus handlers all share one page
 * counter. A stored row index links a long press to the later CollectEvent that deletes that row.
 * Tapping a row opens DetailFragment for its dream name.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.ChangeTabEvent;
import com.torvelix.droid.event.CollectEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.event.SearchEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.HotEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.search.fragment.DetailFragment;
import com.torvelix.droid.module.user.adapter.OneiromancyAdapter;
import com.torvelix.droid.util.LogUtil;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneiromancyFragment extends BaseFragment {

    /**
     * Next page to request; it is reset to 1, together with the list, on every refresh.
     */
    private int page = 1;
    private OneiromancyAdapter adapter;
    /**
     * List owned here and given to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<HotEntity> hotList = new ArrayList<>();
    /**
     * "collect" selects the collected list and long-press delete; any other value selects search.
     */
    private String type;
    /**
     * Row index saved by a long press until the CollectEvent handler uses it.
     */
    private int position;
    /**
     * Search keyword, reloaded from UserModel in loadData or set by a SearchEvent.
     */
    private String keyword;

    @BindView(R.id.rv_dream_article)
    RecyclerView mRvOneiromancy;
    @BindView(R.id.sv_dream_list)
    SpringView mSvDreamList;
    @BindView(R.id.ll_collect_null)
    LinearLayout mLlCollectNull;
    @BindView(R.id.tv_dream_bottom)
    TextView mTvDreamBottom;
    @BindView(R.id.tv_dream_text)
    TextView mTvDreamText;
    @BindView(R.id.tv_dream_colloect)
    TextView mTvDreamColloect;

    /**
     * Stores the mode in the arguments bundle so onCreate can read it back.
     */
    public static OneiromancyFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        OneiromancyFragment fragment = new OneiromancyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
        // Registered for the fragment's lifetime, matching the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dream_article;
    }

    @Override
    protected void initView(View view) {
        adapter = new OneiromancyAdapter(hotList);
        mRvOneiromancy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOneiromancy.setAdapter(adapter);
        mRvOneiromancy.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Opens the detail screen keyed by the tapped row's dream name rather than by an
                // id.
                OneiromancyFragment.this.startFragment(DetailFragment.newInstance(hotList.get(position).getDreamName()));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // Long-press removal is offered only in collect mode.
                if (type.equals("collect")) {
                    OneiromancyFragment.this.position = position;
                    // Passes 1, the same value the CollectEvent handler checks.
                    UIHelper.showDeleteDialog(getActivity(), 1);
                }

            }
        });
        mSvDreamList.setType(SpringView.Type.FOLLOW);
        mSvDreamList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets to page 1 before reloading, so the refreshed list
                // starts from the first page.
                hotList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                loadData();
            }
        });
        mSvDreamList.setHeader(new DefaultHeader(getActivity()));
        mSvDreamList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        loadData();
    }


    /**
     * In search mode the keyword is reloaded from UserModel each time, replacing any value a
     * SearchEvent set.
     */
    private void loadData() {
        if (type.equals("collect")) {
            loadCollectList();
        } else {
            keyword = UserModel.getInstance().getSearch();
            loadSearchList();
        }

    }

    /**
     * 解梦搜索列表
     */
    private void loadSearchList() {
        DreamApi.searchDream(page + "", keyword, new ApiCallback<BaseResponse<List<HotEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<HotEntity>> data) {
                // mSvDreamList.onFinishFreshAndLoad() is called on success and failure alike.
                mSvDreamList.onFinishFreshAndLoad();
                // page++ comes before appendHotItems, which undoes it when the page comes back
                // empty.
                page++;
                appendHotItems(data.data);
                mLlCollectNull.setVisibility(View.GONE);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mSvDreamList.onFinishFreshAndLoad();
                // A failure on page 1 shows the empty view with the search message and hides the
                // bottom text and collect link. Failures on later pages keep the rows already
                // shown.
                if (page == 1) {
                    mTvDreamBottom.setVisibility(View.GONE);
                    mTvDreamText.setText("暂时没有搜索到您需要的解梦");
                    mLlCollectNull.setVisibility(View.VISIBLE);
                    mTvDreamColloect.setVisibility(View.GONE);
                }
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * 获取解梦收藏列表
     */
    private void loadCollectList() {
        // No keyword is sent. A first-page failure shows only the empty container, without
        // changing its text.
        DreamApi.getCollectDreams(page + "", new ApiCallback<BaseResponse<List<HotEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<HotEntity>> data) {
                mSvDreamList.onFinishFreshAndLoad();
                page++;
                appendHotItems(data.data);
                mLlCollectNull.setVisibility(View.GONE);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mSvDreamList.onFinishFreshAndLoad();
                if (page == 1) {
                    mLlCollectNull.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    /**
     * page has already been advanced, so it is at least 2 here, and an empty result undoes the
     * advance. For example, page 3 is requested, page becomes 4, no rows come back, page returns
     * to 3, and the next load-more asks for page 3 again.
     */
    private void appendHotItems(List<HotEntity> plateList) {
        if (page >= 2 && plateList.size() > 0) {
            for (HotEntity entity : plateList) {
                hotList.add(entity);
            }
            adapter.notifyDataSetChanged();
        } else {
            page--;
        }
    }

    private void removeItem(final int i) {
        // Deletes by the row's dream id, and removes the row locally only after the server reports
        // success.
        DreamApi.deleteDreamCollection(hotList.get(i).getDreamId(), new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                hotList.remove(i);
                // Unlike removeArticle, no empty view or toast follows, even when the last row is
                // removed.
                adapter.setNewData(hotList);
            }
        }, this);
    }

    @OnClick(R.id.tv_dream_colloect)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dream_colloect:
                // Posts a tab switch with index 0 and closes the host activity.
                EventBus.getDefault().post(new ChangeTabEvent(0));
                getActivity().finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        // Reacts only to type 1; other values are ignored here.
        if (event.getType() == 1) {
            removeItem(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Reloads from page 1 only for refresh type "3".
        if (event.getType().equals("3")) {
            hotList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        // Always loads search results, whatever type the fragment was created with.
        keyword = event.getKeyword();
        LogUtil.log("关键词：" + event.getKeyword());
        hotList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadSearchList();
    }
}
