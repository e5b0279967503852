/*
 * Single-field Gson model; name stays null when the reply omits it.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A dream entry of a category.
 */
public class ContentEntity {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
