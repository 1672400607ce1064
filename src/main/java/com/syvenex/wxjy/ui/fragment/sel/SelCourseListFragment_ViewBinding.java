/*
 * Connects SelCourseListFragment's annotated fields to views in the inflated layout and sends
 * clicks on the empty view to toRefresh; unbind reverses all of it. Each lookup throws if its id
 * is missing from the layout.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class SelCourseListFragment_ViewBinding implements Unbinder {
  private SelCourseListFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the target's own field has been
   * cleared.
   */
  private View emptyView;

  public SelCourseListFragment_ViewBinding(final SelCourseListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_sel_course_list_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    emptyView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps starts only one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRefresh();
      }
    });
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelCourseListFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTip = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Removing the listener drops the reference it holds to the fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
