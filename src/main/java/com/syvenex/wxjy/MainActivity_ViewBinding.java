/*
 * ButterKnife view binding for MainActivity: the constructor looks up every annotated view in the
 * given root, stores it in the activity's fields and wires each of the four tab layouts to
 * changeViewPageer. unbind clears those fields and detaches the click listeners, and may be called
 * only once.
 */
package com.syvenex.wxjy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * The four tab layouts are kept here only so unbind can remove their click listeners.
   */
  private View homeView;
  private View selectView;
  private View learnView;
  private View mineView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The description string names the field in the error reported when the view is missing or has
    // the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // The same view is looked up once and reused for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_main_home, "field 'llHome' and method 'changeViewPageer'");
    target.llHome = Utils.castView(view, R.id.ll_main_home, "field 'llHome'", LinearLayout.class);
    homeView = view;
    // A debouncing listener drops repeated clicks that come in close succession, so one tap leads
    // to a single page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeViewPageer(clickedView);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_mian_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_mian_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_select, "field 'llSelect' and method 'changeViewPageer'");
    target.llSelect = Utils.castView(view, R.id.ll_main_select, "field 'llSelect'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeViewPageer(clickedView);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_mian_select, "field 'ivSelect'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_mian_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_learn, "field 'llLearn' and method 'changeViewPageer'");
    target.llLearn = Utils.castView(view, R.id.ll_main_learn, "field 'llLearn'", LinearLayout.class);
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeViewPageer(clickedView);
      }
    });
    target.ivLearn = Utils.findRequiredViewAsType(source, R.id.iv_mian_learn, "field 'ivLearn'", ImageView.class);
    target.tvLearn = Utils.findRequiredViewAsType(source, R.id.tv_mian_learn, "field 'tvLearn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_mine, "field 'llMine' and method 'changeViewPageer'");
    target.llMine = Utils.castView(view, R.id.ll_main_mine, "field 'llMine'", LinearLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeViewPageer(clickedView);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mian_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mian_mine, "field 'tvMine'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so later calls see the bindings as gone.
    this.target = null;

    target.viewPager = null;
    target.llHome = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llSelect = null;
    target.ivSelect = null;
    target.tvSelect = null;
    target.llLearn = null;
    target.ivLearn = null;
    target.tvLearn = null;
    target.llMine = null;
    target.ivMine = null;
    target.tvMine = null;

    // Removing the listeners drops the references from the views back to the activity; the stored
    // views are then cleared as well.
    homeView.setOnClickListener(null);
    homeView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    learnView.setOnClickListener(null);
    learnView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
