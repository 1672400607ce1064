/*
 * Connects LivePlayerActivity's annotated fields and click methods to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view in source by id and fails
 * with the quoted field name if a required view is missing or of the wrong type. It also attaches
 * debouncing click listeners that call fullDoc, fullVideo and toBack. The three clicked views are
 * kept so unbind can detach their listeners. unbind clears the target's fields and may be called
 * only once.
 */
package com.syvenex.wxjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Being null is what makes a second unbind throw.
   */
  private LivePlayerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View fullDocView;

  private View fullVideoView;

  private View backView;

  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root_live, "field 'llRoot'", LinearLayout.class);
    target.vTitle = Utils.findRequiredView(source, R.id.v_live_title, "field 'vTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.gsv = Utils.findRequiredViewAsType(source, R.id.gsv, "field 'gsv'", GSVideoView.class);
    target.gsd = Utils.findRequiredViewAsType(source, R.id.gsd, "field 'gsd'", GSDocViewGx.class);
    target.llChate = Utils.findRequiredViewAsType(source, R.id.ll_chate_view, "field 'llChate'", LinearLayout.class);
    target.gschat = Utils.findRequiredViewAsType(source, R.id.gschat, "field 'gschat'", GSImplChatView.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.ivFull, "field 'ivFull'", ImageView.class);
    target.llfullDoc = Utils.findRequiredViewAsType(source, R.id.ll_full_live_doc, "field 'llfullDoc'", LinearLayout.class);
    // Looked up as a plain View first because it serves both a field and a click method. castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_full_live_doc, "field 'ivFullDoc' and method 'fullDoc'");
    target.ivFullDoc = Utils.castView(view, R.id.iv_full_live_doc, "field 'ivFullDoc'", ImageView.class);
    fullDocView = view;
    // The debouncing listener filters repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap toggles full screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullDoc();
      }
    });
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rl_live_doc, "field 'rlDoc'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_live_video, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_live_video, "field 'ivFullVideo' and method 'fullVideo'");
    target.ivFullVideo = Utils.castView(view, R.id.iv_full_live_video, "field 'ivFullVideo'", ImageView.class);
    fullVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullVideo();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_player, "field 'magicIndicator'", MagicIndicator.class);
    // The back container is bound to no field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.vTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.gsv = null;
    target.gsd = null;
    target.llChate = null;
    target.gschat = null;
    target.ivFull = null;
    target.llfullDoc = null;
    target.ivFullDoc = null;
    target.rlDoc = null;
    target.rlVideo = null;
    target.ivFullVideo = null;
    target.magicIndicator = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    fullDocView.setOnClickListener(null);
    fullDocView = null;
    fullVideoView.setOnClickListener(null);
    fullVideoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
