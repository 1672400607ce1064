/*
 * Drives chapter practice for a course: it loads the question types and the chapter catalog for
 * the view, then fetches the questions of one type or one chapter unit and writes them to the
 * "question" cache before telling the view. Both question loaders end in saveQuestions. It saves a
 * non-empty list as Gson JSON, or removes the key when the list is empty or null. It then posts an
 * event with code 35 and calls onChapterQuestionsLoaded with the index, the page and a type flag:
 * 0 for lists loaded by id, 1 for lists loaded by chapter unit.
 */
package com.syvenex.wxjy.presenter.home;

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
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节联系控制器
 */
public class QBCourseMainPresenter extends BasePresenter<QuestionBankModel.ChapterCallback> {
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }


    /**
     * 加载章节模式
     */
    public void loadQuestionTypes(String courseTitle) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        model.fetchQuestionTypeListByCourse(map, getLifecycleProvider(), new HttpSubscriber<QuestionTypeListResp>(EApp.getContext()
                , false) {
            @Override
            public void onSuccess(QuestionTypeListResp bean) {
                super.onSuccess(bean);
                getView().onChapterTypesLoaded(bean.getList());
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast("下载失败：" + e);
            }
        });
    }

    /**
     * 加载章节
     */
    public void loadCatalog(String courseTitle) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_title", courseTitle);
        model.fetchQuestionCatalogListByCourse(map, getLifecycleProvider()
                , new HttpSubscriber<QuestionCatalogListResp>(EApp.getContext(), false) {
                    @Override
                    public void onSuccess(QuestionCatalogListResp bean) {
                        super.onSuccess(bean);
                        if (bean != null) {
                            getView().onChapterCatalogsLoaded(bean.getList());
                        } else {
                            getView().onChapterCatalogsLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        super.onFailure(code, e);
                        getView().showToast("获取数据失败：" + e);
                    }
                });
    }


    /**
     * 加载题
     */
    public void loadQuestionsById(String courseTitle, String id, final int index) {
        HashMap<String, String> map = new HashMap<>();

        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", id);
        map.put("course_title", courseTitle);
        final String cacheKey = "id" + id;
        model.fetchQuestionListByType(map, getLifecycleProvider(), new HttpSubscriber<
                QuestionListResp>(EApp.getContext(), false) {
            @Override
            public void onSuccess(QuestionListResp bean) {
                super.onSuccess(bean);
                List<QuestionListResp>lists=new ArrayList<>();
                if (bean != null && bean.getList() != null  && bean.getList().size() > 0) {
                    lists.add(bean);
                    saveQuestions(cacheKey, lists, 0, index, 0);
                } else {
                    saveQuestions(cacheKey, lists, 0, index, 0);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                getView().showToast(e);
            }
        });
    }

    /**
     * 加载题
     */
    public void loadChapterQuestions(final String chapterUnitId, final int index, final int page) {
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
                    saveQuestions("chapter_unit_id" + chapterUnitId, bean, 1,
                            index, page);
                } else {
                    // Passing null here removes the cached chapter, and the view receives null for
                    // an empty chapter.
                    saveQuestions("chapter_unit_id" + chapterUnitId, null, 1, index, page);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                // Error code 40016 is handled the same way as an empty result: the cached chapter
                // is removed and the view is told with a null list, with no toast shown.
                if (code == 40016) { //没有数据情况：同样移除缓存
                    saveQuestions("chapter_unit_id" + chapterUnitId, null, 1, index, page);
                    return;
                }
                getView().showToast(e);
            }
        });
    }

    /**
     * 保存缓存
     */
    public void saveQuestions(final String cacheKey, final List<QuestionListResp>
            questions, final int type, final int index, final int page) {
        model.execute(Observable.create(new ObservableOnSubscribe<List<QuestionListResp>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionListResp>> emitter) throws Exception {
                // A list with at least one element is stored as JSON in the "question" group. Both
                // null and an empty list fall to the removal branch.
                if (questions != null && questions.size() > 0) {
                    String json = new Gson().toJson(questions);
                    CacheManager.getInstance().save(cacheKey, json, "question");
                } else {
                    CacheManager.getInstance().remove(cacheKey, "question");
                }
                // The emitted value is replaced by an empty list when questions is null, so onNext
                // still fires after a removal.
                emitter.onNext(questions != null ? questions : new ArrayList<QuestionListResp>());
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

            public void onQuestionsSaved(List<QuestionListResp> list) {
                EventBus.getDefault().post(new ValueCodeResult<String>(null, 35));
                // The view gets the original questions argument, not the emitted list, so a null
                // input still reaches the view as null. The event is posted before the view call.
                getView().onChapterQuestionsLoaded(questions, index, page, type);
            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown while serializing or writing the cache ends here with a
                // toast, and onChapterQuestionsLoaded is not called.
                getView().showToast("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
