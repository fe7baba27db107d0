// Stand-in for Umeng share (com.umeng.socialize): shares text and/or media to a platform. With no
// platform client here, a share with content succeeds at once: it is logged (tag "ShareAction")
// and the listener gets onStart then onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean hasContent = media != null || (text != null && !text.isEmpty());
        if (hasContent) {
            Log.i("ShareAction", activity.getClass().getSimpleName() + " shared to " + platform
                    + ": " + (text == null ? "" : text + " ") + (media == null ? "" : media));
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == null || !hasContent) {
                    listener.onError(platform, new IllegalArgumentException("no platform or nothing to share"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
