/*
 * Gson model of one feedback entry; Serializable allows the whole entry to go into a Bundle or
 * Intent extra as one object. is_reply and type arrive as strings, and img_list stays null, not
 * empty, when the reply omits it.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback entry.
 */
public class FeedBackEntity implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("is_reply")
    private String isReply;
    @SerializedName("type")
    private String type;
    @SerializedName("img_list")
    private List<String> imgList;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getType() {
        return type;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
