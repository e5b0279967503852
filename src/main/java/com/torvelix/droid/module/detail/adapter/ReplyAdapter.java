/*
 * Binds each comment row of a list: avatar, name, floor number with post time, text, like count
 * and like state, plus a nested preview of up to three replies built as colored TextViews. Child
 * click ids are registered so the hosting list's child-click listener receives taps on the like
 * count, reply count, reply area and reply icon. Taps on a single reply preview go out on the
 * EventBus as a ReplyItemClickEvent that carries the row's current position and the reply's index
 * in the preview.
 */
package com.torvelix.droid.module.detail.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.event.ReplyItemClickEvent;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.model.entity.ReplysEntity;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReplyAdapter extends BaseQuickAdapter<ReplyEntity, BaseViewHolder> {

    public int replyCount = 0;
    public ReplyAdapter(List<ReplyEntity> data) {
        // Every row inflates item_reply. The base adapter calls convert for each visible position
        // and reuses holders, so each view state set below is set on both branches.
        super(R.layout.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyEntity item) {

        // Loads the avatar as a circle. A missing image or a failed load falls back to the default
        // head drawable.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.user_head)
                .error(R.mipmap.user_head)
                //设置图形为圆形
                .transform(new CircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_reply_head));

        // createTime is taken as seconds and multiplied to milliseconds. For adapter position 0
        // the text is "1楼  " followed by that instant as MM-dd HH:mm in the device locale.
        helper.setText(R.id.tv_reply_name, item.getName())
                .setText(R.id.tv_reply_time,(helper.getAdapterPosition()+1)+"楼  "+TimeUtils.millis2String(Long.valueOf(item.getCreateTime()) * 1000L, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())))
                .setText(R.id.tv_reply_content,item.getComment())
                .setText(R.id.tv_reply_like_num,item.getLikeNum()+"")
                .addOnClickListener(R.id.tv_reply_like_num)
                .addOnClickListener(R.id.tv_reply_num)
                .addOnClickListener(R.id.ll_reply_all)
                .addOnClickListener(R.id.iv_reply);

        TextView likeNumTv = helper.getView(R.id.tv_reply_like_num);
        // Selected state must be set both ways, since a recycled view may still carry the previous
        // row's like state.
        if (item.getIsLike() == 1) {
            likeNumTv.setSelected(true);
        } else {
            likeNumTv.setSelected(false);
        }


        TextView tvReplyNum = helper.getView(R.id.tv_reply_num);
        LinearLayout llReplyList = helper.getView(R.id.ll_reply_list);
        List<ReplysEntity> replysEntities = new ArrayList<>();
        // Picks at most the first three replies. Size 1 gives one, size 2 gives two and size 3
        // gives three. Size 5 gives three plus a visible count label formatted with the full size
        // 5. The count label is hidden for sizes 1 to 3.
        if (EmptyUtils.isNotEmpty(item.getReplyList())) {
            if (item.getReplyList().size() >  0) {
                replysEntities.add(item.getReplyList().get(0));
                llReplyList.setVisibility(View.VISIBLE);
                if (item.getReplyList().size() > 1) {
                    replysEntities.add(item.getReplyList().get(1));
                }
                if (item.getReplyList().size() == 3) {
                    replysEntities.add(item.getReplyList().get(2));
                }
                if (item.getReplyList().size() > 3) {
                    //多了   显示更多数量
                    replysEntities.add(item.getReplyList().get(2));
                    tvReplyNum.setVisibility(View.VISIBLE);
                    tvReplyNum.setText(mContext.getResources().getString(R.string.relpy_num, item.getReplyList().size()));
                } else {
                    tvReplyNum.setVisibility(View.GONE);
                }
            } else {
                llReplyList.setVisibility(View.GONE);
            }
        } else {
            llReplyList.setVisibility(View.GONE);
        }

        LinearLayout llReplyContent = helper.getView(R.id.ll_reply_content);
        // Cleared first because the holder is reused; without this, previews from earlier rows
        // would pile up in the same container.
        llReplyContent.removeAllViews();

        for (int i = 0; i < replysEntities.size(); i++) {

            String nameStr = replysEntities.get(i).getName() + ": 回复 " + replysEntities.get(i).getReplyUser() + ": " + replysEntities.get(i).getComment();
            // name and its colon, then " 回复 " plus the replied user and its colon
            int start = replysEntities.get(i).getName().length() + 1;
            // Worked example: name "Al" and reply user "Bo" give "Al: 回复 Bo: hi". start is 3,
            // covering "Al:". end is 3 + 5 + 2 = 10, covering " 回复 Bo:". The comment text after
            // that keeps the default color.
            int end = start + 5+ replysEntities.get(i).getReplyUser().length();

            SpannableString spannableString = new SpannableString(nameStr);
            //设置局部文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3c5377"));
            spannableString.setSpan(colorSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#797e84"));
            spannableString.setSpan(colorSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tvReplyItem = new TextView(mContext);
            tvReplyItem.setText(spannableString);
            tvReplyItem.setPadding(0, 0, 0, 10);
            tvReplyItem.setTextSize(12);
            // Copied into an effectively final local so the anonymous listener can capture the
            // loop index.
            int finalI = i;
            tvReplyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.log("点击");
                    // The row position is read at click time, not bind time, so it stays current
                    // if rows shift after binding. The second value is the reply's index in the
                    // preview, which equals its index in getReplyList because the preview takes
                    // the first entries in order.
                    EventBus.getDefault().post(new ReplyItemClickEvent(helper.getAdapterPosition(), finalI));
                }
            });
            llReplyContent.addView(tvReplyItem);
        }
    }
}
