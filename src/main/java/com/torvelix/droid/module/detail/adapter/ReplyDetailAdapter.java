/*
 * Binds each reply row onto item_reply_detail: post time, author name, text and a circular avatar
 * that falls back to the default head image when missing or failing to load. There is no click
 * handling here.
 */
package com.torvelix.droid.module.detail.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.util.CircleTransform;
import com.torvelix.droid.model.entity.ReplysEntity;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReplyDetailAdapter extends BaseQuickAdapter<ReplysEntity, BaseViewHolder> {
    public ReplyDetailAdapter(List<ReplysEntity> data) {
        super(R.layout.item_reply_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplysEntity item) {
        // createTime is read as seconds and scaled to milliseconds before formatting as MM-dd
        // HH:mm in the device locale.
        helper.setText(R.id.tv_reply_time,TimeUtils.millis2String(Long.valueOf(item.getCreateTime()) * 1000L, new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())))
                .setText(R.id.tv_reply_name,item.getName())
                .setText(R.id.tv_reply_content,item.getComment());

        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.user_head)
                .error(R.mipmap.user_head)
                .transform(new CircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_reply_head));

    }
}
