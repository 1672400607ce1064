/*
 * Provides only a layout for a fragment whose lifecycle hooks all do nothing.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.os.Bundle;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;

public class HotDiscipLineFragment extends BaseFragment {

    /**
     * Returning null leaves this fragment without a presenter, so nothing here may call one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faragment_home_hot_video_hot_dsicipline;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showError(String error) {

    }
}
