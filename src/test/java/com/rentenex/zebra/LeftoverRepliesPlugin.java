package com.rentenex.zebra;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import okhttp3.Dispatcher;

/**
 * The host between two tests: a reply to a request that the last test left in flight is posted
 * to the main looper. Posted while the next test sets up, before that test has an ActivityThread,
 * a reply that lays out text fails it. Before the setup empties the looper, this waits for those
 * requests, so that what they post is emptied with the rest.
 */
public class LeftoverRepliesPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;
        }
        Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        long end = System.nanoTime() + 5_000_000_000L;
        while (requests.runningCallsCount() > 0 && System.nanoTime() < end) {
            Thread.yield();
        }
    }
}
