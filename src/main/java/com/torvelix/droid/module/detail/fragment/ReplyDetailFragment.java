/*
 * Shows one comment with its replies and lets the user reply, like the comment or delete their own
 * reply. newInstance stores the comment, an article id and a type in the arguments. onCreate reads
 * them back and registers on the EventBus. initView fills the list from the passed comment, then
 * fetchReplyDetail loads a fresh copy, which showReplyEntity draws. The type "1" selects article
 * comment endpoints and "2" selects remember comment endpoints. A post or delete that succeeds,
 * and every like request, ends by fetching the detail again.
 */
package com.torvelix.droid.module.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.CommentActionEvent;
import com.torvelix.droid.event.ReplySubmitEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.CEvent;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.model.entity.ReplysEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.detail.adapter.ReplyDetailAdapter;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论详情
 */

public class ReplyDetailFragment extends BaseFragment2 {
    @BindView(R.id.iv_reply_head)
    ImageView mIvReplyHead;
    @BindView(R.id.tv_reply_name)
    TextView mTvReplyName;
    @BindView(R.id.tv_reply_time)
    TextView mTvReplyTime;
    @BindView(R.id.iv_replys)
    ImageView mIvReplys;
    @BindView(R.id.tv_reply_like)
    TextView mTvReplyLike;
    @BindView(R.id.tv_reply_content)
    TextView mTvReplyContent;
    @BindView(R.id.tv_reply_null)
    TextView mTvReplyNull;
    @BindView(R.id.tv_detail_edit)
    TextView mTvReplySend;
    @BindView(R.id.rv_reply_list)
    RecyclerView mRvReplyList;
    /**
     * Starts as the argument copy and is replaced by each refresh. The item click handler
     * therefore reads the same list the adapter was last given.
     */
    private ReplyEntity replyEntity;
    private ReplyDetailAdapter replyAdapter;
    /**
     * articleId is sent as art_id in post and like requests. commentType picks the API family, and
     * a value other than "1" or "2" makes fetch, like, post and delete send nothing.
     */
    private String articleId, commentType;

    /**
     * The reply goes in with putSerializable, so ReplyEntity must be Serializable. The keys
     * "content", "id" and "type" must match the ones onCreate reads, and keeping them in arguments
     * lets them survive the fragment being re-created.
     */
    public static ReplyDetailFragment newInstance(String type, String id, ReplyEntity reply) {
        Bundle args = new Bundle();
        args.putSerializable("content", reply);
        args.putString("id", id);
        args.putString("type", type);
        ReplyDetailFragment fragment = new ReplyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            replyEntity = (ReplyEntity) getArguments().getSerializable("content");
            articleId = getArguments().getString("id");
            commentType = getArguments().getString("type");
        }
        // Paired with unregister in onDestroy. Events are therefore received for the fragment's
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The count starts at zero because showReplyEntity sets it only from server data. For
        // example, three replies later show as "3条回复".
        initTitle("0条回复", R.color.color_977d63);
        // The empty label shows until the passed comment has replies. The adapter and the server
        // refresh that fills the header do not wait for them.
        if (EmptyUtils.isNotEmpty(replyEntity.getReplyList())) {
            mTvReplyNull.setVisibility(View.GONE);
            mRvReplyList.setVisibility(View.VISIBLE);
        } else {
            mTvReplyNull.setVisibility(View.VISIBLE);
            mRvReplyList.setVisibility(View.GONE);
        }
        // The adapter starts with the passed comment's replies. showReplyEntity later swaps in the
        // refreshed list with setNewData.
        replyAdapter = new ReplyDetailAdapter(replyEntity.getReplyList());
        mRvReplyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvReplyList.setAdapter(replyAdapter);
        // Turns off nested scrolling for the list, so it does not dispatch nested scroll events to
        // a parent.
        mRvReplyList.setNestedScrollingEnabled(false);
        // Taps are caught by an item-touch listener. Only onItemClick acts, and onSimpleItemClick
        // is left empty.
        mRvReplyList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View vh, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View vh, int position) {
                super.onItemClick(adapter, vh, position);

                // position indexes replyEntity's reply list, which is the list last handed to the
                // adapter, so the tapped row and the reply found here match.
                final ReplysEntity reply = replyEntity.getReplyList().get(position);
                // A reply with isMine 1 opens the delete dialog. Its CEvent carries the article
                // id, the parent comment id, the reply id and the reply's author. Any other reply
                // opens a reply dialog addressed to its author under the parent comment.
                if (reply.getIsMine() == 1) {
                    //自己的评论
                    UIHelper.showCDelDialog(getActivity(), "2", new CEvent("1", articleId, replyEntity.getId() + "", reply.getId() + "",
                            reply.getUid() + "", reply.getName()));
                } else {
                    UIHelper.showReplyDialog(getActivity(), "2", articleId, replyEntity.getId() + "", reply.getUid() + "", reply.getName());
                }
            }
        });
        fetchReplyDetail();
    }

    @OnClick({R.id.tv_detail_edit, R.id.tv_reply_like, R.id.ll_reply_top})
    public void onViewClicked(View view) {
        // The send label and the top block both open a reply to the parent comment. A like tap
        // needs a login and otherwise opens the login page. isLike 1 sends type "0" to withdraw
        // the like, and any other value sends "1".
        switch (view.getId()) {
            case R.id.tv_detail_edit:
            case R.id.ll_reply_top:
                UIHelper.showReplyDialog(getActivity(), "2", articleId, replyEntity.getId() + "", replyEntity.getUid() + "", replyEntity.getName());
                break;
            case R.id.tv_reply_like:
                if (AccountModel.getInstance().isLogin()) {
                    if (replyEntity.getIsLike() == 1) {
                        toggleLike("0", replyEntity.getId() + "");
                    } else {
                        toggleLike("1", replyEntity.getId() + "");
                    }
                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;
        }
    }

    private void fetchReplyDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", replyEntity.getId() + "");
        // The comment id is the only parameter. As in every DreamApi call here, the last argument
        // passes the current login state.
        if (commentType.equals("1")) {
            DreamApi.getArticleCommentDetail(params, new ApiCallback<BaseResponse<ReplyEntity>>() {
                @Override
                public void handleData(BaseResponse<ReplyEntity> data) {
                    showReplyEntity(data.data);
                }
            }, this, AccountModel.getInstance().isLogin());
        } else if (commentType.equals("2")) {
            DreamApi.getRememberCommentDetail(params, new ApiCallback<BaseResponse<ReplyEntity>>() {
                @Override
                public void handleData(BaseResponse<ReplyEntity> data) {
                    showReplyEntity(data.data);
                }
            }, this, AccountModel.getInstance().isLogin());
        }
    }

    /**
     * Replaces replyEntity with the server copy, then redraws from it the header, the like count
     * and state, the send label, the title count and the list.
     */
    private void showReplyEntity(ReplyEntity entity) {
        replyEntity = entity;

        Glide.with(getActivity()).load(replyEntity.getAvatar())
                .placeholder(R.mipmap.user_head)
                .error(R.mipmap.user_head)
                .transform(new CircleTransform(getActivity()))
                .into(mIvReplyHead);

        mTvReplyName.setText(replyEntity.getName());
        // createTime is read as seconds and multiplied into milliseconds, so "1500000000" becomes
        // 1500000000000 ms. The result is formatted as MM-dd HH:mm in the default locale.
        mTvReplyTime.setText(TimeUtils.millis2String(Long.valueOf(replyEntity.getCreateTime()) * 1000l, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));
        mTvReplyLike.setText(replyEntity.getLikeNum() + "");
        if (replyEntity.getIsLike() == 1) {
            mTvReplyLike.setSelected(true);
        } else {
            mTvReplyLike.setSelected(false);
        }
        // The bottom label names the comment's author: "回复 " followed by the name.
        mTvReplySend.setText("回复 " + replyEntity.getName());
        mTvReplyContent.setText(replyEntity.getComment());

        initTitle(replyEntity.getReplyList().size() + "条回复", R.color.color_977d63);
        // The empty label and the list are never both visible. This is the same rule initView
        // applies before the first fetch.
        mTvReplyNull.setVisibility(replyEntity.getReplyList().isEmpty() ? View.VISIBLE : View.GONE);
        mRvReplyList.setVisibility(replyEntity.getReplyList().isEmpty() ? View.GONE : View.VISIBLE);
        // setNewData gives the adapter the refreshed list, and notifyDataSetChanged then redraws
        // every row.
        replyAdapter.setNewData(replyEntity.getReplyList());
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * type is "1" to like and "0" to unlike. Success and failure both refetch, so the count and
     * selected state return to the server's values even when the request fails.
     */
    private void toggleLike(String type, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("art_id", articleId);
        params.put("type", type);
        params.put("comment_id", commentId);

        if (commentType.equals("1")) {
            DreamApi.likeArticleComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }

                @Override
                public void handleFailure(Response response, Exception error) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        } else if (commentType.equals("2")) {
            DreamApi.likeRememberComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }

                @Override
                public void handleFailure(Response response, Exception error) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentActionEvent event) {
        // Action "3" deletes. The id comes from getcIds when the carried event's type is "1" and
        // from getcId otherwise. Action "4" opens a reply dialog using the event's comment id,
        // user id and content. Other actions are ignored.
        if (event.getAction().equals("3")) {
            Map<String, String> params = new HashMap<>();
            if (event.getEvent().getType().equals("1")) {
                params.put("comment_id", event.getEvent().getcIds());
            } else {
                params.put("comment_id", event.getEvent().getcId());
            }
            deleteComment(params);
        } else if (event.getAction().equals("4")) {
            UIHelper.showReplyDialog(getActivity(), "2", articleId, event.getEvent().getcId(), event.getEvent().getuId(), event.getEvent().getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReplySubmitEvent event) {
        CEvent cEvent = event.getEvent();
        // comment_id and reply_user are added only when the event names a comment. Without one,
        // the request holds just the article id and the text.
        Map<String, String> params = new HashMap<>();
        params.put("art_id", articleId);
        params.put("comment", cEvent.getContent());
        if (EmptyUtils.isNotEmpty(cEvent.getcId())) {
            params.put("comment_id", cEvent.getcId());
            params.put("reply_user", cEvent.getuId());
        }

        // Only events of type "2" are posted. For any other type, the map built above is dropped.
        if (event.getType().equals("2")) {
            //新评论或子评论
            sendComment(params);
        }
    }

    /**
     * Refetches only on success, so a failed post leaves the screen unchanged.
     */
    private void sendComment(Map<String, String> params) {
        if (commentType.equals("1")) {
            DreamApi.postArticleComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        } else if (commentType.equals("2")) {
            DreamApi.postRememberComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        }
    }

    /**
     * Like sendComment, this refreshes only when the delete succeeds.
     */
    private void deleteComment(Map<String, String> params) {
        if (commentType.equals("1")) {
            DreamApi.deleteArticleComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        } else if (commentType.equals("2")) {
            DreamApi.deleteRememberComment(params, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> data) {
                    fetchReplyDetail();
                }
            }, this, AccountModel.getInstance().isLogin());
        }
    }
}
