/*
 * Binds each row of the downloaded-course cache list. The type is labelled 直播 for teaching type 1
 * and 点播 otherwise, and one action button is set from download state. Type 1 items ask
 * DownloadManager by live id, and type 2 items ask FileDownloader by file path. The progress bar
 * is hidden first and shown only for a type 1 status below 2 or a type 2 status of 4 or lower.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.download.VodDownLoadEntity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

/**
 * 下载缓存课程列表适配器
 */

public class LearnCacheCourseListAdapter extends BaseQuickAdapter {

    public LearnCacheCourseListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CourseCacheEntity courseCacheEntity = (CourseCacheEntity) item;
        bindCacheCourseItem(helper, courseCacheEntity);
    }

    protected void bindCacheCourseItem(BaseViewHolder helper, CourseCacheEntity courseCacheEntity) {
        // Every type other than 1 is labelled 点播, including types the branch below ignores.
        helper.setText(R.id.tv_learn_cache_course_title, courseCacheEntity.getTitle())
                .setText(R.id.tv_learn_cache_course_teching_type, courseCacheEntity.getTeching_type() == 1 ? "直播" : "点播");

        final RTextView doView = helper.getView(R.id.tv_learn_cache_course_do);
        ProgressBar downloadProgress = helper.getView(R.id.pb_learn_course_vod_progress);
        downloadProgress.setMax(100);
        downloadProgress.setVisibility(View.GONE);
        // Live items are tracked by liveId through DownloadManager, and type 2 items by file path
        // through FileDownloader. For any other type, the button text is left unset.
        if (courseCacheEntity.getTeching_type() == 1) {
            VodDownLoadEntity vodDownLoadEntity = DownloadManager.getInstance().getDownloadEntity(courseCacheEntity.getLiveId());
            if (vodDownLoadEntity != null) {
                // getPercent is used directly as the 0 to 100 progress value, and status 4 offers
                // 继续下载.
                if (vodDownLoadEntity.getStatus() < 2) {
                    doView.setText("暂停" + vodDownLoadEntity.getPercent() + "%");
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(vodDownLoadEntity.getPercent());
                } else if (vodDownLoadEntity.getStatus() == 2) {
                    doView.setText("学习");
                } else if (vodDownLoadEntity.getStatus() == 4) {
                    doView.setText("继续下载");
                } else {
                    doView.setText("重新下载");
                }
            } else {
                // A live item with no tracked download entity is offered 学习, the same as status 2.
                doView.setText("学习");
            }
        } else if (courseCacheEntity.getTeching_type() == 2) {
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(courseCacheEntity.getFile_path());
            if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() == 5) {
                // Status 5 is checked against disk, and a missing file deletes the task and offers
                // 重新下载.
                File info = new File(downloadFileInfo.getFilePath());
                if (info.exists()) {
                    doView.setText("学习");
                } else {
                    //数据 已删除，清除任务数据
                    FileDownloader.delete(courseCacheEntity.getFile_path(), true, null);
                    doView.setText("重新下载");
                }
            } else if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() <= 4) {
                downloadProgress.setVisibility(View.VISIBLE);
                // For example, 30,000 of 120,000 bytes gives 25, shown as 暂停25%; a size of 0 or
                // less gives 0.
                int percent = downloadFileInfo.getFileSizeLong() > 0
                        ? (int) (downloadFileInfo.getDownloadedSizeLong() * 100L / downloadFileInfo.getFileSizeLong())
                        : 0;
                downloadProgress.setProgress(percent);
                doView.setText("暂停" + percent + "%");
            } else if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() == 6) {
                doView.setText("继续下载");
            } else {
                // Here no task or an unmatched status offers 重新下载, whereas the catalog adapters
                // show 下载 in that case.
                doView.setText("重新下载");
            }
        }
        // Registered for every type, so taps still arrive when the button text was never set.
        helper.addOnClickListener(R.id.tv_learn_cache_course_do);
    }
}
