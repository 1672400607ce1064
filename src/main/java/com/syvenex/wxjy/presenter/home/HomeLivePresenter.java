/*
 * Fills a discipline-and-live home view with two separate requests: free live replays through
 * LiveModel and the list of disciplines through SelectModel. Both requests send exam_type taken
 * from SettingsStore at the moment of the call. Each delivers its data through its own view method
 * and reports a null body or a failure through showError. The two requests are independent, so
 * their results can reach the view in either order.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.ui.view.DisciplineLiveView;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class HomeLivePresenter extends BasePresenter<DisciplineLiveView> {
    private SelectModel selectModel;
    private LiveModel liveModel;

    @Override
    protected void init() {
        selectModel = new SelectModel();
        liveModel = new LiveModel();
    }

    /**
     * A raw HashMap is used here; limit is turned into a string, so a limit of 10 is sent as "10".
     */
    public void loadLiveReplays(int limit) {
        HashMap params = new HashMap();
        params.put("limit", limit+"");
        params.put("exam_type", SettingsStore.getExamType()+"");
        liveModel.loadLiveFree(params, getLifecycle(), new HttpSubscriber<ListBean<LiveListBean>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(ListBean<LiveListBean> bean) {
                super.onSuccess(bean);
                // Only the wrapper is checked here; bean.getList() is passed on as returned and
                // may be null or empty.
                if (bean != null) {
                    getView().onLivesLoaded(bean.getList());
                } else {
                    // A null body produces this fixed message instead of a call to onLivesLoaded.
                    getView().showError("没有精彩回放");
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }

    /**
     * subjType is sent as teaching_type, while res_name is always set to "discipline".
     */
    public void loadDisciplines(String subjType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teaching_type", subjType);
        params.put("res_name", "discipline");
        params.put("exam_type", SettingsStore.getExamType() + "");
        selectModel.searchDisciplines(params, getLifecycle(), new HttpSubscriber<List<DisciplineListBean>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(List<DisciplineListBean> bean) {
                super.onSuccess(bean);
                // An empty but non-null list still goes to onDisciplinesLoaded, while only a null
                // one shows the message.
                if (bean != null) {
                    getView().onDisciplinesLoaded(bean);
                } else {
                    getView().showError("没有获取到专业数据");
                }
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }
}
