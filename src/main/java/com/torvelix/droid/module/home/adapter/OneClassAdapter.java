/*
 * Renders each category as a text label with its icon drawn above it, and marks the first three
 * positions with a hot badge.
 */
package com.torvelix.droid.module.home.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.OneClassEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class OneClassAdapter extends BaseQuickAdapter<OneClassEntity, BaseViewHolder> {


    public OneClassAdapter(List<OneClassEntity> data) {
        super(R.layout.item_one_class, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, OneClassEntity item) {
        TextView textView = helper.getView(R.id.tv_one_content);
        Drawable icon=mContext.getResources().getDrawable(item.getResId());
        // A drawable passed to setCompoundDrawables must have its bounds set first or it is not
        // drawn; using the intrinsic size keeps the icon at its natural dimensions.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        textView.setCompoundDrawables(null, icon, null, null);
        textView.setText(item.getName());

        ImageView hotImg = helper.getView(R.id.iv_one_hot);
        // Positions 0, 1 and 2 show the badge, and position 3 onward hides it. Both branches set
        // visibility so recycled rows don't carry a stale badge.
        if (helper.getAdapterPosition() <=2){
            hotImg.setVisibility(View.VISIBLE);
        }else {
            hotImg.setVisibility(View.GONE);
        }

    }
}
