/*
 * Plays a video lesson with the GSY player and reports how far the viewer got. Intent extras
 * supply either a ready url (flag 1 plays at once) or a resource id; in that case initListeners,
 * optionally after a Wi-Fi check, asks VodPresenter for details, and showVodInfo starts playback
 * with the returned path and title. A progress listener copies the current position and total
 * length into fields, and onDestroy converts them to seconds and passes them to UpDurationService
 * when any progress was seen. A back press in landscape returns to portrait instead of leaving.
 */
package com.syvenex.wxjy.ui.activity.learn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.model.sel.VodModel;
import com.syvenex.wxjy.presenter.learn.VodPresenter;
import com.syvenex.wxjy.service.UpDurationService;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayerActivity extends BaseMvpActivity implements VodModel.VodCallback {


    @BindView(R.id.vv_detail_player)
    StandardGSYVideoPlayer videoPlayer;
    private String title;
    private String url = "";
    private OrientationUtils orientationUtils;
    /**
     * 1 means url and title came with the intent; any other value loads them through the
     * presenter.
     */
    private int flag = 0;
    private String resId;
    private String courseId;
    /**
     * Start offset in seconds from the "duration" extra, converted to milliseconds for the initial
     * seek.
     */
    private int duration = 0;
    /**
     * Total length as last reported by the progress listener; divided by 1000 on destroy.
     */
    private int totalDuration;
    /**
     * Position as last reported by the progress listener; stays 0 until progress is reported,
     * which onDestroy uses to skip reporting.
     */
    private int currentPosition = 0;
    private String disciplineId;

    @Override
    protected void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        resId = intent.getStringExtra("res_id");
        courseId = intent.getStringExtra("course_id");
        disciplineId = intent.getStringExtra("discipline_id");
        flag = intent.getIntExtra("flag", 0);
        duration = intent.getIntExtra("duration", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        // Saves the current playback position under the "seekstart" preference key each time the
        // screen pauses.
        SpUtils.put("seekstart", (long) videoPlayer.getCurrentPositionWhenPlaying());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {

    }

    private void initPlayer() {
        // url and title must be set before this runs: from the intent when flag is 1, otherwise
        // from showVodInfo.
        videoPlayer.setUp(url, true, title);

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        videoPlayer.setKeepScreenOn(true);

        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPlayer.setIsTouchWiget(false);
        // Converts seconds to milliseconds, e.g. a duration extra of 90 starts playback at 90000
        // ms.
        videoPlayer.setSeekOnStart(duration * 1000);
        //开始播放
        videoPlayer.startPlayLogic();
    }


    @Override
    protected void initData() {
        // Only onError reacts; its toast shows the two error codes around the failure text.
        videoPlayer.getGSYVideoManager().setListener(new com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onAutoCompletion() {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onError(int what, int extra) {

                showToast(what + "播放失败" + extra);
            }

            @Override
            public void onInfo(int what, int extra) {

            }

            @Override
            public void onVideoSizeChanged() {

            }

            @Override
            public void onBackFullscreen() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }
        });
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Updated on every progress tick so onDestroy has the last known values.
                totalDuration = duration;
                VideoPlayerActivity.this.currentPosition = currentPosition;

            }
        });
    }


    @Override
    protected void initListeners() {
        // flag 1 skips the network request because the url already came with the intent.
        if (flag == 1) {
            hideProgress();
            initPlayer();
        } else {
            // 判断是否仅wifi播放
            if (SettingsStore.isWifiPlay()) {// 仅wifi播放
                if (DeviceInfo.getNetworkType(this) == 1) {// 当前网络为wifi
                    showProgress();
                ((VodPresenter) presenter).loadVodDetail(resId);
                } else {
                    // With the Wi-Fi-only setting on and another network active, the user either
                    // confirms and the request proceeds, or cancels and the screen closes.
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.cm_not_wifi_paly_tip)
                            .setPositiveButton(R.string.cm_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showProgress();
                                    ((VodPresenter) presenter).loadVodDetail(resId);
                                }
                            })
                            .setNegativeButton(R.string.cm_cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .show();
                }
            } else {
                showProgress();
                ((VodPresenter) presenter).loadVodDetail(resId);
            }
        }

    }


    @OnClick({R.id.ll_headd_title_left})
    void toBack() {
        finish();

    }


    protected VodPresenter createPresenter() {
        return new VodPresenter();
    }


    @Override
    protected void onDestroy() {
        // Nothing is reported if playback never produced progress; e.g. a position of 125400 and a
        // total of 600000 are sent as 125 and 600.
        if (currentPosition > 0) {
            Intent intent = new Intent(this, UpDurationService.class);
            Bundle data = new Bundle();
            data.putInt("duration", currentPosition / 1000);
            data.putInt("total_duration", totalDuration / 1000);
            data.putString("res_id", resId);
            data.putString("course_id", courseId);
            data.putString("discipline_id", "");
            data.putString("res_name", "vod");
            intent.putExtras(data);
            startService(intent);
        }
        // Releasing the players and the orientation listener stops playback and rotation callbacks
        // before the activity goes away.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The null check also covers leaving before playback ever started.
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //进入全屏之后，调用backbutton按下时，将会出现退回到竖屏的状态，而不是返回。
            //所以需要手动处理
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        if (videoPlayer != null) {
            // Clearing the callback before leaving keeps player events from reaching the closing
            // activity.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }


    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void showVodInfo(VodBean bean) {
        hideProgress();
        // The returned file path becomes the stream url that initPlayer passes to setUp.
        url = bean.getFile_path();
        title = bean.getTitle();
        initPlayer();
    }

    @Override
    public void showError(String message) {
        // Only the progress indicator is hidden; no message is shown and the player is not
        // started.
        hideProgress();
    }

    @Override
    public void hideLoading() {
        // Whenever hideLoading is called, this screen is replaced by the login screen.
        openActivity(LoginActivity.class, null);
        finish();
    }
}
