/*
 * Comment record that Gson fills from snake_case keys, with its replies nested in replyList. It is
 * Serializable so it can be put in an Intent or Bundle, which works only because the ReplysEntity
 * elements are Serializable too.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its replies.
 */
public class ReplyEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("comment")
    private String comment;
    @SerializedName("like_num")
    private int likeNum;
    /**
     * is_like and is_mine are read as ints rather than booleans, so callers compare the numbers
     * themselves; a missing key gives 0.
     */
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("is_mine")
    private int isMine;
    /**
     * The element type must stay Serializable, or serializing this comment throws
     * NotSerializableException at runtime.
     */
    @SerializedName("reply_list")
    private List<ReplysEntity> replyList;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsMine() {
        return isMine;
    }

    public List<ReplysEntity> getReplyList() {
        return replyList;
    }
}
