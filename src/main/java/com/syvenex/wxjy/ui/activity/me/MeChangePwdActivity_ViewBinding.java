/*
 * Connects MeChangePwdActivity's fields and its three click methods to the layout. The constructor
 * looks up each view by id, assigns it to the activity, and routes debouncing clicks to
 * getSmsCode, toBack or savePwd. unbind clears the fields and removes those listeners. It throws
 * if called a second time.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class MeChangePwdActivity_ViewBinding implements Unbinder {
  private MeChangePwdActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewCodeTip;

  private View viewTitleLeft;

  private View viewSave;

  public MeChangePwdActivity_ViewBinding(final MeChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_me_change_pwd_old, "field 'editOldPwd'", EditText.class);
    target.chbEyesOld = Utils.findRequiredViewAsType(source, R.id.chb_me_change_pwd_old, "field 'chbEyesOld'", CheckBox.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_me_change_pwd_new, "field 'editNewPwd'", EditText.class);
    target.chbEyesNew = Utils.findRequiredViewAsType(source, R.id.chb_me_change_pwd_new, "field 'chbEyesNew'", CheckBox.class);
    target.editRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edit_me_change_pwd_repeat, "field 'editRepeatPwd'", EditText.class);
    target.chbEyesRepeat = Utils.findRequiredViewAsType(source, R.id.chb_me_change_pwd_repeat, "field 'chbEyesRepeat'", CheckBox.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_me_change_pwd_code, "field 'editCode'", EditText.class);
    // The code tip is both the tvCodeTip field and the button that requests a code; the activity's
    // countdown enables and disables it.
    view = Utils.findRequiredView(source, R.id.tv_me_change_pwd_code, "field 'tvCodeTip' and method 'getSmsCode'");
    target.tvCodeTip = Utils.castView(view, R.id.tv_me_change_pwd_code, "field 'tvCodeTip'", TextView.class);
    viewCodeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    // Clicks on the whole left title container, not just the image bound above, go to toBack.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    // The save button has no field in the activity; it is only bound here as a click target for
    // savePwd.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_save, "method 'savePwd'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePwd();
      }
    });
  }

  @Override
  public void unbind() {
    MeChangePwdActivity target = this.target;
    // target is cleared before any view is released, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.editOldPwd = null;
    target.chbEyesOld = null;
    target.editNewPwd = null;
    target.chbEyesNew = null;
    target.editRepeatPwd = null;
    target.chbEyesRepeat = null;
    target.editCode = null;
    target.tvCodeTip = null;

    // Removing each listener releases the anonymous listeners that hold the activity.
    viewCodeTip.setOnClickListener(null);
    viewCodeTip = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
