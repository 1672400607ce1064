package com.syvenex.wxjy.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alnorex.android.httplibrary.network.ApiClient;
import com.lling.photopicker.PhotoPickerActivity;
import com.syvenex.sbase.util.ActivityHelper;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.activity.home.HomeLiveActivity;
import com.syvenex.wxjy.ui.fragment.learn.LearnMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The customer-service chat, opened from the Learn tab's service icon after logging in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Rule
    public TestServer server = new TestServer();

    /** Earlier messages show oldest first (the user's on the right, the service's on the left); a message typed and sent
     * with the IME action is stored and the latest five are shown; pulling down adds the older one; the phone button dials. */
    @Test
    public void historyInOrderSendAndOlderMessages() throws Exception {
        AppDriver.login("13800000000", "123456");
        say("报名");
        ServiceActivity chat = openChat();
        assertEquals(Arrays.asList("R 报名", "L 自考每年4月、10月各考一次，报名一般在考前两个月，具体以省教育考试院通知为准。"), rows(chat));

        EditText input = chat.findViewById(R.id.et_service_message);
        input.setText("价格");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        input.setText("直播");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppDriver.idle();
        assertEquals("", input.getText().toString());
        assertEquals(Arrays.asList("L 自考每年4月、10月各考一次，报名一般在考前两个月，具体以省教育考试院通知为准。", "R 价格",
                "L 各班型价格见课程简介页，报名季有优惠，可留下联系方式由老师回电。", "R 直播", "L 直播课按课表开课，错过可在课程目录中观看回放。"), rows(chat));

        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(chat.findViewById(R.id.srl_cm_rcl_swip))).onRefresh();
        AppDriver.idle();
        assertEquals(6, rows(chat).size());
        assertEquals("R 报名", rows(chat).get(0));

        chat.findViewById(R.id.iv_cm_title_right).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** A message that reaches the server after the chat opened appears with the next 10-second poll. */
    @Test
    public void aNewMessageArrivesByPolling() {
        AppDriver.login("13800000000", "123456");
        ServiceActivity chat = openChat();
        AppDriver.idle(300);
        assertEquals("暂时没有客服消息", ShadowToast.getTextOfLatestToast());
        say("直播");
        AppDriver.idle(9500);
        assertEquals(0, rows(chat).size());
        AppDriver.idle(200);
        assertEquals(Arrays.asList("R 直播", "L 直播课按课表开课，错过可在课程目录中观看回放。"), rows(chat));
    }

    /** Home -> live -> consult: the chat opens with the consult message already sent and answered. */
    @Test
    public void theConsultMessageIsSentOnOpen() {
        AppDriver.login("13800000000", "123456");
        MainActivity main = AppDriver.startToMain(1);
        main.findViewById(R.id.ll_home_live).performClick();
        HomeLiveActivity live = AppDriver.next(HomeLiveActivity.class);
        AppDriver.idle();
        live.findViewById(R.id.ll_home_live_second).performClick();
        RecyclerView consult = live.findViewById(R.id.rclv_home_live_baoming);
        consult.measure(0, 0);
        consult.layout(0, 0, 1080, 400);
        consult.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServiceActivity chat = AppDriver.next(ServiceActivity.class);
        AppDriver.idle();
        assertEquals("R 我想咨询一下自学考试课程", rows(chat).get(0));
        assertEquals(2, rows(chat).size());
    }

    /** The picture button: permission, the picker, upload of the picked picture, then an image message on the user's side; tapping it shows it large. */
    @Test
    public void aPickedPictureIsSentAsAnImage() throws Exception {
        AppDriver.login("13800000000", "123456");
        ServiceActivity chat = openChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ActivityHelper.PHOTO_PERMISSIONS);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "question.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.iv_service_add).performClick();
        PhotoPickerActivity picker = AppDriver.next(PhotoPickerActivity.class);
        ((GridView) shadowOf(picker).getContentView()).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle();
        assertEquals(Arrays.asList("R ", "L 您好，已收到您的消息，老师会尽快回复您。"), rows(chat));
        View image = row(chat, 0).findViewById(R.id.iv_service_right_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void say(String text) {
        HashMap<String, String> p = new HashMap<>();
        p.put("token", UserSession.getToken());
        p.put("rid", "100");
        p.put("content", text);
        ApiClient.getInstance().getApiService().serviceMessageSend(p).blockingFirst();
    }

    /** From the app's start: the Learn tab's service icon. */
    private static ServiceActivity openChat() {
        MainActivity main = AppDriver.startToMain(1);
        main.findViewById(R.id.ll_main_learn).performClick();
        AppDriver.idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnMainFragment) f.getView().findViewById(R.id.iv_cm_title_right).performClick();
        }
        ServiceActivity chat = AppDriver.next(ServiceActivity.class);
        AppDriver.idle();
        return chat;
    }

    private static View row(ServiceActivity chat, int i) {
        RecyclerView list = chat.findViewById(R.id.rclv_cm_rcl_swip);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The chat rows as "R text" (the user's) or "L text" (the service's). */
    private static List<String> rows(ServiceActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rclv_cm_rcl_swip);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(chat, i);
            TextView right = row.findViewById(R.id.tv_service_message_right_contentr);
            rows.add(right != null ? "R " + right.getText() : "L " + ((TextView) row.findViewById(R.id.tv_service_message_left_contentr)).getText());
        }
        return rows;
    }
}
