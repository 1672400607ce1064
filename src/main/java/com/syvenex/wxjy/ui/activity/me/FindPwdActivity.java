/*
 * Password recovery in three stages on one screen: a phone-number panel, an SMS-code panel and a
 * new-password panel. Taps call sendCode, verifyCode and resetPassword on FindPwdPresenter after
 * showLoading. onCodeSent and onAccepted dismiss the indicator and hide one panel to show the
 * next, and the no-argument onComplete opens LoginActivity. phoneNumber and verifyCode are shared
 * fields: the code requests set the first, the code view's finish callback sets the second, and
 * the later stages reuse both.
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
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.widget.GroupedTextWatcher;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.FindPwdPresenter;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.DeviceInfo;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 类说明：找回密码
 */
public class FindPwdActivity extends BaseMvpActivity implements VerificationCodeView.OnCodeFinishListener, UserModel.UserStateCallback {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_cm_title_right)
    TextView tvRight;

    @BindView(R.id.ll_find_pwd_account)
    LinearLayout llAccountView;
    @BindView(R.id.edit_find_pwd_user_account)
    EditText edtAcount;
    @BindView(R.id.btn_find_pwd_code)
    RLinearLayout rllCodeBtn;

    @BindView(R.id.ll_find_pwd_sm_code)
    LinearLayout llCodeView;
    @BindView(R.id.tv_find_pwd_sm_phone_tip)
    TextView tvTips;
    @BindView(R.id.vcv_find_pwd_sm_code)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.tv_find_pwd_sm_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.tv_find_pwd_sm_code_agin)
    TextView tvCodeAgain;
    @BindView(R.id.tv_find_pwd_sm_code_next)
    TextView tvNext;

    @BindView(R.id.ll_find_pwd_password)
    LinearLayout llPwdView;
    @BindView(R.id.edit_find_pwd_password)
    EditText editPassword;
    @BindView(R.id.chb_find_pwd_pwd_eye)
    CheckBox chbPwdEye;
    @BindView(R.id.btn_find_pwd_ok)
    RLinearLayout rllOkBtn;

    /**
     * Created in initViews; both code-request taps use it, so they depend on initViews having run
     * first.
     */
    private com.werb.permissionschecker.PermissionChecker permissionsChecker;
    /**
     * Phone number with spaces removed. Each code request sets it, and toNext and startRegist send
     * it again.
     */
    private String phoneNumber;
    /**
     * Set only when the code view reports a finished code; null until then.
     */
    private String verifyCode;

    @OnClick(R.id.ll_headd_title_left)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_cm_title_right)
    void toLogin() {
        // finish() closes this screen after LoginActivity is started, so pressing back does not
        // return here.
        startActivity2(LoginActivity.class, null);
        finish();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_find_pwd_code)
    void getFindPwdCode() {
        phoneNumber = edtAcount.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast2("手机号不能为空");
            return;
        }
        // Removes every space, e.g. "138 1234 5678" becomes "13812345678".
        phoneNumber = phoneNumber.replace(" ", "");
        String deviceId = DeviceInfo.getDeviceId(this);
        // The literal "none" stands for no device id. In that case the phone-state permission is
        // requested if it is missing. If it is already held, the tap does nothing more, and no
        // code is sent either way.
        if (deviceId.equals("none")) {
            if (permissionsChecker.isLackPermissions(DeviceInfo.READ_PHONE_STATE_PERMISSION)) {
                permissionsChecker.requestPermissions();
            }
        } else {
            // The indicator shown here is dismissed by onCodeSent or showError.
            showLoading();
            ((FindPwdPresenter) presenter).sendCode(phoneNumber, deviceId);
        }
    }

    /**
     * 重新获取验证码
     */
    @OnClick(R.id.tv_find_pwd_sm_phone_tip)
    void getsms() {
        // Same steps as getFindPwdCode, triggered by tapping tvTips.
        phoneNumber = edtAcount.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast2("手机号不能为空");
            return;
        }
        phoneNumber = phoneNumber.replace(" ", "");
        String deviceId = DeviceInfo.getDeviceId(this);
        // With no device id, permissionsChecker.requestPermissions() is called instead of sending, so nothing is
        // sent on this tap.
        if (deviceId.equals("none")) {
            if (permissionsChecker.isLackPermissions(DeviceInfo.READ_PHONE_STATE_PERMISSION)) {
                permissionsChecker.requestPermissions();
            }
        } else {
            showLoading();
            ((FindPwdPresenter) presenter).sendCode(phoneNumber, deviceId);
        }
    }

    @OnClick(R.id.tv_find_pwd_sm_code_next)
    void toNext() {
        // Sends the phoneNumber kept from the last code request with the code stored by onComplete().
        showLoading();
        ((FindPwdPresenter) presenter).verifyCode(phoneNumber, verifyCode);
    }

    @OnClick(R.id.btn_find_pwd_ok)
    void startRegist() {
        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast2("密码不能为空");
            return;
        }
        CommonUtils.hideKeyboard(editPassword);
        // resetPassword reuses phoneNumber from the first stage and verifyCode from the code
        // panel, so both must already be set.
        showLoading();
        ((FindPwdPresenter) presenter).resetPassword(phoneNumber, verifyCode, password);
    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_find_pwd;
    }

    @Override
    protected void initViews() {
        ivLeft.setVisibility(View.VISIBLE);
        tvMiddle.setVisibility(View.INVISIBLE);
        GroupedTextWatcher watcher = new GroupedTextWatcher(edtAcount);
        // Group sizes 3, 4 and 4 with a space separator are passed to a GroupedTextWatcher on the
        // account field; getFindPwdCode strips the spaces again before sending.
        int[] test = new int[3];
        test[0] = 3;
        test[1] = 4;
        test[2] = 4;
        watcher.setGroupSizes(test);
        watcher.setSeparator(' ');
        permissionsChecker = new com.werb.permissionschecker.PermissionChecker(this);
    }

    @Override
    protected void initListeners() {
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
                // Only the alpha is raised here; it is not lowered when the field is emptied, and
                // getFindPwdCode does its own empty check.
                if (!TextUtils.isEmpty(s.toString())) {
                    rllCodeBtn.setAlpha(1.0f);
                }
            }
        });
        chbPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is not consulted; each change flips whatever input type the field
                // currently has.
                togglePasswordVisible(editPassword);
            }
        });
    }

    /**
     * Compares the exact input type. If it is not TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD
     * (for example, the visible-password variation), the field becomes masked; if it is, the field
     * becomes visible. The caret index is saved first and restored after setInputType so it stays
     * in place.
     */
    private void togglePasswordVisible(EditText etPwd) {
        int pwdCursorIndex = etPwd.getSelectionStart();
        if (etPwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        etPwd.setSelection(pwdCursorIndex);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    public void onCountdownTick(long count, boolean finish) {
        // When finish is true, the tip gets its re-request text and is enabled. Otherwise the
        // remaining count is formatted into reg_string_sms_tip, which must take one integer
        // argument because count is a long, and the tip stays disabled.
        if (finish) {
            tvCodeTip.setText("没收到验证码？重新获取");
            tvCodeTip.setEnabled(true);
        } else {
            tvCodeTip.setText(String.format(getString(R.string.reg_string_sms_tip), count));
            tvCodeTip.setEnabled(false);
        }
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        llAccountView.setVisibility(View.GONE);
        llCodeView.setVisibility(View.VISIBLE);
        // The tip shows the account field's text as displayed, spaces included, not the stripped
        // phoneNumber.
        tvTips.setText(String.format(getString(R.string.cm_string_sm_code_tip), edtAcount.getText().toString()));
        verificationCodeView.getChildAt(0).requestFocus();
        ((FindPwdPresenter) presenter).startCountdown(60);
    }

    @Override
    public void onAccepted() {
        dismissLoading();
        llCodeView.setVisibility(View.GONE);
        llPwdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        showToast2("修改密码成功");
        startActivity2(LoginActivity.class, null);
        finish();
    }

    @Override
    public void showError(String message) {
        dismissLoading();
    }

    @Override
    public void onTextChange(View view, String code) {
        // Any code shorter than 4 characters greys out and disables Next; for example, deleting
        // one digit of a 4-digit code leaves length 3. Next is enabled again only in
        // onComplete(View, String).
        if (code.length() < 4) {
            tvNext.setTextColor(Color.parseColor("#BBBBBB"));
            tvNext.setEnabled(false);
        }
    }

    @Override
    public void onComplete(View view, String content) {
        // Keeps the finished code for toNext and startRegist, and enables Next in its active
        // color.
        verifyCode = content;
        tvNext.setEnabled(true);
        tvNext.setTextColor(Color.parseColor("#007AFF"));

    }
}
