/*
 * Connects LoginSmActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id, stores it in the activity, and attaches debouncing click
 * listeners that call getCode or onViewClick. unbind reverses this: it clears the activity's
 * fields and removes each listener. It may run only once per binding.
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

public class LoginSmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a second unbind call is detected.
   */
  private LoginSmActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewGetCode;

  private View viewTitleRight;

  private View viewLoginByPwd;

  private View viewTitleLeft;

  private View viewCodeTip;

  private View viewPrivate;

  private View viewUserProtocol;

  public LoginSmActivity_ViewBinding(final LoginSmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted description names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
    // This view is both the tvRight field and a click target for onViewClick, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick passes the view to
    // onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llAcount = Utils.findRequiredViewAsType(source, R.id.ll_login_sm_account, "field 'llAcount'", LinearLayout.class);
    target.editAcount = Utils.findRequiredViewAsType(source, R.id.edit_login_sm_user_account, "field 'editAcount'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_login_sm_code, "field 'llCode'", LinearLayout.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_login_sm_phone_tip, "field 'tvPhoneTip'", TextView.class);
    // The code tip and the get-code button both lead to getCode, so a resend after the countdown
    // goes through the same checks as the first send.
    view = Utils.findRequiredView(source, R.id.tv_login_sm_code_tip, "field 'tvCodeTip' and method 'getCode'");
    target.tvCodeTip = Utils.castView(view, R.id.tv_login_sm_code_tip, "field 'tvCodeTip'", TextView.class);
    viewCodeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.chbPrivate = Utils.findRequiredViewAsType(source, R.id.chb_private, "field 'chbPrivate'", CheckBox.class);
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.vcv_login_sm_code, "field 'verificationCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_sm_get_code, "method 'getCode'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Clicks are taken on the ll_headd_title_left container, not on the iv_cm_title_left image
    // bound above; onViewClick finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'onViewClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sm_by_pwd, "method 'onViewClick'");
    viewLoginByPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivate1, "method 'onViewClick'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol1, "method 'onViewClick'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmActivity target = this.target;
    // A second call finds target already null and throws, instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.llAcount = null;
    target.editAcount = null;
    target.llCode = null;
    target.tvPhoneTip = null;
    target.tvCodeTip = null;
    target.chbPrivate = null;
    target.verificationCodeView = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous listeners.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewCodeTip.setOnClickListener(null);
    viewCodeTip = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLoginByPwd.setOnClickListener(null);
    viewLoginByPwd = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
  }
}
