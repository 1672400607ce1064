/*
 * Builds token, origin and course parameter maps for mistake-question requests and sends them
 * through a QuestionBankModel created in initModel. Each success or failure is forwarded to the
 * MistakeAllCallback view. loadMistakes fetches one page of the course's mistake list, and
 * loadQuestions fetches the question content for all of that course's mistakes. Both requests are
 * tied to getLifecycle() and use an HttpSubscriber built on the application instance, so results
 * reach the screen only through the view callbacks.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.QbMistakeListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class QBMistakPrenter extends BasePresenter<QuestionBankModel.MistakeAllCallback> {

    /**
     * Assigned in initModel; both load methods dereference it, so they depend on initModel having
     * run before they are called.
     */
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取全部错题列表
    public void loadMistakes(String course, final int page, int size) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        // page and limit are sent as decimal strings, so page 2 with size 20 becomes "2" and "20";
        // neither value is range-checked here.
        paramsMap.put("page",page+"");
        paramsMap.put("limit",size+"");
        model.fetchMistakeList(paramsMap, getLifecycle(), new HttpSubscriber<QbMistakeListResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(QbMistakeListResp infoBean) {
                super.onSuccess(infoBean);
                getView().onMistakeAllListLoaded(infoBean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取数据失败:" + message);
            }
        });
    }

    //获取全部错题的试题内容
    public void loadQuestions(String course) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title",course);
        model.fetchMistakeAllList(paramsMap, getLifecycle(), new HttpSubscriber<ListBean<QuestionListResp>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<QuestionListResp> infoBean) {
                super.onSuccess(infoBean);
                // A missing body and a body without a list both reach the view as an explicit
                // null, cast to List so the list overload of the callback is chosen.
                if (infoBean == null || infoBean.getList() == null) {
                    getView().onMistakeAllQuestionsLoaded((List <QuestionListResp>)null);
                } else {
                    getView().onMistakeAllQuestionsLoaded(infoBean.getList());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取失败：" + message);
            }
        });
    }
}
