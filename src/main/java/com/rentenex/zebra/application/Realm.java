package com.rentenex.zebra.application;

import android.content.Context;
import android.text.TextUtils;

/**
 * The server base that every page and endpoint path is appended to.
 */
public class Realm {
    //正式环境
    private static final String REALM = "https://m.sportsapp.example";

    /**
     * The realm typed into SetRealmFragment ("realm_sp" / "dev_realm") when one is set, else the
     * production server. A trailing "/" is dropped, as every path starts with one.
     */
    public static String getRealm() {
        Context context = GetApp.getInstance();
        if (context != null) {
            String realm = context.getSharedPreferences("realm_sp", Context.MODE_PRIVATE)
                    .getString("dev_realm", "").trim();
            while (realm.endsWith("/")) {
                realm = realm.substring(0, realm.length() - 1);
            }
            if (!TextUtils.isEmpty(realm)) {
                return realm;
            }
        }
        return REALM;
    }
}
