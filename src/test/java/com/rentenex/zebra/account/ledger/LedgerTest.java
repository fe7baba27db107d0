/*
 * Drives the points, coins and recharge-record screens against the server backend. Each test
 * resets the server, logs in a fresh account, seeds entries straight into the backend, starts a
 * screen and reads the rows its RecyclerView binds. For the recharge case, orders are first placed
 * through the recharge screen's payment sheet and one is then marked paid on the backend.
 */
package com.rentenex.zebra.account.ledger;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.CoinsDetailActivity;
import com.rentenex.zebra.account.activity.IntegralDetailActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.account.activity.RechargeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.RechargeApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The points and coins ledgers and the recharge records, as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    private StubServer server;
    private Backend.Account user;

    /**
     * Host.server resets the backend, so each test starts with only this account. The login saves
     * its token where the app reads it, so it has to happen before any screen starts.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.server();
        user = server.backend.newAccount("13712345678");
        Host.logIn(user);
    }

    /**
     * Waits until the screen's reply has set an adapter, then measures and lays out the list at
     * 1080 px wide and up to 1920 px tall. Without this layout pass no view holders are bound, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Host.waitFor("the list", () -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only rows bound by the layout in list() have a holder; a row beyond the laid-out height
     * gives null here and fails with a NullPointerException.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void thePointsLedgerListsTheChangesNewestFirst() {
        // 50 is added first and then 10, so newest first puts the 10 in row 0, shown with a plus
        // sign.
        server.backend.addPoints(user, 50, "下载APP并登录");
        server.backend.addPoints(user, 10, "每日签到");
        IntegralDetailActivity screen = Host.start(IntegralDetailActivity.class, new Intent());
        assertEquals("积分流水", ((TextView) screen.findViewById(R.id.middle_tv)).getText().toString());
        RecyclerView list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("每日签到", cell(list, 0, R.id.title_tv));
        assertEquals("+10", cell(list, 0, R.id.change_tv));
        assertEquals("下载APP并登录", cell(list, 1, R.id.title_tv));
        assertTrue(cell(list, 1, R.id.addtime_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void theCoinsLedgerListsPurchasesAndRewards() {
        server.backend.addCoins(user, 100, "充值");
        // 100 in and 30 out leaves a balance of 70. Row 0 is the spend, shown as -30, and row 1 is
        // the recharge, shown as +100.
        server.backend.addCoins(user, -30, "购买VIP套餐");
        RecyclerView list = list(Host.start(CoinsDetailActivity.class, new Intent()));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("购买VIP套餐", cell(list, 0, R.id.title_tv));
        assertEquals("-30", cell(list, 0, R.id.coinlog_tv));
        assertEquals("+100", cell(list, 1, R.id.coinlog_tv));
        assertEquals(70, user.coins);
    }

    @Test
    public void emptyLedgersShowAnEmptyList() {
        assertEquals(0, list(Host.start(IntegralDetailActivity.class, new Intent())).getAdapter().getItemCount());
        assertEquals(0, list(Host.start(CoinsDetailActivity.class, new Intent())).getAdapter().getItemCount());
        assertEquals(0, list(Host.start(RechargeDetailActivity.class, new Intent())).getAdapter().getItemCount());
        // An empty reply is not treated as an error: none of the three screens raises a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Orders a recharge of the first amount on the recharge screen; the payment is left to the billing host. */
    private String order() {
        RechargeActivity recharge = Host.start(RechargeActivity.class, new Intent());
        RecyclerView amounts = recharge.findViewById(R.id.recharge_gv);
        Host.waitFor("the amounts", () -> amounts.getAdapter() != null);
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        amounts.layout(0, 0, 1080, 1920);
        // Tapping the first amount's cell selects it; the pay button then opens the payment sheet
        // under the tag payDetailFragment.
        amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coin_ll).performClick();
        Host.run(300);
        recharge.findViewById(R.id.recharge_pay_tv).performClick();
        Host.run(300);
        DialogFragment sheet = (DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("payDetailFragment");
        // The sheet's amount stays empty until the order reply fills it, so a non-empty amount
        // means the backend holds the order.
        Host.waitFor("the order", () -> !((TextView) sheet.getDialog().findViewById(R.id.pay_amount_tv)).getText().toString().isEmpty());
        JsonArray orders = RechargeApi.orders(server.backend);
        // The last entry in the backend's order list is the one just placed.
        return orders.get(orders.size() - 1).getAsJsonObject().get("order_id").getAsString();
    }

    @Test
    public void theRechargeRecordsListThePaidOrdersOnly() {
        // Two orders are placed and only the first is paid, so exactly one row should show,
        // carrying the paid order's id.
        String paid = order();
        order();
        assertTrue(RechargeApi.pay(server.backend, paid));
        RechargeDetailActivity screen = Host.start(RechargeDetailActivity.class, new Intent());
        assertEquals("充值明细", ((TextView) screen.findViewById(R.id.middle_tv)).getText().toString());
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(paid, cell(list, 0, R.id.title_tv));
        // Order 0 is the paid one, and its coin value must appear in the row as text.
        assertEquals(RechargeApi.orders(server.backend).get(0).getAsJsonObject().get("coin").getAsString(), cell(list, 0, R.id.coinlog_tv));
    }
}
