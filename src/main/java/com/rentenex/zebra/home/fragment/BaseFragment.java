/*
 * Base fragment that remembers the Context it was attached to and falls back to the application
 * instance before attachment. It also offers a short toast shown near the vertical centre.
 */
package com.rentenex.zebra.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rentenex.zebra.application.GetApp;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and never cleared here, so getContext keeps returning it even after the
     * fragment detaches.
     */
    private Context activity;

    /**
     * 初始化界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //单例获取上下文
    @Override
    public Context getContext() {
        // Before onAttach this field is null, so the method returns the GetApp instance instead of
        // the null that a detached Fragment would normally give.
        if (activity != null) {
            return activity;
        }
        return GetApp.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = context;
    }

    //自定义Toast
    public void showToast(Context context, String substance) {
        // The toast is created with no text, then filled by setText; the y offset of -50 lifts it
        // above the exact centre.
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, -50);
        toast.setText(substance);
        toast.show();
    }
}
