/*
 * Groups the question-bank network requests for courses, question types, catalogs, chapters,
 * papers, tests, mistakes, collections and tools, together with the callback interfaces their
 * views implement. Every request method follows one pattern: the caller's params map goes through
 * ParamsHelper.convert, is handed to the matching API service call, is composed with
 * RxTransformers.applyLifecycle for the supplied LifecycleProvider, and is subscribed with the
 * caller's HttpSubscriber. The model has no fields and returns nothing, so results and errors
 * arrive only through that subscriber, and any ordering between requests is left to the caller.
 * The nested interfaces all extend BaseView and are not invoked from this class.
 */
package com.syvenex.wxjy.model.home;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.util.ParamsHelper;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.HistroyInfo;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ListStringResp;
import com.alnorex.android.httplibrary.bean.custom.PaperInfo;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QbMistakeListResp;
import com.alnorex.android.httplibrary.bean.custom.QbToolsDownloadInfo;
import com.alnorex.android.httplibrary.bean.custom.QbToolsInfo;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.List;

public class QuestionBankModel extends BaseModel {

    /**
     * onPaperQuestionsLoaded and onRecordLoaded each carry an extra int type beside the response;
     * its meaning is set by whoever invokes them.
     */
    public interface PaperCallback extends BaseView {
        void onPapersLoaded(List<PaperInfo> papers);

        void onPaperQuestionsLoaded(List<QuestionListResp> questions, int type);

        void onRecordLoaded(ExaRecordResp resp, int type);
    }

    /**
     * The delete and add outcomes pair the server's InfoBean<Boolean> with the question id or
     * detail involved, so the receiver can update the matching question; onCollectionIdsLoaded
     * takes the ListBean<Long> that fetchCollectionIds delivers.
     */
    public interface ExamSubmitCallback extends BaseView {
        void onExamSubmitted(ExamSubmitResp.Info info);

        void onExamAdded(ExamSubmitResp.Info info);

        void onCollectionDeleted(InfoBean<Boolean> data, long questionId);

        void onCollectionIdsLoaded(ListBean<Long> data);

        void onCollectionAdded(InfoBean<Boolean> data, QuestionListResp.QuestionDetail detail);

        void onQuestionLoaded(QuestionListResp data);

        void onQuestionsLoaded(List<QuestionListResp> data);
    }

    public interface CollectionCallback extends BaseView {
        /**
         * Both deletes (favourite and mistake) report an InfoBean<Boolean>. The problem id tells
         * the receiver which item each outcome belongs to.
         */
        void onCollectionDeleted(InfoBean<Boolean> data, long problemId);

        /**
         * Mirrors onCollectionDeleted for the mistake list; the InfoBean has the same type that
         * deleteMistake's subscriber receives.
         */
        void onMistakeDeleted(InfoBean<Boolean> data, long problemId);
    }

    public interface CourseCallback extends BaseView {
        void onCoursesLoaded(List<String> courses);
    }

    /**
     * The ExaRecordResp given to onTypeRecordLoaded is the type fetchLastTestByRes delivers,
     * paired with a position in the list of loaded question types.
     */
    public interface QuestionTypeCallback extends BaseView {
        void onQuestionTypesLoaded(List<QuestionTypeListResp.QuestionType> tabs);

        void onTypeRecordLoaded(ExaRecordResp resp, int position);
    }

    /**
     * onRecordLoaded carries both a position and a type beside the ExaRecordResp, unlike the
     * one-int form in QuestionTypeCallback.
     */
    public interface CatalogCallback extends BaseView {
        void onCatalogsLoaded(List<QuestionCatalogListResp.Catalog> catalogs);

        void onRecordLoaded(ExaRecordResp resp, int position, int type);
    }

    /**
     * onChapterQuestionsLoaded passes chapterId, pageNo and type beside a list of the type
     * fetchQuestionListByChapter delivers.
     */
    public interface ChapterCallback extends BaseView {
        void onChapterQuestionsLoaded(List<QuestionListResp> beans, int chapterId, int pageNo, int type);

        void onChapterTypesLoaded(List<QuestionTypeListResp.QuestionType> beans);

        void onChapterCatalogsLoaded(List<QuestionCatalogListResp.Catalog> beans);

    }

    /**
     * onMistakeListLoaded takes the QbMistakeListResp that fetchMistakeList and
     * fetchCollectionList deliver.
     */
    public interface MistakeCallback extends BaseView {
        void onMistakeQuestionsLoaded(List<QuestionListResp> items);

        void onMistakeListLoaded(QbMistakeListResp response);
    }

    /**
     * Same shape as MistakeCallback, but fetchMistakeAllList delivers a
     * ListBean<QuestionListResp>, so turning that response into these callbacks is left to the
     * caller.
     */
    public interface MistakeAllCallback extends BaseView {
        void onMistakeAllQuestionsLoaded(List<QuestionListResp> items);

        void onMistakeAllListLoaded(QbMistakeListResp response);
    }

    /**
     * onToolDownloaded pairs the download info with a list position; the two list callbacks match
     * the first-page and more-page tools requests.
     */
    public interface ToolsCallback extends BaseView {
        void onToolsLoaded(List<QbToolsInfo> beans);

        void onToolsMoreLoaded(List<QbToolsInfo> beans);

        void onToolDownloaded(QbToolsDownloadInfo info, int position);
    }

    /**
     * The server answers with a ListStringResp, while CourseCallback receives a plain
     * List<String>.
     */
    public void fetchCourseList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListStringResp> subscriber) {
        getApiService().getCourseList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchQuestionTypeListByCourse(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QuestionTypeListResp> subscriber) {
        getApiService().getQuestionTypeListByCourse(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchQuestionListByType(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QuestionListResp> subscriber) {
        getApiService().getQuestionListByType(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchQuestionCatalogListByCourse(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QuestionCatalogListResp> subscriber) {
        getApiService().getQuestionCatalogListByCourse(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * The response type is a bare List<QuestionListResp> with no ListBean wrapper, unlike the
     * paper and mistake-all lists.
     */
    public void fetchQuestionListByChapter(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<List<QuestionListResp>> subscriber) {
        getApiService().getQuestionListByChapter(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }


    /**
     * Papers come wrapped in ListBean<PaperInfo>; PaperCallback.onPapersLoaded takes the plain
     * list.
     */
    public void fetchQuestionPaperListByCourse(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<PaperInfo>> subscriber) {
        getApiService().getQuestionPaperListByCourse(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchQuestionListByPaper(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<List<QuestionListResp>> subscriber) {
        getApiService().getQuestionListByPaper(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Submit and add use the same parameter handling and both deliver ExamSubmitResp.Info; they
     * differ only in the endpoint called.
     */
    public void submitUserTest(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ExamSubmitResp.Info> subscriber) {
        getApiService().userTestSubmit(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void addUserTest(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ExamSubmitResp.Info> subscriber) {
        getApiService().userTestAdd(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Shares its response type QbMistakeListResp with fetchCollectionList.
     */
    public void fetchMistakeList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QbMistakeListResp> subscriber) {
        getApiService().userMistakeList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchMistakeAllList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<QuestionListResp>> subscriber) {
        getApiService().userMistakeAllList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * The InfoBean<Boolean> carries no question id, so a caller that must match the result to an
     * item has to keep the id itself, as CollectionCallback does.
     */
    public void deleteMistake(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<InfoBean<Boolean>> subscriber) {
        getApiService().userMistakeDel(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchCollectionList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QbMistakeListResp> subscriber) {
        getApiService().userCollectionList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchCollectionAllList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<QuestionListResp>> subscriber) {
        getApiService().userCollectionALLList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Add and delete both deliver InfoBean<Boolean>; ExamSubmitCallback pairs them with the detail
     * or id involved.
     */
    public void addCollection(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<InfoBean<Boolean>> subscriber) {
        getApiService().userCollectionAdd(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void deleteCollection(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<InfoBean<Boolean>> subscriber) {
        getApiService().userCollectionDel(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchCollectionIds(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<Long>> subscriber) {
        getApiService().userCollectionIds(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Each HistroyInfo in the ListBean is the element type that PracticeCallback.onHistoryLoaded
     * takes.
     */
    public void fetchUserTestList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<HistroyInfo>> subscriber) {
        getApiService().userTestList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Delivers the ExaRecordResp that the PaperCallback, QuestionTypeCallback and CatalogCallback
     * record callbacks take.
     */
    public void fetchLastTestByRes(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ExaRecordResp> subscriber) {
        getApiService().lastTestByRes(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchAnswerSheet(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<AnswerSheetResp> subscriber) {
        getApiService().getAnswerSheet(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * The two maps are keyed by Long, with String values for collection state and QbAnswerBean
     * values for answers; filling them is left to the caller.
     */
    public interface PracticeCallback extends BaseView {
        void onQuestionsLoaded(int type, List<QuestionListResp> beans, HashMap<Long, String> collectionMap, HashMap<Long, QbAnswerBean> answerMap);

        void onQuestionLoaded(QuestionListResp data, HashMap<Long, String> collectionMap, HashMap<Long, QbAnswerBean> answerMap);

        void onHistoryLoaded(List<HistroyInfo> histories);

        void onAnswerSheetLoaded(AnswerSheetResp resp, int type);
    }

    /**
     * The first-page and more-page tools requests take the same parameters and response type and
     * differ only in endpoint.
     */
    public void fetchToolsList(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<QbToolsInfo>> subscriber) {
        getApiService().getToolsList(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    public void fetchToolsListMore(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<ListBean<QbToolsInfo>> subscriber) {
        getApiService().getToolsListMore(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }

    /**
     * Download details arrive as QbToolsDownloadInfo; the list position that ToolsCallback needs
     * is not part of this call and must be kept by the caller.
     */
    public void downloadTools(HashMap<String, String> params, LifecycleProvider lifecycle, HttpSubscriber<QbToolsDownloadInfo> subscriber) {
        getApiService().toolsDownload(ParamsHelper.convert(params)).compose(RxTransformers.applyLifecycle(lifecycle)).subscribe(subscriber);
    }


}
