/*
 * Links the activity's four view fields and its back-click method to views found in the inflated
 * source, and undoes that wiring in unbind. The constructor fills the fields and installs a
 * debouncing listener that calls toBack. unbind clears the target reference before anything else,
 * so it works once and a second call throws.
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

public class HomeFreeCourseListActivity_ViewBinding implements Unbinder {
  private HomeFreeCourseListActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View viewBack;

  public HomeFreeCourseListActivity_ViewBinding(final HomeFreeCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // toBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFreeCourseListActivity target = this.target;
    // Nulling target first makes a second unbind fail fast with this exception instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
