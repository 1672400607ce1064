/*
 * Binds MeNoticeDetailActivity's title text and back icon from the inflated view, and wires the
 * back area to toBack(). unbind() reverses this once. Each lookup fails with an exception naming
 * the field or method when its id is absent from the layout.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class MeNoticeDetailActivity_ViewBinding implements Unbinder {

    private MeNoticeDetailActivity target;

    private View backView;

    public MeNoticeDetailActivity_ViewBinding(final MeNoticeDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);

        backView = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toBack();
            }
        });

    }

    @Override public void unbind() {
        MeNoticeDetailActivity target = this.target;
        // A second unbind() finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;

        // Removing the listener drops the anonymous click handler's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
