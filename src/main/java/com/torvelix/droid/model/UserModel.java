/*
 * Singleton read from ModelCache on first access, or created empty if nothing is stored; setSearch
 * and setPhone change memory only until writeToCache is called.
 */
package com.torvelix.droid.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's local data: last search word and bound phone.
 */
public class UserModel {
    private static UserModel instance;

    @SerializedName("search")
    private String search;
    @SerializedName("phone")
    private String phone;

    public static synchronized UserModel getInstance() {
        if (instance == null) instance = ModelCache.read(UserModel.class);
        if (instance == null) instance = new UserModel();
        return instance;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void writeToCache() {
        ModelCache.write(this);
    }

    public void clearCache() {
        // Clears the fields as well as the stored entry, since getInstance keeps returning this
        // same object afterwards.
        search = phone = null;
        ModelCache.clear(UserModel.class);
    }
}
