// Stand-in for Umeng analytics (com.umeng.analytics): counts events and times pages and
// activities, writing each record to the log (tag "MobclickAgent") instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        String key = label == null ? eventId : eventId + "/" + label;
        Integer n = eventCounts.get(key);
        eventCounts.put(key, n == null ? 1 : n + 1);
        Log.i(TAG, "event " + key + " #" + eventCounts.get(key));
    }

    public static void onPageStart(String page) {
        start("page " + page);
    }

    public static void onPageEnd(String page) {
        end("page " + page);
    }

    public static void onResume(Context context) {
        start("activity " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        end("activity " + context.getClass().getName());
    }

    private static synchronized void start(String what) {
        startTimes.put(what, SystemClock.elapsedRealtime());
    }

    private static synchronized void end(String what) {
        Long start = startTimes.remove(what);
        if (start != null) {
            Log.i(TAG, what + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
