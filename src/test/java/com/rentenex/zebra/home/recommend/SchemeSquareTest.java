/*
 * Drives SchemeNewActivity, the full scheme list, and FreeSchemeActivity under Robolectric,
 * reusing RecommendTest's static rows, expectRows and webPage helpers. setUp takes the server,
 * starts the square and waits for its first rows, so each test begins from a loaded list. Loading
 * more is triggered here by scrolling to the last row, and the sort bar is checked for hiding
 * while the list is scrolled down into the history group.
 */
package com.rentenex.zebra.home.recommend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.SchemeNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scheme square that "see all" on the recommend tab opens. */
@RunWith(RobolectricTestRunner.class)
public class SchemeSquareTest {

    private SchemeNewActivity square;

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; the call is made so the app has a server to talk to
        // before the square starts.
        Host.server();
        square = Host.start(SchemeNewActivity.class, new Intent());
        Host.waitFor("the square's list", () -> RecommendTest.rows(list()).size() > 0);
    }

    private RecyclerView list() {
        return square.findViewById(R.id.square_rv);
    }

    private void tap(int id) {
        square.findViewById(id).performClick();
        Host.run(600);
    }

    @Test
    public void listWithHistoryGroupLoadsMoreToTheEndAndHidesTheSortBarOverHistory() {
        RecommendTest.expectRows(list(), "906", "908", "902", "901", "904", "903", "905", "907", "#历史战绩", "801", "805");
        // Scrolling to the last item asks for the next page; the second scroll asks once more and
        // the list staying at 17 rows shows nothing is left.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        Host.waitFor("the second page", () -> RecommendTest.rows(list()).size() == 17);
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        Host.run(600);
        assertEquals(17, RecommendTest.rows(list()).size());

        list().scrollToPosition(0);
        Host.run(100);
        // Scrolling 20000 px down into the history group hides sort_ll, and scrolling back up
        // shows it again.
        list().scrollBy(0, 20000);
        Host.run(100);
        assertEquals(View.GONE, square.findViewById(R.id.sort_ll).getVisibility());
        list().scrollBy(0, -20000);
        Host.run(100);
        assertEquals(View.VISIBLE, square.findViewById(R.id.sort_ll).getVisibility());

        // After scrolling back to the top, row 0 has a view holder without another layout, and it
        // opens scheme 906.
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootview).performClick();
        assertTrue(RecommendTest.webPage().endsWith("/scheme.html?id=906&sport_type=1&bmapp=1"));
    }

    @Test
    public void freeSchemesListWhenStarted() {
        com.rentenex.zebra.home.activity.FreeSchemeActivity free = Host.start(com.rentenex.zebra.home.activity.FreeSchemeActivity.class, new Intent());
        RecyclerView list = free.findViewById(R.id.recyclerview);
        Host.waitFor("the free schemes", () -> RecommendTest.rows(list).size() > 0);
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Every item the free list shows must cost 0 coins.
            assertEquals(0, ((com.rentenex.zebra.home.adapter.MultipleItem) item).getRecommendData().getCoin());
        }
    }

    @Test
    public void sortsFilterAndSportSwitch() {
        tap(R.id.sort_hit_rate_ll);
        RecommendTest.expectRows(list(), "903", "907", "901", "905");
        tap(R.id.sort_match_time_ll);
        RecommendTest.expectRows(list(), "907", "908", "903");

        tap(R.id.sort_all_ll);
        assertEquals(View.VISIBLE, square.findViewById(R.id.scheme_screen_ll).getVisibility());
        RecyclerView filter = square.findViewById(R.id.filter_gv);
        // As on the recommend tab, position 1 of the filter list holds the league grid and
        // checking its cell 1 applies the filter; the empty newest group then shows its
        // placeholder header.
        GridView second = (GridView) filter.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.filter_league_gv);
        ((CheckBox) second.getAdapter().getView(1, null, second).findViewById(R.id.item_league_tv)).setChecked(true);
        Host.run(600);
        RecommendTest.expectRows(list(), "#" + square.getString(R.string.no_more_scheme_new), "#历史战绩", "806", "803");

        // The sport switch replaces the filtered list with basketball's rows in default order.
        tap(R.id.recommend_basketball_rb);
        RecommendTest.expectRows(list(), "911", "912", "#历史战绩", "811", "813", "812");
    }
}
