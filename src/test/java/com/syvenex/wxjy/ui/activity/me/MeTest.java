package com.syvenex.wxjy.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lling.photopicker.PhotoPickerActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void phoneHasAnId() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
    }

    /** The profile loads by token; gender, nickname (edit screen) and avatar (pick, crop, upload) are saved and shown again. */
    @Test
    public void profileLoadsAndEachEditIsSavedAndShown() throws Exception {
        AppDriver.login("13800000000", "123456");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppDriver.idle();
        assertEquals("13800000000", text(info, R.id.tv_userinfo_phone));

        info.findViewById(R.id.ll_userinfo_gender).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("男", text(info, R.id.tv_userinfo_gender));

        info.findViewById(R.id.ll_userinfo_nickname).performClick();
        UserInfoEditActivity edit = AppDriver.next(UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_userinfo_value)).setText("小明");
        edit.findViewById(R.id.tv_user_edit_save_btn).performClick();
        AppDriver.idle();
        answer(info, edit);
        AppDriver.idle();
        assertEquals("小明", text(info, R.id.tv_userinfo_nickname));
        assertEquals("小明", UserSession.getNickname());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.iv_userinfo_avatar).performClick();
        PhotoPickerActivity picker = AppDriver.next(PhotoPickerActivity.class);
        GridView grid = (GridView) shadowOf(picker).getContentView();
        grid.performItemClick(null, 1, 1);
        answer(info, picker);
        answer(info, AppDriver.next(UCropActivity.class));
        AppDriver.idle();
        assertTrue(UserSession.getAvatar(), UserSession.getAvatar().contains("/uploads/"));
    }

    /** An empty phone is refused on the screen; phone and text are then sent, and success closes it. */
    @Test
    public void feedbackNeedsAPhoneAndIsSent() {
        TucaoActivity tucao = Robolectric.buildActivity(TucaoActivity.class).setup().get();
        ((EditText) tucao.findViewById(R.id.edit_feed_back_content)).setText("视频卡顿");
        tucao.findViewById(R.id.tv_feed_back_save).performClick();
        AppDriver.idle(300);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(tucao.isFinishing());

        ((EditText) tucao.findViewById(R.id.edit_feed_back_phone)).setText("13800000000");
        tucao.findViewById(R.id.tv_feed_back_save).performClick();
        AppDriver.idle(300);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tucao.isFinishing());
    }

    /** Notices: the list shows the server's notices newest first; a tap opens the detail page with the session token. */
    @Test
    public void noticesListAndOpenDetail() {
        AppDriver.login("13800000000", "123456");
        MeNoticeListActivity notices = Robolectric.buildActivity(MeNoticeListActivity.class).setup().get();
        AppDriver.idle();
        RecyclerView list = notices.findViewById(R.id.rclv_cm_rcl_swip);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        AppDriver.idle();
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("系统维护通知", ((TextView) first.findViewById(R.id.tv_list_notice_title)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("h5/notice-details.html?token=" + UserSession.getToken() + "&origin=mobile&id=4"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void answer(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
