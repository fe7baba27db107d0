/*
 * Drives the web screen's share flow end to end against the stub server. The page script's calls
 * are replayed through Page.js, and the user's taps through Page.tapInDialog. Each test opens a
 * page by URL, shares to a target and waits for the outcome the URL picks: a reload, an in-place
 * load of a follow-up page, a reward toast, or a change in the server's account data. Because
 * outcomes depend on login state, some tests log in first and one checks both logged-out and
 * logged-in shares on the same page. The last two tests save images to mounted external storage
 * after a granted permission.
 */
package com.rentenex.zebra.webview;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.tool.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Backend;
import stubserver.StubServer;

import static com.rentenex.zebra.webview.Page.js;
import static com.rentenex.zebra.webview.Page.loaded;
import static com.rentenex.zebra.webview.Page.tapInDialog;
import static com.rentenex.zebra.webview.Page.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet of a web page, the reward each page's URL picks, and saving its images. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Stub server whose backend holds the accounts and seed data the share rewards change.
     */
    private StubServer server;
    /**
     * Base URL of the stub server; every page path is appended to it, so each page counts as the
     * server's own.
     */
    private String realm;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        realm = server.url();
        // Without a mounted state the image-saving tests would have no external storage to write
        // bmapp/ files into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private WebViewActivity open(String path) throws Exception {
        // Opens the page the way the app's callers do, then takes the started activity from Host
        // so the test holds the real screen.
        Utils.startWebView(realm + path, "活动", "分享", Host.app());
        return (WebViewActivity) Host.startNext();
    }

    /** The page hands its share data to the app, the user opens the sheet and picks a target. */
    private void share(WebViewActivity page, int target) throws Throwable {
        // The page first hands over the share data (link, title, icon path and text) through
        // shareLinkAPP; the sheet opened by shareButton then shares that data.
        js(page, "shareLinkAPP", loaded(page), "一起来竞猜", "/img/share_icon.png", "赢积分");
        js(page, "shareButton");
        tapInDialog(target);
    }

    private static String rewardToast() {
        // Reads the custom toast layout: the first child holds the points text and the second the
        // task name, joined with a space, as in "积分+10 分享方案".
        ViewGroup card = (ViewGroup) ShadowToast.getLatestToast().getView();
        return ((TextView) card.getChildAt(0)).getText() + " " + ((TextView) card.getChildAt(1)).getText();
    }

    @Test
    public void sharingAGuessAddsOneGuessTimeOnceAndReloads() throws Throwable {
        Backend.Account user = Page.logIn(server);
        WebViewActivity page = open("/ActiveOne/guess.html?id=11&bmapp=1");
        // Reload counts are taken as a baseline before sharing, since opening the page may already
        // count reloads.
        int reloads = web(page).getReloadInvocations();
        share(page, R.id.view_share_weixin);
        Host.waitFor("the reload", () -> web(page).getReloadInvocations() == reloads + 1);
        // The guess's times_<user id> field rises to 2 after the first share.
        assertEquals(2, guess(11).get("times_" + user.id).getAsInt());

        share(page, R.id.view_share_qq);
        Host.waitFor("the reload", () -> web(page).getReloadInvocations() == reloads + 2);
        // The second share still reloads the page but leaves times at 2, so the extra guess is
        // given once per user.
        assertEquals(2, guess(11).get("times_" + user.id).getAsInt());
    }

    private com.google.gson.JsonObject guess(int id) {
        // Scans the "guesses" array of the web seed for the matching id and returns null when none
        // matches; the seed is live backend state, so it reflects what the share request changed.
        for (com.google.gson.JsonElement g : server.backend.seed("web").getAsJsonArray("guesses")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theAmericaCupShareGivesACouponOnceAndOpensTheCouponPage() throws Throwable {
        WebViewActivity page = open("/Index/america-cup.html?bmapp=1");
        share(page, R.id.view_share_weixinfriend);
        // Logged out, the share only reloads the page (the first reload) and sends no
        // /api/share/log request.
        Host.waitFor("the reload", () -> web(page).getReloadInvocations() == 1);
        assertFalse(server.requests.contains("/api/share/log"));

        Backend.Account user = Page.logIn(server);
        share(page, R.id.view_share_weixinfriend);
        // Logged in, the same share grants a coupon and loads the coupon page for activity 31 in
        // place.
        Host.waitFor("the coupon page", () -> (realm + "/active3/coupon.html?activity_id=31&bmapp=1").equals(loaded(page)));
        assertEquals(1, user.coupons.size());
        // The single coupon comes from pool 3101.
        assertEquals("3101", user.coupons.get(0).get("coupon_pool_id").getAsString());

        share(page, R.id.view_share_weixinfriend);
        // A third share just reloads again (the second reload in total) and the user still holds
        // one coupon.
        Host.waitFor("the reload", () -> web(page).getReloadInvocations() == 2);
        assertEquals(1, user.coupons.size());
    }

    @Test
    public void aLeagueShareOpensTheSuccessPageWhileTheLeagueRuns() throws Throwable {
        Page.logIn(server);
        WebViewActivity page = open("/active3/league.html?id=7&bmapp=1");
        share(page, R.id.view_share_weixin);
        // For league id 7 the share replaces the page with its success page, keeping the id and
        // bmapp.
        Host.waitFor("the success page", () -> (realm + "/active3/league-success.html?id=7&bmapp=1").equals(loaded(page)));

        WebViewActivity ended = open("/active3/league.html?id=8&bmapp=1");
        int reloads = web(ended).getReloadInvocations();
        share(ended, R.id.view_share_weixin);
        Host.waitFor("the reload", () -> web(ended).getReloadInvocations() == reloads + 1);
        // For id 8 the share falls back to a reload, and the loaded URL stays the league page.
        assertEquals(realm + "/active3/league.html?id=8&bmapp=1", loaded(ended));
    }

    @Test
    public void aSchemeANewsItemOrAnyOtherPageEarnsItsShareTask() throws Throwable {
        Backend.Account user = Page.logIn(server);
        WebViewActivity scheme = open("/scheme.html?id=501&sport_type=1&bmapp=1");
        int reloads = web(scheme).getReloadInvocations();
        share(scheme, R.id.view_share_weixin);
        Host.waitFor("the scheme reward", () -> ShadowToast.getLatestToast() != null);
        // A scheme page earns 10 points, and the share also reloads it exactly once.
        assertEquals("积分+10 分享方案", rewardToast());
        assertEquals(reloads + 1, web(scheme).getReloadInvocations());

        // Resetting toasts makes the next wait see only the toast of the next share.
        ShadowToast.reset();
        share(open("/Information/cont.html?id=9&bmapp=1"), R.id.view_share_qq);
        Host.waitFor("the news reward", () -> ShadowToast.getLatestToast() != null);
        assertEquals("积分+5 分享资讯", rewardToast());

        ShadowToast.reset();
        share(open("/Index/news.html?bmapp=1"), R.id.view_share_weixinfriend);
        Host.waitFor("the share reward", () -> ShadowToast.getLatestToast() != null);
        assertEquals("积分+5 分享给好友", rewardToast());
        // The three rewards, 10, 5 and 5, add up to the 20 points the account holds.
        assertEquals(20, user.points);

        // A scheme link with no parameter after its id earns its task too.
        ShadowToast.reset();
        share(open("/scheme.html?id=502"), R.id.view_share_weixin);
        Host.waitFor("the second scheme reward", () -> ShadowToast.getLatestToast() != null);
        // The URL has no bmapp and nothing after the id, yet it still earns the scheme task.
        assertEquals("积分+10 分享方案", rewardToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWeChatFollowPageSharesItsImageAndLongPressSavesIt() throws Throwable {
        WebViewActivity page = open("/Index/news.html?bmapp=1");
        WebView view = page.findViewById(R.id.webView);
        // Routing the follow URL through the client loads it in this page rather than opening a
        // new screen.
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, APIParams.FOLLOW_WX_URL);
        assertEquals(APIParams.FOLLOW_WX_URL, loaded(page));
        // A long press on this page opens a sheet where saving the photo is offered and two of the
        // share targets are hidden.
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.share_save_photo).getRootView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_save_photo).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.view_share_qq).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.view_share_weixinfriend).getVisibility());

        tapInDialog(R.id.share_save_photo);
        // Granting the requested permission is what lets the save go ahead; answerPermissions
        // reports that a request was pending.
        assertTrue(Host.answerPermissions(page, true));
        File saved = new File(Environment.getExternalStorageDirectory(), "bmapp/follow_wechat.png");
        Host.waitFor("the saved image", saved::exists);
        Host.waitFor("the toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image is also inserted into the shared images collection.
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(page.getContentResolver()).getInsertStatements().get(0).getUri());
        // The last broadcast sent must be the media-scanner request for the saved file's path.
        Intent scan = shadowOf(Host.app()).getBroadcastIntents().get(shadowOf(Host.app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());

        shadowOf(view).getOnLongClickListener().onLongClick(view);
        tapInDialog(R.id.view_share_weixin);
        Host.run(300);
        // A share from this sheet finishes no task, so no /api/task/finish request is made.
        assertFalse(server.requests.contains("/api/task/finish"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitePhotoThePageOffersIsSavedAfterThePermission() throws Throwable {
        WebViewActivity page = open("/Active3/inviteUserBycode.html?bmapp=1");
        // The photo URL carries a query; the saved file name is taken from the path alone.
        js(page, "showSaveInvitePhotoDialog", realm + "/img/invite_13800001111.png?v=2");
        tapInDialog(R.id.menu1);
        assertTrue(Host.answerPermissions(page, true));
        File saved = new File(Environment.getExternalStorageDirectory(), "bmapp/invite_13800001111.png");
        Host.waitFor("the saved photo", saved::exists);
        Host.waitFor("the toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the invite image is written; no generic share.png is left behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "bmapp/share.png").exists());
    }
}
