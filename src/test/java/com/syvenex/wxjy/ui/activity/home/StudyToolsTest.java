/*
 * Downloads a study tool through the course download service and opens it. With the default
 * network setting the tap is refused with a toast and nothing is recorded. Once the network is
 * switched to connected Wi-Fi, the same tap downloads the file and starts a chooser whose content
 * Intent can read it. The service must be started before the tools list so that the download has
 * something to run it. The local await idles the looper and also sleeps in real time, because the
 * download itself does not run on the looper.
 */
package com.syvenex.wxjy.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.service.CourseDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;

/** Study tools: a tapped tool is fetched into the download folder and then opened; Wi-Fi-only holds it back on mobile data. */
@RunWith(RobolectricTestRunner.class)
public class StudyToolsTest {
    @Rule public TestServer server = new TestServer();

    @Test
    public void aTappedToolIsDownloadedOnWifiAndOpened() throws Exception {
        AppDriver.login("13800000000", "123456");
        // Creates the service and delivers onStartCommand with no flags and start id 1.
        Robolectric.buildService(CourseDownloadService.class).create().startCommand(0, 1);
        QbToolsListActivity tools = Robolectric.buildActivity(QbToolsListActivity.class,
                new Intent().putExtra("course_title", "马克思主义基本原理概论")).setup().get();
        RecyclerView list = tools.findViewById(R.id.rclv_cm_rcl_swip);
        // The tool's file is served by the test server on its own port; this URL is the key under
        // which FileDownloader records it.
        String url = "http://127.0.0.1:" + TestServer.api().port() + "/media/tools/2.pdf";

        row(list, 0).performClick();
        await(() -> "您已设置只有WiFi时可下载".equals(ShadowToast.getTextOfLatestToast()));
        // A null record shows the refused tap started no download.
        assertNull(FileDownloader.getDownloadFile(url));

        ConnectivityManager cm = (ConnectivityManager) tools.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network satisfies the Wi-Fi-only setting.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        row(list, 0).performClick();
        await(() -> "下载完成。".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(FileDownloader.getDownloadFile(url).getFilePath());
        assertEquals("2.pdf", file.getName());
        // The file on disk matching the recorded size shows the download is complete.
        assertEquals(FileDownloader.getDownloadFile(url).getFileSizeLong(), file.length());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started Intent is a chooser; the Intent that views the file is inside it under
        // EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is offered as a content URI with read permission granted, and reading it
        // through the resolver must return every byte.
        assertEquals("content", view.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (java.io.InputStream in = tools.getContentResolver().openInputStream(view.getData())) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    /**
     * Waits until the row is bound, since the list fills after its request answers.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each idling the looper 100 ms and then sleeping 10 ms of real time.
        // The sleeps give background download threads wall-clock time that looper idling alone
        // does not. Unlike AppDriver.await, this takes a boolean condition and returns nothing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            AppDriver.idle(100);
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
