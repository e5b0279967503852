/*
 * Shows a paged list of articles in one of two modes chosen by the "type" argument: "collect"
 * loads the user's saved articles and lets a long-press remove one, while any other value runs an
 * article search. initView builds the list and the pull-to-refresh container, then starts the
 * first load. loadData routes to loadCollectList or searchArticles; both advance page and pass
 * their results to appendArticles, which adds rows to the list the adapter shows. EventBus events,
 * registered from onCreate to onDestroy, trigger reloads, new searches and the removal that
 * follows a long-press.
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
import com.torvelix.droid.module.dream.adapter.ArticleAdapter;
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

public class CollectArticleFragment extends BaseFragment {

    @BindView(R.id.rv_dream_article)
    RecyclerView mRvDreamArticle;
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
     * Built in initView over the articles list; the code changes articles and then calls
     * notifyDataSetChanged or setNewData to update the rows.
     */
    private ArticleAdapter adapter;
    /**
     * Rows loaded so far, in load order; the positions given to the item listeners and to
     * cancelCollect index into it.
     */
    private List<ArticlesEntity> articles = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1; the load callbacks raise it on success
     * and appendArticles lowers it again when a page comes back empty.
     */
    private int page = 1;
    //列表类型
    private String type;
    //文章搜索关键词
    private String keyword;
    //点击文章条目位置
    private int clickPosition;

    /**
     * Stores type under the "type" key that onCreate reads back; pass "collect" for the saved
     * list, anything else for search.
     */
    public static CollectArticleFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CollectArticleFragment fragment = new CollectArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null, and the type.equals checks in loadData and the
        // long-press handler need it set.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
        //注册事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dream_article;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new ArticleAdapter(articles);
        mRvDreamArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDreamArticle.setAdapter(adapter);
        // Taps open the article at the tapped position; long-presses act only in "collect" mode.
        mRvDreamArticle.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Reads the id from articles at position, so the list must still hold the row that
                // was tapped.
                UIHelper.goHomePage(getActivity(), PageType.DREAM, articles.get(position).getId() + "", "1");
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                if (type.equals("collect")) {
                    //点击取消收藏
                    clickPosition = position;
                    UIHelper.showDeleteDialog(getActivity(), 2);
                }
            }
        });
        mSvDreamList.setType(SpringView.Type.FOLLOW);
        mSvDreamList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before resetting page and loading keeps the new first page from being
                // appended after stale rows.
                articles.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                // Asks for the current page value, which the last successful load has already
                // moved past the rows shown.
                loadData();
            }
        });
        mSvDreamList.setHeader(new DefaultHeader(getActivity()));
        mSvDreamList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        // Loads page 1 as soon as the view is set up; later pages come from pulling up.
        loadData();
    }

    /**
     * 加载文章页数据
     */
    private void loadData() {
        if (type.equals("collect")) {
            loadCollectList();
        } else {
            // The keyword is read again from UserModel for every search page, replacing any
            // keyword set by a SearchEvent.
            keyword = UserModel.getInstance().getSearch();
            searchArticles();
        }
    }


    /**
     * 接口：加载文章收藏列表
     */
    private void loadCollectList() {
        DreamApi.getArticleCollects(page + "", new ApiCallback<BaseResponse<List<ArticlesEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ArticlesEntity>> data) {
                // Ends the refresh or load-more animation whether or not any rows arrive.
                mSvDreamList.onFinishFreshAndLoad();
                mLlCollectNull.setVisibility(View.GONE);
                // Raised before appendArticles, whose page >= 2 test depends on it. A first page
                // of 10 rows moves page from 1 to 2 and appends them. An empty response also moves
                // page to 2, and appendArticles sets it back to 1.
                page += 1;
                appendArticles(data.data);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mSvDreamList.onFinishFreshAndLoad();
                // page is still 1 only when no page has loaded yet, so a failed load-more keeps
                // the rows already shown. page is not changed here, so the next attempt asks for
                // the same page.
                if (page == 1) {
                    mLlCollectNull.setVisibility(View.VISIBLE);
                }
            }
        }, this);

    }


    /**
     * 接口：搜索文章
     */
    private void searchArticles() {
        // Sends the page number and keyword together with the login state from AccountModel.
        DreamApi.searchArticleList(page + "", keyword, new ApiCallback<BaseResponse<List<ArticlesEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ArticlesEntity>> data) {
                mSvDreamList.onFinishFreshAndLoad();
                mLlCollectNull.setVisibility(View.GONE);
                page += 1;
                appendArticles(data.data);
            }

            @Override
            public void handleFailure(Response response, Exception exception) {
                mSvDreamList.onFinishFreshAndLoad();
                //当第一页搜索不到数据，显示无结果提示
                if (page == 1) {
                    // For a failed first page the empty view is reused as a no-result message: its
                    // bottom text and its collect link are hidden and its text is replaced.
                    mTvDreamBottom.setVisibility(View.GONE);
                    mTvDreamText.setText("暂时没有搜索到您需要的文章");
                    mLlCollectNull.setVisibility(View.VISIBLE);
                    mTvDreamcolloect.setVisibility(View.GONE);
                }
            }
        }, this, AccountModel.getInstance().isLogin());
    }


    /**
     * 有数据才添加数据
     */
    private void appendArticles(List<ArticlesEntity> articlesEntities) {
        // After the callers' increment, page is at least 2 whenever it started at 1, so the size
        // test decides. An empty page undoes the increment, so the same page number is requested
        // next time.
        if (page >= 2 && articlesEntities.size() > 0) {
            for (ArticlesEntity entity : articlesEntities) {
                articles.add(entity);
            }
            adapter.notifyDataSetChanged();
        } else {
            page -= 1;
        }
    }


    /**
     * 去收藏
     */
    @OnClick({R.id.tv_dream_colloect})
    public void onViewClicked(View view) {
        // The switch has one case, the collect link shown inside the empty view.
        switch (view.getId()) {
            case R.id.tv_dream_colloect:
                // Posts the tab change with value 1 and sets the UMModel count to 0 before
                // finishing the host activity, so both run while the fragment is still attached.
                EventBus.getDefault().post(new ChangeTabEvent(1));
                UMModel.getInstance().setNum(0);
                getActivity().finish();
                break;
        }
    }


    /**
     * 接口:取消文章收藏数据
     */
    private void cancelCollect(int position) {
        Map<String, String> params = new HashMap<>();
        // The id is read from the row at position when the request is built; type "0" is sent with
        // it.
        params.put("art_id", articles.get(position).getId() + "");
        params.put("type", "0");
        DreamApi.collectArticle(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                ToastUtil.showToast("取消成功");
                // Removes the row at the same index once the server confirms. With 3 rows and
                // position 1, the list drops to 2 rows and the old third row takes index 1.
                articles.remove(position);
                adapter.setNewData(articles);
                // Shows the empty view once the last saved article is removed.
                if (articles.size() == 0) {
                    mLlCollectNull.setVisibility(View.VISIBLE);
                }
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * 收藏事件监听
     * 2 为弹窗文章取消收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (event.getType() == 2) {
            // Uses the position stored by the last long-press. Outside "collect" mode no position
            // is ever stored, and clickPosition keeps its default of 0.
            cancelCollect(clickPosition);
        }
    }


    /**
     * 刷新事件监听
     * 1 为重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Any other type value is ignored. Runs the same reset as pull-to-refresh, then a load in
        // the current mode.
        if (event.getType().equals("1")) {
            articles.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadData();
        }
    }


    /**
     * 文章搜索事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        // Calls searchArticles directly, so this runs a search even when type is "collect". page
        // restarts at 1 after the rows are cleared.
        keyword = event.getKeyword();
        LogUtil.log("关键词：" + event.getKeyword());
        articles.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        searchArticles();

    }

}
