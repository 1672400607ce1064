/*
 * Renders a true-or-false question as two selectable rows labelled "correct" and "wrong", and
 * publishes the learner's choice on EventBus. setData hands the question, its index and the shared
 * answer map to the base widget. render then builds the rows, pre-selects the one matching the
 * stored answer "true" or "false", and attaches click handling only when showDetail is false.
 * onClick leaves exactly the tapped row selected, shows its label in yourAnswerView and posts a
 * Bundle with the question index, its type and the selected row positions under code 33.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 判断题
 */
public class QuestionPanduanWidget extends BaseQuestionWidget implements View.OnClickListener {

    protected RadioGroup optionGroup;

    public QuestionPanduanWidget(Context context) {
        super(context);
    }

    public QuestionPanduanWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanduanWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(QuestionListResp.QuestionDetail question, int index, Map<Long, String> answerMap, int totalQuestions, boolean showDetail, int qid) {
        super.setData(question, index, answerMap, totalQuestions, showDetail, qid);
        render();
    }


    @Override
    protected void render() {
        optionGroup = findViewById(R.id.rg_qb_exam);
		// The answer map is keyed by question id. A missing or empty entry leaves both rows
		// unselected, and only the exact strings "true" and "false" select a row.
		String answer = answerMap.get(question.getId());
		View optionItem = createOptionView("正确", "", TextUtils.isEmpty(answer) ? false : answer.equals("true"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In detail mode the rows get no click handler, so the stored answer is displayed but
        // cannot be changed.
        if(!showDetail){
            optionItem.setOnClickListener(QuestionPanduanWidget.this);
        }
        optionGroup.addView(optionItem, params);

		View optionItem1 = createOptionView("错误", "", TextUtils.isEmpty(answer) ? false : answer.equals("false"));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(!showDetail){
            optionItem1.setOnClickListener(QuestionPanduanWidget.this);
        }
        optionGroup.addView(optionItem1, params1);
        super.render();
    }

    /**
     * Builds one row in which the serial view shows the label and the content view stays empty,
     * because both callers pass "". Text size in sp follows UserSession: 0 gives 13, 2 gives 20
     * and any other value gives 16.
     */
    private View createOptionView(String serial, String content, boolean isChecked) {
        View optionItem = LayoutInflater.from(context).inflate(R.layout.item_qb_exam_panduan, null);
          TextView serialView = optionItem.findViewById(R.id.tv_question_num);

          TextView contentView = optionItem.findViewById(R.id.tv_question_content);
          serialView.setBackgroundResource(R.drawable.sel_exam_checkbox_bg);
        contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        contentView.setTextColor(getResources().getColor(R.color.color_qb_title_night));
        serialView.setText(serial);
        // Selection is set on the row and on both text views, the same way onClick sets it.
        if (isChecked) {
            optionItem.setSelected(true);
            serialView.setSelected(true);
            contentView.setSelected(true);
        }

        int textSize = UserSession.getTextSize();
        int size = 16;
        switch (textSize) {
            case 0:
                size = 13;
                break;
            case 2:
                size = 20;
                break;
            default:
                break;
        }
        serialView.setTextSize(size);
        contentView.setTextSize(size);

        return optionItem;
    }



    @Override
    public void onClick(View v) {

        // Every row is cleared first, including the clicked one.
        for (int i = 0; i < optionGroup.getChildCount(); i++) {
            View subItem = optionGroup.getChildAt(i);
            TextView serialView = subItem.findViewById(R.id.tv_question_num);

            TextView contentView = subItem.findViewById(R.id.tv_question_content);
            subItem.setSelected(false);
            serialView.setSelected(false);
            contentView.setSelected(false);
        }

        TextView serialView = v.findViewById(R.id.tv_question_num);

          TextView contentView = v.findViewById(R.id.tv_question_content);
        // v was cleared by the loop above, so this test is false and the clicked row always ends
        // selected. Tapping the selected row again keeps it selected.
        if (v.isSelected()) {
            v.setSelected(false);
            serialView.setSelected(false);
            contentView.setSelected(false);
        } else {

            v.setSelected(true);
            serialView.setSelected(true);
            contentView.setSelected(true);

        }


        Bundle bulder = new Bundle();
        bulder.putInt("index", questionIndex);
        bulder.putSerializable("QuestionType", this.question.getQtype());

        // Collects the selected child positions as strings: position 0 is the true row and 1 is
        // the false row, so tapping the second row gives ["1"].
        int count = optionGroup.getChildCount();
        List<String> lets = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            if (optionGroup.getChildAt(i).isSelected()) {
                lets.add("" + i);
            }
        }

        String value = "";

        for (int i = 0; i < lets.size(); i++) {
            if (lets.get(i).equals("0")) {
               value=value+"true";

                yourAnswerView.setText("正确");
            } else if (lets.get(i).equals("1")) {
                 value=value+"false";

                yourAnswerView.setText("错误");
            }

        }

        // The event carries row positions under "data", not the strings "true" or "false". Code 33
        // is the same value the single-choice widget posts.
        bulder.putStringArrayList("data", (ArrayList<String>) lets);
        EventBus.getDefault().post(new ValueCodeResult<>(bulder,
                33));

    }
}
