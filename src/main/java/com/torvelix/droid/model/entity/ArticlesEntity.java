/*
 * Read-only list item filled by Gson; the SerializedName keys carry the server's snake_case names,
 * so renaming a Java field does not change the JSON it reads. Missing counters read as 0 and
 * missing strings as null.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An article or dream record in a list.
 */
public class ArticlesEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("des")
    private String des;
    @SerializedName("create_time")
    private String createTime;
    /**
     * The watch, comment and like counts are ints, so a value that is not a number makes Gson fail
     * the whole parse.
     */
    @SerializedName("watch_num")
    private int watchNum;
    @SerializedName("comment_num")
    private int commentNum;
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("thum_img")
    private String thumImg;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("classify")
    private String classify;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getThumImg() {
        return thumImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClassify() {
        return classify;
    }
}
