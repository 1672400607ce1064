/*
 * Account-security menu screen. The back area closes it, and the password row opens
 * MeChangePwdActivity only when a session token exists, otherwise sending the user to
 * LoginActivity with a toast. The account-removal row opens AccountDestoryActivity without any
 * check.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;

public class MeSafeActivity extends BaseActivity {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;


    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @OnClick(R.id.ll_me_safe_change_pwd)
    void toChangePwd() {
        String token = UserSession.getToken();
        // An empty or null token counts as logged out. The login screen is opened and this screen
        // stays on the back stack.
        if (TextUtils.isEmpty(token)){
            startActivity2(LoginActivity.class,null);
            showToast2("请先登录");
            return;
        }
        startActivity2(MeChangePwdActivity.class,null);

    }

    @OnClick(R.id.ll_me_safe_destory)
    void toDestory() {
        startActivity2(AccountDestoryActivity.class, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_safe;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("账号安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
