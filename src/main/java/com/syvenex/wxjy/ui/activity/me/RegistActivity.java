/*
 * Drives phone-number registration through RegistPresenter, which calls back through the
 * UserActionCallback methods. getRegistCode (after the consent checkbox) and getsms send the phone
 * number with spaces removed, plus a device id. onCodeSent switches to the code step and starts a
 * 60-step countdown, which is reported through onCountdownTick. The code view's onComplete stores
 * the code in verifyCode, toNext checks it with the presenter, and startRegist sends phone, code
 * and password, after which onFinish closes the screen. Every request shows a loading indicator
 * that the success callbacks or showError dismiss.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jyn.vcview.VerificationCodeView;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.widget.GroupedTextWatcher;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.RegistPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.util.DeviceInfo;
import com.alnorex.android.httplibrary.config.ApiUrls;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Registration runs in three steps on one screen: account, SMS code, then password. Each step is a
 * LinearLayout shown or hidden. onAccepted() is what moves from the code step to the
 * password step.
 */
public class RegistActivity extends BaseMvpActivity implements VerificationCodeView.OnCodeFinishListener, UserModel.UserActionCallback {


    @BindView(R.id.iv_cm_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_cm_title_right)
    TextView tvRight;
    @BindView(R.id.edit_regist_user_account)
    EditText edtAcount;
    @BindView(R.id.edit_regist_password)
    EditText editPassword;
    @BindView(R.id.ll_regist_account)
    LinearLayout llAccountView;
    @BindView(R.id.ll_regist_sm_code)
    LinearLayout llCodeView;
    @BindView(R.id.ll_regist_password)
    LinearLayout llPwdView;
    @BindView(R.id.btn_regist_code)
    RLinearLayout rllCodeBtn;
    @BindView(R.id.btn_regist_ok)
    RLinearLayout rllOkBtn;

    @BindView(R.id.tv_regist_sm_phone_tip)
    TextView tvTips;
    @BindView(R.id.vcv_regist_sm_code)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.tv_regist_sm_code_next)
    TextView tvNext;
    @BindView(R.id.tv_regist_sm_code_agin)
    TextView tvCodeAgain;
    @BindView(R.id.tv_regist_sm_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.chb_private)
    CheckBox chbPrivate;
    @BindView(R.id.chb_regist_pwd_eye)
    CheckBox chbPwdEye;

    /**
     * Set from the account field with spaces removed each time a code is requested, and reused by
     * toNext and startRegist.
     */
    private String phone;
    /**
     * Null until the code view calls onComplete; it then holds the last complete code entered.
     */
    private String verifyCode;

    /**
     * Used only when DeviceInfo yields "none", to ask for the phone-state permission.
     */
    private com.werb.permissionschecker.PermissionChecker permissionChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected BasePresenter providePresenter() {
        return createRegistPresenter();
    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        ivLeft.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the title slot's space in the header.
        tvMiddle.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("登录");
        tvRight.setTextColor(Color.parseColor("#007AFF"));

        // The watcher is given group sizes 3, 4 and 4 with a space separator. The send methods
        // strip spaces before use, while onCodeSent shows the spaced text.
        GroupedTextWatcher watcher = new GroupedTextWatcher(edtAcount);
        watcher.setGroupSizes(new int[]{3, 4, 4});
        watcher.setSeparator(' ');
        edtAcount.addTextChangedListener(watcher);
        permissionChecker = new com.werb.permissionschecker.PermissionChecker(this);

    }

    @Override
    protected void initData() {
        verificationCodeView.setOnCodeFinishListener(this);
        edtAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button becomes fully opaque once any text is present. Clearing the
                // field does not lower it again.
                if (!TextUtils.isEmpty(s.toString())) {
                    rllCodeBtn.setAlpha(1);
                }
            }
        });
        chbPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is taken from the field's current input type, not from isChecked.
                togglePasswordVisibility(editPassword);
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void togglePasswordVisibility(EditText editText) {
        int currentCursorPosition = editText.getSelectionStart();
        // Only the exact TEXT plus PASSWORD combination is switched to visible. Any other input
        // type is switched to hidden.
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so the position read before the change is
        // put back.
        editText.setSelection(currentCursorPosition);
    }

    protected RegistPresenter createRegistPresenter() {
        return new RegistPresenter();
    }


    @OnClick(R.id.ll_headd_title_left)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_cm_title_right)
    void toLogin() {
        startActivity2(LoginActivity.class, null);
        finish();
    }

    /**
     * 获取验证码被点击
     */
    @OnClick(R.id.btn_regist_code)
    void getRegistCode() {
        if (!chbPrivate.isChecked()) {
            showToast2("请先阅读并同意隐私政策和用户协议");
            return;
        }
        phone = edtAcount.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast2("手机号不能为空");
            return;
        }
        // For example, "123 4567 8901" becomes "12345678901".
        phone = phone.replace(" ", "");
        String deviceId = DeviceInfo.getDeviceId(this);
        // "none" means no device id was available. The permission is requested if it is missing
        // and nothing is sent on this tap, so the user must tap again after granting it.
        if (deviceId.equals("none")) {
            if (permissionChecker.isLackPermissions(DeviceInfo.READ_PHONE_STATE_PERMISSION)) {
                permissionChecker.requestPermissions();
            }
        } else {
            showLoading();
            ((RegistPresenter) presenter).sendCode(phone, deviceId);
        }
    }

    /**
     * Resend path from the code step's tip text, which onCountdownTick keeps disabled until the
     * countdown ends. Unlike getRegistCode it skips the consent check, which had to pass to reach
     * this step.
     */
    @OnClick(R.id.tv_regist_sm_code_tip)
    void getsms() {
        phone = edtAcount.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast2("手机号不能为空");
            return;
        }
        phone = phone.replace(" ", "");

        String deviceId = DeviceInfo.getDeviceId(this);
        if (deviceId.equals("none")) {
            if (permissionChecker.isLackPermissions(DeviceInfo.READ_PHONE_STATE_PERMISSION)) {
                permissionChecker.requestPermissions();
            }
        } else {
            showLoading();
            ((RegistPresenter) presenter).sendCode(phone, deviceId);
        }
    }


    @OnClick(R.id.tv_regist_sm_code_next)
    void toNext() {
        // At least four characters are required, and verifyCode is filled only by onComplete.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            showToast2("请输入正确的验证码");
            return;
        }
        showLoading();
        ((RegistPresenter) presenter).verifyCode(phone, verifyCode);
    }

    /**
     * 注册被点击
     */
    @OnClick(R.id.btn_regist_ok)
    void startRegist() {

        // 未输入密码
        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast2("密码不能为空");
            return;
        }
        // phone and verifyCode come from the earlier steps; only the password is checked here.
        showLoading();
        ((RegistPresenter) presenter).register(phone, verifyCode, password);
    }


    @Override
    public void onCountdownTick(long time, boolean enable) {
        // enable marks the end of the countdown, turning the tip into a clickable resend link.
        // Otherwise the remaining time, for example 42, is formatted into reg_string_sms_tip and
        // the tip stays disabled.
        if (enable) {
            tvCodeTip.setText("没收到验证码？重新获取");
            tvCodeTip.setEnabled(true);
        } else {
            tvCodeTip.setText(String.format(getString(R.string.reg_string_sms_tip), time));
            tvCodeTip.setEnabled(false);
        }
    }

    @Override
    public void onCodeSent() { // 发送验证码成功
        dismissLoading();
        llAccountView.setVisibility(View.GONE);
        llCodeView.setVisibility(View.VISIBLE);
        // The tip shows the account text as typed, spaces included.
        tvTips.setText(String.format(getString(R.string.cm_string_sm_code_tip), edtAcount.getText().toString()));
        // Moves focus into the code view's first child. A resend also lands in this method, so the
        // countdown restarts at 60.
        verificationCodeView.getChildAt(0).requestFocus();

        // 开始倒计时
        ((RegistPresenter) presenter).startCountdown(60);
    }

    @Override
    public void onAccepted() {
        // Dismisses the loading shown by toNext before revealing the password step.
        dismissLoading();
        llCodeView.setVisibility(View.GONE);
        llPwdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() { // 注册成功
        // Success closes the screen directly; no login screen is opened here.
        dismissLoading();
        showToast2("注册成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        // Shared failure path for every presenter request, so it must dismiss the loading that
        // each request method opened.
        dismissLoading();
        showToast2(msg);
    }


    @Override
    public void onTextChange(View view, String code) {
        // This only disables Next. It is enabled again in onComplete().
        if (code.length() < 4) {
            tvNext.setTextColor(Color.parseColor("#BBBBBB"));
            tvNext.setEnabled(false);
        }
    }

    @Override
    public void onComplete(View view, String code) {
        // The stored code is what toNext verifies and startRegist sends.
        verifyCode = code;
        tvNext.setEnabled(true);
        tvNext.setTextColor(Color.parseColor("#007AFF"));
    }

    //设置点击事件
    @OnClick({R.id.tvPrivate1, R.id.tvUserProtocol1})
    void onClickeProgo(View view) {
        // Each link opens its ApiUrls page in WebViewActivity with a matching title.
        switch (view.getId()) {
            case R.id.tvPrivate1://隐私政策
                WebViewActivity.start(RegistActivity.this, ApiUrls.privacyPolicyUrl, "隐私政策");
                break;
            case R.id.tvUserProtocol1://用户协议
                WebViewActivity.start(RegistActivity.this, ApiUrls.protocolUrl, "用户协议");
                break;
        }
    }
}
