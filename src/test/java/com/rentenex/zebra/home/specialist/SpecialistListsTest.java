/*
 * These Robolectric tests cover the specialist tab's football and basketball pages and the ways a
 * user moves between them. Each test opens the main screen through Tab. It then switches the outer
 * pager and the sport pages' inner pagers with radio buttons, direct pager calls or the static
 * shortcuts the recommend tab uses. Host.run gives each change time to settle before the current
 * item, rows or opened web page are checked. Seeds edited through server.backend and an app-config
 * preference written before opening set up the empty and hidden states. The tall-screen qualifier
 * lets all seeded rows be laid out at once, because rows and names count the list's child views.
 */
package com.rentenex.zebra.home.specialist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.fragment.recommend.RecommendFragment;
import com.rentenex.zebra.home.fragment.specialist.Basketball.BasketballAllFragment;
import com.rentenex.zebra.home.fragment.specialist.Basketball.BasketballRankingFragment;
import com.rentenex.zebra.home.fragment.specialist.Basketball.SpecialistBasketballFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.SpecialistFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.FootballAllFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.FootballFamousFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.FootballRankingFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.SpecialistFootballFragment;
import com.rentenex.zebra.home.fragment.specialist.SpecialistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Backend;
import stubserver.StubServer;

import static com.rentenex.zebra.home.specialist.Tab.asked;
import static com.rentenex.zebra.home.specialist.Tab.list;
import static com.rentenex.zebra.home.specialist.Tab.page;
import static com.rentenex.zebra.home.specialist.Tab.rows;
import static com.rentenex.zebra.home.specialist.Tab.tap;
import static com.rentenex.zebra.home.specialist.Tab.texts;
import static com.rentenex.zebra.home.specialist.Tab.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The football and basketball pages: lists, search, rankings, and the ways to reach them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SpecialistListsTest {

    /**
     * Used for asked request counts and for editing seeds before the tab opens.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Each page that holds tabs keeps its pager under R.id.viewPager. Its current item is how the
     * tests tell which page is shown.
     */
    private static ViewPager pager(android.support.v4.app.Fragment host) {
        return view(host, R.id.viewPager);
    }

    /**
     * In the outer pager, index 1 is football. The follows page's schemes button moves its own
     * pager to 1, and football's famous button moves football's pager to 2.
     */
    @Test
    public void buttonsAndSwipesSwitchThePagesAndBackTwiceExits() {
        MainActivity main = Tab.open();
        SpecialistFragment tab = page(SpecialistFragment.class);
        view(page(SpecialistFollowsFragment.class), R.id.follows_scheme_rb).performClick();
        Host.run(300);
        assertEquals(1, pager(page(SpecialistFollowsFragment.class)).getCurrentItem());
        view(tab, R.id.football_rb).performClick();
        Host.run(300);
        assertEquals(1, pager(tab).getCurrentItem());
        SpecialistFootballFragment football = page(SpecialistFootballFragment.class);
        view(football, R.id.specialist_famous_rb).performClick();
        Host.run(300);
        assertEquals(2, pager(football).getCurrentItem());
        // The pager is moved directly, as a swipe does. Pressing football afterwards must still
        // bring index 1 back.
        pager(tab).setCurrentItem(0);
        Host.run(300);
        view(tab, R.id.football_rb).performClick();
        Host.run(300);
        assertEquals(1, pager(tab).getCurrentItem());

        // The first back press only shows the press-again toast and leaves the activity running. A
        // second press finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        Host.run(2100);
    }

    /**
     * The search filters the football list as the text changes, with no submit. "老" matches two
     * names, an unmatched string shows the empty notice, and the clear icon empties the field,
     * hides itself and brings all eight rows back.
     */
    @Test
    public void footballSpecialistsFilterAsTypedAndTheClearIconBringsAllBack() {
        Tab.open();
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        FootballAllFragment all = page(FootballAllFragment.class);
        RecyclerView list = list(all);
        assertEquals("球王老李", rows(list, 8).get(0));
        EditText search = view(all, R.id.search_et);
        View clear = view(all, R.id.search_delete_iv);

        search.setText("老");
        assertEquals(Arrays.asList("球王老李", "解说员老王"), rows(list, 2));
        // The clear icon is visible only while the field has text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.setText("不存在");
        Host.waitFor("the empty list", () -> texts(list).contains("暂无数据"));
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // The test waits for all eight rows again so row 1 has a view holder for the tap.
        rows(list, 8);

        tap(list, 1, R.id.rootview);
        // Football specialist 102 opens with sport_type=1.
        assertEquals("/specialist/index.html?id=102&sport_type=1&bmapp=1", Tab.webPage());
    }

    /**
     * The ranking page first shows hit rates such as 72%. The popularity and scheme buttons
     * reorder the same eight rows, yet /api/specialist/ranking is asked once, so switching
     * measures makes no new request.
     */
    @Test
    public void rankingTabsShowEachMeasureFromOneReplyAndFollowTheShownRow() {
        Backend.Account user = Tab.login(server);
        Tab.open();
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        Host.run(300);
        view(page(SpecialistFootballFragment.class), R.id.specialist_ranking_rb).performClick();
        FootballRankingFragment ranking = page(FootballRankingFragment.class);
        RecyclerView list = list(ranking);
        assertEquals(Arrays.asList("球王老李", "名宿张指导", "赛前分析师", "绿茵看客", "足坛观察", "进球数大师", "解说员老王", "冷门猎手"),
                rows(list, 8));
        assertTrue(texts(list).contains("命中率:72%"));

        view(ranking, R.id.ranking_pop).performClick();
        Host.run(200);
        // Popularity order puts 赛前分析师 first, where hit-rate order had 球王老李.
        assertEquals(Arrays.asList("赛前分析师", "球王老李", "冷门猎手"), rows(list, 8).subList(0, 3));
        assertTrue(texts(list).contains("七天方案浏览量:1980"));
        view(ranking, R.id.ranking_scheme).performClick();
        Host.run(200);
        assertEquals(Arrays.asList("球王老李", "赛前分析师", "足坛观察"), rows(list, 8).subList(0, 3));
        assertEquals(1, asked(server, "/api/specialist/ranking"));

        view(ranking, R.id.ranking_pop).performClick();
        Host.run(200);
        // Under the popularity order the tap at position 0 follows 102, the row shown there, and
        // only that id is added.
        tap(list, 0, R.id.follow_button_iv);
        Host.waitFor("the follow", () -> user.follows.contains("102"));
        assertEquals(1, user.follows.size());
    }

    /**
     * The famous page lists the two invited specialists with the invited badge text and hides the
     * search bar.
     */
    @Test
    public void famousPageListsTheInvitedSpecialistsWithoutSearch() {
        Tab.open();
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        Host.run(300);
        view(page(SpecialistFootballFragment.class), R.id.specialist_famous_rb).performClick();
        FootballFamousFragment famous = page(FootballFamousFragment.class);
        assertEquals(Arrays.asList("名宿张指导", "解说员老王"), rows(list(famous), 2));
        assertTrue(texts(list(famous)).contains("特邀名家"));
        assertEquals(View.GONE, view(famous, R.id.search_ll).getVisibility());
    }

    @Test
    public void famousPageWithNoInvitedSpecialistsSaysSo() {
        // Every seeded specialist's level is set to "0" before the tab loads, after which the
        // famous page shows its no-specialists notice.
        server.backend.seed("specialist").getAsJsonArray("specialists")
                .forEach(s -> s.getAsJsonObject().addProperty("level", "0"));
        Tab.open();
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        Host.run(300);
        view(page(SpecialistFootballFragment.class), R.id.specialist_famous_rb).performClick();
        RecyclerView list = list(page(FootballFamousFragment.class));
        Host.waitFor("the notice", () -> texts(list).contains("暂无专家"));
    }

    /**
     * The basketball all page lists four specialists, and its ranking page orders the same four
     * differently.
     */
    @Test
    public void basketballListsItsSpecialistsAndItsRanking() {
        Tab.open();
        view(page(SpecialistFragment.class), R.id.basketball_rb).performClick();
        assertEquals(Arrays.asList("篮下之王", "三分神射", "篮板先生", "名帅刘教练"), rows(list(page(BasketballAllFragment.class)), 4));
        SpecialistBasketballFragment basketball = page(SpecialistBasketballFragment.class);
        view(basketball, R.id.specialist_ranking_rb).performClick();
        Host.run(300);
        assertEquals(Arrays.asList("篮下之王", "篮板先生", "名帅刘教练", "三分神射"),
                rows(list(page(BasketballRankingFragment.class)), 4));
    }

    @Test
    public void basketballRankingIsHiddenWhenTheAppConfigSaysSo() {
        // The flag is committed before Tab.open, because commit stores it synchronously and the
        // basketball page reads it when built.
        Host.app().getSharedPreferences("sp_app_config", Context.MODE_PRIVATE).edit()
                .putInt("basketballRankingIsShow", 0).commit();
        Tab.open();
        view(page(SpecialistFragment.class), R.id.basketball_rb).performClick();
        Host.run(300);
        SpecialistBasketballFragment basketball = page(SpecialistBasketballFragment.class);
        // With the flag at 0 the basketball radio group hides and the pager offers a single page.
        assertEquals(View.GONE, view(basketball, R.id.radioGroup1).getVisibility());
        assertEquals(1, pager(basketball).getAdapter().getCount());
    }

    /**
     * MainActivity.mViewPager index 2 is the recommend tab and index 3 the specialist tab. The
     * static setters move the tab's pagers the same way the recommend tab's shortcuts do.
     */
    @Test
    public void recommendTabShortcutsLandOnTheirPages() {
        Tab.open();
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        Host.run(300);
        // The test visits the recommend tab first so the shortcuts below start from there.
        MainActivity.mViewPager.setCurrentItem(2);
        Host.run(300);
        // As the recommend tab's ranking bar does
        MainActivity.mViewPager.setCurrentItem(3);
        SpecialistFragment.setFootball();
        SpecialistFootballFragment.setRanking();
        Host.run(300);
        // setFootball with setRanking leaves the football pager on index 1.
        assertEquals(1, pager(page(SpecialistFootballFragment.class)).getCurrentItem());
        // As its followed specialists' schemes area does
        MainActivity.mViewPager.setCurrentItem(3);
        SpecialistFragment.setFollow();
        SpecialistFollowsFragment.setMyFollowScheme();
        Host.run(300);
        // setFollow with setMyFollowScheme puts the outer pager on 0 and the follows pager on 1.
        assertEquals(0, pager(page(SpecialistFragment.class)).getCurrentItem());
        assertEquals(1, pager(page(SpecialistFollowsFragment.class)).getCurrentItem());
        // Its "more specialists"
        MainActivity.mViewPager.setCurrentItem(2);
        view(page(RecommendFragment.class), R.id.specialist_more_tv).performClick();
        Host.run(300);
        // The more-specialists link switches to the specialist tab, selects football and puts
        // football's pager back to 0, though setRanking had left it at 1.
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
        assertEquals(1, pager(page(SpecialistFragment.class)).getCurrentItem());
        assertEquals(0, pager(page(SpecialistFootballFragment.class)).getCurrentItem());
    }
}
