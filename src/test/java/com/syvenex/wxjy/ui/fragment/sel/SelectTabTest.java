/*
 * Walks the Select-courses tab from app start: the tab titles that follow the exam type, the
 * search entry, the recommended courses, the discipline and single-course lists, and the course
 * intro screen. selectTab launches the app with an exam type and opens the tab. Small helpers then
 * reach into pagers and magic indicators: page returns the shown fragment's view, list finds its
 * swipe list, and rows collects the texts of the laid-out rows. Tabs are found by walking the view
 * tree for title views and are clicked by their text. The tall h1280dp screen lets every row of
 * these short lists be laid out, since rows reads only attached children.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import static com.syvenex.wxjy.AppDriver.idle;
import static com.syvenex.wxjy.AppDriver.next;
import static com.syvenex.wxjy.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.activity.home.HomeSearchActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeChangeActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Select-courses tab from the app's start against the API stand-in: tabs, lists, course intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class SelectTabTest {

    /**
     * The TestServer rule serves the API answers that the lists and intros below are checked
     * against.
     */
    @Rule
    public TestServer server = new TestServer();

    /** Starts the app with this exam type and taps the Select-courses tab. */
    private static MainActivity selectTab(int examType) {
        MainActivity main = AppDriver.startToMain(examType);
        main.findViewById(R.id.ll_main_select).performClick();
        idle();
        return main;
    }

    /** The view of the shown page of a pager of fragments. */
    private static View page(View pager) {
        ViewPager p = (ViewPager) pager;
        // Asks the pager's adapter for the fragment at the current position and uses that
        // fragment's view.
        return ((FragmentStatePagerAdapter) p.getAdapter()).getItem(p.getCurrentItem()).getView();
    }

    private static RecyclerView list(View pager) {
        return page(pager).findViewById(R.id.rclv_cm_rcl_swip);
    }

    /** Texts of the views with this id in the rows of a list, top down. */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only rows the RecyclerView has laid out are counted, so off-screen rows are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * A depth-first walk that adds every title view in tree order, which matches the tab order on
     * screen.
     */
    private static List<TextView> tabs(View v, List<TextView> found) {
        if (v instanceof SimplePagerTitleView) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabs(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    private static List<String> tabTitles(View indicator) {
        List<String> titles = new ArrayList<>();
        for (TextView tab : tabs(indicator, new ArrayList<TextView>())) titles.add(tab.getText().toString());
        return titles;
    }

    private static void tapTab(View indicator, String title) {
        // Clicks every tab whose text equals the title, and none if no tab matches, then idles so
        // the new page loads.
        for (TextView tab : tabs(indicator, new ArrayList<TextView>())) {
            if (tab.getText().toString().equals(title)) tab.performClick();
        }
        idle();
    }

    private static List<String> catalogue(SelCourseIntroActivity intro) {
        // The intro's second header item shows the catalogue, whose product titles are returned
        // top down.
        intro.findViewById(R.id.ll_sel_course_intro_second).performClick();
        idle();
        return rows((RecyclerView) intro.findViewById(R.id.rclc_sel_course_intro_listview), R.id.tv_sel_course_intro_list_product_title);
    }

    @Test
    public void tabsFollowTheExamTypeAndSearchOpens() {
        MainActivity main = selectTab(1);
        // Exam type 1 gives four tabs after 推荐.
        assertEquals(Arrays.asList("推荐", "专科", "本科", "单科"), tabTitles(main.findViewById(R.id.mi_sel_main_magic_indicator)));
        ((View) main.findViewById(R.id.vp_select_main).getParent()).findViewById(R.id.ll_home_top_search_layout).performClick();
        next(HomeSearchActivity.class);

        // Changing the exam type from the Mine tab needs a login; after the change, the Select tab
        // rebuilds with only 推荐 and 研究生考试.
        AppDriver.login("13800000000", "123456");
        main.findViewById(R.id.ll_main_mine).performClick();
        idle();
        main.findViewById(R.id.ll_mine_change_qb_type).performClick();
        next(QBTypeChangeActivity.class).findViewById(R.id.tv_qb_changge_type).performClick();
        idle();
        assertEquals(Arrays.asList("推荐", "研究生考试"), tabTitles(main.findViewById(R.id.mi_sel_main_magic_indicator)));
    }

    @Test
    public void recommendedCoursesOfTheExamTypeOpenTheirIntro() {
        MainActivity main = selectTab(2);
        RecyclerView grid = main.findViewById(R.id.rlv_sel_recommend_hot);
        // Exam type 2 recommends three courses; tapping the second one opens its intro with price
        // 1680 and a one-lesson catalogue.
        assertEquals(Arrays.asList("管理类联考 全程直播班", "法律硕士（非法学）点播班", "管综数学 单科直播"), rows(grid, R.id.tv_hot_course_name1));
        grid.getChildAt(1).performClick();
        SelCourseIntroActivity intro = next(SelCourseIntroActivity.class);
        idle();
        assertEquals("法律硕士（非法学）点播班", text(intro, R.id.tv_sel_course_intro_product_title));
        assertEquals("1680", text(intro, R.id.tv_sel_course_intro_product_price));
        assertEquals(Arrays.asList("刑法学"), catalogue(intro));
    }

    @Test
    public void disciplinesOfALevelListTheirLiveAndVodCourses() {
        MainActivity main = selectTab(1);
        tapTab(main.findViewById(R.id.mi_sel_main_magic_indicator), "本科");
        RecyclerView disciplines = list(main.findViewById(R.id.vp_select_main));
        // The 本科 level lists two disciplines; row 1 opens that discipline's course screen, whose
        // live page and 点播 page each list one class.
        assertEquals(Arrays.asList("汉语言文学", "计算机科学与技术"), rows(disciplines, R.id.tv_selec_list_course_name));
        disciplines.getChildAt(1).performClick();
        SelCourseMainActivity courses = next(SelCourseMainActivity.class);
        idle();
        View pager = courses.findViewById(R.id.vp_select_course_main);
        assertEquals(Arrays.asList("计算机科学与技术（本科）直播班"), rows(list(pager), R.id.tv_sel_course_list_product_title));
        tapTab(courses.findViewById(R.id.sel_course_main_magic_indicator), "点播");
        assertEquals(Arrays.asList("计算机科学与技术（本科）点播班"), rows(list(pager), R.id.tv_sel_course_list_product_title));
    }

    @Test
    public void singleCourseIntroShowsPriceCatalogueAndConsult() {
        MainActivity main = selectTab(1);
        tapTab(main.findViewById(R.id.mi_sel_main_magic_indicator), "单科");
        // The single-course page has its own pager and indicator, separate from the level tabs.
        View pager = main.findViewById(R.id.vp_sel_main_single_course);
        tapTab(main.findViewById(R.id.sel_main_single_course_magic_indicator), "点播");
        assertEquals(Arrays.asList("中国古代文学作品选 单科点播", "管理学原理 单科点播", "数据结构 单科点播"),
                rows(list(pager), R.id.tv_sel_course_list_product_title));
        // The test switches back to 直播 before tapping row 0, so the intro shown is the live
        // course.
        tapTab(main.findViewById(R.id.sel_main_single_course_magic_indicator), "直播");
        list(pager).getChildAt(0).performClick();
        SelCourseIntroActivity intro = next(SelCourseIntroActivity.class);
        idle();
        assertEquals("现代汉语 单科直播", text(intro, R.id.tv_sel_course_intro_product_title));
        assertEquals("398", text(intro, R.id.tv_sel_course_intro_product_price));
        assertEquals("学习方式：直播", text(intro, R.id.tv_sel_course_intro_teaching_type));
        // The course description reaches the WebView as HTML through loadDataWithBaseURL, and the
        // shadow keeps the data from the last call.
        assertEquals("<p>本课程系统讲授现代汉语语音、文字、词汇和语法，配合历年真题讲解。</p>",
                Shadows.shadowOf((WebView) intro.findViewById(R.id.v_sel_course_intro_info)).getLastLoadDataWithBaseURL().data);
        assertEquals(Arrays.asList("第1讲 绪论与语音", "第2讲 文字", "第3讲 词汇", "第4讲 语法"), catalogue(intro));

        // Consulting while logged out opens LoginActivity; after login, the same button starts
        // ServiceActivity.
        intro.findViewById(R.id.ll_sel_course_intro_service).performClick();
        next(LoginActivity.class);
        idle();
        AppDriver.login("13800000000", "123456");
        intro.findViewById(R.id.ll_sel_course_intro_service).performClick();
        assertEquals(ServiceActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disciplineWithoutLiveCoursesShowsTheEmptyView() {
        MainActivity main = selectTab(1);
        tapTab(main.findViewById(R.id.mi_sel_main_magic_indicator), "专科");
        // Row 1 of the 专科 list is a discipline without live courses.
        list(main.findViewById(R.id.vp_select_main)).getChildAt(1).performClick();
        SelCourseMainActivity courses = next(SelCourseMainActivity.class);
        idle();
        View live = page(courses.findViewById(R.id.vp_select_course_main));
        assertEquals("工商企业管理", text(courses, R.id.tv_cm_title_middle));
        // The live page lays out no rows and shows its empty view and tip text instead.
        assertEquals(0, ((RecyclerView) live.findViewById(R.id.rclv_cm_rcl_swip)).getChildCount());
        assertEquals(View.VISIBLE, live.findViewById(R.id.v_sel_course_list_empty).getVisibility());
        assertEquals("暂未开课，敬请期待", ((TextView) live.findViewById(R.id.tv_empty_tips)).getText().toString());
    }
}
