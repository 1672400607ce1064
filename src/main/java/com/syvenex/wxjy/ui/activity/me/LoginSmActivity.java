/*
 * Runs SMS-code login in two steps. getCode checks consent, phone and device id, then asks
 * LoginPresenter to send a code. Once the six views of VerificationCodeView are full, onComplete
 * calls loginByCode with the phone and the entered code. The presenter answers through the
 * UserToggleCallback methods: onCodeSent, onCountdownTick, onAccepted and showError. Both
 * presenter calls read the phone from editAcount and strip its spaces, so that field must keep the
 * number while the code panel is shown.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jyn.vcview.VerificationCodeView;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.widget.GroupedTextWatcher;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.LoginPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.util.DeviceInfo;
import com.alnorex.android.httplibrary.config.ApiUrls;

/**
 * SMS-code login screen. The phone panel is shown first; after a code is sent it is swapped for
 * the code panel, and countdown ticks arrive through onCountdownTick.
 */
public class LoginSmActivity extends BaseMvpActivity implements VerificationCodeView.OnCodeFinishListener , UserModel.UserToggleCallback{
  @BindView(R.id.iv_cm_title_left)
  ImageView ivLeft;
  @BindView(R.id.tv_cm_title_middle)
  TextView tvMiddle;
  @BindView(R.id.tv_cm_title_right)
  TextView tvRight;
  //手机号输入框
  @BindView(R.id.ll_login_sm_account)
  LinearLayout llAcount;
  @BindView(R.id.edit_login_sm_user_account)
  EditText editAcount;
  //验证码
  @BindView(R.id.ll_login_sm_code)
  LinearLayout llCode;
  //手机号
  @BindView(R.id.tv_login_sm_phone_tip)
  TextView tvPhoneTip;
  //倒计时
  @BindView(R.id.tv_login_sm_code_tip)
  TextView tvCodeTip;
  @BindView(R.id.chb_private)
  CheckBox chbPrivate;
  //验证码输入框
  @BindView(R.id.vcv_login_sm_code)
  VerificationCodeView verificationCodeView;
  /**
   * Read from the "flag" intent extra in handleIntent, defaulting to 0 when the extra is absent.
   */
  private int loginFlag = 0;
  /**
   * Created in initViews; getCode uses it to request the phone-state permission when DeviceInfo
   * yields no device id.
   */
  private com.werb.permissionschecker.PermissionChecker permissionChecker;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_sm;
  }

  @Override
  protected void handleIntent(Intent intent) {
    loginFlag= intent.getIntExtra("flag", 0);
  }

  @Override
  protected void initViews() {
    tvMiddle.setVisibility(View.GONE);
    ivLeft.setVisibility(View.VISIBLE);
    ivLeft.setImageResource(R.mipmap.icon_cuowu_close);
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setText("注册");
    tvRight.setTextColor(Color.parseColor("#007AFF"));
    //EditText手机号设置间隔格式
    GroupedTextWatcher watcher = new GroupedTextWatcher(editAcount);
    // Formats the phone field in groups of 3, 4 and 4 separated by spaces; getCode and onComplete
    // remove every space before the number reaches the presenter.
    watcher.setGroupSizes(new int[]{3, 4, 4});
    watcher.setSeparator(' ');
    editAcount.addTextChangedListener(watcher);
    permissionChecker = new com.werb.permissionschecker.PermissionChecker(this);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData() {
    // Without this registration onComplete is never called, and a filled-in code would not start a
    // login.
    verificationCodeView.setOnCodeFinishListener(this);
  }

  @Override
  public void onCodeSent() {
    dismissLoading();
    llAcount.setVisibility(View.GONE);
    llCode.setVisibility(View.VISIBLE);
    // The tip shows editAcount's text as typed, spaces included, not the stripped number that was
    // sent.
    tvPhoneTip.setText(String.format(getString(R.string.cm_string_sm_code_tip), editAcount.getText().toString()));
    // Focuses the first cell of the code input, then starts the 60-second countdown that drives
    // onCountdownTick.
    verificationCodeView.getChildAt(0).requestFocus();
    ((LoginPresenter) presenter).startCountdown(60);
  }

  @Override
  public void onAccepted() {//请退出
    // Called once the presenter accepts the login; the loading dialog is hidden before the screen
    // closes.
    dismissLoading();
    finish();
  }

  @Override
  public void showError(String e) {
    dismissLoading();
    // An empty or null message only hides the loading dialog, with no toast.
    if (!TextUtils.isEmpty(e)) {
      showToast2(e);
    }
  }

  @Override
  public void onCountdownTick(long remain, boolean enable) {
    // enable marks the end of the countdown. The tip becomes clickable and is bound to getCode, so
    // a resend repeats the consent, phone and device-id checks; while counting, remain fills the
    // reg_string_sms_tip format.
    if (enable) {
      tvCodeTip.setText("没收到验证码？重新获取");
      tvCodeTip.setEnabled(true);
    } else {
      tvCodeTip.setText(String.format(getString(R.string.reg_string_sms_tip),remain));
      tvCodeTip.setEnabled(false);
    }
  }

  @Override
  protected BasePresenter providePresenter() {
    return createPresenter();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({R.id.btn_login_sm_get_code,R.id.tv_login_sm_code_tip})
  void getCode(){
    //检查是否勾选同意用户隐私政策和用户协议
    if(!chbPrivate.isChecked()){
      showToast2("请先阅读并同意隐私政策和用户协议");
      return;
    }
    String phone = editAcount.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast2("手机号不能为空");
      return;
    }
    // Removes the separators added by the grouped watcher, so that "138 0013 8000" is sent as
    // "13800138000".
    String phoneNo = phone.replace(" ", "");
    //获取手机deviceId
    String deviceId = DeviceInfo.getDeviceId(this);
    // When DeviceInfo returns "none", this tap sends no code. It only requests READ_PHONE_STATE if
    // that permission is missing.
    if(deviceId.equals("none")){
      if (permissionChecker.isLackPermissions(DeviceInfo.READ_PHONE_STATE_PERMISSION)) {
        permissionChecker.requestPermissions();
      }
    }else {
      showLoading();
      ((LoginPresenter) presenter).sendEncryptedCode(phoneNo,deviceId);
    }

  }
  @Override
  public void onTextChange(View view, String s) {

  }

  @Override
  public void onComplete(View view, String code) {//验证码输入完成后登录
    // The loading dialog is shown before the phone check, and loginByCode receives the stripped
    // number along with the code from VerificationCodeView.
    showLoading("正在登录");
    String phone = editAcount.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast2("手机号不能为空");
      return;
    }
    // Same space stripping as in getCode, so both presenter calls get the same phone format.
    String phoneNo = phone.replace(" ", "");
    ((LoginPresenter) presenter).loginByCode(phoneNo,code);
  }
  @OnClick({R.id.ll_headd_title_left,R.id.tv_cm_title_right,R.id.tv_login_sm_by_pwd,
          R.id.tvPrivate1,R.id.tvUserProtocol1})
  void onViewClick(View v){
    // Register opens on top of this screen and leaves it in place; password login opens
    // LoginActivity and finishes this one; the two policy links open WebViewActivity with a URL
    // from ApiUrls and a title.
    switch (v.getId()){
      case R.id.ll_headd_title_left:
        finish();
        break;
      case R.id.tv_cm_title_right://注册
        startActivity2(RegistActivity.class, null);
        break;
      case R.id.tv_login_sm_by_pwd:
        startActivity2(LoginActivity.class, null);
        finish();
        break;
      case R.id.tvPrivate1:
        WebViewActivity.start(this, ApiUrls.privacyPolicyUrl, "隐私政策");
        break;
      case R.id.tvUserProtocol1:
        WebViewActivity.start(this, ApiUrls.protocolUrl, "用户协议");
        break;
    }
  }

  /**
   * Called through providePresenter; getCode, onCodeSent and onComplete cast presenter back to
   * LoginPresenter, so the two must match.
   */
  protected LoginPresenter createPresenter() {
    return new LoginPresenter();
  }
}
