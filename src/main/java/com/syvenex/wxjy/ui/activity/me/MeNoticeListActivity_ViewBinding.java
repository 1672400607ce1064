/*
 * Looks up MeNoticeListActivity's title, back icon, empty view, refresh layout and list in the
 * given source view, and stores them in the activity's fields. It then routes clicks on the back
 * area to toBack(). The activity's initViews and initData read these fields, so binding must
 * finish first. unbind() nulls every field and the click listener, and throws if it runs a second
 * time.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class MeNoticeListActivity_ViewBinding implements Unbinder {

    private MeNoticeListActivity target;

    private View backView;

    public MeNoticeListActivity_ViewBinding(final MeNoticeListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);

        // The empty placeholder is bound as a plain View because the activity only toggles its
        // visibility.
        target.vEmpty = Utils.findRequiredView(source, R.id.v_me_notice_empty, "field 'vEmpty'");

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);

        backView = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toBack();
            }
        });

    }

    @Override public void unbind() {
        MeNoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.vEmpty = null;
        target.refreshLayout = null;
        target.rclListview = null;

        // Clearing the listener drops the handler's captured reference to the activity along with
        // the view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
