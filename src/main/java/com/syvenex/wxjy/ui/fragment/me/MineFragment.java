/*
 * Drives the profile page, showing either a logged-in header or a logged-out header depending on
 * whether UserSession holds a token. The logged-in header has the avatar, nickname and exam-type
 * label; the logged-out header has a login prompt. The choice is made in lazyLoad, in onVisible
 * (which onResume also calls), on CountHolder events and on onLoggedOut from the presenter. When
 * the user is logged in, onVisible also asks the presenter for notices, and showNotices toggles
 * the red dot. Menu taps go through one onViewClick switch, which sends users without a token to
 * the login screen for entries that need an account.
 */
package com.syvenex.wxjy.ui.fragment.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.entity.NoticeEntity;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.presenter.me.MinePresenter;
import com.syvenex.wxjy.ui.activity.SysDevelopActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeChangeActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeSelectActivity;
import com.syvenex.wxjy.ui.activity.me.LearnHistoryActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.MeNoticeListActivity;
import com.syvenex.wxjy.ui.activity.me.MeSafeActivity;
import com.syvenex.wxjy.ui.activity.me.SettingActivity;
import com.syvenex.wxjy.ui.activity.me.TucaoActivity;
import com.syvenex.wxjy.ui.activity.me.UserInfoActivity;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MinePresenter.MineView {
    @BindView(R.id.iv_mine_user_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_mine_user_avatar_bg)
    ImageView ivAvatarBg;
    @BindView(R.id.tv_mine_qb_type)
    TextView tvQbType;
    @BindView(R.id.tv_mine_safe_status)
    TextView tvUSafeStatus;
    @BindView(R.id.tv_mine_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_mine_user_tip)
    TextView tvUserTip;
    /**
     * Red dot for notices: showNotices sets it, and opening the notice list hides it.
     */
    @BindView(R.id.v_mine_notice_red)
    View vNoticePoint;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Ten ids share this handler; every branch returns, so each tap opens at most one screen.
     */
    @OnClick({R.id.iv_mine_user_avatar, R.id.tv_mine_user_name, R.id.tv_mine_user_tip, R.id.ll_mine_qiandao, R.id.ll_mine_tingke_history, R.id.ll_mine_safe, R.id.ll_mine_tingke_tuco, R.id.ll_mine_setting, R.id.ll_mine_notice, R.id.ll_mine_change_qb_type})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_change_qb_type:
                // No token means the login screen opens in place of the requested one.
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity3(LoginActivity.class, null);
                    return;
                } else if (SettingsStore.getExamType() == 0) {
                    startActivity3(QBTypeSelectActivity.class, null);
                    return;
                } else {
                    startActivity3(QBTypeChangeActivity.class, null);
                    return;
                }
            case R.id.ll_mine_notice:
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity3(LoginActivity.class, null);
                    return;
                }
                // The dot is hidden before the list opens, so it is gone when the user comes back;
                // a later showNotices with items can show it again.
                this.vNoticePoint.setVisibility(View.GONE);
                startActivity3(MeNoticeListActivity.class, null);
                return;
            case R.id.ll_mine_qiandao:
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity3(LoginActivity.class, null);
                    return;
                }
                // This entry opens a generic screen, with a title as its only argument.
                Bundle bundle = new Bundle();
                bundle.putString("title", "签到");
                startActivity3(SysDevelopActivity.class, bundle);
                return;
            // The safety, settings and feedback entries open without any login check.
            case R.id.ll_mine_safe:
                startActivity3(MeSafeActivity.class, null);
                return;
            case R.id.ll_mine_setting:
                startActivity3(SettingActivity.class, null);
                return;
            case R.id.ll_mine_tingke_history:
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity3(LoginActivity.class, null);
                    return;
                } else {
                    startActivity3(LearnHistoryActivity.class, null);
                    return;
                }
            case R.id.ll_mine_tingke_tuco:
                startActivity3(TucaoActivity.class, null);
                return;
            default:
                // The three header views are handled in this inner switch: each opens the user
                // info screen when logged in, or the login screen otherwise.
                switch (view.getId()) {
                    case R.id.iv_mine_user_avatar:
                    case R.id.tv_mine_user_name:
                    case R.id.tv_mine_user_tip:
                        if (TextUtils.isEmpty(UserSession.getToken())) {
                            startActivity3(LoginActivity.class, null);
                            return;
                        } else {
                            startActivity3(UserInfoActivity.class, null);
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Registration is needed for onEvent to receive CountHolder posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        // The header state is chosen from the token alone, with no network call.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            showLoggedOutUi();
        } else {
            showLoggedInUi();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (TextUtils.isEmpty(UserSession.getToken())) {
            showLoggedOutUi();
            return;
        }
        showLoggedInUi();
        // The presenter is called with 3 and either the first cached notice's id, or an empty
        // string when the cache is null or empty.
        List<NoticeEntity> listNoticeCache = CacheDbHelper.getNoticeList();
        if (listNoticeCache == null || listNoticeCache.size() <= 0) {
            ((MinePresenter) this.presenter).loadNotices(3, "");
        } else {
            ((MinePresenter) this.presenter).loadNotices(3, listNoticeCache.get(0).getNoticeId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running onVisible here means that returning from login or any other screen refreshes
        // the header and the notices.
        onVisible();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    /**
     * Delivered on the main thread, so the handler may change views directly. Count 0 shows the
     * logged-in header, 1 and 2 the logged-out one, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder holder) {
        switch (holder.getCount()) {
            case 0:
                showLoggedInUi();
                return;
            case 1:
            case 2:
                showLoggedOutUi();
                return;
            default:
                return;
        }
    }

    private void showLoggedInUi() {
        // With an avatar URL, both images load it and the background is dimmed to 30% opacity;
        // without one, the default icon and an opaque blue background are used.
        String avatarUrl = UserSession.getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(this, avatarUrl, this.ivAvatar);
            ImageLoader.loadImage(this, avatarUrl, this.ivAvatarBg);
            this.ivAvatarBg.setAlpha(0.3f);
        } else {
            this.ivAvatar.setImageResource(R.mipmap.icon_mine_avatar_default);
            this.ivAvatarBg.setAlpha(1.0f);
            this.ivAvatarBg.setImageResource(R.drawable.rect_4_solid_blue);
            this.ivAvatarBg.setBackgroundColor(Color.parseColor("#007AFF"));
        }
        this.tvUserName.setText(UserSession.getNickname());
        this.tvUserName.setTextColor(Color.parseColor("#101010"));
        this.tvUserTip.setVisibility(View.GONE);
        // Exam type 0 gives an empty label, 1 the first label, and any other value the second.
        this.tvQbType.setText(SettingsStore.getExamType() == 0 ? "" : SettingsStore.getExamType() == 1 ? "自学考试" : "研究生考试");
    }

    private void showLoggedOutUi() {
        // Because the session is cleared here, every path to the logged-out header also drops the
        // stored user, including CountHolder 1 or 2 and onLoggedOut.
        UserSession.clearUser();
        this.ivAvatar.setImageResource(R.mipmap.icon_mine_avatar_default);
        this.tvUserName.setText(R.string.me_mine_string_li_login);
        this.tvUserName.setTextColor(Color.parseColor("#ffffff"));
        this.tvUserTip.setVisibility(View.VISIBLE);
        this.tvUserTip.setText(R.string.me_mine_string_login_tip);
        // Alpha is reset to 1 because showLoggedInUi may have dimmed the background to 0.3.
        this.ivAvatarBg.setAlpha(1.0f);
        this.ivAvatarBg.setImageResource(R.drawable.rect_4_solid_blue);
        this.ivAvatarBg.setBackgroundColor(Color.parseColor("#007AFF"));
    }

    @Override
    public void showNotices(List<NoticeListBean> list) {
        // A null or empty list hides the dot; one or more notices shows it.
        if (list == null || list.size() <= 0) {
            this.vNoticePoint.setVisibility(View.GONE);
        } else {
            this.vNoticePoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoggedOut() {
        showLoggedOutUi();
    }
}
