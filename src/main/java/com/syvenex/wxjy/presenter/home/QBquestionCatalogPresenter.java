/*
 * Loads a course's question catalog from the server and the last exercise record for a resource
 * inside it, handing results to CatalogCallback. loadExerciseRecord chooses the source. When
 * online is true it asks fetchLastTestByRes; otherwise loadLocalRecord reads a JSON answer cached
 * under the resource name followed by its id. Both paths finish in onRecordLoaded with the
 * position and positionChild passed in, so the view can tell which catalog row and child row the
 * record belongs to.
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
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

public class QBquestionCatalogPresenter extends BasePresenter<QuestionBankModel.CatalogCallback> {

    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取某课程的题目列表
    public void loadCatalog(String course) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        model.fetchQuestionCatalogListByCourse(paramsMap, getLifecycle(), new HttpSubscriber<QuestionCatalogListResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(QuestionCatalogListResp infoBean) {
                super.onSuccess(infoBean);
                // A null body becomes an empty list, so in this case the view receives a list
                // object; a non-null body passes getList() through unchanged, even when that list
                // is null.
                if (infoBean == null){
                    getView().onCatalogsLoaded(new ArrayList<>());
                }
                else {
                    getView().onCatalogsLoaded(infoBean.getList());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取数据失败：" + message);
            }
        });
    }

    //获取上一次的练习记录
    public void loadExerciseRecord(boolean online, String course, String resName, final long resId, final int position, final int positionChild) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        paramsMap.put("res_name", resName);
        // resId goes out as its decimal string, and it is the same id the local path appends to
        // resName for its cache key.
        paramsMap.put("res_id", resId + "");
        // When online is false, the same course, resName, resId and both positions are handed to
        // loadLocalRecord instead of calling the server.
        if (online){
            model.fetchLastTestByRes(paramsMap, getLifecycle(), new HttpSubscriber<ExaRecordResp>(EApp.getInstance(), false) {
                @Override
                public void onSuccess(ExaRecordResp infoBean) {
                    super.onSuccess(infoBean);
                    getView().onRecordLoaded(infoBean,position,positionChild);
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    getView().showError("获取数据失败:" + message);
                }
            });
        }
        else {
            loadLocalRecord(online, course, resName, resId, position, positionChild);
        }
    }

    //获取本地存储的答案
    public void loadLocalRecord(boolean online, final String course, final String resName, final long resId, final int position, final int positionChild) {
        // The cache lookup is wrapped in Observable.create, so it runs only when model.subscribe
        // subscribes the observer below, tied to getLifecycle().
        model.subscribe(Observable.create(new ObservableOnSubscribe <ExaRecordResp>() {
            @Override
            public void subscribe(ObservableEmitter <ExaRecordResp> emitter) throws Exception {
                Gson gson = new Gson();
                // resName and resId are joined with no separator, so resName "Unit1" with resId 23
                // gives the key "Unit123"; the saved answer must have been stored under that same
                // key.
                String key = resName + resId;
                String answerStr = CacheManager.getInstance().getString(key, "answer");
                // A non-empty cached string is parsed as ExamSubmitResp.Info and wrapped with
                // has_record set to true. Otherwise a fresh ExaRecordResp is emitted with
                // has_record left at its default, so the view still gets a record when nothing was
                // saved locally.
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
                // The subscription is passed to the presenter's addDisposable so it is tracked
                // together with the presenter's other subscriptions.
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
            // Forwards the record together with the row indexes captured from the loadLocalRecord
            // call.
            private void deliverRecord(ExaRecordResp exaRecordResp) {
                getView().onRecordLoaded(exaRecordResp, position, positionChild);
            }
        });
    }

}
