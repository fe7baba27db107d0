package com.rentenex.zebra.tool;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Shows a text badge (e.g. "优惠券") on a tab's message view, sized to its text.
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, String msg) {
        if (msgView == null) {
            return;
        }
        msgView.setText(msg);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgView.setLayoutParams(lp);
        }
        msgView.setVisibility(View.VISIBLE);
    }
}
