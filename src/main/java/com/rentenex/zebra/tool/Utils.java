package com.rentenex.zebra.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared helpers: the stored login token, the request headers, the app's version and
 * channel, the page-view counts and the way into the in-app web page.
 */
public class Utils {

    //登录token，未登录为""
    public static String TOKEN(Context context) {
        return context.getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * The five headers every request sends: the app tag, the version, the token, the channel id
     * and the market.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("bmty", "bmapp");
        headers.put("version", getVersionName(context));
        headers.put("Authorization", TOKEN(context));
        headers.put("channelId", "" + CHANNEL_ID(context));
        headers.put("market", CHANNEL_NAME(context));
        return headers;
    }

    //渠道号（清单 meta-data "CHANNEL_ID"，默认 0）
    public static int CHANNEL_ID(Context context) {
        Bundle meta = metaData(context);
        return meta == null ? 0 : meta.getInt("CHANNEL_ID", 0);
    }

    //渠道名（清单 meta-data "UMENG_CHANNEL"，默认 official）
    public static String CHANNEL_NAME(Context context) {
        Bundle meta = metaData(context);
        String name = meta == null ? null : meta.getString("UMENG_CHANNEL");
        return name == null ? "official" : name;
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //版本更新信息
    public static String getUpdateApkUrl(Context context) {
        return Realm.getRealm() + "/api/app/update?market=" + CHANNEL_NAME(context);
    }

    //推荐开关，启动页检查更新时写入
    public static boolean recommendIsShow(Context context) {
        return context.getSharedPreferences("sp_setting", Context.MODE_PRIVATE).getBoolean("recommendIsShow", true);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //null 转为 ""
    public static String parseString(String s) {
        return s == null ? "" : s;
    }

    //是否含有数字
    public static boolean isContainsNum(String s) {
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (Character.isDigit(s.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    //链接中参数的值，没有为 ""
    public static String getValueByName(String url, String name) {
        int start = url.indexOf('?');
        if (start >= 0) {
            for (String pair : url.substring(start + 1).split("[&#]")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    /**
     * Counts a view of the page or place with the given id, kept per id in "sp_pv".
     */
    public static void PV_count(int pvId, Context context) {
        count(context, "pv_" + pvId);
    }

    /**
     * Counts a view that a push brought, as PV_count does, and the push itself by its type and id.
     */
    public static void Push_PV_count(int pvId, Context context, String pushId, String type) {
        PV_count(pvId, context);
        count(context, type + "_" + pushId);
    }

    private static void count(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("sp_pv", Context.MODE_PRIVATE);
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
    }

    /** The page URL with the app marker bmapp=1 added, after "&" when it already has a query. */
    public static String withAppMarker(String url) {
        return url + (url.contains("?") ? "&" : "?") + "bmapp=1";
    }

    /** Whether the page is one of the server's own: the realm's scheme and host. */
    public static boolean isRealmPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri realm = Uri.parse(Realm.getRealm());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(realm.getHost())
                && TextUtils.equals(page.getScheme(), realm.getScheme());
    }

    //打开网页
    public static void startWebView(String url, String title, String rightText, Context context) {
        openWebView(url, title, rightText, false, context);
    }

    //打开推送的网页，返回时回到首页
    public static void startPushWebView(String url, String title, String rightText, Context context) {
        openWebView(url, title, rightText, true, context);
    }

    private static void openWebView(String url, String title, String rightText, boolean isPush, Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        intent.putExtra("RightText", rightText);
        intent.putExtra("isPush", isPush);
        // The application context (some callers pass it) can start an activity only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
