/*
 * Settings screen that ties on-screen toggles and actions to app-wide state: three CheckBoxes read
 * and write playback and download preferences in SettingsStore, one row shows and clears the
 * FileUtils cache, and other rows open the service, about, login and privacy-policy screens. The
 * UserSession token decides whether the logout and zhuxiao rows are shown, and whether the service
 * row opens ServiceActivity or LoginActivity. Plain logout happens locally after a confirm dialog.
 * zhuxiao goes through the SettPresenter returned by providePresenter and ends in the onSuccess or
 * showError callback. Both exit paths post a CountHolder event, clear the session and restart
 * MainActivity.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.util.FileUtils;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.SettPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.alnorex.android.httplibrary.config.ApiUrls;

import org.greenrobot.eventbus.EventBus;

// 设置页面
public class SettingActivity extends BaseMvpActivity implements UserModel.SignCodeCallback {
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.ll_setting_zhuxiao)
    LinearLayout llZhuxiao;
    @BindView(R.id.tv_setting_download_size)
    TextView tvDownloadSize;
    @BindView(R.id.chb_setting_download_wifi)
    CheckBox chbWifiDownload;
    @BindView(R.id.chb_setting_play_wifi)
    CheckBox chbWifiPlay;
    @BindView(R.id.chb_setting_play_lianxu)
    CheckBox chbPlayLianxu;
    @BindView(R.id.tv_sys_setting_logout)
    TextView tvLogout;

    /**
     * The base class takes its presenter from here, and zhuxiao casts the stored presenter back to
     * SettPresenter, so this must keep returning that type.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createSettPresenter();
    }

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @OnClick(R.id.ll_setting_clear_download)
    void clearDownload() {
        // Deletion happens only on the positive button. The size label is then recomputed from
        // FileUtils rather than set to zero, so it shows whatever the cache still holds.
        new AlertDialog.Builder(this)
                .setMessage("是否删除下载课件？")
                .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FileUtils.clearCache();

                        // The cache size is divided by 1024 twice to get the MB figure; for
                        // example, 3,145,728 becomes 3 before the suffix is appended.
                        tvDownloadSize.setText(FileUtils.getCacheSize()/1024/1024 +"MB");
                    }
                }).show();
    }


    @OnClick(R.id.ll_setting_other_service)
    void toService() {
        // An empty or null token counts as signed out, and the user is sent to LoginActivity with
        // a toast instead of reaching the service screen.
        String token = UserSession.getToken();

        if (TextUtils.isEmpty(token)) {
            startActivity2(LoginActivity.class, null);

            showToast2("请先登录");
        } else {
            startActivity2(ServiceActivity.class, null);
        }

    }

    @OnClick(R.id.ll_setting_other_about)
    void toAbout() {
        startActivity2(AboutActivity.class, null);
    }

    @OnClick(R.id.ll_setting_other_policy)
    void showPolicy() {
        WebViewActivity.start(this, ApiUrls.privacyPolicyUrl,"隐私政策");
    }

    @OnClick(R.id.tv_sys_setting_logout)
    void logout() {
        // Logout needs no server call: after confirmation it posts CountHolder(1) on the default
        // EventBus, clears the stored user, reopens MainActivity and finishes this screen.
        new AlertDialog.Builder(this)
                .setMessage("您的下载课程和学习记录必须在登陆状态下使用，是否继续退出")
                .setNegativeButton("不退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        EventBus.getDefault().post(new CountHolder(1));

                        UserSession.clearUser();

                        startActivity2(MainActivity.class, null);
                        finish();
                    }
                }).show();
    }

    @OnClick(R.id.ll_setting_zhuxiao)
    void zhuxiao() {
        // Unlike logout, this confirm path hands the work to the presenter. The session is cleared
        // only later, in onSuccess, so a failure leaves the user signed in.
        new AlertDialog.Builder(this)
                .setMessage("您的下载课程和学习记录必须在登陆状态下使用，是否确定注销")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("继续注销", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The loading indicator stays up until the presenter answers through
                        // onSuccess or showError, which both dismiss it.
                        showLoading();

                        ((SettPresenter) presenter).logout();
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_sys_setting;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        tvTitle.setText("设置");

        // Row visibility is set from the token once, here; nothing else in this class re-evaluates
        // it while the screen is open.
        String token = UserSession.getToken();
        if (TextUtils.isEmpty(token)) { // 没有登陆， 则不显示退出按钮
            tvLogout.setVisibility(View.GONE);
            llZhuxiao.setVisibility(View.GONE);
        } else {
            tvLogout.setVisibility(View.VISIBLE);
            llZhuxiao.setVisibility(View.VISIBLE);
        }

        // The initial states come from SettingsStore. The listeners that write changes back are
        // attached separately, in initData.
        boolean isDownByWifi = SettingsStore.isWifiDownload();
        chbWifiDownload.setChecked(isDownByWifi);

        boolean isPlayByWifi = SettingsStore.isWifiPlay();
        chbWifiPlay.setChecked(isPlayByWifi);

        boolean isContinuousPlay = SettingsStore.isContinuousPlay();
        chbPlayLianxu.setChecked(isContinuousPlay);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // Each toggle writes its new value straight to SettingsStore with no confirm step.
        // CheckBox.setChecked also fires an attached listener, so any later programmatic
        // setChecked is persisted too.
        chbWifiDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.setWifiDownload(isChecked);
            }
        });
        chbWifiPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.setWifiPlay(isChecked);
            }
        });
        chbPlayLianxu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.setContinuousPlay(isChecked);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The cache-size label is filled once on entry, using the same MB calculation that runs
        // after clearing.
        tvDownloadSize.setText(FileUtils.getCacheSize()/1024/1024 +"MB");
    }

    protected SettPresenter createSettPresenter() {
        return new SettPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Successful zhuxiao result: dismisses the loader, then runs the same event, session-clearing
     * and MainActivity restart sequence as logout, so a change to one should be mirrored in the
     * other.
     */
    @Override
    public void onSuccess() {
        dismissLoading();

        showToast2("注销成功");

        EventBus.getDefault().post(new CountHolder(1));

        UserSession.clearUser();

        startActivity2(MainActivity.class, null);
        finish();

    }

    @Override
    public void showError(String reason) {
        // On failure the user stays on this screen with the session intact, and the reason text is
        // shown as a toast.
        dismissLoading();

        showToast2(reason);
    }
}
