/*
 * Connects the activity's fields and click handlers to views found under a root view, and can
 * later undo that. The constructor looks up each required view by id and assigns it to the
 * matching field. It sends taps on the back icon and the two analysis buttons to back, wrongJiexi
 * and allJiexi. unbind clears the fields and listeners, and it may be called only once.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QBExamResultActivity_ViewBinding implements Unbinder {
    private QBExamResultActivity target;
    /**
     * These views are kept so that unbind can remove the listeners it attached.
     */
    private View viewBack;
    private View viewWrongJiexi;
    private View viewAllJiexi;

    public QBExamResultActivity_ViewBinding(final QBExamResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        // A required lookup throws when the id is not found. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_cm_title_left, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a rapid repeat tap, so one press does not open two dialogs
        // or two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.llResultScore = Utils.findRequiredViewAsType(source, R.id.ll_qb_exam_result_score, "field 'llResultScore'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_score, "field 'tvScore'", TextView.class);
        target.llZongScore = Utils.findRequiredViewAsType(source, R.id.ll_exam_result_zong_score, "field 'llZongScore'", LinearLayout.class);
        target.tvZongScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_zong_score, "field 'tvZongScore'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_duration, "field 'tvDuration'", TextView.class);
        target.tvPrecision = Utils.findRequiredViewAsType(source, R.id.tv_exam_result_precision, "field 'tvPrecision'", TextView.class);
        target.rclvlistview = Utils.findRequiredViewAsType(source, R.id.rclv_exam_result_question, "field 'rclvlistview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_result_wrong_jiexi, "method 'wrongJiexi'");
        viewWrongJiexi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wrongJiexi();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_result_all_jiexi, "method 'allJiexi'");
        viewAllJiexi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allJiexi();
            }
        });
    }

    @Override
    public void unbind() {
        QBExamResultActivity target = this.target;
        // A second call finds target already null and fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.llResultScore = null;
        target.tvScore = null;
        target.llZongScore = null;
        target.tvZongScore = null;
        target.tvDuration = null;
        target.tvPrecision = null;
        target.rclvlistview = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWrongJiexi.setOnClickListener(null);
        viewWrongJiexi = null;
        viewAllJiexi.setOnClickListener(null);
        viewAllJiexi = null;
    }
}
