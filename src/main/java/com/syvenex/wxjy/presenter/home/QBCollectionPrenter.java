/*
 * Fetches the user's collected questions for a course from the server in two forms: a paged list
 * handed to the view as one response, and a full question list. Each request builds a parameter
 * map from the session token and origin plus the course title. It passes the map to the model with
 * the presenter's lifecycle provider and reports either the result or a failure toast back to the
 * view through the callback interface. Both load methods use the model created in initModel.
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
import java.util.Map;

public class QBCollectionPrenter extends BasePresenter<QuestionBankModel.MistakeCallback> {
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    /**
     * Page and limit are sent as decimal strings, so page 2 and limit 20 become "2" and "20". The
     * response is passed to the view unchanged, and a failure shows a toast carrying the server
     * message.
     */
    public void loadMistakes(String courseTitle, int page, int limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title",courseTitle);
        map.put("page",page +"");
        map.put("limit",limit +"");
        model.fetchCollectionList(map, getLifecycleProvider(), new HttpSubscriber<QbMistakeListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(QbMistakeListResp bean) {
                super.onSuccess(bean);
                getView().onMistakeListLoaded(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("获取数据失败:" + e);
            }
        });
    }

    /**
     * Requests the whole collection for the course without paging. A null response or a null list
     * is reported to the view as null rather than as an empty list, so the view has to handle
     * null.
     */
    public void loadQuestions(String courseTitle){
        HashMap<String ,String>map=new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title",courseTitle);
        model.fetchCollectionAllList(map, getLifecycleProvider(), new HttpSubscriber<ListBean<QuestionListResp>>(EApp.getContext(),false) {
            @Override
            public void onSuccess(ListBean<QuestionListResp> bean) {
                super.onSuccess(bean);
                if(bean!=null&&bean.getList()!=null){
                    getView().onMistakeQuestionsLoaded(bean.getList());
                }else{
                    getView().onMistakeQuestionsLoaded(null);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("获取失败："+e);
            }
        });
    }
}
