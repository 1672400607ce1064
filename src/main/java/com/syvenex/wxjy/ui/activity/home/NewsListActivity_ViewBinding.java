/*
 * Butter Knife binding for NewsListActivity. The constructor looks up each required view in source
 * and writes it into the activity's fields, then routes clicks on the back area and the right
 * title icon to toBack and toRefresh. unbind reverses all of this by nulling the fields and
 * removing both listeners, and it may run only once.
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

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * Kept so unbind can remove its listener. The back click is on the ll_headd_title_left
   * container, not on the ivBack image.
   */
  private View viewBack;

  private View viewRefresh;

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source. The quoted description
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty'");
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap triggers toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "method 'toRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rclListview = null;
    target.vEmpty = null;
    target.tvEmptyTips = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
