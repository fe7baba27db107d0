/*
 * Runs the phone-binding flows with the shared helpers from LoginTest. A WeChat login leads to the
 * bind screen, where a code is requested, read from the backend's outbox and typed back. Depending
 * on who owns the phone, the app goes to a success screen, a merge summary or a failure screen
 * that offers the owner's account. The change-phone cases start logged in and check the current
 * phone before binding a new one.
 */
package com.rentenex.zebra.account.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.BindPhoneActivity;
import com.rentenex.zebra.account.activity.BindPhoneFailActivity;
import com.rentenex.zebra.account.activity.ChangeBindPhoneActivity;
import com.rentenex.zebra.account.activity.CombineAccountActivity;
import com.rentenex.zebra.account.activity.LoginActivity;
import com.rentenex.zebra.account.activity.VerificationActivity;
import com.rentenex.zebra.account.fragment.VerifyLoginFragment;
import com.rentenex.zebra.home.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import stubserver.StubServer;

import static com.rentenex.zebra.account.login.LoginTest.PHONE;
import static com.rentenex.zebra.account.login.LoginTest.savedToken;
import static com.rentenex.zebra.account.login.LoginTest.tap;
import static com.rentenex.zebra.account.login.LoginTest.text;
import static com.rentenex.zebra.account.login.LoginTest.type;
import static com.rentenex.zebra.account.login.LoginTest.waitForStart;
import static com.rentenex.zebra.account.login.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone after a WeChat login, merging, logging in to the phone's account, changing phones. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A first WeChat login on the code page: the app asks for a phone to bind. */
    private BindPhoneActivity bindAfterWeChat() {
        LoginActivity login = LoginTest.login();
        tap(LoginTest.page(login, VerifyLoginFragment.class), R.id.wechat_login);
        // The bind screen is started by hand with the intent the app asked for, as the system
        // would start it.
        return Host.start(BindPhoneActivity.class, waitForStart(BindPhoneActivity.class));
    }

    /** Asks for a code to the phone on a bind screen and reads it from the outbox. */
    private String sendCode(View root, String phone) {
        // Clearing any earlier code means the wait below sees only the code sent for this request;
        // a leftover code would end the wait at once.
        server.backend.outbox.remove(phone);
        type(root, R.id.verifylogin_et_phone, phone);
        tap(root, R.id.verifylogin_tv_getverify);
        Host.waitFor("the code", () -> server.backend.outbox.containsKey(phone));
        return server.backend.outbox.get(phone);
    }

    private void bind(View root, String code) {
        type(root, R.id.verifylogin_et_verify, code);
        // On the bind screen, the login button submits the phone and the code for binding.
        tap(root, R.id.loginphone_btn_login);
    }

    private Backend.Account weChatAccount() {
        for (Backend.Account account : server.backend.accounts.values()) {
            // A WeChat login creates an account with an openid and no phone, and the first such
            // account found is returned.
            if (!account.openid.isEmpty() && account.phone.isEmpty()) {
                return account;
            }
        }
        throw new AssertionError("no WeChat account");
    }

    @Test
    public void weChatUserBindsANewPhone() throws Exception {
        View root = root(bindAfterWeChat());
        assertEquals("绑定手机", text(root, R.id.title_tv));
        String code = sendCode(root, PHONE);
        // An empty code is refused with a toast.
        bind(root, "");
        assertEquals("请输入验证码", LoginTest.toast());
        // Picks a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        bind(root, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");

        bind(root, code);
        Intent done = waitForStart(ChangeBindPhoneActivity.class);
        // The phone extra carries an outcome word, not a phone number. The bound account is the
        // WeChat one, which now has this phone, and the saved token is that account's token.
        assertEquals("wxbindSuccess", done.getStringExtra("phone"));
        Backend.Account account = server.backend.byPhone(PHONE);
        assertFalse(account.openid.isEmpty());
        assertSame(account, server.backend.tokens.get(savedToken()));

        View success = root(Host.start(ChangeBindPhoneActivity.class, done));
        assertEquals("绑定成功", text(success, R.id.binded_phone_title));
        tap(success, R.id.change_bindphone_btn);
        waitForStart(MainActivity.class);
    }

    @Test
    public void phoneOfAPhoneOnlyAccountOffersToMergeIt() throws Exception {
        // A phone-only account with coins, a password and a package; binding its phone to the new
        // WeChat account should offer to merge the two.
        Backend.Account phoneAccount = server.backend.newAccount(PHONE);
        phoneAccount.coins = 30;
        phoneAccount.pwd = "secret1";
        phoneAccount.packages.put("7", java.time.LocalDate.of(2027, 1, 1));
        View root = root(bindAfterWeChat());
        // This is read after the WeChat login has created the account and before the merge removes
        // it.
        Backend.Account weChat = weChatAccount();
        weChat.points = 5;
        bind(root, sendCode(root, PHONE));

        CombineAccountActivity combine = Host.start(CombineAccountActivity.class, waitForStart(CombineAccountActivity.class));
        View summary = root(combine);
        assertEquals("账户信息:" + PHONE, text(summary, R.id.phone_tv));
        assertEquals("斑马币:30", text(summary, R.id.count_coins_tv));
        // The membership line joins the package id, the text for a monthly plan and the end date,
        // and ends with a newline.
        assertEquals("专家7包月2027-01-01到期\n", text(summary, R.id.member_records_tv));
        tap(summary, R.id.confirm_tv);
        assertEquals("combinePhoneSuccess", waitForStart(ChangeBindPhoneActivity.class).getStringExtra("phone"));

        // The phone account survives the merge: the app holds its token, it takes the WeChat
        // openid and the WeChat account's 5 points, and the WeChat account is gone.
        assertSame(phoneAccount, server.backend.tokens.get(savedToken()));
        assertEquals(weChat.openid, phoneAccount.openid);
        assertEquals(5, phoneAccount.points);
        assertFalse(server.backend.accounts.containsValue(weChat));
    }

    @Test
    public void phoneBoundToAnotherWeChatOffersToLogInToIt() throws Exception {
        // The phone already belongs to another WeChat account, so the bind fails and the app
        // offers to log in to that owner instead.
        Backend.Account owner = server.backend.newAccount(PHONE);
        owner.openid = "oOther";
        owner.from = "wx";
        owner.nickname = "老用户";
        View root = root(bindAfterWeChat());
        bind(root, sendCode(root, PHONE));

        BindPhoneFailActivity fail = Host.start(BindPhoneFailActivity.class, waitForStart(BindPhoneFailActivity.class));
        View info = root(fail);
        assertEquals("老用户", text(info, R.id.nickname_tv));
        assertEquals(owner.regTime + "通过微信注册", text(info, R.id.info_tv));
        tap(info, R.id.confirm_tv);
        waitForStart(MainActivity.class);
        // Confirming closes the failure screen with result code 104 and switches the saved token
        // to the owner's. The new WeChat account is left without a phone.
        assertEquals(104, shadowOf(fail).getResultCode());
        assertEquals(owner.token, savedToken());
        assertEquals("", weChatAccount().phone);
    }

    @Test
    public void changeOfPhoneConfirmsTheCurrentOneFirst() throws Exception {
        Backend.Account account = server.backend.newAccount(PHONE);
        Host.logIn(account);
        // The settings screen opens it with the bound phone.
        View current = root(Host.start(ChangeBindPhoneActivity.class,
                new Intent(Host.app(), ChangeBindPhoneActivity.class).putExtra("phone", PHONE)));
        assertEquals("138****0001", text(current, R.id.binded_phone_num_tv));
        tap(current, R.id.change_bindphone_btn);

        View check = root(Host.start(VerificationActivity.class, waitForStart(VerificationActivity.class)));
        tap(check, R.id.verifylogin_tv_getverify);
        Host.waitFor("the code", () -> server.backend.outbox.containsKey(PHONE));
        String code = server.backend.outbox.get(PHONE);
        type(check, R.id.verifylogin_et_verify, code.equals("000000") ? "111111" : "000000");
        tap(check, R.id.loginphone_btn_login);
        // On this screen a wrong code shows in the warning text rather than in a toast.
        Host.waitFor("the wrong code", () -> text(check, R.id.warning_tv).equals("验证码错误"));
        type(check, R.id.verifylogin_et_verify, code);
        tap(check, R.id.loginphone_btn_login);

        Intent next = waitForStart(BindPhoneActivity.class);
        // Verifying the current phone leads to the bind screen in its change mode, which is titled
        // as a change.
        assertEquals("change_bind", next.getStringExtra("bind_action"));
        View root = root(Host.start(BindPhoneActivity.class, next));
        assertEquals("换绑手机", text(root, R.id.title_tv));
        bind(root, sendCode(root, "13800000002"));
        assertEquals("changePhoneSuccess", waitForStart(ChangeBindPhoneActivity.class).getStringExtra("phone"));
        // The same account now owns the new phone, and the old phone belongs to no one.
        assertSame(account, server.backend.byPhone("13800000002"));
        assertNull(server.backend.byPhone(PHONE));
    }

    @Test
    public void changeToAnotherAccountsPhoneIsRefusedAsBoundElsewhere() throws Exception {
        Backend.Account account = server.backend.newAccount(PHONE);
        server.backend.newAccount("13800000002");
        // The code extra 654321 differs from the account's checked code 123456, and the bind is
        // refused with a toast.
        account.checkedCode = "123456";
        Host.logIn(account);
        Intent change = new Intent(Host.app(), BindPhoneActivity.class)
                .putExtra("bind_action", "change_bind").putExtra("code", "654321");
        View root = root(Host.start(BindPhoneActivity.class, change));
        bind(root, sendCode(root, "13800000002"));
        waitForToast("请先验证当前手机");

        // putExtra changes the same intent and returns it, so this start carries the matching
        // code.
        root = root(Host.start(BindPhoneActivity.class, change.putExtra("code", "123456")));
        bind(root, sendCode(root, "13800000002"));
        View info = root(Host.start(BindPhoneFailActivity.class, waitForStart(BindPhoneFailActivity.class)));
        // With a valid check, the target phone still belongs to another account. The failure
        // screen shows that phone and how it registered, and this account keeps its own phone.
        assertEquals("13800000002", text(info, R.id.bind_fail_tel));
        assertEquals("2026-01-01 10:00:00通过手机注册", text(info, R.id.info_tv));
        assertEquals(PHONE, account.phone);
    }
}
