// Stand-in for Umeng push (com.umeng.message): counts app starts and keeps the aliases the app
// sets, in SharedPreferences "umeng_push"; no push server is reached.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class PushAgent {
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /** All state is in the preferences, so each agent of the same app sees the same. */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
        int starts = prefs.getInt("app_starts", 0) + 1;
        prefs.edit().putInt("app_starts", starts).apply();
        Log.i("PushAgent", "app start #" + starts);
    }

    /** Sets alias as this device's alias of the given type. */
    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            callback.onMessage(false, "alias and type must not be empty");
            return;
        }
        prefs.edit().putString("alias_" + type, alias).apply();
        callback.onMessage(true, "alias " + alias + " set for " + type);
    }
}
