/*
 * Drives the login screen through Robolectric against the StubServer from Host.server(), whose
 * backend holds accounts, issued tokens and an outbox of SMS codes keyed by phone. Each test
 * starts LoginActivity and finds one of its pages by fragment type. It then types into and taps
 * views by id, and waits through Host.waitFor for a toast, an activity start or the screen
 * finishing. Results are checked on the device side (result code, the token in the sp_userInfo
 * preferences, events on the default EventBus) and on the backend's accounts. setUp must run
 * before any helper that reads the server.
 */
package com.rentenex.zebra.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.BindPhoneActivity;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.RegisterActivity;
import com.rentenex.zebra.account.fragment.PasswordLoginFragment;
import com.rentenex.zebra.account.fragment.VerifyLoginFragment;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.application.MessageEvent;
import com.rentenex.zebra.application.MessageWithContextEvent;
import com.rentenex.zebra.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's two pages, registration and the WeChat login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Eleven digits; the format checks use 1380000000, the same number one digit short, and a
     * second account uses 13800000002.
     */
    static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // sendCode and the assertions read this server's backend, so it must be set before any
        // test body runs.
        server = Host.server();
    }

    // ---------- helpers shared with BindPhoneTest ----------

    /** The login screen as the login-gated entries start it. */
    static LoginActivity login() {
        // Each call builds a fresh LoginActivity through Host.start from an Intent that carries no
        // extras.
        return Host.start(LoginActivity.class, new Intent());
    }

    /** The root view of one of the login screen's pages. */
    static View page(LoginActivity login, Class<? extends Fragment> type) {
        // Returns the view of the first fragment the support manager holds whose class is the
        // given type or a subclass. A page not yet added fails here with an AssertionError naming
        // it, rather than with a NullPointerException later.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Replaces the whole text of the EditText with that id; a view of another type fails with a
     * ClassCastException.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        // performClick runs the click listener synchronously, so the tests follow taps that reach
        // the server with a wait.
        root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Null until some toast has been shown, which register relies on when it waits for toast()
        // != null.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app run until it shows the toast. */
    static void waitForToast(String text) {
        Host.waitFor("the toast " + text, () -> text.equals(toast()));
    }

    static Intent waitForStart(Class<? extends Activity> type) {
        // Host.nextStarted is polled until it yields an intent; a one-element array holds it
        // because the lambda can only capture effectively final locals.
        final Intent[] next = new Intent[1];
        Host.waitFor(type.getSimpleName(), () -> (next[0] = Host.nextStarted()) != null);
        // Fails the test if a different activity was started first.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String savedToken() {
        // An empty string when no token was saved, which is what the refused-login tests assert.
        return Host.app().getSharedPreferences("sp_userInfo", Context.MODE_PRIVATE).getString("token", "");
    }

    /** The openid the WeChat authorisation stand-in hands out on this install. */
    static void weChatOpenid(String openid) {
        // commit writes synchronously, so the openid is stored before the login screen reads it.
        Host.app().getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE).edit()
                .putString("openid_WEIXIN", openid).commit();
    }

    /** Asks for an SMS code on the code page and reads it from the outbox, as from the phone. */
    private String sendCode(View verifyPage, String phone) {
        // The phone must be typed before the tap, since the code request reads the field; the
        // backend files the code under that phone, so the wait ends once the key appears.
        type(verifyPage, R.id.verifylogin_et_phone, phone);
        tap(verifyPage, R.id.verifylogin_tv_getverify);
        Host.waitFor("the code", () -> server.backend.outbox.containsKey(phone));
        return server.backend.outbox.get(phone);
    }

    /** The events the login screens post, as the main screen and the specialist pages hear them. */
    public static class Events {
        /**
         * Each event is flattened to a string so assertions can use contains.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // String concatenation turns the message into text whatever its type, giving for
            // example 8.
            heard.add("" + event.getMessage());
        }

        @Subscribe
        public void on(MessageWithContextEvent event) {
            // Message and class name joined by a colon, for example 7:VerifyLogin.
            heard.add(event.getMessage() + ":" + event.getClassName());
        }
    }

    // ---------- the code page ----------

    @Test
    public void smsCodeRegistersANewPhoneAndReturns104() throws Exception {
        Events events = new Events();
        // Registered before the screen starts, so no event posted during the login is missed.
        EventBus.getDefault().register(events);
        LoginActivity login = login();
        View page = page(login, VerifyLoginFragment.class);
        String code = sendCode(page, PHONE);
        waitForToast("验证码已发送");
        // The get-code button is disabled right after a successful send.
        assertFalse(page.findViewById(R.id.verifylogin_tv_getverify).isEnabled());
        // Sleeps 1100 ms so more than one second has passed before the wait for the label to read
        // (59s).
        Thread.sleep(1100);
        Host.waitFor("the countdown", () -> text(page, R.id.verifylogin_tv_getverify).equals("(59s)后重试"));

        // The code read from the outbox is the one the backend accepts; PHONE has no account yet,
        // so this login also creates it.
        type(page, R.id.verifylogin_et_verify, code);
        tap(page, R.id.loginphone_btn_login);
        Host.waitFor("the login", login::isFinishing);

        assertEquals(104, shadowOf(login).getResultCode());
        Backend.Account account = server.backend.byPhone(PHONE);
        assertNotNull(account);
        assertEquals(account.token, savedToken());
        // Both the context-carrying event and the plain one must have been posted, in either
        // order.
        assertTrue(events.heard.contains("7:VerifyLogin"));
        assertTrue(events.heard.contains("8"));
    }

    @Test
    public void smsCodePageChecksItsFieldsAndTheCode() {
        // An existing account, so the only refusals left are the checks below.
        server.backend.newAccount(PHONE);
        LoginActivity login = login();
        View page = page(login, VerifyLoginFragment.class);
        // Ten digits: the format check refuses it at once, so the toast is read without waiting.
        type(page, R.id.verifylogin_et_phone, "1380000000");
        tap(page, R.id.verifylogin_tv_getverify);
        assertEquals("手机号码格式不正确", toast());
        // Gives any request time to reach the backend; an empty outbox shows none was sent.
        Host.run(300);
        assertTrue(server.backend.outbox.isEmpty());

        // With both fields empty only the phone message shows, so the phone check comes before the
        // code check.
        type(page, R.id.verifylogin_et_phone, "");
        tap(page, R.id.loginphone_btn_login);
        assertEquals("请输入手机号码", toast());
        type(page, R.id.verifylogin_et_phone, PHONE);
        tap(page, R.id.loginphone_btn_login);
        assertEquals("请输入验证码", toast());

        String code = sendCode(page, PHONE);
        // Always differs from the real code: 000000, or 111111 when the real code happens to be
        // 000000.
        type(page, R.id.verifylogin_et_verify, code.equals("000000") ? "111111" : "000000");
        tap(page, R.id.loginphone_btn_login);
        waitForToast("验证码错误");
        // A wrong code leaves the screen open and saves no token.
        assertFalse(login.isFinishing());
        assertEquals("", savedToken());
    }

    @Test
    public void privacyAndUserAgreementOpenTheirPages() {
        View page = page(login(), VerifyLoginFragment.class);
        tap(page, R.id.software_license_tv);
        // Each link starts WebViewActivity with its address in the URL extra; only the agreement
        // is also checked for a Title extra.
        assertEquals(APIParams.PRICACY_URL, waitForStart(WebViewActivity.class).getStringExtra("URL"));
        tap(page, R.id.copyright_tv);
        Intent agreement = waitForStart(WebViewActivity.class);
        assertEquals(APIParams.SOFTWARE_LICENSE_URL, agreement.getStringExtra("URL"));
        assertEquals("用户协议", agreement.getStringExtra("Title"));
    }

    // ---------- the password page ----------

    /** Logs in on the password page, reached through its tab. */
    static LoginActivity passwordLogin(String phone, String pwd) {
        LoginActivity login = login();
        // The tab is outside both pages, so it is found from the window's decor view.
        tap(login.getWindow().getDecorView(), R.id.pwd_rb);
        // 300 ms lets the page switch before the ViewPager is checked; item 1 is the password
        // page.
        Host.run(300);
        assertEquals(1, ((android.support.v4.view.ViewPager) login.findViewById(R.id.view_pager)).getCurrentItem());
        View page = page(login, PasswordLoginFragment.class);
        type(page, R.id.loginphone_et_phone, phone);
        type(page, R.id.loginphone_et_pwd, pwd);
        // Submits without waiting: callers decide whether to wait for the screen to finish or to
        // read the warning.
        tap(page, R.id.login_btn_phone);
        return login;
    }

    @Test
    public void passwordLogsInAndReturns104() {
        Backend.Account account = server.backend.newAccount(PHONE);
        // The server checks password logins against this field of the account.
        account.pwd = "secret1";
        LoginActivity login = passwordLogin(PHONE, "secret1");
        Host.waitFor("the login", login::isFinishing);
        assertEquals(104, shadowOf(login).getResultCode());
        assertEquals(account.token, savedToken());
    }

    @Test
    public void passwordPageShowsItsChecksAndTheServersAnswer() {
        server.backend.newAccount(PHONE).pwd = "secret1";
        View page = page(passwordLogin(PHONE, ""), PasswordLoginFragment.class);
        // This page reports errors in its warning text view rather than by toast; the empty
        // password fails before any server call.
        assertEquals("手机号码或密码不能为空", text(page, R.id.login_warning_tv));
        type(page, R.id.loginphone_et_phone, "1380000000");
        type(page, R.id.loginphone_et_pwd, "secret1");
        tap(page, R.id.login_btn_phone);
        assertEquals("请输入11位手机号码", text(page, R.id.login_warning_tv));

        type(page, R.id.loginphone_et_phone, "13800000002");
        tap(page, R.id.login_btn_phone);
        // A well-formed but unknown number reaches the server, so the warning is waited for.
        Host.waitFor("unknown phone", () -> text(page, R.id.login_warning_tv).equals("该手机号未注册"));
        type(page, R.id.loginphone_et_phone, PHONE);
        type(page, R.id.loginphone_et_pwd, "secret2");
        tap(page, R.id.login_btn_phone);
        Host.waitFor("wrong password", () -> text(page, R.id.login_warning_tv).equals("密码错误"));
        // Neither refusal saves a token.
        assertEquals("", savedToken());
    }

    // ---------- registration and a new password ----------

    /** Fills the registration screen the password page opened, and submits it. */
    private RegisterActivity register(String link, String phone, String pwd) throws Exception {
        LoginActivity login = login();
        tap(page(login, PasswordLoginFragment.class), link);
        // The password page only requests the start; the test builds RegisterActivity itself from
        // the captured intent, so the screen sees the extras the page set.
        RegisterActivity register = Host.start(RegisterActivity.class, waitForStart(RegisterActivity.class));
        View root = register.getWindow().getDecorView();
        type(root, R.id.register_et_phone, phone);
        tap(root, R.id.register_tv_getverify);
        // Any toast ends the wait, since the code request is answered by a toast whether the
        // backend sends a code or refuses the phone.
        Host.waitFor("the code's reply", () -> toast() != null);
        // When the outbox holds no code for the phone, 123456 fills the field so the form can
        // still be submitted and the server's answer seen.
        type(root, R.id.register_et_verify, server.backend.outbox.containsKey(phone) ? server.backend.outbox.get(phone) : "123456");
        type(root, R.id.register_et_pwd, pwd);
        // Clears the code request's toast so the next wait ends only on the reply to submitting.
        ShadowToast.reset();
        tap(root, R.id.register_btn);
        Host.waitFor("the reply", () -> toast() != null);
        return register;
    }

    private void tap(View root, String link) {
        // Only the exact string register opens registration; any other value taps the
        // forgotten-password link.
        tap(root, link.equals("register") ? R.id.login_tv_regist : R.id.forget_pwd_tv);
    }

    @Test
    public void registeredPhoneThenLogsInWithItsPassword() throws Exception {
        RegisterActivity register = register("register", PHONE, "secret1");
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        LoginActivity login = passwordLogin(PHONE, "secret1");
        Host.waitFor("the login", login::isFinishing);
        // The token saved is the one the backend assigned to the newly registered account.
        assertEquals(server.backend.byPhone(PHONE).token, savedToken());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        server.backend.newAccount(PHONE).pwd = "secret1";
        // The same form, opened through the forgotten-password link, replaces the password of an
        // existing phone.
        assertTrue(register("forgetPwd", PHONE, "secret2").isFinishing());
        assertEquals("secret2", server.backend.byPhone(PHONE).pwd);
    }

    @Test
    public void registrationRefusesAKnownPhoneAndANewPasswordAnUnknownOne() throws Exception {
        server.backend.newAccount(PHONE).pwd = "secret1";
        RegisterActivity again = register("register", PHONE, "secret2");
        assertEquals("该手机号已注册，请直接登录", toast());
        // Registering a known phone leaves the screen open and the old password in place.
        assertFalse(again.isFinishing());
        assertEquals("secret1", server.backend.byPhone(PHONE).pwd);

        RegisterActivity unknown = register("forgetPwd", "13800000002", "secret2");
        assertEquals("该手机号未注册", toast());
        assertFalse(unknown.isFinishing());
        // Resetting the password of an unknown phone creates no account.
        assertNull(server.backend.byPhone("13800000002"));
    }

    // ---------- WeChat ----------

    @Test
    public void weChatAccountWithAPhoneLogsIn() {
        Backend.Account account = server.backend.newAccount(PHONE);
        // The account's openid equals the one the WeChat authorisation yields, set just below, so
        // the backend can match them.
        account.openid = "oBound";
        weChatOpenid("oBound");
        LoginActivity login = login();
        // WeChat login is reached from the code page here and from the password page in the next
        // test.
        tap(page(login, VerifyLoginFragment.class), R.id.wechat_login);
        Host.waitFor("the login", login::isFinishing);
        assertEquals(104, shadowOf(login).getResultCode());
        assertEquals(account.token, savedToken());
    }

    @Test
    public void weChatAccountWithoutAPhoneIsAskedToBindOne() {
        LoginActivity login = login();
        // No account exists in this test, so the WeChat identity matches no phone and the screen
        // hands off to binding.
        tap(page(login, PasswordLoginFragment.class), R.id.login_btn_wechat);
        Intent bind = waitForStart(BindPhoneActivity.class);
        assertEquals("wx_bind", bind.getStringExtra("bind_action"));
        // The token passed to the bind screen must be one the backend issued and still holds.
        assertNotNull(server.backend.tokens.get(bind.getStringExtra("token")));
        // Nothing is saved and the login screen stays open while a phone is bound.
        assertEquals("", savedToken());
        assertFalse(login.isFinishing());
    }
}
