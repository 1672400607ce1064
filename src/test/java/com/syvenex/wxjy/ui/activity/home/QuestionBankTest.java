/*
 * Follows the question bank from the Home tab to the Intents that open the exam screen, checking
 * the extras each entry passes: chapter unit, question type, resumed or fresh paper, and
 * downloaded course. openBank starts the app for an exam type and opens the bank. list gets a
 * tab's swipe list from whichever pager the host uses. started takes the next started Intent and
 * checks its target class. Only the last test builds the exam screen from the Intent it gets.
 */
package com.syvenex.wxjy.ui.activity.home;

import static com.syvenex.wxjy.AppDriver.await;
import static com.syvenex.wxjy.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.android.httplibrary.network.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.syvenex.sbase.util.ParamsHelper;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

/** The question bank from the Home tab to the exam screen (its Intent; the screen itself runs in the offline test). */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    @Rule public TestServer server = new TestServer();

    @Before
    public void signIn() {
        AppDriver.login("13800000000", "123456");
    }

    @Test
    public void listsTheCoursesOfTheChosenExamType() {
        QuestionBankActivity bank = openBank(2);
        // Three tabs in the bank's pager.
        assertEquals(3, ((ViewPager) bank.findViewById(R.id.vp_quesion_bank_home)).getAdapter().getCount());
        // await keeps polling while it gets null, so the data is returned only once item 0 exists.
        // Exam type 2 lists exactly these two courses in this order.
        assertEquals(Arrays.asList("思想政治理论", "管理类综合能力"), await(() -> adapter(list(bank, 0)).getItem(0) == null ? null : adapter(list(bank, 0)).getData()));
    }

    @Test
    public void sectionAndTypeTapsOpenTheExamWithTheirIds() {
        tap(list(openBank(1), 0), 0);
        QBCourseMainActivity course = AppDriver.next(QBCourseMainActivity.class);
        AppDriver.idle();
        RecyclerView chapters = list(course, 0);
        tap(chapters, 0);
        // Chapter 0 expands, and row 1 of its child list is the unit with id 1102.
        tap(await(() -> chapters.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.rclv_catalog_child), 1);
        Intent exam = started(QBExamMainActivity.class);
        // from is 1 for a chapter unit and, below, 0 for a question-type entry.
        assertEquals(1, exam.getIntExtra("from", -1));
        assertEquals(1102L, exam.getLongExtra("chapter_unit_id", 0));
        assertEquals("马克思主义基本原理概论", exam.getStringExtra("courseName"));

        ((ViewPager) course.findViewById(R.id.vp_qb_course_main)).setCurrentItem(1);
        AppDriver.idle();
        // On the course's tab 1, row 1 is the question type with qtype 12 and q 2.
        tap(list(course, 1), 1);
        exam = started(QBExamMainActivity.class);
        assertEquals(0, exam.getIntExtra("from", -1));
        assertEquals(12L, exam.getLongExtra("qtype", 0));
        assertEquals(2, exam.getIntExtra("q", 0));
        assertEquals(1, exam.getIntExtra("type", 0));
    }

    @Test
    public void anUnfinishedPaperOffersToContinue() {
        // Saves an unfinished attempt at paper 101 through the API before the bank opens, so the
        // paper list finds it. blockingFirst waits for the server, and the id it returns is the
        // exam_id the resume Intent must carry.
        HashMap<String, String> p = new HashMap<>();
        p.put("token", UserSession.getToken());
        p.put("course_title", "马克思主义基本原理概论");
        p.put("res_name", "paper");
        p.put("res_id", "101");
        p.put("duration", "90");
        // One saved answer, which becomes the single-element answer list checked below.
        p.put("answers", "[{\"item_id\":1,\"answer\":\"B\"}]");
        long examId = ApiClient.getInstance().getApiService().userTestAdd(ParamsHelper.convert(p)).blockingFirst().getId();

        QuestionBankActivity bank = openBank(1);
        ((ViewPager) bank.findViewById(R.id.vp_quesion_bank_home)).setCurrentItem(1);
        AppDriver.idle();
        // Tab 1's row 0 opens the course's paper list.
        tap(list(bank, 1), 0);
        QBCourseZhentiMainActivity papers = AppDriver.next(QBCourseZhentiMainActivity.class);
        AppDriver.idle();
        tap(papers.findViewById(R.id.rclv_cm_rcl_swip), 0);
        // Tapping a paper with an unfinished attempt asks first, and the right button resumes it.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString().contains("尚未完成"));
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        Intent exam = started(QBExamMainActivity.class);
        // status 1, together with the saved attempt's id, duration and answers, marks a resumed
        // test.
        assertEquals(1, exam.getIntExtra("status", 0));
        assertEquals(examId, exam.getLongExtra("exam_id", 0));
        assertEquals(90L, exam.getLongExtra("duration", 0));
        assertEquals(101L, exam.getLongExtra("paper_id", 0));
        assertEquals(1, ((java.util.List<?>) exam.getSerializableExtra("answer")).size());
        assertEquals(1, exam.getIntExtra("question_type", 0));

        tap(papers.findViewById(R.id.rclv_cm_rcl_swip), 0);
        // The new dialog is told apart from the first one by reference, so the earlier dialog is
        // not reused. Its left button starts the paper afresh.
        await(() -> ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null)
                .findViewById(R.id.tv_dialog_left).performClick();
        Intent fresh = started(QBExamMainActivity.class);
        assertEquals(101L, fresh.getLongExtra("paper_id", 0));
        assertEquals(1, fresh.getIntExtra("question_type", 0));
    }

    @Test
    public void aDownloadedCourseOpensItsQuestionsOffline() {
        tap(list(openBank(1), 0), 0);
        QBCourseMainActivity course = AppDriver.next(QBCourseMainActivity.class);
        AppDriver.idle();
        course.findViewById(R.id.iv_cm_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_qb_menu_donwload_all).performClick();
        // Returning null keeps await polling until the download reports it is finished.
        await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        ((ViewPager) course.findViewById(R.id.vp_qb_course_main)).setCurrentItem(1);
        AppDriver.idle();
        // With the server's questions emptied and the network off, the three questions can only
        // come from the download.
        TestServer.api().data().getAsJsonObject("qb").add("questions", new JsonArray());
        ConnectivityManager cm = (ConnectivityManager) course.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(list(course, 1), 0);
        // The started Intent is only recorded, so the exam screen is built from it by hand.
        QBExamMainActivity exam = Robolectric.buildActivity(QBExamMainActivity.class, started(QBExamMainActivity.class)).setup().get();
        TextView total = exam.findViewById(R.id.tv_qb_exam_total_num);
        await(() -> total.getText().length() > 0 ? true : null);
        assertEquals("/3", total.getText().toString());
    }

    /** From the app's start as a returning user: the Home tab's question-bank entry. */
    private static QuestionBankActivity openBank(int examType) {
        MainActivity main = AppDriver.startToMain(examType);
        AppDriver.idle();
        main.findViewById(R.id.ll_home_tiku).performClick();
        return AppDriver.next(QuestionBankActivity.class);
    }

    /** The list of the host's page-th tab. */
    private static RecyclerView list(Activity host, int page) {
        // The pager id depends on the host: the bank's home pager, otherwise the course screen's
        // pager.
        ViewPager pager = host.findViewById(host instanceof QuestionBankActivity ? R.id.vp_quesion_bank_home : R.id.vp_qb_course_main);
        // instantiateItem returns the page's fragment; its view must already exist for
        // findViewById to work.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.rclv_cm_rcl_swip);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static Intent started(Class<?> cls) {
        // getNextStartedActivity removes the Intent from the queue, so each call sees the next
        // start. The class check catches a start of the wrong screen.
        Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
