/*
 * Shows one course's header details and a catalog of either live sessions or on-demand videos,
 * next to a paged list of courseware files, and starts, pauses or resumes downloads for each. The
 * flow starts in handleIntent, which reads the extras, then initListeners, which asks the
 * presenter for course info. onCourseInfo picks the live or on-demand catalog from the teaching
 * type, and the catalog callbacks build the matching adapter. Download clicks pass a network check
 * against the WiFi-only setting. For live playback, the presenter's info feeds a VodSite lookup,
 * and the resolved id is handed to DownloadManager while a cache row is saved. EventBus events
 * redraw every adapter so the download labels stay current.
 */
package com.syvenex.wxjy.ui.activity.learn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.FileOpenUtils;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CodePayloadResult;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.presenter.learn.CourseCatalogListPresenter;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.LivePlayerActivity;
import com.syvenex.wxjy.ui.adapter.learn.CourseCatalogLiveListAdapter;
import com.syvenex.wxjy.ui.adapter.learn.CourseCatalogVodListAdapter;
import com.syvenex.wxjy.ui.adapter.learn.CourseWareListAdapter;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoBean;
import com.alnorex.android.httplibrary.bean.custom.DiscipLineBean;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets presenter results through the LiveModel.LiveCatalogCallback methods it overrides, and casts
 * the inherited presenter field to CourseCatalogListPresenter to send requests.
 */
public class CourseCataLogListActivity extends BaseMvpActivity implements LiveModel.LiveCatalogCallback {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.rclv_learn_course_log_main_list)
    RecyclerView rclvCataListView;
    @BindView(R.id.iv_learn_course_log_main_top_img)
    ImageView ivTopImg;
    @BindView(R.id.tv_learn_course_log_main_res_title)
    TextView tvProTitle;
    @BindView(R.id.tv_learn_course_log_main_educational_level)
    TextView tvEduLevel;
    @BindView(R.id.tv_learn_course_log_main_teaching_type)
    TextView tvTechType;

    @BindView(R.id.tv_learn_course_log_main_first)
    TextView tvTabFirst;
    @BindView(R.id.tv_learn_course_log_main_second)
    TextView tvTabSecond;

    @BindView(R.id.v_learn_course_log_main_first)
    View vFirst;
    @BindView(R.id.v_learn_course_log_main_second)
    View vSecond;

    @BindView(R.id.rclv_learn_course_ware_list)
    RecyclerView rclvWare;

    /**
     * The title-bar back icon just closes this screen.
     */
    @OnClick(R.id.iv_cm_title_left)
    void toBack() {
        finish();
    }


    /**
     * Both ids come from the intent; courseId keys the course-info and courseware requests.
     */
    private String courseId;
    private String disciplineId;
    private CourseCatalogLiveListAdapter liveAdapter;
    private CourseCatalogVodListAdapter vodAdapter;
    /**
     * Set by requestPlaybackUrl and read later by saveLiveCache, so that live download must go
     * through requestPlaybackUrl first.
     */
    private LiveCatalogListBean selectedLiveCatalog;
    /**
     * Set in onLiveInfoAt before VodSite reports back; saveLiveCache reads its id, owner_id and
     * site_url.
     */
    private LiveInfoBean liveInfo;
    private CourseWareListAdapter wareAdapter;
    /**
     * wareAdapter is built over this same list object, so clear and addAll here change what it
     * shows, followed by notifyDataSetChanged.
     */
    private List<CourseWareInfoBean> wareList = new ArrayList<>();
    /**
     * Starts from the intent value and is replaced in onCourseInfo only when the server sends a
     * nonzero teaching_type.
     */
    private int teachingType = 0;
    /**
     * Next courseware page to request, starting at 1; onCourseWares advances it after each
     * non-null page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int selectedPosition=-1;//选择的目录位置

    /**
     * Delegates to newPresenter; every cast to CourseCatalogListPresenter in this class needs the
     * returned object to be that type.
     */
    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }


    /**
     * Catalog tab: shows the catalog list, hides the courseware list, and moves the blue text and
     * underline to the first tab.
     */
    @OnClick(R.id.tv_learn_course_log_main_first)
    void onloglist() {
        rclvCataListView.setVisibility(View.VISIBLE);
        rclvWare.setVisibility(View.GONE);

        tvTabFirst.setTextColor(Color.parseColor("#0079FF"));
        vFirst.setVisibility(View.VISIBLE);

        tvTabSecond.setTextColor(Color.parseColor("#0F0F0F"));
        vSecond.setVisibility(View.INVISIBLE);
    }

    /**
     * Courseware tab: it fetches only while wareList is empty, so the first tap requests page
     * pageIndex (1 until a page arrives) and later taps just switch views.
     */
    @OnClick(R.id.tv_learn_course_log_main_second)
    void onZiliaolist() {
        if (wareList.size() <= 0) {
            showLoading();
            ((CourseCatalogListPresenter) presenter).loadCourseWares(courseId, pageIndex, pageSize);
        }
        rclvCataListView.setVisibility(View.GONE);
        rclvWare.setVisibility(View.VISIBLE);

        tvTabFirst.setTextColor(Color.parseColor("#0F0F0F"));
        vFirst.setVisibility(View.INVISIBLE);

        tvTabSecond.setTextColor(Color.parseColor("#0079FF"));
        vSecond.setVisibility(View.VISIBLE);
    }

    /**
     * Keys must match those written by start; a missing teaching type falls back to 0, which
     * onCourseInfo treats as a live catalog.
     */
    @Override
    protected void handleIntent(Intent intent) {
        courseId = intent.getStringExtra("courseId");
        disciplineId = intent.getStringExtra("disciplineId");
        teachingType = intent.getIntExtra("teching_type", 0);
    }

    /**
     * Builds the launch intent with the three extras that handleIntent reads back.
     */
    public static void start(Activity context, String courseId, String disciplineId, int techingType) {
        Intent intent = new Intent(context, CourseCataLogListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("disciplineId", disciplineId);
        intent.putExtra("teching_type", techingType);
        context.startActivity(intent);
    }

    /**
     * Replaced with a new VodSite on every onLiveInfoAt call.
     */
    private VodSite vodSite;

    /**
     * The courseware adapter is created here so initData can attach its listeners; EventBus
     * registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);

        ivBack.setImageResource(R.mipmap.icon_back);


        wareAdapter = new CourseWareListAdapter(R.layout.list_item_learn_course_ware, wareList);
        rclvWare.setNestedScrollingEnabled(false);
        rclvWare.setLayoutManager(new LinearLayoutManager(this));
        rclvWare.setAdapter(wareAdapter);

        EventBus.getDefault().register(this);
    }

    /**
     * Wires the courseware item download button and the paging callback for the courseware list.
     */
    @Override
    protected void initData() {
        wareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes wareList directly, which is valid because the adapter shows
                // that same list.
                CourseWareInfoBean wareInfo = wareList.get(position);
                switch (view.getId()) {
                    case R.id.tv_learn_course_ware_download:

                        TextView tvDownload = (TextView) view;
                        // Looks up the downloader's record by the file_path URL; null means this
                        // file was never queued.
                        DownloadFileInfo task = FileDownloader.getDownloadFile(wareInfo.getFile_path());

                        if (task != null) {
                            // A finished file on disk is opened instead of downloaded again.
                            if (new File(task.getFilePath()).exists()) {
                                FileOpenUtils.openFile(CourseCataLogListActivity.this, task.getFilePath());
                            } else {
                                // With a record but no file, the action follows the button text
                                // set by the adapter: text containing 暂停 (pause) pauses, text
                                // containing 继续 (continue) resumes via start, and any other text
                                // calls reStart. Changing those labels in the adapter changes what
                                // a click does.
                                if (tvDownload.getText().toString().contains("暂停")) {
                                    FileDownloader.pause(wareInfo.getFile_path());
                                    wareAdapter.notifyDataSetChanged();
                                } else if (tvDownload.getText().toString().contains("继续")) {
                                    // Network rule used throughout: network type 1 goes ahead; any
                                    // other type is refused only when the WiFi-only setting is on,
                                    // and otherwise goes ahead with a toast.
                                    if (DeviceInfo.getNetworkType(CourseCataLogListActivity.this) == 1) {
                                        FileDownloader.start(wareInfo.getFile_path());
                                    } else if (SettingsStore.isWifiDownload()) {
                                        showToast2("您已设置只有WiFi时可下载");
                                    } else {
                                        showToast2("开始下载");
                                        FileDownloader.start(wareInfo.getFile_path());
                                    }
                                } else {
                                    if (DeviceInfo.getNetworkType(CourseCataLogListActivity.this) == 1) {
                                        showToast2("开始下载");
                                        FileDownloader.reStart(wareInfo.getFile_path());
                                    } else if (SettingsStore.isWifiDownload()) {
                                        showToast2("您已设置只有WiFi时可下载");
                                    } else {
                                        showToast2("开始下载");
                                        FileDownloader.reStart(wareInfo.getFile_path());
                                    }

                                }
                            }

                        } else {

                            // No downloader record at all, so a fresh download starts under the
                            // same network rule.
                            if (DeviceInfo.getNetworkType(CourseCataLogListActivity.this) == 1) {
                                showToast2("开始下载");
                                FileDownloader.start(wareInfo.getFile_path());
                            } else if (SettingsStore.isWifiDownload()) {
                                showToast2("您已设置只有WiFi时可下载");
                            } else {
                                showToast2("开始下载");
                                FileDownloader.start(wareInfo.getFile_path());
                            }

                        }

                        break;
                }
                return false;
            }
        });

        // Load-more requests the page at pageIndex, which onCourseWares has already advanced past
        // the last page received.
        wareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CourseCatalogListPresenter) presenter).loadCourseWares(courseId, pageIndex, pageSize);
            }
        }, rclvWare);
    }

    /**
     * Sends the first request; the loading dialog stays up until a catalog callback or showError
     * dismisses it, because onCourseInfo does not dismiss it.
     */
    @Override
    protected void initListeners() {
        showLoading();
        ((CourseCatalogListPresenter) presenter).loadCourseInfo(courseId, disciplineId);
    }

    protected CourseCatalogListPresenter newPresenter() {
        return new CourseCatalogListPresenter();
    }

    /**
     * On the main thread, redraws every adapter that exists. Only one of the live and on-demand
     * adapters is created per course, so the other stays null, hence the null checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodePayloadResult event) {
        if (liveAdapter != null)
            liveAdapter.notifyDataSetChanged();
        if (vodAdapter != null) {
            vodAdapter.notifyDataSetChanged();
        }
        if (wareAdapter != null) {
            wareAdapter.notifyDataSetChanged();
        }
        switch (event.getCode()) {

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_course_cata_log_list;
    }


    /**
     * Fills the header, then chooses the catalog. Example: intent type 1 and server type 0 keeps 1
     * and loads the on-demand catalog. Intent type 0 and server type 1 switches to on-demand. Any
     * value other than 0 or 1 loads the live catalog under a generic label.
     */
    @Override
    public void onCourseInfo(CourseInfoResp resp) {
        DiscipLineBean info = resp.getInfo();
        tvTitle.setText(info.getTitle());
        tvProTitle.setText(info.getTitle());
        ImageLoader.loadImage(this, info.getCover(), ivTopImg);
        tvEduLevel.setText("学历类型：" + resp.getEducational_level());
        if(info.getTeaching_type()!=0)
            teachingType=info.getTeaching_type();
        switch (teachingType) {
            case 0:
                tvTechType.setText("学习方式：直播");
                tvTabFirst.setText("直播目录");
                ((CourseCatalogListPresenter) presenter).loadLiveCatalog(info.getId());
                break;
            case 1:
                tvTechType.setText("学习方式：点播");
                tvTabFirst.setText("点播目录");
                ((CourseCatalogListPresenter) presenter).loadVodCatalog(info.getId());
                break;
            default:
                tvTechType.setText("学习方式：未知");
                tvTabFirst.setText("目录");
                ((CourseCatalogListPresenter) presenter).loadLiveCatalog(info.getId());
                break;
        }

    }


    /**
     * Builds a fresh live adapter on each delivery; a null list only shows the "no catalog" toast.
     */
    @Override
    public void onLiveCatalogs(List<LiveCatalogListBean> list) {
        dismissLoading();
        if (list != null) {
            rclvCataListView.setNestedScrollingEnabled(false);
            rclvCataListView.setLayoutManager(new LinearLayoutManager(this));
            liveAdapter = new CourseCatalogLiveListAdapter(R.layout.list_item_learn_course_live_catalog, list);
            rclvCataListView.setAdapter(liveAdapter);
            liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition=position;
                    LiveCatalogListBean catalog = (LiveCatalogListBean) liveAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.tv_course_catalog_live_download:
                            downloadLive(position, catalog);

                            break;
                        case R.id.tv_course_catalog_live_learn:
                            Bundle bundle = new Bundle();
                            bundle.putString("id", catalog.getId());
                            // Live status 1 or 2 opens the live player with the catalog id. Status
                            // 3 opens playback with the course_playback_id in the same "id" key,
                            // but only when is_publish is 1. Other statuses report that the course
                            // has not started.
                            switch (catalog.getLive_status()) {
                                case 1:
                                case 2:
                                    startActivity(LivePlayerActivity.class, bundle);
                                    break;
                                case 3:

                                    if (catalog.getIs_publish() == 1) {
                                        bundle.putString("id", catalog.getCourse_playback_id());
                                        startActivity(BackPlayerActivity.class, bundle);
                                    } else {
                                        showToast2("此课程还未同步，请稍后再试");
                                    }
                                    break;
                                default:
                                    showToast2("课程还没有开始");
                                    break;
                            }

                            break;
                    }
                    return false;
                }
            });
        } else {
            showToast2("没有获取到目录");
        }
    }

    /**
     * Download rules for a live catalog item depend on its live status; only status 3 can
     * download.
     */
    private void downloadLive(int position, LiveCatalogListBean catalog) {
        switch (catalog.getLive_status()) {
            case 1:
                showToast2("课程即将开始");
                break;
            case 2:
                showToast2("直播中，不能下载");
                break;

            case 3:

                // The first cached row for this catalog gives the liveId used as the
                // DownloadManager key.
                List<CourseCacheEntity> cacheEntities =  CacheDbHelper.getCourseCacheByCatalog(catalog.getId());

                if (cacheEntities != null && cacheEntities.size()>0) {

                    VodDownLoadEntity downLoadEntity= DownloadManager.getInstance().getDownloadEntity(cacheEntities.get(0).getLiveId());
                    if(downLoadEntity!=null){
                        // An existing download entity decides the action: status below 2 pauses,
                        // status 2 reports completion, and status 4 resumes under the network
                        // rule. Each of these returns early.
                        if(downLoadEntity.getStatus()<2){
                            DownloadManager.getInstance().pauseDownload(cacheEntities.get(0).getLiveId());
                            showToast2("暂停下载");
                            liveAdapter.notifyDataSetChanged();
                            return;
                        }else if(downLoadEntity.getStatus()==2){
                            showToast2("下载已完成");
                            liveAdapter.notifyDataSetChanged();
                            return;
                        }else if(downLoadEntity.getStatus()==4){
                            if (DeviceInfo.getNetworkType(this) == 1) {
                                showToast2("继续下载");
                                DownloadManager.getInstance().startDownload(cacheEntities.get(0).getLiveId());
                                liveAdapter.notifyDataSetChanged();
                            }else if (SettingsStore.isWifiDownload()) {
                                showToast2("您已设置只有WiFi时可下载");
                            }else{
                                DownloadManager.getInstance().startDownload(cacheEntities.get(0).getLiveId());
                            }
                            return;
                        }
                    }
                }


                // Reached when no cache row or entity exists or the status is 3 or above 4;
                // fetches playback info to start a new download, under the network rule.
                if (DeviceInfo.getNetworkType(this) == 1) {
                    showToast2("下载");
                    requestPlaybackUrl(position, catalog);
                } else if (SettingsStore.isWifiDownload()) {
                    showToast2("您已设置只有WiFi时可下载");
                } else {
                    requestPlaybackUrl(position, catalog);
                }

                break;
            default:
                showToast2("课程还没有开始");
                break;
        }

    }


    /**
     * Same flow as onLiveCatalogs, but builds the on-demand adapter over the live catalog item
     * layout.
     */
    @Override
    public void onVods(List<VodBean> list) {
        dismissLoading();
        if (list != null) {
            rclvCataListView.setNestedScrollingEnabled(false);
            rclvCataListView.setLayoutManager(new LinearLayoutManager(this));
            vodAdapter = new CourseCatalogVodListAdapter(R.layout.list_item_learn_course_live_catalog, list);
            rclvCataListView.setAdapter(vodAdapter);
            vodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition=position;
                    VodBean vodBean = (VodBean) vodAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.tv_course_catalog_live_download:
                            TextView tvDownload = (TextView) view;

                            // Like the courseware list, the action follows the button text: pause,
                            // continue, already-downloaded, or otherwise request the video info.
                            if (tvDownload.getText().toString().contains("暂停")) {
                                // The lookup uses the item id as the catalog id, matching
                                // saveVodCache, which stores catalogId from the adapter item at
                                // the clicked position.
                                List<CourseCacheEntity> vodEntities = CacheDbHelper.getCourseCacheByCatalog(vodBean.getId());
                                if (vodEntities != null && vodEntities.size() > 0) {
                                    FileDownloader.pause(vodEntities.get(0).getFile_path());
                                    vodAdapter.notifyDataSetChanged();
                                }
                            } else if (tvDownload.getText().toString().contains("继续")) {
                                List<CourseCacheEntity> vodEntities = CacheDbHelper.getCourseCacheByCatalog(vodBean.getId());
                                if (vodEntities != null && vodEntities.size() > 0) {
                                    FileDownloader.start(vodEntities.get(0).getFile_path());
                                    vodAdapter.notifyDataSetChanged();
                                }
                            } else if (tvDownload.getText().toString().contains("已下载")) {
                                showToast2("已下载");
                            } else {
                                // The presenter replies through onVodAt with the same position.
                                requestVodUrl(position, vodBean);
                            }

                            break;
                        case R.id.tv_course_catalog_live_learn:
                            // Learning opens the video player with the file URL, title, course id
                            // and resource id.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", vodBean.getFile_path());
                            bundle.putString("title", vodBean.getTitle());
                            bundle.putString("course_id", vodBean.getCourse_id());
                            bundle.putString("res_id", vodBean.getId());
                            startActivity(VideoPlayerActivity.class, bundle);
                            break;
                    }
                    return false;
                }
            });
        } else {
            showToast2("没有获取到目录");
        }
    }



    /**
     * Shows loading until onVodAt or showError dismisses it.
     */
    private void requestVodUrl(int position, VodBean vodBean) {
        showLoading();
        ((CourseCatalogListPresenter) presenter).loadVodInfo(position, vodBean.getId());
    }


    /**
     * Page 1 replaces the list and later pages append to it. A non-null list advances pageIndex
     * even when empty. Example: pages 1 and 2 arrive, pageIndex becomes 3, and a null page 3 calls
     * loadMoreEnd, which stops further load-more calls; a null first page only shows "no
     * courseware".
     */
    @Override
    public void onCourseWares(List<CourseWareInfoBean> list) {
        dismissLoading();
        if (list != null) {

            if (pageIndex == 1) {
                wareList.clear();
            }
            wareList.addAll(list);
            wareAdapter.notifyDataSetChanged();
            pageIndex++;
            wareAdapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                showToast2("没有课件");
                wareAdapter.loadMoreComplete();
            } else {
                wareAdapter.loadMoreEnd();
            }
        }
    }


    /**
     * If the downloader record points to an existing file, only the cache row is saved and
     * "downloaded" is shown; otherwise the download starts under the network rule. The list is
     * redrawn at the end either way.
     */
    @Override
    public void onVodAt(int position, VodBean vodBean) {
        dismissLoading();


        DownloadFileInfo task = FileDownloader.getDownloadFile(vodBean.getFile_path());
        if (task != null) {

            String referPath = task.getFilePath();
            if (new File(referPath).exists()) {
                saveVodCache(position, vodBean);
                showToast2("已下载");
            } else {
                if (DeviceInfo.getNetworkType(this) == 1) {
                    startVodDownload(position, vodBean);
                } else if (SettingsStore.isWifiDownload()) {
                    showToast2("您已设置只有WiFi时可下载");
                } else {
                    startVodDownload(position, vodBean);
                }
            }

        } else {

            if (DeviceInfo.getNetworkType(this) == 1) {
                startVodDownload(position, vodBean);
            } else if (SettingsStore.isWifiDownload()) {
                showToast2("您已设置只有WiFi时可下载");
            } else {
                startVodDownload(position, vodBean);
            }

        }
        vodAdapter.notifyDataSetChanged();
    }

    /**
     * Saves a cache row for an on-demand video with teching_type 2 (live rows use 1); catalogId
     * comes from the adapter item at position, which the catalog click handler later looks up.
     */
    private void saveVodCache(int position, VodBean vodBean) {
        CourseCacheEntity cacheEntity = new CourseCacheEntity();
        cacheEntity.setCourse_id(vodBean.getCourse_id());
        cacheEntity.setCatalogId(((VodBean) vodAdapter.getItem(position)).getId());
        cacheEntity.setFile_path(vodBean.getFile_path());
        cacheEntity.setFile_size(vodBean.getFile_size());
        cacheEntity.setFile_type(vodBean.getFile_type());
        cacheEntity.setVodId(vodBean.getId());
        cacheEntity.setTitle(vodBean.getTitle());
        cacheEntity.setTeching_type(2);
        CacheDbHelper.saveCourseCacheByVodId(cacheEntity);
        vodAdapter.notifyDataSetChanged();
    }


    /**
     * Saves the cache row before starting, so the catalog's pause and continue handling can find
     * the file_path that keys this download.
     */
    private void startVodDownload(int position, VodBean vodBean) {
        saveVodCache(position, vodBean);
        showToast2("开始下载" + vodBean.getTitle());
        FileDownloader.start(vodBean.getFile_path());

    }

    /**
     * Builds the live cache row from the clicked adapter item, selectedLiveCatalog and liveInfo,
     * so both fields must already be set. Its liveId, owner_id, is what downloadLive later passes
     * to DownloadManager.
     */
    private void saveLiveCache(int position) {
        CourseCacheEntity entity = new CourseCacheEntity();
        entity.setCatalogId(((LiveCatalogListBean) liveAdapter.getItem(position)).getId());
        entity.setCourse_id(selectedLiveCatalog.getCourse_id());
        entity.setPlayBackId(liveInfo.getId());
        entity.setLiveId(liveInfo.getOwner_id());
        entity.setTitle(selectedLiveCatalog.getTitle());
        entity.setFile_path(liveInfo.getSite_url());
        entity.setTeching_type(1);
        CacheDbHelper.saveCourseCacheByCatalog(entity);

    }

    /**
     * Keeps the playback info for saveLiveCache, then asks a new VodSite for a downloadable object
     * built from the site URL, owner id, user name, user id and k. DownloadManager is set to
     * auto-download. When onVodObject delivers an id string, the cache row is saved and that id is
     * downloaded; the other listener callbacks do nothing.
     */
    @Override
    public void onLiveInfoAt(int position, LiveInfoBean info) {
        this.liveInfo = info;
        dismissLoading();
        vodSite = new VodSite(this);
        InitParam initParam=new InitParam();
        initParam.setDomain(info.getSite_url());
        initParam.setLiveId(info.getOwner_id());
        initParam.setNickName(info.getUname());
        initParam.setServiceType(ServiceType.WEBCAST);
        initParam.setUserId(info.getUid());
       initParam.setK(info.getK());

        initParam.setDownload(true);
        vodSite.getVodObject(initParam);

        DownloadManager.getInstance().init(this);

        DownloadManager.getInstance().setAutoDownload(true);
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodErr(int i) {

            }

            @Override
            public void onVodDetail(VodObject vodObject) {

            }

            @Override
            public void onVodObject(String s) {
                // position is the catalog position captured from this method's parameter.
                saveLiveCache(position);
                int ids = DownloadManager.getInstance().startDownload(s);
                Log.e("InterceptorUtil", ids +"开始下载="+ s+"=="+info.toString());
            }

            @Override
            public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

            }

            @Override
            public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

            }
        });
    }

    /**
     * Ends any pending load-more, closes the loading dialog and shows the presenter's message.
     */
    @Override
    public void showError(String message) {
        wareAdapter.loadMoreComplete();
        dismissLoading();
        showToast2(message);

    }

    /**
     * Only published items have playback; selectedLiveCatalog is stored here for saveLiveCache,
     * and the reply arrives in onLiveInfoAt.
     */
    private void requestPlaybackUrl(int position, LiveCatalogListBean catalog) {
        if (catalog.getIs_publish() == 1) {
            selectedLiveCatalog = catalog;
            showLoading();
            ((CourseCatalogListPresenter) presenter).loadLiveInfo(position, catalog.getCourse_playback_id());
        } else {
            showToast2("此课程还未同步，请稍后再试");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so events stop arriving after this screen is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
