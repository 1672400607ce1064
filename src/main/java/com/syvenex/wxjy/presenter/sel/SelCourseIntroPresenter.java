/*
 * Loads what a course introduction screen shows: the course list of a discipline, one course's
 * details, and its live and on-demand catalogues. Each public method builds a string map of
 * request parameters and passes it, with bindToLifecycle(), to one of four models. It then routes
 * the HttpSubscriber result to the SelectModel.CourseCallback view. Every failure reaches the view
 * as showError with the server's message. The methods share no state besides the models created in
 * initModel, so they can be called in any order.
 */
package com.syvenex.wxjy.presenter.sel;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.model.sel.VodModel;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListRespBean;
import com.alnorex.android.httplibrary.bean.custom.VodInfoRespBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class SelCourseIntroPresenter extends BasePresenter<SelectModel.CourseCallback> {


    private SelectModel selectModel;
    private LiveModel liveModel;
    private VodModel vodModel;
    private CourseModel courseModel;


    /**
     * Creates one model per kind of request. The load methods dereference these fields, so they
     * only work after initModel has run.
     */
    @Override
    protected void initModel() {
        selectModel = new SelectModel();
        liveModel = new LiveModel();
        vodModel = new VodModel();
        courseModel = new CourseModel();
    }

    public void loadCourseList(String disciplineId) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The endpoint takes the discipline id under the plain key id, not discipline_id.
        hashMap.put("id", disciplineId);
        selectModel.getCourseList(hashMap, bindToLifecycle(), new HttpSubscriber<CourseListResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(CourseListResp skuInfoResp) {
                super.onSuccess(skuInfoResp);
                // Unlike the other three loaders, a null response is passed to showCourseList as
                // it is instead of becoming an error.
                getView().showCourseList(skuInfoResp);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                getView().showError(s);
            }
        });
    }

    /**
     * 加载课程详情
     */
    public void loadCourseInfo(String course_id, String discipline_id) {

        HashMap<String, String> params = new HashMap<>();
        // Here id carries the course id, while the discipline goes under discipline_id.
        params.put("id", course_id);
        params.put("discipline_id", discipline_id);
        courseModel.loadCourseInfo(params, bindToLifecycle(), new HttpSubscriber<CourseInfoResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(CourseInfoResp courseInfoResp) {
                super.onSuccess(courseInfoResp);
                // A null body on success becomes a view error with a fixed message rather than
                // being passed to showCourseInfo.
                if (courseInfoResp != null) {
                    getView().showCourseInfo(courseInfoResp);
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                getView().showError(s);
            }
        });
    }

    //获取直播目录
    public void loadLiveCatalog(String course_id) {
        HashMap<String, String> params = new HashMap<>();
        // The live and on-demand catalogue requests carry the session token and origin from
        // UserSession; the course list and course info requests do not send them.
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("course_id", course_id);
        liveModel.loadLiveCatalogList(params, bindToLifecycle(), new HttpSubscriber<LiveCatalogListRespBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(LiveCatalogListRespBean liveCatalogListRespBean) {
                super.onSuccess(liveCatalogListRespBean);
                if (liveCatalogListRespBean != null) {
                    // Only the list inside the response bean reaches the view, so a non-null bean
                    // whose list is null still gives the view null.
                    getView().showLiveCatalogs(liveCatalogListRespBean.getList());
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                getView().showError(s);
            }
        });

    }

    //获取点播目录
    public void loadVodInfo(String course_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("course_id", course_id);
        // Works like loadLiveCatalog with the same parameter set, but asks VodModel.fetchCatalog
        // and hands the bean's list to showVodList.
        vodModel.fetchCatalog(params, bindToLifecycle(), new HttpSubscriber<VodInfoRespBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(VodInfoRespBean vodInfoRespBean) {
                super.onSuccess(vodInfoRespBean);
                if (vodInfoRespBean != null) {
                    getView().showVodList(vodInfoRespBean.getList());
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                getView().showError(s);
            }
        });
    }
}
