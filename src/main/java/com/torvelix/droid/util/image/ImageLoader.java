/*
 * Loads an avatar URL into an ImageView with Glide, showing the default user_head drawable both
 * while loading and when the load fails.
 */
package com.torvelix.droid.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrelor.jiemeng.R;

/**
 * 头像加载（Glide）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(imageView);
    }
}
