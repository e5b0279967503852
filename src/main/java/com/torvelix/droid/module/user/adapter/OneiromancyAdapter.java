/*
 * Binds each HotEntity into an item_oneiromancy row, showing getDreamName as the title and
 * getDreamDdes as the content text; the rows register no click targets of their own.
 */
package com.torvelix.droid.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.HotEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class OneiromancyAdapter extends BaseQuickAdapter<HotEntity, BaseViewHolder> {

    public OneiromancyAdapter(List<HotEntity> dataList) {
        super(R.layout.item_oneiromancy, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEntity item) {
        helper.setText(R.id.tv_oneiromancy_title, item.getDreamName())
                .setText(R.id.tv_oneiromancy_content, item.getDreamDdes());
    }
}
