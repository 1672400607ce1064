/*
 * Assigns SelectListFragment's four view fields from the inflated layout and sends clicks on the
 * empty view to its onRefresh method, which reloads the discipline list. unbind detaches that
 * listener and sets the fields to null.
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

public class SelectListFragment_ViewBinding implements Unbinder {
  private SelectListFragment target;

  private View emptyView;

  public SelectListFragment_ViewBinding(final SelectListFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty' and method 'onRefresh'");
    target.vEmpty = view;
    emptyView = view;
    // Debouncing drops repeat taps, so a burst of taps fires only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Removing the listener drops the reference it holds to the fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
