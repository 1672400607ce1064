package com.syvenex.wxjy.service;

import static org.junit.Assert.assertEquals;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.greendao.gen.CourseCacheEntityDao;
import com.syvenex.wxjy.model2.CodePayloadResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.wlf.filedownloader.FileDownloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Course downloads: CourseDownloadService posts a failed download as a CodePayloadResult and drops its cache row (a completed one: CourseDownloadsTest). */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadServiceTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * EventBus may add events while awaitCode iterates the list, which a copy-on-write list allows
     * without a concurrent-modification failure.
     */
    private final List<CodePayloadResult> events = new CopyOnWriteArrayList<>();
    private final ServiceController<CourseDownloadService> service =
            Robolectric.buildService(CourseDownloadService.class).create().startCommand(0, 1);

    @Subscribe
    public void onEvent(CodePayloadResult result) {
        events.add(result);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    @Test
    public void aFailedDownloadIsPostedAndLosesItsCacheRow() throws Exception {
        EventBus.getDefault().register(this);
        String missing = "http://127.0.0.1:" + TestServer.api().port() + "/missing/2.pdf";
        CourseCacheEntity row = new CourseCacheEntity();
        row.setFile_path(missing);
        // Tagged with the current session's user id, like the rows the app writes.
        row.setUserId(UserSession.getUserId());
        CourseCacheEntityDao dao = EApp.getInstance().getDaoSession().getCourseCacheEntityDao();
        dao.insert(row);
        FileDownloader.start(missing);
        awaitCode(-1);
        assertEquals(0, dao.queryBuilder().where(CourseCacheEntityDao.Properties.File_path.eq(missing)).count());
    }

    /**
     * Up to 500 rounds of idling the app and sleeping 10 ms. That is about five seconds of sleep
     * plus idle time before it fails; any earlier event with a different code is ignored.
     */
    private void awaitCode(int code) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            AppDriver.idle();
            for (CodePayloadResult r : events) {
                if (r.getCode() == code) return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + code);
    }
}
