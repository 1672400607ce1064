/*
 * Links the activity's eleven view fields and three click methods to views in the inflated layout,
 * and reverses all of it in unbind. Each tab header is looked up once and serves both as a bound
 * field and as a click source. A debouncing listener on each click view calls showZy, zixun or
 * toBack. Those three views are kept in fields here so unbind can detach their listeners. unbind
 * clears target first and throws if called again.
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

public class HomeLiveActivity_ViewBinding implements Unbinder {
  private HomeLiveActivity target;

  /**
   * This and the two fields below are held only so unbind can remove the listeners set in the
   * constructor.
   */
  private View viewFirst;

  private View viewSecond;

  private View viewBack;

  public HomeLiveActivity_ViewBinding(final HomeLiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.rclvHotReplay = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_hot_replay, "field 'rclvHotReplay'", RecyclerView.class);
    // A single lookup serves both the llFirst field and the showZy click. castView then checks
    // that the view is a LinearLayout, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_home_live_first, "field 'llFirst' and method 'showZy'");
    target.llFirst = Utils.castView(view, R.id.ll_home_live_first, "field 'llFirst'", LinearLayout.class);
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showZy();
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_home_live_first, "field 'tvFirst'", TextView.class);
    // vFirst is bound as a plain View, so no type check is made for it.
    target.vFirst = Utils.findRequiredView(source, R.id.v_home_live_first, "field 'vFirst'");
    view = Utils.findRequiredView(source, R.id.ll_home_live_second, "field 'llSecond' and method 'zixun'");
    target.llSecond = Utils.castView(view, R.id.ll_home_live_second, "field 'llSecond'", LinearLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zixun();
      }
    });
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_home_live_second, "field 'tvSecond'", TextView.class);
    target.vSecond = Utils.findRequiredView(source, R.id.v_home_live_second, "field 'vSecond'");
    target.rclvHotPro = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_hot_pro, "field 'rclvHotPro'", RecyclerView.class);
    target.rclvBaoming = Utils.findRequiredViewAsType(source, R.id.rclv_home_live_baoming, "field 'rclvBaoming'", RecyclerView.class);
    // The back handler is on the header container ll_headd_title_left, not on the ivBack image, so
    // the whole container responds to taps.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLiveActivity target = this.target;
    // Clearing target first means a repeated unbind fails here instead of nulling fields twice.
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

    // Each listener closure holds the activity, so detaching all three lets the binding stop
    // referencing it.
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
