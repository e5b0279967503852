/*
 * Glide-backed loader for the image picker. displayImage decodes the local file at the width and
 * height the picker asks for, and clearMemoryCache empties Glide's memory cache through the
 * application instance.
 */
package com.torvelix.droid.util.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.torvelix.droid.AppContext;

import java.io.File;

/**
 * Shows the picker's pictures with Glide.
 */
public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override makes Glide decode at the cell size instead of the full photo size.
        Glide.with(activity).load(new File(path)).override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(AppContext.getInstance()).clearMemory();
    }
}
