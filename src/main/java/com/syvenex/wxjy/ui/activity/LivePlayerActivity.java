/*
 * Plays a live session inside an Android activity. The intent supplies an id, initListeners asks
 * LivePlayerPresenter to load the session details (after a Wi-Fi check when the setting asks for
 * one), and onLiveInfo2 turns the returned LiveInfoBean into an InitParam and joins the Player.
 * The Player draws into the bound video, document and chat views. Player callbacks onJoin and
 * onErr report status as toasts posted to the UI thread, and join results other than 6 or 7 close
 * the screen. A two-tab indicator switches the lower area between document and chat. The
 * full-screen buttons, the back key and configuration changes all treat vTitle's visibility as the
 * shared full-screen flag.
 */
package com.syvenex.wxjy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.CommonUtils;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.util.SoftKeyboardObserver;
import com.syvenex.wxjy.model.learn.LiveModel;
import com.syvenex.wxjy.presenter.LivePlayerPresenter;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Receives two kinds of callbacks: Player events through OnPlayListener, and session details or
 * failures from the presenter through LiveModel.LiveInfoCallback. Most Player callbacks are left
 * empty.
 */
public class LivePlayerActivity extends BaseMvpActivity implements OnPlayListener, LiveModel.LiveInfoCallback {

    @BindView(R.id.rl_live_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.rl_live_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_chate_view)
    LinearLayout llChate;
    @BindView(R.id.ll_root_live)
    LinearLayout llRoot;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.ivFull)
    ImageView ivFull;
    @BindView(R.id.ll_full_live_doc)
    LinearLayout llfullDoc;
    @BindView(R.id.iv_full_live_doc)
    ImageView ivFullDoc;
    @BindView(R.id.iv_full_live_video)
    ImageView ivFullVideo;
    @BindView(R.id.magic_indicator_player)
    MagicIndicator magicIndicator;
    @BindView(R.id.v_live_title)
    View vTitle;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.gsv)
    GSVideoView gsv;
    @BindView(R.id.gsd)
    GSDocViewGx gsd;
    @BindView(R.id.gschat)
    GSImplChatView gschat;
    /**
     * Created and wired to the views in initViews. onLiveInfo2 relies on it already existing when
     * it joins, and onDestroy leaves and releases it if it is non-null.
     */
    private Player player;
    /**
     * Read from the intent's "id" extra and passed unchanged to loadLive. It is null if the extra
     * is absent.
     */
    private String liveId;
    private LiveInfoBean liveInfo;
    /**
     * Tab labels for document and chat. Indices 0 and 1 here match the switch cases in the tab
     * click handler, so reordering the labels means changing both.
     */
    private String[] titles = {"文档", "聊天"};
    private OnControlListener controlListener;

    @Override
    protected BasePresenter providePresenter() {
        // Goes through createPresenter. Whatever it returns is cast to LivePlayerPresenter in
        // initListeners, so it must be that type.
        return createPresenter();
    }


    public interface OnControlListener {
    }


    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }


    /**
     * 文档全屏
     */
    @OnClick(R.id.iv_full_live_doc)
    void fullDoc() {
        // A visible vTitle means the normal portrait layout. Entering document full screen locks
        // landscape, hides the video pane, title and tabs, and switches the button to its close
        // icon.
        if (vTitle.getVisibility() == View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full_close);
            rlVideo.setVisibility(View.GONE);
            vTitle.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        } else {
            // The title is made visible here directly, so the flag flips back at once instead of
            // waiting for onConfigurationChanged after the rotation.
            vTitle.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full);
            rlVideo.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 视频全屏
     */
    @OnClick(R.id.iv_full_live_video)
    void fullVideo() {
        // The same toggle as fullDoc, but it hides the document pane rather than the video pane,
        // and it uses the same vTitle flag.
        if (vTitle.getVisibility() == View.VISIBLE) {
            vTitle.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full_close);
            rlDoc.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        } else {
            vTitle.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full);
            rlDoc.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void handleIntent(Intent intent) {
        liveId = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("直播");
        ivBack.setVisibility(View.VISIBLE);
        // The video, document and chat views are attached here, before any join happens in
        // onLiveInfo2, so joined content has somewhere to render.
        player = new Player();
        player.videoSet(true);
        player.setGSDocViewGx(gsd);
        player.setGSVideoView(gsv);
        player.setGSChatView(gschat);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView sptv = new SimplePagerTitleView(context);
                sptv.setText(titles[index]);
                sptv.setTextSize(17);
                sptv.setNormalColor(Color.parseColor("#101010"));
                sptv.setSelectedColor(Color.parseColor("#007AFF"));
                sptv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.hideKeyboard(v);
                        // No ViewPager drives this indicator, so the selection and scroll are fed
                        // in by hand. Offset 0 snaps the line under the tapped title.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        // Tab 0 shows the document view and its full-screen button. Tab 1 hides
                        // both and shows chat. Any other index changes nothing.
                        switch (index) {
                            case 0:
                                gsd.setVisibility(View.VISIBLE);
                                llChate.setVisibility(View.GONE);
                                llfullDoc.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                gsd.setVisibility(View.GONE);
                                llChate.setVisibility(View.VISIBLE);
                                llfullDoc.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                return sptv;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With wrap-content mode, the line under a title is as wide as its text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    protected void initData() {
        // When the soft keyboard opens, the chat view is asked to redo its layout for the reduced
        // space. Nothing is done when the keyboard closes.
        SoftKeyboardObserver.attach(this, new SoftKeyboardObserver.KeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeiget) {
                gschat.onLayoutChanged();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeiget) {
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initListeners() {

        // If the Wi-Fi-only setting is on and there is no Wi-Fi, the user must confirm before
        // loading, and cancelling closes the screen. If the setting is off, loading starts at
        // once. Every loading path shows the spinner first; onLiveInfo2 or showError clears it.
        if (SettingsStore.isWifiPlay()) {
            // network type 1 is Wi-Fi
            if (DeviceInfo.getNetworkType(this) == 1) {
                showLoading();
                ((LivePlayerPresenter) presenter).loadLive(liveId);
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.cm_not_wifi_paly_tip)
                        .setPositiveButton(R.string.cm_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showLoading();
                                ((LivePlayerPresenter) presenter).loadLive(liveId);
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
        }else {
            showLoading();
            ((LivePlayerPresenter) presenter).loadLive(liveId);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm_live_player;
    }

    @Override
    public void onJoin(final int result) {
        String msg;
        // Maps join result codes to the messages below. Any other code falls to the generic text
        // with the number appended; for example, 9 gives the generic message followed by 9.
        switch (result) {
            case 6:
                msg = "加入成功";
                break;
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";
                break;
            case 10:
                msg = "连接服务器失败";
                break;
            case 11:
                msg = "直播还未开始";
                break;
            case 12:
                msg = "人数已满";
                break;
            default:
                msg = "加入返回错误" + result;
        }
        showToast(msg);
        // Only 6 and 7 keep the activity open. Every other result, including unknown codes,
        // finishes it after the toast has been queued.
        switch (result) {
            case 6:
            case 7:
                break;
            default:
                finish();
        }
    }

    public void showToast(final String msg) {
        // The toast is posted to the UI thread, so this method can be called from Player callbacks
        // whatever thread they run on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });
    }

    @Override
    public void onErr(int errCode) {
        String msg;
        // Error codes map to fixed messages, and unlisted codes show errCode in the text. Unlike
        // onJoin, an error here does not finish the activity.
        switch (errCode) {
            case 0:
                msg = "编号不存在";
                break;
            case 4:
                msg = "口令错误";
                break;
            case 5:
                msg = "站点登录帐号或登录密码错误";
                break;
            case -100:
                msg = "域名domain不正确";
                break;
            case -101:
                msg = "请求超时，稍后重试";
                break;
            case -103:
                msg = "站点不可用，请联系客服或相关人员";
                break;
            case -104:
                msg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -106:
                msg = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                msg = "initparam参数不全";
                break;
            case -108:
                msg = "第三方认证失败";
                break;
            case -109:
                msg = "无法连接 请检查网络";
                break;
            default:
                msg = "错误：" + "errCode = " + errCode;
        }
        showToast(msg);
    }


    @Override
    public void onAudioLevel(int arg0) {

    }

    /**
     * Overriding this changes the presenter, but the result must stay a LivePlayerPresenter
     * because initListeners casts to that type.
     */
    protected LivePlayerPresenter createPresenter() {
        return new LivePlayerPresenter();
    }

    @Override
    public void onCaching(boolean arg0) {

    }


    @Override
    public void onCameraNotify(int arg0) {

    }


    @Override
    public void onDocSwitch(int s, String s1) {

    }


    @Override
    protected void onDestroy() {
        // leave is called before release. The null check covers the case where initViews never
        // created the player.
        if (player != null) {
            player.leave();
            player.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onFileShare(int arg0, String arg1, String arg2) {
    }

    @Override
    public void onFileShareDl(int arg0, String arg1, String arg2) {
    }


    @Override
    public void onGetUserInfo(UserInfo[] arg0) {
    }


    @Override
    public void onGotoPay(PayInfo arg0) {
    }


    @Override
    public void onHongbaoEnable(boolean arg0) {
    }


    @Override
    public void onIdcList(List<PingEntity> items) {
    }


    @Override
    public void onInvite(int arg0, boolean arg1) {
    }


    @Override
    public void onLeave(int arg0) {
    }


    @Override
    public void onLiveInfo(LiveInfo arg0) {
    }


    @Override
    public void onLiveText(String arg0, String arg1) {
    }


    @Override
    public void onLiveInfo2(LiveInfoBean liveInfoBean) {
        // Loading is dismissed on both outcomes. A non-null bean supplies the domain, live id,
        // nick name, user id and K for a WEBCAST join, with this activity as listener so onJoin
        // and onErr report the outcome. A null bean only shows a toast and leaves the screen open
        // with nothing playing.
        dismissLoading();
        if (liveInfoBean != null) {
            this.liveInfo = liveInfoBean;
            InitParam initParam = new InitParam();
            initParam.setDomain(liveInfo.getSite_url());
            initParam.setLiveId(liveInfo.getOwner_id());
            initParam.setNickName(liveInfo.getUname());
            initParam.setServiceType(ServiceType.WEBCAST);
            initParam.setUserId(liveInfo.getUid());
            initParam.setK(liveInfo.getK());
            player.join(LivePlayerActivity.this, initParam, LivePlayerActivity.this);
        } else {
            showToast2("没有获取到直播相关内容");
        }
    }

    @Override
    public void onLoggedOut() {
        // On logout, the login screen is opened and this one is closed.
        startActivity2(LoginActivity.class, null);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Called when the presenter fails to load. It clears the spinner started in initListeners
        // and shows the message, and the activity stays open.
        dismissLoading();
        showToast2(msg);
    }

    @Override
    public void onLottery(int arg0, String arg1) {
    }


    @Override
    public void onMicNotify(int arg0) {

    }


    @Override
    public void onModuleFocus(int arg0) {

    }


    @Override
    public void onPageSize(int arg0, int arg1, int arg2) {

    }


    @Override
    public void onPublicMsg(BroadCastMsg arg0) {

    }


    @Override
    public void onPublish(boolean arg0) {

    }

    @Override
    public void onReconnecting() {

    }


    @Override
    public void onRedBagTip(RewardResult arg0) {

    }


    @Override
    public void onRewordEnable(boolean arg0, boolean arg1) {
    }


    @Override
    public void onRollcall(int arg0) {
    }


    @Override
    public void onRosterTotal(int arg0) {

    }


    @Override
    public void onUserJoin(UserInfo arg0) {

    }


    @Override
    public void onUserLeave(UserInfo arg0) {

    }


    @Override
    public void onUserUpdate(UserInfo arg0) {

    }


    @Override
    public void onSubject(String arg0) {
    }


    @Override
    public void onVideoBegin() {

    }


    @Override
    public void onVideoEnd() {

    }


    @Override
    public void onVideoSize(int arg0, int arg1, boolean arg2) {

    }


    @Override
    public void onThirdVote(String arg0) {
    }

    @Override
    public void onScreenStatus(boolean b) {

    }


    public void setOnControlListener(OnControlListener controlListener) {
        this.controlListener = controlListener;

    }

    @Override
    public void onDoubleTeacherStatusChange(int i) {
    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onBackPressed() {
        // In the portrait layout, back leaves the screen. In full screen, back instead restores
        // portrait, both panes, the tabs and both button icons. vTitle is not shown here; it
        // returns through onConfigurationChanged once the rotation to portrait takes effect.
        if (vTitle.getVisibility() == View.VISIBLE) {
            finish();
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullDoc.setImageResource(R.mipmap.icon_video_full);
            ivFullVideo.setImageResource(R.mipmap.icon_video_full);
            rlVideo.setVisibility(View.VISIBLE);
            rlDoc.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps vTitle, the full-screen flag, in step with the actual orientation, including
        // rotations the user makes. This runs only when the activity handles orientation changes
        // itself instead of being recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vTitle.setVisibility(View.GONE);
        } else {
            vTitle.setVisibility(View.VISIBLE);
        }
    }


}
