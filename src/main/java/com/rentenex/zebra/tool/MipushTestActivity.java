/*
 * Handles a push whose notification was opened, reads the JSON body from the intent, and routes
 * the user. An http link opens in a push web view, and anything else opens WelcomeActivity.
 * onMessage only passes the body to a Handler, which parses it, records the open, starts the next
 * screen and finishes this activity. If parsing fails, the user also falls back to
 * WelcomeActivity.
 */
package com.rentenex.zebra.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.welcome.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {
    private static String TAG = "MipushTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Message message = Message.obtain();
        message.obj = body;
        Log.e(TAG, "onMessage: "+message );
        // The no-argument Handler is bound to the looper of the thread that constructed this
        // activity, so handleMessage runs there.
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String body = (String) msg.obj;
            try {
                JSONObject objbody = new JSONObject(body);
                // A missing "extra" object throws and lands in the catch, but optString returns an
                // empty string for a missing key, so a missing url takes the else branch.
                JSONObject extra = objbody.getJSONObject("extra");
                String url = extra.optString("url");
                String id = extra.optString("id");
                Log.e(TAG, "handleMessage: " + url);
                // The id may be empty if the push carried none.
                Utils.Push_PV_count(102, MipushTestActivity.this, id, "offLinePush");
                if (url.startsWith("http")) {
                    Utils.startPushWebView(url, getResources().getString(R.string.app_name), getResources().getString(R.string.refresh), MipushTestActivity.this);
                } else {
                    Intent intent = new Intent(MipushTestActivity.this, WelcomeActivity.class);
                    MipushTestActivity.this.startActivity(intent);
                }
                // Finishing after the launch removes this pass-through screen from the back stack.
                MipushTestActivity.this.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                MipushTestActivity.this.startActivity(new Intent(MipushTestActivity.this, WelcomeActivity.class));
                MipushTestActivity.this.finish();
            }

        }
    };
}
