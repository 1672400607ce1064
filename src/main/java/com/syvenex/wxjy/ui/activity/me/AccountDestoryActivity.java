/*
 * Account-closing form with account, image-code and SMS-code fields. A new image code from the
 * shared ImageCodeHelper instance is shown when data is loaded and again on each tap of the image.
 * The back tap closes the screen.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.ImageCodeHelper;

public class AccountDestoryActivity extends BaseActivity {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.edit_me_destroy_account)
    EditText editAccount;
    @BindView(R.id.edit_me_destroy_img_code)
    EditText editImgCode;
    @BindView(R.id.iv_me_destroy_img_code)
    ImageView ivCode;
    @BindView(R.id.edit_me_destroy_sms_code)
    EditText editSmsCode;
    @BindView(R.id.tv_me_destroy_sms_code)
    TextView tvSmsCode;



    @OnClick(R.id.ll_headd_title_left)
    void toBack(){
        finish();
    }

    @OnClick(R.id.iv_me_destroy_img_code)
    void imgCodeChange(){

        // Each tap replaces the shown bitmap with a new one from the same helper that initData
        // uses.
        ivCode.setImageBitmap(ImageCodeHelper.getInstance().createBitmap());
    }

    @OnClick(R.id.tv_me_destroy_sms_code)
    void getSmsCode(){
        showLoading();

    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_account_destory;
    }

    @Override
    protected void initViews() {
        // Only the title text is set here; ivBack keeps whatever visibility the layout gives it,
        // unlike AboutActivity, which makes it visible.
        tvTitle.setText("账号注销");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ivCode.setImageBitmap(ImageCodeHelper.getInstance().createBitmap());
    }


}
