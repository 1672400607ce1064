/*
 * Fetches the data behind a course catalog screen: course info, the live and recorded (VOD)
 * catalog lists, paged course wares, and the detail of one live or VOD item. Each public method
 * builds a string-keyed parameter map and passes it, with the presenter's lifecycle and an
 * anonymous HttpSubscriber, to one of the three models created in init. The subscriber relays the
 * result to the LiveModel.LiveCatalogCallback view. Every request except loadCourseInfo adds the
 * token and origin read from UserSession at call time. init must run before any load method,
 * because the model fields start out null.
 */
package com.syvenex.wxjy.presenter.learn;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.model.sel.VodModel;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoResp;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListRespBean;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.bean.custom.VodInfoRespBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;

public class CourseCatalogListPresenter extends BasePresenter<LiveModel.LiveCatalogCallback> {
    private LiveModel liveModel;
    private VodModel vodModel;
    private CourseModel courseModel;

    /**
     * Creates one model of each kind; all load methods share these instances.
     */
    @Override
    protected void init() {
        liveModel = new LiveModel();
        vodModel = new VodModel();
        courseModel = new CourseModel();
    }


    /**
     * Sends only id and discipline_id, with no token or origin. A null body is reported to the
     * view as an error message and never reaches onCourseInfo.
     */
    public void loadCourseInfo(String id, String disciplineId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("discipline_id", disciplineId);
        courseModel.loadCourseInfo(map, getLifecycle(), new HttpSubscriber<CourseInfoResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(CourseInfoResp resp) {
                super.onSuccess(resp);
                if (resp != null) {
                    getView().onCourseInfo(resp);
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * Unwraps the response to its list before handing it to the view; a null body becomes a
     * showError call instead.
     */
    public void loadLiveCatalog(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_id", courseId);
        liveModel.loadLiveCatalogList(map, getLifecycle(), new HttpSubscriber<LiveCatalogListRespBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(LiveCatalogListRespBean bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    getView().onLiveCatalogs(bean.getList());
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * Follows the same path as loadLiveCatalog but goes through VodModel.fetchCatalog and delivers
     * the list via onVods.
     */
    public void loadVodCatalog(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("course_id", courseId);
        vodModel.fetchCatalog(map, getLifecycle(), new HttpSubscriber<VodInfoRespBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(VodInfoRespBean bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    getView().onVods(bean.getList());
                } else {
                    getView().showError("返回数据为空");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * page and limit are sent as decimal strings, so page 2 and limit 20 become "2" and "20".
     * Unlike the other loads, this method never calls showError: a null body and a failed request
     * both arrive as onCourseWares(null).
     */
    public void loadCourseWares(final String courseId, int page, int limit) {
        HashMap<String, String> apiParam = new HashMap<>();
        apiParam.put("token", UserSession.getToken());
        apiParam.put("origin", UserSession.getOrigin());
        apiParam.put("course_id", courseId);
        apiParam.put("page", page + "");
        apiParam.put("limit", limit + "");
        courseModel.loadCourseWareList(apiParam, getLifecycle(), new HttpSubscriber<CourseWareInfoResp>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(CourseWareInfoResp courseWareInfoResp) {
                super.onSuccess(courseWareInfoResp);
                if (null != courseWareInfoResp) {
                    getView().onCourseWares(courseWareInfoResp.getList());
                } else {
                    getView().onCourseWares(null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // The server message is not shown; the view only receives a null list.
                getView().onCourseWares(null);
            }
        });
    }

    /**
     * 获取直播信息
     *
     * @param index  回传给视图的位置
     * @param liveId 直播id
     */
    public void loadLiveInfo(final int index, String liveId) {
        // index is not sent to the server; it is captured by the subscriber so that the answer
        // goes back to the row that asked for it.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", liveId);
        liveModel.loadLiveBackInfo(map, getLifecycle(), new HttpSubscriber<LiveInfoBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(LiveInfoBean bean) {
                super.onSuccess(bean);
                // The bean is passed as received, null included, together with the index.
                getView().onLiveInfoAt(index, bean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }

    /**
     * 获取录播信息
     *
     * @param index 回传给视图的位置
     * @param vodId 录播id
     */
    public void loadVodInfo(final int index, String vodId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSession.getToken());
        map.put("origin", UserSession.getOrigin());
        map.put("id", vodId);
        // Mirrors loadLiveInfo, using VodModel.fetchVodInfo and onVodAt.
        vodModel.fetchVodInfo(map, getLifecycle(), new HttpSubscriber<VodBean>(EApp.getInstance(), true) {
            @Override
            public void onSuccess(VodBean bean) {
                super.onSuccess(bean);
                getView().onVodAt(index, bean);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                getView().showError(message);
            }
        });
    }
}
