/*
 * Binds each row of the mistake-question list. The type label and creation date are set right
 * away. The HTML title is parsed on a new background thread, and that thread also downloads any
 * inline images. The parsed text is posted back to the title view. A tag set on the view before
 * the thread starts lets a late result be dropped if the recycled row now shows another question.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.TimeUtils;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 错题列表列表的适配器
 */

public class QbMistakeListAdapter extends BaseQuickAdapter {


    public QbMistakeListAdapter(List data) {
        super(R.layout.list_item_qb_mistake, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is raw, so each item is cast here; any other element type throws
        // ClassCastException.
        QuestionListResp.QuestionDetail questionListEntity = (QuestionListResp.QuestionDetail) item;
        bindMistakeItem(helper, questionListEntity);
    }


    protected void bindMistakeItem(BaseViewHolder helper, final QuestionListResp.QuestionDetail questionListEntity) {

        final TextView titleView = helper.getView(R.id.tv_mistake_q_title);
        // Tags the view with its current item, keyed by the view's own id, so the posted runnable
        // can check whether this row was rebound in the meantime.
        titleView.setTag(R.id.tv_mistake_q_title, questionListEntity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                String content = questionListEntity.getTitle();
                // Html.fromHtml calls the image getter once for each img tag, on the calling
                // thread, so each image download runs on this background thread.
                Spanned span = Html.fromHtml(content, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {
                        InputStream is = null;
                        try {
                            URL url = new URL(s);
                            is = (InputStream) url.getContent();
                            Drawable d = Drawable.createFromStream(is, "src");
                            // Each image is drawn at three times its intrinsic size; for example,
                            // a 40x20 image is drawn at 120x60.
                            d.setBounds(0, 0, d.getIntrinsicWidth() * 3, d.getIntrinsicHeight() * 3);
                            return d;
                        } catch (Exception e) {
                            // Returning null on any load or decode error lets the parse go on
                            // without that image.
                            return null;
                        } finally {
                            // The stream is closed whether or not the image decoded, and any error
                            // from close is ignored.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }, null);
                final Spanned finalSpan = span;
                titleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compared by reference: if the row was rebound to another item while this
                        // one was parsing, the stale span is discarded.
                        if (titleView.getTag(R.id.tv_mistake_q_title) != questionListEntity) {
                            return;
                        }
                        // LinkMovementMethod makes links in the parsed HTML respond to taps.
                        titleView.setMovementMethod(LinkMovementMethod.getInstance());
                        titleView.setText(finalSpan);
                    }
                });
            }
        }.start();
        helper.addOnClickListener(R.id.tv_mistake_q_title);
        helper.setText(R.id.tv_mistake_q_type, CommonUtils.questionTypeName(questionListEntity.getQtype()));
        helper.setText(R.id.tv_mistake_q_date, TimeUtils.formatTimestamp(questionListEntity.getCreated()));
    }
}
