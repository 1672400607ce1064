/*
 * Shows a simple page whose header title comes from the "title" intent extra and whose back
 * control finishes the activity.
 */
package com.syvenex.wxjy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;

public class SysDevelopActivity extends BaseActivity {

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    private String title;

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }


    @Override
    protected void handleIntent(Intent intent) {
        // initViews reads this field, so the extra must be stored before the views are set up; a
        // missing extra leaves the title empty.
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm_activity_sys_developing;
    }
}
