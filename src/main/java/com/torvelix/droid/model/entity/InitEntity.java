/*
 * Start-up payload parsed by Gson: the agreement string, plus a nested ShareEntity built from the
 * share object. Either one is null when its key is missing.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Start-up settings: agreement path and share data.
 */
public class InitEntity {
    @SerializedName("agreement")
    private String agreement;
    @SerializedName("share")
    private ShareEntity share;

    public String getAgreement() {
        return agreement;
    }

    public ShareEntity getShare() {
        return share;
    }
}
