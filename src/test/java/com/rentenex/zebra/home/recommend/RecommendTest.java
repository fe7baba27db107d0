/*
 * Drives the recommend tab of MainActivity under Robolectric, with the app talking to the server
 * that setUp takes from Host.server(). Tests edit that server's seeded JSON before open() and read
 * its request log afterwards. open() starts MainActivity, finds the RecommendFragment's view and
 * waits until every block of the page is filled, so assertions start from a loaded page. Taps go
 * through tap(), which runs the app for 600 ms so requests can be answered. The static helpers
 * rows, expectRows and webPage are also used by SchemeSquareTest.
 */
package com.rentenex.zebra.home.recommend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.adapter.MultipleItem;
import com.rentenex.zebra.home.fragment.recommend.RecommendFragment;
import com.rentenex.zebra.home.fragment.recommend.RecommendNew.RecommendNewFragment;
import com.rentenex.zebra.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommend tab, the page MainActivity opens on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Taken fresh in setUp; tests change server.backend seeds before open() so the app's first
     * requests already see the edits, and read server.requests afterwards.
     */
    private StubServer server;
    /**
     * Set by open(); tests that call main.finish() and then open() again work on the new activity
     * from then on.
     */
    private MainActivity main;
    /**
     * Root view of the RecommendFragment, set by open(); every view lookup in the tests needs
     * open() to have run first.
     */
    private View tab;

    /**
     * Runs before each test body, so seed edits made inside a test still come before the app's
     * first request.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** Starts the app's main screen and waits for the tab's scheme list. */
    private void open() {
        main = Host.start(MainActivity.class, new Intent());
        // Scans every fragment of the activity; if several are RecommendFragments the last one
        // wins, and if none is found tab stays null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFragment) {
                tab = fragment.getView();
            }
        }
        // Waits until the page is complete: the list has rows, the first tile has its title, the
        // specialist grid has an adapter, the plan card or the VIP banner shows
        // (planCardCanBeJustItsBanner hides the card), the floating badge shows and the ticker has
        // items.
        Host.waitFor("the page's blocks", () -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0
                && ((TextView) tab.findViewById(R.id.tv_four_area_1)).getText().length() > 0
                && ((RecyclerView) tab.findViewById(R.id.recommend_senior_specilist_grid)).getAdapter() != null
                && (shown(R.id.plan_ll) || shown(R.id.vip_banner)) && shown(R.id.pop_active_rl)
                && ((ViewGroup) tab.findViewById(R.id.boradcast_flipper)).getChildCount() > 0);
    }

    /**
     * Expects the id to exist under tab; findViewById returns null otherwise and getVisibility
     * throws.
     */
    private boolean shown(int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.square_rv);
    }

    /** The list as shown: scheme ids, headers as "#title". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            MultipleItem row = (MultipleItem) item;
            // Item type 1 is read as a scheme row and gives its id; any other type is read as a
            // competition header and written with a leading "#", so a page reads like "906",
            // "908", …, "#历史战绩", "801". An adapter that is not a BaseQuickAdapter throws
            // ClassCastException.
            rows.add(row.getItemType() == 1 ? row.getRecommendData().getId() : "#" + row.getCompetitionHeaderBean().getTitle());
        }
        return rows;
    }

    /** Lets the app run until the list starts with these rows. */
    static void expectRows(RecyclerView list, String... rows) {
        List<String> expected = Arrays.asList(rows);
        // Polls up to 200 times with 50 ms of app time each and compares only the first
        // rows.length rows; Math.min keeps subList in range while the list is still shorter, e.g.
        // 3 shown against 11 expected compares 3 rows and keeps waiting. Rows after the prefix are
        // never checked.
        for (int i = 0; i < 200 && !rows(list).subList(0, Math.min(rows.length, rows(list).size())).equals(expected); i++) {
            Host.run(50);
        }
        // Asserted once after the loop, so a timeout reports the expected prefix next to the one
        // actually shown.
        assertEquals(expected, rows(list).subList(0, Math.min(rows.length, rows(list).size())));
    }

    /** Taps a view and lets the app and the server answer. */
    private void tap(int id) {
        tab.findViewById(id).performClick();
        // performClick runs the listener at once; the 600 ms let the app's requests and their
        // answers go through before the caller asserts.
        Host.run(600);
    }

    /** The URL of the web page the app opened last. */
    static String webPage() {
        // Fails unless the next activity the app started is WebViewActivity, and returns the page
        // address from its "URL" extra.
        Intent intent = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("URL");
    }

    private String login() {
        // The same phone number is looked up again with byPhone in
        // aUserGetsTheUpgradePopupOnceThenTheActivityPopupOnce, so both must match.
        Backend.Account account = server.backend.newAccount("13800000001");
        return Host.logIn(account);
    }

    private View bound(RecyclerView list, int position) {
        // A RecyclerView only creates view holders once measured and laid out; 1080 by 4000 px is
        // enough for the rows the tests bind. A position that does not fit gives a null holder and
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void schemeListLoadsMoreUntilTheLastPageAndOpensSchemesAndSpecialists() {
        open();
        // The first page: eight newest schemes, the header, then two settled schemes, 11 rows in
        // all.
        expectRows(list(), "906", "908", "902", "901", "904", "903", "905", "907", "#历史战绩", "801", "805");

        ((me.dkzwm.widget.srl.SmoothRefreshLayout) tab.findViewById(R.id.swipe_container)).autoLoadMore();
        // The second load-more brings the list to 17 rows, the last being "804".
        Host.waitFor("the second page", () -> rows(list()).size() == 17);
        assertEquals("804", rows(list()).get(16));
        ((me.dkzwm.widget.srl.SmoothRefreshLayout) tab.findViewById(R.id.swipe_container)).autoLoadMore();
        // The third load-more is counted through the request log: the first page, the second and
        // this one make 3 calls to "/api/recommend/list". The extra 200 ms let its answer apply,
        // and the size staying at 17 shows that page added nothing.
        Host.waitFor("the third page's answer", () -> server.requests.stream().filter("/api/recommend/list"::equals).count() == 3);
        Host.run(200);
        assertEquals(17, rows(list()).size());

        View row = bound(list(), 0);
        // Tapping the row opens the scheme page and also records id 906 as true in the
        // "sp_scheme_id" preferences; the icon opens the specialist page for id 302 instead.
        row.findViewById(R.id.rootview).performClick();
        assertTrue(webPage().endsWith("/scheme.html?id=906&sport_type=1&bmapp=1"));
        assertTrue(Host.app().getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).getBoolean("906", false));
        row.findViewById(R.id.icon_img).performClick();
        assertTrue(webPage().endsWith("/specialist/index.html?id=302&sport_type=1&bmapp=1&type=1"));
    }

    @Test
    public void sortsToggleTheirOrder() {
        open();
        // Each sort tapped twice gives a different lead, and tapping sort_default_tv brings back
        // 906 first, as on open.
        tap(R.id.sort_hit_rate_ll);
        expectRows(list(), "903", "907", "901", "905");
        tap(R.id.sort_hit_rate_ll);
        expectRows(list(), "904", "908", "902", "906");
        tap(R.id.sort_match_time_ll);
        expectRows(list(), "907", "908", "903");
        tap(R.id.sort_match_time_ll);
        expectRows(list(), "904", "902", "905");
        tap(R.id.sort_default_tv);
        expectRows(list(), "906");
    }

    @Test
    public void leagueFilterAndSportSwitch() {
        open();
        tap(R.id.sort_all_ll);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.scheme_screen_ll).getVisibility());
        RecyclerView filter = tab.findViewById(R.id.filter_gv);
        // Position 1 of the filter list holds the league grid; its cell 1 is the 日职 league.
        // Checking the cell that the adapter's getView builds is enough to apply the filter,
        // without a tap.
        GridView second = (GridView) bound(filter, 1).findViewById(R.id.filter_league_gv);
        View cell = second.getAdapter().getView(1, null, second);
        assertEquals("日职", ((TextView) cell.findViewById(R.id.item_league_tv)).getText().toString());
        ((CheckBox) cell.findViewById(R.id.item_league_tv)).setChecked(true);
        Host.run(600);
        // 日职 has only settled schemes: the empty newest group gets its placeholder header.
        expectRows(list(), "#" + main.getString(R.string.no_more_scheme_new), "#历史战绩", "806", "803");

        // Sorting by hit rate before the switch lets the basketball rows below, in default order,
        // show that the sort was reset.
        tap(R.id.sort_hit_rate_ll);
        // The sport switch resets the sort to 默认 as well.
        tab.findViewById(R.id.recommend_basketball_rb).performClick();
        Host.run(600);
        expectRows(list(), "911", "912", "#历史战绩", "811", "813", "812");
    }

    @Test
    public void sportComesPreselectedFromTheServer() {
        for (JsonElement scheme : server.backend.seed("recommend").getAsJsonArray("schemes")) {
            JsonObject object = scheme.getAsJsonObject();
            // Sets guess_status "1" on every seeded scheme whose league is below 20, before the
            // app loads; the test then expects the basketball button to be checked.
            if (object.get("league").getAsInt() < 20) {
                object.addProperty("guess_status", "1");
            }
        }
        open();
        Host.waitFor("basketball", () -> ((android.widget.RadioButton) tab.findViewById(R.id.recommend_basketball_rb)).isChecked());
        // The first refresh may already be on its way for football: a pull shows basketball's.
        ((me.dkzwm.widget.srl.SmoothRefreshLayout) tab.findViewById(R.id.swipe_container)).autoRefresh();
        expectRows(list(), "911", "912");
        // The second_rb button also ends up checked after the refresh.
        assertTrue(((android.widget.RadioButton) tab.findViewById(R.id.second_rb)).isChecked());
    }

    @Test
    public void bannerOpensItsPageOnlyWhenRecommendIsShown() {
        open();
        // The slider's first child is its pager, and the pager's first child is the first banner
        // page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.slider)).getChildAt(0);
        // commit() writes the preference synchronously, so the click that follows reads the new
        // value.
        Host.app().getSharedPreferences("sp_setting", Context.MODE_PRIVATE).edit().putBoolean("recommendIsShow", false).commit();
        pager.getChildAt(0).performClick();
        // Null shows that nothing was started while recommendIsShow was false.
        assertNull(Host.nextStarted());
        Host.app().getSharedPreferences("sp_setting", Context.MODE_PRIVATE).edit().putBoolean("recommendIsShow", true).commit();
        pager.getChildAt(0).performClick();
        assertEquals(server.url() + "/Activity/new-season.html?bmapp=1", webPage());
    }

    @Test
    public void entryTilesAndTheLoginGatedRecharge() {
        open();
        assertEquals("免费专区", ((TextView) tab.findViewById(R.id.tv_four_area_1)).getText().toString());
        tap(R.id.recomd_first_ll);
        assertEquals(server.url() + "/Free/index.html?bmapp=1", webPage());
        tap(R.id.recomd_third_ll);
        // The third tile switches MainActivity's static pager to page 3 instead of opening a page.
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        tap(R.id.ll_three_area_2);
        assertEquals(server.url() + "/Vip/index.html?bmapp=1", webPage());

        tap(R.id.recomd_fourth_ll);
        // Without a login the recharge tile asks first; the dialog's positive button leads to
        // LoginActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Handing the login intent back with result code 104 is followed by RechargeActivity.
        shadowOf(main).receiveResult(login, 104, new Intent());
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        login();
        // Once logged in, the same tile opens RechargeActivity straight away, with no dialog.
        tap(R.id.recomd_fourth_ll);
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void specialistsBlockPlanCardAndShortcuts() {
        open();
        RecyclerView specialists = tab.findViewById(R.id.recommend_senior_specilist_grid);
        assertEquals(4, specialists.getAdapter().getItemCount());
        // Four football specialists are shown; the first one's icon opens the page for specialist
        // 303.
        bound(specialists, 0).findViewById(R.id.recommend_special_icon_iv).performClick();
        assertTrue(webPage().endsWith("/specialist/index.html?id=303&bmapp=1"));
        tap(R.id.second_rb);
        Host.waitFor("basketball's specialists", () -> specialists.getAdapter().getItemCount() == 2);
        tap(R.id.specialist_more_tv);
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        // Setting the pager back to 2 before each shortcut means the following assert of 3 can
        // only pass if that tap moved it.
        MainActivity.mViewPager.setCurrentItem(2);
        tap(R.id.title_ranking_ll);
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        MainActivity.mViewPager.setCurrentItem(2);
        tap(R.id.ll_three_area_1);
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());

        // The plan card shows a hit rate of 75%; its scheme row opens scheme 905 and its buy
        // button opens the plan page.
        assertEquals("75%命中率", ((TextView) tab.findViewById(R.id.hit_rate_tv)).getText().toString());
        tap(R.id.plan_scheme_ll);
        assertTrue(webPage().endsWith("/scheme.html?id=905&sport_type=1&bmapp=1"));
        tap(R.id.plan_buy_tv);
        assertEquals(APIParams.RECOMMEND_PLAN_URL, webPage());

        tap(R.id.more_iv);
        assertEquals(APIParams.MINE_MSGCENTER_URL, webPage());
        tap(R.id.check_all_new_tv);
        assertEquals(SchemeNewActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void planCardCanBeJustItsBanner() {
        // With show_banner set to 1 the plan card stays GONE and only the VIP banner shows, which
        // opens the same plan page.
        server.backend.seed("recommend").getAsJsonObject("plan").addProperty("show_banner", 1);
        open();
        assertEquals(View.GONE, tab.findViewById(R.id.plan_ll).getVisibility());
        tap(R.id.vip_banner);
        assertEquals(APIParams.RECOMMEND_PLAN_URL, webPage());
    }

    @Test
    public void tickerItemsLeadToTheirPagesAndRechargeNeedsALogin() {
        JsonObject recharge = new JsonObject();
        recharge.addProperty("content", "充值送币");
        recharge.addProperty("url", "https://m.tipster.example/Recharge/index.html");
        // Appends a recharge item to the seeded broadcasts; the test taps ticker child 3 as that
        // item, child 0 as a specialist list page and child 1 as a switch to pager page 3.
        server.backend.seed("news").getAsJsonArray("broadcasts").add(recharge);
        open();
        ViewGroup flipper = tab.findViewById(R.id.boradcast_flipper);
        flipper.getChildAt(0).performClick();
        assertTrue(webPage().endsWith("/specialist/lists.html"));
        flipper.getChildAt(1).performClick();
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        // As with the recharge tile, a guest first gets a dialog whose positive button leads to
        // LoginActivity.
        flipper.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        login();
        flipper.getChildAt(3).performClick();
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void floatingActivityBadgeOpensAndCloses() {
        open();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.pop_active_rl).getVisibility());
        tap(R.id.pop_activity_img);
        assertEquals(server.url() + "/Activity/lottery.html?bmapp=1", webPage());
        tap(R.id.pop_active_close);
        assertEquals(View.GONE, tab.findViewById(R.id.pop_active_rl).getVisibility());
    }

    private PopupWindow popup() {
        // The most recent PopupWindow that Robolectric recorded for the application, whether or
        // not it is still showing.
        return shadowOf(Host.app()).getLatestPopupWindow();
    }

    @Test
    public void newcomerPopupSendsAGuestToLoginThenToTheMissionCentre() {
        open();
        Host.waitFor("the newcomer popup", () -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        assertEquals("新人专享红包", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        // Confirming closes the popup, stores today's date as "yyyy-MM-dd" under "LoginTime" in
        // "LastLoginTime", and starts a login whose TASK_REQUEST extra is 1000; handing it back
        // with code 104 opens the mission page.
        view.findViewById(R.id.pop_confirm_btn).performClick();
        assertFalse(popup.isShowing());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                Host.app().getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE).getString("LoginTime", ""));
        Intent login = Host.nextStarted();
        assertEquals(1000, login.getIntExtra("TASK_REQUEST", 0));
        shadowOf(main).receiveResult(login, 104, new Intent());
        assertEquals(APIParams.MINE_MISSION_URL, webPage());
        // Closed instead, the newcomer popup hands on to the open district's popup.
        main.finish();
        open();
        // The check popup() != popup waits for a new window, because the stored reference belongs
        // to the popup that was already closed.
        Host.waitFor("the newcomer popup again", () -> popup() != popup && popup().isShowing());
        popup().getContentView().findViewById(R.id.close).performClick();
        // Closing the newcomer popup leads to the district popup, whose ad_iv image opens the
        // league page with id 7.
        Host.waitFor("the district popup", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.ad_iv) != null);
        popup().getContentView().findViewById(R.id.ad_iv).performClick();
        assertEquals(server.url() + "/active3/league.html?id=7&bmapp=1", webPage());
    }

    @Test
    public void theGuideTheConfigTurnsOnIsShownOnTheNewRecommendPage() {
        JsonObject config = server.backend.seed("app").getAsJsonObject("config");
        config.addProperty("appGuideIsShow", 1);
        // appGuideIsShow 1 and a thirdArea entry turn the guide on; removing login_active from the
        // recommend seed means no home popup covers it.
        config.add("thirdArea", new com.google.gson.Gson().fromJson("{title: '专家推荐', img: '/img/third.png', link: '/x.html'}", JsonObject.class));
        // No home popup is running, so none comes over the guide.
        server.backend.seed("recommend").remove("login_active");
        android.support.v4.app.FragmentActivity page = Host.start(android.support.v4.app.FragmentActivity.class, new Intent());
        // commitNow attaches the RecommendNewFragment to a bare FragmentActivity at once, so the
        // guide can be awaited right away.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommendNewFragment()).commitNow();
        Host.waitFor("the guide", () -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.guide_page1) != null);
    }

    @Test
    public void aUserGetsTheUpgradePopupOnceThenTheActivityPopupOnce() {
        login();
        // Logging in and marking 906 as bought before open() makes the page load as that user:
        // only row 0 shows its bought badge.
        server.backend.byPhone("13800000001").schemesBought.add("906");
        open();
        assertEquals(View.VISIBLE, bound(list(), 0).findViewById(R.id.scheme_is_buy_tv).getVisibility());
        assertEquals(View.GONE, bound(list(), 1).findViewById(R.id.scheme_is_buy_tv).getVisibility());
        Host.waitFor("the upgrade popup", () -> popup() != null && popup().isShowing());
        View upgrade = popup().getContentView();
        assertNotNull(upgrade.findViewById(R.id.coupon_confirm_tv));
        upgrade.findViewById(R.id.close).performClick();
        Host.waitFor("the district popup", () -> popup().getContentView().findViewById(R.id.ad_iv) != null);
        popup().getContentView().findViewById(R.id.close).performClick();
        Backend.Account account = server.backend.byPhone("13800000001");
        // Closing the upgrade popup and then the district popup leaves the account with 20 points
        // and 2 coupons.
        Host.waitFor("the registration points", () -> account.points == 20);
        assertEquals(2, account.coupons.size());

        main.finish();
        open();
        Host.waitFor("the activity popup", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.ad_iv) != null);
        View active = popup().getContentView();
        assertNotNull(active.findViewById(R.id.ad_iv));
        active.findViewById(R.id.ad_iv).performClick();
        assertTrue(webPage().startsWith(server.url() + "/specialist/victory"));
        // The activity popup on the second open adds no further coupons or points.
        assertEquals(2, account.coupons.size());
        assertEquals(20, account.points);

        main.finish();
        // Clearing the log makes the contains check below see only the third open's requests.
        server.requests.clear();
        open();
        // Seen once: the server refuses it now and the chain goes on to the next activity popup.
        Host.waitFor("the district popup's request", () -> server.requests.contains("/api/activity/district"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        open();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the exit toast; after 2100 ms the next press counts as a
        // first press again, and only a second press right after it finishes the activity.
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        Host.run(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
