// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk): the app's side of a session, which
// loads into its WebView what the session hands over.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** Loads the page into the client's WebView. */
    public abstract void loadUrl(String url, Bundle extraData);

    /** The WebView is set up: the session now hands over its page. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public void pageFinish(String url) {
        if (session != null) {
            session.onPageFinished(url);
        }
    }

    /** No resource is kept by the session: null lets the WebView fetch it itself. */
    public Object requestResource(String url) {
        return null;
    }

    /** Without a cached template there is no diff: the callback gets an empty string. */
    public void getDiffData(SonicDiffDataCallback callback) {
        callback.callback("");
    }
}
