/*
 * Each test takes a fresh stub server from Host and starts MainActivity through start() with an
 * empty or push-carrying intent. It then acts on views looked up by id, or posts bus events, and
 * reads the outcome back from the pager, the tab layout, the recorded request paths, shared
 * preferences, a toast or the next intent the app started. Log-ins and seeded data go into the
 * server's backend before the activity starts, so the screen's first loads already see them.
 */
package com.rentenex.zebra.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen: its five tabs, the coupon badge, the events it handles, back and push_url. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Fresh for each test; its requests list holds the API paths the app has asked for, and its
     * backend builds accounts and seeded data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Starts MainActivity with the given intent and then runs Host for 500, so the opening tab's
     * first requests have been made before a test reads anything.
     */
    private MainActivity start(Intent intent) {
        MainActivity main = Host.start(MainActivity.class, intent);
        Host.run(500);
        return main;
    }

    @Test
    public void opensOnTheRecommendTabAndCountsEachTabChosen() {
        MainActivity main = start(new Intent());
        ViewPager pager = main.findViewById(R.id.vp_2);
        ViewGroup tabs = main.findViewById(R.id.tl_2);
        // With no tap at all the pager sits on index 2, the middle of the five tabs.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, tabs.getChildCount());
        // Either path shows the opening tab has loaded, while the news list's path must still be
        // missing because that tab has not been shown yet.
        assertTrue(server.requests.contains("/api/recommend/list") || server.requests.contains("/api/sport-type"));
        assertFalse("the news tab loads when first shown", server.requests.contains("/api/information/list"));

        // Choosing tab 0 moves the pager there, adds one to the pv_46 counter in sp_pv (0 to 1),
        // and makes the news tab ask for /api/position.
        tabs.getChildAt(0).performClick();
        Host.run(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, Host.app().getSharedPreferences("sp_pv", Context.MODE_PRIVATE).getInt("pv_46", 0));
        assertTrue("the news tab loaded when shown", server.requests.contains("/api/position"));
    }

    @Test
    public void anUnnoticedCouponMarksTheMineTab() {
        // A single coupon with noticed false is what lights the message view of tab index 4.
        Backend.Account account = server.backend.newAccount("13800000001");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("noticed", false);
        account.coupons.add(coupon);
        // No unread messages: their dot would race the badge.
        server.backend.seed("news").add("notices", new JsonArray());
        Host.logIn(account);
        MainActivity main = start(new Intent());
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        // The badge is set only after the account's data comes back, so the test polls rather than
        // asserting at once.
        Host.waitFor("the coupon badge", () -> tabs.getMsgView(4).getVisibility() == View.VISIBLE);
        assertEquals("优惠券", tabs.getMsgView(4).getText().toString());
    }

    @Test
    public void eventsSwitchTabsAndTheMineBadge() {
        // A fresh account has unread messages, so the same message view at index 4 shows their dot
        // before any event is posted.
        Host.logIn(server.backend.newAccount("13800000001"));
        MainActivity main = start(new Intent());
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        Host.waitFor("the unread messages' dot", () -> tabs.getMsgView(4).getVisibility() == View.VISIBLE);
        // Each assertion follows its post without running Host, so each handler must have run by
        // the time post returns: 1001 moves the pager to 0, 1005 to 4, 5 shows the index-4 dot and
        // 9 hides it.
        EventBus.getDefault().post(new MessageEvent(9));
        ViewPager pager = main.findViewById(R.id.vp_2);
        EventBus.getDefault().post(new MessageEvent(1001));
        assertEquals(0, pager.getCurrentItem());
        EventBus.getDefault().post(new MessageEvent(1005));
        assertEquals(4, pager.getCurrentItem());
        EventBus.getDefault().post(new MessageEvent(5));
        assertEquals(View.VISIBLE, tabs.getMsgView(4).getVisibility());
        EventBus.getDefault().post(new MessageEvent(9));
        assertEquals(View.GONE, tabs.getMsgView(4).getVisibility());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = start(new Intent());
        // The first press only shows the exit toast and keeps the activity; a second press
        // straight after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushedPageOpensInTheWebScreen() {
        // A push_url extra on the start intent makes main open WebViewActivity with that address
        // as URL and isPush set to true.
        start(new Intent().putExtra("push_url", server.url() + "/Activity/new-season.html"));
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/Activity/new-season.html", web.getStringExtra("URL"));
        assertTrue(web.getBooleanExtra("isPush", false));
    }
}
