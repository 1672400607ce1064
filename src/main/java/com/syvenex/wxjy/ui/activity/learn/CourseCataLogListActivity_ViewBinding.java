/*
 * Connects a CourseCataLogListActivity to its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields, then attaches click handlers to
 * three containers that call the activity's toBack, onloglist and onZiliaolist. The three
 * clickable views are kept in fields here so that unbind can detach their listeners later. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.syvenex.wxjy.ui.activity.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class CourseCataLogListActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CourseCataLogListActivity target;

  /**
   * Back title container, kept only so unbind can remove its listener.
   */
  private View viewBack;

  /**
   * First tab container, whose click calls onloglist.
   */
  private View viewFirstTab;

  /**
   * Second tab container, whose click calls onZiliaolist.
   */
  private View viewSecondTab;

  public CourseCataLogListActivity_ViewBinding(final CourseCataLogListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so removing one of these ids from the layout makes the screen fail to open.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_learn_course_log_main_top_img, "field 'ivTopImg'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_log_main_res_title, "field 'tvProTitle'", TextView.class);
    target.tvEduLevel = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_log_main_educational_level, "field 'tvEduLevel'", TextView.class);
    target.tvTechType = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_log_main_teaching_type, "field 'tvTechType'", TextView.class);
    target.tvTabFirst = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_log_main_first, "field 'tvTabFirst'", TextView.class);
    // vFirst and vSecond are plain View fields, so only their presence is checked, not their type.
    target.vFirst = Utils.findRequiredView(source, R.id.v_learn_course_log_main_first, "field 'vFirst'");
    target.tvTabSecond = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_log_main_second, "field 'tvTabSecond'", TextView.class);
    target.vSecond = Utils.findRequiredView(source, R.id.v_learn_course_log_main_second, "field 'vSecond'");
    target.rclvCataListView = Utils.findRequiredViewAsType(source, R.id.rclv_learn_course_log_main_list, "field 'rclvCataListView'", RecyclerView.class);
    target.rclvWare = Utils.findRequiredViewAsType(source, R.id.rclv_learn_course_ware_list, "field 'rclvWare'", RecyclerView.class);
    // The local view is reused for each clickable container, so it is copied to a field before the
    // next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn_course_log_main_first, "method 'onloglist'");
    viewFirstTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onloglist();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn_course_log_main_second, "method 'onZiliaolist'");
    viewSecondTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZiliaolist();
      }
    });
  }

  @Override
  public void unbind() {
    CourseCataLogListActivity target = this.target;
    // Reading target into a local first lets the null check reject a second unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the layout being torn down.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivTopImg = null;
    target.tvProTitle = null;
    target.tvEduLevel = null;
    target.tvTechType = null;
    target.tvTabFirst = null;
    target.vFirst = null;
    target.tvTabSecond = null;
    target.vSecond = null;
    target.rclvCataListView = null;
    target.rclvWare = null;

    // Listeners are removed before the fields are nulled, since afterwards these views can no
    // longer be reached from here.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFirstTab.setOnClickListener(null);
    viewFirstTab = null;
    viewSecondTab.setOnClickListener(null);
    viewSecondTab = null;
  }
}
