/*
 * Binds AccountDestoryActivity's seven view fields by id and wires three debounced clicks: the
 * image-code view to imgCodeChange, the SMS-code text to getSmsCode, and the back view to toBack.
 * Each clicked view is held in its own field so unbind can remove its listener. unbind also nulls
 * every bound field on the activity and throws if the binding was already cleared.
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

public class AccountDestoryActivity_ViewBinding implements Unbinder {
  private AccountDestoryActivity target;

  private View viewImgCode;

  private View viewSmsCode;

  private View viewBack;

  public AccountDestoryActivity_ViewBinding(final AccountDestoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_me_destroy_account, "field 'editAccount'", EditText.class);
    target.editImgCode = Utils.findRequiredViewAsType(source, R.id.edit_me_destroy_img_code, "field 'editImgCode'", EditText.class);
    // ivCode is both a bound field and a click target. The view is found once with
    // findRequiredView and then cast with castView for the field. The description string names
    // both uses, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_me_destroy_img_code, "field 'ivCode' and method 'imgCodeChange'");
    target.ivCode = Utils.castView(view, R.id.iv_me_destroy_img_code, "field 'ivCode'", ImageView.class);
    viewImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCodeChange();
      }
    });
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_me_destroy_sms_code, "field 'editSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_me_destroy_sms_code, "field 'tvSmsCode' and method 'getSmsCode'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_me_destroy_sms_code, "field 'tvSmsCode'", TextView.class);
    viewSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDestoryActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this check and
    // throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.editAccount = null;
    target.editImgCode = null;
    target.ivCode = null;
    target.editSmsCode = null;
    target.tvSmsCode = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener instances, which reach
    // the activity through target.
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewSmsCode.setOnClickListener(null);
    viewSmsCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
