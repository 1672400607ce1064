/*
 * Connects MineFragment's fields and taps to its layout. The constructor finds seven views and
 * stores them in the fragment's fields. It also attaches a debouncing click listener to ten views,
 * all of which forward to onViewClick, and that method branches on the clicked view's id. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind clears the
 * fragment's fields and listeners, and a second call throws because the fragment reference is
 * already null.
 */
package com.syvenex.wxjy.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private MineFragment target;
    /**
     * These ten fields hold the clickable views only so unbind can remove their listeners.
     */
    private View viewAvatar;
    private View viewUserName;
    private View viewUserTip;
    private View viewQiandao;
    private View viewHistory;
    private View viewSafe;
    private View viewTucao;
    private View viewSetting;
    private View viewNotice;
    private View viewChangeQbType;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        // Each required lookup throws, naming the quoted field or method, if the id is missing
        // from the layout or the view has the wrong type.
        target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_avatar_bg, "field 'ivAvatarBg'", ImageView.class);
        // Views that are both a field and a click source are found once, type-checked by castView,
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.iv_mine_user_avatar, "field 'ivAvatar' and method 'onViewClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_mine_user_avatar, "field 'ivAvatar'", ImageView.class);
        this.viewAvatar = view;
        // Every listener passes the clicked view itself, so onViewClick tells the sources apart by
        // id; debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The name and tip text are clickable too, so tapping any part of the header reaches the
        // same branch as tapping the avatar.
        View userNameView = Utils.findRequiredView(source, R.id.tv_mine_user_name, "field 'tvUserName' and method 'onViewClick'");
        target.tvUserName = Utils.castView(userNameView, R.id.tv_mine_user_name, "field 'tvUserName'", TextView.class);
        this.viewUserName = userNameView;
        userNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View userTipView = Utils.findRequiredView(source, R.id.tv_mine_user_tip, "field 'tvUserTip' and method 'onViewClick'");
        target.tvUserTip = Utils.castView(userTipView, R.id.tv_mine_user_tip, "field 'tvUserTip'", TextView.class);
        this.viewUserTip = userTipView;
        userTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvUSafeStatus = Utils.findRequiredViewAsType(source, R.id.tv_mine_safe_status, "field 'tvUSafeStatus'", TextView.class);
        // Bound as a plain View with no type check, since the fragment only changes its
        // visibility.
        target.vNoticePoint = Utils.findRequiredView(source, R.id.v_mine_notice_red, "field 'vNoticePoint'");
        target.tvQbType = Utils.findRequiredViewAsType(source, R.id.tv_mine_qb_type, "field 'tvQbType'", TextView.class);
        // The seven menu rows get no fragment field, so the binding holds the only reference to
        // each one, for unbind.
        View qiandaoView = Utils.findRequiredView(source, R.id.ll_mine_qiandao, "method 'onViewClick'");
        this.viewQiandao = qiandaoView;
        qiandaoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View historyView = Utils.findRequiredView(source, R.id.ll_mine_tingke_history, "method 'onViewClick'");
        this.viewHistory = historyView;
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View safeView = Utils.findRequiredView(source, R.id.ll_mine_safe, "method 'onViewClick'");
        this.viewSafe = safeView;
        safeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tucaoView = Utils.findRequiredView(source, R.id.ll_mine_tingke_tuco, "method 'onViewClick'");
        this.viewTucao = tucaoView;
        tucaoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View settingView = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onViewClick'");
        this.viewSetting = settingView;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View noticeView = Utils.findRequiredView(source, R.id.ll_mine_notice, "method 'onViewClick'");
        this.viewNotice = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The exam-type row is the last listener attached; its branch in onViewClick checks the
        // token and then reads the exam type.
        View changeQbTypeView = Utils.findRequiredView(source, R.id.ll_mine_change_qb_type, "method 'onViewClick'");
        this.viewChangeQbType = changeQbTypeView;
        changeQbTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target != null) {
            // Nulling target first makes any later unbind hit the throw below.
            this.target = null;
            // Fragment fields are nulled so the fragment stops holding views from a layout that is
            // being discarded.
            target.ivAvatarBg = null;
            target.ivAvatar = null;
            target.tvUserName = null;
            target.tvUserTip = null;
            target.tvUSafeStatus = null;
            target.vNoticePoint = null;
            target.tvQbType = null;
            // Listeners are removed so that taps after unbind cannot call onViewClick on a
            // fragment whose view fields are now null.
            this.viewAvatar.setOnClickListener(null);
            this.viewAvatar = null;
            this.viewUserName.setOnClickListener(null);
            this.viewUserName = null;
            this.viewUserTip.setOnClickListener(null);
            this.viewUserTip = null;
            this.viewQiandao.setOnClickListener(null);
            this.viewQiandao = null;
            this.viewHistory.setOnClickListener(null);
            this.viewHistory = null;
            this.viewSafe.setOnClickListener(null);
            this.viewSafe = null;
            this.viewTucao.setOnClickListener(null);
            this.viewTucao = null;
            this.viewSetting.setOnClickListener(null);
            this.viewSetting = null;
            this.viewNotice.setOnClickListener(null);
            this.viewNotice = null;
            this.viewChangeQbType.setOnClickListener(null);
            this.viewChangeQbType = null;
            return;
        }
        // Thrown when unbind is called again after the bindings were cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
