/*
 * Lists study tools for a course and fetches download information for a single tool, reporting
 * through ToolsCallback. loadTools gets the first list, and loadMoreTools asks for the next batch
 * after the id of the last tool shown. loadToolDownload returns one tool's download info together
 * with its row position. Both list calls report an empty or missing list as null, so the view can
 * treat null as nothing to show or append.
 */
package com.syvenex.wxjy.presenter.home;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.QbToolsDownloadInfo;
import com.alnorex.android.httplibrary.bean.custom.QbToolsInfo;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

/**
 * 描述: 题库的工具列表
 */
public class QbToolsListPresenter extends BasePresenter<QuestionBankModel.ToolsCallback> {

    /**
     * Assigned in initModel; every load method uses it, so initModel must run before any request.
     */
    private QuestionBankModel model;

    @Override
    protected void initModel() {
        model = new QuestionBankModel();
    }

    //获取某课程的工具列表
    public void loadTools(String course) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        model.fetchToolsList(paramsMap, getLifecycle(), new HttpSubscriber<ListBean<QbToolsInfo>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<QbToolsInfo> infoBean) {
                super.onSuccess(infoBean);
                // A null body, a null list and an empty list are all delivered as null to
                // onToolsLoaded.
                if (null!=infoBean&&infoBean.getList()!=null&&infoBean.getList().size()>0) {
                    getView().onToolsLoaded(infoBean.getList());
                }
                else {
                    getView().onToolsLoaded(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取失败："+message);
            }
        });
    }

    //获取单个类型下的工具列表
    public void loadMoreTools(String course, final long lastId) {
        // Sends the same token, origin and course as loadTools, plus the id of the last listed
        // tool; results go to onToolsMoreLoaded rather than onToolsLoaded, so the view can append
        // instead of replacing.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("course_title", course);
        // lastId is the last listed tool's id and goes out as a decimal string.
        paramsMap.put("id", lastId + "");
        model.fetchToolsListMore(paramsMap, getLifecycle(), new HttpSubscriber<ListBean<QbToolsInfo>>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(ListBean<QbToolsInfo> infoBean) {
                super.onSuccess(infoBean);
                if (infoBean!=null&&infoBean.getList()!=null&&infoBean.getList().size()>0) {
                    getView().onToolsMoreLoaded(infoBean.getList());
                }
                else {
                    // An empty or missing list is reported as null.
                    getView().onToolsMoreLoaded(null);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取失败："+message);
            }
        });
    }

    //获取单个工具的下载信息
    public void loadToolDownload(final long id, final int position) {
        // Only the id is sent; position is captured for the callback so the view can update the
        // row that requested the download.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.getToken());
        paramsMap.put("origin", UserSession.getOrigin());
        paramsMap.put("id", id + "");
        model.downloadTools(paramsMap, getLifecycle(), new HttpSubscriber<QbToolsDownloadInfo>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(QbToolsDownloadInfo infoBean) {
                super.onSuccess(infoBean);
                getView().onToolDownloaded(infoBean, position);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError("获取失败："+message);
            }
        });
    }

}
