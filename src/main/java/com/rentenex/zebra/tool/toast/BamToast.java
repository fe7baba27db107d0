/*
 * Builds a two-line toast in code and shows it centred on the screen. A vertical layout gets
 * padding scaled by density and a translucent, rounded dark background, and the first string sits
 * in larger type above the second, both white and centred.
 */
package com.rentenex.zebra.tool.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The reward toast: a dark rounded card in the middle of the screen with the reward in large
 * type (e.g. "积分+10") over its title (e.g. "分享成功").
 */
public class BamToast {

    public static void showText(Activity activity, String text, String title, int duration) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding scales with screen density: at density 2.0, pad is 32 px, so the card gets 64 px
        // at each side and 32 px at top and bottom.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, so the black is about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(line(activity, text, 20));
        layout.addView(line(activity, title, 14));

        Toast toast = new Toast(activity);
        toast.setView(layout);
        // The duration is passed to the toast unchanged, so callers give Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static TextView line(Activity activity, String s, int sp) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
