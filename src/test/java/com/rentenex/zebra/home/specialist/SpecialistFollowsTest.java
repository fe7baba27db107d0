/*
 * These Robolectric tests check how a user follows specialists on the specialists tab. Each test
 * runs against a stub server whose accounts hold follow ids and package expiry dates. A test logs
 * in through Tab (or stays a guest), opens the main screen's specialists tab and finds pages by
 * fragment class and lists by their recyclerview id. It then taps rows and buttons and checks the
 * shown rows, toasts, radio-button labels and the server's record of follows. It also uses asked
 * to count how often each API path was requested, which shows whether the app asked the server at
 * all.
 */
package com.rentenex.zebra.home.specialist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.home.fragment.specialist.Follows.MyFollowSchemeFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.MyFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Follows.SpecialistFollowsFragment;
import com.rentenex.zebra.home.fragment.specialist.Football.FootballAllFragment;
import com.rentenex.zebra.home.fragment.specialist.SpecialistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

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
import static org.robolectric.Shadows.shadowOf;

/** Following specialists, my follows, the recommended specialists and the followed schemes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SpecialistFollowsTest {

    /**
     * Set in setUp before every test; asked reads this server's requests list, and the tests reach
     * into server.backend to change seeds or create accounts.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Radio-button labels on the follows page carry counts, e.g. "(2)" with two follows, while
     * with no follows the plain title is expected.
     */
    private static String label(int id) {
        return ((TextView) view(page(SpecialistFollowsFragment.class), id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow reports the resource the icon's drawable was created from,
     * which tests compare with R.mipmap.follow, followed or monthly. The position must have a
     * laid-out view holder, otherwise the lookup yields null and the call throws.
     */
    private static int followIcon(RecyclerView list, int position) {
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.follow_button_iv);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Switches the outer tab to football and waits for all eight seeded football rows, so
     * positions used by tap and followIcon have view holders.
     */
    private static RecyclerView footballList() {
        view(page(SpecialistFragment.class), R.id.football_rb).performClick();
        RecyclerView list = list(page(FootballAllFragment.class));
        rows(list, 8);
        return list;
    }

    /**
     * A guest's follow tap raises a login dialog rather than a request. Confirming it starts
     * LoginActivity, and /api/specialist/follow is asked zero times.
     */
    @Test
    public void followingFromAListAsksAGuestToLogIn() {
        Tab.open();
        tap(footballList(), 0, R.id.follow_button_iv);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没登录", shadowOf(prompt).getTitle());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(0, asked(server, "/api/specialist/follow"));
    }

    /**
     * The first football row belongs to id 101. The icon switches only after the round trip, the
     * account's follows gain and then lose "101", and the my follows list and its label update on
     * the already open page.
     */
    @Test
    public void followAndUnfollowTakeTheServersAnswerAndRefreshMyFollows() {
        Backend.Account user = Tab.login(server);
        Tab.open();
        RecyclerView myFollows = list(page(MyFollowsFragment.class));
        RecyclerView list = footballList();

        tap(list, 0, R.id.follow_button_iv);
        // The check waits on the icon, not the toast, because the icon is what changes once the
        // follow completes.
        Host.waitFor("the follow", () -> followIcon(list, 0) == R.mipmap.followed);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // user.follows is the stub server's record, so this proves the request reached the backend
        // and was not only reflected in the UI.
        assertEquals(Collections.singleton("101"), user.follows);
        assertEquals(Collections.singletonList("球王老李"), rows(myFollows, 1));
        assertEquals("我的关注(1)", label(R.id.my_follows_rb));

        tap(list, 0, R.id.follow_button_iv);
        Host.waitFor("the unfollow", () -> followIcon(list, 0) == R.mipmap.follow);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(user.follows.isEmpty());
        // Once the last follow is removed, the recommended panel shows again on the my follows
        // page.
        Host.waitFor("the recommended panel", () -> view(page(MyFollowsFragment.class), R.id.recommend_follow_ll).isShown());
    }

    /**
     * Follows 101 and 201 give two rows, with 201 listed first. Only 101 has a package, ending
     * eleven days after today.
     */
    @Test
    public void myFollowsShowTheirCountsAndPackageDaysAndOpenTheSpecialist() {
        Backend.Account user = Tab.login(server, "101", "201");
        user.packages.put("101", LocalDate.now().plusDays(11));
        Tab.open();
        RecyclerView list = list(page(MyFollowsFragment.class));
        assertEquals(Arrays.asList("篮下之王", "球王老李"), rows(list, 2));
        assertEquals("我的关注(2)", label(R.id.my_follows_rb));
        // The schemes label counts six schemes across the two followed specialists.
        assertEquals("关注的专家方案(6)", label(R.id.follows_scheme_rb));
        // An expiry eleven days ahead is shown as 12 remaining days on the package holder's row,
        // position 1.
        assertTrue(texts(list.getChildAt(1)).contains("剩余天数:12"));
        // The row without a package has no remaining-days text at all, not an empty or zero count.
        assertFalse(texts(list.getChildAt(0)).toString().contains("剩余天数"));
        assertEquals(R.mipmap.monthly, followIcon(list, 1));

        // Specialist 201 opens with sport_type=2. The football specialist 102 in
        // SpecialistListsTest opens with sport_type=1.
        tap(list, 0, R.id.rootview);
        assertEquals("/specialist/index.html?id=201&sport_type=2&bmapp=1", Tab.webPage());
    }

    /**
     * With no follows, the panel offers four specialists with check boxes. Pressing follow with
     * none checked only shows a toast, and checking the second and fourth rows follows ids 102 and
     * 104 in one press.
     */
    @Test
    public void followingNobodyOffersRecommendedSpecialistsToFollowTogether() {
        Backend.Account user = Tab.login(server);
        Tab.open();
        MyFollowsFragment follows = page(MyFollowsFragment.class);
        RecyclerView recommended = view(follows, R.id.specialist__recomd_rv);
        assertEquals(Arrays.asList("球王老李", "赛前分析师", "足坛观察", "绿茵看客"), rows(recommended, 4));
        assertEquals("我的关注", label(R.id.my_follows_rb));
        for (int i = 0; i < 4; i++) {
            ((CheckBox) recommended.getChildAt(i).findViewById(R.id.follow_cb)).setChecked(false);
        }
        view(follows, R.id.recomd_follow_btn).performClick();
        assertEquals("至少选择一个专家", ShadowToast.getTextOfLatestToast());
        // No request is sent while nothing is chosen.
        assertEquals(0, asked(server, "/api/specialist/follow"));

        ((CheckBox) recommended.getChildAt(1).findViewById(R.id.follow_cb)).setChecked(true);
        ((CheckBox) recommended.getChildAt(3).findViewById(R.id.follow_cb)).setChecked(true);
        view(follows, R.id.recomd_follow_btn).performClick();
        // The new follows appear in the reverse of their order on the recommended panel.
        assertEquals(Arrays.asList("绿茵看客", "赛前分析师"), rows(list(follows), 2));
        // Set equality ignores order, so the LinkedHashSet only fixes the expected contents.
        assertEquals(new java.util.LinkedHashSet<>(Arrays.asList("102", "104")), user.follows);
        // After a successful group follow the panel hides.
        assertFalse(view(follows, R.id.recommend_follow_ll).isShown());
    }

    @Test
    public void recommendedPanelAsksOnceWhenThereAreNoSpecialists() {
        // The seed's specialist array is emptied in place before login and open, so the very first
        // request already gets no specialists.
        JsonArray specialists = server.backend.seed("specialist").getAsJsonArray("specialists");
        while (specialists.size() > 0) {
            specialists.remove(0);
        }
        Tab.login(server);
        Tab.open();
        // Running 2000 ms before counting shows the empty answer does not make the page ask again.
        Host.run(2000);
        assertTrue(view(page(MyFollowsFragment.class), R.id.recommend_follow_ll).isShown());
        // Each page asks /api/specialist/all once. Opening the schemes page raises the count from
        // 1 to 2, and both pages still show the panel.
        assertEquals(1, asked(server, "/api/specialist/all"));
        view(page(SpecialistFollowsFragment.class), R.id.follows_scheme_rb).performClick();
        Host.run(2000);
        assertTrue(view(page(MyFollowSchemeFragment.class), R.id.recommend_follow_ll).isShown());
        assertEquals(2, asked(server, "/api/specialist/all"));
    }

    /**
     * Three followed specialists' schemes load in pages. The list holds 11 rows after the first
     * request and 15 after scrolling to position 10, and scrolling to the last row brings the end
     * notice, for three requests in all.
     */
    @Test
    public void followedSchemesComePagedNewestFirstAndOpenTheirPages() {
        Tab.login(server, "101", "102", "201");
        Tab.open();
        view(page(SpecialistFollowsFragment.class), R.id.follows_scheme_rb).performClick();
        MyFollowSchemeFragment schemes = page(MyFollowSchemeFragment.class);
        RecyclerView list = list(schemes);
        Host.waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        // Newest first puts a scheme by 篮下之王 at the top.
        assertEquals("篮下之王", Tab.names(list).get(0));
        list.scrollToPosition(10);
        Host.waitFor("the second page", () -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        Host.waitFor("the end of the list", () -> texts(list).contains("没有更多数据了"));
        assertEquals(3, asked(server, "/api/follow/schemes"));

        // The list scrolls back and runs briefly so position 0 has a view holder again before it
        // is tapped.
        list.scrollToPosition(0);
        Host.run(100);
        // The avatar and the row open different pages: the avatar opens the specialist page with
        // type=1, and the row opens scheme 5024.
        tap(list, 0, R.id.icon_img);
        assertEquals("/specialist/index.html?id=201&sport_type=2&bmapp=1&type=1", Tab.webPage());
        tap(list, 0, R.id.rootview);
        assertEquals("/scheme.html?id=5024&sport_type=2&bmapp=1", Tab.webPage());
        // Opening a scheme marks its id true in sp_scheme_id, and the row's title then takes the
        // gray_a color.
        assertTrue(Host.app().getSharedPreferences("sp_scheme_id", Context.MODE_PRIVATE).getBoolean("5024", false));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals(Host.app().getResources().getColor(R.color.gray_a), title.getCurrentTextColor());
    }

    @Test
    public void followedSpecialistsWithoutSchemesShowTheEmptyNotice() {
        // Following only 106, who has no schemes, gives a count of 0, the empty notice and a
        // visible my_follows_ll area.
        Tab.login(server, "106");
        Tab.open();
        view(page(SpecialistFollowsFragment.class), R.id.follows_scheme_rb).performClick();
        RecyclerView list = list(page(MyFollowSchemeFragment.class));
        Host.waitFor("the notice", () -> texts(list).contains("暂无方案"));
        assertEquals("关注的专家方案(0)", label(R.id.follows_scheme_rb));
        assertEquals(View.VISIBLE, view(page(MyFollowSchemeFragment.class), R.id.my_follows_ll).getVisibility());
    }
}
