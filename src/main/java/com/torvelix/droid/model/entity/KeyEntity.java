/*
 * Gson fills title from the JSON key of the same name; there is no setter.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A related search word.
 */
public class KeyEntity {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
