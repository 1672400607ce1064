/*
 * Binds QbHistoryListFragment's empty-state view, tip text, empty image, swipe refresh layout and
 * list to the matching ids in its layout, and sends taps on the empty-state view to toRefresh.
 * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
 * contain all five. unbind may run only once; it nulls those fields and detaches the listener.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QbHistoryListFragment_ViewBinding implements Unbinder {
  private QbHistoryListFragment target;

  private View viewSelExEmpty;

  public QbHistoryListFragment_ViewBinding(final QbHistoryListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_sel_ex_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    // Held here because unbind still needs this view after the fragment's field has been cleared.
    viewSelExEmpty = view;
    // Rapid repeat taps are dropped by the debouncing listener, so a burst of taps does not stack
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRefresh();
      }
    });
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QbHistoryListFragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.ivEmpty = null;
    target.refreshLayout = null;
    target.rclListview = null;

    viewSelExEmpty.setOnClickListener(null);
    viewSelExEmpty = null;
  }
}
