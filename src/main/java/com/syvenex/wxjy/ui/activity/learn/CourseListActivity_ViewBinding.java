/*
 * Attaches CourseListActivity to its layout. Seven required views are looked up by id into the
 * activity's fields, and the back title container is wired to toBack through a listener that
 * suppresses rapid repeat clicks. unbind reverses this by clearing the fields and the listener; it
 * works once and throws IllegalStateException if called again.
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

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Back title container, kept so unbind can remove its listener.
   */
  private View viewBack;

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the field, so these ids must exist in
    // the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_learn_course_list_top_img, "field 'ivTopImg'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_res_title, "field 'tvProTitle'", TextView.class);
    target.tvEduLevel = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_educational_level, "field 'tvEduLevel'", TextView.class);
    target.tvTechType = Utils.findRequiredViewAsType(source, R.id.tv_learn_course_teaching_type, "field 'tvTechType'", TextView.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // Checking the local copy lets a second unbind fail before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivTopImg = null;
    target.tvProTitle = null;
    target.tvEduLevel = null;
    target.tvTechType = null;
    target.rclListview = null;

    // The listener is removed before the reference is dropped, while the view is still reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
