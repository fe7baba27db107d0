package com.rentenex.zebra.application;

import android.app.Application;

import com.rentenex.zebra.webview.vassonic.SonicRuntimeImpl;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.umeng.message.PushAgent;

/**
 * The application. It keeps itself as the app-wide context and creates, once, what the program
 * needs from its start: the push agent (aliases are added to it after login) and the Sonic
 * engine that VasSonicActivity takes its sessions from.
 */
public class GetApp extends Application {
    private static GetApp instance;
    //推送
    public static PushAgent mPushAgent;

    //单例获取上下文
    public static GetApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mPushAgent = PushAgent.getInstance(this);
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(this), new SonicConfig.Builder().build());
        }
    }
}
