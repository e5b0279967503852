/*
 * Shows feedback pictures in item_feedback_pic rows, loading each image with Glide, rounding its
 * corners with radius 5, and exposing each row's delete icon as a child click.
 */
package com.torvelix.droid.module.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.util.RoundedCornersTransform;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<PicEntity, BaseViewHolder> {

    public PicAdapter(List<PicEntity> dataList) {
        super(R.layout.item_feedback_pic, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicEntity item) {
        Glide.with(mContext)
                .load(item.getImg())
                .transform(new RoundedCornersTransform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_feedback_pic));

        // Registered as a child click, so a tap on the delete icon goes to the item-child click
        // listener that the owning screen sets on this adapter.
        helper.addOnClickListener(R.id.iv_feedback_del);
    }
}
