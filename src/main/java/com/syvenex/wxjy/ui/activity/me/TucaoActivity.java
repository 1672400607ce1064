/*
 * Feedback screen that validates a mobile number and a message, then submits them with a device
 * identifier through FeedBackPresenter. save shows a loader before calling the presenter. The
 * loader is dismissed by either onFeedBackSubmitted, which toasts and closes the screen, or
 * showError, which toasts the reason and keeps the screen open.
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

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.FeedBackModel;
import com.syvenex.wxjy.presenter.me.FeedBackPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 吐槽页面
public class TucaoActivity extends BaseMvpActivity implements FeedBackModel.FeedBackCallback {

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.edit_feed_back_phone)
    EditText editPhone;
    @BindView(R.id.edit_feed_back_content)
    EditText editContent;
    @BindView(R.id.tv_feed_back_save)
    TextView tvSave;

    @Override
    protected BasePresenter providePresenter() {
        return createFeedBackPresenter();
    }

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @OnClick(R.id.tv_feed_back_save)
    void save() {
        // The checks run in order and stop at the first failure: empty number, invalid number,
        // empty content. Nothing is sent unless all of them pass.
        String mobile = editPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast2("手机号不能为空");
            return;
        } else if (!isValidPhone(mobile) || mobile.length() != 11) {
            showToast2("手机号不合法");
            return;
        }

        String content = editContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast2("反馈内容不能为空");
            return;
        }

        // The identifier from DeviceInfo travels with each submission, alongside the number and
        // content.
        String deviceToken = DeviceInfo.getDeviceId(this);

        // The loader stays up until onFeedBackSubmitted or showError dismisses it.
        showLoading();
        ((FeedBackPresenter) presenter).submitFeedBack(mobile, content, deviceToken);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_tucao;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        tvTitle.setText("反馈新意见");
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private boolean isValidPhone(String phone) {
        // A 1 followed by ten digits, so any match is exactly 11 characters long; together with
        // the caller's length check, the whole input must match.
        String regex = "1\\d{10}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.find();
    }

    protected FeedBackPresenter createFeedBackPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void onFeedBackSubmitted() {
        dismissLoading();
        showToast2("反馈成功");
        finish();
    }

    @Override
    public void showError(String reason) {
        dismissLoading();
        showToast2(reason);
    }
}
