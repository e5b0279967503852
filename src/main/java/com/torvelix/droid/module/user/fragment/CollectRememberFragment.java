/*
 * Shows a paged list of ArticlesEntity items in one of two modes, chosen by the "type" argument:
 * "collect" loads the user's collected list, and any other value loads search results for a
 * keyword. The adapter wraps the same articles list that the fragment changes, so each change is
 * followed by notifyDataSetChanged or setNewData. The initial load, pull-to-refresh, load-more and
 * the EventBus handlers all share one page counter. A reset sets the counter to 1 and clears the
 * list, and each successful load advances it. In collect mode a long press stores the row index
 * and opens a delete dialog, and a later CollectEvent removes that row on the server and then
 * locally.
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
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.ChangeTabEvent;
import com.torvelix.droid.event.CollectEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.event.SearchEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.dream.adapter.RememberAdapter;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.util.toast.ToastUtil;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：记梦 Fragment
 */

public class CollectRememberFragment extends BaseFragment {

    /**
     * Next page number to request, sent as a string; it starts at 1 and is set back to 1 on every
     * refresh.
     */
    private int page = 1;
    private RememberAdapter adapter;
    /**
     * List owned by this fragment and handed to the adapter, so clearing or appending here changes
     * what the adapter shows.
     */
    private List<ArticlesEntity> articles = new ArrayList<>();
    /**
     * Mode argument: "collect" selects the collected list and long-press delete, and anything else
     * selects search. It is compared with equals, so it must be set before initView runs.
     */
    private String type;
    /**
     * Keyword for search mode; loadData reloads it from UserModel on each call, and a SearchEvent
     * replaces it.
     */
    private String searchWord;
    /**
     * Row index saved on a long press, kept until the matching CollectEvent arrives.
     */
    private int position;

    @BindView(R.id.rv_dream_remember)
    RecyclerView mRvDreamRemember;
    @BindView(R.id.sv_dream_list)
    SpringView mSvDreamList;
    @BindView(R.id.ll_collect_null)
    LinearLayout mLlCollectNull;
    @BindView(R.id.tv_dream_text)
    TextView mTvDreamText;
    @BindView(R.id.tv_dream_bottom)
    TextView mTvDreamBottom;
    @BindView(R.id.tv_dream_colloect)
    TextView mTvDreamcolloect;

    /**
     * Stores the mode in the arguments bundle, so onCreate can read it back when the fragment is
     * created.
     */
    public static CollectRememberFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CollectRememberFragment fragment = new CollectRememberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers receive
        // events between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dream_remember;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter receives the articles list itself, so the list must exist before this line
        // and is only changed in place afterwards.
        adapter = new RememberAdapter(articles);
        mRvDreamRemember.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDreamRemember.setAdapter(adapter);
        mRvDreamRemember.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Opens the detail page for the tapped row, passing its id as a string along with
                // the fixed argument "2".
                UIHelper.goHomePage(getActivity(), PageType.DREAM, articles.get(position).getId() + "", "2");
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // Only collect mode offers removal; in search mode a long press does nothing.
                if (type.equals("collect")) {
                    CollectRememberFragment.this.position = position;
                    // The value 3 passed here is the same value the CollectEvent handler checks
                    // before it removes the saved row.
                    UIHelper.showDeleteDialog(getActivity(), 3);
                }

            }
        });
        mSvDreamList.setType(SpringView.Type.FOLLOW);
        mSvDreamList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the list and notifies the adapter before the request, so old
                // rows disappear at once and the reload starts again from page 1.
                articles.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                // Load-more requests the current page value, which the last successful load has
                // already advanced.
                loadData();
            }
        });
        mSvDreamList.setHeader(new DefaultHeader(getActivity()));
        mSvDreamList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        // Starts the first load, for page 1, as soon as the views are set up.
        loadData();
    }

    /**
     * In search mode the keyword is read from UserModel on every call, so a keyword set by a
     * SearchEvent is replaced on the next refresh or load-more.
     */
    private void loadData() {
        if (type.equals("collect")) {
            loadCollectList();
        } else {
            searchWord = UserModel.getInstance().getSearch();
            loadSearchList();
        }
    }

    /**
     * 获取搜索记梦列表
     */
    private void loadSearchList() {
        DreamApi.searchRememberList(page + "", searchWord, new ApiCallback<BaseResponse<List<ArticlesEntity>>>() {

            @Override
            public void handleData(BaseResponse<List<ArticlesEntity>> data) {
                // mSvDreamList.onFinishFreshAndLoad() is called on success and failure alike.
                mSvDreamList.onFinishFreshAndLoad();
                // Hides the empty view on any successful response, including one that returns no
                // rows.
                mLlCollectNull.setVisibility(View.GONE);
                // page is advanced before appendArticles, which relies on this to decide whether
                // the page added anything; see the example there.
                page++;
                appendArticles(data.data);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mSvDreamList.onFinishFreshAndLoad();
                // Only a failure on the first page shows the empty view, here with the search
                // message and with the bottom text and collect link hidden. A failed load-more
                // keeps the rows already shown.
                if (page == 1) {
                    mTvDreamBottom.setVisibility(View.GONE);
                    mTvDreamText.setText("暂时没有搜索到您需要的记梦");
                    mLlCollectNull.setVisibility(View.VISIBLE);
                    mTvDreamcolloect.setVisibility(View.GONE);
                }
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * 获取收藏列表
     */
    private void loadCollectList() {
        // Same flow as loadSearchList but without a keyword. On a first-page failure it shows only
        // the empty container, without changing its text.
        DreamApi.getRememberCollects(page + "", new ApiCallback<BaseResponse<List<ArticlesEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ArticlesEntity>> data) {
                mSvDreamList.onFinishFreshAndLoad();
                mLlCollectNull.setVisibility(View.GONE);
                page++;
                appendArticles(data.data);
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
     * Called after page++, so page is already at least 2 here. A non-empty result appends its
     * rows, while an empty one undoes the increment. For example, page 1 returns 10 rows, page
     * becomes 2 and the rows are added; page 2 then returns none, page becomes 3 and drops back to
     * 2, so the next load-more asks for page 2 again.
     */
    private void appendArticles(List<ArticlesEntity> plateList) {
        if (page >= 2 && plateList.size() > 0) {
            for (ArticlesEntity entity : plateList) {
                articles.add(entity);
            }
            adapter.notifyDataSetChanged();
        } else {
            page--;
        }
    }

    /**
     * Sends art_id with the row's id and type "0" to collectRemember. Row i is removed locally
     * only when that request succeeds.
     */
    private void removeArticle(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("art_id", articles.get(i).getId() + "");
        map.put("type", "0");
        DreamApi.collectRemember(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                articles.remove(i);
                // Hands the same, already shortened list instance back to the adapter so it
                // redraws.
                adapter.setNewData(articles);
                // When the last row is removed the empty view appears, as it does after a failed
                // first load.
                if (articles.size() == 0) {
                    mLlCollectNull.setVisibility(View.VISIBLE);
                }
                ToastUtil.show("取消成功");
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    @OnClick(R.id.tv_dream_colloect)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dream_colloect:
                // Posts a tab switch with index 1, records 1 in UMModel and saves it to cache,
                // then closes the host activity.
                EventBus.getDefault().post(new ChangeTabEvent(1));
                UMModel.getInstance().setNum(1);
                UMModel.getInstance().writeToCache();
                getActivity().finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        // Only type 3 applies to this list; every other CollectEvent value is ignored here.
        if (event.getType() == 3) {
            removeArticle(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Reloads from page 1 only for refresh type "2"; other types are ignored.
        if (event.getType().equals("2")) {
            articles.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        // Runs in either mode and always loads search results, even when the fragment was created
        // for the collect list.
        searchWord = event.getKeyword();
        LogUtil.log("关键词：" + event.getKeyword());
        articles.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadSearchList();
    }
}
