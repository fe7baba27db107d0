/*
 * Adapts the Sonic SDK runtime to Android. Cookies are read from and written to the app-wide
 * WebView CookieManager, SDK log levels are mapped onto android.util.Log, and response data is
 * wrapped in WebResourceResponse objects. Several hooks return fixed answers: an empty user agent,
 * a constant account string, no direct host address, and true for every network and URL check.
 * Delayed background work gets a newly started thread on each call.
 */
package com.rentenex.zebra.webview.vassonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime{
    public SonicRuntimeImpl(Context context) {
        super(context);
    }
 
    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie string comes straight from the shared CookieManager, so it reflects whatever
        // the WebView has stored for this url.
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }

    @Override
    public String getUserAgent() {
        return "";
    }
 
    @Override
    public void showToast(CharSequence text, int duration) {
    }
 
    @Override
    public void log(String tag, int level, String message) {
        // Only INFO and ERROR have their own mapping; WARN, VERBOSE and any other level fall
        // through to debug, e.g. Log.WARN is written with Log.d.
        switch(level) {
            case Log.INFO: {
                Log.i(tag, message);
            }break;
            case Log.ERROR: {
                Log.e(tag, message);
            }break;
            default: {
                Log.d(tag, message);
            }break;
        }
    }
 
    @Override
    public boolean isNetworkValid() {
        return true;
    }
 
    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }
 
    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // setResponseHeaders exists from API 21, so on older devices the headers are dropped and
        // only mime type, encoding and body reach the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resourceResponse.setResponseHeaders(headers);
        }
        return resourceResponse;
    }
 
    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }
 
    @Override
    public String getHostDirectAddress(String host) {
        return null;
    }
 
    @Override
    public boolean isSonicUrl(String url) {
        // Returning true makes every url count as a Sonic url.
        return true;
    }
 
    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Nothing is written and false is returned when the url is null or empty or the list is
        // null or empty.
        if (TextUtils.isEmpty(url) || null == cookies || cookies.size() <= 0) {
            return false;
        }
 
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
 
        return true;
    }
 
    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
    }
 
    @Override
    public void postTaskToThread(final Runnable task, final long delayMillis) {
        // Every call starts a new thread named SonicThread and runs the task once delayMillis has
        // passed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero or negative delay runs the task at once on the new thread.
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        // An interrupted sleep restores the interrupt flag and returns, so the
                        // task is dropped and never runs.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                task.run();
            }
        }, "SonicThread").start();
    }
}
