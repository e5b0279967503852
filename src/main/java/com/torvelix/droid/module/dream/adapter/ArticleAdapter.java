/*
 * Binds each ArticlesEntity into the item_dream_article row: relative posting time, title,
 * description and three counters, plus a rounded thumbnail shown only when the entity has an image
 * URL. The constructor's list is the adapter's backing data.
 */
package com.torvelix.droid.module.dream.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.util.RoundedCornersTransform;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticlesEntity, BaseViewHolder> {

    public ArticleAdapter(List<ArticlesEntity> datas) {
        super(R.layout.item_dream_article, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticlesEntity item) {
        // createTime is read as seconds and multiplied by 1000 into the milliseconds the time-span
        // helper expects, e.g. 1,500,000,000 becomes 1,500,000,000,000.
        holder
                .setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.valueOf(item.getCreateTime())*1000))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDes())
                .setText(R.id.tv_read, item.getWatchNum() + "")
                .setText(R.id.tv_comment, item.getCommentNum() + "")
                .setText(R.id.tv_support, item.getLikeNum() + "");

        ImageView ivArticle = holder.getView(R.id.iv_article);
        // Rows are recycled, so visibility is set in both branches; a reused row could otherwise
        // keep a previous item's hidden or shown image.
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
    }
}
