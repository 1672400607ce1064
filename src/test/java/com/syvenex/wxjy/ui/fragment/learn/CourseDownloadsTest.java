package com.syvenex.wxjy.ui.fragment.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.service.CourseDownloadService;
import com.syvenex.wxjy.ui.activity.learn.CourseCataLogListActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Downloads from the catalogue: a lesson then plays from the cache tab's local file, a courseware file opens. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadsTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aDownloadedLessonPlaysOfflineAndCoursewareOpens() throws Exception {
        Robolectric.buildService(CourseDownloadService.class).create().startCommand(0, 1);
        LearnTest.wifi();
        CourseCataLogListActivity cat = LearnTest.catalogue(1);
        RecyclerView lessons = cat.findViewById(R.id.rclv_learn_course_log_main_list);
        LearnTest.tap(lessons, 1, R.id.tv_course_catalog_live_download);
        awaitLabel(lessons, 1, R.id.tv_course_catalog_live_download, "已下载");

        cat.findViewById(R.id.ll_learn_course_log_main_second).performClick();
        AppDriver.idle();
        RecyclerView wares = cat.findViewById(R.id.rclv_learn_course_ware_list);
        LearnTest.tap(wares, 0, R.id.tv_learn_course_ware_download);
        awaitLabel(wares, 0, R.id.tv_learn_course_ware_download, "查看");
        LearnTest.tap(wares, 0, R.id.tv_learn_course_ware_download);
        Intent view = LearnTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(view.getData().getPath()).length() > 0);

        LearnMainFragment tab = LearnTest.learnTab();
        LearnCacheCourseFragment cache = (LearnCacheCourseFragment) tab.getChildFragmentManager().getFragments().get(2);
        cache.setUserVisibleHint(true);
        AppDriver.idle();
        RecyclerView cached = cache.getView().findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals(1, cached.getAdapter().getItemCount());
        LearnTest.tap(cached, 0, R.id.tv_learn_cache_course_do);
        Intent play = LearnTest.nextIntent();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("url")).length() > 0);
    }

    /** Lets the download run (other threads, then the main looper) until the row's label shows done. */
    private static void awaitLabel(RecyclerView list, int row, int labelId, String done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            AppDriver.idle(100);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView label = list.findViewHolderForAdapterPosition(row).itemView.findViewById(labelId);
            if (label.getText().toString().equals(done)) return;
            Thread.sleep(10);
        }
        throw new AssertionError("download not finished");
    }
}
