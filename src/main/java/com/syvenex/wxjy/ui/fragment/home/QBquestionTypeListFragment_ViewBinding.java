/*
 * Connects QBquestionTypeListFragment's view fields to the matching views in its layout and sends
 * taps on the empty-state view to its toRefresh method. The constructor does every lookup and all
 * the wiring at once, and each lookup throws if its id is missing or the view has the wrong type.
 * unbind reverses this by nulling the fragment's fields and removing the click listener, and it
 * may run only once per binding.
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

public class QBquestionTypeListFragment_ViewBinding implements Unbinder {
  private QBquestionTypeListFragment target;

  private View viewSelExEmpty;

  public QBquestionTypeListFragment_ViewBinding(final QBquestionTypeListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_sel_ex_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    // Kept separately so unbind can still detach the listener after target.vEmpty has been nulled.
    viewSelExEmpty = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps does not queue several
    // refreshes.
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
    QBquestionTypeListFragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.refreshLayout = null;
    target.rclListview = null;

    viewSelExEmpty.setOnClickListener(null);
    viewSelExEmpty = null;
  }
}
