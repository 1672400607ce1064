/*
 * Butter Knife binding for SysDevelopActivity. It assigns the title text and back icon fields and
 * makes the whole left header container call toBack(), with repeated taps filtered by the
 * debouncing listener. unbind clears both fields and that click listener.
 */
package com.syvenex.wxjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class SysDevelopActivity_ViewBinding implements Unbinder {
  private SysDevelopActivity target;

  private View backView;

  public SysDevelopActivity_ViewBinding(final SysDevelopActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    // The click target is the left header container, not the icon, so a tap anywhere in that area
    // goes back.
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
    SysDevelopActivity target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
