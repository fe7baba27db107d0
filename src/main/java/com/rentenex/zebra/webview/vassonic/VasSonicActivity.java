/*
 * Shows a web page in a WebView whose resources come through a Sonic session, and links the page's
 * JavaScript to native screens, sharing, image saving and analytics. onCreate reads the URL, mode,
 * title, right text and push flag from the launching intent, creates and binds the session, sets
 * up the WebView and its client, then gives the WebView to the session client and signals it is
 * ready. shouldOverrideUrlLoading routes each navigation by URL: it opens a new web screen through
 * Utils.startWebView, hands a payment link to another app, loads the page in place, or ignores it.
 * The page passes share data through the "client" bridge into fields, which the share dialog
 * reads; on a successful share, the callback reports it to the server in a way chosen by mUrl.
 * mUrl is shared state: each routed navigation rewrites it, and the share, download and resume
 * logic read it.
 */
package com.rentenex.zebra.webview.vassonic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.sonic.sdk.SonicDiffDataCallback;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.GetApp;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.databinding.ActivityVassonicBinding;
import com.rentenex.zebra.home.activity.DiamondActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.activity.VIPActivity;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.KeyBoardListener;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that the title bar's back, more and right-text views, registered
 * in initData, all go through the one onClick switch.
 */
public class VasSonicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in onCreate and used by the WebViewClient to serve resources and report page
     * finish; onDestroy sets it to null, and after that shouldInterceptRequest returns null and
     * the WebView fetches resources itself.
     */
    private SonicSession sonicSession;

    private ActivityVassonicBinding binding;

    /**
     * Starts as the launching URL and is overwritten by every URL that passes through
     * shouldOverrideUrlLoading, so share results, photo saving and onResume act on the last routed
     * URL, not only the first one.
     */
    private String mUrl;
    private String TAG = "VasSonicActivity";
    private String mTitle = "";
    /**
     * Chooses the title-bar layout in initData and the flow page that right_tv opens; initData
     * calls equals on it, so the launching intent must supply param_right_text.
     */
    private String mRightText;
    /**
     * When true, the back key always opens MainActivity and finishes, whatever the WebView history
     * holds.
     */
    private boolean isSystemPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This same Intent object is later stamped with the load time and handed to the JavaScript
        // bridge, which reads both timing extras from it.
        Intent intent = getIntent();
        //地址
        mUrl = intent.getStringExtra("param_url");
        //模式参数，缺省(-1)时直接关闭页面
        int mode = intent.getIntExtra("param_mode", -1);
        mTitle = getIntent().getStringExtra("param_title");
        mRightText = getIntent().getStringExtra("param_right_text");
        isSystemPush = getIntent().getBooleanExtra("param_is_pusht", false);
        // An empty URL or a missing mode ends the activity before the session or layout exists, so
        // binding stays null on this path; mode has no other use after this check.
        if (TextUtils.isEmpty(mUrl) || -1 == mode) {
            finish();
            return;
        }
        //软键盘显示或隐藏监听
        if (mUrl.startsWith(Realm.getRealm() + "/ActiveOne/question.html")) {
            // The keyboard listener is set up only for the question page under the current realm;
            // no other page gets it.
            KeyBoardListener.getInstance(VasSonicActivity.this).init();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); // 开启硬件加速
        //创建session
        sonicSession = SonicEngine.getInstance().createSession(mUrl, new SonicSessionConfig.Builder().build());
        // The client is bound to the session right away but receives the WebView and the ready
        // signal only at the end of onCreate, after the WebViewClient, settings and bridge are in
        // place. If the session is null, UnknownError aborts onCreate, so code after this point
        // can rely on a session existing at creation.
        SonicSessionClientImpl sessionClient = new SonicSessionClientImpl();
        if (null != sonicSession) {
            sonicSession.bindClient(sessionClient);
        } else {
            throw new UnknownError("create session fail!");
        }
        // setContentView must come before initData, which reads the included title-bar views
        // through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vassonic);
        //初始化数据
        initData();
        //WebViewClient
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL of the page that is actually loading; getToken reads it on the
                // bridge thread, which is why the field is volatile.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成，通知sonic
                if (null != sonicSession) {
                    // Tells the session the page has finished loading, as long as onDestroy has
                    // not yet released the session.
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // The request-object overload delegates to the string overload, so both WebView
                // API levels use the same Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                //从sonic获取数据
                if (null != sonicSession) {
                    // A null return, from the session or because no session is left, makes the
                    // WebView load the resource from the network as usual.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }

            // Every branch returns true, so the WebView never navigates by itself; the request is
            // either opened as a new screen, handed to another app, loaded here explicitly, or
            // dropped. The three fixed home-page URLs near the end are dropped on purpose: nothing
            // loads and the current page stays on screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // mUrl is updated before branching, even for URLs that open a separate screen and
                // leave this page showing.
                mUrl = url;
                if (url.equals((Realm.getRealm() + "/Vip.html?bmapp=1"))) {
                    // URLs that match exactly open a new web screen with their own title and
                    // right-text resource; this activity and its page stay as they are.
                    Utils.startWebView(url, getResources().getString(R.string.huiyuanzhuanqu), getResources().getString(R.string.tuifanjizhi), mActivity);
                } else if (url.equals(APIParams.ZEBRA_SPECIALIST)) {
                    Utils.startWebView(APIParams.ZEBRA_SPECIALIST, getResources().getString(R.string.zhuanjiapaihangbang), "隐藏", mActivity);
                } else if (url.equals(Realm.getRealm() + "/Record/index.html?bmapp=1")) {
                    Utils.startWebView(url, getResources().getString(R.string.wodefangan), getResources().getString(R.string.refresh), mActivity);
                } else if (url.startsWith(APIParams.MINE_SPECIALIST_URL)) {
                    Utils.startWebView(url, getResources().getString(R.string.zhuanjialiebiao), "隐藏", mActivity);
                } else if (url.startsWith(Realm.getRealm() + "/Index/mash-lis.html")) {
                    Utils.startWebView(url, getResources().getString(R.string.banmamengliao), getResources().getString(R.string.refresh), mActivity);
                } else if (url.startsWith(Realm.getRealm() + "/Index/today.html")) {
                    Utils.startWebView(url, getResources().getString(R.string.jinrituijian), getResources().getString(R.string.refresh), mActivity);
                } else if (url.startsWith(Realm.getRealm() + "/Promotion/profit.html")) {
                    // Only the profit page goes through Utils.withAppMarker before it is opened;
                    // the other targets are passed on unchanged.
                    Utils.startWebView(Utils.withAppMarker(url), getResources().getString(R.string.yinglifangan), getResources().getString(R.string.refresh), mActivity);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // Needs the WX app installed and at least the pay SDK level; otherwise a toast
                    // is shown and the activity closes, else the link goes to whichever app
                    // handles it through ACTION_VIEW.
                    if (!isWxAppInstalledAndSupported()) {
                        showToast("未安装微信客户端");
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    //需移动端自己补充referer
                    Map<String, String> extraHeaders = new HashMap<>();
                    // loadUrl with a header map is how this top-level navigation gets the Referer
                    // header; the page is loaded in this WebView, not opened in a new screen.
                    extraHeaders.put("Referer", "https://m.sample-site.example");
                    webview.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.equals(Realm.getRealm() + "/Home/Me?bmapp=1")) {
                    // Reaching the Me page closes the activity and destroys the WebView at once,
                    // without loading that page.
                    finish();
                    exitWebview();
                } else if (url.equals("https://m.sample-site.example/Index/index.html?torec=1&game=1") || url.equals("https://m.sample-site.example/Index/index.html?torec=3&game=1") || url.equals("https://m.sample-site.example/Index/index.html?torec=2&game=1")) {
                    //这些首页地址不加载
                } else if (url.equals(APIParams.FOLLOW_WX_URL)) {
                    // The follow page loads in place and gets a long-press listener. The listener
                    // then stays on the WebView for the rest of the activity's life and opens the
                    // share dialog with only the save-photo and WeChat targets.
                    webview.loadUrl(url);
                    binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showShareDialog(true, true);
                            return true;
                        }
                    });
                } else {
                    // The fallback makes sure the bmapp=1 marker is present; for example
                    // ".../a.html?x=1" loads as ".../a.html?x=1&bmapp=1", and a URL that already
                    // has the marker loads unchanged.
                    if (url.contains("bmapp=1")) {
                        webview.loadUrl(url);
                    } else {
                        webview.loadUrl(url+"&bmapp=1");
                    }
                }
                return true;
            }
        });

        //webview参数设置
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript has to be on for the "client" bridge added below; clearWebviewCache turns it
        // off again during teardown.
        webSettings.setJavaScriptEnabled(true);
        // Removes the legacy interface name so only the bridge registered below is exposed under a
        // known name.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The load time is written into the activity's intent before the bridge is built around
        // that intent, so getPerformance reports it. The click time is only read, and it comes
        // from the launching intent if the caller set it.
        intent.putExtra(SonicJavaScriptInterface.PARAM_LOAD_URL_TIME, System.currentTimeMillis());
        //与页面js数据交互
        binding.webView.addJavascriptInterface(new SonicJavaScriptInterface(sessionClient, intent), "client");
        // 是否可访问Content Provider中的内容
        webSettings.setAllowContentAccess(true);
        // 是否启用数据库
        webSettings.setDatabaseEnabled(true);
        // 是否启用DOMStorage API
        webSettings.setDomStorageEnabled(true);
        // 是否启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 不保存密码和表单数据
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the version guard; with it
        // off, media on the page can start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        //暴露给sonic
        sessionClient.bindWebView(binding.webView);
        //通知sonic客户端已就绪
        sessionClient.clientReady();
    }

    //初始化
    private void initData() {
        // Picks one of four title-bar layouts from mRightText. Refresh, share or push text shows
        // the more icon with its menu; empty text shows a plain bar; the literal "隐藏" hides the
        // bar completely; any other text becomes a clickable right button showing that text.
        binding.include.middleTv.setText(mTitle);
        if (mRightText.equals(getResources().getString(R.string.refresh)) || mRightText.equals(getResources().getString(R.string.share)) || mRightText.equals(getResources().getString(R.string.push))) {
            binding.include.rightTv.setVisibility(View.GONE);
            binding.include.moreIv.setVisibility(View.VISIBLE);
            binding.include.moreIv.setImageResource(R.mipmap.more);
            binding.include.titlebarRoot.setVisibility(View.VISIBLE);
        } else if (mRightText.equals("")) {
            binding.include.rightTv.setVisibility(View.GONE);
            binding.include.moreIv.setVisibility(View.GONE);
            binding.include.titlebarRoot.setVisibility(View.VISIBLE);
        } else if (mRightText.equals("隐藏")) {
            binding.include.titlebarRoot.setVisibility(View.GONE);
        } else {
            binding.include.rightTv.setVisibility(View.VISIBLE);
            binding.include.moreIv.setVisibility(View.GONE);
            binding.include.rightTv.setText(mRightText);
            binding.include.titlebarRoot.setVisibility(View.VISIBLE);
        }
        // The listeners are attached whatever the visibility, so a hidden view simply receives no
        // clicks.
        binding.include.moreIv.setOnClickListener(this);
        binding.include.backLl.setOnClickListener(this);
        binding.include.rightTv.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        //webview返回
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and cleared first, so WebView callbacks still arriving during
        // teardown find no session and do nothing.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        UMShareAPI.get(GetApp.getInstance()).release();
        EventBus.getDefault().unregister(this);
        // binding is null when onCreate returned early for an empty URL or a mode of -1, so the
        // WebView cleanup runs only when the layout was actually created.
        if (binding != null && binding.webView != null) {
            clearWebviewCache();
            exitWebview();
        }
        super.onDestroy();
    }

    /**
     * Returns true only if the WX app is installed and its supported API level is at least the
     * SDK's pay level; the app id is registered before the checks.
     */
    private boolean isWxAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

        return sIsWXAppInstalledAndSupported;
    }


    /**
     * Clears the cache including disk files, the history and the form data. It then detaches both
     * clients and turns JavaScript off, so page events no longer reach this activity's handlers.
     */
    private void clearWebviewCache() {
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.webView.clearFormData();
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Stops loading, removes child views and destroys the WebView; the WebView must not be used
     * after this.
     */
    private void exitWebview() {
        //释放资源
        binding.webView.stopLoading();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    //dialog
    public void showChargeDialog(String message) {
        // The dialog is shown first and its window content then replaced with dialog_close, with
        // the second message line hidden; confirming finishes the activity as well as dismissing
        // the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,dialog_close.xml文件中定义view内容
        window.setContentView(R.layout.dialog_close);
        TextView messageTV = (TextView) window.findViewById(R.id.message);
        TextView mesaage2TV = (TextView) window.findViewById(R.id.message2);
        mesaage2TV.setVisibility(View.GONE);
        LinearLayout confirmLL = (LinearLayout) window.findViewById(R.id.confirm);
        messageTV.setText(message);
        confirmLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dlg.dismiss();
            }
        });
    }

    /**
     * Created afresh on each tap of the more icon; the three flags below fix how that menu looks
     * and animates.
     */
    private TopRightMenu mTopRightMenu;
    private boolean showIcon = true;
    private boolean dimBg = false;
    private boolean needAnim = true;
    /**
     * Set by a field initializer so that every listener and the inner bridge class can use the
     * activity as their Context.
     */
    private Activity mActivity = VasSonicActivity.this;

    @Override
    public void onClick(View view) {
        // Title-bar back: with history, a fixed list of URL prefixes closes the activity instead
        // of stepping back. This list lacks the league page that onKeyDown has, and unlike the
        // back key it neither checks isSystemPush nor posts MessageEvent(4) when there is no
        // history.
        switch (view.getId()) {
            case R.id.back_ll:
                String url = binding.webView.getUrl();
                if (binding.webView.canGoBack()) {
                    //跳到分享页返回
                    if (url.startsWith(Realm.getRealm() + "/Information/cont")) {
                        finish();
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        finish();
                    } else if (url.startsWith(Realm.getRealm() + "/specialist/index")) {
                        finish();
                    } else if (url.startsWith(Realm.getRealm() + "/active3/choose_coupon.html")) {
                        finish();
                    } else if (url.startsWith(Realm.getRealm() + "/Recommend/index.html")) {
                        finish();
                    } else if (url.startsWith(Realm.getRealm() + "/specialist/victory.html&bmapp=1")) {
                        finish();
                    } else if (url.startsWith(Realm.getRealm() + "/Active3/inviteUserBycode")) {
                        finish();
                    } else {
                        binding.webView.goBack();
                    }
                } else {
                    finish();
                }

                break;
            case R.id.more_iv:
                // The menu size is scaled by screen density; for example, at density 2.0 the menu
                // is 200 px high and 160 px wide and drops 100 px to the left of the icon.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                (VasSonicActivity.this).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float ydpi_yy = displayMetrics.density;
                mTopRightMenu = new TopRightMenu(mActivity);
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(R.mipmap.share, getResources().getString(R.string.share)));
                menuItems.add(new MenuItem(R.mipmap.refresh, getResources().getString(R.string.refresh)));
                mTopRightMenu.setHeight((int) (100 * ydpi_yy))     //高度
                        .setWidth((int) (80 * ydpi_yy))      //宽度
                        .showIcon(showIcon)     //显示菜单图标
                        .dimBackground(dimBg)           //背景变暗
                        .needAnimationStyle(needAnim)   //显示动画
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                // Positions follow the order in which the items were added above:
                                // 0 is share with the full target set, 1 reloads the page.
                                switch (position) {
                                    case 0:
                                        showShareDialog(false, false);
                                        break;
                                    case 1:
                                        binding.webView.reload();
                                        break;
                                }
                            }
                        }).showAsDropDown(binding.include.moreIv, (int) (-50 * ydpi_yy), 0);
                break;
            case R.id.right_tv:
                // The right text is compared with three resource strings to choose a flow page;
                // any other text makes the tap do nothing.
                if (mRightText.equals(getResources().getString(R.string.banmabiliushui))) {
                    Utils.startWebView(APIParams.MINE_RECHAREFLOW_URL, getResources().getString(R.string.banmabiliushui), getResources().getString(R.string.refresh), mActivity);
                } else if (mRightText.equals(getResources().getString(R.string.caoliaomingxi))) {
                    Utils.startWebView(APIParams.MINE_EXTRACTFLOW_URL, getResources().getString(R.string.caoliaomingxi), getResources().getString(R.string.refresh), mActivity);
                } else if (mRightText.equals(getResources().getString(R.string.tuifanjizhi))) {
                    Utils.startWebView(APIParams.MINE_VIP_DESC, getResources().getString(R.string.tuifanjizhi), getResources().getString(R.string.refresh), mActivity);
                }
                break;
        }
    }

    /**
     * showSavePhoto switches the save-photo row on or off. hideOtherTargets takes effect only when
     * that row is shown: (true, true) leaves save-photo and WeChat, (true, false) shows
     * everything, and (false, anything) shows all share targets without save-photo.
     */
    private void showShareDialog(boolean showSavePhoto, final boolean hideOtherTargets) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_share_window, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A relative thumbnail path gets the realm prefix, so "/img/a.png" becomes realm +
                // "/img/a.png". The field itself is overwritten, so later clicks use the prefixed
                // value.
                if (!mShare_thumb_url.startsWith("http")) {
                    mShare_thumb_url = Realm.getRealm() + mShare_thumb_url;
                }
                // The web share object is built from the bridge-supplied fields on every click,
                // including cancel; these fields stay empty until the page calls shareLinkAPP.
                UMImage image = new UMImage(mActivity, mShare_thumb_url);
                UMWeb web = new UMWeb(mShare_url);
                web.setTitle(mShare_title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(mShare_des);//描述
                switch (v.getId()) {
                    case R.id.share_save_photo:
                        // The image to save depends on whether the current mUrl contains the
                        // follow URL: the follow image for that page, the general share image
                        // otherwise.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (mUrl.contains(APIParams.FOLLOW_WX_URL)) {
                                startDownload(APIParams.FOLLOW_WX_IMG_URL);
                            } else {
                                startDownload(APIParams.SHARE_IMG_URL);
                            }
                        } else {
                            showToast("没有sdcard,请安装上再试");
                            return;
                        }
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(shareListener).share();

                        break;
                    case R.id.view_share_weixin:
                        // On the follow page, WeChat shares the follow image with no
                        // shareListener, so the server report in onResult does not run; on other
                        // pages the web link is shared with the listener attached.
                        if (mUrl.contains(APIParams.FOLLOW_WX_URL)) {
                            UMImage image2 = new UMImage(mActivity, APIParams.FOLLOW_WX_IMG_URL);
                            image2.setThumb(new UMImage(mActivity, R.mipmap.attention));
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withText("")
                                    .withMedia(image2)
                                    .share();
                        } else {
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(shareListener).share();
                        }

                        break;
                    case R.id.view_share_qq:
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                .setCallback(shareListener).share();
                        break;

                    case R.id.share_cancel_btn:
                        break;
                }

                // The dialog closes after any choice except save-photo without mounted storage,
                // which returns early and leaves the dialog open.
                dialog.dismiss();
            }
        };

        ViewGroup shareWX = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup shareWXf = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup shareQQ = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup etSavePhoto = (ViewGroup) view.findViewById(R.id.share_save_photo);
        TextView cancel = (TextView) view.findViewById(R.id.share_cancel_btn);
        shareWX.setOnClickListener(onClickListener);
        shareWXf.setOnClickListener(onClickListener);
        shareQQ.setOnClickListener(onClickListener);
        etSavePhoto.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        if (!showSavePhoto) {
            etSavePhoto.setVisibility(View.GONE);
        } else {
            etSavePhoto.setVisibility(View.VISIBLE);
            if (hideOtherTargets) {
                shareQQ.setVisibility(View.GONE);
                shareWXf.setVisibility(View.GONE);
            }
        }
        // Removing the decor padding and setting MATCH_PARENT width with BOTTOM gravity makes the
        // dialog a full-width sheet at the bottom of the screen.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口底部显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Only onResult does more than show a toast. It picks one of four server reports by the prefix
     * of mUrl, checked in this order: scheme pages, guess pages, the cup page, then every other
     * URL.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            String guessUrl = Realm.getRealm() + "/ActiveOne/guess";
            String nbaQuizUrl = Realm.getRealm() + "/active3/nbaquiz";
            if (mUrl.startsWith(Realm.getRealm() + "/scheme")) {
                // Takes the text from just after the first "=" up to the first "&", or to the end
                // if there is none. For example ".../scheme?id=42&bmapp=1" gives "42", so the
                // scheme id must be the first query value.
                String schemeId = mUrl.subSequence(mUrl.indexOf("=") + 1, mUrl.indexOf("&") == -1 ? mUrl.length() : mUrl.indexOf("&")).toString();
                PostFormBuilder postFormBuilder = OkHttpUtils.post().url(APIParams.ZEBRA_SHARE_SCHEME);
                postFormBuilder.headers(Utils.getHeaders(mActivity)).addParams("scheme_id", schemeId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Status 1 shows the server's info text and reloads the page; any
                            // other status shows the generic success toast. A JSON parse failure
                            // is only logged.
                            if (status == 1) {
                                String info = jsonObject.optString("info");
                                showToast(info);
                                binding.webView.reload();
                                //刷新，置成分享过再次访问此工具的状态
                            } else {
                                showToast(getResources().getString(R.string.share_success));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (mUrl.startsWith(guessUrl)) {
                // The id comes from the URL's "id" parameter. The page reloads on any response
                // body, and a network error is ignored.
                String id = Utils.getValueByName(mUrl, "id");
                PostFormBuilder postFormBuilder = OkHttpUtils.post().url(APIParams.SHARE_FIRST_ADD_TIMES_URL);
                postFormBuilder.headers(Utils.getHeaders(mActivity)).addParams("id", id).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        binding.webView.reload();
                    }
                });
            } else if (mUrl.startsWith(americaCupUrl)) {
                // An empty token just reloads the page. Otherwise a share log is sent: code 0
                // loads the coupon page for the returned activity_id, while any other code, a
                // network error or a parse failure reloads the page.
                if (Utils.TOKEN(mActivity).equals("")) {
                    binding.webView.reload();
                } else {
                    GetBuilder obtainBuilder = OkHttpUtils.get().url(APIParams.PUT_SHARE_LOG_URL);
                    obtainBuilder.headers(Utils.getHeaders(mActivity)).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            binding.webView.reload();
                            showToast(getResources().getString(R.string.net_error));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("code");
                                if (status == 0) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    String coupon_activity_id = result.optString("activity_id");
                                    binding.webView.loadUrl(Realm.getRealm() + "/active3/coupon.html?activity_id=" + coupon_activity_id + "&bmapp=1");
                                } else {
                                    binding.webView.reload();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                binding.webView.reload();
                                showToast(e.toString());
                            }
                        }
                    });
                }
                //世界杯分享,领取优惠卷逻辑
            } else {
                // Reports the "shareall" task. Code 0 appends data.change to the toast, so a
                // change of "5" shows the success text followed by ":5" and the points suffix;
                // other codes show the plain success text.
                PostFormBuilder postFormBuilder = OkHttpUtils.post().url(APIParams.TASKS_FINISHED_URL);
                postFormBuilder.headers(Utils.getHeaders(mActivity)).addParams("field", "shareall").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("code");
                            if (status == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String change = data.optString("change");
                                showToast(getResources().getString(R.string.share_success) + ":" + change + "积分");
                            } else {
                                showToast(getResources().getString(R.string.share_success));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show toasts; nothing is reported to the server.
            showToast(getResources().getString(R.string.share_fail));
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(getResources().getString(R.string.share_cancel));
        }
    };
    //下载图片
    private void startDownload(String url) {
        // 系统版本大于等于6.0时检查存储权限
        if (Build.VERSION.SDK_INT >= 23 && !(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // On API 23 and above without write permission, it asks for the permission and returns
            // without downloading this time.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUECT_CODE);
            return;
        }
        // mkdir creates only this single folder directly under external storage root.
        File file = new File(Environment.getExternalStorageDirectory() + "/bmapp");
        if (!file.exists()) {
            file.mkdir();
        }

        File gifName = new File(url);
        if (gifName.getName().contains("?")) {
            // The name is kept in a field because the completion callback below builds the saved
            // path from it.
            fileName = gifName.getName().substring(0, gifName.getName().indexOf("?"));
        } else {
            fileName = gifName.getName();
        }
        // FileCallBack writes the response into the bmapp folder under fileName and calls back
        // with the finished file.
        OkHttpUtils.get().url(url).build().

                execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/bmapp", fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        showToast("保存成功");
                        File sdCardFile = new File(Environment.getExternalStorageDirectory() + "/bmapp/" + fileName);
                        try {
                            // Inserts the saved file into the system image store; a missing file
                            // there is only logged, and the scan broadcast below is still sent.
                            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), Environment.getExternalStorageDirectory() + "/bmapp/" + fileName, fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Uri uri = Uri.fromFile(sdCardFile);
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(intent2);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    //keyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The audio manager is fetched for every key, but only the two volume cases below use it.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // For back, the first check is isSystemPush, which jumps to MainActivity whatever
                // the WebView history holds.
                String url = binding.webView.getUrl();
                Log.e(TAG, "onKeyDown: " + isSystemPush);
                if (isSystemPush) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // With history, a fixed list of URL prefixes, including the league page,
                    // closes the activity instead of stepping back; every other page goes back one
                    // entry.
                    if (binding.webView.canGoBack()) {

                        if (url.startsWith(Realm.getRealm() + "/Information/cont")) {
                            finish();
                        } else if (url.startsWith("weixin://wap/pay?")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/specialist/index")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/Active3/inviteUserBycode")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/active3/choose_coupon.html")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/Recommend/index.html")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/specialist/victory.html&bmapp=1")) {
                            finish();
                        } else if (url.startsWith(Realm.getRealm() + "/active3/league.html")) {
                            finish();
                        } else {
                            binding.webView.goBack();
                        }
                    } else {
                        // With no history, MessageEvent(4) is posted before finishing, which the
                        // title-bar back path does not do.
                        EventBus.getDefault().post(new MessageEvent(4));
                        finish();
                    }
                }

                // Returning true consumes the back key in every case, so the default back handling
                // never runs from here.
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The volume keys change the music stream with the on-screen slider and a sound,
                // and are consumed; all other keys fall through to the default.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request code passed with the storage permission request in startDownload.
     */
    private static final int REQUECT_CODE = 101;
    private String fileName = "";
    /**
     * The four share fields start empty and are overwritten together each time the page calls
     * shareLinkAPP.
     */
    private String mShare_thumb_url = "";
    private String mShare_url = "";
    private String mShare_title = "";
    private String mShare_des = "";
    /**
     * Built once, when the activity instance is created, from the realm at that moment.
     */
    private String americaCupUrl = Realm.getRealm() + "/Index/america-cup";
    /**
     * Written on the UI thread in onPageStarted and read on the bridge thread in getToken, hence
     * volatile.
     */
    private volatile String mPageUrl;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the page, the first one right after onCreate included, except for
        // WX pay links, one fixed pay-order prefix and the cup page, which keep their state.
        if (mUrl.startsWith("weixin://wap/pay?") || mUrl.startsWith("https://m.sample-site.example/pay/?+order_id") || mUrl.startsWith(americaCupUrl)) {
        } else {
            binding.webView.reload();
        }
    }

    //activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share API so its platform callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 103 is the login request code used by goLogin and appRecharge; a result code of 104 from
        // that screen reloads the page.
        if (requestCode == 103 && resultCode == 104) {
            binding.webView.reload();
        }
    }

    /**
     * 用于H5与Native通信的Interface
     * 页面在JavaBridge线程上调用这些方法，弹窗和界面操作交给主线程
     */
    public class SonicJavaScriptInterface {

        /**
         * Extra keys in the activity intent; the load time is always set in onCreate, and the
         * click time is present only if the launcher set it.
         */
        public static final String PARAM_CLICK_TIME = "clickTime";
        public static final String PARAM_LOAD_URL_TIME = "loadUrlTime";
        private final SonicSessionClientImpl sessionClient;
        private final Intent intent;

        /**
         * Holds the session client for the diff-data calls and the intent for the timing values;
         * everything else goes straight to the enclosing activity's fields.
         */
        public SonicJavaScriptInterface(SonicSessionClientImpl client, Intent intent) {
            this.sessionClient = client;
            this.intent = intent;
        }

        /**
         * Returns the login token only while the most recently started page passes
         * Utils.isRealmPage; otherwise, including when no page has started yet, it returns "".
         */
        @JavascriptInterface
        public String getToken() {
            if (!Utils.isRealmPage(mPageUrl)) {
                return "";
            }
            return Utils.TOKEN(mActivity);
        }

        @JavascriptInterface
        public void goLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The prompt appears only when there is no token. Cancel closes the whole
                    // activity; confirming opens login with request code 103, so a 104 result
                    // reloads the page.
                    if (Utils.TOKEN(mActivity).equals("")) {
                        new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录").cancelText("取消").sureText("马上登录").setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivityForResult(intent, 103);
                            }
                        }).build().show();
                    }
                }
            });
        }

        /**
         * Only stores the values; nothing is shown until the share dialog is opened from the menu,
         * the long press or shareButton.
         */
        @JavascriptInterface
        public void shareLinkAPP(String shareUrl, String shareTitle, String shareThumb_url, String shareDes) {
            mShare_url = shareUrl;
            mShare_title = shareTitle;
            mShare_thumb_url = shareThumb_url;
            mShare_des = shareDes;
        }

        @JavascriptInterface
        public void startWebView(String url, String title, String rightText) {
            // Anything starting with "http" (https too) is opened as given; otherwise the realm is
            // put in front, so "/Index/x.html" becomes realm + "/Index/x.html".
            if (url.startsWith("http")) {
                Utils.startWebView(url, title, rightText, mActivity);
            } else {
                Utils.startWebView(Realm.getRealm() + url, title, rightText, mActivity);
            }
        }

        @JavascriptInterface
        public void shareButton() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(false, false);
                }
            });
        }

        /**
         * Returns result code 110 with the coupon pool id, coin and sub name as extras to
         * whichever activity started this one, then finishes.
         */
        @JavascriptInterface
        public void useCoupon(String coupon_pool_id, String couponCoin, String fail_sub_name) {
            Intent intent = new Intent();
            intent.putExtra("coupon_pool_id", coupon_pool_id);
            intent.putExtra("coin", couponCoin);
            intent.putExtra("sub_name", fail_sub_name);
            mActivity.setResult(110, intent);
            mActivity.finish();
            Log.e(TAG, "useCoupon: "+coupon_pool_id+"---coin:"+couponCoin+"---sub_name:"+fail_sub_name);
        }

        /**
         * appVersion and appMarket ask Utils, while appName and getChannelId return fixed strings.
         */
        @JavascriptInterface
        public String appVersion() {
            return Utils.getVersionName(mActivity);
        }

        @JavascriptInterface
        public String appName() {
            return "com.rentenex.zebra";
        }

        @JavascriptInterface
        public String getChannelId() {
            return "bmtybeta";
        }

        @JavascriptInterface
        public String appMarket() {
            return Utils.CHANNEL_NAME(mActivity);
        }

        /**
         * Always returns true, whatever the page or state.
         */
        @JavascriptInterface
        public boolean userAgent() {
            return true;
        }

        /**
         * Unlike clearWebviewCache, this keeps the clients and JavaScript on, so the page keeps
         * working after clearing.
         */
        @JavascriptInterface
        public void clearCache() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webView.clearCache(true);
                    binding.webView.clearHistory();
                    binding.webView.clearFormData();
                }
            });
        }

        /**
         * Only the menu1 entry gets a handler. Without mounted storage a toast appears and the
         * dialog stays open; otherwise the download starts and the dialog closes.
         */
        @JavascriptInterface
        public void showSaveInvitePhotoDialog(final String photoUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
                    final Dialog dialog = new Dialog(mActivity, R.style.common_dialog);
                    dialog.setContentView(view);
                    dialog.show();
                    TextView textView = (TextView) view.findViewById(R.id.menu1);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                startDownload(photoUrl);
                                dialog.dismiss();
                            } else {
                                showToast("没有sdcard,请安装上再试");
                            }
                        }
                    });
                }
            });
        }

        /**
         * appfinish, appVip, appDiamond, appSchemeClass and backToHome act directly on the
         * activity without posting to the main thread.
         */
        @JavascriptInterface
        public void appfinish() {
            finish();
        }

        @JavascriptInterface
        public void appVip() {
            Intent intent = new Intent(mActivity, VIPActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void appDiamond() {
            Intent intent = new Intent(mActivity, DiamondActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void appReload() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webView.reload();
                }
            });
        }

        /**
         * Shows showChargeDialog with the page's text, and confirming that dialog closes this
         * activity.
         */
        @JavascriptInterface
        public void appCanNotPay(String forbidPayTips) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showChargeDialog(forbidPayTips);
                }
            });
        }

        @JavascriptInterface
        public void appSchemeClass() {
            Intent intent = new Intent(mActivity, SchemeNewActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void backToHome() {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
        }

        /**
         * Finishes and then posts MessageEvent(1005); setTab below does the same but posts the tab
         * number it was given.
         */
        @JavascriptInterface
        public void mineFragment() {
            finish();
            EventBus.getDefault().post(new MessageEvent(1005));
        }

        @JavascriptInterface
        public void setTab(int tab) {
            Log.e(TAG, "setTab: " + tab);
            finish();
            EventBus.getDefault().post(new MessageEvent(tab));
        }

        /**
         * Switches MainActivity's static pager to the given page without animation, on the main
         * thread.
         */
        @JavascriptInterface
        public void setCurrentTap(int tab) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.mViewPager.setCurrentItem(tab, false);
                }
            });
        }

        /**
         * Without a token, a login prompt appears whose cancel does nothing, unlike goLogin, where
         * cancel closes the activity; with a token it opens RechargeActivity directly.
         */
        @JavascriptInterface
        public void appRecharge() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.TOKEN(mActivity).equals("")) {
                        new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录").cancelText("取消").sureText("马上登录").setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivityForResult(intent, 103);
                            }
                        }).build().show();
                    } else {
                        Intent intent = new Intent(mActivity, RechargeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Each method from here to XZFA records a named analytics event and logs it; only CG and
         * XZFA attach a value.
         */
        @JavascriptInterface
        public void GMCK() {
            MobclickAgent.onEvent(mActivity, "GMCK");
            Log.e("UM_EVENT", "GMCK: ");
        }

        @JavascriptInterface
        public void QDZF() {
            MobclickAgent.onEvent(mActivity, "QDZF");
            Log.e("UM_EVENT", "QDZF: ");
        }

        @JavascriptInterface
        public void SFCZ() {
            MobclickAgent.onEvent(mActivity, "SFCZ");
            Log.e("UM_EVENT", "SFCZ: ");
        }

        @JavascriptInterface
        public void GM() {
            MobclickAgent.onEvent(mActivity, "GM");
            Log.e("UM_EVENT", "GM: ");

        }

        @JavascriptInterface
        public void ZCZF() {
            MobclickAgent.onEvent(mActivity, "ZCZF");
            Log.e("UM_EVENT", "ZCZF: ");

        }

        /**
         * The coin count is sent as the event's string label, so 30 is recorded as "30".
         */
        @JavascriptInterface
        public void CG(int couponCoin) {
            MobclickAgent.onEvent(mActivity, "CG", String.valueOf(couponCoin));
            Log.e("UM_EVENT", "CG: " + couponCoin);

        }

        @JavascriptInterface
        public void getVipTask() {
            MobclickAgent.onEvent(mActivity, "lqVIP");
            Log.e("UM_EVENT", "lqVIP: ");
        }

        /**
         * Uses the application context rather than the activity, unlike the other event methods.
         */
        @JavascriptInterface
        public void XZFA(String subName) {
            MobclickAgent.onEvent(GetApp.getInstance(), "XZFA", subName);
            Log.e("UM_EVENT", "XZFA: " + subName);
        }

        /**
         * Uses the fixed callback name "getDiffDataCallback" for pages that do not pass their own.
         */
        @JavascriptInterface
        public void getDiffData() {
            getDiffData2("getDiffDataCallback");
        }

        /**
         * Asks the session for its diff data and passes it, escaped, to the named JavaScript
         * function through a javascript: URL. Nothing happens if the client is null.
         */
        @JavascriptInterface
        public void getDiffData2(final String jsCallbackFunc) {
            if (null != sessionClient) {
                sessionClient.getDiffData(new SonicDiffDataCallback() {
                    @Override
                    public void callback(final String diffData) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // For example, data {"a":"b"} with the function name cb becomes
                                // javascript:cb('{\"a\":\"b\"}').
                                String js = "javascript:" + jsCallbackFunc + "('" + toJsString(diffData) + "')";
                                sessionClient.getWebView().loadUrl(js);
                            }
                        };
                        // loadUrl must run on the main thread, so the runnable runs directly when
                        // already there and is posted to the main looper otherwise.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            runnable.run();
                        } else {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    }
                });
            }
        }


        /**
         * Returns JSON with both timing extras, using -1 for a missing one, for example
         * {"clickTime":-1,"loadUrlTime":<ms>}; any exception returns "".
         */
        @JavascriptInterface
        public String getPerformance() {
            long clickTime = intent.getLongExtra(PARAM_CLICK_TIME, -1L);
            long loadUrlTime = intent.getLongExtra(PARAM_LOAD_URL_TIME, -1L);

            try {
                JSONObject object = new JSONObject();

                // save click time
                object.put(PARAM_CLICK_TIME, clickTime);

                // save load url time
                object.put(PARAM_LOAD_URL_TIME, loadUrlTime);


                return object.toString();
            } catch (Exception e) {
                return "";
            }
        }


        private String toJsString(String text) {
            // Null becomes the four letters null, which the caller then wraps in quotes, so the
            // page receives the string 'null'.
            if (text == null) {
                return "null";
            }

            StringBuilder out = new StringBuilder(1024);
            final int length = text.length();

            for (int index = 0; index < length; index++) {
                char c = text.charAt(index);
                switch (c) {
                    case '\\':
                    case '\'':
                    case '\"':
                    case '/':
                        out.append('\\').append(c);
                        break;
                    case '\t':
                        out.append("\\t");
                        break;
                    case '\b':
                        out.append("\\b");
                        break;
                    case '\n':
                        out.append("\\n");
                        break;
                    case '\r':
                        out.append("\\r");
                        break;
                    case '\f':
                        out.append("\\f");
                        break;

                    default:
                        if (c <= 31) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                        break;
                }
            }

            return out.toString();
        }
    }
}
