/*
 * Mutable holder filled field by field through its setters; Gson writes and reads it under the
 * SerializedName keys such as auth_type and nick_name rather than the Java names. Unset fields
 * stay null, and Gson leaves null fields out of its output by default.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A third-party identity sent to sign in.
 */
public class AuthUser {
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("sex")
    private String sex;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
