/*
 * Wires QbToolsListActivity's title bar, empty-state panel, swipe-refresh container and
 * RecyclerView into the activity's fields, and routes clicks to its toRefresh and toBack methods.
 * The constructor fills the fields and attaches listeners, and unbind later reverses both. The two
 * clickable views are also kept here so their listeners can be detached after the activity's
 * references are cleared.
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

public class QbToolsListActivity_ViewBinding implements Unbinder {
  private QbToolsListActivity target;

  private View emptyView;

  private View backView;

  /**
   * Each required lookup throws if its id is missing from source or its view has the wrong type,
   * so the layout must contain all seven ids before the activity can bind.
   */
  public QbToolsListActivity_ViewBinding(final QbToolsListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    // One view serves as both the vEmpty field and the refresh trigger, so a tap anywhere on the
    // empty panel reloads the list.
    view = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty' and method 'toRefresh'");
    target.vEmpty = view;
    emptyView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so a double tap starts one refresh rather than two.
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
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    QbToolsListActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.ivEmpty = null;
    target.refreshLayout = null;
    target.rclListview = null;

    // Listeners are removed through the locally held views, since the activity's vEmpty field was
    // nulled just above and the back container never had a field.
    emptyView.setOnClickListener(null);
    emptyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
