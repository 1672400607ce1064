/*
 * Shows a notice-detail screen whose presenter, NoticeDetailPresenter, is created through
 * providePresenter. The back container closes the screen.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.NoticeModel;
import com.syvenex.wxjy.presenter.me.NoticeDetailPresenter;

/**
 * Only the title bar is set up: back button and a fixed title. initData loads nothing and
 * showError ignores errors.
 */
public class MeNoticeDetailActivity extends BaseMvpActivity implements NoticeModel.NoticeCallback {

  @BindView(R.id.iv_cm_title_left)
  ImageView ivBack;
  @BindView(R.id.tv_cm_title_middle)
  TextView tvTitle;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_me_notice_detail;
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  /**
   * Bound to the ll_headd_title_left container rather than the back image.
   */
  @OnClick(R.id.ll_headd_title_left)
  void toBack(){
    finish();
  }
  @Override
  protected void initViews() {
    ivBack.setVisibility(View.VISIBLE);
    ivBack.setImageResource(R.mipmap.icon_back);
    tvTitle.setText("消息详情");
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {
    
  }
  @Override
  protected BasePresenter providePresenter() {
    return createPresenter();
  }

  /**
   * Errors from the presenter are ignored, so a failure does not even hide a loading dialog.
   */
  @Override
  public void showError(String errorInfo) {

  }

  /**
   * Returned by providePresenter as the screen's presenter.
   */
  protected NoticeDetailPresenter createPresenter() {
    return new NoticeDetailPresenter();
  }
}
