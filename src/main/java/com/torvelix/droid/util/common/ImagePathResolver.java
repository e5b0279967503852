/*
 * Turns a picker result into a plain file path, parsing file: URIs and passing other paths through
 * unchanged.
 */
package com.torvelix.droid.util.common;

import android.net.Uri;

/**
 * 把图片选择器给出的路径（文件路径或 file:// 地址）转为文件路径
 */
public class ImagePathResolver {

    public String resolve(String path) {
        return path.startsWith("file:") ? Uri.parse(path).getPath() : path;
    }
}
