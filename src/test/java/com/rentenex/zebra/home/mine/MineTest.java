/*
 * The tests open the mine tab by tapping index 4 of the main tab bar, both as a guest and as the
 * user logIn builds. logIn has to run before open, so the tab's first load is made for that
 * account; open then keeps the MineFragment's view in page and drains the intents the start
 * caused. tap() returns the intent a click started, text() and shows() read or await a TextView,
 * and asked() counts how often a path reached the server, which pull() uses to know its refresh
 * got through. Balances, coupons, sign-in state and update data are set on the stub backend, and
 * the tests check how the header, badges, popups and dialogs follow them.
 */
package com.rentenex.zebra.home.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.CoinsDetailActivity;
import com.rentenex.zebra.account.activity.IntegralDetailActivity;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.account.activity.RechargeDetailActivity;
import com.rentenex.zebra.account.activity.SettingActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.fragment.mine.MineFragment;
import com.rentenex.zebra.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, reached from the main screen's last tab: as a guest, logged in, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StubServer server;
    private MainActivity main;
    /**
     * Root view of the MineFragment, set by open().
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    private Backend.Account logIn() {
        // The nickname 老虎 is what the header shows once the account has loaded.
        Backend.Account account = server.backend.newAccount("13712345678");
        account.nickname = "老虎";
        // A user of some days: the newcomer's gifts and popups are behind them.
        account.done.addAll(java.util.Arrays.asList("points:register", "popup", "login_active"));
        // And no district activity is on, so the recommend tab's popup chain ends there.
        server.backend.seed("web").getAsJsonArray("districts").get(0).getAsJsonObject().remove("alert_img");
        Host.logIn(account);
        return account;
    }

    /** Starts the main screen and taps its mine tab; whatever else the start opened is left aside. */
    private void open() {
        main = Host.start(MainActivity.class, new Intent());
        // Lets the start run for a while before the tab tap.
        Host.run(300);
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        Host.run(500);
        // Every fragment is checked, so page ends as the view of the last MineFragment found.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                page = fragment.getView();
            }
        }
        // Runs 50 after each drained intent, so a start that the last one led to is caught before
        // the loop ends.
        while (Host.nextStarted() != null) {
            Host.run(50);
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void shows(int id, String value) {
        Host.waitFor(value, () -> text(id).equals(value));
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent tap(int id) {
        page.findViewById(id).performClick();
        Host.run(300);
        return Host.nextStarted();
    }

    /**
     * Counts exact matches only; two reloads of /api/user/me give 2.
     */
    private int asked(String path) {
        int n = 0;
        for (String asked : server.requests) {
            n += asked.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** A pull down on the page, as a finger makes it; returns once the page asked again. */
    private void pull() {
        // The count from before the drag is kept, so the wait ends on a new request and not on an
        // earlier one.
        int before = asked("/api/user/me");
        View layout = page.findViewById(R.id.swipe_container);
        long t = SystemClock.uptimeMillis();
        // A drag from y 100 down to 1500, 1400 pixels in all, with events 50 ms apart.
        float[] ys = {100, 300, 900, 1500};
        for (int i = 0; i < ys.length; i++) {
            // The first point is the press, the last the release, and those between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, action, 100, ys[i], 0));
        }
        Host.waitFor("the refresh", () -> asked("/api/user/me") > before);
        Host.run(500);
    }

    /**
     * The name serves as both coupon_pool_id and sub_name, so two coupons with different names
     * stay apart.
     */
    private static JsonObject coupon(String name, int price, boolean noticed) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_pool_id", name);
        coupon.addProperty("price", price);
        coupon.addProperty("sub_name", name);
        coupon.addProperty("unit", "元");
        coupon.addProperty("noticed", noticed);
        return coupon;
    }

    @Test
    public void aGuestSeesGuestValuesEachGatedEntryOpensLoginAndComesBackLoggedIn() {
        open();
        assertEquals("快捷登录/注册>", text(R.id.mine_username_tv));
        assertEquals("ID:", text(R.id.mine_id_tv));
        assertEquals("0", text(R.id.integral_tv));
        assertEquals("签到", text(R.id.mine_sign_tv));
        // For a guest every one of these entries leads to LoginActivity instead of its own page.
        int[] gated = {R.id.mine_username_tv, R.id.mine_headimg_iv, R.id.mine_sign_tv, R.id.mine_coupon_tv,
                R.id.mine_mission_tv, R.id.mine_setting_iv, R.id.mine_integral_iv, R.id.mine_recharge_iv,
                R.id.mine_extract_iv, R.id.recharge_tv, R.id.mine_recharge_tv, R.id.forage_tv, R.id.exchange_tv,
                R.id.mine_invite_tv, R.id.mine_myplan_tv, R.id.mine_record_tv, R.id.mine_msgcenter_rl};
        Intent login = null;
        for (int id : gated) {
            login = tap(id);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
        // Customer service opens even for a guest, and no user data has been asked for.
        assertEquals(APIParams.MINE_CUSTOMSERVICE_URL, tap(R.id.mine_customservice_tv).getStringExtra("URL"));
        assertFalse(server.requests.contains("/api/user/me"));

        Backend.Account account = logIn();
        // The account exists only now, and the result code 104 for the last login intent makes the
        // tab reload as that user.
        shadowOf(main).receiveResult(login, 104, null);
        shows(R.id.mine_username_tv, "老虎");
        assertEquals("ID:" + account.id, text(R.id.mine_id_tv));
    }

    @Test
    public void theHeaderShowsTheUsersBalancesBadgesAndPushAlias() {
        // Balances and two noticed coupons are set before open, so the first load shows them; the
        // 5 task points and 3 messages come from the account as created.
        Backend.Account account = logIn();
        account.coins = 120;
        account.points = 35;
        account.forage = 6;
        account.invites = 3;
        account.coupons.add(coupon("满30减5", 5, true));
        account.coupons.add(coupon("满100减20", 20, true));
        open();
        shows(R.id.mine_username_tv, "老虎");
        shows(R.id.mine_id_tv, "ID:" + account.id);
        shows(R.id.invitenum_tv, "邀请人数:3");
        shows(R.id.recharge_record_tv, "120");
        shows(R.id.extract_tv, "6");
        shows(R.id.integral_tv, "35");
        shows(R.id.mine_missionpoint_iv, "5");
        shows(R.id.mine_coupon_iv, "2");
        shows(R.id.message_view, "3");
        // The account id is also stored as the push alias and as uid in the preferences files
        // named here.
        assertEquals(String.valueOf(account.id), Host.app().getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getString("alias_BMTY", ""));
        assertEquals(String.valueOf(account.id), Host.app().getSharedPreferences("sp_uid", Context.MODE_PRIVATE).getString("uid", ""));
        assertEquals(SettingActivity.class.getName(), tap(R.id.mine_headimg_iv).getComponent().getClassName());
    }

    @Test
    public void signingInGivesPointsOnceADay() {
        Backend.Account account = logIn();
        open();
        int points = account.points;
        assertEquals("签到", text(R.id.mine_sign_tv));
        // Signing in adds 10 points and turns the label to 已签到.
        tap(R.id.mine_sign_tv);
        Host.waitFor("the answer", () -> "签到成功，积分+10".equals(ShadowToast.getTextOfLatestToast()));
        shows(R.id.integral_tv, String.valueOf(points + 10));
        shows(R.id.mine_sign_tv, "已签到");

        // A second tap on the same day only answers 今日已签到, and after a refresh the points are
        // still the first sum plus 10.
        tap(R.id.mine_sign_tv);
        Host.waitFor("the answer", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        pull();
        assertEquals(String.valueOf(points + 10), text(R.id.integral_tv));
        assertEquals("已签到", text(R.id.mine_sign_tv));
    }

    @Test
    public void theTaskCentreClearsItsBadgeAndPullToRefreshShowsWhatChanged() {
        Backend.Account account = logIn();
        open();
        shows(R.id.mine_missionpoint_iv, "5");
        // The task centre opens with its title and RightText 隐藏, and opening it makes exactly one
        // red-dot request.
        Intent web = tap(R.id.mine_mission_tv);
        assertEquals(APIParams.MINE_MISSION_URL, web.getStringExtra("URL"));
        assertEquals("任务中心", web.getStringExtra("Title"));
        assertEquals("隐藏", web.getStringExtra("RightText"));
        Host.waitFor("the task centre seen", () -> asked("/api/task/red-dot") == 1);

        // 50 coins added on the server show only after the pull, proving it reloaded the page; the
        // task badge is gone by then.
        server.backend.addCoins(account, 50, "充值");
        pull();
        shows(R.id.recharge_record_tv, "50");
        assertEquals(View.GONE, page.findViewById(R.id.mine_missionpoint_iv).getVisibility());
    }

    @Test
    public void newCouponsPopUpOnceAndConfirmOpensTheCoupons() {
        Backend.Account account = logIn();
        // Coupons not yet noticed make a popup listing both, and the tab's dot shows while they
        // wait.
        account.coupons.add(coupon("满30减5", 5, false));
        account.coupons.add(coupon("满100减20", 20, false));
        open();
        Host.waitFor("the coupon popup", () -> shadowOf(Host.app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.coupon_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        assertEquals(View.VISIBLE, tabs.getMsgView(4).getVisibility());

        // Confirming closes the popup, opens the coupons page and clears the tab's dot.
        popup.getContentView().findViewById(R.id.coupon_confirm_tv).performClick();
        Host.run(100);
        assertFalse(popup.isShowing());
        assertEquals(APIParams.MINE_COUPON_URL, Host.nextStarted().getStringExtra("URL"));
        assertEquals(View.GONE, tabs.getMsgView(4).getVisibility());

        // Shown again later, the tab has nothing new to tell.
        ((ViewGroup) tabs).getChildAt(0).performClick();
        ((ViewGroup) tabs).getChildAt(4).performClick();
        Host.run(500);
        assertFalse(shadowOf(Host.app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void eachEntryOpensItsPage() {
        logIn();
        open();
        // A String entry expects WebViewActivity with that address as URL; a Class entry expects
        // that activity itself.
        Object[][] entries = {
                {R.id.mine_coupon_tv, APIParams.MINE_COUPON_URL},
                {R.id.mine_extract_iv, APIParams.MINE_EXTRACTFLOW_URL},
                {R.id.forage_tv, APIParams.MINE_FORAGE_URL},
                {R.id.exchange_tv, APIParams.MINE_INTEGRALMALL},
                {R.id.mine_invite_tv, APIParams.MINE_INVITE_URL},
                {R.id.mine_myplan_tv, APIParams.MINE_MYPLAN_URL},
                {R.id.mine_record_tv, APIParams.MINE_RECORD_URL},
                {R.id.mine_customservice_tv, APIParams.MINE_CUSTOMSERVICE_URL},
                {R.id.mine_setting_iv, SettingActivity.class},
                {R.id.mine_integral_iv, IntegralDetailActivity.class},
                {R.id.mine_recharge_iv, CoinsDetailActivity.class},
                {R.id.recharge_tv, RechargeActivity.class},
                {R.id.mine_recharge_tv, RechargeDetailActivity.class},
        };
        for (Object[] entry : entries) {
            Intent started = tap((Integer) entry[0]);
            if (entry[1] instanceof String) {
                assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(entry[1], started.getStringExtra("URL"));
            } else {
                assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theMessageCentreReadsTheUnreadMessages() {
        logIn();
        open();
        shows(R.id.message_view, "3");
        // Opening the message centre sends /api/message/click, and after a pull the badge is gone.
        assertEquals(APIParams.MINE_MSGCENTER_URL, tap(R.id.mine_msgcenter_rl).getStringExtra("URL"));
        Host.waitFor("the messages read", () -> server.requests.contains("/api/message/click"));
        pull();
        assertEquals(View.GONE, page.findViewById(R.id.message_view).getVisibility());
    }

    @Test
    public void theVersionLabelAndTheUpdateCheck() {
        // Shown as a guest: V 1.0, no update marker, and the check answers with a toast rather
        // than a dialog.
        open();
        assertEquals("V 1.0", text(R.id.mine_version));
        assertEquals(View.GONE, page.findViewById(R.id.can_update_iv).getVisibility());
        tap(R.id.check_update_rl);
        Host.waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // A versionCode of "5" on the server makes the next check open the update dialog and show
        // the update marker.
        server.backend.seed("app").getAsJsonObject("update").addProperty("versionCode", "5");
        tap(R.id.check_update_rl);
        Host.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, page.findViewById(R.id.can_update_iv).getVisibility());
        // Cancelling closes the dialog and toasts 已取消更新.
        dialog.findViewById(R.id.cancel).performClick();
        Host.run(100);
        assertFalse(dialog.isShowing());
        assertEquals("已取消更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutInTheSettingsTurnsTheTabBackToAGuest() {
        logIn();
        open();
        shows(R.id.mine_username_tv, "老虎");
        // Settings is started from the intent the tap caught; its exit button finishes it and
        // returns the tab to guest values, so the points icon leads to LoginActivity again.
        SettingActivity settings = Host.start(SettingActivity.class, tap(R.id.mine_setting_iv));
        Host.run(300);
        settings.findViewById(R.id.exit_btn).performClick();
        Host.run(500);
        assertTrue(settings.isFinishing());
        assertEquals("快捷登录/注册>", text(R.id.mine_username_tv));
        assertEquals("0", text(R.id.recharge_record_tv));
        assertEquals(LoginActivity.class.getName(), tap(R.id.mine_integral_iv).getComponent().getClassName());
    }
}
