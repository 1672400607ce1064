/*
 * Connects QBExamMainActivity's exam-screen views to its fields: the timer chronometer, title bar,
 * question pager, question counters and answer-sheet button. It also routes six clicks to the
 * activity's methods. The constructor finds each required id in source, casts it, assigns it and
 * wraps click targets in a debouncing listener that drops rapid repeat clicks. unbind nulls every
 * field, detaches each listener and throws if called twice.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QBExamMainActivity_ViewBinding implements Unbinder {
    private QBExamMainActivity target;

    /**
     * One entry per click target so unbind can detach its listener; some targets are also fields,
     * others are click-only.
     */
    private View viewMenu;
    private View viewCollection;
    private View viewDatika;
    private View viewBack;
    private View viewTijiao;
    private View viewJiexi;

    public QBExamMainActivity_ViewBinding(final QBExamMainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description if the layout lacks the id
        // or holds another view type.
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.tv_qb_exam_jishi, "field 'chronometer'", Chronometer.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        // ivBack is bound only as a field; the back click comes from the ll_headd_title_left
        // container, which is wired to toBack below.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "field 'ivRight' and method 'showMenu'");
        target.ivRight = Utils.castView(view, R.id.iv_cm_title_right, "field 'ivRight'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMenu();
            }
        });
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_main_type_title, "field 'tvTypeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_exam_shoucang, "field 'ivShoucang' and method 'toggleCollection'");
        target.ivShoucang = Utils.castView(view, R.id.iv_exam_shoucang, "field 'ivShoucang'", ImageView.class);
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleCollection();
            }
        });
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_qb_exam_current_num, "field 'tvCurrent'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_qb_exam_total_num, "field 'tvTotal'", TextView.class);
        target.vpMainl = Utils.findRequiredViewAsType(source, R.id.vp_qb_exam, "field 'vpMainl'", ViewPager.class);
        // The answer-sheet text is both a field and a click target, so the one found view gets the
        // cast and the datika listener.
        view = Utils.findRequiredView(source, R.id.tv_qb_exam_datika, "field 'tvDatika' and method 'datika'");
        target.tvDatika = Utils.castView(view, R.id.tv_qb_exam_datika, "field 'tvDatika'", TextView.class);
        viewDatika = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.datika();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBack();
            }
        });
        // The submit and explanation buttons set no field; their clicks go to submitExam and
        // jiexi.
        view = Utils.findRequiredView(source, R.id.tv_qb_exam_tijiao, "method 'tijiao'");
        viewTijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitExam();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb_exam_jiexi, "method 'jiexi'");
        viewJiexi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jiexi();
            }
        });
    }

    @Override
    public void unbind() {
        QBExamMainActivity target = this.target;
        // target doubles as the bound flag: it is cleared here, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chronometer = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivRight = null;
        target.tvTypeTitle = null;
        target.ivShoucang = null;
        target.tvCurrent = null;
        target.tvTotal = null;
        target.vpMainl = null;
        target.tvDatika = null;

        // Detaching the listeners drops the anonymous classes, each of which holds the activity.
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewDatika.setOnClickListener(null);
        viewDatika = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTijiao.setOnClickListener(null);
        viewTijiao = null;
        viewJiexi.setOnClickListener(null);
        viewJiexi = null;
    }
}
