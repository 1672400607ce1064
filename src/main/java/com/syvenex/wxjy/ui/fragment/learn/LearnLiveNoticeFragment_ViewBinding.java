/*
 * Binds the five views of LearnLiveNoticeFragment by id and sends clicks on the empty view to its
 * onEmptyClick. The empty view is also kept in its own field, so unbind can still detach the click
 * listener after it has nulled the fragment's fields.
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

public class LearnLiveNoticeFragment_ViewBinding implements Unbinder {
  private LearnLiveNoticeFragment target;

  private View emptyView;

  public LearnLiveNoticeFragment_ViewBinding(final LearnLiveNoticeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_learn_empty_view, "field 'vEmpty' and method 'onEmptyClick'");
    target.vEmpty = view;
    emptyView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyClick();
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclvLiveNotice = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclvLiveNotice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnLiveNoticeFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
    target.rclvLiveNotice = null;

    // Removing the listener drops the view's reference to the fragment that the click callback
    // holds.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
