/*
 * Binds VodBean items to replay rows. It uses the same layout ids and the same three-way
 * bottom-image rotation as the live replay list. The cover source is chosen per item: the cover
 * URL when present, otherwise the file path.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.List;

public class HomeVodReplayListAdapter extends BaseQuickAdapter<VodBean, BaseViewHolder> {

    public HomeVodReplayListAdapter(int layoutResId, @Nullable List<VodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        bindVodReplay(helper, item);
    }


    protected void bindVodReplay(BaseViewHolder helper, VodBean item) {
        helper.setText(R.id.tv_home_live_title, item.getTitle());
        helper.setText(R.id.tv_home_live_kind, item.getTitle());
        ImageView album_pic = helper.getView(R.id.iv_home_live_cover);
        // With no cover, the item's file path is passed to the loader instead, together with the
        // bundled live-cover drawable. With a cover, only the cover URL is loaded, with no extra
        // drawable.
        if (TextUtils.isEmpty(item.getCover())) {
            ImageLoader.loadImage(helper.getConvertView().getContext(), item.getFile_path(), album_pic, R.mipmap.test_icon_home_live_cover);
        } else {
            ImageLoader.loadImage(helper.getConvertView().getContext(), item.getCover(), album_pic);
        }

        ImageView bottom1_pic = helper.getView(R.id.iv_home_live_bottom1_cover);
        ImageView bottom2_pic = helper.getView(R.id.iv_home_live_bottom2_cover);
        // Each row takes its bottom image pair from position % 3. For example, position 5 gives 5
        // % 3 = 2, the third pair, and position 6 wraps back to the first. A NO_POSITION value of
        // -1 matches no case and leaves both images unchanged.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                bottom1_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_first1);
                bottom2_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_first2);
                break;
            case 1:
                bottom1_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_seconde1);
                bottom2_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_seconde2);
                break;
            case 2:
                bottom1_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_third1);
                bottom2_pic.setImageResource(R.mipmap.icon_live_reply_bottom_bg_third2);
                break;
        }
    }
}
