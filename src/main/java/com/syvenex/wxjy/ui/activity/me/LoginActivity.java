/*
 * Password login screen. On creation it clears the stored user session, posts a CountHolder(2)
 * event on EventBus, shows a register link in the title bar and attaches a grouping watcher to the
 * account field. The login button checks the privacy checkbox, then non-empty fields, then the
 * isLoggingIn flag, before calling LoginPresenter.loginByPassword. The presenter answers through
 * UserToggleCallback: onAccepted toasts and closes the screen, while showError restores the
 * button. The other links either open the SMS login, register or password-recovery screens and
 * close this one, or open the protocol and privacy pages in WebViewActivity.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.sbase.widget.GroupedTextWatcher;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.LoginPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.util.CommonUtils;
import com.ruffian.library.widget.RLinearLayout;
import com.alnorex.android.httplibrary.config.ApiUrls;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseMvpActivity implements UserModel.UserToggleCallback {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_cm_title_right)
    TextView tvRight;
    @BindView(R.id.edit_login_user_account)
    EditText editAccount;
    @BindView(R.id.edit_login_user_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    RLinearLayout rllLogin;
    @BindView(R.id.pb_login)
    ProgressBar pbLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.chb_login_pwd_eye)
    CheckBox chbEyes;
    @BindView(R.id.chb_private)
    CheckBox chbPrivate;

    /**
     * Set when a login request is sent and cleared only in showError, so taps while a request
     * is pending send nothing.
     */
    private boolean isLoggingIn = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.ll_headd_title_left, R.id.tv_login_sm, R.id.tvUserProtocol1, R.id.tvPrivate1,
            R.id.btn_login, R.id.tv_login_forget_pwd, R.id.tv_cm_title_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_headd_title_left:
                finish();
                break;
            // 验证码登录
            case R.id.tv_login_sm:
                startActivity2(LoginSmActivity.class, null);
                finish();
                break;
            // 注册
            case R.id.tv_cm_title_right:
                startActivity2(RegistActivity.class, null);
                finish();
                break;
            // 忘记密码
            case R.id.tv_login_forget_pwd:
                startActivity2(FindPwdActivity.class, null);
                finish();
                break;
            case R.id.btn_login:
                // The keyboard is hidden first, so it closes even when a check below stops the
                // login.
                CommonUtils.hideKeyboard(editAccount);
                if (!chbPrivate.isChecked()) {
                    showToast2("请先阅读并同意隐私政策和用户协议");
                    return;
                }
                String account = editAccount.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                // Only emptiness is checked here; the six-character rule in the text watchers
                // changes just the button's opacity.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入用户名密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag drops repeat taps while a request is pending; only showError clears it,
                // since onAccepted closes the screen.
                if (!isLoggingIn) {
                    isLoggingIn = true;
                    pbLogin.setVisibility(View.VISIBLE);
                    tvLogin.setText("正在登录");
                    // Strips spaces that the grouping watcher may have inserted, so "123 4567
                    // 8901" is sent as "12345678901"; the password keeps any inner spaces and is
                    // only trimmed.
                    String accountTemp = account.replace(" ", "");
                    ((LoginPresenter) presenter).loginByPassword(accountTemp, password);
                }
                break;
            case R.id.tvUserProtocol1:
                WebViewActivity.start(this, ApiUrls.protocolUrl, "用户协议");
                break;
            case R.id.tvPrivate1:
                WebViewActivity.start(this, ApiUrls.privacyPolicyUrl, "隐私政策");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // 清除个人信息
        UserSession.clearUser();
        EventBus.getDefault().post(new CountHolder(2));
        ivLeft.setVisibility(View.VISIBLE);
        tvMiddle.setVisibility(View.INVISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("注册");
        tvRight.setTextColor(Color.parseColor("#007AFF"));
        // Set up with groups of 3, 4 and 4 and a space separator, which is why the login path
        // removes spaces from the account.
        GroupedTextWatcher watcher = new GroupedTextWatcher(editAccount);
        watcher.setGroupSizes(new int[]{3, 4, 4});
        watcher.setSeparator(' ');
        editAccount.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is fully opaque only when the account is non-empty and the password
                // has at least six characters, and it drops to 0.3 otherwise; the password watcher
                // below applies the same rule, since a change in either field can cross it.
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(editPassword.getText().toString())) {
                    if (editPassword.getText().toString().length() >= 6) {
                        rllLogin.setAlpha(1);
                        return;
                    }
                }
                rllLogin.setAlpha(0.3f);
            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editAccount.getText().toString()) && !TextUtils.isEmpty(editable.toString())) {
                    if (editable.toString().length() >= 6) {
                        rllLogin.setAlpha(1);
                        return;
                    }
                }
                rllLogin.setAlpha(0.3f);
            }
        });

        // The listener ignores isChecked and flips the current input type on every change, so what
        // is shown depends on the field's starting type and how many toggles have happened.
        chbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                togglePasswordVisibility(editPassword);
            }
        });
    }

    /**
     * Any type other than exactly text plus password becomes text plus password, and that type
     * becomes a visible password. The cursor position is saved first and restored afterwards,
     * because changing the input type can move it.
     */
    private void togglePasswordVisibility(EditText editText) {
        // Save the selection index
        int selectionStart = editText.getSelectionStart();
        // Set the Input type
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Set the selection
        editText.setSelection(selectionStart);
    }

    @Override
    protected void initListeners() {

    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }


    /**
     * Left empty: the password flow here does not react to code-sent or countdown events.
     */
    @Override
    public void onCodeSent() {

    }

    @Override
    public void onAccepted() {
        // isLoggingIn is not reset here because the screen closes.
        showToast2("登录成功");
        finish();
    }

    @Override
    public void onCountdownTick(long secondsLeft, boolean finished) {

    }

    @Override
    public void showError(String msg) {
        // An empty message shows no toast, but the button and flag are still reset so the user can
        // retry.
        if (!TextUtils.isEmpty(msg)) {
            showToast2(msg);
        }
        isLoggingIn = false;
        pbLogin.setVisibility(View.GONE);
        tvLogin.setText("登录");
    }
}
