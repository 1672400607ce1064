/*
 * Binds UserInfoEditActivity's title text, back icon, label and value field to views looked up
 * under the given source view, and sends clicks on the back area and the save button to toBack and
 * saveData. The constructor needs the inflated layout, because every lookup is required. unbind
 * undoes each step exactly once.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  private View viewToBack;

  private View viewSaveData;

  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, so the layout
    // must contain all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_edit_userinfo_lable, "field 'tvLable'", TextView.class);
    target.editValue = Utils.findRequiredViewAsType(source, R.id.et_edit_userinfo_value, "field 'editValue'", EditText.class);
    // The clickable back area is a separate container from the ivBack icon, so tapping anywhere in
    // it triggers toBack.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewToBack = view;
    // DebouncingOnClickListener drops repeated taps that arrive together, so toBack and saveData
    // do not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_edit_save_btn, "method 'saveData'");
    viewSaveData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second call throws instead of failing later, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvLable = null;
    target.editValue = null;

    // Listeners are removed from the views so the views no longer hold the activity after
    // unbinding.
    viewToBack.setOnClickListener(null);
    viewToBack = null;
    viewSaveData.setOnClickListener(null);
    viewSaveData = null;
  }
}
