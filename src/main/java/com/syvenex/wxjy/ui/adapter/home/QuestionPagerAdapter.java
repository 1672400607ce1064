/*
 * Supplies ViewPager pages, one for each question. Each page is a ScrollView wrapping a question
 * widget whose layout is chosen by question type. The answer map, current position, show-answer
 * flag and mode are handed to each widget when it is built. Because getItemPosition always returns
 * POSITION_NONE, refresh() makes the pager destroy and rebuild its live pages. Pages already built
 * therefore see a new setCurrentPosition value only after refresh().
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.view.BaseQuestionWidget;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.util.List;
import java.util.Map;

/**
 * viewpage Adapter
 */

public class QuestionPagerAdapter extends PagerAdapter {
    protected List<QuestionListResp.QuestionDetail> questions;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Stays -1 until setCurrentPosition is called.
     */
    private int currentPosition = -1;
    private Map<Long, String> answerMap;
    private boolean showAnswer;
    /**
     * Remains -1, with showAnswer false, when the three-argument constructor is used.
     */
    private int mode = -1;

    public QuestionPagerAdapter(Context context, List<QuestionListResp.QuestionDetail> questions, Map<Long, String> answerMap) {
        this.questions = questions;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.answerMap = answerMap;
    }

    public QuestionPagerAdapter(Context context, List<QuestionListResp.QuestionDetail> questions,
                                Map<Long, String> answerMap, boolean showAnswer, int mode) {
        this.questions = questions;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.answerMap = answerMap;
        this.showAnswer = showAnswer;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // The list is read live, so it must not be null, and changes to it only show after
        // refresh().
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by the ScrollView itself, since that is what instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuestionListResp.QuestionDetail question = questions.get(position);
        View view = createQuestionView(question, position, questions.size());
        ScrollView scrollView = new ScrollView(context);
        // fillViewport stretches the widget to at least the page height when its content is
        // shorter.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return scrollView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds each
        // visible page instead of keeping it.
        return POSITION_NONE;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private View createQuestionView(QuestionListResp.QuestionDetail question, int p, int totalQcount) {
        int qType = question.getQtype();
        // Any question type other than 1, 2 or 5 uses this layout.
        int layoutId = R.layout.vp_item_qb_question_jianda;
        switch (qType) {
            case 1:
                layoutId = R.layout.vp_item_qb_question_single_choose;
                break;
            case 2:
                layoutId = R.layout.vp_item_qb_question_mult_choose;
                break;
            case 5:
                layoutId = R.layout.vp_item_qb_question_panduan;
                break;
            default:
                break;
        }
        // Each of these layouts must have a BaseQuestionWidget at its root, or the cast fails; the
        // widget is inflated with no parent, and the ScrollView then gives it MATCH_PARENT params.
        BaseQuestionWidget questionContainer = (BaseQuestionWidget) inflater.inflate(layoutId, null);
        questionContainer.setData(question, p, answerMap, currentPosition, showAnswer, mode);
        return questionContainer;
    }
}
