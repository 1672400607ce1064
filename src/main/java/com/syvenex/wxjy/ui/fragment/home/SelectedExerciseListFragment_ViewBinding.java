/*
 * Connects a SelectedExerciseListFragment to its layout. The constructor finds the empty view, the
 * tips text, the swipe refresh layout and the recycler view in source and stores them in the
 * fragment's fields. A debounced click on the empty view calls toRefresh. unbind undoes this once,
 * clearing those fields and the click listener.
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

public class SelectedExerciseListFragment_ViewBinding implements Unbinder {
  private SelectedExerciseListFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's own vEmpty field
   * has been cleared.
   */
  private View emptyView;

  public SelectedExerciseListFragment_ViewBinding(final SelectedExerciseListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_sel_ex_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRefresh();
      }
    });
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedExerciseListFragment target = this.target;
    // target also marks whether the bindings are live, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.refreshLayout = null;
    target.rclListview = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
