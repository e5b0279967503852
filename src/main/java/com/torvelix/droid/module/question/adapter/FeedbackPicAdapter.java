package com.torvelix.droid.module.question.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.torvelix.droid.model.entity.PicEntity;
import com.jalrelor.jiemeng.R;

import java.util.List;

/**
 * Description:梦境图片适配器
 */
public class FeedbackPicAdapter extends a_2<PicEntity,b_2> {
    /**
     * The list passed in is the one shown. The caller changes it in place and then calls
     * notifyDataSetChanged.
     */
    public FeedbackPicAdapter(List<PicEntity> picEntityList){
        super(R.layout.item_feedback_pic,picEntityList);
    }

    /**
     * Loads the picture URL from item.getImg() into iv_feedback_pic with Glide for each row.
     */
    @Override
    protected void a(b_2 helper,PicEntity item) {
        Glide.with(b).load(item.getImg()).into((ImageView) helper.b(R
                .id.iv_feedback_pic));
        helper.a(R.id.iv_feedback_del);
    }
}
