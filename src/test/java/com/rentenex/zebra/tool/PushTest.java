/*
 * Checks the push entry points: a click activity started with a JSON push body, and a broadcast on
 * the vendor channel's message action. A body with a link opens the web screen flagged as a push,
 * bumps a per-push counter and finishes the click activity. An empty link opens the welcome screen
 * instead. The broadcast must end as exactly one notification that leads back to the click
 * activity.
 */
package com.rentenex.zebra.tool;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.webview.WebViewActivity;
import com.rentenex.zebra.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push host's entries: the click activity and the Meizu channel's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Stub server from Host, whose url() is the base of every pushed link, so the link always
     * points at a page the stub can serve.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Builds the push JSON the click activity reads from its "body" extra: title and text under
     * "body", and under "extra" the link and the push id "77"; passing an empty url produces a
     * push with no link.
     */
    private static String body(String url) {
        return "{\"body\":{\"title\":\"今晚赛事\",\"text\":\"新方案\"},\"extra\":{\"url\":\"" + url + "\",\"id\":\"77\"}}";
    }

    @Test
    public void aPushedLinkOpensInTheWebScreenAndIsCounted() {
        MipushTestActivity click = Host.start(MipushTestActivity.class,
                new Intent().putExtra("body", body(server.url() + "/Activity/tonight.html")));
        Host.run(100);
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/Activity/tonight.html", web.getStringExtra("URL"));
        assertTrue(web.getBooleanExtra("isPush", false));
        // The counter key is "offLinePush_" plus the id from the body, so id 77 gives
        // "offLinePush_77" in the sp_pv preferences; one click takes it from 0 to 1.
        assertEquals(1, Host.app().getSharedPreferences("sp_pv", Context.MODE_PRIVATE).getInt("offLinePush_77", 0));
        assertTrue(click.isFinishing());
    }

    @Test
    public void aPushWithoutALinkOpensTheApp() {
        Host.start(MipushTestActivity.class, new Intent().putExtra("body", body("")));
        Host.run(100);
        // An empty url must not reach the web screen; the next started screen is the welcome
        // activity.
        assertEquals(WelcomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMeizuMessageBecomesANotificationThatOpensTheClickActivity() {
        // setPackage keeps the broadcast inside this app, so it reaches only the app's own
        // receiver for this action.
        Host.app().sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE")
                .setPackage(Host.app().getPackageName()).putExtra("body", body("")));
        Host.run(100);
        NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        // The content PendingIntent is unwrapped through its shadow to the Intent it was built
        // from, which must target the click activity.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MipushTestActivity.class.getName(), open.getComponent().getClassName());
    }
}
