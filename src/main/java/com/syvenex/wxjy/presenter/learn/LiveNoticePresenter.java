/*
 * Fetches live notices filtered by the stored exam type and passes their list to the
 * LiveModel.LiveNoticeCallback view. One request goes through LiveModel with the session token,
 * origin and exam_type. A null body or a failure is reported through showError.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveNoticeBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class LiveNoticePresenter extends BasePresenter<LiveModel.LiveNoticeCallback> {
    private LiveModel liveModel;

    @Override
    protected void init() {
        liveModel = new LiveModel();
    }

    public void loadLiveNotices() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        // The exam type is read from SettingsStore when the request is made and sent as a string,
        // for example 3 becomes "3". Changing the setting therefore affects only later requests.
        map.put("exam_type", SettingsStore.getExamType() + "");
        liveModel.loadLiveNotice(map, getLifecycle(), new HttpSubscriber<ListBean<LiveNoticeBean>>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(ListBean<LiveNoticeBean> bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    getView().onLiveNotices(bean.getList());
                } else {
                    // This path uses its own fixed message, distinct from the one used in the
                    // catalog presenter.
                    getView().showError("数据为空");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
