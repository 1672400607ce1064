/*
 * A free-text question. setData stores the values and calls render. render fills the edit box from
 * the answer map and posts every later edit on EventBus. It disables the box in detail mode, then
 * hands off to the base render for the shared title, answer and parse views.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.CommonUtils;
import com.ruffian.library.widget.REditText;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class QuestionJianDaWidget extends BaseQuestionWidget {

    /**
     * Bound by id on each render; holds the user's typed answer.
     */
    protected REditText answerEdit;

    public QuestionJianDaWidget(Context context) {
        super(context);
    }

    public QuestionJianDaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionJianDaWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setData(QuestionListResp.QuestionDetail question, int index, Map<Long, String> answerMap, int selectedIndex, boolean showDetail, int resultState) {
        super.setData(question, index, answerMap, selectedIndex, showDetail, resultState);
        // render needs the values just stored, so it must run after super.setData.
        render();
    }

    @Override
    protected void render() {
        // A new watcher is added on each render. Because it is attached before the prefill below,
        // the setText there also fires one event that carries the stored answer.
        answerEdit = findViewById(R.id.edit_question_answer);
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bundle holds the question index, the question type and a one-element list
                // with the full current text, and it is posted with code 33 for whatever
                // subscriber collects answers.
                Bundle bundle = new Bundle();
                bundle.putInt("index", questionIndex);
                bundle.putSerializable("QuestionType", question.getQtype());
                ArrayList<String> answers = new ArrayList<>();
                answers.add(editable.toString());
                bundle.putStringArrayList("data", answers);
                EventBus.getDefault().post(new ValueCodeResult<Bundle>(bundle, 33));
            }
        });
        // answerMap must be non-null here. A missing id gives null, which leaves the box empty.
        String answer = answerMap.get(question.getId());
        answerEdit.setText(answer);
        if (showDetail) {
            // Only disabled, never enabled again here, so a reused widget stays read-only once it
            // has shown details.
            answerEdit.setEnabled(false);
        }
        // Same session mapping as the base views: 0 gives 13 sp, 2 gives 20 sp, and any other
        // value gives 16 sp.
        int mTextSizeType = UserSession.getTextSize();
        int mTextSize = 16;
        switch (mTextSizeType) {
            case 0:
                mTextSize = 13;
                break;
            case 2:
                mTextSize = 20;
                break;
            default:
                break;
        }
        answerEdit.setTextSize(mTextSize);

        // The edit box keeps one background colour for the normal, pressed and disabled states, so
        // disabling it in detail mode does not change its look.
        if (CommonUtils.isNightMode()) {
            answerEdit.setTextColor(getResources().getColor(R.color.color_qb_title_night));
            answerEdit.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg_night));
            answerEdit.getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg_night));
            answerEdit.getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg_night));
        } else {
            answerEdit.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg));
            answerEdit.getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg));
            answerEdit.getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg));
            answerEdit.setTextColor(getResources().getColor(R.color.color_qb_title));
        }
        // Runs last, so the base text and visibility settings come after the edit box is set up.
        super.render();
    }
}
