package com.rentenex.zebra.application;

import android.content.Context;

import com.rentenex.zebra.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The server base: the realm setting when it is set, else the production server. */
@RunWith(RobolectricTestRunner.class)
public class RealmTest {

    @Test
    public void theRealmSettingChoosesTheServer() {
        assertEquals("https://m.sportsapp.example", Realm.getRealm());
        Host.app().getSharedPreferences("realm_sp", Context.MODE_PRIVATE).edit()
                .putString("dev_realm", "http://127.0.0.1:8080/").commit();
        assertEquals("http://127.0.0.1:8080", Realm.getRealm());
    }
}
