/*
 * Checks SettingActivity for one account whose profile setUp fills on the backend before logging
 * in and opening the screen. Fields are read from the screen's views, and tap clicks a row, lets
 * 300 ms pass and returns the next started intent. The save test edits the form, reopens the
 * screen and compares what the backend returns. The realm test sets the server base through a long
 * press on the about row.
 */
package com.rentenex.zebra.account.setting;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.ChangeBindPhoneActivity;
import com.rentenex.zebra.account.activity.RegisterActivity;
import com.rentenex.zebra.account.activity.SettingActivity;
import com.rentenex.zebra.account.fragment.SetRealmFragment;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, as the mine tab opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StubServer server;
    private Backend.Account user;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // The profile keys are the backend's own, brithday included; province feeds the location
        // field and address the area hint, as the first test checks.
        user = server.backend.newAccount("13712345678");
        user.profile.addProperty("sex", "男");
        user.profile.addProperty("brithday", "1990-05-01");
        user.profile.addProperty("email", "tiger@example.com");
        user.profile.addProperty("province", "文三路1号");
        user.profile.addProperty("address", "浙江 杭州");
        Host.logIn(user);
        settings = Host.start(SettingActivity.class, new Intent());
        // The gender text fills only after the profile loads, so every test starts from a loaded
        // screen.
        Host.waitFor("the profile", () -> text(R.id.gender_tv).length() > 0);
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        settings.findViewById(id).performClick();
        Host.run(300);
        return Host.nextStarted();
    }

    @Test
    public void showsTheProfileAndSavesItsChanges() {
        assertEquals("男", text(R.id.gender_tv));
        assertEquals("1990-05-01", text(R.id.birthday_tv));
        assertEquals("tiger@example.com", text(R.id.email_et));
        assertEquals("文三路1号", text(R.id.location_et));
        assertEquals("浙江 杭州", ((TextView) settings.findViewById(R.id.area_tv)).getHint().toString());
        // The middle four digits are masked: 13712345678 shows as 137****5678.
        assertEquals("137****5678", text(R.id.phone_tv));

        tap(R.id.gender_rl);
        // Item 1 of the gender list is the second choice, which reads back as 女 after saving.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) settings.findViewById(R.id.email_et)).setText("tiger");
        tap(R.id.save_btn);
        // The email check refuses a bare name before anything is sent, so the backend still holds
        // 男.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("男", user.profile.get("sex").getAsString());

        ((EditText) settings.findViewById(R.id.email_et)).setText("tiger@mail.com");
        tap(R.id.save_btn);
        Host.waitFor("the save's reply", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new screen reloads from the backend, so the assertions see what was stored rather than
        // the edited views.
        settings = Host.start(SettingActivity.class, new Intent());
        Host.waitFor("the saved profile", () -> text(R.id.gender_tv).equals("女"));
        assertEquals("tiger@mail.com", text(R.id.email_et));
        assertEquals("浙江 杭州", ((TextView) settings.findViewById(R.id.area_tv)).getHint().toString());
    }

    @Test
    public void eachRowOpensItsPage() {
        Intent phone = tap(R.id.bind_phone_rl);
        assertEquals(ChangeBindPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13712345678", phone.getStringExtra("phone"));
        Intent password = tap(R.id.set_pwd_rl);
        assertEquals(RegisterActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("forgetPwd", password.getStringExtra("type"));
        // The push row opens the system's app-details settings rather than an in-app page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tap(R.id.push_rl).getAction());
        assertEquals(APIParams.PRICACY_URL, tap(R.id.pricacy_rl).getStringExtra("URL"));
        assertEquals(APIParams.SOFTWARE_LICENSE_URL, tap(R.id.user_agreement_rl).getStringExtra("URL"));
        assertEquals(APIParams.MINE_ABOUT_URL, tap(R.id.about_rl).getStringExtra("URL"));
    }

    @Test
    public void theRealmSetFromAboutIsTheServerOfTheNextStart() {
        settings.findViewById(R.id.about_rl).performLongClick();
        Host.run(100);
        // The long press shows SetRealmFragment under the tag setRealmFragment.
        SetRealmFragment dialog = (SetRealmFragment) settings.getSupportFragmentManager().findFragmentByTag("setRealmFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.realm_name_et)).setText("http://10.0.2.2:8080/");
        dialog.getDialog().findViewById(R.id.confirm_ll).performClick();
        Host.run(100);
        assertEquals("设置成功，请重启App", ShadowToast.getTextOfLatestToast());
        assertEquals("http://10.0.2.2:8080", Realm.getRealm());
    }
}
