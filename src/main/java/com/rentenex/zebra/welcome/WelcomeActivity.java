/*
 * Runs the splash screen: it fades in the root layout, waits one second, obtains runtime
 * permissions, then asks a server for version data before moving on. A newer server version code
 * opens a non-cancelable update dialog. From there an APK can be downloaded to external storage,
 * its signing certificates compared with the installed app's, and the file handed to the system
 * installer. Otherwise, or when the user skips an optional update, an app-config request stores a
 * few flags and guide images, and showAD picks the guide page, the ad screen or the main screen.
 * Network callbacks reach those later steps by posting messages to mHandler.
 */
package com.rentenex.zebra.welcome;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏页
 */
public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";

    /**
     * Message codes read by mHandler: ENTER_HOME runs the app-config request, SHOW_UPDATE_DIALOG
     * builds the update dialog.
     */
    private static final int ENTER_HOME = 1;
    private static final int SHOW_UPDATE_DIALOG = 0;
    /**
     * The startup permission request and the download permission request both use this code, so
     * onRequestPermissionsResult serves both.
     */
    private static final int REQUECT_CODE = 101;

    /**
     * Alias for this, used as the Context inside anonymous callbacks.
     */
    private Activity mActivity = this;

    /**
     * Views of the update dialog, looked up in showUpdateDialog and kept so startDownload can
     * switch the dialog into progress mode.
     */
    private AlertDialog dlg;
    private TextView download_progress_title;//下载进度
    private ProgressBar mDownload_progress;//进度
    private LinearLayout btn_ll;
    private ImageView message_title_img;
    private TextView message_title;


    /**
     * 服务器的版本信息，版本信息存在服务器的接口中
     */
    private String apkUrl = "";
    private String description;//描述
    /**
     * Server update fields set by checkUpdate; mApkurl is the download address used by
     * startDownload.
     */
    private String mForcedupgrade;
    private String mApkurl;
    /**
     * Extra from the launching intent, forwarded to the main or ad screen by showAD.
     */
    private String push_url = "";

    /**
     * Lowest installed version code that may skip the update; below it the cancel button refuses
     * to close the dialog.
     */
    private int mMinVersion = 0;//强制更新版本
    private MyCountDownTimer mCountDownTimer;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. Network callbacks post here instead of touching the dialog or starting the next
     * screen directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ENTER_HOME:
                    appCnfig();
                    break;
                case SHOW_UPDATE_DIALOG:
                    showUpdateDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fades the root layout from 20% to full opacity over one second, matching the timer
        // length below.
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        String push_data = getIntent().getStringExtra("push_url");
        push_url = Utils.parseString(push_data);
        aa.setDuration(1000);
        findViewById(R.id.rl_root_welcome).startAnimation(aa);
        // A one-second timer with a one-second interval; only its onFinish does anything, starting
        // the permission and update steps.
        mCountDownTimer = new MyCountDownTimer(1000, 1000);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot request permissions or start the update check after
        // the activity is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    //保存广告图片数据
    public void showAD(String adImg, String adLink) {
        // An empty "is" value in sp_guide_isfirst counts as a first launch and sends the user to
        // the guide page instead of the ad or main screen.
        String is = getSharedPreferences("sp_guide_isfirst", MODE_PRIVATE).getString("is", "");
        if (is.equals("") || is == null) { //第一次启动app
            Intent intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
            startActivity(intent);
            finish();
        } else {
            // With no ad image the ad screen is skipped and the main screen opens directly; either
            // way push_url goes with it and this activity finishes.
            if (TextUtils.isEmpty(adImg)) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("push_url", push_url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(WelcomeActivity.this, ADActivity.class);
                intent.putExtra("adImg", adImg);
                intent.putExtra("adLink", adLink);
                intent.putExtra("push_url", push_url);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * 服务器获取数据    检查升级
     */
    public void checkUpdate() {
        // Fetches the update JSON on a new thread. An error goes straight to ENTER_HOME; a good
        // reply saves two flags and then picks either the dialog or ENTER_HOME.
        apkUrl = Utils.getUpdateApkUrl(mActivity);
        Log.e(TAG, "checkUpdate: " + apkUrl);
        Log.e(TAG, "CHANNEL: " + Utils.CHANNEL_NAME(mActivity));
        new Thread() {
            public void run() {
                OkHttpUtils
                        .get()
                        .url(apkUrl)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed check does not block startup: a toast is shown and the
                                // app-config step runs anyway.
                                showToast(getResources().getString(R.string.check_network));
                                mHandler.sendEmptyMessage(ENTER_HOME);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The settings file is cleared below before the two flags are
                                // written, so any other keys kept in sp_setting are removed on
                                // each successful check.
                                SharedPreferences sp = mActivity.getSharedPreferences("sp_setting", MODE_PRIVATE);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String version = (String) jsonObject.get("version");//版本名
                                    String versionCode = (String) jsonObject.get("versionCode");//版本号
                                    mForcedupgrade = (String) jsonObject.get("Forcedupgrade");
                                    mMinVersion = jsonObject.getInt("minVersion");
                                    description = (String) jsonObject.get("description");//描述
                                    mApkurl = (String) jsonObject.get("apkurl");//apk下载地址
                                    boolean isStartVideo = jsonObject.getBoolean("information_plan_canClick");
                                    boolean isRecommendShow = jsonObject.getBoolean("recommendIsShow");
                                    // Any mismatch in version code forces the recommend flag on.
                                    // For example, installed 10 and server "12" gives true
                                    // whatever the server sent; installed 10 and server "10" keeps
                                    // the server's value.
                                    if (Utils.getVersionCode(mActivity) != Integer.parseInt(versionCode)) {
                                        isRecommendShow = true;//本地版本号与服务器不同时，推荐开关强制打开
                                    }
                                    sp.edit()
                                            .clear()
                                            .putBoolean("information_plan_canClick", isStartVideo)
                                            .putBoolean("recommendIsShow", isRecommendShow)
                                            .apply();

                                    // An empty version name means no update info, so startup goes
                                    // on. Otherwise only a server version code greater than the
                                    // installed one opens the dialog: installed 10 and server "12"
                                    // opens it, server "9" or "10" does not.
                                    if (version == null || version.equals("")) {
                                        mHandler.sendEmptyMessage(ENTER_HOME);
                                    } else if (Utils.getVersionCode(mActivity) < Integer.parseInt(versionCode)) {
                                        mHandler.sendEmptyMessage(SHOW_UPDATE_DIALOG);
                                    } else {
                                        mHandler.sendEmptyMessage(ENTER_HOME);
                                    }
                                } catch (JSONException e) {
                                    // When the reply cannot be parsed, only a toast appears and no
                                    // handler message is sent, so neither the dialog nor the next
                                    // screen follows.
                                    e.printStackTrace();
                                    showToast(e.toString());
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * 更新提示框
     */
    public void showUpdateDialog() {
        dlg = new AlertDialog.Builder(mActivity).create();
        dlg.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can close the dialog; it closes only through
        // its buttons or the download callbacks.
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        // A fully transparent window background, so only the custom dialog_update layout is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setContentView(R.layout.dialog_update);
        TextView message2 = (TextView) window.findViewById(R.id.message2);
        LinearLayout cancel = (LinearLayout) window.findViewById(R.id.cancel);
        LinearLayout confirm = (LinearLayout) window.findViewById(R.id.confirm);
        download_progress_title = (TextView) window.findViewById(R.id.download_progress_title);
        btn_ll = (LinearLayout) window.findViewById(R.id.update_bottom_btn_ll);
        message_title = (TextView) window.findViewById(R.id.message_title);
        message_title_img = (ImageView) window.findViewById(R.id.message_title_img);
        mDownload_progress = (ProgressBar) window.findViewById(R.id.download_progress);

        // Shows the update text that checkUpdate stored from the server reply.
        message2.setText(description);//服务器返回的更新描述
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //6.0版本读写SD卡的适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 6.0 and later, storage write access must be granted at runtime
                    // before the download. If it is missing, the request is made here and
                    // onRequestPermissionsResult calls startDownload once it is granted.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUECT_CODE);
                        return;
                    }
                }
                startDownload();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optional versus forced update: with installed 5 and minVersion 7 only a toast
                // appears; with minVersion 5 the dialog closes and the app-config step runs.
                if (Utils.getVersionCode(mActivity) < mMinVersion) {
                    showToast("新版本体验更好哦，建议马上更新");
                } else {
                    mHandler.sendEmptyMessage(ENTER_HOME);
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * 下载apk
     */
    private void startDownload() {
        // The APK is saved under external storage, so without mounted storage the dialog just
        // closes. No handler message is sent in that case.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Switches the dialog into progress mode: buttons hidden, progress bar, progress text
            // and a Glide-loaded loading image shown.
            mDownload_progress.setVisibility(View.VISIBLE);
            download_progress_title.setVisibility(View.VISIBLE);
            message_title.setText("更新内容下载中");
            btn_ll.setVisibility(View.GONE);
            message_title_img.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.mipmap.loading).into(message_title_img);
            // The name is built from the channel name and the installed app's version name.
            // FileCallBack below gets the same folder and name, so a finished download lands at
            // this exact path.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/bmapp" + "/bmty_" + Utils.CHANNEL_NAME(mActivity) + "_" + Utils.getVersionName(mActivity) + ".apk");
            // A file already at this path is installed without downloading again, but only if its
            // signing certificates match this app's. A file that fails the check is deleted and
            // fetched again.
            if (file.exists() && isSignedLikeThisApp(file)) {
                //如果本地存在 就不在重新下载
                finish();
                installAPK(file);//覆盖安装
                dlg.dismiss();
            } else {
                if (file.exists()) {
                    file.delete();
                }
                File dir = new File(Environment.getExternalStorageDirectory() + "/bmapp");
                // Only the single folder is created, which is enough because its parent is the
                // external storage root.
                if (!dir.exists()) {
                    // 判断文件目录是否存在
                    dir.mkdir();
                }
                OkHttpUtils
                        .get()
                        .url(mApkurl)
                        .build()
                        .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/bmapp", "bmty_" + Utils.CHANNEL_NAME(mActivity) + "_" + Utils.getVersionName(mActivity) + ".apk") {
                            // A failed download closes the dialog and continues startup through
                            // ENTER_HOME.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                showToast(getResources().getString(R.string.net_error));
                                mHandler.sendEmptyMessage(ENTER_HOME);
                                dlg.dismiss();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // Each finished download is checked before install; a file with
                                // different or unreadable signatures is deleted and startup
                                // continues as after a network error.
                                if (!isSignedLikeThisApp(response)) {
                                    response.delete();
                                    showToast(getResources().getString(R.string.net_error));
                                    mHandler.sendEmptyMessage(ENTER_HOME);
                                    dlg.dismiss();
                                    return;
                                }
                                finish();
                                installAPK(response);//覆盖安装
                                dlg.dismiss();
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                // progress is a fraction from 0 to 1; it is scaled to a whole
                                // percent, so 0.425 becomes 42 because the cast truncates.
                                mDownload_progress.setProgress((int) (progress * 100));
                            }
                        });
            }
        } else {
            showToast("没有sdcard,请安装上再试");
            dlg.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        if (requestCode == REQUECT_CODE) {
            // Only a grant whose first entry is storage write leads to startDownload. The startup
            // request lists READ_PHONE_STATE first, so its result always takes the else branch and
            // reruns checkUpdate. A denied download request does the same after closing the
            // dialog.
            if (permissions.length > 0 && grantResult.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                if (dlg != null) {
                    dlg.dismiss();
                }
                checkUpdate();
            }
        }
    }

    /**
     * Reads the certificates of the APK file and of the installed package. It returns false when
     * the archive cannot be parsed, has no signatures, or the own package lookup fails.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element with Signature.equals, so the two lists
            // must have the same certificates in the same order and count.
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0, file URIs may not be passed to other apps, so a FileProvider content
        // URI with a temporary read grant is used. The authority string must match the provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider authorities
            Uri apkUri = FileProvider.getUriForFile(mActivity, "com.rentenex.zebra.fileprovider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    //app_config
    private void appCnfig() {
        // Posts to the app-config endpoint with a terminal header plus the common headers from
        // Utils. The reply decides the next screen through showAD.
        OkHttpUtils
                .post()
                .url(APIParams.ZEBRA_APPCONFIG_URL)
                .addHeader("terminal","android")
                .headers(Utils.getHeaders(mActivity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getResources().getString(R.string.check_network));
                        // Passing empty strings makes showAD skip the ad and open the guide or
                        // main screen.
                        showAD("", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resJson = new JSONObject(response);
                            int code = resJson.getInt("code");
                            // Code 0 leads on to the next screen, and so does a network error,
                            // without the ad. Any other code or a JSON error leaves this screen
                            // as it is.
                            if (code == 0) {
                                JSONObject jsonData = resJson.getJSONObject("data");
                                String adImg = jsonData.getString("adImg");
                                String adLink = "";
                                if (adImg == null) {
                                    adImg = "";
                                } else {
                                    adImg = jsonData.getString("adImg");
                                }
                                if (jsonData.getString("adLink") != null) {
                                    adLink = jsonData.getString("adLink");
                                }
                                int basketballRankingIsShow = jsonData.getInt("basketballRankingIsShow");
                                // The guide image list is stored in List.toString form, for
                                // example "[a, b]", which any code reading app_guide_imgs back
                                // must parse.
                                JSONArray app_guide_imgs = jsonData.getJSONArray("app_guide_imgs");//引导页图片
                                List<String> guideImgs = new ArrayList<>();
                                for (int i = 0; i < app_guide_imgs.length(); i++) {
                                    String app_guide = app_guide_imgs.getString(i);
                                    guideImgs.add(app_guide);
                                }

                                // Written through the application context with apply, so the write
                                // does not depend on this activity, which showAD finishes right
                                // after.
                                getApplicationContext().getSharedPreferences("sp_app_config", MODE_PRIVATE)
                                        .edit()
                                        .putInt("basketballRankingIsShow", basketballRankingIsShow)
                                        .putString("app_guide_imgs", guideImgs.toString())
                                        .apply();

                                // Runs only after every required field above was read. A missing
                                // key makes JSONObject throw, and the catch below then leaves the
                                // screen unchanged.
                                showAD(adImg, adLink);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //自定义内部类   倒计时
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Thin CountDownTimer subclass; only onFinish has work, so the tick interval does not
         * matter.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Looks the progress bar up in the splash layout; showUpdateDialog later replaces it
            // with the dialog's own bar.
            mDownload_progress = (ProgressBar) findViewById(R.id.download_progress);
            //6.0版本的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPhoneState = WelcomeActivity.this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                int readExternal = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // On Android 6.0 and later, if phone-state or storage-write permission is missing,
                // both are requested together and this method returns. onRequestPermissionsResult
                // then runs checkUpdate.
                if (readPhoneState != PackageManager.PERMISSION_GRANTED || readExternal != PackageManager.PERMISSION_GRANTED) {
                    WelcomeActivity.this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUECT_CODE);
                    return;
                }
                checkUpdate();
            } else {
                // Before Android 6.0 permissions are granted at install, so the update check
                // starts at once.
                checkUpdate();
            }

        }
    }
}
