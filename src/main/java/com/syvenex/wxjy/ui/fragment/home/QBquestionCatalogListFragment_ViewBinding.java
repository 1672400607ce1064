/*
 * Binds the catalog fragment's four view fields by id from the inflated layout and routes clicks
 * on the empty view to toRefresh. unbind nulls those fields and detaches the listener, and it can
 * run only once per binding.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QBquestionCatalogListFragment_ViewBinding implements Unbinder {
    private QBquestionCatalogListFragment target;
    private View emptyView;

    public QBquestionCatalogListFragment_ViewBinding(final QBquestionCatalogListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text argument names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.v_sel_ex_empty, "field 'vEmpty' and method 'toRefresh'");
        target.vEmpty = view;
        emptyView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession, so a burst of
        // taps starts at most one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRefresh();
            }
        });
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QBquestionCatalogListFragment target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vEmpty = null;
        target.tvEmptyTips = null;
        target.refreshLayout = null;
        target.rclListview = null;

        // Removing the listener keeps the empty view from holding the fragment after unbinding.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
