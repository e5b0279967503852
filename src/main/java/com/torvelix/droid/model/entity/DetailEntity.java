/*
 * is_collect and is_like are read as ints rather than booleans, so callers compare them with
 * numbers, and both are 0 when missing; url, title and content stay null when absent.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An article or dream record page.
 */
public class DetailEntity {
    @SerializedName("url")
    private String url;
    @SerializedName("is_collect")
    private int isCollect;
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getUrl() {
        return url;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
