/*
 * Binds HomeVodActivity's eleven view fields by id and wires three click targets: the two tab
 * containers go to showZy and zixun, and the header's left container goes to toBack. unbind nulls
 * every field, detaches the three listeners and drops the target, so a second call throws.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeVodActivity_ViewBinding implements Unbinder {
  private HomeVodActivity target;

  /**
   * The three listener views are held here because unbind nulls the activity's fields before it
   * removes the listeners. The back container has no activity field at all.
   */
  private View viewFirst;

  private View viewSecond;

  private View viewBack;

  public HomeVodActivity_ViewBinding(final HomeVodActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.rclvHotReplay = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_hot_replay, "field 'rclvHotReplay'", RecyclerView.class);
    // One lookup serves both the llFirst field and the showZy handler. castView then checks that
    // the view is a LinearLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.ll_home_live_first, "field 'llFirst' and method 'showZy'");
    target.llFirst = Utils.castView(view, R.id.ll_home_live_first, "field 'llFirst'", LinearLayout.class);
    viewFirst = view;
    // Debouncing drops repeat clicks until the listener's re-enable step, posted to the main
    // thread, has run, so a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showZy();
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_home_live_first, "field 'tvFirst'", TextView.class);
    // vFirst and vSecond are declared as plain Views, so no cast is needed.
    target.vFirst = Utils.findRequiredView(source, R.id.v_home_live_first, "field 'vFirst'");
    view = Utils.findRequiredView(source, R.id.ll_home_live_second, "field 'llSecond' and method 'zixun'");
    target.llSecond = Utils.castView(view, R.id.ll_home_live_second, "field 'llSecond'", LinearLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zixun();
      }
    });
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_home_live_second, "field 'tvSecond'", TextView.class);
    target.vSecond = Utils.findRequiredView(source, R.id.v_home_live_second, "field 'vSecond'");
    target.rclvHotPro = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_hot_pro, "field 'rclvHotPro'", RecyclerView.class);
    target.rclvBaoming = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_baoming, "field 'rclvBaoming'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeVodActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rclvHotReplay = null;
    target.llFirst = null;
    target.tvFirst = null;
    target.vFirst = null;
    target.llSecond = null;
    target.tvSecond = null;
    target.vSecond = null;
    target.rclvHotPro = null;
    target.rclvBaoming = null;

    // Removing the listeners drops their hold on the activity, which each anonymous handler
    // captured as target.
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
