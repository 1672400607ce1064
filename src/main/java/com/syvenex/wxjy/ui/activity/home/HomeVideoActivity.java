/*
 * Shows a titled screen with a vertical list of video replay cards. The title comes from the
 * launching intent. initViews sets up the back icon and attaches the list to an adapter over
 * videoList. initListeners then fills that same list with three locally built VideoBean entries
 * and refreshes the adapter.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.adapter.VideoBean;
import com.syvenex.wxjy.ui.adapter.home.HomeVideoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoActivity extends BaseActivity {
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.rclv_home_video_replay)
    RecyclerView rclvReplay;

    private HomeVideoListAdapter videoAdapter;

    /**
     * This is the default title. handleIntent overwrites it, and sets it to null if the intent has
     * no "title" extra.
     */
    private String title = "直播";
    private List<VideoBean> videoList = new ArrayList<>();

    /**
     * Bound to the header's left container rather than to ivBack.
     */
    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @Override
    protected void handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        tvTitle.setText(title);

        // The adapter receives videoList itself, so entries added to that list later appear after
        // a notify.
        videoAdapter = new HomeVideoListAdapter(R.layout.list_item_video_replay, videoList);
        rclvReplay.setNestedScrollingEnabled(false);
        rclvReplay.setLayoutManager(new LinearLayoutManager(this));
        rclvReplay.setAdapter(videoAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Needs videoAdapter, which initViews creates. The loop adds three entries whose titles
        // end in 0, 1 and 2, then notifies the adapter once for all of them.
        for (int i = 0; i < 3; i++) {
            VideoBean video = new VideoBean();
            video.setTitle("自学考试毕业论文写作指导" + i);
            video.setType("自学考试");
            video.setCover("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=4151440281,1596595134&fm=15&gp=0.jpg");
            videoList.add(video);
        }
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video;
    }
}
