/*
 * Shows each PicEntity's image in a row through Glide. Taps on the row's delete view go to the
 * adapter's child-click listener, which QuestionFragment uses to remove that picture.
 */
package com.torvelix.droid.module.question.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.PicEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

/**
 * Description:梦境图片适配器
 */
public class FeedbackPicAdapter extends BaseQuickAdapter<PicEntity,BaseViewHolder> {
    public FeedbackPicAdapter(List<PicEntity> picEntityList){
        super(R.layout.item_feedback_pic,picEntityList);
    }

    @Override
    protected void convert(BaseViewHolder helper,PicEntity item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R
                .id.iv_feedback_pic));
        // Registering this child view lets onItemChildClick receive its taps along with the row
        // position.
        helper.addOnClickListener(R.id.iv_feedback_del);
    }
}
