/*
 * One reply under a comment, parsed by Gson from snake_case keys. It is Serializable because
 * ReplyEntity holds a list of these and is serialized together with them.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class ReplysEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    /**
     * Kept as the plain string from reply_user, with no reference to another entity object.
     */
    @SerializedName("reply_user")
    private String replyUser;
    @SerializedName("comment")
    private String comment;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Read as an int, so a missing is_mine key gives 0.
     */
    @SerializedName("is_mine")
    private int isMine;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsMine() {
        return isMine;
    }
}
