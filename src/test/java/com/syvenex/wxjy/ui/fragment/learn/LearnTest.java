/*
 * Drives the Learn tab end to end: bought courses, catalogue rows, live notices, video and replay
 * players, watch history and the download cache. learnTab launches the app as a returning user,
 * runs the download service MainActivity starts and stores the Learn fragment in the static tab
 * field. Later steps read that field, so learnTab, or catalogue which calls it, must run first.
 * catalogue grants a discipline, logs in and opens a course's catalogue. Tests then tap rows,
 * consume the queue of started activities and services through nextIntent, open and
 * reportDuration, and assert labels, toasts, extras and reported playing times.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.network.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.service.CourseDownloadService;
import com.syvenex.wxjy.service.UpDurationService;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.LivePlayerActivity;
import com.syvenex.wxjy.ui.activity.learn.CourseCataLogListActivity;
import com.syvenex.wxjy.ui.activity.learn.CourseListActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.activity.me.LearnHistoryActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.util.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.FileDownloader;

import java.util.HashMap;

/** The Learn tab and what it opens: purchased courses, catalogue, live notices, players. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    /**
     * One account is used throughout: TestServer grants purchases to it and AppDriver logs in with
     * it.
     */
    static final String PHONE = "13800000000";

    @Rule
    public TestServer server = new TestServer();

    /**
     * Set by learnTab and read by tests after catalogue(); if no LearnMainFragment is found, it
     * keeps the value an earlier call left.
     */
    static LearnMainFragment tab;

    /** Starts the app as a returning user (exam type 1) and opens the Learn tab; runs the service MainActivity starts. */
    static LearnMainFragment learnTab() {
        // These preferences and the exam type are written before launch so MainActivity reads them
        // when it starts.
        SpUtils.put("proto_init", false);
        SpUtils.put("first_open", false);
        SettingsStore.setExamType(1);
        AppDriver.launch();
        AppDriver.idle(4000);
        MainActivity main = AppDriver.next(MainActivity.class);
        // Robolectric only records started services, so the test pops the intent, checks it names
        // CourseDownloadService and runs the service itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CourseDownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CourseDownloadService.class, service).create().startCommand(0, 1);
        main.findViewById(R.id.ll_main_learn).performClick();
        AppDriver.idle();
        // If several LearnMainFragments are attached, the last one in the manager's list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnMainFragment) tab = (LearnMainFragment) f;
        }
        return tab;
    }

    /**
     * Reports a connected wifi network as active; tests that download or stream call this first.
     */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps row pos of a list, or the row's view childId. */
    static void tap(RecyclerView rv, int pos, int childId) {
        View row = AppDriver.row(rv, pos);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        AppDriver.idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Intent nextIntent() {
        // Each call removes one intent from the queue of started activities, so assertions must
        // consume intents in the order the app started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the popped intent, so
        // the activity sees the app's own extras.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        AppDriver.idle();
        return c;
    }

    /** The discipline 汉语言文学 (live course 现代汉语, VOD course 中国古代文学作品选) bought, its catalogue open on course row. */
    static CourseCataLogListActivity catalogue(int courseRow) {
        // The grant must come before login and learnTab so the Learn tab loads the bought
        // discipline; row 0 of the course list is the live course and row 1 is the VOD course.
        TestServer.api().grant(PHONE, "1001");
        AppDriver.login(PHONE, "123456");
        learnTab();
        // An empty view that is gone means the purchase list loaded.
        assertEquals(View.GONE, tab.vEmpty.getVisibility());
        // The first child fragment holds the purchase list; tapping its row 0 opens the
        // discipline's CourseListActivity.
        tap((RecyclerView) tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rclv_cm_rcl_swip), 0, 0);
        CourseListActivity list = AppDriver.next(CourseListActivity.class);
        AppDriver.idle();
        tap((RecyclerView) list.findViewById(R.id.rclv_cm_rcl_swip), courseRow, R.id.tv_learn_course_see);
        CourseCataLogListActivity cat = AppDriver.next(CourseCataLogListActivity.class);
        AppDriver.idle();
        return cat;
    }

    @Test
    public void tabAsksToLogInOrToBuyThenListsCoursesAndService() {
        LearnMainFragment tab = learnTab();
        assertEquals(View.VISIBLE, tab.vEmpty.getVisibility());
        assertEquals("您还没有登录，点击登录", text(tab.tvEmpty));
        tab.vEmpty.performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        AppDriver.login(PHONE, "123456");
        tab = learnTab();
        assertEquals(View.VISIBLE, tab.vEmpty.getVisibility());
        assertEquals("暂未报名课程或者课程已过期", text(tab.tvEmpty));
        assertEquals(View.GONE, tab.viewPager.getVisibility());

        // a single course goes straight to its catalogue; the service's answers light the red dot
        TestServer.api().grant(PHONE, "1101");
        // Sends a service message straight through the API client and blocks until it answers, so
        // the reply exists before the tab is rebuilt.
        HashMap<String, String> question = new HashMap<>();
        question.put("token", UserSession.getToken());
        question.put("rid", "100");
        question.put("content", "直播");
        ApiClient.getInstance().getApiService().serviceMessageSend(question).blockingFirst();
        tab = learnTab();
        // The wait gives the tab time to fetch service messages, which turns vNewMsg visible.
        AppDriver.idle(2500);
        assertEquals(View.VISIBLE, tab.vNewMsg.getVisibility());
        tab.ivRight.performClick();
        assertEquals(ServiceActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Opening the service screen hides the dot.
        assertEquals(View.GONE, tab.vNewMsg.getVisibility());
        tap((RecyclerView) tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rclv_cm_rcl_swip), 0, 0);
        Intent course = nextIntent();
        assertEquals(CourseCataLogListActivity.class.getName(), course.getComponent().getClassName());
        // A single-course purchase skips the course list: tapping its row starts the catalogue
        // directly for course 101.
        assertEquals("101", course.getStringExtra("courseId"));
    }

    /** A bought single VOD course opens its catalogue as 点播目录 with its lessons. */
    @Test
    public void boughtVodCourseOpensItsVodCatalogue() {
        // Grant 1102 buys a single VOD course, and its catalogue lists three lessons.
        TestServer.api().grant(PHONE, "1102");
        AppDriver.login(PHONE, "123456");
        learnTab();
        tap((RecyclerView) tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rclv_cm_rcl_swip), 0, 0);
        CourseCataLogListActivity cat = AppDriver.next(CourseCataLogListActivity.class);
        AppDriver.idle();
        assertEquals("点播目录", text(cat.findViewById(R.id.tv_learn_course_log_main_first)));
        assertEquals(3, ((RecyclerView) cat.findViewById(R.id.rclv_learn_course_log_main_list)).getAdapter().getItemCount());
    }

    /** Lets a FileDownloader download of url finish. */
    static void awaitFile(String url) throws InterruptedException {
        // Polls at most 300 times with a 20 ms sleep and an idle each, stopping early once the
        // file record exists with status 5; the final check fails the test if the file is not on
        // disk.
        for (int i = 0; i < 300 && (FileDownloader.getDownloadFile(url) == null || FileDownloader.getDownloadFile(url).getStatus() != 5); i++) {
            Thread.sleep(20);
            AppDriver.idle();
        }
        assertTrue(new java.io.File(FileDownloader.getDownloadFile(url).getFilePath()).exists());
    }

    @Test
    public void catalogueOpensTheRightPlayer() {
        // Course row 0 is the live course, whose catalogue holds four lessons that each behave
        // differently.
        CourseCataLogListActivity cat = catalogue(0);
        assertEquals("现代汉语", text(cat.findViewById(R.id.tv_learn_course_log_main_res_title)));
        RecyclerView rv = cat.findViewById(R.id.rclv_learn_course_log_main_list);
        assertEquals(4, rv.getAdapter().getItemCount());
        // Row 0 is a past lesson and opens the replay player with id 9011; row 2 opens the live
        // player with id 1013; row 3 has not started and only shows a toast.
        tap(rv, 0, R.id.tv_course_catalog_live_learn);
        Intent replay = nextIntent();
        assertEquals(BackPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("9011", replay.getStringExtra("id"));
        tap(rv, 2, R.id.tv_course_catalog_live_learn);
        Intent live = nextIntent();
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1013", live.getStringExtra("id"));
        tap(rv, 3, R.id.tv_course_catalog_live_learn);
        // The toast is read only after idling, once the app has posted it.
        AppDriver.idle(300);
        assertEquals("课程还没有开始", ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void liveNoticeJoinsALiveClassOrSaysItHasNotStarted() {
        // The notice list sits on page 1 of the tab's pager.
        wifi();
        TestServer.api().grant(PHONE, "1001");
        AppDriver.login(PHONE, "123456");
        LearnMainFragment tab = learnTab();
        tab.viewPager.setCurrentItem(1);
        AppDriver.idle();
        RecyclerView rv = tab.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rclv_cm_rcl_swip);
        // Row 2 is a notice whose class has not started, which answers with a toast; row 0 is live
        // and opens LivePlayerActivity.
        tap(rv, 2, R.id.tv_live_notice_do);
        assertEquals("现代汉语 第3讲 词汇", text(rv.getChildAt(0).findViewById(R.id.tv_live_notice_title)));
        AppDriver.idle(300);
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        tap(rv, 0, R.id.tv_live_notice_do);
        ActivityController<LivePlayerActivity> live = open(LivePlayerActivity.class);
        AppDriver.idle(300);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // After the join toast the player must still be running.
        assertTrue(!live.get().isFinishing());
    }

    /** Runs the UpDurationService the closed player started. */
    static void reportDuration() throws InterruptedException {
        // Pops the next started service, so it must be called right after the player that queued
        // UpDurationService is destroyed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpDurationService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(UpDurationService.class, intent).create().startCommand(0, 1);
        // Fifty rounds of 20 ms real sleep plus an idle give the service's report time to reach
        // the server.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            AppDriver.idle();
        }
    }

    @Test
    public void watchedVideoIsReportedAndResumedFromHistory() throws Exception {
        // Course row 1 is the VOD course, with a 点播目录 catalogue.
        CourseCataLogListActivity cat = catalogue(1);
        assertEquals("点播目录", text(cat.findViewById(R.id.tv_learn_course_log_main_first)));
        RecyclerView vods = cat.findViewById(R.id.rclv_learn_course_log_main_list);
        // Stores false under is_wifi_download before row 0's download is tapped; this test never
        // calls wifi().
        SpUtils.put("is_wifi_download", false);
        tap(vods, 0, R.id.tv_course_catalog_live_download);
        // The adapter's item 0 gives the URL whose FileDownloader record is awaited.
        awaitFile(((VodBean) ((BaseQuickAdapter) vods.getAdapter()).getItem(0)).getFile_path());
        tap(vods, 1, R.id.tv_course_catalog_live_learn);
        ActivityController<VideoPlayerActivity> video = open(VideoPlayerActivity.class);
        // The player opens a dialog first, and playback only goes on once its positive button is
        // pressed.
        AlertDialog wifiOnly = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        wifiOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Playing for 7000 leads to a reported duration of 7 for lesson 1022, which the history
        // page later offers to resume from.
        AppDriver.idle(7000);
        video.pause().stop().destroy();
        reportDuration();

        // Page 3 of the tab's pager is the watch history, and its row 0 is the lesson just
        // watched.
        tab.viewPager.setCurrentItem(3);
        AppDriver.idle();
        RecyclerView rv = tab.getChildFragmentManager().getFragments().get(3).getView().findViewById(R.id.rclv_cm_rcl_swip);
        tap(rv, 0, 0);
        Intent resume = nextIntent();
        assertEquals(VideoPlayerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1022", resume.getStringExtra("res_id"));
        assertEquals(7, resume.getIntExtra("duration", 0));
        assertEquals("第2讲 两汉文学作品选读", text(rv.getChildAt(0).findViewById(R.id.tv_learn_history_course_title)));
        ActivityController<VideoPlayerActivity> again = Robolectric.buildActivity(VideoPlayerActivity.class, resume).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Resumed at 7 and played for 1000 more, the next report carries 7 + 1 = 8.
        AppDriver.idle(1000);
        again.pause().stop().destroy();
        assertEquals(8, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("duration", 0));

        // Page 2 is the download cache; row 0 is lesson 1021, which was downloaded earlier.
        tab.viewPager.setCurrentItem(2);
        AppDriver.idle();
        rv = tab.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.rclv_cm_rcl_swip);
        tap(rv, 0, R.id.tv_learn_cache_course_do);
        ActivityController<VideoPlayerActivity> offline = open(VideoPlayerActivity.class);
        // Flag 1 and a url pointing to a non-empty local file mark offline playback.
        assertEquals(1, offline.getIntent().getIntExtra("flag", 0));
        assertTrue(new java.io.File(offline.getIntent().getStringExtra("url")).length() > 0);
        AppDriver.idle(3000);
        offline.pause().stop().destroy();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("1021", report.getStringExtra("res_id"));
        // Offline playing of 3000 is reported as 3 for lesson 1021.
        assertEquals(3, report.getIntExtra("duration", 0));
    }

    @Test
    public void replayPlaysPausesSeeksAndChangesSpeed() throws Exception {
        wifi();
        tap((RecyclerView) catalogue(0).findViewById(R.id.rclv_learn_course_log_main_list), 0, R.id.tv_course_catalog_live_learn);
        ActivityController<BackPlayerActivity> player = open(BackPlayerActivity.class);
        BackPlayerActivity bp = player.get();
        AppDriver.idle(3000);
        // After 3000 of playing, the clock reads 00:03 of a 10:00 replay, and two chat history
        // messages are shown.
        assertEquals("10:00", text(bp.findViewById(R.id.tv_total)));
        assertEquals("00:03", text(bp.findViewById(R.id.tv_current)));
        assertEquals(2, ((RecyclerView) bp.findViewById(R.id.chat_history)).getAdapter().getItemCount());

        bp.findViewById(R.id.iv_control).performClick();
        AppDriver.idle(2000);
        // The first control tap pauses playback, so 2000 more idle time leaves the clock at 00:03;
        // the second tap resumes it.
        assertEquals("00:03", text(bp.findViewById(R.id.tv_current)));
        bp.findViewById(R.id.iv_control).performClick();
        android.widget.SeekBar seek = bp.findViewById(R.id.sb_video);
        seek.setProgress(60000);
        // setProgress alone does not reach the player, so the test calls the listener's
        // stop-tracking callback to make the seek take effect.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        AppDriver.idle(1000);
        bp.findViewById(R.id.tv_speed).performClick();
        // The speed menu is a popup window, and its 2x entry is clicked inside the popup's content
        // view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_speed_2x).performClick();
        assertEquals("2x", text(bp.findViewById(R.id.tv_speed)));
        AppDriver.idle(2000);
        // From the seek point at 01:00, 1000 at normal speed and then 2000 at 2x give 60 + 1 + 4 =
        // 65 seconds, shown as 01:05.
        assertEquals("01:05", text(bp.findViewById(R.id.tv_current)));
        player.pause().stop().destroy();
        reportDuration();

        // The history activity is built on its own, and its row 0 resumes replay 9011 at the
        // reported 65 seconds.
        LearnHistoryActivity history = Robolectric.buildActivity(LearnHistoryActivity.class).setup().get();
        AppDriver.idle();
        tap((RecyclerView) history.findViewById(R.id.rclv_cm_rcl_swip), 0, 0);
        Intent resume = nextIntent();
        assertEquals(BackPlayerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("9011", resume.getStringExtra("id"));
        assertEquals(65, resume.getIntExtra("duration", 0));
    }

    @Test
    public void replayDownloadsPausesResumesPlaysOfflineAndIsDeleted() throws Exception {
        wifi();
        CourseCataLogListActivity cat = catalogue(0);
        tab.viewPager.setCurrentItem(2);    // nothing cached yet, then back a page
        AppDriver.idle();
        tab.viewPager.setCurrentItem(1);
        RecyclerView catalog = cat.findViewById(R.id.rclv_learn_course_log_main_list);
        // Starts downloading replay row 0; after 1200 its label shows pause with 20 percent done.
        tap(catalog, 0, R.id.tv_course_catalog_live_download);
        AppDriver.idle(1200);
        assertEquals("暂停20%", text(catalog.getChildAt(0).findViewById(R.id.tv_course_catalog_live_download)));

        tab.viewPager.setCurrentItem(2);
        AppDriver.idle();
        // The cache page now has an entry, so its swipe list is visible.
        View cache = tab.getChildFragmentManager().getFragments().get(2).getView();
        assertEquals(View.VISIBLE, cache.findViewById(R.id.srl_cm_rcl_swip).getVisibility());
        RecyclerView rv = cache.findViewById(R.id.rclv_cm_rcl_swip);
        // Taps on the cache row's button step through its states: the first pauses ("继续下载"), the
        // second resumes until the label reads "学习", and the third opens the offline replay.
        tap(rv, 0, R.id.tv_learn_cache_course_do);
        View row = rv.getChildAt(0);
        assertEquals("第1讲 绪论与语音", text(row.findViewById(R.id.tv_learn_cache_course_title)));
        assertEquals("继续下载", text(row.findViewById(R.id.tv_learn_cache_course_do)));
        tap(rv, 0, R.id.tv_learn_cache_course_do);
        AppDriver.idle(6000);
        assertEquals("学习", text(row.findViewById(R.id.tv_learn_cache_course_do)));
        tap(rv, 0, R.id.tv_learn_cache_course_do);
        ActivityController<BackPlayerActivity> offline = open(BackPlayerActivity.class);
        // The replay player gets the downloaded record's local path in its path extra, so the
        // file's existence can be checked directly.
        java.io.File record = new java.io.File(offline.getIntent().getStringExtra("path"));
        assertTrue(record.exists());
        AppDriver.idle(2000);
        assertEquals("00:02", text(offline.get().findViewById(R.id.tv_current)));
        offline.pause().stop().destroy();

        // A long press asks for confirmation, and confirming deletes the record file and removes
        // the row.
        rv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(!record.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
