package com.rentenex.zebra;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The base of the app's screens: a support FragmentActivity (the screens show support fragments
 * and dialog fragments) with the app's toast.
 */
public class BaseActivity extends FragmentActivity {

    //自定义Toast
    public void showToast(final String substance) {
        // Request callbacks may call this off the main thread, so the toast is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(BaseActivity.this, substance, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
                toast.show();
            }
        });
    }
}
