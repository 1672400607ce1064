/*
 * About screen: it shows the back arrow and the title text, and fills tvVersion with the app's
 * version name from DeviceUtil. Its only action is the back tap, which closes the activity.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.sbase.util.DeviceUtil;
import com.syvenex.wxjy.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.tv_me_about_version)
    TextView tvVersion;
    /**
     * The click is bound to the ll_headd_title_left view, not to ivBack, so the tap target is that
     * view.
     */
    @OnClick(R.id.ll_headd_title_left)
    void toBack(){
        finish();
    }
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_about;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("关于我们");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        tvVersion.setText(DeviceUtil.getVersionName(this));
    }
}
