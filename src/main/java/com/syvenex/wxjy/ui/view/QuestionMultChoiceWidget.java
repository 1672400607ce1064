/*
 * A multiple-choice question. render adds one row for each non-empty option from A to E and
 * pre-selects the rows whose letter appears in the stored answer, then calls the base render. When
 * details are not shown, tapping a row toggles its selected state. Each tap then rescans all rows,
 * shows the chosen letters in the your-answer view and posts the chosen option positions on
 * EventBus. Selection is tracked with the views' selected flag, not with the radio group's checked
 * state.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.ImageTagHandler;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class QuestionMultChoiceWidget extends BaseQuestionWidget
        implements View.OnClickListener {
    /**
     * Used only as a container for the option rows; rows are read back by their order in it.
     */
    protected RadioGroup optionGroup;

    public QuestionMultChoiceWidget(Context context) {
        super(context);
    }

    public QuestionMultChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionMultChoiceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setData(QuestionListResp.QuestionDetail question, int index, Map<Long, String> answerMap, int selectedIndex, boolean showDetail, int resultState) {
       super.setData(question, index, answerMap, selectedIndex, showDetail, resultState);
        render();
    }

    @Override
    protected void render() {
        optionGroup = findViewById(R.id.rg_qb_exam);
        // answerMap must be non-null here. The stored answer is matched by letter, so "A,C"
        // pre-selects rows A and C, and a null or empty answer selects none.
        String answer = answerMap.get(question.getId());
        if (!TextUtils.isEmpty(question.getOption_a())) {
            // Each letter is fixed to its own option, so if option C is empty, the row after B is
            // still labelled D.
            View view = createOptionView("A", question.getOption_a(),
                    TextUtils.isEmpty(answer) ? false
                            : answer.contains("A"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // In detail mode no click listener is set, so the rows cannot be changed.
            if (!showDetail) {
                view.setOnClickListener(this);
            }
            optionGroup.addView(view, params);
        }
        if (!TextUtils.isEmpty(question.getOption_b())) {
            View view = createOptionView("B", question.getOption_b(),
                    TextUtils.isEmpty(answer) ? false
                            : answer.contains("B"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!showDetail) {
                view.setOnClickListener(this);
            }
            optionGroup.addView(view, params);
        }
        if (!TextUtils.isEmpty(question.getOption_c())) {
            View view = createOptionView("C", question.getOption_c(),
                    TextUtils.isEmpty(answer) ? false
                            : answer.contains("C"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!showDetail) {
                view.setOnClickListener(this);
            }
            optionGroup.addView(view, params);
        }
        if (!TextUtils.isEmpty(question.getOption_d())) {
            View view = createOptionView("D", question.getOption_d(),
                    TextUtils.isEmpty(answer) ? false
                            : answer.contains("D"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!showDetail) {
                view.setOnClickListener(this);
            }
            optionGroup.addView(view, params);
        }
        if (!TextUtils.isEmpty(question.getOption_e())) {
            View view = createOptionView("E", question.getOption_e(),
                    TextUtils.isEmpty(answer) ? false
                            : answer.contains("E"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!showDetail) {
                view.setOnClickListener(this);
            }
            optionGroup.addView(view, params);
        }
        // Runs after the rows are added; the base render then sets the your-answer text again from
        // the map.
        super.render();
    }

    /**
     * Inflates one row, labels it with the letter and content, and marks the row and both texts
     * selected when isCheck is true. Text whose content holds an image is filled in later from a
     * background thread.
     */
    private View createOptionView(final String option, final String content, boolean isCheck) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qb_exam_single_choose, null);
        final TextView numberView = view.findViewById(R.id.tv_question_num);
        final TextView contentView = view.findViewById(R.id.tv_question_content);
        numberView.setBackgroundResource(R.drawable.sel_exam_checkbox_bg);
        // Sets the raw HTML at once so the row has text before the stripped version below replaces
        // it.
        contentView.setText(Html.fromHtml(content));
        contentView.setTextColor(getResources().getColor(R.color.color_qb_title_night));

        numberView.setText(option);
        if (isCheck) {
            view.setSelected(true);
            numberView.setSelected(true);
            contentView.setSelected(true);
        }
        // Both the image check and the final parse use the stripTags result, not the raw content.
        final String stripped = CommonUtils.stripTags(content);
        if (stripped.contains("<img") || stripped.contains("<IMG")) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    ImageTagHandler imageTagHandler = null;
                    if (!TextUtils.isEmpty(stripped) && (stripped.contains("<img") || stripped.contains("<IMG"))) {
                        imageTagHandler = new ImageTagHandler(getContext());
                    }
                    // Bounds use three times the intrinsic size, so a 30x10 image becomes 90x30. A
                    // failed load returns null, and finally closes the stream on every path.
                    final Spanned spanned = Html.fromHtml(stripped, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            InputStream is = null;
                            try {
                                URL url = new URL(source);
                                is = (InputStream) url.getContent();
                                drawable = Drawable.createFromStream(is, "src");
                                drawable.setBounds(0, 0,
                                        drawable.getIntrinsicWidth() * 3,
                                        drawable.getIntrinsicHeight() * 3);
                                is.close();
                                return drawable;
                            } catch (Exception e) {
                                return null;
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }, imageTagHandler);
                    contentView.post(new Runnable() {
                        public void run() {
                            // Links become tappable only when the original content holds an img
                            // tag.
                            if (!TextUtils.isEmpty(content) && (content.contains("<img") || content.contains("<IMG"))) {
                                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            contentView.setText(spanned);
                        }
                    });

                }
            }.start();
        } else {
            contentView.setText(Html.fromHtml(stripped));
        }
        // Same session mapping: 0 gives 13 sp, 2 gives 20 sp, and any other value gives 16 sp.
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
        numberView.setTextSize(mTextSize);
        contentView.setTextSize(mTextSize);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Toggles the row and both of its texts together, so all three always share one selected
        // state.
        TextView numberView = v.findViewById(R.id.tv_question_num);
        TextView contentView = v.findViewById(R.id.tv_question_content);
        if (v.isSelected()) {
            v.setSelected(false);
            numberView.setSelected(false);
            contentView.setSelected(false);
        } else {
            v.setSelected(true);
            numberView.setSelected(true);
            contentView.setSelected(true);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", questionIndex);
        bundle.putSerializable("QuestionType", question.getQtype());
        // Rows are scanned in layout order, so the list follows A to E whatever order they were
        // tapped in. For example, tapping C and then A gives ["0","2"].
        int count = optionGroup.getChildCount();
        ArrayList<String> answerList = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            if (optionGroup.getChildAt(i).isSelected()) {
                // Stored as the option's position in string form ("0" for A, "1" for B, and so
                // on), read from the row's letter, not as a letter.
                TextView serial = optionGroup.getChildAt(i).findViewById(R.id.tv_question_num);
                answerList.add("ABCDE".indexOf(serial.getText().toString()) + "");
            }
        }
        // Turns the positions back into letters with commas, and the trailing comma is cut, so
        // ["0","2"] becomes "A,C".
        String yourAnswer = "";
        for (int i = 0; i < answerList.size(); i++) {
            if (answerList.get(i).equals("0")) {
                yourAnswer += "A,";
            } else if (answerList.get(i).equals("1")) {
                yourAnswer += "B,";
            } else if (answerList.get(i).equals("2")) {
                yourAnswer += "C,";
            } else if (answerList.get(i).equals("3")) {
                yourAnswer += "D,";
            } else if (answerList.get(i).equals("4")) {
                yourAnswer += "E,";
            }
        }
        if (yourAnswer.endsWith(",")) {
            yourAnswer = yourAnswer
                    .substring(0, yourAnswer.length() - 1);
        }
        // The view shows letters, but the posted list keeps the position strings with code 33.
        yourAnswerView.setText(yourAnswer);
        bundle.putStringArrayList("data", answerList);
        EventBus.getDefault().post(new ValueCodeResult<Bundle>(bundle, 33));
    }
}
