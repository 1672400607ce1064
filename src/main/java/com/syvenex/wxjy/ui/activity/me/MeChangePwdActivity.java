/*
 * Changes the logged-in user's password in two steps. getSmsCode validates the three password
 * fields and asks ChangePwdPresenter to send a code to the session phone, and onCodeSent starts a
 * 60-second countdown. savePwd validates the fields again, checks the entered code and asks the
 * presenter to verify it. onAccepted then reads the fields once more and submits the change;
 * onComplete ends the screen on success. onLoggedOut instead sends the user to MainActivity.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.presenter.me.ChangePwdPresenter;

import org.greenrobot.eventbus.EventBus;

public class MeChangePwdActivity extends BaseMvpActivity implements UserModel.UserSettingsCallback {
  @BindView(R.id.iv_cm_title_left)
  ImageView ivBack;
  @BindView(R.id.tv_cm_title_middle)
  TextView tvTitle;
  @BindView(R.id.edit_me_change_pwd_old)
  EditText editOldPwd;          //原密码
  @BindView(R.id.chb_me_change_pwd_old)
  CheckBox chbEyesOld;          //眼睛切换
  @BindView(R.id.edit_me_change_pwd_new)
  EditText editNewPwd;          //新密码
  @BindView(R.id.chb_me_change_pwd_new)
  CheckBox chbEyesNew;          //眼睛切换
  @BindView(R.id.edit_me_change_pwd_repeat)
  EditText editRepeatPwd;          //重复新密码
  @BindView(R.id.chb_me_change_pwd_repeat)
  CheckBox chbEyesRepeat;          //眼睛切换

  //短信验证码
  @BindView(R.id.edit_me_change_pwd_code)
  EditText editCode;
  @BindView(R.id.tv_me_change_pwd_code)
  TextView tvCodeTip;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_me_change_pwd;
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  @OnClick(R.id.ll_headd_title_left)
  void toBack() {
    finish();
  }

  @Override
  protected void initViews() {
    ivBack.setVisibility(View.VISIBLE);
    ivBack.setImageResource(R.mipmap.icon_back);
    tvTitle.setText("修改密码");
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initData() {
    //原密码眼睛切换
    chbEyesOld.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        togglePasswordVisibility(editOldPwd);
      }
    });
    //新密码眼睛切换
    chbEyesNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        togglePasswordVisibility(editNewPwd);
      }
    });
    //重复新密码眼睛切换
    chbEyesRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        togglePasswordVisibility(editRepeatPwd);
      }
    });
  }

  //实现EditText切换明文密文模式
  private void togglePasswordVisibility(EditText passwordEditText) {
    // 获取当前光标起始位置
    int selectionStart = passwordEditText.getSelectionStart();
    // 切换明文密文模式
    if (passwordEditText.getInputType() != (InputType.TYPE_CLASS_TEXT |
            InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
      // Any input type other than exactly TEXT plus PASSWORD, including the visible-password
      // variant, is switched to hidden; only the exact hidden type is switched to visible.
      passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT |
              InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } else {
      passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT |
              InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    // 恢复光标位置，避免光标位置重置到起始位置
    passwordEditText.setSelection(selectionStart);
  }

  @Override
  protected BasePresenter providePresenter() {
    return createPresenter();
  }

  protected ChangePwdPresenter createPresenter() {
    return new ChangePwdPresenter();
  }

  /**
   * 获取验证码
   */
  @OnClick(R.id.tv_me_change_pwd_code)
  void getSmsCode() {
    // With no phone in UserSession, nothing happens: no toast and no request.
    String userName = UserSession.getPhone();
    if (!TextUtils.isEmpty(userName)) {
      //原密码
      String oldPwd = editOldPwd.getText().toString();
      if (TextUtils.isEmpty(oldPwd)) {
        showToast2("原密码不能为空");
        return;
      }
      //新密码
      String newPwd = editNewPwd.getText().toString();
      if (TextUtils.isEmpty(newPwd)) {
        showToast2("新密码不能为空");
        return;
      }
      //重复新密码
      String repeatPwd = editRepeatPwd.getText().toString();
      // Exact string comparison with no trimming, so "abc" and "abc " count as different and show
      // the mismatch toast.
      if (!repeatPwd.equals(newPwd)) {
        showToast2("两次输入新密码不一致");
        return;
      }
      // The loading dialog stays up until onCodeSent or showError hides it.
      showLoading();
      ((ChangePwdPresenter) presenter).sendCode(userName);
    }
  }

  /**
   * 修改密码按钮
   */
  @OnClick(R.id.tv_change_pwd_save)
  void savePwd() {
    // This only verifies the SMS code; the password itself is submitted from onAccepted.
    String userName = UserSession.getPhone();
    // Runs the same checks as getSmsCode plus a non-empty SMS code; the password is not sent from
    // here.
    if (!TextUtils.isEmpty(userName)) {
      //原密码
      String oldPwd = editOldPwd.getText().toString();
      if (TextUtils.isEmpty(oldPwd)) {
        showToast2("原密码不能为空");
        return;
      }
      //新密码
      String newPwd = editNewPwd.getText().toString();
      if (TextUtils.isEmpty(newPwd)) {
        showToast2("新密码不能为空");
        return;
      }
      //重复新密码
      String repeatPwd = editRepeatPwd.getText().toString();
      if (!repeatPwd.equals(newPwd)) {
        showToast2("两次输入新密码不一致");
        return;
      }
      //短信验证码
      String smsCode = editCode.getText().toString();
      if (TextUtils.isEmpty(smsCode)) {
        showToast2("短信验证码不能为空");
        return;
      }
      // If verification succeeds, the presenter is expected to call onAccepted, which then submits
      // the change.
      showLoading();
      ((ChangePwdPresenter) presenter).verifyCode(userName, smsCode);
    }
  }

  @Override
  public void onCountdownTick(long remain, boolean enable) {
    // When enable is true the countdown has ended and the tip can request a code again; otherwise
    // remain fills the string_sms format and the tip stays disabled.
    if (enable) {
      tvCodeTip.setEnabled(true);
      tvCodeTip.setText("获取验证码");
    } else {
      tvCodeTip.setEnabled(false);
      tvCodeTip.setText(String.format(getResources().getString(R.string.string_sms), remain));
    }
  }

  /**
   * 显示倒计时控制
   */
  @Override
  public void onCodeSent() {
    // The countdown starts only after the presenter confirms the code was sent, not when the
    // button is tapped.
    dismissLoading();
    ((ChangePwdPresenter) presenter).startCountdown(60);
  }

  /**
   * 校验输入后提交新密码
   */
  @Override
  public void onAccepted() {
    // The field values are read again here, so any edits made after savePwd are what get
    // submitted. changePassword receives the session phone, the new password and the SMS code.
    String userName = UserSession.getPhone();
    //原密码
    String oldPwd = editOldPwd.getText().toString();
    if (TextUtils.isEmpty(oldPwd)) {
      showToast2("原密码不能为空");
      return;
    }
    //新密码
    String newPwd = editNewPwd.getText().toString();
    if (TextUtils.isEmpty(newPwd)) {
      showToast2("新密码不能为空");
      return;
    }
    //重复新密码
    String repeatPwd = editRepeatPwd.getText().toString();
    if (!repeatPwd.equals(newPwd)) {
      showToast2("两次输入新密码不一致");
      return;
    }
    //短信验证码
    String smsCode = editCode.getText().toString();
    if (TextUtils.isEmpty(smsCode)) {
      showToast2("短信验证码不能为空");
      return;
    }
    ((ChangePwdPresenter) presenter).changePassword(userName, newPwd, smsCode);
  }

  @Override
  public void onComplete() {
    // Hides the loading dialog shown by savePwd before closing the screen.
    dismissLoading();
    showToast2("修改成功");
    finish();
  }

  @Override
  public void onLoggedOut() {
    // Posts a CountHolder(2) on the default EventBus before opening MainActivity and closing this
    // screen.
    EventBus.getDefault().post(new CountHolder(2));
    startActivity2(MainActivity.class, null);
    finish();
  }

  @Override
  public void showError(String errorInfo) {
    dismissLoading();
    showToast2(errorInfo);
    // After any error the code tip is enabled again with its default text, so a new code can be
    // requested.
    tvCodeTip.setEnabled(true);
    tvCodeTip.setText("获取验证码");
  }
}
