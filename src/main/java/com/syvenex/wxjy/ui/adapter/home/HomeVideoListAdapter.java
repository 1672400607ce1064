/*
 * Binds VideoBean items to rows with a title, a type label and a cover image.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.adapter.VideoBean;

import java.util.List;

public class HomeVideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public HomeVideoListAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        bindVideo(helper, item);
    }


    protected void bindVideo(BaseViewHolder helper, VideoBean item) {
        // BaseViewHolder.setText returns the holder itself, which lets the title and type settings
        // chain in one statement.
        helper.setText(R.id.tv_home_video_replay_title, item.getTitle())
                .setText(R.id.tv_home_video_replay_type, item.getType());
        ImageView imageView = helper.getView(R.id.iv_home_video_replay_cover);
        // The cover URL goes to the loader with no fallback drawable and no empty check.
        ImageLoader.loadImage(helper.getConvertView().getContext(), item.getCover(), imageView);
    }
}
