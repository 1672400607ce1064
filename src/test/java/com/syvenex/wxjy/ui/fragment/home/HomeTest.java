/*
 * Robolectric tests of the Home tab and the screens it opens, each starting from app launch with a
 * chosen exam type. home starts the app and returns its first fragment, and page switches the
 * ViewPager and returns that page's child fragment. list finds the RecyclerView inside a page, and
 * tap and next click a row and check which screen it started. Some tests first change the JSON
 * arrays in TestServer.api().data(), before a screen loads or between loads, so the server returns
 * more, newer or no items.
 */
package com.syvenex.wxjy.ui.fragment.home;

import static com.syvenex.wxjy.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.home.HomeFreeCourseListActivity;
import com.syvenex.wxjy.ui.activity.home.HomeLiveActivity;
import com.syvenex.wxjy.ui.activity.home.HomeSearchActivity;
import com.syvenex.wxjy.ui.activity.home.HomeVodActivity;
import com.syvenex.wxjy.ui.activity.home.NewsListActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The Home tab and the screens it opens, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A JUnit rule around every test; its JSON data, reached through TestServer.api().data(), can
     * be edited in place.
     */
    @Rule
    public TestServer server = new TestServer();

    /** Hot events of the chosen exam type; a url event opens the web page, "customer" asks for login first. */
    @Test
    public void hotEventsOpenTheirPageOrTheServiceChat() {
        // Exam type 2 has exactly two hot events.
        RecyclerView events = list(page(home(2), 0));
        assertEquals(2, events.getAdapter().getItemCount());

        tap(events, 0);
        Intent web = next(WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("h5/activity/3.html"));
        assertEquals("活动", web.getStringExtra("title"));

        // Without a session, the customer event opens the login screen; after AppDriver.login, the
        // same row opens the chat.
        tap(events, 1);
        next(LoginActivity.class);
        AppDriver.login("13800000000", "123456");
        tap(events, 1);
        next(ServiceActivity.class);
    }

    /** Free trials: videos and replays in one grid, each opening its player; "more" lists the free videos. */
    @Test
    public void freeTrialsOpenTheirPlayers() {
        HomeFragment home = home(1);
        Fragment trials = page(home, 1);
        RecyclerView grid = list(trials);
        // The grid mixes videos and replays: position 0 starts the video player, position 3 the
        // replay player.
        assertEquals(5, grid.getAdapter().getItemCount());

        tap(grid, 0);
        assertEquals("1021", next(VideoPlayerActivity.class).getStringExtra("res_id"));
        tap(grid, 3);
        assertEquals("9011", next(BackPlayerActivity.class).getStringExtra("id"));

        // The more link opens the list of free videos only, three of them.
        trials.getView().findViewById(R.id.ll_home_sel_free_more).performClick();
        HomeFreeCourseListActivity more = AppDriver.next(HomeFreeCourseListActivity.class);
        AppDriver.idle();
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.rclv_cm_rcl_swip)).getAdapter().getItemCount());
    }

    /** News: read rows turn grey and open the article; the list screen pages older items and refreshes newer ones on top. */
    @Test
    public void newsOpensArticlesAndPagesOlderAndNewer() throws Exception {
        JsonArray news = TestServer.api().data().getAsJsonArray("news");
        // Adds news ids 11 to 18 before the tab loads, so the newest, 18, heads the first page of
        // ten.
        for (int id = 11; id <= 18; id++) news.add(news(id, "旧资讯" + id));
        HomeFragment home = home(1);
        Fragment tab = page(home, 2);
        RecyclerView rows = list(tab);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("旧资讯18", title(rows, 0).getText().toString());

        tap(rows, 0);
        Intent web = next(WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("h5/article-details.html?id=18"));
        assertEquals("资讯详情", web.getStringExtra("title"));
        // Added after the tab loaded, so it only shows once the page reloads.
        news.add(news(19, "最新资讯"));
        // Switching to page 0 and back to page 2 reloads the news; rows is the same RecyclerView,
        // now headed by id 19.
        page(home, 0);
        page(home, 2);
        assertEquals("最新资讯", title(rows, 0).getText().toString());
        // Row 1 is now id 18, opened above, so its title is shown in grey #999999.
        assertEquals(Color.parseColor("#999999"), title(rows, 1).getCurrentTextColor());

        tab.getView().findViewById(R.id.tv_home_news_more).performClick();
        NewsListActivity list = AppDriver.next(NewsListActivity.class);
        AppDriver.idle();
        RecyclerView all = (RecyclerView) list.findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals(10, all.getAdapter().getItemCount());
        // Laying the list out up to row 9 puts its end on screen, which requests the next page;
        // after idle it holds 13 rows, three more than the first page.
        row(all, 9);
        AppDriver.idle();
        assertEquals(13, all.getAdapter().getItemCount());
        // Added before the refresh, so the pull brings it in at the top: 13 + 1 = 14.
        news.add(news(20, "刚刚发布"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.srl_cm_rcl_swip))).onRefresh();
        AppDriver.idle();
        assertEquals(14, all.getAdapter().getItemCount());
        assertEquals("刚刚发布", title(all, 0).getText().toString());
    }

    /** Live page: free replays, live disciplines, consult; VOD page: free videos in the same layout. */
    @Test
    public void liveAndVodPagesOpenReplaysDisciplinesAndConsulting() {
        HomeFragment home = home(1);
        home.getView().findViewById(R.id.ll_home_live).performClick();
        HomeLiveActivity live = AppDriver.next(HomeLiveActivity.class);
        AppDriver.idle();
        RecyclerView replays = (RecyclerView) live.findViewById(R.id.rclv_home_live_hot_replay);
        assertEquals(2, replays.getAdapter().getItemCount());
        tap(replays, 1);
        assertEquals("9031", next(BackPlayerActivity.class).getStringExtra("id"));

        RecyclerView disciplines = (RecyclerView) live.findViewById(R.id.rclv_home_live_hot_pro);
        assertEquals(3, disciplines.getAdapter().getItemCount());
        tap(disciplines, 2);
        // Position 2 opens the course screen with that discipline passed as the serializable extra
        // "bean".
        assertEquals("计算机科学与技术", ((DisciplineListBean) next(SelCourseMainActivity.class).getSerializableExtra("bean")).getTitle());

        live.findViewById(R.id.ll_home_live_second).performClick();
        // Logging in before tapping consult makes it open the chat, not the login screen.
        AppDriver.login("13800000000", "123456");
        tap((RecyclerView) live.findViewById(R.id.rclv_home_live_baoming), 0);
        // The consult text travels to the chat in the "msg" extra.
        assertEquals("我想咨询一下自学考试课程", next(ServiceActivity.class).getStringExtra("msg"));

        home.getView().findViewById(R.id.ll_home_video).performClick();
        HomeVodActivity vod = AppDriver.next(HomeVodActivity.class);
        AppDriver.idle();
        RecyclerView videos = (RecyclerView) vod.findViewById(R.id.rclv_home_live_hot_replay);
        assertEquals(3, videos.getAdapter().getItemCount());
        tap(videos, 0);
        Intent player = next(VideoPlayerActivity.class);
        assertEquals("1021", player.getStringExtra("res_id"));
        assertEquals("第1讲 先秦文学作品选读", player.getStringExtra("title"));
    }

    /** Search: results of the exam type open the course intro; keywords are kept newest first and cleared on confirm. */
    @Test
    public void searchListsCoursesAndKeepsHistory() {
        home(1).getView().findViewById(R.id.ll_home_top_search_layout).performClick();
        HomeSearchActivity search = AppDriver.next(HomeSearchActivity.class);
        RecyclerView history = (RecyclerView) search.findViewById(R.id.rclv_home_search_history_listview);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rclv_home_search_result_listview);
        search(search, "汉语");
        search(search, "管理");
        // Results are for the last keyword; history keeps both, newest first.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("管理", ((TextView) row(history, 0).findViewById(R.id.tv_list_item_tv)).getText().toString());

        tap(results, 1);
        Intent intro = next(SelCourseIntroActivity.class);
        assertEquals("管理学原理 单科点播", ((ProductSkuBean) intro.getSerializableExtra("bean")).getProduct_title());

        // a tapped history word is searched again
        row(history, 1).findViewById(R.id.tv_list_item_tv).performClick();
        AppDriver.idle();
        assertEquals("汉语言文学（专科）直播全程班", ((TextView) row(results, 0).findViewById(R.id.tv_sel_course_list_product_title)).getText().toString());

        search.findViewById(R.id.iv_home_search_history_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** An empty answer shows the empty views: no events, no news. */
    @Test
    public void emptyAnswersShowEmptyViews() {
        // JsonObject.add replaces the existing array under the same name, so both lists come back
        // empty.
        TestServer.api().data().add("ads", new JsonArray());
        TestServer.api().data().add("news", new JsonArray());
        HomeFragment home = home(1);
        View events = page(home, 0).getView();
        assertEquals(View.VISIBLE, events.findViewById(R.id.v_news_empty).getVisibility());
        // The events page shows its empty view with this hint.
        assertEquals("暂无活动", ((TextView) events.findViewById(R.id.tv_empty_tips)).getText().toString());

        page(home, 2).getView().findViewById(R.id.tv_home_news_more).performClick();
        NewsListActivity list = AppDriver.next(NewsListActivity.class);
        AppDriver.idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.v_news_empty).getVisibility());
    }

    private static HomeFragment home(int examType) {
        MainActivity main = AppDriver.startToMain(examType);
        AppDriver.idle();
        // The cast expects the Home tab's fragment to be the first one attached to MainActivity.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static Fragment page(HomeFragment home, int index) {
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        AppDriver.idle();
        // The child fragments are read by index, so this depends on the pager having added them in
        // page order.
        return home.getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView list(Fragment fragment) {
        // Each home page holds one of these lists; the first id found in the fragment's views
        // wins.
        int[] ids = {R.id.rlv_home_hot_event, R.id.rlv_home_select_shiting, R.id.rlv_home_news};
        for (int id : ids) {
            View v = fragment.getView().findViewById(id);
            if (v != null) return (RecyclerView) v;
        }
        // Fails the test if the page holds none of the three lists.
        throw new AssertionError("no list");
    }

    private static TextView title(RecyclerView rv, int pos) {
        return (TextView) row(rv, pos).findViewById(R.id.tv_home_news_title);
    }

    private static void tap(RecyclerView rv, int pos) {
        row(rv, pos).performClick();
        AppDriver.idle();
    }

    private static Intent next(Class<?> cls) {
        // Takes the oldest queued started intent and fails unless it targets cls.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void search(HomeSearchActivity search, String keyword) {
        EditText edit = (EditText) search.findViewById(R.id.edit_home_search_keyword);
        edit.setText(keyword);
        // The IME search action runs the search and records the keyword in history.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    private static JsonObject news(int id, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("exam_type", 1);
        n.addProperty("title", title);
        n.addProperty("author", "考试院");
        // The day digit is id % 9 + 1, always 1 to 9: id 18 gives 1 and id 19 gives 2, so the
        // string keeps a two-digit day.
        n.addProperty("created_at", "2024-05-0" + (id % 9 + 1) + " 09:00:00");
        return n;
    }
}
