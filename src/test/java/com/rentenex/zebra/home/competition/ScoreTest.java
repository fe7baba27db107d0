/*
 * The tests reach the matches tab by tapping index 1 of the main tab bar and then read the live
 * adapter of whichever status page the pager shows. rows() flattens that adapter into header
 * markers and match ids, so a whole list compares as one list of strings, and row() scrolls a
 * match into view so its view holder exists before it is read or tapped. The status radios, the
 * sport check box and the league filter each reload the list, which the tests await by polling
 * rows(). filter() catches the intent the app started for CompetitionFilterActivity, starts that
 * activity by hand and keeps the intent in filterRequest, so its result can be handed back to
 * main.
 */
package com.rentenex.zebra.home.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.activity.CompetitionFilterActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.adapter.CompetitionAdapter;
import com.rentenex.zebra.home.adapter.CompetitionMultipleItem;
import com.rentenex.zebra.home.fragment.competition.ScoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The matches tab: its four status pages, the sport switch, the list, a match's page, the league filter, back. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    private StubServer server;
    /**
     * Set by openMatchesTab; every later helper and back-key test works on this instance.
     */
    private MainActivity main;
    /**
     * Root view of the ScoreFragment, found after the tab tap; null until openMatchesTab has run.
     */
    private View score;
    /**
     * The last filter intent main started, reused in receiveResult so main gets the result as the
     * answer to that very request.
     */
    private Intent filterRequest;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** Starts the app's main screen and taps the matches tab, as a user would. */
    private void openMatchesTab() {
        main = Host.start(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(1).performClick();
        // Every fragment is checked; score becomes the view of the last ScoreFragment in the list,
        // or keeps its old value when there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            score = fragment instanceof ScoreFragment ? fragment.getView() : score;
        }
        // The important-matches page is the one shown first, so the tab counts as open once it
        // holds any row.
        Host.waitFor("the important matches", () -> !rows().isEmpty());
    }

    private RecyclerView list() {
        ViewPager pager = score.findViewById(R.id.viewPager);
        // The shown page is the fragment the adapter gives for the current item; list() looks it
        // up on every call, so it follows each status switch.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.recyclerview);
    }

    /** The current page's rows: "#title" or "#date" for a header, the match id for a match. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Before the page or its adapter exists this returns an empty list, so waits can poll it
        // from the start.
        if (list() != null && list().getAdapter() != null) {
            for (CompetitionMultipleItem item : ((CompetitionAdapter) list().getAdapter()).getData()) {
                // Type 1 rows are headers: a header with no title and date 2026-03-08 becomes
                // "#2026-03-08", one titled 焦点赛事 becomes "#焦点赛事"; any other type yields its match
                // id.
                rows.add(item.getItemType() == 1 ? "#" + (item.getCompetitionHeaderBean().getTitle() == null
                        ? item.getCompetitionHeaderBean().getDate() : item.getCompetitionHeaderBean().getTitle())
                        : item.getCompetition().getId());
            }
        }
        return rows;
    }

    /**
     * Waits for the exact count and then runs 100 more, so the rows are bound to views before a
     * test reads them.
     */
    private void waitForRows(String what, int count) {
        Host.waitFor(what, () -> rows().size() == count);
        Host.run(100);
    }

    private View row(String id) {
        // A RecyclerView holds view holders only for laid-out positions, so the row is scrolled to
        // and laid out before its holder is fetched.
        int position = rows().indexOf(id);
        list().scrollToPosition(position);
        Host.run(100);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text the list shows in place of rows. */
    private String emptyText() {
        // With no rows, the list's first child is its empty view, and the text read from it is the
        // message it shows.
        Host.run(100);
        return Host.firstText(list().getChildAt(0));
    }

    @Test
    public void importantMatchesComeGroupedByTitleAndLoadPageByPageToTheEnd() {
        openMatchesTab();
        // The first page holds one title header and six matches, 7 rows in all.
        waitForRows("the first page", 7);
        assertEquals(Arrays.asList("#有方案赛事", "201", "203", "221", "223", "225", "227"), rows());
        assertEquals("3条方案可看>>", ((TextView) row("201").findViewById(R.id.com_plan_tv)).getText().toString());

        // Scrolling to index 7, just past the last row, loads the next page: one more header and
        // two matches make 10.
        list().scrollToPosition(7);
        waitForRows("the second page", 10);
        assertEquals(Arrays.asList("#焦点赛事", "202", "222"), rows().subList(7, 10));
        // Position 10 is then the load-more footer; scrolling to it loads nothing, so the count
        // stays 10 and the footer reads the end text.
        list().scrollToPosition(10);
        Host.run(500);
        assertEquals(10, rows().size());
        assertEquals("没有更多数据了", ((TextView) list().findViewHolderForAdapterPosition(10).itemView).getText().toString());

        ((SmoothRefreshLayout) list().getParent()).autoRefresh();
        // A refresh replaces the list with the first page, 7 rows again, not the 10 already
        // loaded.
        waitForRows("the first page again", 7);
    }

    @Test
    public void eachStatusPageAndTheSportSwitchLoadTheirMatchesByDate() {
        openMatchesTab();
        // The live page groups its matches under one date header, and a live match shows its score
        // in place of VS.
        score.findViewById(R.id.immediate_rb).performClick();
        waitForRows("the live matches", 4);
        assertEquals(Arrays.asList("#2026-03-08", "201", "203", "202"), rows());
        assertEquals("1:0", ((TextView) row("201").findViewById(R.id.score_tv)).getText().toString());
        assertTrue(((CompoundButton) score.findViewById(R.id.ib2)).isChecked());

        score.findViewById(R.id.result_rb).performClick();
        Host.waitFor("the results", () -> rows().contains("216"));
        // Results come under three dates, newest first; only the first nine rows are compared.
        assertEquals(Arrays.asList("#2026-03-07", "213", "211", "212", "#2026-03-06", "214", "215", "#2026-03-05", "216"), rows().subList(0, 9));

        score.findViewById(R.id.ready_rb).performClick();
        Host.waitFor("the fixtures", () -> rows().contains("226"));
        // A match not yet played shows VS in its score view.
        assertEquals("VS", ((TextView) row("221").findViewById(R.id.score_tv)).getText().toString());

        // The sport check box switches the fixtures page to basketball, whose ids run 261 to 263
        // over two dates.
        score.findViewById(R.id.select_title_cb).performClick();
        Host.waitFor("the basketball fixtures", () -> rows().contains("263"));
        assertEquals(Arrays.asList("#2026-03-09", "261", "262", "#2026-03-10", "263"), rows());
    }

    @Test
    public void anEmptyImportantPageSaysNoMatches() {
        // Setting scheme_count to "0" on seeded match index 18 leaves the important page empty
        // once the sport is switched.
        server.backend.seed("news").getAsJsonArray("matches").get(18).getAsJsonObject().addProperty("scheme_count", "0");
        openMatchesTab();
        score.findViewById(R.id.select_title_cb).performClick();
        Host.waitFor("the empty list", () -> rows().isEmpty());
        assertEquals("暂无比赛", emptyText());
    }

    @Test
    public void aMatchOpensItsPageOnlyWhileRecommendationsShow() {
        openMatchesTab();
        // Drains the intents the start left behind, so the next nextStarted returns only what the
        // tap started.
        while (Host.nextStarted() != null) {
            continue;
        }
        row("221").performClick();
        Intent web = Host.nextStarted();
        // The address is built from Realm.getRealm() plus the match id and its sport_type.
        assertEquals(Realm.getRealm() + "/match/detail.html?id=221&sport_type=1&bmapp=1", web.getStringExtra("URL"));

        // commit() writes at once, so the very next tap already reads recommendIsShow as false and
        // starts nothing.
        Host.app().getSharedPreferences("sp_setting", Context.MODE_PRIVATE).edit().putBoolean("recommendIsShow", false).commit();
        row("223").performClick();
        assertNull(Host.nextStarted());
    }

    @Test
    public void theLeagueFilterListsTheLeaguesOfThePageAndNarrowsItsMatches() {
        openMatchesTab();
        score.findViewById(R.id.ready_rb).performClick();
        Host.waitFor("the fixtures", () -> rows().contains("226"));
        while (Host.nextStarted() != null) {
            continue;
        }

        // The filter's rows are collected in order, the group labels 热门联赛 and 其他联赛 among the
        // leagues.
        List<String> offered = new ArrayList<>();
        Activity filter = filter(offered, "中超");
        assertEquals(Arrays.asList("热门联赛", "英超", "西甲", "意甲", "其他联赛", "中超", "德甲"), offered);
        filter.findViewById(R.id.confirm_tv).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Arrays.asList("中超"), result.getStringArrayListExtra("resultList"));
        // hasScheme is "0" because the has-scheme box was left unchecked.
        assertEquals("0", result.getStringExtra("hasScheme"));
        // Only after main receives the result under filterRequest does the fixtures page narrow to
        // 中超, here the single match 224.
        shadowOf(main).receiveResult(filterRequest, Activity.RESULT_OK, result);
        Host.waitFor("the matches of the league", () -> rows().equals(Arrays.asList("#2026-03-10", "224")));

        // The same league with has-scheme checked leaves nothing, and the empty view then reads
        // 暂无方案 instead of 暂无比赛.
        filter = filter(new ArrayList<>(), "中超");
        ((CheckBox) filter.findViewById(R.id.has_scheme_cb)).setChecked(true);
        filter.findViewById(R.id.confirm_tv).performClick();
        shadowOf(main).receiveResult(filterRequest, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Host.waitFor("the empty list", () -> rows().isEmpty());
        assertEquals("暂无方案", emptyText());
    }

    @Test
    public void selectAllChecksEveryLeagueThenNone() {
        openMatchesTab();
        // A null league checks nothing, so only the select-all taps decide the result: the first
        // checks all five leagues, the group labels excluded, and the second clears them.
        Activity filter = filter(new ArrayList<>(), null);
        filter.findViewById(R.id.select_all_tv).performClick();
        filter.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Arrays.asList("英超", "西甲", "意甲", "中超", "德甲"), shadowOf(filter).getResultIntent().getStringArrayListExtra("resultList"));
        filter.findViewById(R.id.select_all_tv).performClick();
        filter.findViewById(R.id.confirm_tv).performClick();
        assertTrue(shadowOf(filter).getResultIntent().getStringArrayListExtra("resultList").isEmpty());
    }

    /** Taps 筛选, opens the filter the app asked for, notes what it offers and checks a league. */
    private Activity filter(List<String> offered, String league) {
        // The tap only records an intent, so the filter is started here with that same intent.
        score.findViewById(R.id.right_rl).performClick();
        filterRequest = Host.nextStarted();
        assertEquals(CompetitionFilterActivity.class.getName(), filterRequest.getComponent().getClassName());
        Activity filter = Host.start(CompetitionFilterActivity.class, filterRequest);
        RecyclerView leagues = filter.findViewById(R.id.filter_rv);
        // After the adapter is set, a further run lays out the rows; only rows laid out as
        // children are read.
        Host.waitFor("the leagues", () -> leagues.getAdapter() != null);
        Host.run(100);
        for (int i = 0; i < leagues.getChildCount(); i++) {
            TextView row = (TextView) leagues.getChildAt(i);
            offered.add(row.getText().toString());
            if (row.getText().toString().equals(league)) {
                row.performClick();
            }
        }
        return filter;
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        openMatchesTab();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // Running past the two-second window lets any work the presses left pending run before the
        // test ends.
        Host.run(2100);
    }
}
