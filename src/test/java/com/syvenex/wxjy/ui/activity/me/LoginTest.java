/*
 * Runs the sign-in flows against the test server. It covers password login, SMS code login,
 * registration and password reset, and checks toasts, field formatting and the stored session. It
 * also checks that before Android 10 the code button requests the phone-state permission. The
 * helpers tap and idle for 300 ms. enterCode types the server's code into the four code boxes.
 * Each flow checks the agreement box before submitting.
 */
package com.syvenex.wxjy.ui.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syvenex.wxjy.AppDriver.text;
import static com.syvenex.wxjy.AppDriver.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void phoneHasAnId() {
        // Gives the device a fixed Android id before each test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
    }

    /** Empty fields and a wrong password (the server's own message) keep the screen; the right one saves the session and closes it. */
    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = openLogin();
        check(login, R.id.chb_private);
        // First tap with both fields empty.
        tap(login, R.id.btn_login);
        assertEquals("请输入用户名密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_user_account, "13800000000");
        // The account field shows the number grouped 3-4-4 with spaces, while the session below
        // stores it without them.
        assertEquals("138 0000 0000", text(login, R.id.edit_login_user_account));
        type(login, R.id.edit_login_user_password, "654321");
        tap(login, R.id.btn_login);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", text(login, R.id.tv_login));
        // A refused login leaves the token empty and the screen open.
        assertEquals("", UserSession.getToken());

        type(login, R.id.edit_login_user_password, "123456");
        tap(login, R.id.btn_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("13800000000", UserSession.getPhone());
        assertFalse(UserSession.getToken().isEmpty());
    }

    /** Log in -> SMS login: the code is sent, the countdown runs, the four digits log in. */
    @Test
    public void logInWithSmsCode() {
        tap(openLogin(), R.id.tv_login_sm);
        LoginSmActivity sm = AppDriver.next(LoginSmActivity.class);
        type(sm, R.id.edit_login_sm_user_account, "13800000000");
        check(sm, R.id.chb_private);
        tap(sm, R.id.btn_login_sm_get_code);
        assertEquals("验证码已发送至 138 0000 0000", text(sm, R.id.tv_login_sm_phone_tip));
        AppDriver.idle(1000);
        // After one second of looper time the countdown reads 59 seconds, so it starts from 60.
        assertEquals("59秒后重新获取", text(sm, R.id.tv_login_sm_code_tip));

        // The code is the one the test server issued for this number.
        enterCode(sm, R.id.vcv_login_sm_code, "13800000000");
        assertTrue(sm.isFinishing());
        assertEquals("13800000000", UserSession.getPhone());
    }

    /** Log in -> register: code, verify, a short password refused by the server, then the account is made and signed in. */
    @Test
    public void register() {
        tap(openLogin(), R.id.tv_cm_title_right);
        RegistActivity reg = AppDriver.next(RegistActivity.class);
        type(reg, R.id.edit_regist_user_account, "13900000001");
        check(reg, R.id.chb_private);
        tap(reg, R.id.btn_regist_code);
        enterCode(reg, R.id.vcv_regist_sm_code, "13900000001");
        tap(reg, R.id.tv_regist_sm_code_next);
        // Passing verification reveals the password section.
        assertTrue(reg.findViewById(R.id.ll_regist_password).isShown());

        type(reg, R.id.edit_regist_password, "123");
        tap(reg, R.id.btn_regist_ok);
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edit_regist_password, "abc123");
        tap(reg, R.id.btn_regist_ok);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        assertEquals("13900000001", UserSession.getPhone());
    }

    /** Log in -> forgot password: code, verify, new password, back to log in, which takes the new password. */
    @Test
    public void resetForgottenPassword() {
        tap(openLogin(), R.id.tv_login_forget_pwd);
        FindPwdActivity find = AppDriver.next(FindPwdActivity.class);
        type(find, R.id.edit_find_pwd_user_account, "13800000000");
        tap(find, R.id.btn_find_pwd_code);
        enterCode(find, R.id.vcv_find_pwd_sm_code, "13800000000");
        tap(find, R.id.tv_find_pwd_sm_code_next);
        type(find, R.id.edit_find_pwd_password, "newpass1");
        tap(find, R.id.btn_find_pwd_ok);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = AppDriver.next(LoginActivity.class);
        type(login, R.id.edit_login_user_account, "13800000000");
        type(login, R.id.edit_login_user_password, "newpass1");
        check(login, R.id.chb_private);
        tap(login, R.id.btn_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Before Android 10 the device id needs the phone-state permission: the code button asks for it. */
    @Test
    public void codeButtonAsksForThePhoneStatePermission() {
        // Pretends the device runs Android 9 so that the pre-Android-10 path is taken.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
            type(find, R.id.edit_find_pwd_user_account, "13800000000");
            tap(find, R.id.btn_find_pwd_code);
            assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                    shadowOf(find).getLastRequestedPermission().requestedPermissions);
        } finally {
            // Restores a fixed SDK level, not the value read before, so later tests in the same
            // run see that level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    private static LoginActivity openLogin() {
        // The login screen is reached from the Mine tab's user-name view.
        return MineTab.open(R.id.tv_mine_user_name, LoginActivity.class);
    }

    /**
     * Puts one character into each of the four boxes in order, so the code must have at least four
     * characters. The idle lets the screen react to the fourth character.
     */
    private static void enterCode(Activity screen, int codeView, String phone) {
        String code = TestServer.api().smsCode(phone);
        android.view.ViewGroup boxes = screen.findViewById(codeView);
        for (int i = 0; i < 4; i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        AppDriver.idle(300);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Each tap idles 300 ms so toasts and started screens are in place before the next
        // assertion.
        AppDriver.idle(300);
    }

    /**
     * Sets the box directly, without a click and without idling.
     */
    private static void check(Activity screen, int id) {
        ((CheckBox) screen.findViewById(id)).setChecked(true);
    }
}
