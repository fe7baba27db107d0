/*
 * Tests the app's start under Robolectric against a stub server. Each test first edits the live
 * JSON the server answers with (the "update" and "config" objects of the "app" seed) or the guide
 * flag in shared preferences. Then launch() opens WelcomeActivity and grants its permissions, and
 * the test waits for the first activity the start opens. That screen shows the path taken:
 * GuidePageActivity while the guide flag is unset, ADActivity when the config names an ad image,
 * and MainActivity otherwise. Tests that raise versionCode meet the update dialog first and press
 * its buttons.
 */
package com.rentenex.zebra.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: splash, update check, app config, guide, ad, and the way to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Marks the guide as seen by storing the string "false" under "is", the value the first-run
     * test expects once the guide is skipped; commit() writes synchronously, so the value is
     * stored before the test goes on.
     */
    private void notFirstRun() {
        Host.app().getSharedPreferences("sp_guide_isfirst", Context.MODE_PRIVATE).edit().putString("is", "false").commit();
    }

    /**
     * Gson's getAsJsonObject gives the member object itself, not a copy, so addProperty and remove
     * on the result change what the stub server's backend holds.
     */
    private JsonObject update() {
        return server.backend.seed("app").getAsJsonObject("update");
    }

    /** Launches the splash screen and lets it run to the permission request, answered yes. */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent());
        Host.run(1100);
        // Fails right here if Host.answerPermissions returns false for this activity.
        assertTrue(Host.answerPermissions(welcome, true));
        return welcome;
    }

    private Intent waitForNextScreen() {
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // Successive Host.nextStarted() calls give different intents (the ad test reads
        // MainActivity, then WebViewActivity), so the intent that ended the wait is kept rather
        // than asked for again.
        Host.waitFor("the next screen", () -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    private AlertDialog waitForUpdateDialog() {
        Host.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        launch();
        Intent guide = waitForNextScreen();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());

        GuidePageActivity guidePage = Host.start(GuidePageActivity.class, guide);
        guidePage.findViewById(R.id.guide_viewpage).findViewById(R.id.skip_tv).performClick();
        Intent main = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default -1 would show that the config's basketballRankingIsShow was never stored.
        assertEquals("false", Host.app().getSharedPreferences("sp_guide_isfirst", Context.MODE_PRIVATE).getString("is", ""));
        assertEquals(1, Host.app().getSharedPreferences("sp_app_config", Context.MODE_PRIVATE).getInt("basketballRankingIsShow", -1));
    }

    @Test
    public void theAdCountsDownToTheMainScreenAndATapOpensItsLink() throws Exception {
        notFirstRun();
        launch();
        Intent ad = waitForNextScreen();
        assertEquals(ADActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(server.url() + "/img/ad.png", ad.getStringExtra("adImg"));

        Host.start(ADActivity.class, ad);
        // Lets 4100 ms pass so that the ad's countdown ends on its own.
        Host.run(4100);
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // A second ADActivity from the same intent tests the tap apart from the countdown above.
        ADActivity again = Host.start(ADActivity.class, ad);
        again.findViewById(R.id.ADimg).performClick();
        // A tap starts MainActivity first, then WebViewActivity, read in that order.
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/Activity/new-season.html?bmapp=1", web.getStringExtra("URL"));
    }

    @Test
    public void withoutAnAdTheStartGoesStraightToTheMainScreen() throws Exception {
        notFirstRun();
        // An empty adImg removes the ad screen from the path. Reading recommendIsShow with default
        // true makes the last assertion fail if the false value from the update answer was never
        // written.
        server.backend.seed("app").getAsJsonObject("config").addProperty("adImg", "");
        update().addProperty("recommendIsShow", false);
        launch();
        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Host.app().getSharedPreferences("sp_setting", Context.MODE_PRIVATE).getBoolean("recommendIsShow", true));
    }

    @Test
    public void whenTheUpdateCheckFailsTheStartGoesOn() throws Exception {
        notFirstRun();
        // Without its version the update answer fails on the server, as when that service is down.
        update().remove("versionCode");
        launch();
        // The ad screen, which comes from the config answer, is still reached.
        assertEquals(ADActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void whenTheAppConfigFailsTheStartGoesOnWithoutTheAd() throws Exception {
        notFirstRun();
        // Without its ad image the config answer fails on the server, as when that service is down.
        server.backend.seed("app").getAsJsonObject("config").remove("adImg");
        launch();
        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        // The config failure shows only as the check_network toast, and the ad is skipped.
        assertEquals(Host.app().getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOfferedAndCancelGoesOn() throws Exception {
        // A versionCode of "5", set as a string, brings up the update dialog.
        update().addProperty("versionCode", "5");
        launch();
        AlertDialog dialog = waitForUpdateDialog();
        assertEquals("1. 修复已知问题\n2. 优化赛事页面",
                ((android.widget.TextView) dialog.findViewById(R.id.message2)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // The guide flag was never set, so the guide comes next.
        assertEquals(GuidePageActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void belowTheMinimumVersionCancelOnlyHints() throws Exception {
        update().addProperty("versionCode", "5");
        // With minVersion 3 as well, cancel no longer lets the start go on.
        update().addProperty("minVersion", 3);
        launch();
        AlertDialog dialog = waitForUpdateDialog();
        dialog.findViewById(R.id.cancel).performClick();
        // After 200 ms the hint toast is checked; the dialog stays open and no screen is started.
        Host.run(200);
        assertEquals("新版本体验更好哦，建议马上更新", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void aDownloadNotSignedLikeTheAppIsNotInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update().addProperty("versionCode", "5");
        launch();
        AlertDialog dialog = waitForUpdateDialog();
        // Confirm starts the download: the server must see the version-5 apk request, no apk is
        // kept under bmapp, net_error is toasted and the start goes on to the guide.
        dialog.findViewById(R.id.confirm).performClick();
        Intent next = waitForNextScreen();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Host.app().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("/download/app-5.apk"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "bmapp/bmty_official_1.0.apk").exists());
    }
}
