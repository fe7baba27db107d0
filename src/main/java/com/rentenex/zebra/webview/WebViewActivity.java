/*
 * Shows one web page in a WebView and connects it to the app's native screens. The launching
 * Intent supplies the URL, the title and a right-text value that picks the title-bar mode. Pages
 * call back through a JsInteraction object registered as "client" to set share data, open screens,
 * post EventBus tab messages and log analytics events. shouldOverrideUrlLoading sends some URLs to
 * new WebViewActivity instances or to the WeChat pay app, and loads the rest here. mUrl is shared
 * state: it is set from the Intent, replaced on each intercepted navigation, and read by the share
 * dialog, the Umeng share callback and onResume.
 */
package com.rentenex.zebra.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.rentenex.zebra.BaseWebViewActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.GetApp;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.databinding.ActivityWebviewBinding;
import com.rentenex.zebra.home.activity.DiamondActivity;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.home.activity.SchemeNewActivity;
import com.rentenex.zebra.home.activity.VIPActivity;
import com.rentenex.zebra.tool.DialogBuilder;
import com.rentenex.zebra.tool.KeyBoardListener;
import com.rentenex.zebra.tool.Utils;
import com.rentenex.zebra.tool.toast.BamToast;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * Log tag for every Log.e call in this activity, including those made from the bridge and the
     * network callbacks.
     */
    private String TAG = "WebViewActivity";
    private ActivityWebviewBinding binding;
    /**
     * Refers to this activity so the anonymous listeners and callbacks below can pass it as a
     * Context, where "this" would mean the inner object.
     */
    private Activity mActivity = this;
    /**
     * Starts as the Intent's "URL" extra and is replaced by every URL passed to
     * shouldOverrideUrlLoading, even one that opens another screen. initData calls startsWith on
     * it, so the launching Intent must supply this extra.
     */
    private String mUrl;
    private String mTitle = "";
    /**
     * This and the next three share fields stay empty until the page calls shareLinkAPP. The share
     * dialog reads them when a target is clicked, not when the dialog opens.
     */
    private String mShare_url = "";
    private String mShare_title = "";
    private String mShare_thumb_url = "";
    private String mShare_des = "";
    /**
     * Read from the "RightText" extra. It picks the title-bar mode in initData and the action of
     * the right text button in onClick, so it must not be null.
     */
    private String mRightText;
    /**
     * Inflated once by initErrorPage and reused by every later showErrorPage call.
     */
    private View mErrorView;
    //是否显示图标
    private boolean showIcon = true;
    //是否背景颜色变淡
    private boolean dimBg = false;
    //是否需要动画
    private boolean needAnim = true;
    /**
     * A new menu is built and stored here on each tap of the more icon.
     */
    private TopRightMenu mTopRightMenu;
    /**
     * Set true by showErrorPage and false by hideErrorPage.
     */
    boolean mIsErrorPage;
    /**
     * Written by startDownload and read in its FileCallBack, so the callback uses the name set by
     * the most recent startDownload call.
     */
    String fileName = "";
    //等待存储权限的下载地址
    private String mDownloadUrl = "";
    /**
     * Taken from the "isPush" extra, false when absent. When true, back always opens MainActivity
     * instead of walking the WebView history.
     */
    private boolean isSystemPush = false;
    /**
     * Request code for the storage permission; onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUECT_CODE = 101;
    /**
     * Built once when the activity object is created, so it uses the Realm value at that time. The
     * share callback and onResume compare mUrl against it.
     */
    private String americaCupUrl = Realm.getRealm() + "/Index/america-cup";
    /**
     * Written on the UI thread in onPageStarted and read by getToken on the JavaBridge thread;
     * volatile makes the latest write visible across the two threads.
     */
    private volatile String mPageUrl;

    /**
     * Order matters: the layout must be bound before initData writes into it, and initWebView runs
     * last because it loads mUrl. The isRegistered guard keeps EventBus from being registered
     * twice, which EventBus rejects with an exception.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        check();
        initWebView();
    }

    /**
     * Reads the Intent extras and sets the title bar from mRightText. The refresh, share or push
     * labels show the "more" icon; "" shows no right control; "隐藏" hides the whole bar; any other
     * text becomes a clickable right button. For example, RightText "" with Title "A" shows a bar
     * titled "A" and no right control.
     */
    private void initData() {
        mUrl = getIntent().getStringExtra("URL");
        isSystemPush = getIntent().getBooleanExtra("isPush", false);
        // Only the question page under the realm turns on the keyboard listener.
        if (mUrl.startsWith(Realm.getRealm() + "/ActiveOne/question.html")) {
            KeyBoardListener.getInstance(this).init();
        }
        mTitle = getIntent().getStringExtra("Title");
        mRightText = getIntent().getStringExtra("RightText");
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
        // All three title-bar views share onClick, which tells them apart by view id.
        binding.include.moreIv.setOnClickListener(this);
        binding.include.backLl.setOnClickListener(this);
        binding.include.rightTv.setOnClickListener(this);

    }

    /**
     * Handles the "more" icon, the back area and the right text button by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_iv:
                // Menu sizes are in dp and converted with the screen density. For example, at
                // density 2.0 the menu is 200 px tall and 160 px wide, and it drops 100 px left of
                // the icon.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                mTopRightMenu = new TopRightMenu(mActivity);
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(R.mipmap.share, getResources().getString(R.string.share)));
                menuItems.add(new MenuItem(R.mipmap.refresh, getResources().getString(R.string.refresh)));
                mTopRightMenu
                        .setHeight((int) (100 * density))
                        .setWidth((int) (80 * density))
                        .showIcon(showIcon)     //显示菜单图标
                        .dimBackground(dimBg)           //背景变暗
                        .needAnimationStyle(needAnim)   //显示动画
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                // Menu positions follow the order of menuItems: 0 opens the share
                                // dialog without the save-photo option, and 1 reloads the page.
                                switch (position) {
                                    case 0:

                                        showShareDialog(false, false);
                                        break;
                                    case 1:
                                        binding.webView.reload();
                                        break;
                                }
                            }
                        })
                        .showAsDropDown(binding.include.moreIv, -(int) (50 * density), 0);

                break;
            // Same back logic as KEYCODE_BACK in onKeyDown, so the two must be changed together.
            case R.id.back_ll:
                // Read before the branches because the page checks below use the current WebView
                // URL, not mUrl.
                String url = binding.webView.getUrl();
                Log.e(TAG, "onKeyDown: " + isSystemPush);
                if (isSystemPush) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();

                } else {
                    if (binding.webView.canGoBack()) {
                        // On these pages the activity closes even when history exists, so back
                        // never returns to the page that led there.
                        if (url.startsWith(Realm.getRealm() + "/Information/cont") || url.startsWith("weixin://wap/pay?")
                                || url.startsWith(Realm.getRealm() + "/specialist/index") || url.startsWith(Realm.getRealm() + "/Active3/inviteUserBycode") ||
                                url.startsWith(Realm.getRealm() + "/active3/choose_coupon.html") || url.startsWith(Realm.getRealm() + "/Recommend/index.html")
                                || url.startsWith(Realm.getRealm() + "/specialist/victory.html&bmapp=1") || url.startsWith(Realm.getRealm() + "/active3/league.html")) {

                            finish();
                        } else {
                            binding.webView.goBack();

                        }
                    } else {
                        // MessageEvent(4) is posted only when there is no history left, just
                        // before the activity closes.
                        EventBus.getDefault().post(new MessageEvent(4));
                        finish();
                    }
                }
                break;
            case R.id.right_tv:
                // Each known right-button label opens a matching flow page in a new
                // WebViewActivity with the refresh menu. Any other label does nothing.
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
     * Opens a bottom-sheet share dialog. isPhoto shows the save-photo option, and hideOtherTargets
     * then hides the QQ and Moments targets; hideOtherTargets has no effect when isPhoto is false.
     */
    private void showShareDialog(final boolean isPhoto, boolean hideOtherTargets) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_share_window, null);
        // 创建Dialog
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        // One listener serves every target and the cancel button. Cancel matches no case, so it
        // falls through to dismiss only.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A relative icon path gets the realm prefix. This rewrites the field, so later
                // clicks see an absolute URL and skip the prefix step. For example, "/img/a.png"
                // becomes the realm plus "/img/a.png".
                if (!mShare_thumb_url.startsWith("http")) {
                    mShare_thumb_url = Realm.getRealm() + mShare_thumb_url;
                }
                UMImage image = new UMImage(mActivity, mShare_thumb_url);
                UMWeb web = new UMWeb(mShare_url);
                web.setTitle(mShare_title);
                web.setThumb(image);
                web.setDescription(mShare_des);
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        // On the follow page, WeChat gets an image with no shareListener, so no
                        // task report runs afterward. Every other page shares the link card.
                        if (mUrl.contains(APIParams.FOLLOW_WX_URL)) {
                            UMImage imagewx = new UMImage(mActivity, APIParams.FOLLOW_WX_IMG_URL);
                            UMImage thumb = new UMImage(mActivity, R.mipmap.attention);
                            imagewx.setThumb(thumb);
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withText("").withMedia(imagewx).share();
                        } else {
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        }


                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                        break;
                    case R.id.share_save_photo:
                        // With no mounted external storage the method returns early, so the dialog
                        // stays open.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            showToast("没有sdcard,请安装上再试");
                            return;
                        } else {
                            // The follow page saves its own image; every other page saves the
                            // general share image.
                            if (mUrl.contains(APIParams.FOLLOW_WX_URL)) {
                                startDownload(APIParams.FOLLOW_WX_IMG_URL);
                            } else {
                                startDownload(APIParams.SHARE_IMG_URL);
                            }

                        }
                        break;

                }
                dialog.dismiss();

            }
        };
        // 初始化控件
        ViewGroup Group_weixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup Group_weixinfriend = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup Group_qq = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup Group_photo = (ViewGroup) view.findViewById(R.id.share_save_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.share_cancel_btn);
        // 设置控件监听
        Group_weixin.setOnClickListener(listener);
        Group_weixinfriend.setOnClickListener(listener);
        Group_qq.setOnClickListener(listener);
        Group_photo.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        // Visibility is set after the listeners are attached but before the window is laid out, so
        // hidden targets never show.
        if (!isPhoto) {
            Group_photo.setVisibility(View.GONE);
        } else {
            Group_photo.setVisibility(View.VISIBLE);
            if (hideOtherTargets) {
                Group_qq.setVisibility(View.GONE);
                Group_weixinfriend.setVisibility(View.GONE);
            }
        }

        // 获取Dialog相关参数并设置
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Saves an image URL into the app folder on external storage and adds it to the gallery. On
     * API 23 and later, without write permission it stores the URL, asks for access and returns;
     * onRequestPermissionsResult calls this again once access is granted.
     */
    private void startDownload(String url) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value starts the permission
            // prompt.
            if (permission != 0) {

                mDownloadUrl = url;
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUECT_CODE);
                return;
            }
        }

        File file = new File(Environment.getExternalStorageDirectory() + "/bmapp");
        // mkdir creates only the last folder; the external storage root must already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        // File is used here only to take the text after the last "/" of the URL as a name.
        File firstFile = new File(url);

        // Any query string is cut off. For example, ".../pics/b.png?v=2" gives the name "b.png",
        // and a name with no "?" is kept whole.
        if (firstFile.getName().contains("?")) {
            fileName = firstFile.getName().substring(0, firstFile.getName().indexOf("?"));
        } else {
            fileName = firstFile.getName();
        }

        OkHttpUtils.get()
                .url(url).build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/bmapp", fileName) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.net_error));

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        showToast("保存成功");
                        File file1 = new File(Environment.getExternalStorageDirectory() + "/bmapp/" + fileName);
                        //下载的图片的绝对路径
                        try {

                            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                                    Environment.getExternalStorageDirectory() + "/bmapp/" + fileName, fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        //发送广播，通知刷新图库的显示
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * Receives Umeng share results. On success it reports the share to the server endpoint chosen
     * by the first prefix of mUrl that matches, and in several branches it reloads the page so
     * updated counts show.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String guess = Realm.getRealm() + "/ActiveOne/guess";
            String nbaquiz = Realm.getRealm() + "/active3/nbaquiz";

            // Scheme pages: the id is the text after the first "=" up to the first "&", or to the
            // end if there is no "&". For example, a URL ending "scheme?id=57&bmapp=1" gives "57".
            if (mUrl.startsWith(Realm.getRealm() + "/scheme")) {
                int zcodeEnd = mUrl.indexOf("&");
                String zcode = mUrl.subSequence(mUrl.indexOf("=") + 1, zcodeEnd < 0 ? mUrl.length() : zcodeEnd).toString();

                PostFormBuilder postFormBuilder = OkHttpUtils.post();
                postFormBuilder.url(APIParams.TASKS_FINISHED_URL)
                        .headers(Utils.getHeaders(mActivity))
                        .addParams("id", zcode)
                        .addParams("code", "share_scheme")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "onError: " + e);

                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {
                                    Log.e(TAG, "scheme: " + response);
                                    JSONObject object = new JSONObject(response);
                                    // Code 0 shows the reward toast as type_name+change, for
                                    // example "coins+10", and reloads. Any other code falls back
                                    // to the generic "share" task.
                                    if (object.getInt("code") == 0) {

                                        JSONObject jsonObject = object.getJSONObject("data");
                                        String change = jsonObject.getString("change");
                                        String title = jsonObject.getString("title");
                                        String typeName = jsonObject.getString("type_name");
                                        String type = jsonObject.getString("type");
                                        BamToast.showText(mActivity, typeName + "+" + change, title, Toast.LENGTH_LONG);
                                        binding.webView.reload();
                                    } else {
                                        taskFinish("share");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


            } else if (mUrl.startsWith(guess)) {
                String id = Utils.getValueByName(mUrl, "id");
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url(APIParams.SHARE_FIRST_ADD_TIMES_URL)
                        .headers(Utils.getHeaders(mActivity))
                        .addParams("id", id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                binding.webView.reload();


                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                        });
            } else if (mUrl.startsWith(americaCupUrl)) {

                // Without a login token the share is not logged and the page only reloads.
                if (Utils.TOKEN(mActivity).equals("")) {
                    binding.webView.reload();
                } else {
                    GetBuilder getBuilder = OkHttpUtils.get();
                    getBuilder.url(APIParams.PUT_SHARE_LOG_URL)
                            .headers(Utils.getHeaders(mActivity))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    binding.webView.reload();
                                    showToast(getResources().getString(R.string.net_error));
                                }

                                @Override
                                public void onResponse(String response, int id) {


                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // On success the page moves to the coupon page for the
                                        // returned activity_id; otherwise, or on bad JSON, it
                                        // reloads.
                                        if (object.getInt("code") == 0) {

                                            JSONObject result = object.getJSONObject("result");

                                            String activity_id = result.getString("activity_id");
                                            binding.webView.loadUrl(Realm.getRealm()
                                                    + "/active3/coupon.html?activity_id=" + activity_id
                                                    + "&bmapp=1");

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

            } else if (mUrl.startsWith(Realm.getRealm() + "/Information/cont")) {
                Log.e(TAG, "onResult: " + mUrl);

                PostFormBuilder postFormBuilder = OkHttpUtils.post();
                postFormBuilder.url(APIParams.TASKS_FINISHED_URL)
                        .headers(Utils.getHeaders(mActivity))
                        .addParams("code", "share_zx")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "onError: " + e);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "onResponse: " + response);

                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.getInt("code") == 0) {

                                        JSONObject jsonObject = object.getJSONObject("data");
                                        String change = jsonObject.getString("change");
                                        String title = jsonObject.getString("title");
                                        String typeName = jsonObject.getString("type_name");
                                        String type = jsonObject.getString("type");
                                        BamToast.showText(mActivity, typeName + "+" + change, title, Toast.LENGTH_LONG);
                                    } else {
                                        taskFinish("share");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


            } else if (mUrl.startsWith(Realm.getRealm() + "/active3/league")) {
                int activityIdEnd = mUrl.indexOf("&");
                final String ACTIVITY_ID = mUrl.subSequence(mUrl.indexOf("=") + 1, activityIdEnd < 0 ? mUrl.length() : activityIdEnd).toString();
                GetBuilder builder = OkHttpUtils.get();
                builder.url(APIParams.DISTRICTACTIVITIES_PUTSHARELOG_URL)
                        .headers(Utils.getHeaders(mActivity))
                        .addParams("id", ACTIVITY_ID)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                binding.webView.reload();
                                showToast(getResources().getString(R.string.net_error));

                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {

                                    JSONObject object = new JSONObject(response);
                                    if (object.getInt("code") == 0) {
                                        putShareLog(ACTIVITY_ID);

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

            } else {
                taskFinish("share");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(getResources().getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            showToast(getResources().getString(R.string.share_cancel));

        }
    };

    //回收WebView
    @Override
    protected void onDestroy() {
        // Releases Umeng and unregisters from EventBus before the WebView is torn down.
        UMShareAPI.get(GetApp.getInstance()).release();
        EventBus.getDefault().unregister(this);
        if (binding.webView != null) {
            // The cache is cleared first because clearWebviewCache calls methods on the live
            // WebView, and exitWebview destroys it.
            clearWebviewCache();
            exitWebview();


        }
        super.onDestroy();
    }

    /**
     * Stops loading, removes the child views and destroys the WebView; no WebView method may be
     * called after this.
     */
    private void exitWebview() {
        binding.webView.stopLoading();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    /**
     * Clears cache, history, form data, find matches and SSL choices, then detaches both clients
     * and turns JavaScript off, so no page callbacks reach this activity during teardown.
     */
    private void clearWebviewCache() {
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        binding.webView.clearFormData();
        binding.webView.clearMatches();
        binding.webView.clearSslPreferences();
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Scans the installed packages and returns true on the first one named
     * "com.adobe.flashplayer", or false if none matches.
     */
    private boolean check() {
        boolean installFlash = false;
        final PackageManager packageManager = this.getPackageManager();
        //获取手机已安装应用程序的信息，返回一个PackageInfo相关信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(PackageManager.GET_SERVICES);
        for (int i = 0; i < pinfo.size(); i++) {

            if ("com.adobe.flashplayer".equals(pinfo.get(i).packageName)) {
                installFlash = true;
                break;
            }
        }
        return installFlash;
    }

    /**
     * Applies the WebView settings, attaches the chrome and view clients and the "client" bridge,
     * then loads mUrl. The load comes last so the first page already has the clients and the
     * bridge.
     */
    private void initWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network even though the app cache is enabled.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setDatabasePath("/data/data");
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Pages may start media without a user gesture on API 17 and later.
        if (Build.VERSION.SDK_INT >= 17) {
            binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // On API 21 and later, HTTPS pages may load HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webView.setWebChromeClient(new WebChromeClient() {

            // A page's JavaScript alert becomes a toast and is confirmed at once, so the page's
            // alert call returns without showing a dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                showToast("onJsAlert:" + message);
                result.confirm();
                return true; // 表示当前JS弹框已处理完毕
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is visible and updated below 100 and hidden once the page
                // reaches 100.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }


            }
        });

        // Pages reach the JsInteraction methods as window.client.
        binding.webView.addJavascriptInterface(new JsInteraction(), "client");
        binding.webView.setWebViewClient(new WebViewClient() {
            // Every navigation returns true, so the WebView never loads on its own; each load here
            // is an explicit loadUrl. mUrl is set before any check, so a URL sent to another
            // screen still becomes mUrl for later shares and for onResume.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                mUrl = url;
                // Exact or prefix matches open a new WebViewActivity with a fixed title and
                // right-text mode, and nothing loads in this view.
                if (url.equals(Realm.getRealm() + "/Vip.html?bmapp=1")) {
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
                    Utils.startWebView(Utils.withAppMarker(url), getResources().getString(R.string.yinglifangan), getResources().getString(R.string.refresh), mActivity);

                } else if (url.startsWith("weixin://wap/pay?")) {

                    // WeChat pay URLs open in the WeChat app. If the app is missing or too old, a
                    // toast shows and this screen closes.
                    if (isWxAppInstalledAndSupported()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                    } else {
                        showToast("未安装微信客户端");
                        finish();
                    }
                    return true;

                } else if (url.startsWith("https://wx.tenpay.com")) {

                    // The pay host loads with an explicit Referer header added to that one
                    // request.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://m.sportsapp.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.equals(Realm.getRealm() + "/Home/Me?bmapp=1")) {
                    finish();
                    exitWebview();
                } else if (url.equals("https://m.sportsapp.example/Index/index.html?torec=1&game=1")) {

                } else if (url.equals("https://m.sportsapp.example/Index/index.html?torec=3&game=1")) {

                } else if (url.equals("https://m.sportsapp.example/Index/index.html?torec=2&game=1")) {

                } else {
                    // The follow page loads as is, and from then on a long press on the WebView
                    // opens the share dialog with only the WeChat and save-photo targets.
                    if (url.equals(APIParams.FOLLOW_WX_URL)) {

                        view.loadUrl(url);
                        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                showShareDialog(true, true);
                                return true;
                            }
                        });
                    } else {
                        // The marker is appended to URLs that lack it. For example,
                        // ".../a.html?x=1" loads as ".../a.html?x=1&bmapp=1".
                        if (!url.contains("bmapp=1")) {
                            view.loadUrl(url + "&bmapp=1");
                        } else {
                            view.loadUrl(url);
                        }
                    }

                }


                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Saved for getToken, which runs on the JavaBridge thread and so reads this field
                // instead of calling the WebView.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main-frame load shows the error page; failed images or scripts are
                // ignored. Before API 21 this override shows nothing.
                if (Build.VERSION.SDK_INT >= 21) {
                    // 只在主页面加载出错时显示错误页
                    if (request.isForMainFrame()) {
                        showErrorPage();
                    }

                }
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Returning true keeps key events away from the WebView and leaves them to the
                // activity's onKeyDown.
                return true;
            }
        });
        binding.webView.loadUrl(mUrl);
    }

    /**
     * Places the error view above the WebView inside its LinearLayout parent. The loop keeps only
     * the last child, which must be the WebView, so repeated calls never stack error views.
     */
    private void showErrorPage() {
        LinearLayout webParentView = (LinearLayout) binding.webView.getParent();

        initErrorPage();
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, layoutParams);
        mIsErrorPage = true;
    }

    /**
     * Removes every child before the last one, which leaves only the WebView.
     */
    protected void hideErrorPage() {
        LinearLayout webParentView = (LinearLayout) binding.webView.getParent();
        mIsErrorPage = false;
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    /**
     * Inflates the error view on the first call only. Retry reloads the page and then removes the
     * error view.
     */
    protected void initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.activity_webview_error, null);
            RelativeLayout layput = (RelativeLayout) mErrorView.findViewById(R.id.online_error_btn_retry);
            layput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.webView.reload();
                    hideErrorPage();
                }
            });
            // Clears any click listener on the error view's root; only the retry area has an
            // action.
            mErrorView.setOnClickListener(null);
        }
    }


    /**
     * 提示弹窗，确认后关闭页面
     */

    public void showChargeDialog(String message) {

        // The dialog is shown before its window gets the custom layout, so the views are found
        // through the window, not through the builder.
        final AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_close);

        TextView message_text = (TextView) window.findViewById(R.id.message);
        TextView message_text2 = (TextView) window.findViewById(R.id.message2);

        message_text2.setVisibility(View.GONE);
        LinearLayout confirmLayout = (LinearLayout) window.findViewById(R.id.confirm);

        message_text.setText(message);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the whole activity as well as the dialog.
                finish();
                dlg.dismiss();
            }
        });


    }

    /**
     * Second step of the league share: fetches the activity by id and, on code 0, loads its
     * success_href in this WebView. Any other code, a network error or bad JSON reloads the page.
     */
    private void putShareLog(String ACTIVITY_ID) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(APIParams.DISTRICTACTIVITIES_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("id", ACTIVITY_ID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        binding.webView.reload();
                        showToast(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0) {

                                JSONObject jsonObject = object.getJSONObject("result");
                                String success_href = jsonObject.getString("success_href");
                                binding.webView.loadUrl(success_href);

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

    /**
     * Reports a finished task named by the share argument. Code 0 shows the reward toast from the
     * data fields, and any other code shows the plain share-success toast. Network errors are only
     * logged.
     */
    private void taskFinish(String share) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(APIParams.TASKS_FINISHED_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("code", share)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0) {

                                JSONObject jsonObject = object.getJSONObject("data");
                                String change = jsonObject.getString("change");
                                String title = jsonObject.getString("title");
                                String typeName = jsonObject.getString("type_name");
                                String type = jsonObject.getString("type");
                                BamToast.showText(mActivity, typeName + "+" + change, title, Toast.LENGTH_LONG);
                            } else {
                                showToast(getResources().getString(R.string.share_success));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream with sound and the system volume UI, and are
        // consumed.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: { // 声音增大按钮
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: { // 声音减小按钮
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            }
            // Back follows the same rules as the title-bar back area in onClick; keep the two in
            // sync.
            case KeyEvent.KEYCODE_BACK:
                String url = binding.webView.getUrl();
                Log.e(TAG, "onKeyDown: " + isSystemPush);
                if (isSystemPush) {
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                } else {

                    if (binding.webView.canGoBack()) {

                        if (url.startsWith(Realm.getRealm() + "/Information/cont") || url.startsWith("weixin://wap/pay?")
                                || url.startsWith(Realm.getRealm() + "/specialist/index") || url.startsWith(Realm.getRealm() + "/Active3/inviteUserBycode") ||
                                url.startsWith(Realm.getRealm() + "/active3/choose_coupon.html") || url.startsWith(Realm.getRealm() + "/Recommend/index.html")
                                || url.startsWith(Realm.getRealm() + "/specialist/victory.html&bmapp=1") || url.startsWith(Realm.getRealm() + "/active3/league.html")) {
                            finish();

                        } else {
                            binding.webView.goBack();

                        }

                    } else {
                        EventBus.getDefault().post(new MessageEvent(4));
                        finish();

                    }
                }
                return true;
            default:
                // Any other key goes to the default handler.
                return super.onKeyDown(keyCode, event);


        }
    }

    /**
     * Every resume reloads the page, including the first one right after onCreate's load. The
     * exceptions are the WeChat pay URL, the pay-order page and the america-cup page, which keep
     * their state when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!mUrl.startsWith("weixin://wap/pay?") && !mUrl.startsWith("https://m.sportsapp.example/pay/?+order_id")
                && !mUrl.startsWith(americaCupUrl)) {
            binding.webView.reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result forwarded so it can deliver share callbacks to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 103 is the login request from goLogin and appRecharge; result 104 from that screen
        // reloads the page so the login state shows.
        if (requestCode == 103 && resultCode == 104) {
            binding.webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked, which matches the single permission
        // startDownload asks for. A denial does nothing and the saved URL stays in place.
        if (requestCode == REQUECT_CODE && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许

                startDownload(mDownloadUrl);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * True only if WeChat is installed and its supported API level is at least the SDK's minimum
     * level for payment.
     */
    private boolean isWxAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return sIsWXAppInstalledAndSupported;
    }

    //页面在JavaBridge线程上调用这些方法，弹窗和界面操作交给主线程
    private class JsInteraction {
        /**
         * Returns the login token only while mPageUrl is a realm page according to
         * Utils.isRealmPage; any other page gets "".
         */
        @JavascriptInterface
        public String getToken() {
            if (!Utils.isRealmPage(mPageUrl)) {
                return "";
            }
            Utils.TOKEN(mActivity);

            return Utils.TOKEN(mActivity);
        }

        /**
         * Runs on the UI thread and does nothing when a token exists. When logged out it offers
         * login: cancel closes this screen, and confirm opens LoginActivity for request 103.
         */
        @JavascriptInterface
        public void goLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.TOKEN(mActivity).equals("")) {
                        new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录").cancelText("取消")
                                .sureText("马上登录").setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                finish();


                            }
                        })
                                .setSureOnClickListener(new View.OnClickListener() {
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
         * Stores the page's share link, title, icon and description; the share dialog reads them
         * when a target is tapped.
         */
        @JavascriptInterface
        public void shareLinkAPP(String url, String shareTitle, String shareIcon, String des) {
            mShare_url = url;
            mShare_title = shareTitle;
            mShare_thumb_url = shareIcon;
            mShare_des = des;
        }

        /**
         * A URL not starting with "http" is treated as a path under the realm. For example,
         * "/Index/today.html" opens as the realm plus that path.
         */
        @JavascriptInterface
        public void startWebView(String url, String title, String text) {
            if (url.startsWith("http")) {
                Utils.startWebView(url, title, text, mActivity);
            } else {
                Utils.startWebView(Realm.getRealm() + url, title, text, mActivity);
            }
        }

        /**
         * The dialog must be built on the UI thread, so the call is posted there.
         */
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
         * Returns the coupon choice to the caller as result code 110 with three string extras,
         * then closes this screen.
         */
        @JavascriptInterface
        public void useCoupon(String coupon_pool_id, String coin, String sub_name) {
            Intent intent = new Intent();
            intent.putExtra("coupon_pool_id", coupon_pool_id);
            intent.putExtra("coin", coin);
            intent.putExtra("sub_name", sub_name);
            mActivity.setResult(110, intent);
            mActivity.finish();
            Log.e(TAG, "useCoupon: " + coupon_pool_id + "---coin:" + coin + "---sub_name:" + sub_name);
        }

        /**
         * The next four methods return the version name, the fixed package string, the fixed
         * channel id and the channel name from Utils.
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
         * Clears only cache, history and form data; unlike teardown it keeps the clients and
         * JavaScript.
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
         * Shows a small menu whose first item saves photoUrl through startDownload. Without
         * mounted external storage it shows a toast and keeps the dialog open.
         */
        @JavascriptInterface
        public void showSaveInvitePhotoDialog(String photoUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
                    final Dialog dialog = new Dialog(mActivity, R.style.common_dialog);
                    dialog.setContentView(view);
                    dialog.show();
                    TextView menu1 = (TextView) view.findViewById(R.id.menu1);
                    menu1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                showToast("没有sdcard,请安装上再试");
                            } else {
                                startDownload(photoUrl);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Always returns true.
         */
        @JavascriptInterface
        public boolean userAgent() {
            return true;
        }

        /**
         * Closes this screen; finish is called straight from the JavaBridge thread.
         */
        @JavascriptInterface
        public void appfinish() {
            finish();
        }

        /**
         * appVip and appDiamond open those screens on top of this one without closing it.
         */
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

        /**
         * The reload is posted to the UI thread because WebView methods must run there.
         */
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
         * Shows showChargeDialog with the page's message; confirming it closes this screen.
         */
        @JavascriptInterface
        public void appCanNotPay(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showChargeDialog(message);
                }
            });
        }

        @JavascriptInterface
        public void appSchemeClass() {
            Intent intent = new Intent(mActivity, SchemeNewActivity.class);
            startActivity(intent);

        }

        /**
         * Opens MainActivity on top without closing this screen.
         */
        @JavascriptInterface
        public void backToHome() {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
        }

        /**
         * Closes this screen and posts MessageEvent(1005) for subscribers elsewhere.
         */
        @JavascriptInterface
        public void mineFragment() {
            finish();


            EventBus.getDefault().post(new MessageEvent(1005));

        }

        /**
         * Closes this screen and passes the page's number straight through, so setTab(2) posts
         * MessageEvent(2).
         */
        @JavascriptInterface
        public void setTab(int i) {
            Log.e(TAG, "setTab: " + i);
            finish();
            EventBus.getDefault().post(new MessageEvent(i));

        }

        /**
         * Switches the static MainActivity.mViewPager without animation, so MainActivity must
         * already have set that field.
         */
        @JavascriptInterface
        public void setCurrentTap(int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.mViewPager.setCurrentItem(i, false);
                }
            });
        }

        /**
         * When logged out it offers login with a cancel that does nothing, unlike goLogin, whose
         * cancel closes the screen. When logged in it opens RechargeActivity.
         */
        @JavascriptInterface
        public void appRecharge() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.TOKEN(mActivity).equals("")) {
                        new DialogBuilder(mActivity).title("您还没登录").message("是否马上登录")
                                .cancelText("取消")
                                .sureText("马上登录")
                                .setCancelOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        startActivityForResult(intent, 103);

                                    }
                                })
                                .build().show();

                    } else {
                        Intent intent = new Intent(mActivity, RechargeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * This and the following bridge methods each log one named Umeng analytics event and write
         * the same name to the log.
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
         * The number is sent as the event's string label, so CG(3) logs "CG" with label "3".
         */
        @JavascriptInterface
        public void CG(int value) {
            MobclickAgent.onEvent(mActivity, "CG", value + "");
            Log.e("UM_EVENT", "CG: " + value);
        }

        @JavascriptInterface
        public void getVipTask() {
            MobclickAgent.onEvent(mActivity, "lqVIP");
            Log.e("UM_EVENT", "lqVIP: ");
        }

        /**
         * Uses the application context rather than this activity, and sends the page's string as
         * the event label.
         */
        @JavascriptInterface
        public void XZFA(String value) {
            MobclickAgent.onEvent(GetApp.getInstance(), "XZFA", value);
            Log.e("UM_EVENT", "XZFA: " + value);
        }
    }

}
