/*
 * Read-only record of one dream entry. Gson maps snake_case keys onto differently named fields,
 * for example nick_name to userName and watch_num to numWatch, and each getter returns its field
 * unchanged.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One of my dream records.
 */
public class ProfileDreamEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("nick_name")
    private String userName;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("classify")
    private String classify;
    /**
     * The three counts are ints, so a missing key leaves 0 and an absent count cannot be told
     * apart from a zero count.
     */
    @SerializedName("watch_num")
    private int numWatch;
    @SerializedName("comment_num")
    private int numComment;
    @SerializedName("like_num")
    private int numLike;
    /**
     * Kept as the raw create_time string; nothing here parses or formats it.
     */
    @SerializedName("create_time")
    private String creatTime;
    /**
     * Thumbnail and avatar values are passed through exactly as the server sent them.
     */
    @SerializedName("thum_img")
    private String thumImg;
    @SerializedName("avatar")
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getClassify() {
        return classify;
    }

    public int getNumWatch() {
        return numWatch;
    }

    public int getNumComment() {
        return numComment;
    }

    public int getNumLike() {
        return numLike;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getThumImg() {
        return thumImg;
    }

    public String getAvatar() {
        return avatar;
    }
}
