/*
 * MVP view contract through which a presenter delivers a discipline list and a LiveListBean list
 * in two separate callbacks.
 */
package com.syvenex.wxjy.ui.view;

import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;

import java.util.List;

public interface DisciplineLiveView extends BaseView {

    void onDisciplinesLoaded(List<DisciplineListBean> disciplines);

    void onLivesLoaded(List<LiveListBean> lives);

}
