/*
 * Covers a past paper end to end: answering, the answer sheet, the explanation and display menu,
 * submitting, the report, saving and resuming, and the offline path. In the offline path the paper
 * comes from the cache and is graded on the phone. The static helpers are shared with QbListsTest.
 * openPaper reaches paper 101 through its paper list and marks the exam window as visible. until
 * polls the app's looper for up to 100 rounds until a condition holds. page, tap, click, dialog
 * and firstRow locate views and act on them, idling after each action so the app's handlers run
 * before the next assertion.
 */
package com.syvenex.wxjy.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.util.cache.CacheManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Taking a paper: answering, submitting, the report, saving and continuing later. */
@RunWith(RobolectricTestRunner.class)
public class QBExamMainActivityTest {

    /**
     * Shared with QbListsTest; the paper list, history and favourites are all requested with this
     * course title.
     */
    static final String COURSE = "马克思主义基本原理概论";

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signIn() {
        AppDriver.login("13800000000", "123456");
    }

    /** Paper 101 (single 1, single 2, multiple 4, true/false 6) as its paper list opens it. */
    static Intent paper() {
        // paper_id must be put as a long: Intent.getLongExtra returns its default for a value
        // stored as an int.
        return new Intent(RuntimeEnvironment.getApplication(), QBExamMainActivity.class)
                .putExtra("courseName", COURSE).putExtra("from", 2).putExtra("type", 1)
                .putExtra("question_type", 1).putExtra("paper_id", 101L);
    }

    /** Taps paper 101 in the course's past papers, opened as the question bank's 历年真题 tab opens them. */
    static QBExamMainActivity openPaper() {
        // Opens the past-paper list directly with the extras the question bank passes it. setup()
        // takes it through create, start and resume.
        Intent papers = new Intent(RuntimeEnvironment.getApplication(), QBCourseZhentiMainActivity.class)
                .putExtra("type", 1).putExtra("question_type", 1).putExtra("courseName", COURSE);
        firstRow(Robolectric.buildActivity(QBCourseZhentiMainActivity.class, papers).setup().get()
                .findViewById(R.id.rclv_cm_rcl_swip)).performClick();
        // The exam screen needs shown(); otherwise its clock never runs.
        QBExamMainActivity exam = shown(next(QBExamMainActivity.class));
        // A non-null adapter is the sign that the questions have loaded.
        until(() -> ((ViewPager) exam.findViewById(R.id.vp_qb_exam)).getAdapter() != null);
        return exam;
    }

    /** Robolectric never tells a window that the user sees it, as a phone does; the exam clock runs only then. */
    static <T extends Activity> T shown(T activity) {
        // ViewRootImpl.dispatchAppVisibility is not public API, so it is reached by reflection.
        // The idle afterwards lets the posted visibility message be handled before the caller
        // continues.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        AppDriver.idle();
        return activity;
    }

    /** Lets the app work (server answers included) until done holds. */
    static void until(BooleanSupplier done) {
        // Up to 100 rounds of 100 ms idle, so about 10 seconds of looper time. done is checked
        // once more after the loop, so work done in the last round still counts before the
        // assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppDriver.idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends Activity> T next(Class<T> cls) {
        // Peeking leaves the Intent queued, so AppDriver.next can still start that activity.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.next(cls);
    }

    static void toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // satisfy the wait.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The page of the question numbered num. */
    static View page(ViewPager pager, int num) {
        // Matches the number label, so num 3 finds the page labelled "3.". Only pages the
        // ViewPager currently holds as children are searched; a question outside that range throws
        // AssertionError even though it exists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((num + ".").equals(((TextView) page.findViewById(R.id.tv_question_num)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + num);
    }

    /**
     * option is the child index within the RadioGroup, so 0 is the first option and 1 the second.
     */
    static void tap(View page, int option) {
        ((RadioGroup) page.findViewById(R.id.rg_qb_exam)).getChildAt(option).performClick();
        AppDriver.idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppDriver.idle();
    }

    /**
     * Always the most recently shown dialog, so each call must come after the dialog it means has
     * been opened.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first row of a list, laid out. */
    static View firstRow(RecyclerView list) {
        // A RecyclerView creates row views only during layout, so without the measure and layout
        // at 1000x2000, getChildAt(0) would be null even though the adapter has items.
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void threeKindsAnsweredSubmittedAndScoredByServer() {
        QBExamMainActivity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.vp_qb_exam);
        // Paper 101 has four questions, one per page.
        assertEquals(4, pager.getAdapter().getCount());
        tap(page(pager, 1), 1);            // single choice: B, right; the next question follows
        // Answering a single-choice question moves the pager on by itself, and this wait makes
        // sure that has happened.
        until(() -> pager.getCurrentItem() == 1);
        tap(page(pager, 3), 0);            // multiple choice: A,B, right
        tap(page(pager, 3), 1);
        tap(page(pager, 4), 1);            // true/false: 错误, wrong
        // answers is keyed by question id, not by position: ids 1, 4 and 6 are questions 1, 3 and
        // 4. Multiple choices are joined as "A,B", and true/false is stored as "false".
        assertEquals("B", exam.answers.get(1L));
        assertEquals("A,B", exam.answers.get(4L));
        assertEquals("false", exam.answers.get(6L));

        click(exam.getWindow().getDecorView(), R.id.tv_qb_exam_datika);    // answer sheet: 3 done, back to No. 1
        // Three of the four questions are answered, since No. 2 was left blank.
        assertEquals("3", ((TextView) dialog().findViewById(R.id.tv_datika_yizuo_num)).getText().toString());
        // Row 0 of the sheet is a group holding its own question list, and that list's child 0 is
        // question 1.
        RecyclerView group = firstRow(dialog().findViewById(R.id.rclv_datika)).findViewById(R.id.rclv_qb_datika_question_list);
        group.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        click(exam.getWindow().getDecorView(), R.id.tv_qb_exam_jiexi);       // explanation of No. 1
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.v_answer_view).getVisibility());
        click(exam.getWindow().getDecorView(), R.id.iv_cm_title_right);    // menu: big text, night
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rbtn_exam_menu_text_size_big);
        // 20f is the text size the big option sets on question titles.
        assertEquals(20f, ((TextView) page(pager, 2).findViewById(R.id.tv_question_title)).getTextSize(), 0);
        click(exam.getWindow().getDecorView(), R.id.iv_cm_title_right);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rbtn_exam_menu_night);
        assertEquals(exam.getResources().getColor(R.color.color_qb_title_night),
                ((TextView) page(pager, 2).findViewById(R.id.tv_detail_jiexi)).getCurrentTextColor());

        click(exam.getWindow().getDecorView(), R.id.tv_qb_exam_tijiao);
        // The warning appears because question 2 has no answer.
        assertEquals("您还有题目未作答，确认交卷吗？", ((TextView) dialog().findViewById(R.id.dialog_content)).getText().toString());
        click(dialog(), R.id.tv_dialog_exam_tijiao);

        // next waits for the report to be started, because the submission answers asynchronously.
        QBExamResultActivity report = next(QBExamResultActivity.class);
        TextView score = report.findViewById(R.id.tv_exam_result_score);
        // The server's figures: 1 + 2 points, 2 right of 4 in whole percent (the screen's own would read 50.0%).
        until(() -> "50%".equals(((TextView) report.findViewById(R.id.tv_exam_result_precision)).getText().toString()));
        // 3.0 out of a 5.0 total.
        assertEquals("3.0", score.getText().toString());
        assertEquals("5.0", ((TextView) report.findViewById(R.id.tv_exam_result_zong_score)).getText().toString());
    }

    @Test
    public void savedTestContinuesWhereItStopped() {
        QBExamMainActivity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.vp_qb_exam);
        // C is tapped before A, so the resumed screen must show both of them selected and B
        // unselected.
        tap(page(pager, 3), 2);            // multiple choice: C and A
        tap(page(pager, 3), 0);
        // Five seconds of looper time on the clock, which the resumed test shows as "00:05".
        AppDriver.idle(5000);
        click(exam.getWindow().getDecorView(), R.id.ll_headd_title_left);
        // The dialog's stop option saves the unfinished test and closes the screen.
        click(dialog(), R.id.tv_dialog_exam_stop);
        toast("保存成功");
        assertTrue(exam.isFinishing());

        Intent history = new Intent(RuntimeEnvironment.getApplication(), QbHistoryMainActivity.class).putExtra("course_title", COURSE);
        ViewPager tabs = Robolectric.buildActivity(QbHistoryMainActivity.class, history).setup().get().findViewById(R.id.vp_quesion_bank_history);
        // Tab 1 holds the unfinished tests; the row's to-do button resumes the one saved above.
        tabs.setCurrentItem(1);            // 未完成
        click(firstRow(tabs.getChildAt(1).findViewById(R.id.rclv_cm_rcl_swip)), R.id.tv_to_do);

        QBExamMainActivity again = shown(next(QBExamMainActivity.class));
        ViewPager resumed = again.findViewById(R.id.vp_qb_exam);
        until(() -> resumed.getAdapter() != null);
        RadioGroup options = page(resumed, 3).findViewById(R.id.rg_qb_exam);
        // The options' selected state is checked, not RadioGroup checking, since the multiple
        // choice marks more than one option.
        assertTrue(options.getChildAt(0).isSelected() && !options.getChildAt(1).isSelected() && options.getChildAt(2).isSelected());
        assertEquals("00:05", ((TextView) again.findViewById(R.id.tv_qb_exam_jishi)).getText().toString());
    }

    @Test
    public void offlineTestComesFromTheCacheAndIsGradedOnThePhone() {
        ActivityController<QBExamMainActivity> online = Robolectric.buildActivity(QBExamMainActivity.class, paper()).setup();
        // The cache key is "paper_id" followed by the id, under the "question" group. The first
        // screen is destroyed only after its copy is stored.
        until(() -> CacheManager.getInstance().get("paper_id101", "question") != null);    // kept for later
        online.destroy();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees that it is offline.
        shadowOf(network).setActiveNetworkInfo(null);

        QBExamMainActivity exam = Robolectric.buildActivity(QBExamMainActivity.class, paper()).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp_qb_exam);
        until(() -> pager.getAdapter() != null);
        // Two of four right (questions 1 and 4) gives 50.0%, and 2.0 points since the score is 1 +
        // 1 on the shown marks. The one decimal place marks the phone's own figure, unlike the
        // server's 50%.
        tap(page(pager, 1), 1);            // B, right
        tap(page(pager, 3), 0);            // A, wrong (A,B)
        tap(page(pager, 4), 0);            // 正确, right
        click(exam.getWindow().getDecorView(), R.id.tv_qb_exam_tijiao);
        click(dialog(), R.id.tv_dialog_exam_tijiao);

        QBExamResultActivity report = next(QBExamResultActivity.class);
        until(() -> "50.0%".equals(((TextView) report.findViewById(R.id.tv_exam_result_precision)).getText().toString()));
        assertEquals("2.0", ((TextView) report.findViewById(R.id.tv_exam_result_score)).getText().toString());
        click(report.getWindow().getDecorView(), R.id.tv_result_wrong_jiexi);
        QuestionDetailActivity wrong = next(QuestionDetailActivity.class);    // unanswered No. 2 and wrong No. 3
        // The wrong-answer list holds two questions: unanswered No. 2 and wrongly answered No. 3.
        assertEquals("/2", ((TextView) wrong.findViewById(R.id.tv_qb_detail_total_num)).getText().toString());

        // Paper 102 was never cached, so offline the screen shows a toast and finishes.
        QBExamMainActivity uncached = Robolectric.buildActivity(QBExamMainActivity.class, paper().putExtra("paper_id", 102L)).setup().get();
        toast("没有网络");
        assertTrue(uncached.isFinishing());
    }
}
