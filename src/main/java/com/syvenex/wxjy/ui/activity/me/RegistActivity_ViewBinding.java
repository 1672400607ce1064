/*
 * Wires the registration screen's views into a RegistActivity's fields and routes clicks on eight
 * views to its handler methods; unbind reverses this. The constructor looks up each view by id in
 * the source view and stores it on the target. For each clickable view it also keeps the view in a
 * private field so that unbind can detach the listener. unbind may run only once after
 * construction, because it clears the target reference and a second call throws.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here means the bindings have already been cleared.
   */
  private RegistActivity target;

  /**
   * Kept only so unbind can remove its listener. The back area has no field on the target, so this
   * is the only reference to it.
   */
  private View viewTitleLeft;

  private View viewCodeBtn;

  private View viewTitleRight;

  private View viewPrivate;

  private View viewCodeTip;

  private View viewNext;

  private View viewOkBtn;

  private View viewUserProtocol;

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is looked up once, cast for
    // the field, and then given the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class. The description string names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
    // The lookup is split into findRequiredView and castView so that the same uncast View can also
    // receive a listener. The description names both the field and the method for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvRight' and method 'toLogin'");
    target.tvRight = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so rapid taps do not call toLogin repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    target.llAccountView = Utils.findRequiredViewAsType(source, R.id.ll_regist_account, "field 'llAccountView'", LinearLayout.class);
    target.edtAcount = Utils.findRequiredViewAsType(source, R.id.edit_regist_user_account, "field 'edtAcount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_code, "field 'rllCodeBtn' and method 'getRegistCode'");
    target.rllCodeBtn = Utils.castView(view, R.id.btn_regist_code, "field 'rllCodeBtn'", RLinearLayout.class);
    viewCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getRegistCode();
      }
    });
    target.llCodeView = Utils.findRequiredViewAsType(source, R.id.ll_regist_sm_code, "field 'llCodeView'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_regist_sm_phone_tip, "field 'tvTips'", TextView.class);
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.vcv_regist_sm_code, "field 'verificationCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_sm_code_tip, "field 'tvCodeTip' and method 'getsms'");
    target.tvCodeTip = Utils.castView(view, R.id.tv_regist_sm_code_tip, "field 'tvCodeTip'", TextView.class);
    viewCodeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getsms();
      }
    });
    target.tvCodeAgain = Utils.findRequiredViewAsType(source, R.id.tv_regist_sm_code_agin, "field 'tvCodeAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_sm_code_next, "field 'tvNext' and method 'toNext'");
    target.tvNext = Utils.castView(view, R.id.tv_regist_sm_code_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
    target.llPwdView = Utils.findRequiredViewAsType(source, R.id.ll_regist_password, "field 'llPwdView'", LinearLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_regist_password, "field 'editPassword'", EditText.class);
    target.chbPwdEye = Utils.findRequiredViewAsType(source, R.id.chb_regist_pwd_eye, "field 'chbPwdEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_ok, "field 'rllOkBtn' and method 'startRegist'");
    target.rllOkBtn = Utils.castView(view, R.id.btn_regist_ok, "field 'rllOkBtn'", RLinearLayout.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRegist();
      }
    });
    target.chbPrivate = Utils.findRequiredViewAsType(source, R.id.chb_private, "field 'chbPrivate'", CheckBox.class);
    // Only a listener is bound here; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'onBack'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivate1, "method 'onClickeProgo'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onClickeProgo receives either the privacy view or the
        // user-protocol view and can branch on which one it got. Both links share this handler.
        target.onClickeProgo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol1, "method 'onClickeProgo'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickeProgo(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then clears the field, so a later call sees null and
    // throws instead of clearing twice.
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seventeen view fields the constructor set, so the activity keeps no view
    // references after unbind.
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
    target.chbPrivate = null;

    // Each listener is removed before its view reference is dropped. Every anonymous listener
    // captures the target, so leaving it on the view would keep the activity reachable.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewCodeBtn.setOnClickListener(null);
    viewCodeBtn = null;
    viewCodeTip.setOnClickListener(null);
    viewCodeTip = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
  }
}
