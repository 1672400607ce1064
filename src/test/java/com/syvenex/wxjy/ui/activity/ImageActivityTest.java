/*
 * Walks the app from the Home tab through the question bank into a chapter unit's exam screen,
 * then opens the image viewer from a picture in a question's title and closes it again. Before any
 * screen opens, every question stored on the test server gets an img tag added to its title, so
 * the exam screen renders the title as spanned text with a clickable image span. Each step opens
 * the next screen, and AppDriver.next takes it up, so the taps must run in the order shown. The
 * list helper reaches into page 0 of a pager to get that fragment's swipe list.
 */
package com.syvenex.wxjy.ui.activity;

import static com.syvenex.wxjy.AppDriver.await;
import static com.syvenex.wxjy.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.activity.home.QBCourseMainActivity;
import com.syvenex.wxjy.ui.activity.home.QBExamMainActivity;
import com.syvenex.wxjy.ui.activity.home.QuestionBankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The image viewer, opened by tapping a picture in a question's text. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /** Home -> question bank -> a chapter's unit: the question's picture, tapped, opens the viewer at "1/1"; a tap closes it. */
    @Test
    public void aTappedQuestionPictureOpensTheViewer() {
        // This edit has to come before login and navigation, because the exam screen shows
        // whatever titles it fetches later. For a question whose id is 2, the appended tag points
        // at media/img/q2.png, which is the first image the assertion below expects.
        for (JsonElement q : TestServer.api().data().getAsJsonObject("qb").getAsJsonArray("questions")) {
            JsonObject o = q.getAsJsonObject();
            o.addProperty("title", o.get("title").getAsString() + "<img src=\"{base}media/img/q" + o.get("id") + ".png\">");
        }
        AppDriver.login("13800000000", "123456");
        MainActivity main = AppDriver.startToMain(1);
        main.findViewById(R.id.ll_home_tiku).performClick();
        QuestionBankActivity bank = AppDriver.next(QuestionBankActivity.class);
        // Page 0 of the bank's pager holds the course list, and its row 0 opens the course screen.
        tap(list(bank, R.id.vp_quesion_bank_home), 0);
        QBCourseMainActivity course = AppDriver.next(QBCourseMainActivity.class);
        RecyclerView chapters = list(course, R.id.vp_qb_course_main);
        tap(chapters, 0);
        // Tapping chapter 0 expands it, so its view holder may not exist at once; await retries
        // until it does, then row 1 of the chapter's child list opens the exam.
        tap(await(() -> chapters.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.rclv_catalog_child), 1);
        QBExamMainActivity exam = AppDriver.next(QBExamMainActivity.class);

        // Returning null keeps await polling, which continues until the title has been set as
        // Spanned text with at least one ClickableSpan, that is, until the HTML with the image has
        // been applied.
        TextView title = await(() -> {
            TextView t = exam.findViewById(R.id.tv_question_title);
            return t != null && t.getText() instanceof Spanned && ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class).length > 0 ? t : null;
        });
        Spanned text = (Spanned) title.getText();
        // Calling onClick on the first span acts as a tap on the picture.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(title);
        // peekNextStartedActivity leaves the Intent queued, so AppDriver.next below can still
        // start the viewer from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(open.getStringArrayListExtra("images").get(0).endsWith("/media/img/q2.png"));
        ImageActivity viewer = AppDriver.next(ImageActivity.class);
        // "1/1" means page one of one image.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_image_page)).getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_image)).getChildAt(0).performClick();
        // A tap on the pager's first page is expected to finish the viewer.
        assertTrue(viewer.isFinishing());
    }

    /**
     * Waits for the pager to exist, then gets page 0's fragment through the adapter's
     * instantiateItem and returns that fragment's swipe list. Only page 0 is reachable; the pager
     * id picks which pager.
     */
    private static RecyclerView list(android.app.Activity host, int pager) {
        ViewPager vp = await(() -> host.findViewById(pager));
        Fragment f = (Fragment) vp.getAdapter().instantiateItem(vp, 0);
        return f.getView().findViewById(R.id.rclv_cm_rcl_swip);
    }
}
