/*
 * Edits one text field of the profile, chosen by the "flag" extra: 0 email, 1 name, 2 nickname.
 * handleIntent stores the flag, initViews uses it to set the title, label and hint, and saveData
 * validates the input and sends it through the presenter. onSuccess returns RESULT_OK so
 * UserInfoActivity reloads the profile, while showError only toasts.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.UserEditPresenter;

/**
 * @Function 个人资料
 */

public class UserInfoEditActivity extends BaseMvpActivity<UserEditPresenter> implements UserModel.LogoutCallback {
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_edit_userinfo_lable)
    TextView tvLable;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.et_edit_userinfo_value)
    EditText editValue;

    /**
     * Selects both the screen texts in initViews and the presenter call in saveData.
     */
    private int editType = 0; // 0-email, 1-name, 2-nickname

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_edit_userinfo;
    }

    @OnClick(2131296598)
    void toBack() {
        finish();
    }

    /**
     * Empty input never reaches the presenter. Email and name show a toast, while nickname only
     * resets the field's hint.
     */
    @OnClick(2131297126)
    void saveData() {
        String value = editValue.getText().toString();
        if (TextUtils.isEmpty(value)) {
            switch (editType) {
                case 0:
                    showToast2("请输入您的邮箱");
                    break;
                case 1:
                    showToast2("请输入您的姓名");
                    break;
                case 2:
                    editValue.setHint("请输入您的昵称");
                    break;
            }
        } else {
            switch (editType) {
                case 0:
                    // The email check only looks for "@"; for example, "a@b" passes and "ab" is
                    // rejected with a toast.
                    if (!value.contains("@")) {
                        showToast2("邮箱格式不正确");
                        return;
                    }
                    showLoading();
                    // Name and email use different positions of the five-argument updateProfile,
                    // name first and email last. Nickname uses its own updateName call.
                    presenter.updateProfile("", "", "", "",value);
                    break;
                case 1:
                    presenter.updateProfile(value, "", "", "", "");
                    break;
                case 2:
                    presenter.updateName(value);
                    break;
            }
        }

    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra falls back to 0, so the screen defaults to editing the email.
        editType = intent.getIntExtra("flag", 0);
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        switch (editType) {

            case 0:
                tvTitle.setText(R.string.me_str_email);
                tvLable.setText(R.string.me_str_email);
                editValue.setHint("请输入您的邮箱");
                break;
            case 1:
                tvTitle.setText(R.string.me_str_name);
                tvLable.setText(R.string.me_str_name);
                editValue.setHint("请输入您的姓名");
                break;

            case 2:
                tvTitle.setText(R.string.me_str_nickname);
                tvLable.setText(R.string.me_str_nickname);
                editValue.setHint("请输入您的昵称");
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }


    protected UserEditPresenter createPresenter() {
        return new UserEditPresenter();
    }

    @Override
    protected UserEditPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Presenter success callback. RESULT_OK reaches UserInfoActivity's 4098 branch, which reloads
     * the profile.
     */
    @Override
    public void onSuccess() {
        dismissLoading();
        showToast2("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast2(msg);
    }
}
