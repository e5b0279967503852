/*
 * Gson fills img and art_id; a missing art_id reads as 0, the value that marks a banner as not
 * clickable.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A banner; artId 0 is not clickable.
 */
public class BannerEntity {
    @SerializedName("img")
    private String img;
    @SerializedName("art_id")
    private int artId;

    public String getImg() {
        return img;
    }

    public int getArtId() {
        return artId;
    }
}
