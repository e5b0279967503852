// Stand-in for Umeng U-Share ShareAction (not served): sharing reports its result to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Succeeds when a platform and a page are set, else reports an error. */
    public void share() {
        final SHARE_MEDIA target = platform;
        final boolean ready = target != null && web != null && web.toUrl() != null;
        // No platform app is opened, unlike real U-Share; onCancel is never called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onStart(target);
                if (ready) listener.onResult(target);
                else listener.onError(target, new IllegalStateException("no platform or page"));
            }
        });
    }
}
