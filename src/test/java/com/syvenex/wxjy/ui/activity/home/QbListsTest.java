/*
 * Checks the question bank's favourites and mistake lists for the shared course. Each list is
 * filled by actions in an exam taken through QBExamMainActivityTest's helpers. open builds a list
 * screen for COURSE, and title waits until the first row's title has text. The mistake test also
 * checks that a deletion sticks once the list is fetched from the server again.
 */
package com.syvenex.wxjy.ui.activity.home;

import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.COURSE;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.click;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.dialog;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.firstRow;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.next;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.openPaper;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.page;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.tap;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.toast;
import static com.syvenex.wxjy.ui.activity.home.QBExamMainActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The question bank's lists of a course: favourites and mistakes (study tools: StudyToolsTest). */
@RunWith(RobolectricTestRunner.class)
public class QbListsTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signIn() {
        AppDriver.login("13800000000", "123456");
    }

    /**
     * Every list screen here takes the course under the "course_title" extra. setup() runs it to
     * resumed, so the screen's first request is already under way.
     */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("course_title", COURSE);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The row can be bound before its title text arrives, so this waits for non-empty text and not
     * just for the row.
     */
    static String title(RecyclerView list) {
        TextView title = firstRow(list).findViewById(R.id.tv_mistake_q_title);
        until(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void favouriteAddedInATestShowsInTheFavourites() {
        QBExamMainActivity exam = openPaper();
        // The toast confirms that the favourite was stored before the favourites list is opened
        // and fetched.
        click(exam.getWindow().getDecorView(), R.id.iv_exam_shoucang);
        toast("已收藏");

        RecyclerView list = open(QbCollectionListActivity.class).findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals("马克思主义哲学认为，世界的真正统一性在于它的（ ）", title(list));
    }

    @Test
    public void removedMistakeLeavesTheList() {
        QBExamMainActivity exam = openPaper();
        // Answering the true/false question wrongly is what puts it on the mistake list once the
        // paper is submitted.
        tap(page(exam.findViewById(R.id.vp_qb_exam), 4), 1);    // true/false 错误: a mistake
        click(exam.getWindow().getDecorView(), R.id.tv_qb_exam_tijiao);
        click(dialog(), R.id.tv_dialog_exam_tijiao);
        // Waiting for the report makes sure the submission has finished before the mistakes are
        // fetched.
        next(QBExamResultActivity.class);

        QbMistakeListActivity mistakes = open(QbMistakeListActivity.class);
        RecyclerView list = mistakes.findViewById(R.id.rclv_cm_rcl_swip);
        assertEquals("物质的唯一特性是客观实在性。", title(list));
        firstRow(list).performClick();
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        assertEquals("删除本题", ((TextView) detail.findViewById(R.id.tv_question_del)).getText().toString());
        click(detail.getWindow().getDecorView(), R.id.tv_question_del);
        // The positive button confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("已删除");

        // The list empties at once after the deletion.
        assertEquals(0, list.getAdapter().getItemCount());
        // Tapping the empty view fetches the list again. The count staying 0 after the empty view
        // reappears shows that the server dropped the question too.
        click(mistakes.getWindow().getDecorView(), R.id.v_news_empty);    // asks the server again
        until(() -> mistakes.findViewById(R.id.v_news_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
