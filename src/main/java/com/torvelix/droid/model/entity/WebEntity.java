/*
 * Immutable pair of title and url. It is Serializable so WebViewActivity can carry it as an Intent
 * extra and read it back with getSerializableExtra.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * A page to open in the web view.
 */
public class WebEntity implements Serializable {
    private final String title;
    private final String url;

    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
