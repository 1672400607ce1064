/*
 * Loads a course's practice type list and the last exercise record for one type, reporting through
 * QuestionTypeCallback. loadExerciseRecord goes to the server with fetchLastTestByRes when online
 * is true. Otherwise it goes to loadLocalRecord, which rebuilds a record from a JSON answer cached
 * under the resource name followed by its id. Both paths end in onTypeRecordLoaded with the list
 * position passed in. The type-list request also overrides token-expiry handling so that other
 * screens are notified through EventBus.
 */
package com.syvenex.wxjy.presenter.home;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class QBquestionTypePresenter extends BasePresenter<QuestionBankModel.QuestionTypeCallback> {

    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取某课程的练习列表
    public void loadTypes(String course) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        model.fetchQuestionTypeListByCourse(paramsMap, getLifecycle(), new HttpSubscriber<QuestionTypeListResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(QuestionTypeListResp infoBean) {
                super.onSuccess(infoBean);
                // Unlike the catalog load, a null body is reported as an error ("数据为空") rather
                // than as an empty list. A non-null body passes getList() through even if that
                // list is null.
                if (infoBean != null)
                    getView().onQuestionTypesLoaded(infoBean.getList());
                else
                    getView().showError("数据为空");
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取数据失败：" + message);
            }

            @Override
            public void onTokenExpired() {
                // After the base handling, a CountHolder with value 1 is posted through
                // EventBus for other screens to react to the expired token.
                super.onTokenExpired();
                EventBus.getDefault().post(new CountHolder(1));
            }
        });
    }

    //获取上一次的练习记录
    public void loadExerciseRecord(boolean online, String course, final String resName, final long resId, final int position) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        paramsMap.put("res_name", resName);
        // resId is sent as its decimal string; the local path uses the same id in its cache key,
        // so resName "Ch1" with resId 7 maps to the key "Ch17".
        paramsMap.put("res_id", resId + "");
        // When online is false, no request is sent and the same arguments are handed to
        // loadLocalRecord.
        if (online) {
            model.fetchLastTestByRes(paramsMap, getLifecycle(), new HttpSubscriber<ExaRecordResp>(EApp.getInstance(), false) {
                @Override
                public void onSuccess(ExaRecordResp infoBean) {
                    super.onSuccess(infoBean);
                    getView().onTypeRecordLoaded(infoBean,position);
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    getView().showError("获取数据失败:" + message);
                }
            });
        }
        else {
            loadLocalRecord(online, course, resName, resId, position);
        }
    }

    //获取本地存储的答案
    public void loadLocalRecord(boolean online, final String course, final String resName, final long resId, final int position) {
        // The cache read is wrapped in Observable.create, so it runs only when model.subscribe
        // subscribes the observer below under getLifecycle().
        model.subscribe(Observable.create(new ObservableOnSubscribe <ExaRecordResp>() {
            @Override
            public void subscribe(ObservableEmitter <ExaRecordResp> emitter) throws Exception {
                Gson gson = new Gson();
                String key = resName + resId;
                String answerStr = CacheManager.getInstance().getString(key, "answer");
                // A non-empty cached string is parsed into ExamSubmitResp.Info and marked with
                // has_record true. An empty or missing one produces a default ExaRecordResp, so
                // the view receives a record in both cases.
                if (!TextUtils.isEmpty(answerStr)){
                    ExamSubmitResp.Info info = gson.fromJson(answerStr, ExamSubmitResp.Info.class);
                    ExaRecordResp exaRecordResp = new ExaRecordResp();
                    exaRecordResp.setHas_record(true);
                    exaRecordResp.setInfo(info);
                    emitter.onNext(exaRecordResp);
                }
                else {
                    emitter.onNext(new ExaRecordResp());
                }
            }
        }), getLifecycle(), new Observer <ExaRecordResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Handing the subscription to addDisposable keeps it tracked with the presenter's
                // other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void onNext(ExaRecordResp recordResp) {
                deliverRecord(recordResp);
            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }

            // Delivers the record with the position captured from the loadLocalRecord call.
            private void deliverRecord(ExaRecordResp exaRecordResp) {
                getView().onTypeRecordLoaded(exaRecordResp,position);
            }
        });
    }
}
