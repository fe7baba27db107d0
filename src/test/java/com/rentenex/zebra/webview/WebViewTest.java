/*
 * Checks the general web screen as the app opens it through Utils.startWebView. The right text
 * picks the title bar: a more menu, a link to another page, no buttons, or no bar at all. Link
 * routing decides between opening a new screen, loading in place with bmapp added, or closing the
 * page. Bridge calls replayed through Page.js open native screens, hand out the token, prompt for
 * login, return a chosen coupon and post tab events on EventBus. Events are recorded by a
 * subscriber the test registers, and the app's state is read back through Robolectric shadows of
 * the WebView, dialogs, toasts and log.
 */
package com.rentenex.zebra.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.home.activity.DiamondActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.activity.VIPActivity;
import com.rentenex.zebra.tool.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.rentenex.zebra.webview.Page.js;
import static com.rentenex.zebra.webview.Page.loaded;
import static com.rentenex.zebra.webview.Page.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Stub server; pages under its URL count as the app's own for routing and the token.
     */
    private StubServer server;
    private String realm;

    /** Records what the page posts on the event bus, as MainActivity and MineFragment receive it. */
    public static class Events {
        /**
         * Message codes in the order they were posted, so tests can compare the whole list as a
         * string such as "[1005, 1003]".
         */
        final List<Integer> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            got.add(event.getMessage());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        realm = server.url();
    }

    /** Opens a page as the app's callers do. */
    private WebViewActivity open(String path, String rightText) throws Exception {
        // The right text passed here picks what the title bar shows, and the title is shown in its
        // middle.
        Utils.startWebView(realm + path, "赛事", rightText, Host.app());
        return (WebViewActivity) Host.startNext();
    }

    private Intent nextScreen(Class<?> type) {
        // Fails when the next started screen is of a different type; tests that expect no screen
        // check Host.nextStarted for null instead.
        Intent next = Host.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean route(Activity page, String url) {
        WebView view = page.findViewById(R.id.webView);
        // Returns what the client's shouldOverrideUrlLoading returns, true when the app handles
        // the link itself instead of letting the WebView load it.
        return Page.web(page).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    @Test
    public void opensTheUrlUnderATitleBarTheRightTextPicks() throws Exception {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        assertEquals(realm + "/Index/news.html?bmapp=1", loaded(page));
        assertEquals("赛事", text(page, R.id.middle_tv));
        // With "刷新" the more icon shows and the right text is hidden.
        assertTrue(shown(page, R.id.more_iv));
        assertFalse(shown(page, R.id.right_tv));

        page = open("/a.html?bmapp=1", "");
        // An empty right text hides both buttons but keeps the bar.
        assertFalse(shown(page, R.id.more_iv) || shown(page, R.id.right_tv));
        assertTrue(shown(page, R.id.titlebar_root));

        page = open("/a.html?bmapp=1", "隐藏");
        // "隐藏" hides the whole title bar.
        assertFalse(shown(page, R.id.titlebar_root));
    }

    @Test
    public void theRightTextOpensCoinsFlowForageDetailsOrRefundRules() throws Exception {
        // Each row pairs a right text with the API URL its tap opens.
        String[][] cases = {
                {"斑马币流水", APIParams.MINE_RECHAREFLOW_URL},
                {"草料明细", APIParams.MINE_EXTRACTFLOW_URL},
                {"退返机制", APIParams.MINE_VIP_DESC}};
        for (String[] c : cases) {
            WebViewActivity page = open("/Mine/index.html?bmapp=1", c[0]);
            assertEquals(c[0], text(page, R.id.right_tv));
            page.findViewById(R.id.right_tv).performClick();
            // The tap opens a new web screen titled with the same text, with "刷新" as its right
            // text.
            Intent next = nextScreen(WebViewActivity.class);
            assertEquals(c[1], next.getStringExtra("URL"));
            assertEquals(c[0], next.getStringExtra("Title"));
            assertEquals("刷新", next.getStringExtra("RightText"));
        }
    }

    @Test
    public void theMoreMenuSharesOrRefreshes() throws Exception {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "分享");
        page.findViewById(R.id.more_iv).performClick();
        // The more menu is a popup window; child 1 reloads the page, and child 0 is used below to
        // open the share sheet.
        ViewGroup menu = (ViewGroup) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        int reloads = web(page).getReloadInvocations();
        menu.getChildAt(1).performClick();
        assertEquals(reloads + 1, web(page).getReloadInvocations());

        page.findViewById(R.id.more_iv).performClick();
        menu = (ViewGroup) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin).getRootView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.view_share_qq).getVisibility());
        // The sheet opened from the menu offers qq sharing but hides saving a photo, which only
        // the long-press sheet shows.
        assertEquals(View.GONE, sheet.findViewById(R.id.share_save_photo).getVisibility());
    }

    @Test
    public void theProgressBarFollowsTheLoadAndHidesWhenDone() throws Exception {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        WebView view = page.findViewById(R.id.webView);
        ProgressBar bar = page.findViewById(R.id.progress_bar);
        web(page).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A partial progress of 40 shows the bar at 40.
        assertEquals(40, bar.getProgress());
        web(page).getWebChromeClient().onProgressChanged(view, 100);
        // Progress 100 hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void linksOpenANewScreenCloseThePageOrLoadInPlaceWithBmapp() throws Exception {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        // The VIP page is handled by opening a new screen with its own title and right text.
        assertTrue(route(page, realm + "/Vip.html?bmapp=1"));
        Intent vip = nextScreen(WebViewActivity.class);
        assertEquals(realm + "/Vip.html?bmapp=1", vip.getStringExtra("URL"));
        assertEquals("会员专区", vip.getStringExtra("Title"));
        assertEquals("退返机制", vip.getStringExtra("RightText"));

        route(page, realm + "/Promotion/profit.html");
        // The profit page has no bmapp, so the new screen's URL gets "?bmapp=1" added.
        assertEquals(realm + "/Promotion/profit.html?bmapp=1", nextScreen(WebViewActivity.class).getStringExtra("URL"));

        route(page, realm + "/Information/cont.html?id=3");
        // News content loads in place; "&bmapp=1" is added after an existing query, and a URL that
        // already has bmapp is left unchanged.
        assertEquals(realm + "/Information/cont.html?id=3&bmapp=1", loaded(page));
        route(page, realm + "/Information/cont.html?id=4&bmapp=1");
        assertEquals(realm + "/Information/cont.html?id=4&bmapp=1", loaded(page));
        // No screen was started for the in-place loads.
        assertNull(Host.nextStarted());

        route(page, realm + "/Home/Me?bmapp=1");
        // The Home/Me link closes the page instead of loading it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatH5PayWithoutWeChatSaysSoAndCloses() throws Exception {
        WebViewActivity page = open("/pay/index.html?bmapp=1", "");
        route(page, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1");
        // The tenpay URL loads in place with a Referer header supplied by the app.
        assertEquals("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1", loaded(page));
        Map<String, String> headers = web(page).getLastAdditionalHttpHeaders();
        assertEquals("https://m.sportsapp.example", headers.get("Referer"));

        assertTrue(route(page, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndRetryReloads() throws Exception {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        WebView view = page.findViewById(R.id.webView);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(loaded(page)); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        WebResourceError error = new WebResourceError() {
            // Error -2 with a host-lookup failure, sent for the main frame of the loaded URL.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        web(page).getWebViewClient().onReceivedError(view, request, error);
        ViewGroup parent = (ViewGroup) view.getParent();
        // The error view is added beside the WebView, giving its parent two children.
        assertEquals(2, parent.getChildCount());
        int reloads = web(page).getReloadInvocations();
        parent.findViewById(R.id.online_error_btn_retry).performClick();
        assertEquals(reloads + 1, web(page).getReloadInvocations());
        // Retry reloads the page and removes the error view, back to the WebView alone.
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void backWalksTheHistoryClosesSomePagesAndAPushGoesHome() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        route(page, realm + "/Index/match.html?id=2&bmapp=1");
        // Opening a link does not give the shadow WebView a history, so history is switched on by
        // hand for the back key to use it.
        web(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        // With history, back goes back one page and keeps the screen open.
        assertFalse(page.isFinishing());

        route(page, realm + "/Information/cont.html?id=3&bmapp=1");
        page.findViewById(R.id.back_ll).performClick();
        assertEquals(1, web(page).getGoBackInvocations());
        // For a news content page the back button closes the screen without another goBack, so the
        // count stays at 1.
        assertTrue(page.isFinishing());

        page = open("/Index/news.html?bmapp=1", "刷新");
        page.findViewById(R.id.back_ll).performClick();
        assertTrue(page.isFinishing());
        // By now the list holds a single 4, so only one of the two back-button taps posted an
        // event.
        assertEquals("[4]", events.got.toString());

        Utils.startPushWebView(realm + "/Index/news.html?bmapp=1", "推送", "刷新", Host.app());
        page = (WebViewActivity) Host.startNext();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A page opened as a push goes to MainActivity on back instead of only closing.
        nextScreen(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theVolumeKeysSetTheMusicVolume() throws Exception {
        WebViewActivity page = open("/Index/video.html?bmapp=1", "刷新");
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Volume up is consumed by the screen and moves music from 5 to 6.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Two volume-down presses take it from 6 to 4.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutATokenGoLoginAsksToLogInAndTheLoginReloadsThePage() throws Throwable {
        WebViewActivity page = open("/active3/task.html?bmapp=1", "刷新");
        // Nobody is logged in, so the page gets an empty token.
        assertEquals("", js(page, "getToken"));
        js(page, "goLogin");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        // Other screens may have been started for a result before; the loop skips them until the
        // login request with code 103.
        while (login.requestCode != 103) {
            login = shadowOf(page).getNextStartedActivityForResult();
        }
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(103, login.requestCode);

        int reloads = web(page).getReloadInvocations();
        // Returning result 104 for the login request reloads the page once.
        shadowOf(page).receiveResult(login.intent, 104, new Intent());
        assertEquals(reloads + 1, web(page).getReloadInvocations());

        js(page, "goLogin");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.run(100);
        // Declining the login prompt closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void withATokenThePageGetsItAndRechargeOpens() throws Throwable {
        WebViewActivity page = open("/active3/task.html?bmapp=1", "刷新");
        js(page, "appRecharge");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Logged out, recharge shows a dialog and starts no screen.
        assertNull(Host.nextStarted());
        ShadowDialog.getLatestDialog().dismiss();

        String token = Page.logIn(server).token;
        WebView view = page.findViewById(R.id.webView);
        Page.web(page).getWebViewClient().onPageStarted(view, realm + "/active3/task.html?bmapp=1", null);
        assertEquals(token, js(page, "getToken"));
        // The token follows the last started page: an outside page gets an empty string.
        Page.web(page).getWebViewClient().onPageStarted(view, "https://ads.example/landing.html", null);
        assertEquals("", js(page, "getToken"));
        ShadowDialog.reset();
        js(page, "goLogin");
        // With a token, goLogin shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        js(page, "appRecharge");
        nextScreen(RechargeActivity.class);
    }

    @Test
    public void theBridgeOpensNativeScreensAndWebPages() throws Throwable {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        js(page, "appVip");
        nextScreen(VIPActivity.class);
        js(page, "appDiamond");
        nextScreen(DiamondActivity.class);
        js(page, "appSchemeClass");
        nextScreen(SchemeNewActivity.class);
        js(page, "backToHome");
        nextScreen(MainActivity.class);
        // A path starting with "/" is resolved against the server's URL, while a full URL from
        // elsewhere is used as given.
        js(page, "startWebView", "/Record/list.html?bmapp=1", "记录", "");
        Intent web = nextScreen(WebViewActivity.class);
        assertEquals(realm + "/Record/list.html?bmapp=1", web.getStringExtra("URL"));
        assertEquals("记录", web.getStringExtra("Title"));
        js(page, "startWebView", "https://news.example/a.html", "新闻", "刷新");
        assertEquals("https://news.example/a.html", nextScreen(WebViewActivity.class).getStringExtra("URL"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aChosenCouponGoesBackToRechargeWithResult110() throws Throwable {
        Intent intent = new Intent(Host.app(), WebViewActivity.class);
        intent.putExtra("URL", realm + "/active3/choose_coupon.html?type=rmb&event_id=2&bmapp=1");
        intent.putExtra("Title", "选择优惠券");
        intent.putExtra("RightText", "");
        WebViewActivity page = Host.start(WebViewActivity.class, intent);
        // The coupon fields the page passes come back as extras of result 110, and the page
        // closes.
        js(page, "useCoupon", "3101", "5", "美洲杯分享券");
        assertTrue(page.isFinishing());
        assertEquals(110, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("3101", result.getStringExtra("coupon_pool_id"));
        assertEquals("5", result.getStringExtra("coin"));
        assertEquals("美洲杯分享券", result.getStringExtra("sub_name"));
    }

    @Test
    public void thePageClosesItselfOrSwitchesTheMainTab() throws Throwable {
        Events events = new Events();
        EventBus.getDefault().register(events);
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        js(page, "mineFragment");
        assertTrue(page.isFinishing());
        page = open("/Index/news.html?bmapp=1", "刷新");
        js(page, "setTab", 1003);
        assertTrue(page.isFinishing());
        // mineFragment posted 1005 and setTab posted its argument 1003, each closing the page.
        assertEquals("[1005, 1003]", events.got.toString());
        page = open("/Index/news.html?bmapp=1", "刷新");
        js(page, "appfinish");
        assertTrue(page.isFinishing());

        // MainActivity must be running so its static view pager exists for setCurrentTap.
        MainActivity main = Host.start(MainActivity.class, new Intent());
        page = open("/Index/news.html?bmapp=1", "刷新");
        js(page, "setCurrentTap", 1);
        // setCurrentTap switches the pager to item 1 and leaves MainActivity open.
        assertEquals(1, MainActivity.mViewPager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theBridgeAnswersAboutTheAppAndCountsEvents() throws Throwable {
        WebViewActivity page = open("/Index/news.html?bmapp=1", "刷新");
        assertEquals(Utils.getVersionName(page), js(page, "appVersion"));
        assertEquals("com.rentenex.zebra", js(page, "appName"));
        assertEquals("bmtybeta", js(page, "getChannelId"));
        assertEquals(Utils.CHANNEL_NAME(page), js(page, "appMarket"));
        // userAgent answers true.
        assertEquals(true, js(page, "userAgent"));

        int reloads = web(page).getReloadInvocations();
        js(page, "appReload");
        assertEquals(reloads + 1, web(page).getReloadInvocations());
        js(page, "clearCache");
        assertTrue(web(page).wasClearCacheCalled());

        // Each call should leave a line in the MobclickAgent log; the joined log is the assertion
        // message so a failure shows every line.
        js(page, "GMCK");
        js(page, "CG", 30);
        js(page, "getVipTask");
        js(page, "XZFA", "方案A");
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            log.append(item.msg).append(';');
        }
        assertTrue(log.toString(), log.toString().contains("event GMCK #"));
        assertTrue(log.toString().contains("event CG/30 #"));
        // getVipTask's event is logged under the name lqVIP.
        assertTrue(log.toString().contains("event lqVIP #"));
        // An event with an argument is logged as name/argument, as in XZFA/方案A.
        assertTrue(log.toString().contains("event XZFA/方案A #"));
    }

    @Test
    public void aPaymentThePageForbidsShowsWhyAndClosesOnConfirm() throws Throwable {
        WebViewActivity page = open("/pay/index.html?bmapp=1", "");
        js(page, "appCanNotPay", "该方案已停售");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the page's reason in message and hides message2.
        assertEquals("该方案已停售", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.message2).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming the dialog closes the page.
        assertTrue(page.isFinishing());
    }
}
