/*
 * Binds FindPwdActivity's sixteen view fields by id and wires six debounced clicks, each to one
 * activity method: the right title text to toLogin, the code button to getFindPwdCode, tvTips to
 * getsms, tvNext to toNext, the OK button to startRegist, and the back view to onBack. Each
 * clicked view is kept in its own field. unbind nulls every field on the activity, removes the six
 * listeners, and throws on a second call.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RLinearLayout;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses it as the already-cleared flag.
   */
  private FindPwdActivity target;

  private View viewBack;

  private View viewGetCode;

  private View viewToLogin;

  private View viewGetSms;

  private View viewNext;

  private View viewOk;

  /**
   * Every lookup is required. A missing id or wrong view type makes ButterKnife throw with the
   * quoted field or method description, so the layout must contain all of these ids.
   */
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
    // The view is found once, cast for the field, and then reused as the click target.
    view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvRight' and method 'toLogin'");
    target.tvRight = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvRight'", TextView.class);
    viewToLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap does not call toLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    target.llAccountView = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd_account, "field 'llAccountView'", LinearLayout.class);
    target.edtAcount = Utils.findRequiredViewAsType(source, R.id.edit_find_pwd_user_account, "field 'edtAcount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pwd_code, "field 'rllCodeBtn' and method 'getFindPwdCode'");
    target.rllCodeBtn = Utils.castView(view, R.id.btn_find_pwd_code, "field 'rllCodeBtn'", RLinearLayout.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFindPwdCode();
      }
    });
    target.llCodeView = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd_sm_code, "field 'llCodeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_sm_phone_tip, "field 'tvTips' and method 'getsms'");
    target.tvTips = Utils.castView(view, R.id.tv_find_pwd_sm_phone_tip, "field 'tvTips'", TextView.class);
    viewGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getsms();
      }
    });
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.vcv_find_pwd_sm_code, "field 'verificationCodeView'", VerificationCodeView.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd_sm_code_tip, "field 'tvCodeTip'", TextView.class);
    // tvCodeAgain and tvCodeTip are bound as fields only, with no click listener.
    target.tvCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd_sm_code_agin, "field 'tvCodeAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_sm_code_next, "field 'tvNext' and method 'toNext'");
    target.tvNext = Utils.castView(view, R.id.tv_find_pwd_sm_code_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.llPwdView = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd_password, "field 'llPwdView'", LinearLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_find_pwd_password, "field 'editPassword'", EditText.class);
    // The eye checkbox gets no listener here; the activity sets its OnCheckedChangeListener in
    // initListeners.
    target.chbPwdEye = Utils.findRequiredViewAsType(source, R.id.chb_find_pwd_pwd_eye, "field 'chbPwdEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pwd_ok, "field 'rllOkBtn' and method 'startRegist'");
    target.rllOkBtn = Utils.castView(view, R.id.btn_find_pwd_ok, "field 'rllOkBtn'", RLinearLayout.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRegist();
      }
    });
    // The back action is bound to the ll_headd_title_left view, not to ivLeft, and no activity
    // field holds that view.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above instead of running on nulled
    // fields.
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.llAccountView = null;
    target.edtAcount = null;
    target.rllCodeBtn = null;
    target.llCodeView = null;
    target.tvTips = null;
    target.verificationCodeView = null;
    target.tvCodeTip = null;
    target.tvCodeAgain = null;
    target.tvNext = null;
    target.llPwdView = null;
    target.editPassword = null;
    target.chbPwdEye = null;
    target.rllOkBtn = null;

    // Detaching the listeners releases the anonymous classes, which call methods on the activity
    // through target.
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewGetSms.setOnClickListener(null);
    viewGetSms = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
