/*
 * Robolectric tests that drive the Mine tab's screens through their views, from app launch or a
 * MineTab shortcut, against the TestServer rule. Each test taps views and runs pending work with
 * AppDriver.idle. It then checks view text, the latest toast, UserSession or the intent a tap
 * started. Robolectric does not press dialog buttons or deliver activity results by itself, so
 * confirmDialog and answer do those steps by hand. The order of taps, idles and answers in each
 * test follows the order in which the screens start one another.
 */
package com.syvenex.wxjy.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syvenex.wxjy.AppDriver.text;
import static com.syvenex.wxjy.AppDriver.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lling.photopicker.PhotoPickerActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.SysDevelopActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeChangeActivity;
import com.syvenex.wxjy.util.FileUtils;
import com.syvenex.wxjy.util.SettingsStore;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * A JUnit rule, so it wraps every test method here; the tests reach its state through
     * TestServer.api().
     */
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void phoneHasAnId() {
        // Runs before every test, so any code reading Settings.Secure.ANDROID_ID from
        // Robolectric's content resolver gets this fixed value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
    }

    /** The profile loads by token; birthday, nickname (edit screen) and avatar (pick, crop, upload) are saved and shown again. */
    @Test
    public void profileLoadsAndEachEditIsSavedAndShown() throws Exception {
        // The session must exist before the profile screen opens, because the profile is fetched
        // with the session token.
        AppDriver.login("13800000000", "123456");
        UserInfoActivity info = MineTab.open(R.id.iv_mine_user_avatar, UserInfoActivity.class);
        // Lets the profile request finish; without it the phone field would still be empty at the
        // assertion.
        AppDriver.idle();
        assertEquals("13800000000", text(info, R.id.tv_userinfo_phone));

        assertEquals("1998-05-12", text(info, R.id.tv_userinfo_birth));
        // Opens the date dialog; confirmDialog presses its positive button without changing any
        // picker.
        info.findViewById(R.id.ll_userinfo_birth).performClick();
        confirmDialog();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the save succeeds, the row shows the date the dialog submitted in place of the one
        // loaded.
        assertEquals("1995-06-15", text(info, R.id.tv_userinfo_birth));

        info.findViewById(R.id.ll_userinfo_nickname).performClick();
        // The nickname row starts the edit screen for a result, so the value only comes back
        // through answer below.
        UserInfoEditActivity edit = AppDriver.next(UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_userinfo_value)).setText("小明");
        edit.findViewById(R.id.tv_user_edit_save_btn).performClick();
        AppDriver.idle();
        // Robolectric does not pass the edit screen's result back by itself; without this the
        // nickname on info would never change.
        answer(info, edit);
        AppDriver.idle();
        assertEquals("小明", text(info, R.id.tv_userinfo_nickname));
        assertEquals("小明", UserSession.getNickname());

        // Granting these up front keeps the avatar tap from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes a 40×40 PNG into the public Pictures folder so the picker's grid has a photo to
        // list.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.iv_userinfo_avatar).performClick();
        PhotoPickerActivity picker = AppDriver.next(PhotoPickerActivity.class);
        GridView grid = (GridView) shadowOf(picker).getContentView();
        // Clicks the grid item at adapter position 1 with a null view; the picker then sets its
        // result, which answer forwards.
        grid.performItemClick(null, 1, 1);
        // The picker's result makes info start the crop screen for a result; answering that one as
        // well starts the upload.
        answer(info, picker);
        answer(info, AppDriver.next(UCropActivity.class));
        AppDriver.idle();
        // The assertion message prints the avatar value, so a failure shows what was stored in
        // place of an upload path.
        assertTrue(UserSession.getAvatar(), UserSession.getAvatar().contains("/uploads/"));
    }

    /** An empty phone is refused on the screen; phone and text are then sent, and success closes it. */
    @Test
    public void feedbackNeedsAPhoneAndIsSent() {
        // Opened without logging in, so sending feedback here does not depend on a session.
        TucaoActivity tucao = MineTab.open(R.id.ll_mine_tingke_tuco, TucaoActivity.class);
        ((EditText) tucao.findViewById(R.id.edit_feed_back_content)).setText("视频卡顿");
        tucao.findViewById(R.id.tv_feed_back_save).performClick();
        // Advances the driver by 300 so the toast from the refused save is posted before it is
        // read.
        AppDriver.idle(300);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A refused save must leave the screen open, in contrast to the success case below.
        assertFalse(tucao.isFinishing());

        ((EditText) tucao.findViewById(R.id.edit_feed_back_phone)).setText("13800000000");
        tucao.findViewById(R.id.tv_feed_back_save).performClick();
        AppDriver.idle(300);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tucao.isFinishing());
    }

    /** Notices: pages of ten newest first, the next page asked for when the list's end shows; a tap opens the detail page with the session token. */
    @Test
    public void noticesListAndOpenDetail() {
        AppDriver.login("13800000000", "123456");
        MeNoticeListActivity notices = MineTab.open(R.id.ll_mine_notice, MeNoticeListActivity.class);
        AppDriver.idle();
        RecyclerView list = notices.findViewById(R.id.rclv_cm_rcl_swip);
        // The first response holds one page of ten.
        assertEquals(10, list.getAdapter().getItemCount());
        // Measuring and laying out at 480×1600 puts the last row on screen, which asks for the
        // next page; 10 rows plus the 2 still on the server give the 12 checked after idle.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        AppDriver.idle();
        assertEquals(12, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        // Position 0 holds the newest notice.
        assertEquals("十月考试报名预告", ((TextView) first.findViewById(R.id.tv_list_notice_title)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail URL carries the current session token, the mobile origin and the tapped
        // notice's id, 12 for the first row.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("h5/notice-details.html?token=" + UserSession.getToken() + "&origin=mobile&id=12"));
    }

    /** The Mine tab of a returning user: nickname, exam type and a red dot for unread notices; each row opens its screen; after logging out the header offers log in, which brings the nickname back. */
    @Test
    public void mineTab() {
        AppDriver.login("13800000000", "123456");
        MainActivity main = MineTab.open();
        assertEquals("学员小王", text(main, R.id.tv_mine_user_name));
        assertEquals("自学考试", text(main, R.id.tv_mine_qb_type));
        View dot = main.findViewById(R.id.v_mine_notice_red);
        // The dot is shown because the logged-in user has unread notices.
        assertEquals(View.VISIBLE, dot.getVisibility());

        // rows and screens are parallel arrays: the tap on rows[i] must start screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.ll_mine_notice, R.id.ll_mine_qiandao, R.id.ll_mine_tingke_history, R.id.ll_mine_safe,
                R.id.ll_mine_tingke_tuco, R.id.ll_mine_change_qb_type, R.id.iv_mine_user_avatar};
        Class<?>[] screens = {MeNoticeListActivity.class, SysDevelopActivity.class, LearnHistoryActivity.class, MeSafeActivity.class,
                TucaoActivity.class, QBTypeChangeActivity.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            AppDriver.idle();
            // Each tap's intent is taken off the queue here, so the next iteration sees only the
            // screen its own tap started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Visiting the notice list in the loop clears the red dot.
        assertEquals(View.GONE, dot.getVisibility());

        main.findViewById(R.id.ll_mine_setting).performClick();
        AppDriver.idle();
        // The logout button lives on the settings screen; its confirmation dialog is accepted
        // next.
        AppDriver.next(SettingActivity.class).findViewById(R.id.tv_sys_setting_logout).performClick();
        confirmDialog();
        // After logout the name slot turns into a log-in prompt.
        assertEquals("立即登录", text(main, R.id.tv_mine_user_name));
        // Drops one pending started intent so that AppDriver.next below takes the screen opened by
        // the header tap.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.findViewById(R.id.tv_mine_user_name).performClick();
        AppDriver.idle();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        type(login, R.id.edit_login_user_account, "13800000000");
        type(login, R.id.edit_login_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.chb_private)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.idle();
        assertEquals("学员小王", text(main, R.id.tv_mine_user_name));
    }

    /** Mine -> account safety: the destroy entry opens its form with a drawn captcha; change password checks the repeat, sends the code to the session phone and saves the new password. */
    @Test
    public void accountSafetyChangesPassword() {
        AppDriver.login("13800000000", "123456");
        MeSafeActivity safe = MineTab.open(R.id.ll_mine_safe, MeSafeActivity.class);
        safe.findViewById(R.id.ll_me_safe_destory).performClick();
        AccountDestoryActivity destroy = AppDriver.next(AccountDestoryActivity.class);
        // The captcha is drawn on the device into a bitmap, so the image view holds a
        // BitmapDrawable rather than a loaded resource.
        assertTrue(((ImageView) destroy.findViewById(R.id.iv_me_destroy_img_code)).getDrawable() instanceof BitmapDrawable);

        safe.findViewById(R.id.ll_me_safe_change_pwd).performClick();
        MeChangePwdActivity change = AppDriver.next(MeChangePwdActivity.class);
        type(change, R.id.edit_me_change_pwd_old, "123456");
        type(change, R.id.edit_me_change_pwd_new, "abcdef");
        // The repeat differs from the new password in its last letter, abcdef against abcdeg.
        type(change, R.id.edit_me_change_pwd_repeat, "abcdeg");
        // Tapping the code button checks the repeat first and shows the mismatch toast.
        change.findViewById(R.id.tv_me_change_pwd_code).performClick();
        AppDriver.idle(300);
        assertEquals("两次输入新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_me_change_pwd_repeat, "abcdef");
        // With the repeat matching, the code is sent to the session's phone.
        change.findViewById(R.id.tv_me_change_pwd_code).performClick();
        AppDriver.idle(300);
        // The code is read back from the test server for that phone, since no SMS is received.
        type(change, R.id.edit_me_change_pwd_code, TestServer.api().smsCode("13800000000"));
        change.findViewById(R.id.tv_change_pwd_save).performClick();
        AppDriver.idle(300);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Logging in again with the new password is the last check that it was saved.
        AppDriver.login("13800000000", "abcdef");
    }

    /** Settings: a toggle is stored, downloads are counted and cleared, about opens, cancelling the account (SelfClose) ends the session. */
    @Test
    public void settings() throws Exception {
        AppDriver.login("13800000000", "123456");
        File download = new File(FileUtils.getDownloadDir(RuntimeEnvironment.getApplication()));
        download.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(download, "1.mp4"))) {
            // 3 × 1024 × 1024 = 3,145,728 zero bytes, so the settings screen should report the
            // folder as exactly 3MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity setting = MineTab.open(R.id.ll_mine_setting, SettingActivity.class);
        assertEquals("3MB", text(setting, R.id.tv_setting_download_size));
        // Reads the stored value first, so the check only needs the tap to flip it, whatever the
        // default is.
        boolean wifiPlay = SettingsStore.isWifiPlay();
        setting.findViewById(R.id.chb_setting_play_wifi).performClick();
        assertEquals(!wifiPlay, SettingsStore.isWifiPlay());
        setting.findViewById(R.id.ll_setting_clear_download).performClick();
        confirmDialog();
        // After clearing, the same label reports 0MB.
        assertEquals("0MB", text(setting, R.id.tv_setting_download_size));
        setting.findViewById(R.id.ll_setting_other_about).performClick();
        AppDriver.next(AboutActivity.class);

        // This row cancels the account; its confirm dialog is accepted below.
        setting.findViewById(R.id.ll_setting_zhuxiao).performClick();
        confirmDialog();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Cancelling the account leaves an empty token in the session.
        assertEquals("", UserSession.getToken());
        AppDriver.next(MainActivity.class);
    }

    /**
     * Presses the positive button of the newest AlertDialog, then advances the driver by 300 so
     * the request the button starts can finish.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void answer(Activity caller, Activity callee) {
        // Takes the caller's oldest queued for-result start, so calls must follow the order in
        // which the screens were started.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
