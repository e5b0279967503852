/*
 * Shows a list of image URL strings in item_pic rows, each loaded by Glide into the row's image
 * view through a RoundedCornersTransform built from the context and 5.
 */
package com.torvelix.droid.module.feed.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.util.RoundedCornersTransform;
import com.jalrelor.jiemeng.R;

import java.util.List;

/**
 * 描述：反馈图片列表adapter
 */

public class FeedPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedPicAdapter(List<String> imageUrls) {
        super(R.layout.item_pic, imageUrls);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A new transform instance is built for every row that gets bound.
        Glide.with(mContext)
                .load(item)
                .transform(new RoundedCornersTransform(mContext,5))
                .into((ImageView) helper.getView(R.id.iv_feeddetails_pic));
    }
}
