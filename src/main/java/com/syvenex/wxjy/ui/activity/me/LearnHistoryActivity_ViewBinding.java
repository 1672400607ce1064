/*
 * Connects LearnHistoryActivity's annotated fields to their views by id when constructed, and
 * routes the title's back area to toBack. Each lookup is required, so an id missing from the
 * layout fails at bind time with the field or method name in the message. unbind reverses the work
 * once.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class LearnHistoryActivity_ViewBinding implements Unbinder {
  private LearnHistoryActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewTitleLeft;

  public LearnHistoryActivity_ViewBinding(final LearnHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_me_learn_history_empty, "field 'vEmpty'");
    target.ivEmotyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmotyImg'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTip'", TextView.class);
    target.vlistview = Utils.findRequiredView(source, R.id.v_learn_history_listview, "field 'vlistview'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewTitleLeft = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling toBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    LearnHistoryActivity target = this.target;
    // Unbinding is one-shot: target is cleared on the first call, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.vEmpty = null;
    target.ivEmotyImg = null;
    target.tvEmptyTip = null;
    target.vlistview = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Removing the listener stops the view from reaching the activity after unbind.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
