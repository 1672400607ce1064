/*
 * Binds LiveListBean items to replay rows. Each row gets title text, a cover image whose loader
 * call also carries a bundled live-cover drawable, and two bottom images. The bottom images cycle
 * through three styles by row position.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;

import java.util.List;

public class HomeLiveReplayListAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {

    public HomeLiveReplayListAdapter(int layoutResId, @Nullable List<LiveListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean item) {
        bindReplay(helper, item);
    }


    protected void bindReplay(BaseViewHolder helper, LiveListBean item) {
        helper.setText(R.id.tv_home_live_title, item.getTitle());
        helper.setText(R.id.tv_home_live_kind, item.getTitle());
        ImageView album_pic = helper.getView(R.id.iv_home_live_cover);
        // Unlike the plain cover loads elsewhere, this call also hands the loader a bundled
        // live-cover drawable as a fourth argument.
        ImageLoader.loadImage(helper.getConvertView().getContext(), item.getCover(), album_pic, R.mipmap.test_icon_home_live_cover);


        ImageView bottom1_pic = helper.getView(R.id.iv_home_live_bottom1_cover);
        ImageView bottom2_pic = helper.getView(R.id.iv_home_live_bottom2_cover);
        // Position modulo 3 picks one of three image pairs: rows 0, 3, 6 get the first pair, rows
        // 1, 4, 7 the second, and rows 2, 5, 8 the third. For example, position 7 gives 7 % 3 = 1.
        // Each case sets both views, so recycled rows do not keep a stale pair. If
        // getAdapterPosition returns NO_POSITION (-1), -1 % 3 is -1 in Java, no case matches and
        // the images are left as they were.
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
