/*
 * Binds learning-history beans to rows showing a title, a teaching-mode label and the learning
 * progress. Progress comes from CommonUtils.percentage of user duration over total duration and
 * drives both a text label and a ProgressBar scaled 0 to 100. Below 100 the row shows "已学习 N %"
 * with the in-progress colour and drawable. At 100 or above, the text becomes "已完成 " and the
 * completion colour and drawable are used.
 */
package com.syvenex.wxjy.ui.adapter.me;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;

import java.text.NumberFormat;
import java.util.List;

/**
 * 学习记录列表适配器
 */
public class LearnHistoryListAdapter extends BaseQuickAdapter {

    public LearnHistoryListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLearnHistory(helper, (LearnHistoryBean) item);
    }

    protected void bindLearnHistory(BaseViewHolder viewHolder, LearnHistoryBean learnHistory) {

        viewHolder.setText(R.id.tv_learn_history_course_title, learnHistory.getTitle());
        // Only an exact "vod" is labelled 点播; every other res_name is labelled 直播.
        if (learnHistory.getRes_name().equals("vod")) {
            viewHolder.setText(R.id.tv_learn_history_teching_type, "点播");
        } else {
            viewHolder.setText(R.id.tv_learn_history_teching_type, "直播");
        }

        TextView progressText = viewHolder.getView(R.id.tv_learn_history_course_progress);
        NumberFormat.getInstance();
        // E.g. if percentage returns 45, the text reads "已学习 45 %" and the bar fills 45 of 100.
        int currentLearnStatus = CommonUtils.percentage(learnHistory.getUser_duration(), learnHistory.getTotal_duration());
        viewHolder.setText(R.id.tv_learn_history_course_progress, "已学习 " + currentLearnStatus + " %");

        ProgressBar progressBar = viewHolder.getView(R.id.pb_learn_history_course_progress);
        // A fixed max of 100 lets the percentage map straight onto the bar.
        progressBar.setMax(100);
        progressBar.setProgress(currentLearnStatus);
        // The colour and drawable are set in both branches, so a recycled row never keeps the
        // other state's look.
        if (currentLearnStatus < 100) {
            progressText.setTextColor(viewHolder.getConvertView().getContext().getResources().getColor(R.color.color_me_history_progress));
            progressBar.setProgressDrawable(viewHolder.getConvertView().getContext().getDrawable(R.drawable.shape_learn_history_progress_bg));
        } else {
            // Overwrites the progress text set above, so a finished course shows no number.
            viewHolder.setText(R.id.tv_learn_history_course_progress, "已完成 ");
            progressText.setTextColor(viewHolder.getConvertView().getContext().getResources().getColor(R.color.color_me_history_progress_over));
            progressBar.setProgressDrawable(viewHolder.getConvertView().getContext().getDrawable(R.drawable.shape_learn_history_progress_over_bg));
        }
    }
}
