/*
 * Binds each live-class catalog row with its title, a date line and a download button. The date
 * line joins the date, start time and a live-status label. The button's text and progress come
 * from the cached-course table and DownloadManager. Cache rows are looked up by catalog id, and
 * the first row's live id is then passed to DownloadManager to find its download entity.
 */
package com.syvenex.wxjy.ui.adapter.learn;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.download.VodDownLoadEntity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListBean;

import java.util.List;

/**
 * 直播课列表适配器（目录）
 */
public class CourseCatalogLiveListAdapter extends BaseQuickAdapter {

    public CourseCatalogLiveListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LiveCatalogListBean liveListBean = (LiveCatalogListBean) item;
        bindLiveItem(helper, liveListBean);
    }

    protected void bindLiveItem(BaseViewHolder helper, LiveCatalogListBean liveListBean) {
        helper.setText(R.id.tv_course_catalog_live_title, liveListBean.getTitle());

        TextView txtDownload = helper.getView(R.id.tv_course_catalog_live_download);
        /* 直播状态（1未开始2正在直播3直播结束） */
        String liveStatusStr = "";
        // Statuses 1 and 2 hide the download button and status 3 shows it. Any other
        // value leaves it as it was.
        switch (liveListBean.getLive_status()) {
            case 1:
                liveStatusStr = "即将开始";
                txtDownload.setVisibility(View.INVISIBLE);
                break;
            case 2:
                liveStatusStr = "正在直播";
                txtDownload.setVisibility(View.INVISIBLE);
                break;
            case 3:
                liveStatusStr = "已结束";
                txtDownload.setVisibility(View.VISIBLE);
                break;
        }
        // Hidden on each bind, so a recycled row shows progress only when the branch below makes
        // it visible.
        ProgressBar downloadProgress = helper.getView(R.id.pb_learn_course_vod_progress);
        downloadProgress.setMax(100);
        downloadProgress.setVisibility(View.GONE);
        // Only the first cache row for this catalog id is consulted.
        List<CourseCacheEntity> courseCacheEntities = CacheDbHelper.getCourseCacheByCatalog(liveListBean.getId());
        if (courseCacheEntities != null && courseCacheEntities.size() > 0) {
            VodDownLoadEntity vodDownLoadEntity = DownloadManager.getInstance().getDownloadEntity(courseCacheEntities.get(0).getLiveId());
            if (vodDownLoadEntity != null) {
                // Only statuses below 2 show the bar, and getPercent is used directly as the 0 to
                // 100 value; for example, 37 gives 暂停37%.
                if (vodDownLoadEntity.getStatus() < 2) {
                    txtDownload.setText("暂停" + vodDownLoadEntity.getPercent() + "%");
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(vodDownLoadEntity.getPercent());
                } else if (vodDownLoadEntity.getStatus() == 2) {
                    txtDownload.setText("已下载");
                } else if (vodDownLoadEntity.getStatus() == 4) {
                    txtDownload.setText("继续下载");
                } else {
                    txtDownload.setText("下载");
                }
            } else {
                // A cache row that DownloadManager has no entity for is labelled 已下载.
                txtDownload.setText("已下载");
            }

        } else {
            txtDownload.setText("下载");
        }
        helper.setText(R.id.tv_course_catalog_live_date, liveListBean.getDate() + " " + liveListBean.getStart_time() + " " + liveStatusStr);
        // addOnClickListener returns the holder, so both targets are registered in one chain.
        helper.addOnClickListener(R.id.tv_course_catalog_live_learn).addOnClickListener(R.id.tv_course_catalog_live_download);
    }
}
