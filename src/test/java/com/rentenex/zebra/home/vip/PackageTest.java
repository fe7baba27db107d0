/*
 * These Robolectric tests cover the VIP and diamond package screens and the free schemes list, run
 * against the stub server. openFromTheWeb starts the web page, calls a method on its "client"
 * JavaScript interface, skips the intents for the web page itself and starts the package activity
 * that was asked for. It then waits for that screen's scheme list and price. Tests buy through
 * dialogs, page the list with the refresh layout's load-more and check the screen alongside the
 * stub account's coins, coin log and vips.
 */
package com.rentenex.zebra.home.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.home.activity.DiamondActivity;
import com.rentenex.zebra.home.activity.FreeSchemeActivity;
import com.rentenex.zebra.home.activity.VIPActivity;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP and diamond package screens, reached from the web pages' bridge, and the free schemes list. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    private StubServer server;
    /**
     * Set only by login; tests without login run as a guest and leave it null.
     */
    private Backend.Account user;
    /**
     * The screen under test, set by openFromTheWeb or started directly for the free schemes list.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Creates a stub account with the given coin balance and logs it in.
     */
    private void login(int coins) {
        user = server.backend.newAccount("13800000001");
        user.coins = coins;
        Host.logIn(user);
    }

    /** A web page calls the bridge's appVip or appDiamond; the package screen it starts loads. */
    private void openFromTheWeb(String bridge) throws Exception {
        Intent intent = new Intent(Host.app(), WebViewActivity.class).putExtra("URL", APIParams.ZEBRA_INFOMATION_VIP_ACTIVE_URL)
                .putExtra("Title", "").putExtra("RightText", "");
        WebViewActivity page = Host.start(WebViewActivity.class, intent);
        // Robolectric's WebView shadow keeps interfaces added with addJavascriptInterface by name.
        // Calling the no-argument method on "client" acts like the page's script calling the
        // bridge.
        Object client = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getJavascriptInterface("client");
        java.lang.reflect.Method method = client.getClass().getMethod(bridge);
        // getMethod finds only public methods, but the interface object's class may not be public.
        // setAccessible lets the call go through from this package.
        method.setAccessible(true);
        method.invoke(client);
        Intent next;
        while ((next = Host.nextStarted()).getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            // the page's own start
        }
        // The package activity is started with the same intent, so any extras the bridge put on it
        // reach the screen.
        screen = Host.start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        // The check waits first for the adapter type and then for the price text, so both the
        // scheme list and the package data have arrived.
        Host.waitFor("the schemes", () -> list().getAdapter() instanceof BaseQuickAdapter);
        Host.waitFor("the price", () -> text(R.id.vip_price_tv).startsWith("仅售"));
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerview);
    }

    private int rows() {
        // This counts the adapter's data, not laid-out children, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void loadMore(int expected) {
        ((SmoothRefreshLayout) screen.findViewById(R.id.swipe_container)).autoLoadMore();
        Host.waitFor(expected + " rows", () -> list().getAdapter() instanceof BaseQuickAdapter && rows() == expected);
    }

    /** Taps the buy button and the latest dialog's positive button, as many times as dialogs follow. */
    private void buy() {
        screen.findViewById(R.id.buy_package_tv).performClick();
        sure();
    }

    private AlertDialog sure() {
        // The latest dialog's positive button is pressed and queued work runs for 300 ms. The
        // dialog is returned so tests can read its message.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(300);
        return dialog;
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * As a guest, the VIP screen shows a price of 580 coins, ten schemes and zero views left. The
     * first page holds five schemes with 9002 first, one load-more reaches seven, and a further
     * load-more leaves seven.
     */
    @Test
    public void theVipScreenShowsThePackageAndPagesItsSchemes() throws Exception {
        openFromTheWeb("appVip");
        assertTrue(screen instanceof VIPActivity);
        assertEquals("仅售580币", text(R.id.vip_price_tv));
        assertEquals("10", text(R.id.vip_count_tv));
        assertEquals("套餐内方案不中退返，最高返还10场", text(R.id.return_vip_count_tv));
        assertEquals("套餐查看次数剩余:0次", text(R.id.vip_introduce));
        assertEquals(5, rows());
        assertEquals("9002", ((MultipleItem) ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().get(0)).getRecommendData().getId());
        loadMore(7);
        ((SmoothRefreshLayout) screen.findViewById(R.id.swipe_container)).autoLoadMore();
        Host.run(500);
        assertEquals(7, rows());
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    /**
     * Buying with 600 coins at a price of 580 leaves 20. The view count becomes 10 with two gift
     * views, and the newest coin-log entry is -580.
     */
    @Test
    public void enoughCoinsBuyTheVipPackage() throws Exception {
        login(600);
        openFromTheWeb("appVip");
        buy();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.coins);
        Host.waitFor("the new counts", () -> text(R.id.vip_introduce).equals("套餐查看次数剩余:10次"));
        assertEquals("赠送查看次数剩余2次", text(R.id.vip_present_detail));
        assertEquals("-580", user.coinLog.get(user.coinLog.size() - 1).get("coin_log").getAsString());
    }

    /**
     * With 100 coins against a price of 1280, the spend confirmation is followed by a
     * direct-payment dialog. Accepting it opens RechargeActivity, leaving the coins at 100 and no
     * vip added.
     */
    @Test
    public void tooFewCoinsOfferRecharge() throws Exception {
        login(100);
        openFromTheWeb("appDiamond");
        assertTrue(screen instanceof DiamondActivity);
        screen.findViewById(R.id.buy_package_tv).performClick();
        assertEquals("是否花费1280斑马币购买本套餐", message(sure()));
        assertEquals("斑马币不足，是否直接支付购买本套餐？", message(sure()));
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(100, user.coins);
        assertTrue(user.vips.isEmpty());
    }

    /**
     * Buying with 1300 coins at a price of 1280 leaves 20. The diamond package gives 20 views and
     * no gift line.
     */
    @Test
    public void enoughCoinsBuyTheDiamondPackage() throws Exception {
        login(1300);
        openFromTheWeb("appDiamond");
        assertEquals("仅售1280币", text(R.id.vip_price_tv));
        assertEquals(5, rows());
        buy();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.coins);
        Host.waitFor("the new counts", () -> text(R.id.vip_introduce).equals("套餐查看次数剩余:20次"));
        assertEquals(View.GONE, screen.findViewById(R.id.vip_present_detail).getVisibility());
    }

    /**
     * Buying as a guest leads to the login screen and never asks /api/vip/buy.
     */
    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        openFromTheWeb("appVip");
        buy();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(0, server.requests.stream().filter(path -> path.equals("/api/vip/buy")).count());
    }

    /**
     * Five schemes are marked as bought. The diamon_cb switch lists them three per page, load-more
     * brings the total to four, and the first row's is_buy is 1.
     */
    @Test
    public void myBoughtSchemesPageByThree() throws Exception {
        login(0);
        user.schemesBought.add("9001");
        user.schemesBought.add("9002");
        user.schemesBought.add("9003");
        user.schemesBought.add("9005");
        user.schemesBought.add("9008");
        openFromTheWeb("appVip");
        screen.findViewById(R.id.diamon_cb).performClick();
        Host.waitFor("the bought schemes", () -> list().getAdapter() instanceof BaseQuickAdapter && rows() == 3);
        loadMore(4);
        assertEquals(1, ((MultipleItem) ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().get(0)).getRecommendData().getIs_buy());
    }

    /**
     * With nothing bought, the empty picture shows and the list is hidden.
     */
    @Test
    public void nothingBoughtShowsTheEmptyPicture() throws Exception {
        login(0);
        openFromTheWeb("appDiamond");
        screen.findViewById(R.id.diamon_cb).performClick();
        Host.waitFor("the empty picture", () -> screen.findViewById(R.id.bg_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
    }

    /**
     * The refund link opens a popup, and its close view dismisses it.
     */
    @Test
    public void theRefundPopupOpensAndCloses() throws Exception {
        openFromTheWeb("appVip");
        screen.findViewById(R.id.vip_tuifan).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theFreeSchemesListShowsOnlyFreeSchemes() {
        // The free schemes screen is started directly, without the web bridge. Every one of its
        // three rows costs 0 coins.
        screen = Host.start(FreeSchemeActivity.class, new Intent());
        Host.waitFor("the free schemes", () -> rows() == 3);
        for (Object item : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) {
            assertEquals(0, ((MultipleItem) item).getRecommendData().getCoin());
        }
    }
}
