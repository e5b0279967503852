/*
 * Gson fills count and list; list stays null, not empty, when the reply has no list key, so
 * callers check it before iterating.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentEntity {
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<ReplyEntity> list;

    public int getCount() {
        return count;
    }

    public List<ReplyEntity> getList() {
        return list;
    }
}
