/*
 * The tests open the news tab by tapping index 0 of the main tab bar; openNewsTab keeps the
 * InformationFragment's view, waits for the first data and drains the intents the start left
 * behind. Each later nextStarted or openedUrl therefore returns only what a test's own tap
 * started. rows() turns the adapter's items into date markers and titles, row() scrolls a titled
 * row into view, and tapCategory taps one cell of the category grid. Accounts and their messages
 * are built in the stub backend and logged in before the screen starts, so the first badge load
 * already sees them.
 */
package com.rentenex.zebra.home.information;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.adapter.InfomationMultipleItem;
import com.rentenex.zebra.home.adapter.InformationListAdapter;
import com.rentenex.zebra.home.fragment.information.InformationFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The news tab: badge and message centre, categories, list, ticker, VIP entry, rows, back. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    private StubServer server;
    /**
     * Set by openNewsTab and used by the back-key test and the colour lookups.
     */
    private MainActivity main;
    /** The news tab's own view: the other tabs have views of the same ids. */
    private View news;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Must run before openNewsTab, so the screen's first load is made as this user.
     */
    private Backend.Account logIn() {
        Backend.Account account = server.backend.newAccount("13900000001");
        Host.logIn(account);
        return account;
    }

    /** Starts the app's main screen and taps the news tab, as a user would. */
    private void openNewsTab() {
        main = Host.start(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            news = fragment instanceof InformationFragment ? fragment.getView() : news;
        }
        // Waits both for the adapter to be set and for its first data, since an adapter can be
        // attached while still empty.
        Host.waitFor("the news list", () -> list().getAdapter() != null && !adapter().getData().isEmpty());
        // Each drained intent is dropped, leaving the queue empty for the test's own taps.
        while (Host.nextStarted() != null) {
            continue;
        }
    }

    private RecyclerView list() {
        return news.findViewById(R.id.informationlist_rv);
    }

    private InformationListAdapter adapter() {
        return (InformationListAdapter) list().getAdapter();
    }

    /** The rows as text: "#date" for a header, the title for an article or a scheme. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (InfomationMultipleItem item : adapter().getData()) {
            // Type 3 items are date headers, type 2 are articles, and any other type, such as the
            // type 1 at index 3 of the hot list, is read as a scheme.
            rows.add(item.getItemType() == 3 ? "#" + item.getHeaderBean().getDate()
                    : item.getItemType() == 2 ? item.getInfomationData().getTitle() : item.getRecommendData().getTitle());
        }
        return rows;
    }

    private View row(String title) {
        // Scrolled to first, since only laid-out positions have view holders.
        int position = rows().indexOf(title);
        list().scrollToPosition(position);
        Host.run(100);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapCategory(int position) {
        RecyclerView tabs = news.findViewById(R.id.grid_position);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The category tap starts a new load, which the 300 run lets begin before a test polls for
        // it.
        Host.run(300);
    }

    private String openedUrl() {
        Intent web = Host.nextStarted();
        // Null when the last tap started nothing.
        return web == null ? null : web.getStringExtra("URL");
    }

    @Test
    public void theBadgeCountsUnreadMessagesAndTheMessageCentreReadsThem() {
        Backend.Account account = logIn();
        openNewsTab();
        TextView badge = news.findViewById(R.id.message_view);
        Host.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // A fresh account has three unread messages, so the badge reads "3".
        assertEquals("3", badge.getText().toString());

        // Opening the message centre sends its address and title to the web screen and leaves
        // every message of the account marked read on the server.
        news.findViewById(R.id.more_iv).performClick();
        Host.run(300);
        Intent web = Host.nextStarted();
        assertEquals(APIParams.MINE_MSGCENTER_URL, web.getStringExtra("URL"));
        assertEquals("消息中心", web.getStringExtra("Title"));
        for (JsonObject message : account.messages) {
            assertTrue(message.get("read").getAsBoolean());
        }
        // Event 0 makes the tab ask for the count again, and with nothing unread the badge hides.
        EventBus.getDefault().post(new MessageEvent(0));
        Host.waitFor("the badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theBadgeShowsTenPlusAboveTenAndNothingForAGuest() {
        Backend.Account account = logIn();
        // Eight more unread messages on top of the default three make 11, which the badge caps as
        // "10+".
        for (int i = 0; i < 8; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", "m" + i);
            message.addProperty("read", false);
            account.messages.add(message);
        }
        openNewsTab();
        TextView badge = news.findViewById(R.id.message_view);
        Host.waitFor("the badge", () -> "10+".equals(badge.getText().toString()));

        // An empty token in sp_userInfo makes the next recount, started by event 0, treat the user
        // as a guest and hide the badge.
        Host.app().getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).edit().putString("token", "").commit();
        EventBus.getDefault().post(new MessageEvent(0));
        Host.waitFor("the badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theHotTabListsDatedArticlesAndSchemesAndLoadsTheNextPageToTheEnd() {
        openNewsTab();
        // The hot category shows the title 资讯 with no back button, and its list opens with a date
        // header.
        assertEquals("资讯", ((TextView) news.findViewById(R.id.middle_tv)).getText().toString());
        assertEquals(View.GONE, news.findViewById(R.id.back_ll).getVisibility());
        assertEquals("#2026-03-08", rows().get(0));
        assertEquals("曼城主帅：热刺是本赛季最难缠的对手", rows().get(1));
        assertEquals(1, adapter().getData().get(3).getItemType());

        RecyclerView list = list();
        // Scrolling to the last row loads the second page.
        list.scrollToPosition(adapter().getItemCount() - 1);
        Host.waitFor("the second page", () -> rows().contains("NBA交易截止日盘点"));
        // 9 hot items over 3 days; the day that runs over the page break keeps one header
        assertEquals(12, rows().size());
        assertEquals(1, rows().stream().filter("#2026-03-07"::equals).count());
        list.scrollToPosition(adapter().getItemCount() - 1);
        // With 12 rows, position 12 is the footer; scrolling to it again loads nothing and only
        // shows the end text.
        Host.waitFor("the end of the list", () -> list.findViewHolderForAdapterPosition(12) != null && "没有更多数据了".equals(
                ((TextView) list.findViewHolderForAdapterPosition(12).itemView).getText().toString()));
        assertEquals(12, rows().size());

        ((SmoothRefreshLayout) news.findViewById(R.id.swipe_container)).autoRefresh();
        // Refresh goes back to page one, which holds 8 rows.
        Host.waitFor("the first page again", () -> rows().size() == 8);
    }

    @Test
    public void eachCategorySendsItsKeyAndAnEmptyOneShowsTheEmptyPage() {
        openNewsTab();
        View ticker = news.findViewById(R.id.boradcast_ll);
        // The ticker shows only on category 0: it hides on category 1 and shows again once
        // category 0 is chosen.
        Host.waitFor("the ticker", () -> ticker.getVisibility() == View.VISIBLE);
        RecyclerView tabs = news.findViewById(R.id.grid_position);
        // Six categories in all; 1 and 4 each give six rows, and 5 gives none.
        assertEquals(6, tabs.getAdapter().getItemCount());

        tapCategory(1);
        Host.waitFor("the morning news", () -> rows().contains("早报：英超争四形势分析"));
        assertEquals(6, rows().size());
        assertEquals(View.GONE, ticker.getVisibility());
        TextView selected = tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_tv);
        // The chosen category's title takes the them_red colour.
        assertEquals(main.getResources().getColor(R.color.them_red), selected.getCurrentTextColor());

        tapCategory(4);
        Host.waitFor("the NBA news", () -> rows().contains("凯尔特人客场击败雄鹿"));
        assertEquals(6, rows().size());

        tapCategory(5);
        Host.waitFor("the empty page", () -> adapter().getData().isEmpty());
        Host.run(100);
        // With no data the list's first child is the empty view, whose first text is 暂无数据.
        assertEquals("暂无数据", Host.firstText(list().getChildAt(0)));

        tapCategory(0);
        Host.waitFor("the hot news", () -> rows().size() == 8);
        assertEquals(View.VISIBLE, ticker.getVisibility());
    }

    @Test
    public void tickerItemsLeadToTheirPages() {
        openNewsTab();
        ViewFlipper flipper = news.findViewById(R.id.boradcast_flipper);
        // Three items are added, and the flipper is running once they are in.
        Host.waitFor("the ticker items", () -> flipper.getChildCount() == 3);
        assertTrue(flipper.isFlipping());
        assertEquals("本周专家榜单已更新，快来看看谁最准", ((TextView) flipper.getChildAt(0).findViewById(R.id.flipper_text)).getText().toString());

        // Item 0 opens the specialist list with RightText 隐藏, item 1 only moves the static pager
        // to index 3, and item 2 opens the VIP page with bmapp=1.
        flipper.getChildAt(0).performClick();
        Intent web = Host.nextStarted();
        assertEquals(server.url() + "/specialist/lists.html", web.getStringExtra("URL"));
        assertEquals("隐藏", web.getStringExtra("RightText"));

        flipper.getChildAt(1).performClick();
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        assertNull(Host.nextStarted());

        flipper.getChildAt(2).performClick();
        assertEquals(server.url() + "/Vip/activity.html?bmapp=1", openedUrl());
    }

    @Test
    public void theVipEntryShowsWhileTheActivityRunsAndOpensItsPage() {
        openNewsTab();
        View entry = news.findViewById(R.id.active_dialog);
        // The seeded VIP activity is still running, so its entry turns visible once the tab has
        // loaded.
        Host.waitFor("the VIP entry", () -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        assertEquals(APIParams.ZEBRA_INFOMATION_VIP_ACTIVE_URL, openedUrl());
    }

    @Test
    public void noVipEntryOnceTheActivityIsOver() {
        // An end date already past keeps the entry gone, checked after a 500 run so the load has
        // had time to act.
        server.backend.seed("news").getAsJsonObject("vip_activity").addProperty("end", "2020-01-31");
        openNewsTab();
        Host.run(500);
        assertEquals(View.GONE, news.findViewById(R.id.active_dialog).getVisibility());
    }

    @Test
    public void rowsOpenTheArticleTheSchemeAndTheSpecialistAndMarkArticlesRead() {
        openNewsTab();
        View article = row("皇马伤兵满营，塞维利亚有望爆冷");
        article.performClick();
        // Opening an article records its id, here 102, as true in sp_infomation_id, and its title
        // turns gray_a to mark it read.
        assertEquals(Realm.getRealm() + "/Information/cont.html?id=102&bmapp=1&pid=1", openedUrl());
        assertTrue(Host.app().getSharedPreferences("sp_infomation_id", Context.MODE_PRIVATE).getBoolean("102", false));
        TextView title = article.findViewById(R.id.title_tv);
        assertEquals(main.getResources().getColor(R.color.gray_a), title.getCurrentTextColor());

        row("湖人对勇士：詹姆斯复出在即").performClick();
        // This article opens an outside address as it stands, not a cont.html page.
        assertEquals("https://news.example/nba/103.html", openedUrl());

        View scheme = row("曼城主场稳胜，让球可跟");
        // The scheme's icon opens its specialist's page with type=2, while the row itself opens
        // scheme.html and records the scheme id 501 in sp_scheme_id.
        scheme.findViewById(R.id.icon_img).performClick();
        assertEquals(Realm.getRealm() + "/specialist/index.html?id=301&bmapp=1&type=2", openedUrl());
        scheme.performClick();
        assertEquals(Realm.getRealm() + "/scheme.html?id=501&bmapp=1", openedUrl());
        assertTrue(Host.app().getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).getBoolean("501", false));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        openNewsTab();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        // Once 2100 has run the two-second window is over, so the next press counts as a first
        // press again and does not finish; only the press straight after it does.
        Host.run(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        Host.run(2100);
    }
}
