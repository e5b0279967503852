/*
 * Shows a paged article list with pull-to-refresh and load-more, fetching each page from DreamApi
 * into a list that ArticleAdapter shares by reference. The page field holds the number of the next
 * page to request: loadData sends it, a non-empty response advances it, and an empty response
 * leaves it unchanged. A footer view appears after a failed load-more and is removed on the next
 * success. The pull gesture and a RefreshEvent of type "1" both clear the list and restart at page
 * 1.
 */
package com.torvelix.droid.module.dream.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.dream.adapter.ArticleAdapter;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DreamArticleFragment extends BaseFragment {

    @BindView(R.id.rv_dream_article)
    RecyclerView mRvDreamArticle;

    @BindView(R.id.sv_dream_list)
    SpringView mSvDreamList;

    /**
     * Backing list handed to the adapter; it is only cleared or added to in place, each time
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private List<ArticlesEntity> articles = new ArrayList<>();

    /**
     * Next page number to request, starting at 1.
     */
    private int page = 1;
    private ArticleAdapter adapter;
    /**
     * Footer shown below the list after a failed load-more; inflated once in initView and added or
     * removed by loadData's callbacks.
     */
    private View footerView;

    public static DreamArticleFragment newInstance() {
        Bundle args = new Bundle();
        DreamArticleFragment fragment = new DreamArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshEvent delivery ends with the
        // fragment.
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
        super.initView(view);
        adapter = new ArticleAdapter(articles);
        mRvDreamArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDreamArticle.setAdapter(adapter);
        mRvDreamArticle.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // position indexes articles directly because the adapter has no header views; "1"
                // is the same type string this fragment answers to in onMessageEvent.
                UIHelper.goHomePage(getActivity(), PageType.DREAM, articles.get(position).getId() + "", "1");
            }
        });

        mSvDreamList.setType(SpringView.Type.FOLLOW);
        mSvDreamList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the reload so stale rows
                // vanish at once; page goes back to 1 so loadData fetches the first page.
                articles.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                // page is not changed here because it already points at the page after the last
                // one loaded.
                loadData();
            }
        });

        mSvDreamList.setHeader(new DefaultHeader(getActivity()));
        mSvDreamList.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));

        // Inflated without a parent, so the XML root's layout params are dropped; full width and
        // wrap-content height are set by hand.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.layout_footer_view, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadData();
    }

    private void loadData() {
        DreamApi.getArticleList(page + "", new ApiCallback<BaseResponse<List<ArticlesEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ArticlesEntity>> response) {

                // Ends the SpringView header or footer animation; the failure branch does the same
                // so the indicator does not stay on.
                mSvDreamList.onFinishFreshAndLoad();
                // The flag keeps footer add and remove paired: the footer is removed only if a
                // failure added it.
                if (adapter.isFooterViewAsFlow()) {
                    adapter.removeFooterView(footerView);
                    adapter.setFooterViewAsFlow(false);
                }
                // Advanced before appending; appendArticles takes it back if the page was empty.
                // For example, page 3 requested with an empty result: page becomes 4, then 3, so
                // the next load-more asks for page 3 again.
                page++;
                appendArticles(response.data);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mSvDreamList.onFinishFreshAndLoad();
                // The error footer is shown only for load-more failures (page > 1), and only once
                // even after repeated failures.
                if (page > 1 && !adapter.isFooterViewAsFlow()) {
                    adapter.setFooterViewAsFlow(true);
                    adapter.addFooterView(footerView);
                }
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    private void appendArticles(List<ArticlesEntity> articleList) {
        // After the increment in handleData, page is at least 2, so the list size is what decides
        // between appending and rolling back.
        if (page >= 2 && articleList.size() > 0) {
            for (ArticlesEntity article : articleList) {
                articles.add(article);
            }

            adapter.notifyDataSetChanged();
        } else {
            page--;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only type "1" reloads this list; other types are ignored.
        if (event.getType().equals("1")) {
            articles.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadData();
        }
    }
}
