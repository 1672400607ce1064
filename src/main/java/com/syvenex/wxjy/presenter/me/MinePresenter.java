/*
 * Loads a short list of notices for the "mine" screen through NoticeModel.loadNoticeListLess and
 * shows them on a MineView. The view contract is declared here: the view gets the list, possibly
 * null, or an error, and is told to log out on token expiry. Error code 40016 and a null response
 * both reach the view as showNotices(null).
 */
package com.syvenex.wxjy.presenter.me;

import android.text.TextUtils;

import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.me.NoticeModel;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;
import com.alnorex.android.httplibrary.bean.custom.NoticeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class MinePresenter extends BasePresenter<MinePresenter.MineView> {

    /**
     * Views must accept null in showNotices, since three paths below deliver it.
     */
    public interface MineView extends BaseView {
        void showNotices(List<NoticeListBean> userCourseBeen);

        void onLoggedOut();
    }

    private NoticeModel model;

    @Override
    protected void init() {
        model = new NoticeModel();
    }

    public void loadNotices(int limit, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("limit", "" + limit);
        // TextUtils.isEmpty is true for both null and "", so in either case the request carries no
        // id at all rather than an empty one.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        // This screen always requests with is_read "1", whereas NoticeListPresenter uses "0".
        params.put("is_read", "1");
        model.loadNoticeListLess(params, getLifecycle(), new HttpSubscriber<NoticeListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(NoticeListResp newInfoBean) {
                super.onSuccess(newInfoBean);
                if (newInfoBean != null) {
                    // getList() is forwarded as returned and may itself be null.
                    getView().showNotices(newInfoBean.getList());
                } else {
                    getView().showNotices(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // 40016 is shown as an empty list instead of an error message. Any other code
                // shows the server message.
                if (code == 40016) {
                    getView().showNotices(null);
                } else {
                    getView().showError(message);
                }
            }

            @Override
            public void onTokenExpired() {
                super.onTokenExpired();
                getView().onLoggedOut();
            }
        });
    }

}
