/*
 * Adapts a list of ContentEntity objects to item_class_content rows, setting only each item's name
 * text; the rest of the row layout is left as inflated.
 */
package com.torvelix.droid.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.ContentEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter<ContentEntity, BaseViewHolder> {

    public ContentAdapter(List<ContentEntity> data) {
        super(R.layout.item_class_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentEntity item) {
        helper.setText(R.id.tv_city_name,item.getName());
    }
}
