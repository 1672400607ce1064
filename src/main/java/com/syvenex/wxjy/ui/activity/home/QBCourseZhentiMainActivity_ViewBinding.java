/*
 * Connects QBCourseZhentiMainActivity's layout views to its fields and its click handlers. The
 * constructor looks up each required id in source, casts it to the field's type and assigns it
 * directly to the activity. Every click is wrapped in a DebouncingOnClickListener that forwards to
 * the matching method. unbind later nulls those fields, detaches each listener and refuses a
 * second call.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QBCourseZhentiMainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as cleared.
     */
    private QBCourseZhentiMainActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener after the activity's fields
     * are nulled.
     */
    private View viewBack;
    private View viewMenu;
    private View viewEmpty;
    private View viewCollect;
    private View viewMistake;
    private View viewHistory;
    private View viewTools;

    public QBCourseZhentiMainActivity_ViewBinding(final QBCourseZhentiMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or holds another view type, naming the
        // field with the quoted description.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        // The back icon is both a field and a click target, so it is found once, cast for the
        // field, then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_cm_title_left, "field 'ivBack' and method 'toBack'");
        target.ivBack = Utils.castView(view, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "field 'ivRight' and method 'onMenu'");
        target.ivRight = Utils.castView(view, R.id.iv_cm_title_right, "field 'ivRight'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenu();
            }
        });
        // The empty placeholder is stored as a plain View, so no cast is needed before toRefresh
        // is attached.
        view = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty' and method 'toRefresh'");
        target.vEmpty = view;
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRefresh();
            }
        });
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
        // The four shortcut texts are click-only bindings: no activity field is set, only a
        // listener calling toCollect, toMistake, toHistory or toTools.
        view = Utils.findRequiredView(source, R.id.tv_qb_course_favorat, "method 'toCollect'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCollect();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb_course_wrong, "method 'toMistake'");
        viewMistake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMistake();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb_course_history, "method 'toHistory'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb_course_tools, "method 'toTools'");
        viewTools = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTools();
            }
        });
    }

    @Override
    public void unbind() {
        QBCourseZhentiMainActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivRight = null;
        target.vEmpty = null;
        target.tvEmptyTips = null;
        target.ivEmpty = null;
        target.refreshLayout = null;
        target.rclListview = null;

        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewMistake.setOnClickListener(null);
        viewMistake = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewTools.setOnClickListener(null);
        viewTools = null;
    }
}
