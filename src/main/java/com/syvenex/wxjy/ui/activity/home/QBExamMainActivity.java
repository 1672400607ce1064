/*
 * Runs a timed question-bank exam: it loads a question set by question type, chapter or paper, or
 * takes a ready set from the launching intent, and pages through it in a ViewPager. When a network
 * is present the set is requested from the network, otherwise from a cache key. Pages report each
 * answer through event-bus events, which saveAnswer turns into strings in the answers map keyed by
 * question id; the pager adapter, the answer sheet and the save and submit paths all read that
 * map. The Chronometer is paused by each dialog, which records pauseTime, and resumed by moving
 * its base forward. Leaving goes through a close dialog that either submits for a result or saves
 * progress, while the collected-question ids drive the star icon.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.FormatUtils;
import com.syvenex.wxjy.util.Logger;
import com.syvenex.wxjy.util.QuestionCache;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QBExamPresenter;
import com.syvenex.wxjy.ui.adapter.home.QBdatikaListAdapter;
import com.syvenex.wxjy.ui.adapter.home.QuestionPagerAdapter;
import com.syvenex.wxjy.ui.view.ExamMenuPopupWindow;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * Exam screen; presenter results come back through the overridden callback methods below, each of
 * which first dismisses the loading indicator.
 */
public class QBExamMainActivity extends BaseMvpActivity implements QuestionBankModel.ExamSubmitCallback {
    /**
     * One page per question; the current item is the index into questions used by collection,
     * analysis and the page listener.
     */
    @BindView(R.id.vp_qb_exam)
    ViewPager vpMainl;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_right)
    ImageView ivRight;
    @BindView(R.id.iv_exam_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.tv_exam_main_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_qb_exam_current_num)
    TextView tvCurrent;
    @BindView(R.id.tv_qb_exam_total_num)
    TextView tvTotal;
    /**
     * Elapsed exam time; its text is also parsed into seconds when saving or submitting, so the
     * format set in initViews matters.
     */
    @BindView(R.id.tv_qb_exam_jishi)
    Chronometer chronometer;
    @BindView(R.id.tv_qb_exam_datika)
    TextView tvDatika;

    private int examType = 1;

    /**
     * Created lazily in showMenu or initData, whichever runs first, so the listener set in
     * initData stays on the one instance.
     */
    private ExamMenuPopupWindow menuDialog;
    private QuestionPagerAdapter pagerAdapter;

    private String courseName;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Dialog closeDialog;
    /**
     * elapsedRealtime when the clock was last stopped; 0 means it was never paused, and the resume
     * handlers then restart the clock from zero.
     */
    private long pauseTime;
    private int source = 0; //0 题型 1 章节 2 试卷 3、4 由上个界面传入试题
    private int status = 0; //1 继续未完成的考试
    /**
     * Comes from the intent and is handed to the answer-sheet adapter and the result screen; it is
     * not the per-question type that saveAnswer receives.
     */
    private int questionType  = 0;
    private long qtypeId;
    private long chapterUnitId; // 章节节点ID
    private long paperId; // 卷子ID
    /**
     * Stays -1 unless the intent has status 1, and is passed as-is to every save and submit call.
     */
    private long examId = -1; //如果是正在考的卷子，则给定考试编号
    /**
     * Held in seconds, since initViews multiplies it by 1000 to place the clock base.
     */
    private long duration = 0; //如果是正在考的卷子，得到考试进行时间

    /**
     * 题目列表
     */
    private List<QuestionListResp.QuestionDetail> questions = new ArrayList<>();
    /**
     * Ids of the questions the user has collected; loaded by onCollectionIdsLoaded and kept
     * current by the add and delete callbacks, it decides which star icon is drawn.
     */
    private List<Long> collectedIds = new ArrayList<>();

    /**
     * 试卷所有数据放在这个列表，报告要用
     */
    private List<QuestionListResp> questionLists = new ArrayList<>();

    /**
     * Question id to answer string; an entry can hold an empty string when a selection yields
     * nothing. It is passed to both adapters, restored from the intent when resuming, and read by
     * the save, submit and count code.
     */
    Map<Long, String> answers = new HashMap<>();
    private Dialog answerSheetDialog;
    private int questionIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_exam_main;
    }

    /**
     * Creates the popup only if initData has not already done so.
     */
    @OnClick(R.id.iv_cm_title_right)
    void showMenu() {
        if (menuDialog == null) {
            menuDialog = new ExamMenuPopupWindow(this);
        }
        menuDialog.show(ivRight);
    }

    @OnClick(R.id.iv_exam_shoucang)
    void toggleCollection() {
        // Taken from the pager, so a toggle always applies to the question on screen.
        int index = vpMainl.getCurrentItem();
        // If the question is already collected, deleteCollection is called to remove it. Otherwise
        // addCollection is called to add it. The callbacks below update collectedIds and the
        // icon.
        if (collectedIds.contains(questions.get(index).getId())) {//已经收藏，调用取消收藏
            showLoading();
            ((QBExamPresenter) presenter).deleteCollection(questions.get(index).getId());
        } else { //未收藏，调用收藏接口
            showLoading();
            ((QBExamPresenter) presenter).addCollection(questions.get(index));
        }
    }

    @OnClick(R.id.iv_cm_title_left)
    void toBack() {
        showCloseDialog();
    }

    /**
     * Stops the clock and records pauseTime before showing a three-way choice: submit, save and
     * leave, or resume.
     */
    private void showCloseDialog() {
        chronometer.stop();
        pauseTime = SystemClock.elapsedRealtime();
        closeDialog = new Dialog(this, R.style.dialogNoTitle);
        View view = View.inflate(this, R.layout.dialog_exam_close_tip, null);
        closeDialog.setContentView(view);
        Window window = closeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // These paddings are raw pixel values.
        window.getDecorView().setPadding(20, 0, 20, 0);
        // Not cancelable, so taps outside the dialog do not close it; it closes through its
        // buttons or the back-key branch in onKeyDown.
        closeDialog.setCancelable(false);
        closeDialog.show();
        closeDialog.findViewById(R.id.tv_dialog_exam_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                // Leave out the time spent in this dialog before the confirmation pauses the clock.
                chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pauseTime);
                //提交试卷
                submitExam();
            }
        });
        closeDialog.findViewById(R.id.tv_dialog_exam_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                //保存试卷并退出
                saveAndExit();
            }
        });
        closeDialog.findViewById(R.id.tv_dialog_exam_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving the base forward by the paused span keeps the displayed time: base 1,000
                // ms, paused at 61,000 (shows 01:00), resumed at 71,000, gives a new base of
                // 11,000, which still shows 01:00.
                closeDialog.dismiss();
                //继续考试
                if (pauseTime != 0) {
                    chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pauseTime);
                } else {
                    chronometer.setBase(SystemClock.elapsedRealtime());
                }
                chronometer.start();
            }
        });
    }

    /**
     * Both the submit button and the close dialog go through the confirmation rather than
     * submitting at once.
     */
    @OnClick(R.id.tv_qb_exam_tijiao)
    void submitExam() {
        showSubmitDialog();
    }

    /**
     * Saves progress for a later resume instead of grading; sets from sources 3 and 4 have nothing
     * to save and just close. Only non-empty answers are sent, and if none remain the activity
     * closes without any request. The spent time goes as seconds from
     * FormatUtils.parseClockToSeconds applied to the chronometer text, together with whether a
     * network is present.
     */
    void saveAndExit() {
        if (source == 3 || source == 4){
            finish();
            return;
        }
        // The clock text is only logged here; the value sent below is read again from the
        // chronometer.
        String cuoshi = chronometer.getText().toString();
        Logger.info(cuoshi);
        chronometer.stop();
        pauseTime = SystemClock.elapsedRealtime();
        List<QbAnswerBean> answerBeans = new ArrayList<>();
        for (Map.Entry<Long, String> entry : answers.entrySet()) {
            QbAnswerBean answerBean = new QbAnswerBean();
            answerBean.setItem_id(entry.getKey());
            if (!TextUtils.isEmpty(entry.getValue())) {
                answerBean.setAnswer(entry.getValue());
                answerBeans.add(answerBean);
            }
        }
        // Nothing answered means nothing to save, so the screen just closes.
        if (answerBeans.size() <= 0) {
            finish();
            return;
        }
        showLoading();
        //这里还要判别是章节题还是历年真题
        String answerStr = new Gson().toJson(answerBeans);
        int network = DeviceInfo.getNetworkType(this);
        if (source == 0) {
            ((QBExamPresenter) presenter).submitExamOrSaveLocal(network>0, examId, courseName, qtypeId, "qtype", answerStr, ""+FormatUtils.parseClockToSeconds(chronometer.getText().toString()), questions.size());
        } else if (source == 1) {
            ((QBExamPresenter) presenter).submitExamOrSaveLocal(network>0,examId, courseName, chapterUnitId, "chapter", answerStr, ""+FormatUtils.parseClockToSeconds(chronometer.getText().toString()), questions.size());
        } else if (source == 2) {//历年真题
            ((QBExamPresenter) presenter).submitExamOrSaveLocal(network>0,examId, courseName, paperId, "paper", answerStr, ""+ FormatUtils.parseClockToSeconds(chronometer.getText().toString()), questions.size());
        }
    }

    /**
     * Disabling the button stops a quick double tap from opening two sheets; the sheet's dismiss
     * listener enables it again.
     */
    @OnClick(R.id.tv_qb_exam_datika)
    void datika() {
        tvDatika.setEnabled(false);
        showAnswerSheetDialog();
    }

    /**
     * Marks the visible page in the adapter and redraws, so the adapter can render that page
     * differently.
     */
    @OnClick(R.id.tv_exam_jiexi)
    void jiexi() {
        int index = vpMainl.getCurrentItem();
        pagerAdapter.setCurrentPosition(index);
        pagerAdapter.refresh();
    }

    @Override
    protected QBExamPresenter createPresenter() {
        return new QBExamPresenter();
    }

    /**
     * Reads the launch extras; which id is read depends on the from value. With status 1 the exam
     * resumes: the exam id, elapsed seconds and saved answers are restored. For from 3 or 4 the
     * grouped lists and the flat question list replace the empty defaults; initListeners then
     * reads the first group's title, so that list needs at least one entry.
     */
    @Override
    protected void handleIntent(Intent data) {
        examType = data.getIntExtra("type", 1);
        courseName = data.getStringExtra("courseName");
        questionType = data.getIntExtra("question_type",0);
        source = data.getIntExtra("from", 0);
        if (source == 0) {
            qtypeId = data.getLongExtra("qtype", 0);
            questionIndex = data.getIntExtra("q", -1);
        } else if (source == 1) {
            chapterUnitId = data.getLongExtra("chapter_unit_id", 0);
        } else if (source == 2) {
            paperId = data.getLongExtra("paper_id", 0);
        }
        status = data.getIntExtra("status", 0);
        if (status == 1) {
            examId = data.getLongExtra("exam_id", -1);
            duration = data.getLongExtra("duration", 0);
            List<QbAnswerBean> answerBeans = (List<QbAnswerBean>) data.getSerializableExtra("answer");
            if (answerBeans != null && answerBeans.size() > 0) {
                for (int i = 0; i < answerBeans.size(); i++) {
                    // Answers are keyed by item id, so a repeated id keeps the last answer in the
                    // list.
                    answers.put(answerBeans.get(i).getItem_id(), answerBeans.get(i).getAnswer());
                }
            }
        }
        if (source == 3 || source == 4){
            questionLists = (List<QuestionListResp>) data.getSerializableExtra("all");
            questions = (List<QuestionListResp.QuestionDetail>) data.getSerializableExtra("questions");
        }
    }

    /**
     * Registers for the events handled in onEvent; onDestroy unregisters. The clock base is placed
     * so a resumed exam continues its time: a duration of 90 seconds sets the base to now minus
     * 90,000 ms, which shows 01:30 at once.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_qb_exam_menu);
        tvTitle.setText(courseName);

        // "%s" shows only the chronometer's own time text, with no extra wording.
        chronometer.setFormat("%s");
        if (duration != 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() - duration * 1000);
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
        chronometer.start();
    }

    /**
     * Runs on the main thread. Code 33 carries a Bundle from a page with the question's overall
     * index, the selected values and the question type, and hands them to saveAnswer. Code 34
     * moves to the next page and refuses with a toast on the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        switch (event.getCode()) {
            case 33:
                Bundle bd = (Bundle) event.getValue();
                int index = bd.getInt("index", 0);
                ArrayList<String> strings = bd.getStringArrayList("data");
                int qType = bd.getInt("QuestionType");
                saveAnswer(index, strings, qType);
                break;
            case 34:
                if (vpMainl != null) {
                    // With an empty list size minus one is -1, so neither check matches and
                    // nothing moves.
                    if (vpMainl.getCurrentItem() == questions.size() - 1) {
                        showToast2("已经是最后一题");
                        return;
                    }
                    if (vpMainl.getCurrentItem() < questions.size() - 1) {
                        vpMainl.setCurrentItem(vpMainl.getCurrentItem() + 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Keeps the counter, section title and star icon in step with whichever page becomes
        // current.
        vpMainl.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard when the page changes, in case a text answer was being typed.
                CommonUtils.hideKeyboard(vpMainl);
                tvCurrent.setText((position + 1) + "");
                String mingcheng = "";
                // Finds the group whose question_desc_id matches the question's and labels the
                // page with that group's ordinal and title. A question in the third group gets
                // toChineseNumeral(3) followed by the title. If no group matches, the label is
                // cleared.
                for (int i = 0; i < questionLists.size(); i++) {
                    if (questions.get(position).getQuestion_desc_id() == questionLists.get(i).getInfo().getQuestion_desc_id()) {
                        mingcheng = FormatUtils.toChineseNumeral(i+1) + "、" + questionLists.get(i).getInfo().getTitle();
                        break;
                    }
                }
                tvTypeTitle.setText(mingcheng);
                if (questions!=null && questions.size()>position){
                    if (collectedIds.size() > 0 && collectedIds.contains(questions.get(position).getId())) {
                        ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
                    } else {//反之
                        ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (menuDialog == null) {
            menuDialog = new ExamMenuPopupWindow(this);
        }
        // Text size choices map in reverse: menu positions 0, 1 and 2 are stored as 2, 1 and 0,
        // and the pages are then refreshed so they read the new size.
        menuDialog.setOnMenuCheckListener(new ExamMenuPopupWindow.OnMenuCheckListener() {
            @Override
            public void onTextSizeSelected(int position) {
                switch (position) {
                    case 0:
                        UserSession.saveTextSize(2);
                        break;
                    case 1:
                        UserSession.saveTextSize(1);
                        break;
                    case 2:
                        UserSession.saveTextSize(0);
                        break;
                }
                pagerAdapter.refresh();
            }

            @Override
            public void onLightModeSelected(int position) {
                // Position 0 restores the default theme and position 1 loads the skin named night;
                // other positions do nothing.
                switch (position) {
                    case 0:
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        break;
                    case 1:
                        SkinCompatManager.getInstance().loadSkin("night", null, 1);
                        break;
                }
            }
        });

    }

    /**
     * Starts loading the questions once the views exist. Sources 0 to 2 go to the network when one
     * is present, otherwise to the cache under a key built from a prefix and the id, so qtype 12
     * gives "id12". Sources 3 and 4 build the pager straight from the intent data. Every source
     * then requests the collected ids, whose callback ends the loading indicator shown here.
     */
    @Override
    protected void initListeners() {
        showLoading();
        if (source == 0) {
            int net = DeviceInfo.getNetworkType(this);
            if (net > 0) {//有网络情况下，走网络
                ((QBExamPresenter) presenter).loadQuestionById(courseName, qtypeId + "");
            }else {
                ((QBExamPresenter) presenter).loadCachedQuestions("id"+qtypeId);
            }
        } else if (source == 1) {
            int net = DeviceInfo.getNetworkType(this);
            if (net > 0) {//有网络情况下，走网络
                ((QBExamPresenter) presenter).loadChapterQuestions(chapterUnitId + "");
            }else {
                ((QBExamPresenter) presenter).loadCachedQuestions("chapter_unit_id"+chapterUnitId);
            }
        } else if (source == 2) {//历年真题
            int net = DeviceInfo.getNetworkType(this);
            if (net > 0) {//有网络情况下，走网络
                ((QBExamPresenter) presenter).loadPaperQuestions(paperId+"");
            }else {
                ((QBExamPresenter) presenter).loadCachedQuestions("paper_id"+paperId);
            }
        }else if (source == 3 || source == 4){
            // The first page's section title is always taken from the first group.
            tvTypeTitle.setText(FormatUtils.toChineseNumeral(1) + "、" + questionLists.get(0).getInfo().getTitle());
            tvTotal.setText("/" + (this.questions.size()));
            pagerAdapter = new QuestionPagerAdapter(this, this.questions,answers);
            // An offscreen limit equal to the question count keeps every page alive, so each
            // page's controls keep their state while the user pages far away.
            vpMainl.setOffscreenPageLimit(questions.size());
            vpMainl.setAdapter(pagerAdapter);
            int index = vpMainl.getCurrentItem();
            if (questions!=null && questions.size()>index) {
                if (collectedIds.size() > 0 && collectedIds.contains(questions.get(index).getId())) {
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
                } else {//反之
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
                }
            }
        }
        ((QBExamPresenter) presenter).loadQuestionIds(courseName);
    }

    /**
     * Adds to the list without clearing it; a repeated id does not change the contains checks. The
     * icon is then redrawn for the current page, which covers pages built before the ids arrived.
     */
    @Override
    public void onCollectionIdsLoaded(ListBean<Long> result) {
        dismissLoading();
        if (result != null) {
            if (result.getList() != null) {
                collectedIds.addAll(result.getList());
            }
        }
        int index = vpMainl.getCurrentItem();
        if (questions!=null && questions.size()>index) {
            if (collectedIds.size() > 0 && collectedIds.contains(questions.get(index).getId())) {
                ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
            } else {//反之
                ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
            }
        }

    }

    @Override
    public void onCollectionAdded(InfoBean<Boolean> result, QuestionListResp.QuestionDetail question) {
        dismissLoading();
        if (result != null && result.getInfo()) {
            //将收藏的试题发出来，需要更新列表的收藏的状态
            int index = vpMainl.getCurrentItem();
            collectedIds.add(questions.get(index).getId());
            ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
            EventBus.getDefault().post(new ValueCodeResult<>(question, 38));
            showToast2("已收藏");
        } else {
            showToast2("操作失败");
        }
    }

    @Override
    public void onCollectionDeleted(InfoBean<Boolean> result, long id) {
        dismissLoading();
        if (result != null && result.getInfo()) {
            //将取消收藏的试题的编号发出来，需要更新列表的收藏的状态
            int index = vpMainl.getCurrentItem();
            collectedIds.remove(questions.get(index).getId());
            ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
            EventBus.getDefault().post(new ValueCodeResult<>(id, 37));
            showToast2("已取消收藏");
        } else {
            showToast2("操作失败");
        }
    }

    @Override
    public void showToast(String message) {
        dismissLoading();
        showToast2(message);
    }

    @Override
    public void onQuestionLoaded(QuestionListResp result) {
        dismissLoading();
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            questionLists.add(result);
            List<QuestionListResp.QuestionDetail> data = result.getList();
            if (data != null && data.size() > 0) {
                for (int n = 0; n < data.size(); n++) {
                    QuestionListResp.QuestionDetail question = data.get(n);
                    // setNum stores the display number as a string.
                    question.setNum((n + 1) + "");
                    questions.add(question);
                }
            }

            tvTypeTitle.setText(FormatUtils.toChineseNumeral(1) + "、" + questionLists.get(0).getInfo().getTitle());
            tvTotal.setText("/" + this.questions.size());
            pagerAdapter = new QuestionPagerAdapter(this, questions,answers);
            vpMainl.setOffscreenPageLimit(questions.size());
            vpMainl.setAdapter(pagerAdapter);
            int index = vpMainl.getCurrentItem();
            if (questions!=null && questions.size()>index) {
                if (collectedIds.size() > 0 && collectedIds.contains(questions.get(index).getId())) {
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
                } else {//反之
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
                }
            }
        }else {
            int net = DeviceInfo.getNetworkType(this);
            if (net > 0){
                showToast2("没有试题");
                finish();
            }else {
                showToast2("没有网络");
                finish();
            }
        }
    }

    @Override
    public void onQuestionsLoaded(List<QuestionListResp> result) {
        dismissLoading();
        if (result != null && result.size() > 0) {
            questionLists.clear();
            questionLists.addAll(result);
            int index = 0;
            for (int i = 0; i < result.size(); i++) {
                QuestionListResp rList = result.get(i);
                List<QuestionListResp.QuestionDetail> data = rList.getList();
                if (data != null && data.size() > 0) {
                    for (int n = 0; n < data.size(); n++) {
                        QuestionListResp.QuestionDetail question = data.get(n);
                        question.setNum((index + 1) + "");
                        questions.add(question);
                        index++;
                    }
                }
            }

            tvTypeTitle.setText(FormatUtils.toChineseNumeral(1) + "、" + questionLists.get(0).getInfo().getTitle());
            pagerAdapter = new QuestionPagerAdapter(this, this.questions,answers);
            vpMainl.setOffscreenPageLimit(questions.size());
            vpMainl.setAdapter(pagerAdapter);
            int position = vpMainl.getCurrentItem();
            if (questions!=null && questions.size()>position) {
                if (collectedIds.size() > 0 && collectedIds.contains(questions.get(position).getId())) {
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang);
                } else {//反之
                    ivShoucang.setImageResource(R.mipmap.icon_qb_exam_shoucang_normal);
                }
            }
            tvTotal.setText("/" + (this.questions.size()));
            // Reached when groups arrived but all were empty.
            if (this.questions.size() == 0){
                showToast2("没有试题");
                finish();
            }
        }else {
            int net = DeviceInfo.getNetworkType(this);
            if (net > 0){
                showToast2("没有试题");
                finish();
            }else {
                showToast2("没有网络");
                finish();
            }
        }
    }

    /**
     * 保存答案
     *
     * @param index        题目的在整个试卷的index
     * @param strings      选中的选项
     * @param questionType 题目类型
     */
    private void saveAnswer(int index, ArrayList<String> strings, int questionType) {
        String answer = "";
        // Types 1 and 2 turn option indexes 0 to 4 into letters joined by commas: ["0","2"]
        // becomes "A,C," and then "A,C". Other values are skipped, and an empty selection gives
        // "".
        if (questionType == 1 || questionType == 2) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("0")) {
                    answer += "A,";
                } else if (strings.get(i).equals("1")) {
                    answer += "B,";
                } else if (strings.get(i).equals("2")) {
                    answer += "C,";
                } else if (strings.get(i).equals("3")) {
                    answer += "D,";
                } else if (strings.get(i).equals("4")) {
                    answer += "E,";
                }
            }
            answer = answer.endsWith(",") ? answer.substring(0, answer.length() - 1) : answer; //去掉最后一个字符
        } else if (questionType == 5) {
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).equals("0")) {
                    answer = "true";
                } else if (strings.get(i).equals("1")) {
                    answer = "false";
                }
            }
        } else if (strings != null && strings.size() > 0) {
            answer = strings.get(0);
        }
        Logger.debug("index:"+index+" list size:"+questions.size());
        // An index beyond the loaded questions is dropped without saving.
        if (index < questions.size()) {
            answers.put(questions.get(index).getId(), answer);
        }
        // Type 1 moves to the next page after 500 ms by posting event 34, so the last-question
        // check in onEvent still applies.
        if (questionType == 1) {
            vpMainl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ValueCodeResult<>(34));
                }
            }, 500);
        }
    }

    /**
     * Ends the exam for grading. Unlike saveAndExit it keeps empty answers. Sources 3 and 4 open
     * the result screen at once. Otherwise, when online it submits and waits for onExamSubmitted;
     * when offline it goes straight to the results.
     */
    private void finishAndShowResult(){
        dismissLoading();
        String cuoshi = chronometer.getText().toString();
        Logger.info(cuoshi);
        chronometer.stop();
        pauseTime = SystemClock.elapsedRealtime();
        List<QbAnswerBean> answerBeans = new ArrayList<>();
        for (Map.Entry<Long, String> entry : answers.entrySet()) {
            QbAnswerBean answerBean = new QbAnswerBean();
            answerBean.setItem_id(entry.getKey());
            answerBean.setAnswer(entry.getValue());
            answerBeans.add(answerBean);
        }
        String answerStr = new Gson().toJson(answerBeans);

        // The question lists are handed over through the static QuestionCache lists, while the
        // Bundle carries only the answers and the time.
        if (source == 3 || source == 4){
            Bundle data = new Bundle();
            QuestionCache.questionLists.clear();
            QuestionCache.questionLists.addAll(questionLists);//这里不重新分组
            QuestionCache.questionDetails.clear();
            QuestionCache.questionDetails.addAll(questions);//这里不重新分组
            // The cast works because answers is a HashMap, which implements Serializable.
            data.putSerializable("answer", (Serializable) answers);
            data.putString("time", chronometer.getText().toString());
            startActivity2(QBExamResultActivity.class, data);
            finish();
        }else {
            int network = DeviceInfo.getNetworkType(this);
            // The result screen is opened later by onExamSubmitted, so the loading indicator stays
            // up until that callback runs.
            if (network > 0) {
                showLoading();
                //这里还要判别是章节题还是历年真题
                if (source == 0) {
                    ((QBExamPresenter) presenter).submitExam(examId, courseName, qtypeId + "", "qtype", answerStr, ""+ FormatUtils.parseClockToSeconds(chronometer.getText().toString()));
                } else if (source == 1) {
                    ((QBExamPresenter) presenter).submitExam(examId, courseName, chapterUnitId + "", "chapter", answerStr, ""+ FormatUtils.parseClockToSeconds(chronometer.getText().toString()));
                } else if (source == 2) {//历年真题
                    ((QBExamPresenter) presenter).submitExam(examId, courseName, paperId + "", "paper", answerStr, ""+ FormatUtils.parseClockToSeconds(chronometer.getText().toString()));
                }
            } else {//没有网络，直接跳到结果分析界面
                Bundle data = new Bundle();
                QuestionCache.questionLists.clear();
                QuestionCache.questionLists.addAll(questionLists);//这里不重新分组
                QuestionCache.questionDetails.clear();
                QuestionCache.questionDetails.addAll(questions);//这里不重新分组
                data.putSerializable("answer", (Serializable) answers);
                data.putString("time", chronometer.getText().toString());
                data.putString("courseName",courseName);
                data.putInt("question_type",questionType);
                startActivity2(QBExamResultActivity.class, data);
                finish();
            }
        }
    }

    /**
     * Stops the clock and asks for confirmation. The plain confirmation appears only when the
     * number of entries equals the number of questions and no entry is empty. With 10 questions
     * and 10 entries, one of them "", the unanswered warning is shown.
     */
    private void showSubmitDialog() {
        chronometer.stop();
        pauseTime = SystemClock.elapsedRealtime();
        String text = "您还有题目未作答，确认交卷吗？";
        if (answers.size() == this.questions.size()) {
            boolean flag = true;
            Iterator<Map.Entry<Long, String>> iterator = answers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, String> item = iterator.next();
                if (TextUtils.isEmpty(item.getValue())) {
                    flag = false;
                    break;
                }
            }
            if (!flag) {
                text = "您还有题目未作答，确认交卷吗？";
            } else {
                text = "确认交卷吗？";
            }
        }
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_exam_tijiao_tip, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Shown as a full-width sheet at the bottom of the screen, with the menu animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the clock is restarted only by the cancel button.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvDialogContent = view.findViewById(R.id.dialog_content);
        tvDialogContent.setText(text);
        dialog.findViewById(R.id.tv_dialog_exam_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finishAndShowResult();
            }
        });
        dialog.findViewById(R.id.tv_dialog_exam_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same resume arithmetic as the close dialog: the base moves forward by the paused
                // span.
                if (pauseTime != 0) {
                    chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pauseTime);
                } else {
                    chronometer.setBase(SystemClock.elapsedRealtime());
                }
                chronometer.start();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示答题卡
     */
    private void showAnswerSheetDialog() {
        // Builds the answer sheet and its done and not-done counts. Only non-empty answers count
        // as done: 10 questions with 4 non-empty answers show 4 done and 6 not done.
        answerSheetDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_exam_datika, null);
        answerSheetDialog.setContentView(view);
        setupAnswerSheet(view);
        Window window = answerSheetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvWeizuo = view.findViewById(R.id.tv_datika_weizuo_num);
        TextView tvYizuo = view.findViewById(R.id.tv_datika_yizuo_num);

        int yizuo = 0;
        for (String ai : answers.values()) {
            if (!TextUtils.isEmpty(ai)) {
                yizuo++;
            }
        }
        int weizuo = questions.size() - yizuo;
        tvWeizuo.setText(weizuo + "");
        tvYizuo.setText(yizuo + "");
        answerSheetDialog.findViewById(R.id.iv_datika_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerSheetDialog.dismiss();
            }
        });
        // Closing the sheet first lets its dismiss listener enable the button again before the
        // confirmation opens.
        answerSheetDialog.findViewById(R.id.tv_datika_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerSheetDialog.dismiss();
                showSubmitDialog();
            }
        });

        answerSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvDatika.setEnabled(true);
            }
        });
        answerSheetDialog.show();

    }

    /**
     * 设置答题卡
     *
     * @param view 答题卡布局
     */
    private void setupAnswerSheet(View view) {
        RecyclerView listViewChapter = view.findViewById(R.id.rclv_datika);
        listViewChapter.setLayoutManager(new LinearLayoutManager(this));
        QBdatikaListAdapter adapter = new QBdatikaListAdapter(questionLists, answers, questionType);
        listViewChapter.setAdapter(adapter);
        adapter.setListener(new QBdatikaListAdapter.OnQuestionSelectListener() {
            @Override
            public void onSelect(int groupIndex, int childIndex) {
                //跳转到某一道题
                int index = 0;
                for (int i = 0; i< questionLists.size(); i++){
                    if (i<groupIndex){
                        if (questionLists.get(i).getList() != null){
                            index += questionLists.get(i).getList().size();
                        }
                    }else if (i == groupIndex){
                        index = index+childIndex;
                        break;
                    }
                }
                // The sheet is closed before paging, and its dismiss listener enables the
                // answer-sheet button again.
                if (answerSheetDialog != null) {
                    answerSheetDialog.dismiss();
                }

                vpMainl.setCurrentItem(index);
            }
        });
    }

    @Override
    public void onExamSubmitted(ExamSubmitResp.Info result) {
        dismissLoading();
        if (null != result) {
            showToast2("交卷完成");
            Bundle data = new Bundle();
            QuestionCache.questionLists.clear();
            QuestionCache.questionLists.addAll(questionLists);//这里不重新分组
            QuestionCache.questionDetails.clear();
            QuestionCache.questionDetails.addAll(questions);//这里不重新分组
            data.putSerializable("answer", (Serializable) answers);
            data.putString("time", chronometer.getText().toString());
            data.putString("courseName",courseName);
            data.putInt("question_type",questionType);
            data.putSerializable("result",result);
            startActivity2(QBExamResultActivity.class, data);
            finish();
        }
    }

    @Override
    public void onExamAdded(ExamSubmitResp.Info result) {
        dismissLoading();
        if (null != result) {
            showToast2("保存成功");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                if (closeDialog != null && closeDialog.isShowing()) {
                    if (pauseTime != 0) {
                        chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pauseTime);
                    } else {
                        chronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    chronometer.start();
                    closeDialog.dismiss();
                } else {
                    showCloseDialog();
                }
                return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
