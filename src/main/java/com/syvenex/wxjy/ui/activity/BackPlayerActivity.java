/*
 * A screen that plays back a recorded session, with a video pane, a document pane and a chat
 * history list. The presenter's loadLiveById result arrives in onLiveInfo2, which builds an
 * InitParam and asks VodSite for a playable object. onVodObject then hands an id or a path to
 * startPlay, whose VODPlayer listener moves the seek bar, time labels, play icon and playing flag.
 * The chat list is filled page by page through getChatHistory and onChatHistory. The last position
 * in milliseconds is kept in playPosition, used to resume, and reported in seconds to
 * UpDurationService when the screen is destroyed.
 */
package com.syvenex.wxjy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.holder.chat.ExpressionResource;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.Logger;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.presenter.LivePlayerPresenter;
import com.syvenex.wxjy.service.UpDurationService;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.adapter.learn.LiveChatListAdapter;
import com.ruffian.library.widget.RTextView;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as both the VodSite listener, which gets the VOD object, errors and chat history, and the
 * presenter's LiveInfoCallback, which gets the session details; most of its state is shared
 * between these callbacks and the view handlers.
 */
public class BackPlayerActivity extends BaseMvpActivity implements VodSite.OnVodListener, LiveModel.LiveInfoCallback {
    @BindView(R.id.v_back_player_title)
    View vTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.magic_indicator_player)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_vod_chate_view)
    RelativeLayout llChate;
    @BindView(R.id.rl_back_palyer_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.iv_full_back_palyer_doc)
    ImageView ivFullDoc;
    @BindView(R.id.ll_full_live_doc)
    LinearLayout llfullDoc;
    @BindView(R.id.rl_back_palyer_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_full_back_palyer_video)
    ImageView ivFullVideo;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.sb_video)
    SeekBar sb_video;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.gsd)
    GSDocViewGx gsd;
    @BindView(R.id.chat_history)
    RecyclerView rclvChat;
    @BindView(R.id.gsv)
    GSVideoView gsv;
    @BindView(R.id.tv_speed)
    RTextView tvSpeed;

    /**
     * Tab labels for the indicator; index 0 shows the document view and index 1 shows the chat
     * list in the tab click handler, so their order must match that switch.
     */
    private String[] tabTitles = {"文档", "聊天"};
    private List<ChatMsg> chatMsgs = new ArrayList<>();
    private LiveChatListAdapter chatAdapter;
    private VodSite vodSite;
    /**
     * Created once in initViews and null-checked in the lifecycle and seek handlers; every
     * playback command and callback goes through this instance.
     */
    VODPlayer vodPlayer;
    /**
     * Id sent to the presenter's loadLiveById and reported as res_id to the duration service.
     */
    private String resourceId = "";
    /**
     * The intent's flag extra: 1 plays from the given path and skips the Wi-Fi check, any other
     * value plays the id that VodSite returns.
     */
    private int sourceType = 0;
    /**
     * Read from the intent only when sourceType is 1; otherwise it stays null and is never used.
     */
    private String playPath;

    /**
     * Set only by player callbacks (start, pause, resume), not by the play button, so it follows
     * what the player reports.
     */
    private boolean playing = false;
    /**
     * Playback position in milliseconds; it starts from the intent's seconds, is updated on each
     * onPosition and is used both to resume and for the duration report.
     */
    private int playPosition;
    /**
     * Total length in milliseconds from onInit; it sets the seek bar's maximum, so seek bar
     * progress is also in milliseconds.
     */
    private int totalDuration;
    private String title;
    /**
     * Next chat history page to request; it moves forward only when onChatHistory says more pages
     * exist.
     */
    private int chatPage = 1;
    /**
     * Id passed to getChatHistory; load-more requests are skipped while it is empty.
     */
    private String playId;
    private PopupWindow speedPopup;
    private int popupHeight;
    private View speedMenuView;
    private RadioGroup speedGroup;
    private LiveInfoBean liveInfo;
    private String courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm_vod_player;
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @OnClick(R.id.iv_cm_title_left)
    void toBack() {
        finish();
    }

    /**
     * The title bar's visibility serves as the fullscreen flag: when it is shown, this switches to
     * landscape and hides the video pane, the title and the tabs; otherwise it restores portrait
     * and shows them again.
     */
    @OnClick(R.id.iv_full_back_palyer_doc)
    void fullDoc() {
        if (vTitle.getVisibility() == View.VISIBLE) {
            BackPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full_close);
            rlVideo.setVisibility(View.GONE);
            vTitle.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        } else {
            vTitle.setVisibility(View.VISIBLE);
            BackPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full);
            rlVideo.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as fullDoc, but it hides the document pane so the video fills the screen.
     */
    @OnClick(R.id.iv_full_back_palyer_video)
    void fullVideo() {
        if (vTitle.getVisibility() == View.VISIBLE) {
            vTitle.setVisibility(View.GONE);
            BackPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full_close);
            rlDoc.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        } else {
            vTitle.setVisibility(View.VISIBLE);
            BackPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full);
            rlDoc.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_speed)
    void videoSpeed() {
        toggleSpeedPopup();
    }

    /**
     * Reads the launch extras; the duration extra is given in seconds and stored in milliseconds.
     */
    @Override
    protected void handleIntent(Intent intent) {
        this.resourceId = intent.getStringExtra("id");
        this.courseId = intent.getStringExtra("course_id");
        this.title= title = intent.getStringExtra("title");
        sourceType = intent.getIntExtra("flag", 0);
        if (sourceType == 1) {
            playPath = intent.getStringExtra("path");
        }
        // For example, a duration extra of 90 gives playPosition 90000, which startPlay later
        // seeks to.
        playPosition = intent.getIntExtra("duration", 0) * 1000;
    }

    /**
     * Sets up the chat list over the shared chatMsgs list, the title with a default when none was
     * passed, and the VodSite and VODPlayer pair wired to this screen's document and video views.
     */
    @Override
    protected void initViews() {
        ExpressionResource.initExpressionResource(this);
        chatAdapter = new LiveChatListAdapter(chatMsgs);
        rclvChat.setLayoutManager(new LinearLayoutManager(this));
        rclvChat.setAdapter(chatAdapter);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        if (TextUtils.isEmpty(this.title)) {
            this.title="回放";
        }
        tvTitle.setText(this.title + "");
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodPlayer = new VODPlayer();
        // The player draws into the views bound here; these must be set before play is called in
        // startPlay.
        vodPlayer.videoSet(true, null);
        vodPlayer.setGSDocViewGx(gsd);
        vodPlayer.setGSVideoView(gsv);

        //配置指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#101010"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#007AFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is moved by these calls directly, because nothing else in
                        // this class feeds it page events.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        switch (index) {
                            case 0:
                                gsd.setVisibility(View.VISIBLE);
                                llChate.setVisibility(View.GONE);
                                llfullDoc.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                // A toast is shown when the chat tab opens with an empty list, but
                                // the tab still switches.
                                if (chatMsgs.size() <= 0) {
                                    showToast2("没有聊天记录");
                                }
                                gsd.setVisibility(View.GONE);
                                llChate.setVisibility(View.VISIBLE);
                                llfullDoc.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT); // 设置指示器的宽度与文字一样宽
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        initSpeedPopup();
    }

    /**
     * Adds the handlers for seeking, play/pause, chat paging and the report button on chat items.
     */
    @Override
    protected void initData() {
        sb_video.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (vodPlayer != null) {
                    int progress = seekBar.getProgress();
                    // The progress is in the same milliseconds as totalDuration, because onInit
                    // set the bar's maximum to it.
                    vodPlayer.seekTo(progress);
                }
            }
        });
        ivControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the icon changes here; the playing flag changes later, when the player
                // calls onPlayPause or onPlayResume.
                if (playing) {
                    vodPlayer.pause();
                    ivControl.setImageResource(R.mipmap.ic_media_play);
                } else {
                    vodPlayer.resume();
                    ivControl.setImageResource(R.mipmap.ic_media_pause);
                }
            }
        });
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Until startPlay or onVodObject sets playId, a scroll to the end asks for
                // nothing.
                if (!TextUtils.isEmpty(playId)) {
                    vodSite.getChatHistory(playId, chatPage);
                }
            }
        }, rclvChat);

        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_jubao) {
                    Toast.makeText(BackPlayerActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Starts loading the session details; the flag 1 mode loads at once, while other modes obey
     * the Wi-Fi-only setting first.
     */
    @Override
    protected void initListeners() {
        if (sourceType == 1) {
            ((LivePlayerPresenter) presenter).loadLiveById(resourceId);
        } else {
            // With Wi-Fi-only on and another network type active, the user must confirm;
            // cancelling closes the screen without loading.
            if (SettingsStore.isWifiPlay()) {
                if (DeviceInfo.getNetworkType(this) == ConnectivityManager.TYPE_WIFI) {
                    showLoading();
                    ((LivePlayerPresenter) presenter).loadLiveById(resourceId);
                } else {
                    new AlertDialog.Builder(this).setMessage(R.string.cm_not_wifi_paly_tip)
                            .setPositiveButton(R.string.cm_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    showLoading();
                                    ((LivePlayerPresenter) presenter).loadLiveById(resourceId);
                                }
                            }).setNegativeButton(R.string.cm_cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }).show();
                }
            } else {
                showLoading();
                ((LivePlayerPresenter) presenter).loadLiveById(resourceId);
            }
        }
    }

    @Override
    public void onLoggedOut() {
        // An expired token sends the user to login and closes the player.
        startActivity2(LoginActivity.class, null);
        finish();
    }

    protected LivePlayerPresenter newPresenter() {
        return new LivePlayerPresenter();
    }

    /**
     * The player is stopped and released first, then a position report is sent only if playback
     * moved past zero.
     */
    @Override
    protected void onDestroy() {
        if (vodPlayer != null) {
            vodPlayer.stop();
            vodPlayer.release();
            if (this.playPosition > 0) {
                Intent durationIntent = new Intent(this, UpDurationService.class);
                Bundle bd = new Bundle();
                // Both values are turned from milliseconds to seconds by integer division, so
                // 90500 ms is reported as 90.
                bd.putInt("duration", playPosition / 1000);
                bd.putInt("total_duration", totalDuration / 1000);
                bd.putString("res_id", resourceId);
                bd.putString("course_id", courseId);
                bd.putString("discipline_id", "");
                bd.putString("res_name", "playback");
                durationIntent.putExtras(bd);
                startService(durationIntent);
            }
        }
        super.onDestroy();
    }

    /**
     * Playback is paused while the screen is in the background and resumed in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    /**
     * Maps the known error codes to a message, with a generic text for any other code; the toast
     * is posted to the UI thread.
     */
    @Override
    public void onVodErr(int i) {
        String desc;
        switch (i) {
            case -107:
                desc = "请检查参数";
                break;
            case -106:
                desc = "请检查填写的serviceType";
                break;
            case -105:
                desc = "数据过期";
                break;
            case -104:
                desc = "无网络请检查网络连接";
                break;
            case -103:
                desc = "站点不可用";
                break;
            case -101:
                desc = "超时";
                break;
            case -201:
                desc = "请先调用getVodObject";
                break;
            case 14:
                desc = "调用getVodObject失败";
                break;
            case 15:
                desc = "点播编号不存在或点播不存在";
                break;
            case 16:
                desc = "点播密码错误";
                break;
            case 17:
                desc = "登录帐号或登录密码错误";
                break;
            case 18:
                desc = "不支持移动设备";
                break;
            default:
                desc = "播放失败";
                break;
        }
        final String msg = desc;
        final int errorCode = i;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric code is appended right after the message with no separator.
                showToast2(msg + errorCode);
            }
        });
    }

    /**
     * In the flag 1 mode, playback uses the intent path while chat history uses the returned id;
     * in other modes the returned id serves both, through startPlay.
     */
    @Override
    public void onVodObject(String s) {
        if (sourceType == 1) {
            startPlay(playPath);
            this.playId = s;
            vodSite.getChatHistory(s, chatPage);
        } else {
            startPlay(s);
        }
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    /**
     * Seeks to the saved position and starts playback of the id; in modes other than flag 1 it
     * also requests the first chat page, since onVodObject does not do so for them.
     */
    private void startPlay(String id) {
        this.playId = id;
        // The seek is repeated in onVideoStart and onInit so that the resume position holds once
        // the player is actually ready.
        vodPlayer.seekTo(playPosition);
        if (sourceType != 1) {
            vodSite.getChatHistory(id, chatPage);
        }
        vodPlayer.play(id, new VODPlayer.OnVodPlayListener() {
            // Per-play field that holds the last whole second drawn, so the UI is refreshed at
            // most once per second.
            private int lastSecond = 0;

            @Override
            public void onVideoSize(int i, int i1, int i2) {

            }

            @Override
            public void onVideoStart() {
                playing = true;
                dismissLoading();
                // Resumes from playPosition, which in the normal case holds the intent's start
                // position at this point.
                vodPlayer.seekTo(playPosition);
            }

            @Override
            public void onLayoutSet(int i, int i1) {

            }

            @Override
            public void onInit(int i, boolean b, final int i1, List<DocInfo> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The total arrives in milliseconds and drives the seek bar maximum and
                        // the total label; for example, 3725000 is shown as 01:02:05.
                        totalDuration = i1;
                        sb_video.setMax(totalDuration);
                        tvTotal.setText(formatTime(totalDuration));
                        Log.e("Client", "总时长" + totalDuration + "===" + tvTotal.getText().toString());
                        vodPlayer.seekTo(playPosition);
                    }
                });
            }

            @Override
            public void onPageSize(int i, int i1, int i2) {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onPlayPause() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playing = false;
                        ivControl.setImageResource(R.mipmap.ic_media_play);
                    }
                });
            }

            @Override
            public void onPlayStop() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog cannot be cancelled, so its only button, which closes the
                        // screen, is the way out after playback ends.
                        new AlertDialog.Builder(BackPlayerActivity.this)
                                .setTitle("提示")
                                .setMessage("播放完成")
                                .setCancelable(false)
                                .setNegativeButton("回到列表", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).show();
                    }
                });
            }

            @Override
            public void onPlayResume() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        playing = true;
                        ivControl.setImageResource(R.mipmap.ic_media_pause);
                    }
                });
            }

            @Override
            public void onRecordInfo(long l, long l1, long l2) {

            }

            @Override
            public void onPosition(final int i) {
                // The position is stored on every callback, but the UI is only posted when the
                // whole second changes: 1500 and 1800 both give second 1, so the second call draws
                // nothing.
                playPosition = i;
                int currentSecond = i / 1000;
                if (lastSecond != currentSecond) {
                    lastSecond = currentSecond;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sb_video != null) {
                                sb_video.setProgress(i);
                                tvCurrent.setText(formatTime(i));
                            }
                        }
                    });
                }
            }

            @Override
            public void onSeek(final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finished seek also ends any loading indicator shown while the player
                        // buffered.
                        dismissLoading();
                        if (sb_video != null) {
                            sb_video.setProgress(i);
                            tvCurrent.setText(formatTime(i));
                        }
                    }
                });
            }

            @Override
            public void onCaching(boolean b) {
                // Only the end of caching is handled; the loading indicator is never shown when
                // caching starts.
                if (!b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }

            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onChat(List<ChatMsg> list) {
                Logger.debug(list.toString());
            }

            @Override
            public void onBroadCastMsg(List<BroadCastMsg> list) {

            }

            @Override
            public void onChatCensor(String s, String s1) {

            }

            @Override
            public void onDocInfo(List<DocInfo> list) {

            }
        }, "", false);
    }


    /**
     * Appends each page to chatMsgs on the UI thread; the last flag says whether more pages
     * remain.
     */
    @Override
    public void onChatHistory(String s, final List<ChatMsg> list, int i, final boolean b) {
        Logger.debug(list.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatMsgs.addAll(list);
                if (list.size() > 0) {
                    rclvChat.setVisibility(View.VISIBLE);
                }
                // When more pages exist, the page counter moves on for the next load-more;
                // otherwise the adapter stops asking for more.
                if (b) {
                    chatAdapter.loadMoreComplete();
                    chatPage++;
                } else {
                    chatAdapter.loadMoreEnd(true);
                }
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    /**
     * When the title bar is hidden (fullscreen), back leaves fullscreen instead of closing: it
     * restores portrait, both panes and the tabs.
     */
    @Override
    public void onBackPressed() {
        if (vTitle.getVisibility() == View.VISIBLE) {
            finish();
            super.onBackPressed();
        } else {
            BackPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full);
            rlVideo.setVisibility(View.VISIBLE);
            rlDoc.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title bar follows the actual orientation, so rotating the device also changes the
     * fullscreen check used by fullDoc, fullVideo and back.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //当设备屏幕发生旋转，会回调该方法
        //根据当前横竖屏来隐藏、显示标题栏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vTitle.setVisibility(View.GONE);
        } else {
            vTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns milliseconds into hh:mm:ss, dropping the hour part when it is zero: 125000 gives 125
     * seconds, 00:02:05, then 02:05.
     */
    public String formatTime(int time) {
        String backTime;
        time /= 1000;
        String h = String.format("%02d", time / 3600);
        String m = String.format("%02d", time % 3600 / 60);
        String s = String.format("%02d", time % 60);
        backTime = h + ":" + m + ":" + s;
        // Only a zero hour is dropped; one hour or more keeps all three fields.
        if (backTime.startsWith("00:")) {
            backTime = backTime.substring(3);
        }
        return backTime;
    }

    /**
     * Stores the session details, passes the user id and record start time to the chat adapter,
     * and then asks VodSite for the VOD object, whose answer comes back in onVodObject or
     * onVodErr.
     */
    @Override
    public void onLiveInfo2(LiveInfoBean liveInfoBean) {
        if (liveInfoBean != null) {
            tvTitle.setText(liveInfoBean.getTitle());
            this.courseId=liveInfoBean.getCourse_id();
            this.liveInfo = liveInfoBean;
            chatAdapter.setUserId(this.liveInfo.getUid());
            chatAdapter.setBaseTime(this.liveInfo.getRecord_start_time());
            if (sourceType == 0) {
                InitParam initParam = new InitParam();
                initParam.setDomain(this.liveInfo.getSite_url());
                initParam.setLiveId(this.liveInfo.getOwner_id());
                initParam.setNickName(this.liveInfo.getUname());
                initParam.setServiceType(ServiceType.WEBCAST);
                initParam.setUserId(this.liveInfo.getUid());
                initParam.setK(this.liveInfo.getK());
                vodSite.getVodObject(initParam);
            } else {
                InitParam initParam = new InitParam();
                initParam.setDomain(this.liveInfo.getSite_url());
                initParam.setLiveId(this.liveInfo.getOwner_id());
                initParam.setNickName(this.liveInfo.getUname());
                initParam.setServiceType(ServiceType.WEBCAST);
                initParam.setUserId(this.liveInfo.getUid());
                initParam.setK(this.liveInfo.getK());
                vodSite.getVodObject(initParam);
            }

        } else {
            // With no session details, only a toast is shown; playback never starts and any
            // loading indicator stays up.
            showToast2("没有获取到该课程信息");
        }
    }

    /**
     * Any presenter error clears the loading indicator before showing its message.
     */
    @Override
    public void showError(String errorMsg) {
        dismissLoading();
        showToast2(errorMsg);
    }

    /**
     * Builds the speed menu once; later calls do nothing because speedPopup is no longer null.
     */
    private void initSpeedPopup() {
        if (speedPopup == null) {
            speedMenuView = View.inflate(this, R.layout.menu_video_speed, null);
            speedPopup = new PopupWindow(speedMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with the outside-touchable and focusable settings
            // lets a tap outside the popup close it.
            speedPopup.setBackgroundDrawable(new BitmapDrawable());
            speedPopup.setOutsideTouchable(true);
            speedPopup.setFocusable(true);
            speedGroup = (speedMenuView.findViewById(R.id.rg_speed));
            speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.tv_speed_1x:
                            if (vodPlayer != null) {
                                vodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                                tvSpeed.setText("1x");
                            }
                            break;
                        case R.id.tv_speed_1_25x:
                            if (vodPlayer != null) {
                                vodPlayer.setSpeed(PlaySpeed.SPEED_125, null);
                                tvSpeed.setText("1.25x");
                            }


                            break;
                        case R.id.tv_speed_1_5x:
                            if (vodPlayer != null) {
                                vodPlayer.setSpeed(PlaySpeed.SPEED_150, null);
                                tvSpeed.setText("1.5x");
                            }
                            break;
                        case R.id.tv_speed_2x:
                            if (vodPlayer != null) {
                                vodPlayer.setSpeed(PlaySpeed.SPEED_200, null);
                                tvSpeed.setText("2x");
                            }
                            break;
                        default:
                            break;
                    }
                    // The menu closes after any change of choice; since the listener fires only on
                    // a change, tapping the speed already chosen leaves the popup open.
                    speedPopup.dismiss();
                }
            });
        }
    }

    //设置弹出框是否显示
    private void toggleSpeedPopup() {
        // Shows the speed menu just above the speed button, or hides it if it is already showing.
        int xPos;
        int yPos;
        initSpeedPopup();
        int[] location = new int[2];
        tvSpeed.getLocationOnScreen(location);
        if (speedPopup.isShowing()) {
            speedPopup.dismiss();
        } else {
            // Measuring with zero specs gives the menu's natural size before it is shown, which is
            // needed to place it above the button.
            speedMenuView.measure(0, 0);
            popupHeight = speedMenuView.getMeasuredHeight();
            xPos = location[0];
            // For example, a button top at y 1500 and a menu 400 pixels tall put the popup at y
            // 1090, 10 pixels clear of the button.
            yPos = location[1] - popupHeight - 10;
            speedPopup.showAtLocation(tvSpeed, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }
}
