/*
 * Looks up the five views of LearnHistoryListFragment by id in the inflated layout and assigns
 * them to its fields, and clears those fields again on unbind. Every lookup is required, so a
 * layout that lacks one of these ids fails at bind time with an error naming the field.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class LearnHistoryListFragment_ViewBinding implements Unbinder {
  private LearnHistoryListFragment target;

  public LearnHistoryListFragment_ViewBinding(LearnHistoryListFragment target, View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredView(source, R.id.v_sel_ex_empty, "field 'vEmpty'");
    target.ivEmotyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmotyImg'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnHistoryListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.ivEmotyImg = null;
    target.tvEmptyTip = null;
    target.refreshLayout = null;
    target.rclListview = null;
  }
}
