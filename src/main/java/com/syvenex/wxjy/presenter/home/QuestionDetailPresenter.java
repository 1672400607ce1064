/*
 * Deletes a question from the mistake list or from the collection on the server, reporting through
 * CollectionCallback. Both calls send the item id with the session token and origin, then pass
 * that id back with the server's InfoBean<Boolean>, so the view can locate the matching entry.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class QuestionDetailPresenter extends BasePresenter<QuestionBankModel.CollectionCallback> {

    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    /**
     * id is final so the callbacks can hand it back; it goes out as a decimal string, for example
     * "42" for 42L.
     */
    public void deleteMistake(final long id) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("id", id + "");
        model.deleteMistake(paramsMap, getLifecycle(), new HttpSubscriber <InfoBean <Boolean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(InfoBean <Boolean> infoBean) {
                super.onSuccess(infoBean);
                getView().onMistakeDeleted(infoBean, id);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // On failure only the message is shown; onMistakeDeleted is not called, so the id
                // is not reported back.
                getView().showError("请求失败："+message);

            }
        });
    }

    //删除收藏
    public void cancelCollect(final long id) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("id", id + "");
        model.deleteCollection(paramsMap, getLifecycle(), new HttpSubscriber<InfoBean<Boolean>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(InfoBean<Boolean> infoBean) {
                super.onSuccess(infoBean);
                // The id passed to cancelCollect is returned with the response, letting the view
                // match the result to the collection entry it removed.
                getView().onCollectionDeleted(infoBean, id);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("请求失败："+message);
            }
        });
    }
}
