/*
 * Requests the course list for an exam type and passes it to CourseCallback. The view receives
 * null when the body is missing or when the server fails with code 40016.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.alnorex.android.httplibrary.bean.custom.ListStringResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class SelectedExercisePresenter extends BasePresenter<QuestionBankModel.CourseCallback> {

    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取课程列表的在线请求
    public void loadExamCourses(int type) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        // type is sent as a decimal string under exam_type, so type 1 becomes "1".
        paramsMap.put("exam_type", type + "");
        model.fetchCourseList(paramsMap, getLifecycle(), new HttpSubscriber<ListStringResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListStringResp infoBean) {
                super.onSuccess(infoBean);
                if (infoBean != null) {
                    getView().onCoursesLoaded(infoBean.getList());
                } else {
                    getView().onCoursesLoaded(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Failure code 40016 is handled like an empty result, sending null to
                // onCoursesLoaded instead of showing an error; every other code shows the server
                // message unprefixed.
                if (code == 40016) {
                    getView().onCoursesLoaded(null);
                } else {
                    getView().showError(message);
                }
            }
        });
    }

}
