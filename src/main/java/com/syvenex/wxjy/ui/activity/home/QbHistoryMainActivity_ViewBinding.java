/*
 * Binds QbHistoryMainActivity's title, back icon, MagicIndicator and ViewPager fields to views
 * found by id in source, and wires the back row to target.toBack() through a debouncing click
 * listener. unbind() reverses this by clearing the fields and detaching that listener, and it may
 * run only once.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QbHistoryMainActivity_ViewBinding implements Unbinder {
  private QbHistoryMainActivity target;

  /**
   * Kept so unbind() can detach the click listener set on it.
   */
  private View backView;

  public QbHistoryMainActivity_ViewBinding(final QbHistoryMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_quesion_bank_history_main, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_quesion_bank_history, "field 'viewPager'", ViewPager.class);
    // Only the click is bound here; the row itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    QbHistoryMainActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
