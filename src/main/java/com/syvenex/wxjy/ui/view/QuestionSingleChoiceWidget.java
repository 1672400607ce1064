/*
 * Renders a single-choice question with up to five lettered options, A to E, and publishes the
 * learner's pick on EventBus. setData passes the question and the shared answer map to the base
 * widget. render then adds one row per non-empty option, pre-selects rows whose letter appears in
 * the stored answer, and makes rows clickable only outside detail mode. Option text is parsed as
 * HTML. When it holds image tags, parsing runs on a background thread so the images can be fetched
 * over the network, and the result is posted back to the view. onClick leaves only the tapped row
 * selected, shows its letter and posts its index under code 33.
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
import java.util.List;
import java.util.Map;

/**
 * 单选题
 */
public class QuestionSingleChoiceWidget extends BaseQuestionWidget implements View.OnClickListener {

    protected RadioGroup optionGroup;


    public QuestionSingleChoiceWidget(Context context) {
        super(context);
    }



    public QuestionSingleChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionSingleChoiceWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(QuestionListResp.QuestionDetail question, int index, Map<Long, String> answerMap, int totalQuestions, boolean showDetail, int qid) {
        super.setData(question, index,  answerMap, totalQuestions, showDetail,qid);
        render();
    }

    @Override
    protected void render() {
        optionGroup = findViewById(R.id.rg_qb_exam);
        // The stored answer is matched by substring, so a value such as "A,C" pre-selects both the
        // A and C rows. A null or empty answer selects none.
        String answer = answerMap.get(question.getId());

        // An empty option adds no child, so later options move down one index. onClick reads the
        // letter from each child's serial view.
        if (!TextUtils.isEmpty(question.getOption_a())) {
            View optionItem = createOptionView("A", question.getOption_a(), TextUtils.isEmpty(answer) ? false : answer.contains("A"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows stay unclickable in detail mode, so the stored answer is shown read-only.
            if(!showDetail){
                optionItem.setOnClickListener(QuestionSingleChoiceWidget.this);
            }
            optionGroup.addView(optionItem, params);
        }
        if (!TextUtils.isEmpty(question.getOption_b())) {
            View optionItem = createOptionView("B", question.getOption_b(), TextUtils.isEmpty(answer) ? false : answer.contains("B"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(!showDetail){
                optionItem.setOnClickListener(QuestionSingleChoiceWidget.this);
            }
            optionGroup.addView(optionItem, params);
        }
        if (!TextUtils.isEmpty(question.getOption_c())) {
            View optionItem = createOptionView("C", question.getOption_c(), TextUtils.isEmpty(answer) ? false : answer.contains("C"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(!showDetail){
                optionItem.setOnClickListener(QuestionSingleChoiceWidget.this);
            }
            optionGroup.addView(optionItem, params);
        }
        if (!TextUtils.isEmpty(question.getOption_d())) {
            View optionItem = createOptionView("D", question.getOption_d(), TextUtils.isEmpty(answer) ? false : answer.contains("D"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(!showDetail){
                optionItem.setOnClickListener(QuestionSingleChoiceWidget.this);
            }
            optionGroup.addView(optionItem, params);
        }
        if (!TextUtils.isEmpty(question.getOption_e())) {
            View optionItem = createOptionView("E", question.getOption_e(), TextUtils.isEmpty(answer) ? false : answer.contains("E"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(!showDetail){
                optionItem.setOnClickListener(QuestionSingleChoiceWidget.this);
            }
            optionGroup.addView(optionItem, params);
        }
        super.render();
    }

    /**
     * Builds one option row: the serial view gets the letter and the content view gets the option
     * text after CommonUtils.stripTags. When that text holds an image tag, the content view is
     * filled later from a worker thread, so the row is returned before its text is set.
     */
    private View createOptionView(String serial, String content, boolean isChecked) {
        View optionItem = LayoutInflater.from(context).inflate(R.layout.item_qb_exam_single_choose, null);
        final TextView serialView = optionItem.findViewById(R.id.tv_question_num);
        final TextView contentView = optionItem.findViewById(R.id.tv_question_content);
        serialView.setBackgroundResource(R.drawable.sel_exam_radiobutton_bg);
        final String html=CommonUtils.stripTags(content);
        // Only the spellings <img and <IMG take the threaded path. This check uses the stripped
        // text, while the movement-method check below uses the raw content.
        if(html.contains("<img")||html.contains("<IMG")) {

            // images are downloaded, so the html is parsed off the main thread
            new Thread(){
                @Override
                public void run() {
                    super.run();
               // Html.fromHtml calls the ImageGetter once for each img tag while it parses, so
               // each image download blocks this worker thread until it ends.
               final Spanned span=Html.fromHtml(html, new Html.ImageGetter() {
                    public Drawable getDrawable(String source) {
                        InputStream is = null;
                        try {
                            is = (InputStream) new URL(source).getContent();
                            Drawable d = Drawable.createFromStream(is, "src");
                            // Drawn at three times the intrinsic size, so a 40x20 image gets
                            // bounds of 120x60 pixels.
                            d.setBounds(0, 0, d.getIntrinsicWidth() * 3, d.getIntrinsicHeight()* 3);
                            is.close();
                            return d;
                        } catch (Exception e) {
                            if (is != null) {
                                try { is.close(); } catch (Exception ignored) { }
                            }
                            // Returning null makes Html.fromHtml use its default image for that
                            // tag instead of failing the whole parse.
                            return null;
                        }
                    }
                } ,new ImageTagHandler(getContext()));
                // The parsed text goes back through post because views may only be changed on the
                // UI thread. By then the row may already be on screen with empty content.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(content)&&(content.contains("<img")||content.contains("<IMG"))) {
                            // This makes clickable spans in the parsed text respond to taps.
                            contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        contentView.setText(span);
                    }
                });
                }
            }.start();

        }else {
            // Text without image tags is parsed at once, without an image getter.
            contentView.setText(Html.fromHtml(html));
        }

        serialView.setText(serial);
        if (isChecked) {
            optionItem.setSelected(true);
            serialView.setSelected(true);
            contentView.setSelected(true);
        }

        // Uses the same size scale as the true-or-false rows: a stored 0 gives 13sp, 2 gives 20sp
        // and any other value gives 16sp.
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
        // The loop above has just cleared v, so this test is false and the else branch selects v.
        // After every tap exactly the tapped option is selected, even if it was already selected.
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
        // Collects the selected option indexes (A is 0 to E is 4) as strings, in child order.
        int count = optionGroup.getChildCount();
        List<String> lets = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            if (optionGroup.getChildAt(i).isSelected()) {
                // The index comes from the row's letter, not from its child position. For example,
                // when option B is empty, the C row sits at position 1 but still yields "2".
                TextView serial = optionGroup.getChildAt(i).findViewById(R.id.tv_question_num);
                lets.add("" + "ABCDE".indexOf(serial.getText().toString()));
            }
        }
        String value = "";
        // Turns indexes back into letters joined by commas. For example, ["2"] becomes "C," and
        // then "C" once the trailing comma is cut below.
        for (int i = 0; i < lets.size(); i++) {
            if (lets.get(i).equals("0")) {
                value += "A,";
            } else if (lets.get(i).equals("1")) {
                value += "B,";
            } else if (lets.get(i).equals("2")) {
                value += "C,";
            } else if (lets.get(i).equals("3")) {
                value += "D,";
            } else if (lets.get(i).equals("4")) {
                value += "E,";
            }
        }
        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }

        // yourAnswerView is a field of the base widget and shows the letter, e.g. "C".
        yourAnswerView.setText(value);

        // The "data" list carries option indexes, not letters.
        bulder.putStringArrayList("data", (ArrayList<String>) lets);
        // The posted Bundle holds the question index, the question type and the index list.
        // EventBus delivers it to whatever subscribers are registered at post time.
        EventBus.getDefault().post(new ValueCodeResult<>(bulder,
                33));

    }
}
