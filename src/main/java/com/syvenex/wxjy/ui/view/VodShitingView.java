/*
 * MVP view contract through which a presenter delivers a VodBean list and a list of
 * ShitingResp.ShitingBean entries in two separate callbacks.
 */
package com.syvenex.wxjy.ui.view;

import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.List;

public interface VodShitingView extends BaseView {

    void onVodsLoaded(List<VodBean> vodBeen);

    void onShitingLoaded(List<ShitingResp.ShitingBean> shitings);
}
