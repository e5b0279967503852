/*
 * Holds one feedback reply that Gson fills from the JSON keys time and content; each field stays
 * null when its key is absent.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A reply to feedback.
 */
public class FeedReplyEntity {
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
