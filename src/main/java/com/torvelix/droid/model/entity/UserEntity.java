/*
 * Profile fields parsed by Gson from snake_case keys and exposed read-only through getters; a
 * string field is null when its key is missing.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user profile.
 */
public class UserEntity {
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("sex")
    private String sex;
    @SerializedName("work")
    private String work;
    @SerializedName("marriage")
    private String marriage;
    /**
     * Birthday is a long rather than a string. A missing key gives 0, and nothing here converts
     * the value, so callers must interpret its unit.
     */
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("signature")
    private String signature;

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getWork() {
        return work;
    }

    public String getMarriage() {
        return marriage;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }
}
