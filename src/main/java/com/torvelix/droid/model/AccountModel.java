/*
 * Keeps one process-wide account: getInstance reads the cached copy through ModelCache and falls
 * back to an empty one. login only copies fields into memory, so callers follow it with
 * writeToCache for the sign-in to survive a restart; clearCache wipes both memory and the stored
 * copy.
 */
package com.torvelix.droid.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account: token, user fields of the login reply, session id and push device token.
 */
public class AccountModel {
    private static AccountModel instance;

    @SerializedName("token")
    private String token;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("phone")
    private String phone;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("u_token")
    private String uToken;

    public static synchronized AccountModel getInstance() {
        if (instance == null) instance = ModelCache.read(AccountModel.class);
        if (instance == null) instance = new AccountModel();
        return instance;
    }

    /**
     * An empty token counts as signed out, the same as null.
     */
    public boolean isLogin() {
        return token != null && !token.isEmpty();
    }

    public String getToken() {
        // Returns an empty string instead of null, so callers get a non-null value even when
        // signed out.
        return token == null ? "" : token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getuToken() {
        return uToken;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }

    /** Takes the token, user fields and session id of a login reply mapped to an AccountModel. */
    public void login(AccountModel account) {
        // uToken is left as it was, so a device token set through setuToken survives a new login.
        token = account.token;
        uid = account.uid;
        nickName = account.nickName;
        avatar = account.avatar;
        phone = account.phone;
        sessionId = account.sessionId;
    }

    public void writeToCache() {
        ModelCache.write(this);
    }

    public void clearCache() {
        token = uid = nickName = avatar = phone = sessionId = uToken = null;
        ModelCache.clear(AccountModel.class);
    }
}
