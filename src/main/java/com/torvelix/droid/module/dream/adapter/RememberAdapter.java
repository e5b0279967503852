/*
 * Fills the item_dream_remember row from an ArticlesEntity. It adds the author's name, a rounded
 * avatar and an optional category label to the same time, text and counter fields used for
 * articles. The thumbnail and the category are shown or hidden row by row.
 */
package com.torvelix.droid.module.dream.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.util.RoundedCornersTransform;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class RememberAdapter extends BaseQuickAdapter<ArticlesEntity, BaseViewHolder> {

    public RememberAdapter(List<ArticlesEntity> datas) {
        super(R.layout.item_dream_remember, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticlesEntity item) {
        // Same seconds-to-milliseconds conversion as the article row: createTime × 1000, so 60
        // seconds becomes 60,000 ms. Counts are turned into strings before being set as text.
        holder.setText(R.id.iv_remember_time, TimeUtils.getFriendlyTimeSpanByNow(Long.valueOf(item.getCreateTime())*1000))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDes())
                .setText(R.id.tv_read, String.valueOf(item.getWatchNum()))
                .setText(R.id.tv_comment, String.valueOf(item.getCommentNum()))
                .setText(R.id.tv_support, String.valueOf(item.getLikeNum()))
                .setText(R.id.tv_name, item.getNickName());

        //文章图片
        ImageView ivArticle = holder.getView(R.id.iv_article);
        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous item left on it.
        if (EmptyUtils.isNotEmpty(item.getThumImg())) {
            ivArticle.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getThumImg())
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default)
                    .transform(new RoundedCornersTransform(mContext, 10))
                    .into(ivArticle);
        } else {
            ivArticle.setVisibility(View.GONE);
        }

        //作者头像
        ImageView userHead = holder.getView(R.id.iv_user_head);
        // The avatar is loaded for every row with no visibility toggle; the user_head image covers
        // both the loading and the failed case.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.user_head)
                .error(R.mipmap.user_head)
                .transform(new RoundedCornersTransform(mContext, 10))
                .into(userHead);

        //文章类型
        TextView tvClass = holder.getView(R.id.tv_class);
        // An empty or null category hides the label instead of showing a blank tag; the VISIBLE
        // reset is needed for recycled rows.
        if (EmptyUtils.isNotEmpty(item.getClassify())) {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText(item.getClassify());
        } else {
            tvClass.setVisibility(View.GONE);
        }
    }
}
