/*
 * Checks that a courseware file can be downloaded from a bought course's catalogue and then
 * opened. The test buys the course and opens its catalogue through LearnTest's helpers, then
 * switches to the courseware page. It taps the first row's download label and polls that label
 * until it reads "查看". A second tap on the label sends a wrapped view intent, and the test reads
 * the file behind that intent's URI. The download service is built and started by hand because
 * Robolectric only records services an app starts.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.service.CourseDownloadService;
import com.syvenex.wxjy.ui.activity.learn.CourseCataLogListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A courseware file downloaded from the catalogue opens (a lesson's download and offline play: LearnTest). */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadsTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aDownloadedCoursewareFileOpens() throws Exception {
        // Starts a CourseDownloadService ahead of the catalogue; catalogue() then also runs the
        // one MainActivity starts.
        Robolectric.buildService(CourseDownloadService.class).create().startCommand(0, 1);
        // The network must read as connected wifi before any download is started.
        LearnTest.wifi();
        CourseCataLogListActivity cat = LearnTest.catalogue(1);
        // The second header item switches the catalogue to its courseware list.
        cat.findViewById(R.id.ll_learn_course_log_main_second).performClick();
        AppDriver.idle();
        RecyclerView wares = cat.findViewById(R.id.rclv_learn_course_ware_list);
        LearnTest.tap(wares, 0, R.id.tv_learn_course_ware_download);
        awaitLabel(wares, 0, R.id.tv_learn_course_ware_download, "查看");
        LearnTest.tap(wares, 0, R.id.tv_learn_course_ware_download);
        // The next started activity carries the actual view intent inside its EXTRA_INTENT extra.
        Intent view = LearnTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // Reading through the content resolver proves the URI resolves to a non-empty file.
        try (java.io.InputStream in = cat.getContentResolver().openInputStream(view.getData())) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** Lets the download run (other threads, then the main looper) until the row's label shows done. */
    private static void awaitLabel(RecyclerView list, int row, int labelId, String done) throws InterruptedException {
        // Gives up after 300 rounds, each idling for 100 and sleeping 10 ms of real time, so other
        // threads can progress.
        for (int i = 0; i < 300; i++) {
            AppDriver.idle(100);
            TextView label = AppDriver.row(list, row).findViewById(labelId);
            if (label.getText().toString().equals(done)) return;
            Thread.sleep(10);
        }
        throw new AssertionError("download not finished");
    }
}
