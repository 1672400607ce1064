/*
 * Backs the exam screen: it fetches questions by type id, chapter unit or paper, and caches them
 * as JSON in the "question" group. It also submits answers or stores them in the "answer" group,
 * adds and removes collected questions, and reads cached question lists back without a request.
 * submitExam caches the server result with status 2. submitExamOrSaveLocal caches a status 1
 * record, taken from the addUserTest reply or, offline, built locally. Cache work runs in
 * Observables passed to model.execute with the lifecycle provider, each subscription registered
 * through addDisposable, and posts ValueCodeResult events on the default EventBus: code 35 after
 * question caching, code 30 for answers.
 */
package com.syvenex.wxjy.presenter.home;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QBExamPresenter extends BasePresenter<QuestionBankModel.ExamSubmitCallback> {
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    /**
     * 网络请求数据
     */
    public void loadQuestionById(String courseTitle, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", id);
        map.put("course_title", courseTitle);
        final String cacheKey="id"+id;
        model.fetchQuestionListByType(map, getLifecycleProvider(), new HttpSubscriber<
                QuestionListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(QuestionListResp bean) {
                super.onSuccess(bean);
                //缓存数据
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    List<QuestionListResp> lists = new ArrayList<>();
                    lists.add(bean);
                    cacheQuestions(cacheKey,lists);
                }
                //加载数据
                getView().onQuestionLoaded(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast(e);
            }
        });
    }

    /**
     * Non-empty results are cached under "chapter_unit_id" plus the unit id. An empty or null
     * result writes nothing, so any earlier cache entry stays in place, and the result is still
     * passed to the view.
     */
    public void loadChapterQuestions(final String chapterUnitId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("chapter_unit_id", chapterUnitId);
        model.fetchQuestionListByChapter(map, getLifecycleProvider(), new HttpSubscriber<
                List<QuestionListResp>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(List<QuestionListResp> bean) {
                super.onSuccess(bean);
                if (bean != null && bean.size() > 0) {
                    cacheQuestions("chapter_unit_id" + chapterUnitId, bean);
                }
                getView().onQuestionsLoaded(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast(e);
            }
        });
    }

    /**
     * The result is cached under "paper_id" plus the paper id, whatever its size, and then passed
     * to the view.
     */
    public void loadPaperQuestions(final String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("paper_id", paperId);
        model.fetchQuestionListByPaper(map, getLifecycleProvider(), new HttpSubscriber<List<QuestionListResp>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(List<QuestionListResp> bean) {
                super.onSuccess(bean);
                cacheQuestions("paper_id" + paperId, bean);
                getView().onQuestionsLoaded(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast(e);
            }
        });
    }

    /**
     * id is only sent when it is positive; 0 or less leaves the "id" parameter out of the request.
     * resId and resName are final because the success callback builds the cache key from them.
     */
    public void submitExam(long id, String courseTitle, final String resId, final String resName, String
            answers, String duration) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        map.put("res_id", resId);
        map.put("res_name", resName);
        map.put("answers", answers);
        map.put("duration", duration);
        if(id>0){
            map.put("id",id +"");
        }
        model.submitUserTest(map, getLifecycleProvider(), new HttpSubscriber<ExamSubmitResp.Info>(EApp.getContext(), false) {
            @Override
            public void onSuccess(ExamSubmitResp.Info bean) {
                super.onSuccess(bean);
                // The event with code 30 is posted before the cache write starts and whether or
                // not the result is null.
                EventBus.getDefault().post(new ValueCodeResult<Void>(30));
                if (bean != null) {
                    // The key is resName followed by resId, so "Mock A" and "15" give "Mock A15",
                    // the key that QBCourseZhentiMainPresenter.loadLocalRecord reads. The cached
                    // copy is marked with status 2, and the view receives the result even when it
                    // is null.
                    String cacheKey = resName + resId;
                    bean.setStatus(2);
                    String json = new Gson().toJson(bean);
                    CacheManager.getInstance().save(cacheKey, json, "answer");
                }
                getView().onExamSubmitted(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("交卷失败：" + e);
            }
        });
    }

    /**
     * 提交试卷或者保存
     */
    public void submitExamOrSaveLocal(boolean online, long id, String courseTitle, long resId, final
    String resName, String
                                              answers, String duration, int total) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        map.put("res_id", resId + "");
        map.put("res_name", resName);
        map.put("answers", answers);
        map.put("duration", duration);
        if(id>0){
            map.put("id",id +"");
        }
        if (online) {
            model.addUserTest(map, getLifecycleProvider(), new HttpSubscriber<ExamSubmitResp.Info>(EApp.getContext(), false) {
                @Override
                public void onSuccess(ExamSubmitResp.Info bean) {
                    super.onSuccess(bean);
                    // The status is set before caching, so the stored record carries 1, not the 2
                    // that submitExam stores.
                    bean.setStatus(1);
                    cacheExamInfo(bean);
                }

                @Override
                public void onFailure(int code, String e) {
                    super.onFailure(code, e);
                    getView().showToast("交卷失败：" + e);
                }
            });
        } else {
            ExamSubmitResp.Info info = new ExamSubmitResp.Info();
            info.setId(id);
            info.setRes_id(resId);
            info.setRes_name(resName);
            info.setCourse_title(courseTitle);
            info.setAnswers(answers);
            // duration must be a decimal integer string here, because Long.parseLong throws
            // NumberFormatException on anything else: "90" gives 90, but "1.5" throws.
            info.setDuration(Long.parseLong(duration));
            info.setStatus(1);
            info.setTotal(total);
            cacheExamInfo(info);
        }
    }

    /**
     * 加载收藏题目的id
     */
    public void loadQuestionIds(String courseTitle) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        model.fetchCollectionIds(map, getLifecycleProvider(), new HttpSubscriber<ListBean<Long>>(EApp.getContext()
                , false) {
            @Override
            public void onSuccess(ListBean<Long> bean) {
                super.onSuccess(bean);
                getView().onCollectionIdsLoaded(bean);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("获取数据失败");
            }
        });
    }

    /**
     * The removed id is handed back with the response, so the view can match the reply to the
     * question it concerns.
     */
    public void deleteCollection(final long id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", id + "");
        model.deleteCollection(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<Boolean>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(InfoBean<Boolean> bean) {
                super.onSuccess(bean);
                getView().onCollectionDeleted(bean, id);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("请求失败：" + e);
            }
        });
    }

    /**
     * Only the question's id is sent. The whole detail object is returned to the view with the
     * reply.
     */
    public void addCollection(final QuestionListResp.QuestionDetail detail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", detail.getId() + "");
        model.addCollection(map, getLifecycleProvider(), new HttpSubscriber<InfoBean<Boolean>>(EApp.getContext(), false) {
            @Override
            public void onSuccess(InfoBean<Boolean> bean) {
                super.onSuccess(bean);
                getView().onCollectionAdded(bean, detail);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("请求失败：" + e);
            }
        });
    }

    /**
     * 缓存答案信息
     */
    public void cacheExamInfo(final ExamSubmitResp.Info examInfo) {
        model.execute(Observable.create(new ObservableOnSubscribe<ExamSubmitResp.Info>() {
            @Override
            public void subscribe(ObservableEmitter<ExamSubmitResp.Info> emitter) throws Exception {
                Gson gson = new Gson();
                if (examInfo.getDone_number() <= 0 && !TextUtils.isEmpty(examInfo.getAnswers())) {
                    List<QbAnswerBean> qbAnswerBeans = gson.fromJson(examInfo.getAnswers(), new
                            TypeToken<List<QbAnswerBean>>() {
                            }.getType());
                    if (qbAnswerBeans != null) {
                        examInfo.setDone_number(qbAnswerBeans.size());
                        examInfo.setUndo_number(examInfo.getTotal() - qbAnswerBeans.size());
                    }
                }
                String json = gson.toJson(examInfo);
                // The key is res_name followed by res_id, matching the key submitExam and
                // loadLocalRecord use.
                String cacheKey = examInfo.getRes_name() + examInfo.getRes_id();
                CacheManager.getInstance().save(cacheKey, json, "answer");
                emitter.onNext(examInfo);
            }
        }), getLifecycleProvider(), new Observer<ExamSubmitResp.Info>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ExamSubmitResp.Info examSubmitResp) {
                onCached(examSubmitResp);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onCached(ExamSubmitResp.Info info) {
                getView().onExamAdded(info);
                EventBus.getDefault().post(new ValueCodeResult<Void>(30));
            }
        });
    }

    /**
     * 加载本地缓存数据
     */
    public void loadCachedQuestions(final String cacheKey) {
        model.execute(Observable.create(new ObservableOnSubscribe<List<QuestionListResp>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionListResp>> emitter) throws Exception {
                Gson gson = new Gson();
                List<QuestionListResp> list = gson.fromJson(CacheManager.getInstance().get(cacheKey, "question"), new TypeToken<List<QuestionListResp>>() {
                }.getType());
                emitter.onNext(list != null ? list : new ArrayList<QuestionListResp>());
            }
        }), getLifecycleProvider(), new Observer<List<QuestionListResp>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<QuestionListResp> list) {
                onCachedQuestionsLoaded(list);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onCachedQuestionsLoaded(List<QuestionListResp> list) {
                getView().onQuestionsLoaded(list);
            }
        });
    }

    /**
     * 缓存问答列表
     */
    public void cacheQuestions(final String resId, final List<QuestionListResp> questions) {
        model.execute(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String json = new Gson().toJson(questions);
                CacheManager.getInstance().save(resId, json, "question");
                emitter.onNext(true);
                emitter.onComplete();
            }
        }), getLifecycleProvider(), new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean answer) {
                EventBus.getDefault().post(new ValueCodeResult<String>(null, 35));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
