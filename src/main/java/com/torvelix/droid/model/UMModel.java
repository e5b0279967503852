/*
 * One process-wide settings object, read from ModelCache on first use or created empty; setters
 * change memory only, so writeToCache must follow for values to last across restarts.
 */
package com.torvelix.droid.model;

import com.google.gson.annotations.SerializedName;
import com.torvelix.droid.model.entity.ShareEntity;

/**
 * App settings from the server and UI state: Dream tab index, agreement path, share data.
 */
public class UMModel {
    private static UMModel instance;

    @SerializedName("num")
    private int num;
    @SerializedName("xy")
    private String xy;
    @SerializedName("share")
    private ShareEntity share;

    public static synchronized UMModel getInstance() {
        if (instance == null) instance = ModelCache.read(UMModel.class);
        if (instance == null) instance = new UMModel();
        return instance;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getXy() {
        return xy;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void writeToCache() {
        ModelCache.write(this);
    }

    public void clearCache() {
        // Fields are reset along with the stored entry because the same instance keeps being
        // returned by getInstance.
        num = 0;
        xy = null;
        share = null;
        ModelCache.clear(UMModel.class);
    }
}
