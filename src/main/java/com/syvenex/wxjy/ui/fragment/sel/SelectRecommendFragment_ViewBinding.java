/*
 * Connects SelectRecommendFragment's fields to views in its layout and routes taps on the ad image
 * to onAdClick. The same view object fills the rivAd field and takes the listener, and it is kept
 * in viewAd so unbind can detach the listener. unbind reverses everything once and then refuses to
 * run again.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RImageView;

public class SelectRecommendFragment_ViewBinding implements Unbinder {
  private SelectRecommendFragment target;

  private View viewAd;

  public SelectRecommendFragment_ViewBinding(final SelectRecommendFragment target, View source) {
    this.target = target;

    View view;
    // vEmpty is only used as a plain View, so no type cast is needed.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_hot_empty, "field 'vEmpty'");
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sel_recomment, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Looked up once with findRequiredView, which serves both the field and the click binding;
    // castView then checks that the view is an RImageView.
    view = Utils.findRequiredView(source, R.id.riv_sel_recommend_ad, "field 'rivAd' and method 'onAdClick'");
    target.rivAd = Utils.castView(view, R.id.riv_sel_recommend_ad, "field 'rivAd'", RImageView.class);
    viewAd = view;
    // Debounced, so a burst of taps on the banner triggers onAdClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick();
      }
    });
    target.rclHot = Utils.findRequiredViewAsType(source, R.id.rlv_sel_recommend_hot, "field 'rclHot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRecommendFragment target = this.target;
    // Guards against a second unbind; target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.ivEmpty = null;
    target.refreshLayout = null;
    target.rivAd = null;
    target.rclHot = null;

    // Detaches the banner listener so the view no longer holds a reference back to the fragment.
    viewAd.setOnClickListener(null);
    viewAd = null;
  }
}
