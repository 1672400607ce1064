/*
 * Butter Knife binding for WelcomeGuideActivity. It assigns the pager, the dot row and the finish
 * button to the activity's fields. Clicks on both the finish and skip views go through debouncing
 * listeners to toSplash(). unbind nulls those fields and removes both click listeners.
 */
package com.syvenex.wxjy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  private View nextView;

  private View jumpView;

  public WelcomeGuideActivity_ViewBinding(final WelcomeGuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'viewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_point, "field 'llPoint'", LinearLayout.class);
    // The finish view is both the tvOKbtn field and a toSplash click target.
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "field 'tvOKbtn' and method 'toSplash'");
    target.tvOKbtn = Utils.castView(view, R.id.tv_guide_next, "field 'tvOKbtn'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSplash();
      }
    });
    // The skip view is only bound as a click target, so it gets no field.
    view = Utils.findRequiredView(source, R.id.tv_guide_jump, "method 'toSplash'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSplash();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llPoint = null;
    target.tvOKbtn = null;

    // Removing the listeners drops their references to the activity held by the captured target.
    nextView.setOnClickListener(null);
    nextView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
