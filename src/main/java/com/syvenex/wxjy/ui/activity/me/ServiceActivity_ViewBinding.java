/*
 * Binds six view fields on a ServiceActivity and attaches debounced click listeners that call
 * callPhone, toBack and addPic. Lookups throw if a view id is absent from source or has the wrong
 * type. unbind may run only once, because it clears the target and a second call throws.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Views with listeners are kept so unbind can detach them. The back area and the add button have
   * no field on the target and are held only here.
   */
  private View viewPhone;

  private View viewTitleLeft;

  private View viewAddPic;

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    // Found once as a plain View so it can be cast into ivPhone and also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.iv_cm_title_right, "field 'ivPhone'", ImageView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.et_service_message, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_add, "method 'addPic'");
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPic();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivPhone = null;
    target.refreshLayout = null;
    target.rclListview = null;
    target.editMessage = null;

    // Removing each listener drops its captured reference to the activity before the view
    // reference is cleared.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
  }
}
