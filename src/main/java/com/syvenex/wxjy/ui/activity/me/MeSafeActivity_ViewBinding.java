/*
 * Connects MeSafeActivity to its layout. The title text and back icon are stored in the activity's
 * fields, and three clickable rows are wired to toBack(), toChangePwd() and toDestory(). Each view
 * reference is kept in a field of this object so unbind() can detach its listener later. unbind()
 * may run only once, and after it the activity's bound fields are null.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class MeSafeActivity_ViewBinding implements Unbinder {

    private MeSafeActivity target;

    private View backView;
    /**
     * Kept alongside backView and destroyView because unbind() must remove each of the three
     * listeners.
     */
    private View changePwdView;
    private View destroyView;

    public MeSafeActivity_ViewBinding(final MeSafeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toBack();
            }
        });

        changePwdView = Utils.findRequiredView(source, R.id.ll_me_safe_change_pwd, "method 'toChangePwd'");
        changePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toChangePwd();
            }
        });


        destroyView = Utils.findRequiredView(source, R.id.ll_me_safe_destory, "method 'toDestory'");
        // Any checks before navigation live in the activity methods this listener calls; the
        // binding itself only forwards the click.
        destroyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toDestory();
            }
        });

    }

    @Override public void unbind() {
        MeSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() hit the exception above.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;

        backView.setOnClickListener(null);
        backView = null;

        changePwdView.setOnClickListener(null);
        changePwdView = null;

        destroyView.setOnClickListener(null);
        destroyView = null;
    }
}
