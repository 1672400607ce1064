/*
 * Connects HomeFragment to its inflated layout. The constructor assigns the indicator and pager
 * fields, then attaches a debounced click listener to each of the five shortcut views and keeps
 * those views so unbind can detach them. unbind clears the fragment's fields and every listener,
 * and it throws if called a second time.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: unbind sets it to null.
   */
  private HomeFragment target;

  private View viewSearch;

  private View viewTiku;

  private View viewKaoshi;

  private View viewLive;

  private View viewVideo;

  /**
   * Each findRequired lookup throws if its id is missing from source, naming the field or method
   * in the message, so a layout without one of these ids fails while binding rather than at first
   * use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_home_top_search_layout, "method 'toSearch'");
    viewSearch = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_tiku, "method 'tiku'");
    viewTiku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiku();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_kaoshi, "method 'kaoshi'");
    viewKaoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kaoshi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_live, "method 'toLive'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_video, "method 'toVod'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVod();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops their reference to the fragment, so views that outlive it no
    // longer keep it reachable.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTiku.setOnClickListener(null);
    viewTiku = null;
    viewKaoshi.setOnClickListener(null);
    viewKaoshi = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
  }
}
