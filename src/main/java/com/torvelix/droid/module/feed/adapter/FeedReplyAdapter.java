/*
 * Binds each FeedReplyEntity to an item_feedback_details row, showing its content and its time as
 * month-day hour:minute.
 */
package com.torvelix.droid.module.feed.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.FeedReplyEntity;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FeedReplyAdapter extends BaseQuickAdapter<FeedReplyEntity, BaseViewHolder> {

    public FeedReplyAdapter(List<FeedReplyEntity> replyEntityList) {
        super(R.layout.item_feedback_details, replyEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedReplyEntity item) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // The time is read as seconds and scaled by 1000 to milliseconds before formatting; for
        // example 1500000000 becomes 1500000000000.
        helper.setText(R.id.tv_feeddetails_time, TimeUtils.millis2String(Long.valueOf(item.getTime()) * 1000, dateFormat)).setText(R.id.tv_feeddetails_content, item.getContent());
    }

}
