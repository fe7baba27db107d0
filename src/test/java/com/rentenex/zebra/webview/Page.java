package com.rentenex.zebra.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.webkit.WebView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Backend;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the page itself does under the host, where a WebView loads nothing: it calls the bridge
 * "client" from the WebView's JavaBridge thread, and the user taps what the app shows.
 */
final class Page {

    private static HandlerThread bridge;

    private Page() {
    }

    static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    static String loaded(Activity page) {
        return web(page).getLastLoadedUrl();
    }

    /** Calls the bridge method as the page's script does, on the JavaBridge thread, then lets the app run. */
    static Object js(Activity page, String name, Object... args) throws Throwable {
        final Object client = web(page).getJavascriptInterface("client");
        Method found = null;
        for (Method m : client.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                found = m;
            }
        }
        final Method method = found;
        method.setAccessible(true);
        if (bridge == null || !bridge.isAlive()) {
            bridge = new HandlerThread("JavaBridge");
            bridge.start();
        }
        final Object[] out = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(bridge.getLooper()).post(() -> {
            try {
                out[0] = method.invoke(client, args);
            } catch (InvocationTargetException e) {
                out[1] = e.getCause();
            } catch (Throwable e) {
                out[1] = e;
            }
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        if (out[1] != null) {
            throw (Throwable) out[1];
        }
        Host.run(100);
        return out[0];
    }

    /** Taps the view of the latest dialog, as the user does. */
    static void tapInDialog(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
        Host.run(100);
    }

    /** A user of the server, logged in on the app as the login pages leave it. */
    static Backend.Account logIn(StubServer server) {
        Backend.Account account = server.backend.newAccount("13800001111");
        Host.logIn(account);
        return account;
    }
}
