// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk): one page's session. When its client is
// ready, it hands the page URL to the client to load; nothing is cached, so there is never
// diff data and no resource is served from the session.
package com.tencent.sonic.sdk;

import android.util.Log;

public class SonicSession {
    /** Error code passed to notifyError when the page is opened without a network. */
    private static final int ERROR_NO_NETWORK = -1;

    private final SonicEngine engine;
    private final String url;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(SonicEngine engine, String url) {
        this.engine = engine;
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    void onClientReady() {
        if (destroyed || client == null) {
            return;
        }
        SonicRuntime runtime = engine.getRuntime();
        if (!runtime.isNetworkValid()) {
            runtime.notifyError(client, url, ERROR_NO_NETWORK);
        }
        runtime.log("SonicSession", Log.INFO, "load " + url);
        client.loadUrl(url, null);
    }

    void onPageFinished(String pageUrl) {
        engine.getRuntime().log("SonicSession", Log.INFO, "page finished " + pageUrl);
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }
}
