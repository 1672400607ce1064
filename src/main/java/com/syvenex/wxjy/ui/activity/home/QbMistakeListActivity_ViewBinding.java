/*
 * Attaches QbMistakeListActivity's eight view fields to views looked up by id in source. Clicks on
 * the empty view, the back row and the mistake-all text are routed to toRefresh, toBack and
 * startAll through debouncing listeners. unbind() nulls those fields, detaches all three listeners
 * and may run only once.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QbMistakeListActivity_ViewBinding implements Unbinder {
  private QbMistakeListActivity target;

  /**
   * The three clickable views are kept here so unbind() can remove their listeners after the
   * activity fields are cleared.
   */
  private View emptyView;

  private View backView;

  private View mistakeAllView;

  public QbMistakeListActivity_ViewBinding(final QbMistakeListActivity target, View source) {
    this.target = target;

    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    // The empty view is both a field and a click target, so one lookup serves both; if the id is
    // missing, findRequiredView throws with this description.
    view = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    // The back row and the mistake-all text are bound only for their clicks and are never stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mistake_all, "method 'startAll'");
    mistakeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAll();
      }
    });
  }

  @Override
  public void unbind() {
    QbMistakeListActivity target = this.target;
    // A repeated unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.ivEmpty = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    emptyView.setOnClickListener(null);
    emptyView = null;
    backView.setOnClickListener(null);
    backView = null;
    mistakeAllView.setOnClickListener(null);
    mistakeAllView = null;
  }
}
