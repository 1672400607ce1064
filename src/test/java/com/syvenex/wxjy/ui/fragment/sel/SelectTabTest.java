package com.syvenex.wxjy.ui.fragment.sel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import static com.syvenex.wxjy.AppDriver.idle;
import static com.syvenex.wxjy.AppDriver.next;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;
import com.syvenex.wxjy.ui.view.ScaleTransitionPagerTitleView;
import com.syvenex.wxjy.util.SettingsStore;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Select-courses tab against the API stand-in: tabs per exam type, lists, course intro. */
@RunWith(RobolectricTestRunner.class)
public class SelectTabTest {

    @Rule
    public TestServer server = new TestServer();

    public static class Host extends BaseActivity {
        protected void handleIntent(Intent i) {}
        protected int getLayoutId() { return 0; }
        @Override protected void onCreate(android.os.Bundle b) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(b);
        }
        public void setContentView(int id) { FrameLayout f = new FrameLayout(this); f.setId(4242); super.setContentView(f); }
        protected void initViews() { getSupportFragmentManager().beginTransaction().add(4242, SelectMainFragment.checkLazyLoad()).commitNow(); }
        protected void initData() {}
        protected void initListeners() {}
    }

    static Activity selectTab(int examType) {
        SettingsStore.setExamType(examType);
        Activity a = Robolectric.buildActivity(Host.class).setup().get();
        idle();
        return a;
    }

    /** Texts of the views with this id inside the shown rows of a list, top down. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static List<String> tabTitles(Activity a) {
        List<String> titles = new ArrayList<>();
        collect(a.findViewById(R.id.mi_sel_main_magic_indicator), titles);
        return titles;
    }

    /** Taps the tab with this title in the indicator and lets its page load. */
    static void tapTab(View indicator, String title) {
        List<View> tabs = new ArrayList<>();
        collect(indicator, null, tabs);
        for (View tab : tabs) if (((TextView) tab).getText().toString().equals(title)) tab.performClick();
        idle();
    }

    private static void collect(View v, List<String> titles) {
        collect(v, titles, new ArrayList<View>());
    }

    private static void collect(View v, List<String> titles, List<View> tabs) {
        if (v instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView) {
            tabs.add(v);
            if (titles != null) titles.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), titles, tabs);
    }

    @Test
    public void tabsFollowTheExamType() {
        Activity a = selectTab(1);
        assertEquals(Arrays.asList("推荐", "专科", "本科", "单科"), tabTitles(a));
    }

    @Test
    public void recommendedCoursesOfTheExamType() {
        Activity a = selectTab(2);
        RecyclerView grid = a.findViewById(R.id.rlv_sel_recommend_hot);
        assertEquals(Arrays.asList("管理类联考 全程直播班", "法律硕士（非法学）点播班", "管综数学 单科直播"), rows(grid, R.id.tv_hot_course_name1));
        grid.getChildAt(1).performClick();
        SelCourseIntroActivity intro = next(SelCourseIntroActivity.class);
        idle();
        assertEquals("法律硕士（非法学）点播班", text(intro, R.id.tv_sel_course_intro_product_title));
        assertEquals("1680", text(intro, R.id.tv_sel_course_intro_product_price));
        intro.findViewById(R.id.ll_sel_course_intro_second).performClick();
        idle();
        assertEquals(Arrays.asList("刑法学"),
                rows((RecyclerView) intro.findViewById(R.id.rclc_sel_course_intro_listview), R.id.tv_sel_course_intro_list_product_title));
    }

    /** The shown page of a pager. */
    static View page(android.support.v4.view.ViewPager pager) {
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void disciplinesOfALevelOpenTheirCourses() {
        Activity a = selectTab(1);
        tapTab(a.findViewById(R.id.mi_sel_main_magic_indicator), "本科");
        RecyclerView list = page((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_select_main)).findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals(Arrays.asList("汉语言文学", "计算机科学与技术"), rows(list, R.id.tv_selec_list_course_name));
        list.getChildAt(1).performClick();
        SelCourseMainActivity main = next(SelCourseMainActivity.class);
        idle();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_select_course_main);
        assertEquals(Arrays.asList("计算机科学与技术（本科）直播班"), rows((RecyclerView) page(pager).findViewById(R.id.rclv_cm_rcl_swip), R.id.tv_sel_course_list_product_title));
        tapTab(main.findViewById(R.id.sel_course_main_magic_indicator), "点播");
        assertEquals(Arrays.asList("计算机科学与技术（本科）点播班"), rows((RecyclerView) page(pager).findViewById(R.id.rclv_cm_rcl_swip), R.id.tv_sel_course_list_product_title));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void singleCourseIntroShowsPriceAndCatalogue() {
        Activity a = selectTab(1);
        tapTab(a.findViewById(R.id.mi_sel_main_magic_indicator), "单科");
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.vp_sel_main_single_course);
        RecyclerView list = page(pager).findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals(Arrays.asList("现代汉语 单科直播"), rows(list, R.id.tv_sel_course_list_product_title));
        list.getChildAt(0).performClick();
        SelCourseIntroActivity intro = next(SelCourseIntroActivity.class);
        idle();
        assertEquals("398", text(intro, R.id.tv_sel_course_intro_product_price));
        assertEquals("学习方式：直播", text(intro, R.id.tv_sel_course_intro_teaching_type));
        intro.findViewById(R.id.ll_sel_course_intro_second).performClick();
        idle();
        assertEquals(Arrays.asList("第1讲 绪论与语音", "第2讲 文字", "第3讲 词汇", "第4讲 语法"),
                rows((RecyclerView) intro.findViewById(R.id.rclc_sel_course_intro_listview), R.id.tv_sel_course_intro_list_product_title));
        intro.findViewById(R.id.ll_sel_course_intro_service).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.syvenex.wxjy.ui.activity.me.LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void disciplineWithoutLiveCoursesShowsTheEmptyView() {
        Activity a = selectTab(1);
        tapTab(a.findViewById(R.id.mi_sel_main_magic_indicator), "专科");
        RecyclerView list = page((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_select_main)).findViewById(R.id.rclv_cm_rcl_swip);
        list.getChildAt(1).performClick();
        SelCourseMainActivity main = next(SelCourseMainActivity.class);
        idle();
        View live = page((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_select_course_main));
        assertEquals(0, ((RecyclerView) live.findViewById(R.id.rclv_cm_rcl_swip)).getChildCount());
        assertEquals(View.VISIBLE, live.findViewById(R.id.v_sel_course_list_empty).getVisibility());
        assertEquals("暂未开课，敬请期待", ((TextView) live.findViewById(R.id.tv_empty_tips)).getText().toString());
    }
}
