/*
 * Binds each on-demand catalog row with its title, its duration and a download label taken from
 * FileDownloader state. The vod's id finds its cache rows, and the first row's file path names the
 * FileDownloader task. That task's status picks the label and decides whether the progress bar
 * shows. A task with status 5 whose file is gone is deleted during binding, so the row offers 下载
 * again.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.io.File;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

/**
 * 点播课列表适配器（目录）
 */

public class CourseCatalogVodListAdapter extends BaseQuickAdapter {

    public CourseCatalogVodListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        VodBean vodBean = (VodBean) item;
        bindVodItem(helper, vodBean);
    }

    protected void bindVodItem(BaseViewHolder helper, VodBean vodBean) {
        helper.setText(R.id.tv_course_catalog_live_title, vodBean.getTitle());
        // The date view is reused here to show the duration.
        helper.setText(R.id.tv_course_catalog_live_date, vodBean.getDuration());

        TextView downloadView = helper.getView(R.id.tv_course_catalog_live_download);

        ProgressBar downloadProgress = helper.getView(R.id.pb_learn_course_vod_progress);
        downloadProgress.setMax(100);
        // Reset on each bind so recycled rows do not keep old progress.
        downloadProgress.setVisibility(View.GONE);
        List<CourseCacheEntity> courseCacheEntities = CacheDbHelper.getCourseCacheByCatalog(vodBean.getId());
        if (courseCacheEntities != null && courseCacheEntities.size() > 0) {
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(courseCacheEntities.get(0).getFile_path());
            if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() == 5) {
                // Status 5 alone is not enough for 已下载; the file must also still exist on disk.
                File info = new File(downloadFileInfo.getFilePath());
                if (info.exists()) {
                    downloadView.setText("已下载");
                } else {
                    //数据 已删除，清除任务数据
                    FileDownloader.delete(vodBean.getFile_path(), true, null);
                    downloadView.setText("下载");
                }
            } else if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() <= 4) {
                downloadProgress.setVisibility(View.VISIBLE);
                long totalSize = downloadFileInfo.getFileSizeLong();
                // The product is computed in long before the int cast; for example, 52,428,800 of
                // 104,857,600 bytes gives 50, and a size of 0 or less gives 0.
                int percent = totalSize > 0 ? (int) (downloadFileInfo.getDownloadedSizeLong() * 100L / totalSize) : 0;
                downloadProgress.setProgress(percent);
                downloadView.setText("暂停" + percent + "%");
            } else if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() == 6) {
                // Status 6 offers 继续下载, while no task or any other status falls through to 下载.
                downloadView.setText("继续下载");
            } else {
                downloadView.setText("下载");
            }
        } else {
            downloadView.setText("下载");
        }
        // When there is no cache row, the download label shows the default text.
        helper.addOnClickListener(R.id.tv_course_catalog_live_learn).addOnClickListener(R.id.tv_course_catalog_live_download);
    }
}
