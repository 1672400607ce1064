/*
 * Looks up the learning screen's views in a root view and stores them in the fragment's fields. It
 * also wires two click handlers: the title-bar right icon calls goService and the empty-state view
 * calls onEmptyClick. The constructor does all the binding in one pass, and each required lookup
 * throws if its id is missing from the layout. unbind reverses this work and may run only once,
 * because it nulls the fragment reference that it checks on entry.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LearnMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; finding it null is how a second unbind call is detected.
     */
    private LearnMainFragment target;
    /**
     * Kept only so unbind can detach the goService listener from the right title icon.
     */
    private View viewRight;
    /**
     * Kept only so unbind can detach the onEmptyClick listener from the empty view.
     */
    private View viewEmpty;

    public LearnMainFragment_ViewBinding(final LearnMainFragment target, View source) {
        this.target = target;
        // The description string goes into the exception message when the id is absent, naming
        // both the field and the method that depend on it.
        View view = Utils.findRequiredView(source, R.id.iv_cm_title_right, "field 'ivRight' and method 'goService'");
        // castView checks that the found view is an ImageView before assigning it, so a layout
        // change to another widget type fails here rather than later.
        target.ivRight = Utils.castView(view, R.id.iv_cm_title_right, "field 'ivRight'", ImageView.class);
        this.viewRight = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap calls goService once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goService();
            }
        });
        // vNewMsg is bound as a plain View with no type check and no click handler.
        target.vNewMsg = Utils.findRequiredView(source, R.id.v_head_point_red, "field 'vNewMsg'");
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
        // The empty view is also bound as a plain View, so any widget type with this id is
        // accepted.
        View emptyView = Utils.findRequiredView(source, R.id.v_learn_empty_view, "field 'vEmpty' and method 'onEmptyClick'");
        target.vEmpty = emptyView;
        this.viewEmpty = emptyView;
        emptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmptyClick();
            }
        });
        // The remaining fields are image and text views plus the indicator and pager, and none of
        // them gets a listener.
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmpty'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_learn_long_time, "field 'tvDuration'", TextView.class);
        target.tvYIzuoNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_over_ti_num, "field 'tvYIzuoNum'", TextView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_learn_acc, "field 'tvPre'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_learn_rank, "field 'tvRank'", TextView.class);
        target.rllStart = Utils.findRequiredViewAsType(source, R.id.rll_learn_main_start, "field 'rllStart'", RLinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LearnMainFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.ivRight = null;
            target.vNewMsg = null;
            target.tvMiddle = null;
            target.vEmpty = null;
            target.ivEmpty = null;
            target.tvEmpty = null;
            target.tvDuration = null;
            target.tvYIzuoNum = null;
            target.tvPre = null;
            target.tvRank = null;
            target.rllStart = null;
            target.magicIndicator = null;
            target.viewPager = null;
            // Listeners are removed before the references are dropped, so a click after unbind
            // cannot reach a fragment whose view fields are now null.
            this.viewRight.setOnClickListener(null);
            this.viewRight = null;
            this.viewEmpty.setOnClickListener(null);
            this.viewEmpty = null;
            return;
        }
        // Reached on a second unbind, after the first call has nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
