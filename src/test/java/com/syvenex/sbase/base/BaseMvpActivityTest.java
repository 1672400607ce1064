/*
 * Checks BaseMvpActivity's presenter lifecycle through a real screen served by the TestServer
 * rule. After setup, the presenter's view is the activity itself, and the presenter's load fills
 * the list adapter. Destroying the activity detaches the view.
 */
package com.syvenex.sbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.activity.home.HomeFreeCourseListActivity;
import com.syvenex.wxjy.ui.adapter.home.ShitingListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /** The screen's factory hook gives the presenter; its load reaches the screen; destroy detaches it. */
    @Test
    public void presenterAttachedLoadsIntoScreenAndIsDetached() throws Exception {
        ActivityController<HomeFreeCourseListActivity> controller =
                Robolectric.buildActivity(HomeFreeCourseListActivity.class).setup();
        HomeFreeCourseListActivity activity = controller.get();
        BasePresenter presenter = activity.presenter;
        assertSame(activity, presenter.getView());

        RecyclerView list = activity.findViewById(R.id.rclv_cm_rcl_swip);
        List<VodBean> shown = ((ShitingListAdapter) list.getAdapter()).getData();
        // Polls up to 500 times at 10 ms each, about five seconds, idling the main looper every
        // round so posted callbacks run. It stops as soon as the list has data.
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects the five items and this first title from the server's answer.
        assertEquals(5, shown.size());
        assertEquals("第1讲 先秦文学作品选读", shown.get(0).getTitle());

        controller.destroy();
        // After destroy, the presenter must no longer hold the activity.
        assertNull(presenter.getView());
    }
}
