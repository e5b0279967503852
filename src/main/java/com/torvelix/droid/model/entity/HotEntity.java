/*
 * Gson fills the three fields from the keys dream_id, dream_name and dream_des. There are no
 * setters, so the values come only from parsing and stay null for missing keys.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A dream in the hot, history or collected lists.
 */
public class HotEntity {
    @SerializedName("dream_id")
    private String dreamId;
    @SerializedName("dream_name")
    private String dreamName;
    @SerializedName("dream_des")
    private String dreamDes;

    public String getDreamId() {
        return dreamId;
    }

    public String getDreamName() {
        return dreamName;
    }

    public String getDreamDdes() {
        return dreamDes;
    }
}
