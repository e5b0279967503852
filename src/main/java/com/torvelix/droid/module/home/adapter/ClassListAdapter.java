/*
 * Binds OneClassEntity items to a text-only row and styles each row by the item's show flag.
 */
package com.torvelix.droid.module.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.OneClassEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<OneClassEntity, BaseViewHolder> {



    public ClassListAdapter(List<OneClassEntity> data) {
        super(R.layout.item_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneClassEntity item) {
        TextView textView = helper.getView(R.id.tv_class_name);

        textView.setText(item.getName());
        // The show flag picks a highlighted colour pair over the plain dark-text-on-white one.
        // Both branches set both colours because a recycled row would otherwise keep the previous
        // item's styling.
        if (item.isShow()){
            textView.setTextColor(mContext.getResources().getColor(R.color.color_685336));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f0ede8));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
