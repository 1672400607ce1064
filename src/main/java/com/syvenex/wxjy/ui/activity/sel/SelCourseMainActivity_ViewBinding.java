/*
 * Binds SelCourseMainActivity's title text, back icon, tab indicator and ViewPager to views under
 * the given source view, and sends clicks on the back area to toBack. Every lookup is required, so
 * the layout must contain each id. unbind clears the fields and the listener once; a second call
 * throws.
 */
package com.syvenex.wxjy.ui.activity.sel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelCourseMainActivity_ViewBinding implements Unbinder {
  private SelCourseMainActivity target;

  private View viewToBack;

  /**
   * The back container, not the icon, gets the debounced listener, so the whole left header area
   * closes the screen.
   */
  public SelCourseMainActivity_ViewBinding(final SelCourseMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.sel_course_main_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_select_course_main, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  /**
   * Nulls target first, so a repeated call hits the check and throws rather than clearing twice.
   */
  @Override
  public void unbind() {
    SelCourseMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    viewToBack.setOnClickListener(null);
    viewToBack = null;
  }
}
