/*
 * Binds SelCourseIntroActivity's header, product fields, the two tab labels with their underline
 * views, the HTML intro view and the catalog list to views under the given source view. It also
 * sends clicks on the back area, the two tab containers and the service entry to toBack, jieshao,
 * mulu and toService. The four clickable views are kept in fields so that unbind can detach their
 * listeners. All lookups are required, so the layout must contain every id.
 */
package com.syvenex.wxjy.ui.activity.sel;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.sbase.widget.WebViewCors;
import com.syvenex.wxjy.R;

public class SelCourseIntroActivity_ViewBinding implements Unbinder {
  private SelCourseIntroActivity target;

  private View viewToBack;

  private View viewJieshao;

  private View viewMulu;

  private View viewToService;

  /**
   * Field lookups run before any listener is attached, so a missing view fails before the activity
   * becomes clickable.
   */
  public SelCourseIntroActivity_ViewBinding(final SelCourseIntroActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.nslContent = Utils.findRequiredViewAsType(source, R.id.nsv_course_intro, "field 'nslContent'", NestedScrollView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_sel_course_intro_top_img, "field 'ivTopImg'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_product_title, "field 'tvProTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_product_price, "field 'tvPrice'", TextView.class);
    target.tvEduLevel = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_educational_level, "field 'tvEduLevel'", TextView.class);
    target.tvTechType = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_teaching_type, "field 'tvTechType'", TextView.class);
    target.tvTabFirst = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_first, "field 'tvTabFirst'", TextView.class);
    // The underline views are bound as plain View because only their visibility is changed.
    target.vFirst = Utils.findRequiredView(source, R.id.v_sel_course_intro_first, "field 'vFirst'");
    target.tvTabSecond = Utils.findRequiredViewAsType(source, R.id.tv_sel_course_intro_second, "field 'tvTabSecond'", TextView.class);
    target.vSecond = Utils.findRequiredView(source, R.id.v_sel_course_intro_second, "field 'vSecond'");
    // The intro is shown in a WebViewCors, not a TextView, despite the field name.
    target.tvInfoContent = Utils.findRequiredViewAsType(source, R.id.v_sel_course_intro_info, "field 'tvInfoContent'", WebViewCors.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclc_sel_course_intro_listview, "field 'rclListview'", RecyclerView.class);
    // Each click target is held in a field so unbind can clear its listener later.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    // The tab containers get the click listeners, not the inner labels, so the whole tab area
    // responds.
    view = Utils.findRequiredView(source, R.id.ll_sel_course_intro_first, "method 'jieshao'");
    viewJieshao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jieshao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel_course_intro_second, "method 'mulu'");
    viewMulu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mulu();
      }
    });
    // The service entry has no bound field, only this listener. Login checks happen in toService.
    view = Utils.findRequiredView(source, R.id.ll_sel_course_intro_service, "method 'toService'");
    viewToService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toService();
      }
    });
  }

  @Override
  public void unbind() {
    SelCourseIntroActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after teardown.
    target.tvTitle = null;
    target.ivBack = null;
    target.nslContent = null;
    target.ivTopImg = null;
    target.tvProTitle = null;
    target.tvPrice = null;
    target.tvEduLevel = null;
    target.tvTechType = null;
    target.tvTabFirst = null;
    target.vFirst = null;
    target.tvTabSecond = null;
    target.vSecond = null;
    target.tvInfoContent = null;
    target.rclListview = null;

    // Removing the four listeners breaks the link from those views back to the activity.
    viewToBack.setOnClickListener(null);
    viewToBack = null;
    viewJieshao.setOnClickListener(null);
    viewJieshao = null;
    viewMulu.setOnClickListener(null);
    viewMulu = null;
    viewToService.setOnClickListener(null);
    viewToService = null;
  }
}
