/*
 * Looks up SelSingleCourseFragement's MagicIndicator and ViewPager in the inflated layout and
 * assigns them to its fields; unbind sets them back to null. Either lookup throws if its id is
 * absent from the layout.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelSingleCourseFragement_ViewBinding implements Unbinder {
  private SelSingleCourseFragement target;

  public SelSingleCourseFragement_ViewBinding(SelSingleCourseFragement target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.sel_main_single_course_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_sel_main_single_course, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelSingleCourseFragement target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
