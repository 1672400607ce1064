package com.syvenex.wxjy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.service.CourseDownloadService;
import com.syvenex.wxjy.ui.activity.SplashActivity;
import com.syvenex.wxjy.ui.activity.WelcomeGuideActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeChangeActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeSelectActivity;
import com.syvenex.wxjy.util.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: consent, guide, update check, splash countdown, exam type choice, main screen tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TestServer server = new TestServer();

    /** A new user: consent first; agreeing leads through the guide and the splash to the main screen. */
    @Test
    public void firstStartAgreesAndGoesThroughGuideToMain() {
        // Nothing is stored yet, so the launch shows the consent dialog.
        AppDriver.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tvYes).performClick();
        // The default true passed to get means this passes only if agreeing stored false.
        assertFalse((Boolean) SpUtils.get("proto_init", true));

        WelcomeGuideActivity guide = AppDriver.next(WelcomeGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        View go = guide.findViewById(R.id.tv_guide_next);
        // The button is hidden on the first page and must show once page index 2 is current.
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertFalse((Boolean) SpUtils.get("first_open", true));

        SplashActivity splash = AppDriver.next(SplashActivity.class);
        // One second into the splash countdown the jump label ends in 2. Two more seconds, three
        // in all, end it and start MainActivity.
        AppDriver.idle(1000);
        assertEquals("跳过 2", ((TextView) splash.findViewById(R.id.tv_splash_jump)).getText().toString());
        AppDriver.idle(2000);
        MainActivity main = AppDriver.next(MainActivity.class);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Reaching the main screen also starts the download service.
        assertEquals(CourseDownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // With no exam type stored, the main screen goes on to the exam type choice.
        AppDriver.next(QBTypeSelectActivity.class);
    }

    /** Declining the consent closes the app. */
    @Test
    public void declineClosesTheApp() {
        Activity splash = AppDriver.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertTrue(splash.isFinishing());
        // Declining leaves proto_init unset to false, so get still returns its default true.
        assertTrue((Boolean) SpUtils.get("proto_init", true));
    }

    /** A newer version on the server: the update dialog with its features; "later" refreshes the saved token and goes on to the main screen. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        // forceUpdate 0 makes an optional update, so the dialog keeps its later button.
        TestServer.api().data().getAsJsonArray("versions").add(version("v1.1.0", 0));
        // Signing in first gives a saved token to compare after the dialog.
        AppDriver.login("13800000000", "123456");
        String token = UserSession.getToken();
        SpUtils.put("proto_init", false);
        SpUtils.put("first_open", false);
        SettingsStore.setExamType(1);
        AppDriver.launch();
        // The plain idle lets the update check answer and the dialog show before any splash time
        // passes.
        AppDriver.idle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本: v1.1.0", shadowOf(update).getTitle().toString());
        assertEquals("新增直播课提醒", shadowOf(update).getMessage().toString().trim());
        // The negative button is the later choice; the 3000 ms after it cover the splash
        // countdown.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(3000);
        AppDriver.next(MainActivity.class);
        // A different token shows that a new one was saved during the start.
        assertNotEquals(token, UserSession.getToken());
    }

    /** A newer version with fewer parts than the app's (v1.1 after v1.0.0) is offered too. */
    @Test
    public void newerShorterVersionShowsUpdateDialog() {
        // v1.1 has two parts against the app's v1.0.0 (the version AboutActivity shows) and must
        // still compare as newer.
        TestServer.api().data().getAsJsonArray("versions").add(version("v1.1", 0));
        SpUtils.put("proto_init", false);
        SpUtils.put("first_open", false);
        SettingsStore.setExamType(1);
        AppDriver.launch();
        AppDriver.idle();
        assertEquals("新版本: v1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** A saved token the server no longer knows does not hold up the start. */
    @Test
    public void staleTokenStillReachesMain() {
        UserSession.saveToken("stale");
        AppDriver.startToMain(1);
    }

    /** A forced update has no "later"; "update now" downloads the APK and hands it to the installer. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // forceUpdate 1 makes the update mandatory.
        TestServer.api().data().getAsJsonArray("versions").add(version("v2.0.0", 1));
        SpUtils.put("proto_init", false);
        SpUtils.put("first_open", false);
        Activity splash = AppDriver.launch();
        // Makes PackageManager report that the app may request package installs, so the install
        // step can go ahead.
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver.idle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The download finishes off the main thread, so this sleeps and idles up to 300 times
        // (about 3 s of sleep) until the progress dialog closes.
        for (int i = 0; i < 300 && progress.isShowing(); i++) {
            Thread.sleep(10);
            AppDriver.idle();
        }
        assertFalse(progress.isShowing());
        AppDriver.idle(1000);
        // The installer intent must carry the APK MIME type and a content: URI rather than a file
        // path.
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    /** No exam type yet: the main screen asks for it; the choice is stored and returns to the main screen. */
    @Test
    public void examTypeChoiceIsStoredAndReturnsToMain() {
        AppDriver.startToMain(0);
        QBTypeSelectActivity select = AppDriver.next(QBTypeSelectActivity.class);
        // Back must not leave the choice screen, because an exam type has to be picked.
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(select.isFinishing());
        // This choice stores exam type 2.
        select.findViewById(R.id.tv_qb_sel_yjs).performClick();
        assertEquals(2, SettingsStore.getExamType());
        AppDriver.next(MainActivity.class);
    }

    /** Signed in, the Mine tab's switch flips the exam type; the main screen rebuilds and shows the Mine tab. */
    @Test
    public void examTypeIsSwitchedFromMineTab() {
        AppDriver.login("13800000000", "123456");
        MainActivity main = AppDriver.startToMain(1);
        main.findViewById(R.id.ll_main_mine).performClick();
        AppDriver.idle();
        main.findViewById(R.id.ll_mine_change_qb_type).performClick();
        QBTypeChangeActivity change = AppDriver.next(QBTypeChangeActivity.class);
        // The change screen names type 1, the type startToMain stored.
        assertEquals("您当前的课程类型是“自学考试”", ((TextView) change.findViewById(R.id.tv_qb_change_type_current)).getText().toString());
        // Switching from type 1 stores type 2.
        change.findViewById(R.id.tv_qb_changge_type).performClick();
        assertEquals(2, SettingsStore.getExamType());
        AppDriver.next(MainActivity.class);
        // The same main activity object now shows page 3, the Mine tab; the learn tab is page 2.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The bottom bar switches tabs and marks the selected one; Back twice exits. */
    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = AppDriver.startToMain(1);
        ViewPager pager = main.findViewById(R.id.viewpager);
        TextView home = main.findViewById(R.id.tv_mian_home), learn = main.findViewById(R.id.tv_mian_learn);
        // The selected tab's text takes this colour and the others take the normal one.
        int selected = main.getResources().getColor(R.color.color_main_tab_text_sel);
        assertEquals(selected, home.getCurrentTextColor());
        main.findViewById(R.id.ll_main_learn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, learn.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.color_main_tab_text_nor), home.getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only arms the exit; the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    private static JsonObject version(String name, int force) {
        JsonObject v = new JsonObject();
        v.addProperty("id", 1);
        v.addProperty("versionName", name);
        v.addProperty("forceUpdate", force);
        v.addProperty("features", "<p>新增直播课提醒</p>");
        return v;
    }
}
