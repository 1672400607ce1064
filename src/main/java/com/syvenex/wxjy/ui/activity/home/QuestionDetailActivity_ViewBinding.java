/*
 * Binds the activity's view fields by resource id and routes clicks on four views to showDatika,
 * showMenu, toDel and toBack through debouncing listeners. The constructor fills the fields and
 * attaches the listeners; unbind clears both and works only once.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {

    private QuestionDetailActivity target;
    private View viewBack;
    private View viewDatika;
    private View viewMenu;
    private View viewDel;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, and the
     * description string names the affected field or method.
     */
    public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
        // A view with a click handler is looked up once, cast into the activity's field and kept
        // in a private field so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvDatika' and method 'showDatika'");
        target.tvDatika = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvDatika'", TextView.class);
        viewDatika = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDatika();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "field 'ivMenu' and method 'showMenu'");
        target.ivMenu = Utils.castView(view, R.id.iv_cm_title_right, "field 'ivMenu'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMenu();
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_question_del, "field 'tvDel' and method 'toDel'");
        target.tvDel = Utils.castView(view, R.id.tv_question_del, "field 'tvDel'", TextView.class);
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDel();
            }
        });
        target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
        target.tvCurNum = Utils.findRequiredViewAsType(source, R.id.tv_qb_detail_current_num, "field 'tvCurNum'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_qb_detail_total_num, "field 'tvTotalNum'", TextView.class);
        target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_qb_exam_detail, "field 'vpDetail'", ViewPager.class);
        // The back container has a click method but no activity field, so only this private
        // reference keeps hold of it.
        view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionDetailActivity target = this.target;
        // A second call throws, because the first call sets target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; the listeners are
        // detached below so the views no longer hold the activity.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvDatika = null;
        target.ivMenu = null;
        target.tvType = null;
        target.tvDel = null;
        target.llNum = null;
        target.tvCurNum = null;
        target.tvTotalNum = null;
        target.vpDetail = null;

        viewDatika.setOnClickListener(null);
        viewDatika = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
