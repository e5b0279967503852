/*
 * Shows one feedback entry passed in through its arguments: its text, a shortened type label, a
 * formatted time, a horizontal strip of attached pictures and a list of replies fetched from the
 * server. newInstance puts the entity in the argument bundle, onCreate reads it back into
 * feedEntity, and initView fills every view from it, so the fragment must be created through
 * newInstance before its view is built. Replies arrive through loadReplies, which swaps the shared
 * replies list and pushes it into replyAdapter, or reveals the no-reply layout when the request
 * fails.
 */
package com.torvelix.droid.module.feed.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.FeedBackEntity;
import com.torvelix.droid.model.entity.FeedReplyEntity;
import com.torvelix.droid.module.feed.adapter.FeedPicAdapter;
import com.torvelix.droid.module.feed.adapter.FeedReplyAdapter;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class FeedDetailsFragment extends BaseFragment2 {

    @BindView(R.id.rv_feedback_reply)
    RecyclerView       mRvFeedreply;
    @BindView(R.id.rl_no_reply)
    RelativeLayout     mRlFeedNoreply;
    @BindView(R.id.tv_details_content)
    TextView           mtvDetailsContent;
    @BindView(R.id.tv_details_type)
    TextView           mtvDetailsType;
    @BindView(R.id.tv_details_time)
    TextView           mtvDetailsTime;
    @BindView(R.id.tv_goon_feedback)
    TextView           mtvGoOn;
    @BindView(R.id.rv_feedback_details)
    RecyclerView       mRvFeedPic;

    /**
     * Starts empty so the reply adapter has a list before the request answers; handleData replaces
     * this reference with the server's list.
     */
    private List<FeedReplyEntity> replies = new ArrayList<>();

    private FeedReplyAdapter replyAdapter;
    private FeedPicAdapter pictureAdapter;
    /**
     * Stays null when the fragment has no arguments, and initView then fails on its first use of
     * it.
     */
    private FeedBackEntity feedEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_details;
    }

    /**
     * The entity is stored as a Serializable under the key "content", the same key onCreate reads,
     * so it is kept with the fragment's arguments across recreation.
     */
    public static FeedDetailsFragment newInstance(FeedBackEntity content) {
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        FeedDetailsFragment fragment = new FeedDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards against a fragment created without arguments; feedEntity is left null in that
        // case.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            feedEntity = (FeedBackEntity) getArguments().getSerializable("content");
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        initTitle("反馈详情", R.color.color_977d63);

        pictureAdapter = new FeedPicAdapter(feedEntity.getImgList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFeedPic.setLayoutManager(linearLayoutManager);
        mRvFeedPic.setAdapter(pictureAdapter);
        // Tapping a thumbnail opens the full-screen pager at that position over the same image
        // list; the cast requires getImgList to return an ArrayList.
        mRvFeedPic.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) feedEntity.getImgList())
                        .setPosition(i)
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });

        // The six leading spaces indent the first line of the content text.
        mtvDetailsContent.setText("      " + feedEntity.getContent());
        // Only the first four characters of the type are shown; a type shorter than four
        // characters throws StringIndexOutOfBoundsException.
        mtvDetailsType.setText(feedEntity.getType().substring(0, 4));
        // The time is a string of epoch seconds: for example "1500000000" becomes 1500000000000
        // ms, which is then formatted as month-day hour:minute in the device locale; a non-numeric
        // string throws NumberFormatException.
        mtvDetailsTime.setText(TimeUtils.millis2String(Long.valueOf(feedEntity.getTime()) * 1000L,
                new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));

        // The request starts before replyAdapter is assigned, so handleData relies on the response
        // arriving after initView has finished.
        loadReplies();
        replyAdapter = new FeedReplyAdapter(replies);
        mRvFeedreply.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvFeedreply.setAdapter(replyAdapter);

    }

    private void loadReplies() {
        CommonApi.getFeedbackReplies("" + feedEntity.getId(), new ApiCallback<BaseResponse<List<FeedReplyEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<FeedReplyEntity>> response) {
                // Replacing the field keeps replies and the adapter's data the same list; the
                // reply list is made visible only after a successful answer.
                replies = response.data;
                mRvFeedreply.setVisibility(View.VISIBLE);
                replyAdapter.setNewData(replies);
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                // On failure the reply list is left as it is and the no-reply placeholder is shown
                // instead.
                mRlFeedNoreply.setVisibility(View.VISIBLE);
            }
        }, this, AccountModel.getInstance().isLogin());
    }


    @OnClick(R.id.tv_goon_feedback)
    public void onViewClicked(View view) {
        goBack();
        addFragment(FeedBackFragment.newInstance());
    }
}
