/*
 * Renders one exam question into a layout that must already be inflated inside this widget.
 * Subclasses call setData to store the question, its position, the local answer map, the selected
 * index, the detail flag and a result state, and then call render. render looks up the child views
 * by id and fills the number, title, correct answer, your answer and parse text, and it sets which
 * answer views are visible. A title, answer or parse that holds an img tag is parsed on a new
 * thread that downloads every image, and the finished text is posted back to its view. Text size
 * comes from the user session, and colours follow night mode.
 */
package com.syvenex.wxjy.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.ImageTagHandler;
import com.ruffian.library.widget.RTextView;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public abstract class BaseQuestionWidget extends RelativeLayout{
    /**
     * Compared with questionIndex at the end of render, but only when showDetail is false; stays
     * -1 until setData runs.
     */
    protected int selectedIndex = -1;
    protected boolean showDetail = false;//是否显示详解
    /**
     * Read only when showDetail is true: a value above 1 opens the answer layout at once, and any
     * other value leaves the button showing.
     */
    protected int resultState = -1;
    protected Context context;
    protected QuestionListResp.QuestionDetail question;
    /**
     * Position of this question, passed in through setData; used for the visibility check and, in
     * subclasses, in the posted answer events.
     */
    protected int questionIndex;
    /**
     * Keyed by question id; this class only reads it and tolerates null, but some subclasses read
     * it without a null check.
     */
    protected Map<Long,String> answerMap;//本地更新答案的Map
    private TextView numberView;//试题编号
    protected TextView titleView;//试题标题
    protected RTextView detailButton;//解析按钮
    protected LinearLayout answerLayout;//答案解析布局
    protected TextView rightAnswerView;//正确答案
    protected TextView yourAnswerView;//我的答案
    protected LinearLayout parseLayout;//解析布局
    protected TextView parseView;//解析


    /**
     * Every constructor stores the context before calling init, so an override of init can already
     * use it.
     */
    public BaseQuestionWidget(Context context){
        super(context);
        this.context = context;
        init();
    }

    public BaseQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseQuestionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Empty hook run from each constructor, before setData; question, answerMap and the child
     * views are all still unset when it runs.
     */
    void init(){
    }

    /**
     * 展示试题内容
     */
    protected void render(){
        // Every id must exist in the inflated layout, because the code below uses each view
        // without a null check; the lookup repeats on every render.
        numberView = findViewById(R.id.tv_question_num);
        titleView = findViewById(R.id.tv_question_title);
        detailButton = findViewById(R.id.tv_detail_jiexi);
        answerLayout = findViewById(R.id.v_answer_view);
        rightAnswerView = findViewById(R.id.tv_answer_right);
        yourAnswerView = findViewById(R.id.tv_answer_yours);
        parseLayout = findViewById(R.id.ll_qb_exam_jiexi_content);
        parseView = findViewById(R.id.tv_qb_exam_jiexi_content);

        // Normal, pressed and disabled backgrounds all get the same colour, so the button looks
        // the same when it is tapped or disabled.
        if (CommonUtils.isNightMode()) {
            detailButton.setTextColor(getResources().getColor(R.color.color_qb_title_night));
            detailButton.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg_night));
            detailButton.getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg_night));
            detailButton.getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg_night));
        } else {
            detailButton.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_qb_bg));
            detailButton.getHelper().setBackgroundColorPressed(getResources().getColor(R.color.color_qb_bg));
            detailButton.getHelper().setBackgroundColorUnable(getResources().getColor(R.color.color_qb_bg));
            detailButton.setTextColor(getResources().getColor(R.color.color_qb_title));
        }

        // A null or empty number clears the view; otherwise a period is added, so "3" shows as
        // "3.".
        if(TextUtils.isEmpty(question.getNum())){
            numberView.setText("");
        }else {
            numberView.setText(question.getNum() + ".");
        }
        final String title = question.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Only the exact lowercase and uppercase spellings of the tag send the title down the
            // image path; any other text is parsed at once on the calling thread.
            if (title.contains("<img") || title.contains("<IMG")) {
                // Html.fromHtml calls the ImageGetter for every image while it parses, and each
                // call blocks on a network read, so the parse runs off the calling thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        final Spanned spanned = Html.fromHtml(title, new Html.ImageGetter() {
                            public Drawable getDrawable(String source) {
                                Drawable drawable = null;
                                InputStream is = null;
                                try {
                                    // Each src is opened as a URL and decoded, and the bounds are
                                    // set to three times the minimum size, so a 40x20 image is
                                    // drawn at 120x60. Any exception, including a null drawable
                                    // from a failed decode, closes the stream and returns null for
                                    // that image.
                                    URL url = new URL(source);
                                    is = (InputStream) url.getContent();
                                    drawable = Drawable.createFromStream(is, "src");
                                    drawable.setBounds(0, 0,
                                            drawable.getMinimumWidth() * 3,
                                            drawable.getMinimumHeight() * 3);
                                    is.close();
                                    return drawable;
                                } catch (Exception e) {
                                    if (is != null) {
                                        try { is.close(); } catch (Exception ignored) { }
                                    }
                                    return null;
                                }
                            }
                        }, new ImageTagHandler(getContext()));
                        // post runs the update on the view's UI thread; LinkMovementMethod makes
                        // link spans in the parsed text respond to taps.
                        titleView.post(new Runnable() {
                            public void run() {
                                titleView.setMovementMethod(LinkMovementMethod.getInstance());
                                titleView.setText(spanned);
                            }
                        });
                    }
                }.start();
            } else {
                // A title with no image is parsed and set right away, so it shows before the rest
                // of render finishes.
                titleView.setText(Html.fromHtml(title));
            }
        }
        // The final visibility of the button and the answer layout is set again at the end of
        // render, after the texts are filled.
        if (showDetail) {
            detailButton.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);
        }
        // Tapping the button reveals the answer layout one way; nothing here hides it again.
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailButton.setVisibility(GONE);
                answerLayout.setVisibility(VISIBLE);
            }
        });
        // The session value maps to a size in sp: 0 gives 13, 2 gives 20, and any other value, 1
        // included, keeps 16.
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
        titleView.setTextSize(mTextSize);
        rightAnswerView.setTextSize(mTextSize);
        yourAnswerView.setTextSize(mTextSize);
        parseView.setTextSize(mTextSize);

        // If the map is null, lacks this id, or holds an empty answer, the view shows the none
        // placeholder; the qtype 5 branch below replaces this text again.
        if (null != answerMap && answerMap.containsKey(question.getId()) && !TextUtils.isEmpty(answerMap.get(question.getId()))) {
            yourAnswerView.setText(answerMap.get(question.getId()));
        } else {
            yourAnswerView.setText("无");
        }
        // For qtype 1 or 2, answer1 is shown as plain text without HTML parsing.
        if (question.getQtype() == 1 || question.getQtype() == 2) {
            if (!TextUtils.isEmpty(question.getAnswer1())) {
                rightAnswerView.setText(question.getAnswer1());
            } else {
                rightAnswerView.setText("暂无答案");
            }
            //判断题
        } else if (question.getQtype() == 5) {
            // answer1 is shown as correct only when it equals "true" exactly; any other non-empty
            // value, such as "True", shows as wrong.
            if (!TextUtils.isEmpty(question.getAnswer1())) {
                if(question.getAnswer1().equals("true")){
                    rightAnswerView.setText("正确");
                }else {
                    rightAnswerView.setText("错误");
                }
            } else {
                rightAnswerView.setText("暂无答案");
            }
            // The stored answer is converted the same way, so "true" shows as correct and any
            // other non-empty value shows as wrong.
            if (null != answerMap && answerMap.containsKey(question.getId()) && !TextUtils.isEmpty(answerMap.get(question.getId()))) {
                if(answerMap.get(question.getId()).equals("true")){
                    yourAnswerView.setText("正确");
                } else {
                    yourAnswerView.setText("错误");
                }
            } else {
                yourAnswerView.setText("无");
            }
        } else {
            // Every other qtype treats answer1 as HTML and uses the same background image path as
            // the title.
            String strRightAnswer = question.getAnswer1();
            if (!TextUtils.isEmpty(strRightAnswer)) {
                if (strRightAnswer.contains("<img") || strRightAnswer.contains("<IMG")) {
                    final String answer1 = strRightAnswer;
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            final Spanned spanned = Html.fromHtml(answer1, new Html.ImageGetter() {
                                public Drawable getDrawable(String source) {
                                    Drawable drawable = null;
                                    InputStream is = null;
                                    try {
                                        URL url = new URL(source);
                                        is = (InputStream) url.getContent();
                                        drawable = Drawable.createFromStream(is, "src");
                                        drawable.setBounds(0, 0,
                                                drawable.getMinimumWidth() * 3,
                                                drawable.getMinimumHeight() * 3);
                                        is.close();
                                        return drawable;
                                    } catch (Exception e) {
                                        if (is != null) {
                                            try { is.close(); } catch (Exception ignored) { }
                                        }
                                        return null;
                                    }
                                }
                            }, new ImageTagHandler(getContext()));
                            rightAnswerView.post(new Runnable() {
                                public void run() {
                                    rightAnswerView.setMovementMethod(LinkMovementMethod.getInstance());
                                    rightAnswerView.setText(spanned);
                                }
                            });
                        }
                    }.start();
                } else {
                    rightAnswerView.setText(Html.fromHtml("" + strRightAnswer));
                }
            } else {
                rightAnswerView.setText("暂无答案");
            }
        }
        // An empty or null parse shows the no-parse placeholder; otherwise it follows the same
        // HTML and image path.
        if (TextUtils.isEmpty(question.getParse())) {
            parseView.setText("暂无解析");
        } else {
            String strQuestionParse = question.getParse();
            if (strQuestionParse.contains("<img") || strQuestionParse.contains("<IMG")) {
                final String parse = strQuestionParse;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        final Spanned spanned = Html.fromHtml(parse, new Html.ImageGetter() {
                            public Drawable getDrawable(String source) {
                                Drawable drawable = null;
                                InputStream is = null;
                                try {
                                    URL url = new URL(source);
                                    is = (InputStream) url.getContent();
                                    drawable = Drawable.createFromStream(is, "src");
                                    drawable.setBounds(0, 0,
                                            drawable.getMinimumWidth() * 3,
                                            drawable.getMinimumHeight() * 3);
                                    is.close();
                                    return drawable;
                                } catch (Exception e) {
                                    if (is != null) {
                                        try { is.close(); } catch (Exception ignored) { }
                                    }
                                    return null;
                                }
                            }
                        }, new ImageTagHandler(getContext()));
                        parseView.post(new Runnable() {
                            public void run() {
                                parseView.setMovementMethod(LinkMovementMethod.getInstance());
                                parseView.setText(spanned);
                            }
                        });
                    }
                }.start();
            } else {
                parseView.setText(Html.fromHtml("" + strQuestionParse));
            }
        }
        // Example: with showDetail true and resultState 2, the answer layout opens and the button
        // hides. With showDetail false, selectedIndex 3 and questionIndex 3, the answer layout is
        // shown; any other index hides it.
        if (showDetail) {
            if (resultState > 1) {
                detailButton.setVisibility(GONE);
                answerLayout.setVisibility(VISIBLE);
            } else {
                detailButton.setVisibility(VISIBLE);
                answerLayout.setVisibility(GONE);
            }
        } else {
            if (selectedIndex == questionIndex) {
                answerLayout.setVisibility(VISIBLE);
            } else {
                answerLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * This only stores the values and draws nothing; the subclasses in this package call render
     * right after it. The map is kept by reference, so later changes to it show on the next
     * render.
     */
    public void setData(QuestionListResp.QuestionDetail question,int index,Map<Long,String> mAnswerMap,int selectedIndex,boolean showDetail,int resultState){
        this.question = question;
        this.questionIndex = index;
        this.answerMap = mAnswerMap;
        this.selectedIndex = selectedIndex;
        this.showDetail = showDetail;
        this.resultState = resultState;
    }
}
