/*
 * Category data that mixes server fields with local UI state. Gson fills id, name and
 * content_list. resId and show have no annotation, so they keep 0 and false unless the JSON has
 * keys with exactly those names or the setters change them.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A dream category with its entries; resId and show are local UI state.
 */
public class OneClassEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Assigned by the caller after parsing; it is 0 until then.
     */
    private int resId;
    private boolean show;
    /**
     * Entries come from content_list; this is null, not empty, when the key is absent, so check it
     * before iterating.
     */
    @SerializedName("content_list")
    private List<ContentEntity> mContentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<ContentEntity> getmContentList() {
        return mContentList;
    }
}
