/*
 * Connects a LearnCacheCourseFragment to its layout. Each bound field is filled by a required
 * lookup in source, and the empty view gets a debounced click that calls onEmptyClick. unbind may
 * run only once: it clears the five fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class LearnCacheCourseFragment_ViewBinding implements Unbinder {
  private LearnCacheCourseFragment target;

  /**
   * Holds the empty view separately so its listener can be removed after target's fields are
   * nulled.
   */
  private View emptyView;

  public LearnCacheCourseFragment_ViewBinding(final LearnCacheCourseFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and is used in the error raised when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.v_learn_empty_view, "field 'vEmpty' and method 'onEmptyClick'");
    target.vEmpty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclvCache = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclvCache'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnCacheCourseFragment target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
    target.rclvCache = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
