/*
 * Lists study tools for a course in a two-column grid, and downloads and opens the file behind a
 * tapped tool. QbToolsListPresenter loads the first batch, further batches keyed by the last
 * tool's id, and each tool's download link, and its replies come back through the ToolsCallback
 * methods. A tap asks for the link. onToolDownloaded then either opens an existing local copy or
 * starts a FileDownloader task behind a spinner dialog. Download results arrive as
 * CodePayloadResult events on the main thread, and only events for the download tracked in
 * downloadingUrl touch that dialog.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.FileOpenUtils;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CodePayloadResult;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QbToolsListPresenter;
import com.syvenex.wxjy.ui.adapter.home.QbToolsListAdapter;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.QbToolsDownloadInfo;
import com.alnorex.android.httplibrary.bean.custom.QbToolsInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QbToolsListActivity extends BaseMvpActivity<QbToolsListPresenter>
        implements QuestionBankModel.ToolsCallback {
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_news_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;
    private String courseTitle;
    private QbToolsListAdapter adapter;
    /**
     * Owned here and shared with the adapter; the positions the adapter reports index this list.
     */
    private List<QbToolsInfo> tools=new ArrayList<>();
    /**
     * Created anew by each startDownload call, so the event handler can reach only the latest
     * dialog.
     */
    private ProgressDialog progressDialog2;
    /**
     * Link of the one download this screen shows a dialog for. Events whose task.getUrl() differs are
     * ignored, and the value is reset to "" after completion.
     */
    private String downloadingUrl;
    /**
     * Maps each started download link to the id of its tool; entries are only ever added.
     */
    private Map<String,Long> downloadIds=new HashMap<>();

    @OnClick(R.id.ll_headd_title_left)
    void toBack(){
        finish();
    }
    @OnClick(R.id.v_news_empty)
    void toRefresh(){
        // Reloads the whole list with the full-screen loading indicator; onToolsLoaded then
        // replaces the rows.
        showLoading();
        presenter.loadTools(courseTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_tools_listview;
    }

    @Override
    protected QbToolsListPresenter createPresenter() {
        return new QbToolsListPresenter();
    }

    @Override
    protected void handleIntent(Intent dataIntent) {
        courseTitle=dataIntent.getStringExtra("course_title");
    }

    @Override
    protected void initViews() {
        // Must come before any download so CodePayloadResult events reach onEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText(courseTitle);
        adapter=new QbToolsListAdapter(tools);
        rclListview.setLayoutManager(new GridLayoutManager(this,2));
        rclListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTools(courseTitle);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position goes out with the request and comes back to onToolDownloaded, so
                // the list must keep its order between the tap and the reply.
                QbToolsInfo qbToolsInfo=tools.get(position);
                showLoading();
                presenter.loadToolDownload(qbToolsInfo.getId(),position);
            }
        });
    }

    @Override
    protected void initListeners() {
        refreshLayout.setRefreshing(true);
        presenter.loadTools(courseTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodePayloadResult codePayload) {
        // The payload is cast before the code is checked, so every event of this type must carry
        // a DownloadFileInfo or null, or the cast throws.
        DownloadFileInfo task = (DownloadFileInfo) codePayload.getPayload();
        // Code 1 closes the dialog and opens task.getFilePath(); codes 0, 2 and 3 show "下载中..."; code -1
        // closes the dialog. All of these act only on the tracked download.
        switch (codePayload.getCode()) {
            case 1: {
                if (!TextUtils.isEmpty(downloadingUrl) && task != null&&downloadingUrl.equals(task.getUrl())) {
                    if (progressDialog2 != null) {
                        progressDialog2.setMessage("下载完成");
                        progressDialog2.dismiss();
                    }
                    showToast2("下载完成。");
                    FileOpenUtils.openFile(QbToolsListActivity.this,task.getFilePath());
                    downloadingUrl="";
                }
            }
            break;
            case 0: {
                if (adapter != null) {
                    // This runs before the url check, so every code-0 event redraws the grid,
                    // whichever download it belongs to.
                    adapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(downloadingUrl) && task != null&&downloadingUrl.equals(task.getUrl())) {
                    long rate = task.getFileSizeLong() > 0 ? task.getDownloadedSizeLong() * 100L / task.getFileSizeLong() : 0L;
                    if (progressDialog2!=null){
                        progressDialog2.setMessage("下载中...");
                    }
                }
            }
            break;
            case 2:
                if (!TextUtils.isEmpty(downloadingUrl) && task != null&&downloadingUrl.equals(task.getUrl())) {
                    if (progressDialog2!=null){
                        progressDialog2.setMessage("下载中...");
                    }
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(downloadingUrl) && task != null&&downloadingUrl.equals(task.getUrl())) {
                    if (progressDialog2!=null){
                        progressDialog2.setMessage("下载中...");
                    }
                }
                break;
            case -1: {
                // A failure closes the dialog but leaves downloadingUrl set.
                if (!TextUtils.isEmpty(downloadingUrl) && task != null&&downloadingUrl.equals(task.getUrl())) {
                    if (progressDialog2!=null){
                        progressDialog2.dismiss();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onToolDownloaded(QbToolsDownloadInfo downloadInfo, final int position) {
        // The loading shown on tap is dismissed whatever the reply; a null reply only shows a
        // toast.
        dismissLoading();
        if (downloadInfo!=null){
            // The fetched link is stored on the tool before any check, even when it is empty.
            tools.get(position).setUrl(downloadInfo.getUrl());
            String url=downloadInfo.getUrl();
            if (TextUtils.isEmpty(url)){
                return;
            }
            String filename;
            // The file name is the text after the last "/" with any query dropped: a link ending
            // in /docs/b.pdf?v=2 gives b.pdf, and one ending in /docs/b.pdf also gives b.pdf.
            if (url.contains("?")) {
                String[] split = url.split("\\?");
                filename = split[0].substring(split[0].lastIndexOf("/") + 1);
            } else {
                filename = url.substring(url.lastIndexOf("/") + 1);
            }
            // Local copies live under the external storage root plus the app_download_path string;
            // the file checked below is that path followed directly by the file name.
            String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getString(R.string.app_download_path);
            DownloadFileInfo fileTask = FileDownloader.getDownloadFile(url);
            File file = new File(downloadPath + filename);
            // An existing local copy opens at once and no download starts.
            if (file.exists()) {
                FileOpenUtils.openFile(QbToolsListActivity.this,downloadPath+filename);
            } else {
                // Both branches apply the same rule. A network type of 1 always downloads. Any
                // other type downloads only when SettingsStore.isWifiDownload() is false;
                // otherwise a toast explains why nothing starts.
                if (fileTask != null) {
                    if (DeviceInfo.getNetworkType(QbToolsListActivity.this) == 1) {
                        // The tool id is recorded against the link before the download starts.
                        downloadIds.put(url,tools.get(position).getId());
                        startDownload(url,filename);
                    } else if (SettingsStore.isWifiDownload()) {
                        showToast2("您已设置只有WiFi时可下载");
                    } else {
                        downloadIds.put(url,tools.get(position).getId());
                        startDownload(url,filename);
                    }
                } else {
                    if (DeviceInfo.getNetworkType(QbToolsListActivity.this) == 1) {
                        downloadIds.put(url,tools.get(position).getId());
                        startDownload(url,filename);
                    } else if (SettingsStore.isWifiDownload()) {
                        showToast2("您已设置只有WiFi时可下载");
                    } else {
                        downloadIds.put(url,tools.get(position).getId());
                        startDownload(url,filename);
                    }
                }

            }

        }else {
            showToast2("没有文件信息");
        }
    }

    private void startDownload(final String url,final String filename) {
        // Set first so that events for this link pass the url checks in onEvent; a later call
        // replaces it, and events for the earlier download are then ignored.
        downloadingUrl=url;
        progressDialog2 = new ProgressDialog(QbToolsListActivity.this);
        progressDialog2.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel asks FileDownloader to delete the task for this link and closes
                        // the dialog; downloadingUrl stays set.
                        FileDownloader.delete(url,false,null);
                        progressDialog2.dismiss();
                    }
                });
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setTitle("提示");
        progressDialog2.setMessage("准备下载...");
        progressDialog2.setIndeterminate(false);
        // Back presses cannot close the dialog, so it closes only through Cancel, a failed detect,
        // or a matching code 1 or -1 event.
        progressDialog2.setCancelable(false);
        progressDialog2.show();
        showToast2("开始下载");
        // The link is checked first, and only the new-file callback starts a download task.
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectUrlFileFailed(String url, OnDetectBigUrlFileListener.DetectBigUrlFileFailReason failReason) {
                // A failed check also leaves downloadingUrl set to this link.
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }
                showToast2("下载失败");
            }

            @Override
            public void onDetectUrlFileExist(String url) {

            }

            @Override
            public void onDetectNewDownloadFile(String filePath, String downloadUrl, String diaplayName, long fileSize) {
                FileDownloader.createAndStart(filePath,diaplayName,filename);
            }
        });
    }

    @Override
    public void onToolsMoreLoaded(List<QbToolsInfo> qbToolsInfos) {
        // A null batch ends paging for good with loadMoreEnd(true); a non-null batch is appended.
        if (qbToolsInfos!=null){
            tools.addAll(qbToolsInfos);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onToolsLoaded(List<QbToolsInfo> qbToolsInfos) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // Each full load replaces the list; on a null reply the list stays empty and the empty tip
        // shows.
        tools.clear();
        if (qbToolsInfos!=null){
            vEmpty.setVisibility(View.GONE);
            tools.addAll(qbToolsInfos);
            // The load-more listener is attached only after a non-null full load. It asks for
            // tools after the last loaded id, so paging always follows the current tail of the
            // list.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (tools.size()>0){
                        presenter.loadMoreTools(courseTitle,tools.get(tools.size()-1).getId());
                    }
                }
            },rclListview);
        }else {
            vEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("暂时没有学习工具");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        // Any error, on the first load or on a later batch, also ends load-more with
        // loadMoreEnd(true).
        if (adapter!=null)
        adapter.loadMoreEnd(true);
        dismissLoading();
        showToast2(msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
