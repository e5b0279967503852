/*
 * Binds the user's dream posts into item_profile_dream rows, filling in the texts, counters, a
 * relative post time, an optional thumbnail and the avatar, and exposing the edit and delete icons
 * as child clicks. The adapter also keeps the SlidingLayout last touched and the one whose menu is
 * open, both set from outside through the setters. Every bind closes the open menu and forgets it.
 */
package com.torvelix.droid.module.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.ProfileDreamEntity;
import com.torvelix.droid.util.RoundedCornersTransform;
import com.torvelix.droid.util.image.ImageLoader;
import com.torvelix.droid.widget.SlidingLayout;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class ProfileDreamAdapter extends BaseQuickAdapter<ProfileDreamEntity, BaseViewHolder> {

    private SlidingLayout touchedLayout;
    /**
     * This field is public and also has a setter; closeOpenedLayout resets it to null only when
     * its menu is actually open.
     */
    public SlidingLayout openedLayout;

    public SlidingLayout getTouchedLayout() {
        return touchedLayout;
    }

    public void setTouchedLayout(SlidingLayout layout) {
        this.touchedLayout = layout;
    }

    public void setOpenedLayout(SlidingLayout openedLayout) {
        this.openedLayout = openedLayout;
    }

    /**
     * Closes the opened layout if its menu is open.
     */
    public void closeOpenedLayout() {
        if (openedLayout != null && openedLayout.isMenuOpen()) {
            openedLayout.closeMenu();
            openedLayout = null;
        }
    }

    public ProfileDreamAdapter(List<ProfileDreamEntity> dataList) {
        super(R.layout.item_profile_dream, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileDreamEntity item) {
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_sign, item.getClassify())
                .setText(R.id.tv_read, item.getNumWatch() + "")
                .setText(R.id.tv_comment, item.getNumComment() + "")
                .setText(R.id.tv_support, item.getNumLike() + "")
                .setText(R.id.iv_remember_time, TimeUtils.getFriendlyTimeSpanByNow(Long.valueOf(item.getCreatTime()) * 1000))
                .addOnClickListener(R.id.iv_dream_edit)
                .addOnClickListener(R.id.iv_dream_del);

        ImageView ivArticle = helper.getView(R.id.iv_article);
        // Row views are reused, so the GONE branch is needed: without it, a row with no thumbnail
        // would keep the visible image of the row bound there before.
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

        ImageLoader.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_head));

        // Runs on every bind, so scrolling or refreshing the list closes whichever menu was left
        // open.
        closeOpenedLayout();
    }
}
