/*
 * Drives the Sonic web screen by building its intent with param_ extras directly. Each test opens
 * a page on the stub server and checks one part: the loaded URL and title, finishing when the mode
 * is invalid, the diff-data and timing bridge calls, and the token given only to the server's own
 * pages. It also covers the login prompt, cache clearing, the forbidden-payment dialog, and the
 * share rewards that differ by page. Script calls go through Page.js on the bridge thread, and
 * taps on dialogs go through Page.tapInDialog.
 */
package com.rentenex.zebra.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.webview.vassonic.VasSonicActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.rentenex.zebra.webview.Page.js;
import static com.rentenex.zebra.webview.Page.loaded;
import static com.rentenex.zebra.webview.Page.tapInDialog;
import static com.rentenex.zebra.webview.Page.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Sonic web screen, started with its param_ extras as nothing in the app does. */
@RunWith(RobolectricTestRunner.class)
public class VasSonicTest {

    /**
     * Stub server; its URL makes pages count as its own for the token check.
     */
    private StubServer server;
    private String realm;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        realm = server.url();
    }

    /**
     * Builds the launch intent: URL, mode, title and right text, plus a fixed click time of 1234
     * so getPerformance can be checked exactly.
     */
    private Intent intent(String url, int mode) {
        Intent intent = new Intent(Host.app(), VasSonicActivity.class);
        intent.putExtra("param_url", url);
        intent.putExtra("param_mode", mode);
        intent.putExtra("param_title", "方案");
        intent.putExtra("param_right_text", "分享");
        intent.putExtra(VasSonicActivity.SonicJavaScriptInterface.PARAM_CLICK_TIME, 1234L);
        return intent;
    }

    private VasSonicActivity open(String path) {
        // Mode 0 is the normal mode that loads the page.
        return Host.start(VasSonicActivity.class, intent(realm + path, 0));
    }

    @Test
    public void theSessionLoadsTheUrlIntoThePageAndNoModeClosesIt() throws Throwable {
        VasSonicActivity page = open("/Index/news.html?bmapp=1");
        assertEquals(realm + "/Index/news.html?bmapp=1", loaded(page));
        assertEquals("方案", ((TextView) page.findViewById(R.id.middle_tv)).getText().toString());

        // Built only to onCreate, because with mode -1 the activity finishes there and never loads
        // a page.
        VasSonicActivity none = Robolectric.buildActivity(VasSonicActivity.class, intent(realm + "/a.html", -1)).create().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void thePageGetsItsDiffDataAndTimings() throws Throwable {
        VasSonicActivity page = open("/Index/news.html?bmapp=1");
        js(page, "getDiffData");
        // With no diff data the page's callback is invoked with an empty string, through a
        // javascript: URL load.
        assertEquals("javascript:getDiffDataCallback('')", loaded(page));
        JSONObject timings = new JSONObject((String) js(page, "getPerformance"));
        // clickTime echoes the 1234 passed in the intent, while loadUrlTime is stamped by the
        // screen itself, so only its sign is checked.
        assertEquals(1234L, timings.getLong("clickTime"));
        assertTrue(timings.getLong("loadUrlTime") > 0);
    }

    @Test
    public void theTokenGoesOnlyToTheServersOwnPages() throws Throwable {
        String token = Page.logIn(server).token;
        VasSonicActivity page = open("/Index/news.html?bmapp=1");
        WebView view = page.findViewById(R.id.webView);
        // The token rule follows the URL of the last started page: the server's page gets the
        // logged-in token.
        web(page).getWebViewClient().onPageStarted(view, realm + "/Index/news.html?bmapp=1", null);
        assertEquals(token, js(page, "getToken"));
        web(page).getWebViewClient().onPageStarted(view, "https://ads.example/landing.html", null);
        // After an outside page starts, getToken returns an empty string even though the user is
        // still logged in.
        assertEquals("", js(page, "getToken"));
    }

    @Test
    public void theBridgeAsksToLogInClearsTheCacheAndStopsAForbiddenPayment() throws Throwable {
        VasSonicActivity page = open("/Index/news.html?bmapp=1");
        js(page, "goLogin");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        js(page, "clearCache");
        assertTrue(web(page).wasClearCacheCalled());
        js(page, "appCanNotPay", "该方案已停售");
        // Confirming the forbidden-payment dialog closes the screen.
        tapInDialog(R.id.confirm);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharingASchemeUnlocksItOnce() throws Throwable {
        Page.logIn(server);
        VasSonicActivity page = open("/scheme.html?id=501&bmapp=1");
        int reloads = web(page).getReloadInvocations();
        js(page, "shareButton");
        tapInDialog(R.id.view_share_weixin);
        // On a scheme page the first share unlocks the scheme and reloads the page once.
        Host.waitFor("the unlock", () -> "分享成功，方案已解锁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reloads + 1, web(page).getReloadInvocations());

        js(page, "shareButton");
        tapInDialog(R.id.view_share_qq);
        Host.waitFor("the plain toast", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second share only shows the plain toast, and the reload count stays at its earlier
        // value.
        assertEquals(reloads + 1, web(page).getReloadInvocations());
    }

    @Test
    public void sharingAnyOtherPageEarnsPoints() throws Throwable {
        Page.logIn(server);
        VasSonicActivity page = open("/Index/news.html?bmapp=1");
        js(page, "shareButton");
        tapInDialog(R.id.view_share_weixinfriend);
        // On a non-scheme page the share reward shows as points in the toast, here 8.
        Host.waitFor("the reward", () -> "分享成功:8积分".equals(ShadowToast.getTextOfLatestToast()));
    }
}
