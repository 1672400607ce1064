/*
 * Serves the past-paper screen: it lists a course's papers by type, downloads one paper's
 * questions and caches them as JSON, and reads the user's last exam record from the server or from
 * the local "answer" cache. Paper questions go through saveQuestions, which stores them under
 * "paper_id" plus the paper id, posts an event with code 35, then hands them with the caller's
 * type to the view. The online flag picks the record source. The local path rebuilds an
 * ExaRecordResp from cached submit info keyed by resource name plus resource id, the key
 * QBExamPresenter uses for answers.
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
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.PaperInfo;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试的主题控制器
 */
public class QBCourseZhentiMainPresenter extends BasePresenter<QuestionBankModel.PaperCallback> {
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    /**
     * paperType is sent as a decimal string under "paper_type". The view receives the list only
     * when it has at least one paper; a null response, a null list or an empty list are all
     * reported as null.
     */
    public void loadPapers(String courseTitle, int paperType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        map.put("paper_type", paperType + "");
        model.fetchQuestionPaperListByCourse(map, getLifecycleProvider(), new HttpSubscriber<ListBean<PaperInfo>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(ListBean<PaperInfo> bean) {
                super.onSuccess(bean);
                if (bean != null && bean.getList() != null&&bean.getList().size() > 0) {
                    getView().onPapersLoaded(bean.getList());
                } else {
                    getView().onPapersLoaded(null);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("获取失败" + e);
            }
        });
    }

    /**
     * type is not sent to the server. It is only carried through saveQuestions back to the view,
     * so the caller can tell which request the questions answer.
     */
    public void loadPaperQuestions(String paperId, final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("paper_id", paperId);

        // The key is the plain concatenation of the prefix and the id, so paper "9" gives
        // "paper_id9". QBExamPresenter.loadPaperQuestions writes the same key.
        final String cacheKey = "paper_id" + paperId;
        model.fetchQuestionListByPaper(map, getLifecycleProvider(), new HttpSubscriber<List<QuestionListResp>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(List<QuestionListResp> bean) {
                super.onSuccess(bean);
                saveQuestions(cacheKey, bean, type);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast(e);
            }
        });
    }


    /**
     * 保存缓存
     */
    public void saveQuestions(final String cacheKey, final List<QuestionListResp> questions, final int type) {
        model.execute(Observable.create(new ObservableOnSubscribe<List<QuestionListResp>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionListResp>> emitter) throws Exception {
                String json = new Gson().toJson(questions);
                CacheManager.getInstance().save(cacheKey, json, "question");
                emitter.onNext(questions);
            }
        }), getLifecycleProvider(), new Observer<List<QuestionListResp>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<QuestionListResp> questionListResps) {
                onQuestionsSaved(questionListResps);
            }

            // The event with code 35 is posted before the view is told. The view receives the
            // questions argument together with the type given to loadPaperQuestions.
            public void onQuestionsSaved(List<QuestionListResp> list) {
                EventBus.getDefault().post(new ValueCodeResult<String>(null, 35));
                getView().onPaperQuestionsLoaded(questions, type);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * With online true, the server's last test for this resource is fetched; otherwise the record
     * comes from the local cache. resId is sent as a decimal string, and index is handed back to
     * the view unchanged along with the record.
     */
    public void loadExamRecord(boolean online, String courseTitle, String resName, long resId, final int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        map.put("res_name", resName);
        map.put("res_id", resId + "");
        if (online) {
            model.fetchLastTestByRes(map, getLifecycleProvider(), new HttpSubscriber<ExaRecordResp>(EApp.getContext(), false) {
                @Override
                public void onSuccess(ExaRecordResp bean) {
                    super.onSuccess(bean);
                    getView().onRecordLoaded(bean, index);
                }

                @Override
                public void onFailure(int code, String e) {
                    super.onFailure(code, e);
                    getView().showToast("获取数据失败:" + e);
                }
            });
        } else {
            loadLocalRecord(online, courseTitle, resName, resId, index);
        }

    }


    /**
     * 从缓存读数据
     */
    public void loadLocalRecord(boolean online, final String courseTitle, final String resName, final long resId, final int index) {
        model.execute(Observable.create(new ObservableOnSubscribe<ExaRecordResp>() {
            @Override
            public void subscribe(ObservableEmitter<ExaRecordResp> emitter) throws Exception {
                Gson gson = new Gson();
                ExaRecordResp resp = null;
                // The key is the plain concatenation of name and id, so name "Mock A" and id 15
                // give "Mock A15". It has to match the key used when answers are saved.
                String cacheKey = resName + resId;
                String data = CacheManager.getInstance().get(cacheKey, "answer");
                // When cached data exists, it is parsed into ExamSubmitResp.Info and wrapped in a
                // record with has_record set to true. Otherwise a default ExaRecordResp is
                // emitted, so a missing cache entry still yields a record object for the view.
                if (!TextUtils.isEmpty(data)) {
                    ExamSubmitResp.Info info = gson.fromJson(data, ExamSubmitResp.Info.class);
                    resp = new ExaRecordResp();
                    resp.setHas_record(true);
                    resp.setInfo(info);
                    emitter.onNext(resp);
                } else {
                    emitter.onNext(new ExaRecordResp());
                }
            }
        }), getLifecycleProvider(), new Observer<ExaRecordResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ExaRecordResp examSubmitResp) {
                onRecordLoaded(examSubmitResp);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void onRecordLoaded(ExaRecordResp resp) {
                getView().onRecordLoaded(resp, index);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
