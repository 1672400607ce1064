/*
 * Binds HomeVideoActivity's title text, back icon and replay list by id, and routes clicks on the
 * header's left container to toBack. unbind clears those fields and the listener, and it throws if
 * it is called twice.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeVideoActivity_ViewBinding implements Unbinder {
  private HomeVideoActivity target;

  /**
   * The clicked container has no field in the activity, so this is the reference unbind uses to
   * remove its listener.
   */
  private View viewBack;

  public HomeVideoActivity_ViewBinding(final HomeVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.rclvReplay = Utils.findRequiredViewAsType(source, R.id.rclv_home_video_replay, "field 'rclvReplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable step runs, so a
    // double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeVideoActivity target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rclvReplay = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
