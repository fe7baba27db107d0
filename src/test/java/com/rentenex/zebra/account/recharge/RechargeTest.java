/*
 * Drives RechargeActivity through Robolectric against the StubServer's backend, where each test
 * first creates and logs in an account with a coin balance and, where needed, coupons. open starts
 * the screen and waits for the amount grid's adapter. pick and cell then work on the amount and
 * package grids, and pay on the pay sheet found by its tag. Orders the screen places are read back
 * with RechargeApi.orders, and RechargeApi.pay settles one so balance, points, coupons and
 * packages can be checked. login must come before coupon, which writes into the user's list, and
 * both before open so the screen loads them.
 */
package com.rentenex.zebra.account.recharge;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.RechargeApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge screen against the stand-in server: options, coupons, substitute recharge, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private StubServer server;
    /**
     * The logged-in account; coupon adds to it and the assertions read its balances after a
     * payment.
     */
    private Backend.Account user;
    /**
     * Replaced on every open, so the helpers act on the latest screen.
     */
    private RechargeActivity recharge;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    private void login(String phone, int coins) {
        // The coin balance is set before logging in so the screen's first load shows it.
        user = server.backend.newAccount(phone);
        user.coins = coins;
        Host.logIn(user);
    }

    /**
     * Adds a coupon worth off yuan on amounts of at least min, in the JSON shape the backend
     * returns; off 5 with min 30 takes a 68 yuan amount to 63.
     */
    private void coupon(String id, int off, int min, String name) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_pool_id", id);
        coupon.addProperty("price", off);
        coupon.addProperty("min", min);
        coupon.addProperty("sub_name", name);
        coupon.addProperty("unit", "元");
        coupon.addProperty("noticed", true);
        user.coupons.add(coupon);
    }

    private void open() {
        recharge = Host.start(RechargeActivity.class, new Intent());
        // The grid gets its adapter once the options arrive; the extra 100 ms lets the rest of the
        // first load settle.
        Host.waitFor("the amounts", () -> grid(R.id.recharge_gv).getAdapter() != null);
        Host.run(100);
    }

    private RecyclerView grid(int id) {
        return recharge.findViewById(id);
    }

    private View cell(int grid, int position) {
        // A RecyclerView binds view holders only during layout, so the grid is measured and laid
        // out at 1080 by 1920 first; without it findViewHolderForAdapterPosition returns null and
        // itemView throws.
        grid(grid).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid(grid).layout(0, 0, 1080, 1920);
        return grid(grid).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) recharge.findViewById(id)).getText().toString();
    }

    private void pick(int position) {
        // Selects through the cell's coin_ll view; 300 ms lets the coupon and price text update.
        cell(R.id.recharge_gv, position).findViewById(R.id.coin_ll).performClick();
        Host.run(300);
    }

    /** Pays, the agreement ticked as it starts: the pay sheet places the order and shows its sum. */
    private DialogFragment pay() {
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.run(300);
        // The wait ends once the sheet's amount text is filled, which is after the order exists.
        DialogFragment sheet = (DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("payDetailFragment");
        Host.waitFor("the order", () -> !((TextView) sheet.getDialog().findViewById(R.id.pay_amount_tv)).getText().toString().isEmpty());
        return sheet;
    }

    private JsonObject lastOrder() {
        JsonArray orders = RechargeApi.orders(server.backend);
        // The newest order is the last in the array; callers use this only after an order was
        // placed.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void showsTheBalanceTheAmountsAndThePackages() {
        login("13800000001", 500);
        open();
        assertEquals("500", text(R.id.account_tv));
        // Six preset amounts for an ordinary account; 13900000099 gets a seventh, custom, cell.
        assertEquals(6, grid(R.id.recharge_gv).getAdapter().getItemCount());
        assertEquals(2, grid(R.id.recharge_package_gv).getAdapter().getItemCount());
        // The substitute-recharge checkbox is hidden for this account, unlike for 13900000099 in
        // later tests.
        assertEquals(View.GONE, recharge.findViewById(R.id.recharge_cb).getVisibility());
        assertEquals("首充6元立赠60斑马币", text(R.id.first_recharge_detail_tv));
        assertEquals("68元", ((TextView) cell(R.id.recharge_gv, 2).findViewById(R.id.amout_tv)).getText().toString());
    }

    @Test
    public void theBestCouponIsPreselectedAndTheWechatPaymentEndsUnpaid() {
        login("13800000001", 0);
        coupon("c1", 5, 30, "满30减5");
        coupon("c2", 20, 100, "满100减20");
        open();
        pick(2);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.coupon_rl).getVisibility());
        // Both coupons are counted, but only c1 applies: 68 yuan clears its minimum of 30 and not
        // c2's 100, so c1 is preselected and the price drops to 63.
        assertEquals("优惠券2张", text(R.id.coupon_count_tv));
        assertEquals("当前已选择满30减5元优惠券", text(R.id.coupon_useable_tv));
        assertEquals("立即支付63元", text(R.id.recharge_pay_tv));

        DialogFragment sheet = pay();
        assertEquals("63元", ((TextView) sheet.getDialog().findViewById(R.id.pay_amount_tv)).getText().toString());
        // The order carries the selected coupon's pool id.
        assertEquals("c1", lastOrder().get("coupon_pool_id").getAsString());
        sheet.getDialog().findViewById(R.id.pay_confirm_tv).performClick();
        Host.run(100);
        // No WeChat client is installed, so confirming ends in this toast and the order stays
        // unpaid.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(lastOrder().get("paid").getAsBoolean());
        assertEquals(0, user.coins);

        // Only the billing host pays; here the test does, and the balance shows it.
        assertTrue(RechargeApi.pay(server.backend, lastOrder().get("order_id").getAsString()));
        // Ten coins are credited per yuan of the amount, 68 giving 680, and c1 is used up, leaving
        // one coupon.
        assertEquals(680, user.coins);
        assertEquals(200, user.points);
        assertEquals(1, user.coupons.size());
        // A fresh screen reloads the balance from the backend.
        open();
        assertEquals("680", text(R.id.account_tv));
    }

    @Test
    public void withoutACouponOrTheAgreementNothingIsOrdered() {
        login("13800000001", 0);
        open();
        // Nothing is selected at first, so the pay button is not clickable.
        assertFalse(recharge.findViewById(R.id.recharge_pay_tv).isClickable());
        pick(0);
        assertTrue(recharge.findViewById(R.id.recharge_pay_tv).isClickable());
        // Without coupons the line reports none usable and the button shows no price.
        assertEquals("当前可使用0张", text(R.id.coupon_useable_tv));
        assertEquals("立即支付", text(R.id.recharge_pay_tv));
        // The agreement starts ticked, so this click unticks it.
        recharge.findViewById(R.id.recharge_contract_cb).performClick();
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.run(300);
        assertEquals("请先阅读充值协议", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any order: no sheet and nothing on the backend.
        assertNull(recharge.getSupportFragmentManager().findFragmentByTag("payDetailFragment"));
        assertEquals(0, RechargeApi.orders(server.backend).size());
    }

    @Test
    public void theCouponChooserPageSetsOrClearsTheCoupon() throws Exception {
        login("13800000001", 0);
        coupon("c1", 5, 30, "满30减5");
        coupon("c2", 20, 100, "满100减20");
        open();
        pick(3);
        recharge.findViewById(R.id.coupon_rl).performClick();
        // The chooser is started for a result, so its intent is taken from the expected results.
        Intent chooser = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(server.url() + "/active3/choose_coupon.html?type=rmb&event_id=4&bmapp=1", chooser.getStringExtra("URL"));

        // Choosing c2 with the coin value 108 sets the price shown, and the next order carries c2.
        chooseOnThePage(chooser, "c2", "108", "满100减20");
        assertEquals("当前已选择满100减20优惠券", text(R.id.coupon_useable_tv));
        assertEquals("立即支付108元", text(R.id.recharge_pay_tv));
        assertEquals("108元", ((TextView) pay().getDialog().findViewById(R.id.pay_amount_tv)).getText().toString());
        assertEquals("c2", lastOrder().get("coupon_pool_id").getAsString());

        // Empty id, coin and name clear the choice: the price loses its amount and the coupon row
        // hides.
        chooseOnThePage(chooser, "", "", "");
        assertEquals("立即支付", text(R.id.recharge_pay_tv));
        assertEquals(View.GONE, recharge.findViewById(R.id.coupon_rl).getVisibility());
    }

    /** The chooser page calls the bridge's useCoupon; its result goes back to the recharge screen. */
    private void chooseOnThePage(Intent chooser, String id, String coin, String name) throws Exception {
        WebViewActivity page = Host.start(WebViewActivity.class, chooser);
        // Fetches the JavaScript interface registered as client from the WebView shadow, to call
        // it by reflection as the page's script would.
        Object client = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getJavascriptInterface("client");
        java.lang.reflect.Method useCoupon = client.getClass().getMethod("useCoupon", String.class, String.class, String.class);
        // setAccessible lets invoke reach the method even when its class is not public.
        useCoupon.setAccessible(true);
        useCoupon.invoke(client, id, coin, name);
        assertTrue(page.isFinishing());
        // Hands the page's result code and intent to the recharge screen, as the system does when
        // a page started for a result finishes.
        shadowOf(recharge).receiveResult(chooser, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void aWhitelistedUserEntersACustomAmountCappedAt20000() {
        login("13900000099", 0);
        open();
        // 13900000099 gets the extra custom cell at position 6.
        assertEquals(7, grid(R.id.recharge_gv).getAdapter().getItemCount());
        // A package picked first doesn't stand in for the empty amount.
        recharge.findViewById(R.id.recharge_package_cb).performClick();
        cell(R.id.recharge_package_gv, 0).findViewById(R.id.coin_ll).performClick();
        // Tapping custom_ll shows the cell's input row, custom_coin_ll.
        cell(R.id.recharge_gv, 6).findViewById(R.id.custom_ll).performClick();
        Host.run(100);
        EditText input = cell(R.id.recharge_gv, 6).findViewById(R.id.custom_coin_et);
        assertEquals(View.VISIBLE, cell(R.id.recharge_gv, 6).findViewById(R.id.custom_coin_ll).getVisibility());
        // Paying with the input still empty is refused with the 1 to 20000 yuan range, and no
        // order is placed.
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.waitFor("the refusal", () -> "请输入1到20000元的金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, RechargeApi.orders(server.backend).size());
        // 35000 is over the cap; the field rewrites itself to 20000 and the screen's coin value
        // follows.
        input.setText("35000");
        assertEquals("20000", input.getText().toString());
        assertEquals("20000", recharge.getmCoin_value());
        pay();
        assertEquals(20000, lastOrder().get("amount").getAsInt());
        // At ten coins per yuan the 20000 yuan order carries 200000 coins.
        assertEquals(200000, lastOrder().get("coin").getAsInt());
    }

    @Test
    public void rechargeForAnotherUserNeedsAKnownId() {
        Backend.Account friend = server.backend.newAccount("13800000002");
        login("13900000099", 0);
        open();
        // Ticking recharge_cb shows the field for the other user's id.
        recharge.findViewById(R.id.recharge_cb).performClick();
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.recharge_id_input_ll).getVisibility());
        pick(1);
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.run(100);
        // Paying before any id is looked up is refused.
        assertEquals("充值的用户ID不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.recharge_et)).setText("99999");
        recharge.findViewById(R.id.recharge_confirm_tv).performClick();
        Host.waitFor("the unknown user", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown id shows no user details.
        assertEquals(View.GONE, recharge.findViewById(R.id.recharge_userinfo_ll).getVisibility());

        ((EditText) recharge.findViewById(R.id.recharge_et)).setText("" + friend.id);
        recharge.findViewById(R.id.recharge_confirm_tv).performClick();
        Host.waitFor("the user", () -> recharge.findViewById(R.id.recharge_userinfo_ll).getVisibility() == View.VISIBLE);
        // A known id shows its id and nickname, and that user becomes the payee.
        assertTrue(text(R.id.userinfo_tv).startsWith("用户ID:" + friend.id + " 用户昵称:" + friend.nickname));
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.waitFor("the order", () -> RechargeApi.orders(server.backend).size() == 1);
        RechargeApi.pay(server.backend, lastOrder().get("order_id").getAsString());
        // The friend is credited, and the payer's own balance stays at zero.
        assertEquals(300, friend.coins);
        assertEquals(0, user.coins);

        // An unknown id looked up after a known one no longer leaves the known user as the payee.
        ShadowToast.reset();
        ((EditText) recharge.findViewById(R.id.recharge_et)).setText("99999");
        recharge.findViewById(R.id.recharge_confirm_tv).performClick();
        Host.waitFor("the unknown user", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.run(100);
        assertEquals("充值的用户ID不能为空", ShadowToast.getTextOfLatestToast());
        // The refused attempt adds nothing to the one order already placed.
        assertEquals(1, RechargeApi.orders(server.backend).size());
    }

    @Test
    public void aPackageIsPaidForWithMoneyFromTheFoldingPanel() {
        login("13800000001", 0);
        open();
        View panel = recharge.findViewById(R.id.recharge_package_ll);
        // The package checkbox unfolds the package panel.
        recharge.findViewById(R.id.recharge_package_cb).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        cell(R.id.recharge_package_gv, 0).findViewById(R.id.coin_ll).performClick();
        Host.run(300);
        // The first package sets the screen's map id to 998, and its pay sheet shows 58 yuan.
        assertEquals("998", recharge.getmCoin_map_id());
        assertEquals("58元", ((TextView) pay().getDialog().findViewById(R.id.pay_amount_tv)).getText().toString());
        RechargeApi.pay(server.backend, lastOrder().get("order_id").getAsString());
        // Settling the order leaves vip_count at 10 under key 1 of the user's vips.
        assertEquals(10, user.vips.get("1").get("vip_count").getAsInt());

        recharge.findViewById(R.id.recharge_package_cb).performClick();
        // 500 ms lets the panel fold before its visibility is read.
        Host.run(500);
        assertEquals(View.GONE, panel.getVisibility());
        // Having recharged, the user is no longer offered the first-recharge gift.
        open();
        // The first-recharge line and award row hide once the account has a paid order.
        assertEquals(View.GONE, recharge.findViewById(R.id.is_first_recharge_ll).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.recharge_award_rl).getVisibility());
    }

    @Test
    public void theRulesTheAgreementTheCoinsFlowAndBack() {
        login("13800000001", 0);
        open();
        recharge.findViewById(R.id.recharge_award_tv).performClick();
        // The rules popup is the latest the app showed; tapping its content closes it.
        android.widget.PopupWindow rules = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        rules.getContentView().findViewById(R.id.pop_recharge_rule).performClick();
        assertFalse(rules.isShowing());

        recharge.findViewById(R.id.recharge_contract_tv).performClick();
        // Agreement and coin-flow pages open on the address server.url returns, with bmapp=1
        // appended.
        assertEquals(server.url() + "/Agreement/purchase.html?bmapp=1", Host.nextStarted().getStringExtra("URL"));
        recharge.findViewById(R.id.right_tv).performClick();
        assertEquals(server.url() + "/Mine/coin-flow.html?bmapp=1", Host.nextStarted().getStringExtra("URL"));

        // Back is sent straight to onKeyDown and finishes the screen.
        recharge.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(recharge.isFinishing());
    }
}
