/*
 * Binds each FeedBackEntity to an item_feedback row. The row shows the content text and the time
 * formatted as year-month-day hour:minute. A reply label takes its text from the feedback_reply
 * string array and its background from the entity's reply flag.
 */
package com.torvelix.droid.module.feed.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.FeedBackEntity;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackEntity, BaseViewHolder> {

    public FeedBackAdapter(List<FeedBackEntity> feedBackEntityList) {
        super(R.layout.item_feedback, feedBackEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackEntity item) {
        // The array must hold at least two entries: index 0 is used for flag "0" and index 1 for
        // flag "1".
        String[] content = mContext.getResources().getStringArray(R.array.feedback_reply);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // The stored time is read as seconds and multiplied by 1000, because
        // TimeUtils.millis2String takes milliseconds; for example 1500000000 becomes
        // 1500000000000.
        helper.setText(R.id.tv_feedback_content, item.getContent()).setText(R.id.tv_feedback_time, TimeUtils.millis2String(Long.valueOf(item.getTime()) * 1000, dateFormat));
        //是否回复
        TextView textView = helper.getView(R.id.tv_feedback_reply);
        // Any flag other than "0" or "1" leaves the label's text and background as they already
        // were.
        switch (item.getIsReply()) {
            case "0":
                textView.setText(content[0]);
                textView.setBackgroundResource(R.drawable.feedback_no_reply);
                break;
            case "1":
                textView.setText(content[1]);
                textView.setBackgroundResource(R.drawable.feedback_have_reply);
                break;
            default:
                break;
        }
    }
}
