/*
 * Lists HotEntity items as item_one_hot rows showing each dream name; OneFragment gives it
 * replacement lists through setNewData when hot words reload.
 */
package com.torvelix.droid.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.HotEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<HotEntity, BaseViewHolder> {

    public HotAdapter(List<HotEntity> data) {
        super(R.layout.item_one_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEntity item) {
        helper.setText(R.id.tv_one_hot,item.getDreamName());
    }
}
