/*
 * Read-only reply body filled by Gson through the title, version and content keys; it has no
 * setters, so a field stays null when its key is absent.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The about-us text.
 */
public class AboutEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
