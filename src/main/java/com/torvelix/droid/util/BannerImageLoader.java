/*
 * Lets the Banner library show each slide through Glide: displayImage turns whatever path object
 * the banner holds into a string with String.valueOf and loads it into the slide's ImageView.
 */
package com.torvelix.droid.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载（Glide）
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
