/*
 * MVP view contract through which a presenter delivers a discipline list and a VodBean list in two
 * separate callbacks.
 */
package com.syvenex.wxjy.ui.view;

import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.List;

public interface DisciplineVodView extends BaseView {

    void onDisciplinesLoaded(List<DisciplineListBean> disciplines);

    void onVodsLoaded(List<VodBean> vods);

}
