/*
 * Finds the swipe-refresh container and the recycler view in the purchased-course layout and
 * stores them in the fragment's fields. unbind nulls those fields and the fragment reference, and
 * a second unbind call throws.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class PurchasedCourseListFragment_ViewBinding implements Unbinder {
    private PurchasedCourseListFragment target;

    public PurchasedCourseListFragment_ViewBinding(PurchasedCourseListFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
        // expected type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rlvCourse = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rlvCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PurchasedCourseListFragment target = this.target;
        if (target != null) {
            // Nulling target first is what makes a repeated unbind reach the throw below.
            this.target = null;
            target.refreshLayout = null;
            target.rlvCourse = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
