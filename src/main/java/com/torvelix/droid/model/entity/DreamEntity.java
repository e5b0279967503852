/*
 * Unlike DetailEntity, is_collect maps to a boolean here, so a numeric 0 or 1 in that key would
 * fail the parse, and list arrives as one string rather than an array.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A dream interpretation.
 */
public class DreamEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("des")
    private String des;
    @SerializedName("list")
    private String list;
    @SerializedName("is_collect")
    private boolean collect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getList() {
        return list;
    }

    public boolean isCollect() {
        return collect;
    }
}
