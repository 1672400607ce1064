/*
 * Connects LoginActivity's fields to their views by id and routes clicks from seven views to
 * onViewClick, which switches on the clicked view's id. The title-right text and the login button
 * are both a field and a click target, so each is looked up once and then cast. Every clicked view
 * is kept in a field so that unbind can detach its listener, and required lookups fail at bind
 * time with the field or method name when an id is absent.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTitleRight;

  private View viewLoginSm;

  private View viewTitleLeft;

  private View viewLogin;

  private View viewForgetPwd;

  private View viewPrivate;

  private View viewUserProtocol;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvRight' and method 'onViewClick'");
    // castView checks the already-found view against the declared type instead of searching for it
    // a second time.
    target.tvRight = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    // Every listener passes the clicked view on, because onViewClick chooses its action from that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_user_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_user_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'rllLogin' and method 'onViewClick'");
    target.rllLogin = Utils.castView(view, R.id.btn_login, "field 'rllLogin'", RLinearLayout.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login, "field 'pbLogin'", ProgressBar.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.chbEyes = Utils.findRequiredViewAsType(source, R.id.chb_login_pwd_eye, "field 'chbEyes'", CheckBox.class);
    target.chbPrivate = Utils.findRequiredViewAsType(source, R.id.chb_private, "field 'chbPrivate'", CheckBox.class);
    // Views bound only for clicks have no activity field, so the lookup message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'onViewClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sm, "method 'onViewClick'");
    viewLoginSm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivate1, "method 'onViewClick'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol1, "method 'onViewClick'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's hold on its views.
    target.ivLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.editAccount = null;
    target.editPassword = null;
    target.rllLogin = null;
    target.pbLogin = null;
    target.tvLogin = null;
    target.chbEyes = null;
    target.chbPrivate = null;

    // Detaching each of the seven listeners stops those views from calling back into the activity
    // after unbind.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLoginSm.setOnClickListener(null);
    viewLoginSm = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
  }
}
