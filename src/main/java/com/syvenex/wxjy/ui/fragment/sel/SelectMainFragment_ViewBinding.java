/*
 * Connects SelectMainFragment's tab strip and pager fields to views in the inflated layout and
 * routes taps on the search bar to toSearch. unbind clears the fields and the listener, and it may
 * run only once.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectMainFragment_ViewBinding implements Unbinder {
  private SelectMainFragment target;

  private View viewSearchLayout;

  public SelectMainFragment_ViewBinding(final SelectMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_sel_main_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_select_main, "field 'viewPager'", ViewPager.class);

    view = Utils.findRequiredView(source, R.id.ll_home_top_search_layout, "method 'toSearch'");
    viewSearchLayout = view;
    // The debouncing listener ignores repeat taps that arrive within a short time of one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMainFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
