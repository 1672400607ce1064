/*
 * Binds each tool row with its cover image and title. A download progress bar is shown only when
 * the tool's URL has a FileDownloader task whose status is 4 or lower. The bar is hidden first on
 * every bind, so a recycled row never keeps a previous item's progress.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.QbToolsInfo;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

public class QbToolsListAdapter extends BaseQuickAdapter {

    public QbToolsListAdapter(List data) {
        super(R.layout.list_item_qb_tools_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        QbToolsInfo toolsInfo = (QbToolsInfo) item;
        bindToolItem(helper, toolsInfo);
    }

    protected void bindToolItem(BaseViewHolder helper, QbToolsInfo toolsInfo) {
        ImageView coverImg = helper.getView(R.id.iv_qb_tools_cover);
        ImageLoader.loadImage(helper.getConvertView().getContext(), toolsInfo.getCover(), coverImg);
        helper.setText(R.id.tv_qb_tools_name, toolsInfo.getTitle());

        ProgressBar progressBar = helper.getView(R.id.pb_qb_tools_progress);
        // A maximum of 100 makes the progress value below a whole percentage.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // TextUtils.isEmpty covers both null and empty URLs, which skip the lookup and leave the
        // bar hidden.
        if (!TextUtils.isEmpty(toolsInfo.getUrl())) { //检测下载状态
            DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(toolsInfo.getUrl());
            if (downloadFileInfo != null &&
                    downloadFileInfo.getStatus() <= 4) {
                progressBar.setVisibility(View.VISIBLE);
                // Multiplying by 100L keeps the product in long before the division; for example,
                // 3,500,000 of 10,000,000 bytes gives 35. A size of zero or less gives 0 instead
                // of dividing by zero.
                long percent = downloadFileInfo.getFileSizeLong() > 0
                        ? downloadFileInfo.getDownloadedSizeLong() * 100L / downloadFileInfo.getFileSizeLong() : 0L;
                progressBar.setProgress((int) percent);
            }
        }
    }
}
