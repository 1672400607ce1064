/*
 * Fetches practice history data for the question bank and returns it through PracticeCallback. It
 * covers a course's test history, the answer sheet for one history entry, and question content
 * loaded by type id, by chapter unit or by paper. The three question loaders never read the answer
 * maps themselves; they carry the caller's myAnswer and answerBean maps through to the view
 * callback, so the view can pair them with the questions the server returns. loadChapterQuestions
 * and loadPaperQuestions share onQuestionsLoaded and are told apart by a leading 0 or 1.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.HistroyInfo;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class QbHistroryPresenter extends BasePresenter<QuestionBankModel.PracticeCallback> {

    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取某课程的历史记录
    public void loadHistory(String course, String sortWay) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        // sortWay is sent unchanged under the "status" key.
        paramsMap.put("status", sortWay);
        model.fetchUserTestList(paramsMap, getLifecycle(), new HttpSubscriber<ListBean<HistroyInfo>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<HistroyInfo> infoBean) {
                super.onSuccess(infoBean);
                // A null body, a null list and an empty list all reach the view as null, so the
                // view can detect the no-history case with a single null check.
                if (null!=infoBean&&null!=infoBean.getList()&&infoBean.getList().size()>0) {
                    getView().onHistoryLoaded(infoBean.getList());
                }
                else {
                    getView().onHistoryLoaded(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取失败："+message);
            }
        });
    }

    //获取练习答题信息
    public void loadAnswerSheet(long id, final int position) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        // position is not sent to the server; it is captured for the callback so the view knows
        // which history row the answer sheet belongs to.
        paramsMap.put("id", id + "");
        model.fetchAnswerSheet(paramsMap, getLifecycle(), new HttpSubscriber<AnswerSheetResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(AnswerSheetResp infoBean) {
                super.onSuccess(infoBean);
                getView().onAnswerSheetLoaded(infoBean, position);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取数据失败：" + message);
            }
        });
    }

    //获取练习题目内容
    public void loadQuestionDetails(String course, String id,final HashMap<Long, String> myAnswer, final HashMap<Long, QbAnswerBean> answerBean) {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        // id arrives as a String and is sent unchanged, whereas loadAnswerSheet converts a long id
        // to its decimal string.
        paramsMap.put("id", id);
        paramsMap.put("course_title", course);
        model.fetchQuestionListByType(paramsMap, getLifecycle(), new HttpSubscriber<QuestionListResp>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(QuestionListResp infoBean) {
                super.onSuccess(infoBean);
                // The same myAnswer and answerBean map objects the caller supplied are handed back
                // alongside the fetched questions.
                getView().onQuestionLoaded(infoBean, myAnswer, answerBean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // The server message is shown here without any prefix, as in the chapter and paper
                // loaders below.
                getView().showError(message);
            }
        });
    }

    //获取章节练习题目内容
    public void loadChapterQuestions(String unitId,final HashMap<Long, String> myAnswer, final HashMap<Long, QbAnswerBean> answerBean) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("chapter_unit_id", unitId);
        model.fetchQuestionListByChapter(paramsMap, getLifecycle(), new HttpSubscriber <List<QuestionListResp>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(List <QuestionListResp> infoBean) {
                super.onSuccess(infoBean);
                // 0 marks this result as chapter questions in onQuestionsLoaded;
                // loadPaperQuestions passes 1 for paper questions.
                getView().onQuestionsLoaded(0 , infoBean, myAnswer, answerBean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    //获取卷子练习题目内容
    public void loadPaperQuestions(String paperId, final HashMap<Long, String> myAnswer, final HashMap<Long, QbAnswerBean> answerBean) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("paper_id", paperId);
        model.fetchQuestionListByPaper(paramsMap, getLifecycle(), new HttpSubscriber <List<QuestionListResp>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(List <QuestionListResp> infoBean) {
                super.onSuccess(infoBean);
                // 1 marks this result as paper questions, distinguishing it from the chapter
                // loader's 0 in the shared callback.
                getView().onQuestionsLoaded(1, infoBean, myAnswer, answerBean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

}
