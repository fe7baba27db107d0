// Stand-in for the Meizu channel of Umeng push (org.android.agoo.mezu): a receiver for pushed
// messages (the message JSON in extra "body"); it posts a notification that opens the app's
// push-click activity (its UmengNotifyClickActivity) with the message.
package org.android.agoo.mezu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class MeizuPushReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        Class<?> target = clickActivity(context);
        if (body == null || target == null) {
            return;
        }
        JSONObject shown = new JSONObject();
        try {
            shown = new JSONObject(body).optJSONObject("body");
        } catch (Exception e) {
            // not JSON: shown without title and text
        }
        Intent open = new Intent(context, target).putExtra("body", body)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, body.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder n;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            n = new Notification.Builder(context, CHANNEL);
        } else {
            n = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        n.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(shown == null ? "" : shown.optString("title"))
                .setContentText(shown == null ? "" : shown.optString("text"))
                .setContentIntent(pending)
                .setAutoCancel(true);
        nm.notify(body.hashCode(), n.build());
    }

    /** The app's activity that extends UmengNotifyClickActivity, found in its manifest. */
    private static Class<?> clickActivity(Context context) {
        ActivityInfo[] activities = null;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: no activity
        }
        for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
            try {
                Class<?> c = Class.forName(info.name);
                if (UmengNotifyClickActivity.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                // declared but not built: skipped
            }
        }
        return null;
    }
}
