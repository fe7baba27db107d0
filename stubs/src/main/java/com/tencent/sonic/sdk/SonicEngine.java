// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk): the one engine, made once with the
// app's runtime, that opens a session per page URL.
package com.tencent.sonic.sdk;

import android.util.Log;

public class SonicEngine {
    private static SonicEngine instance;

    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not been called");
        }
        return instance;
    }

    SonicRuntime getRuntime() {
        return runtime;
    }

    /** A session for the page, or null when the runtime says the URL is not one for Sonic. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (url == null || !runtime.isSonicUrl(url)) {
            runtime.log("SonicEngine", Log.INFO, "not a sonic url: " + url);
            return null;
        }
        return new SonicSession(this, url);
    }
}
