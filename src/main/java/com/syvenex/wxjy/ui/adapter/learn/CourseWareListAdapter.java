/*
 * Binds each courseware row with its title, its size in megabytes and its creation date. The
 * download button is then set from the FileDownloader task for the file path. The task's status
 * picks between 查看, a pause label with a percent and the progress bar, 继续下载 and 下载.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoBean;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

/**
 * 课件列表适配器
 */
public class CourseWareListAdapter extends BaseQuickAdapter {

    public CourseWareListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CourseWareInfoBean courseWareInfoBean = (CourseWareInfoBean) item;
        bindCourseWareItem(helper, courseWareInfoBean);
    }

    protected void bindCourseWareItem(BaseViewHolder helper, CourseWareInfoBean courseWareInfoBean) {
        // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 1.50 is shown
        // as 1.5.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        // Bytes are divided by 1024 twice to give megabytes; for example, 2,621,440 bytes gives
        // 2.5MB.
        String strFlow = decimalFormat.format(courseWareInfoBean.getFile_size() / 1024L / 1024.0) + "MB";
        helper.setText(R.id.tv_learn_course_ware_title, courseWareInfoBean.getTitle())
                .setText(R.id.tv_learn_course_ware_size, strFlow)
                .setText(R.id.tv_learn_course_ware_date, courseWareInfoBean.getCreated_at());
        helper.addOnClickListener(R.id.tv_learn_course_ware_download);

        TextView downloadView = helper.getView(R.id.tv_learn_course_ware_download);
        ProgressBar downloadProgress = helper.getView(R.id.pb_learn_course_ware_progress);
        downloadProgress.setMax(100);
        DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(courseWareInfoBean.getFile_path());
        // Hidden before the checks, so only the in-progress branch shows it.
        downloadProgress.setVisibility(View.GONE);
        if (downloadFileInfo != null &&
                downloadFileInfo.getStatus() == 5) {
            File info = new File(downloadFileInfo.getFilePath());
            // A status 5 task shows 查看 only while its file still exists on disk.
            if (info.exists()) {
                downloadView.setText("查看");
            } else {
                //数据 已删除，清除任务数据
                FileDownloader.delete(courseWareInfoBean.getFile_path(), true, null);
                downloadView.setText("下载");
            }
        } else if (downloadFileInfo != null &&
                downloadFileInfo.getStatus() <= 4) {
            downloadProgress.setVisibility(View.VISIBLE);
            long fileSize = downloadFileInfo.getFileSizeLong();
            // The long product avoids int overflow; for example, 1,000 of 4,000 bytes gives 25,
            // and a size of 0 or less gives 0.
            int percent = fileSize > 0 ? (int) (downloadFileInfo.getDownloadedSizeLong() * 100L / fileSize) : 0;
            downloadProgress.setProgress(percent);
            downloadView.setText("暂停" + percent + "%");
        } else if (downloadFileInfo != null &&
                downloadFileInfo.getStatus() == 6) {
            // Status 6 offers 继续下载, while no task or any other status falls through to 下载.
            downloadView.setText("继续下载");
        } else {
            downloadView.setText("下载");
        }
    }
}
