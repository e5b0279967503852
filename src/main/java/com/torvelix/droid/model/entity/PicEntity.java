/*
 * Picture record whose id and img are read from JSON keys of the same names. Its setters also let
 * callers assign either value after parsing.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded picture.
 */
public class PicEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
