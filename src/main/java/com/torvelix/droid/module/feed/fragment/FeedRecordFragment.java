/*
 * Lists past feedback entries fetched from the server and opens FeedDetailsFragment for a tapped
 * entry. initView starts loadRecords and then builds the adapter over the records list; when the
 * answer arrives, handleData replaces records and hands that same list to the adapter, so the
 * positions delivered by clicks index into records directly. A failed request shows the
 * empty-state layout instead.
 */
package com.torvelix.droid.module.feed.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.FeedBackEntity;
import com.torvelix.droid.module.feed.adapter.FeedBackAdapter;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FeedRecordFragment extends BaseFragment2 {

    @BindView(R.id.rv_feed_record)
    RecyclerView  mRvFeedRecord;
    @BindView(R.id.ll_feedback_null)
    LinearLayout  mLlFeedbackNull;
    private       FeedBackAdapter recordAdapter;
    /**
     * Starts empty so the adapter can be built before the request answers; the click handler reads
     * entries from whichever list is current.
     */
    private       List<FeedBackEntity> records = new ArrayList<>();

    public static FeedRecordFragment newInstance() {
        Bundle args = new Bundle();

        FeedRecordFragment fragment = new FeedRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_feed_record;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        initTitle("我的反馈记录", R.color.color_977d63);

        // The request is issued before recordAdapter is assigned, so handleData depends on the
        // answer coming after initView returns.
        loadRecords();
        recordAdapter = new FeedBackAdapter(records);
        mRvFeedRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvFeedRecord.setAdapter(recordAdapter);
        // The simple-click callback is left empty and the work is done in onItemClick, which
        // receives the same adapter position.
        mRvFeedRecord.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The position is valid for records because the adapter and records share one list
                // after each successful load.
                addFragment(FeedDetailsFragment.newInstance(records.get(position)));
            }
        });
    }

    private void loadRecords() {
        CommonApi.getFeedbackList(new ApiCallback<BaseResponse<List<FeedBackEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<FeedBackEntity>> response) {
                records = response.data;
                recordAdapter.setNewData(records);
                // Any successful answer hides the empty-state layout, even when the returned list
                // has no items.
                mLlFeedbackNull.setVisibility(View.GONE);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                mLlFeedbackNull.setVisibility(View.VISIBLE);
            }
        }, this, AccountModel.getInstance().isLogin());
    }
}
