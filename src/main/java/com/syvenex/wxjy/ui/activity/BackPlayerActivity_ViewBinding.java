/*
 * Connects the views of BackPlayerActivity's layout to its fields and to four click handlers, then
 * releases them in unbind. The constructor resolves each id in the source view tree with the Utils
 * helpers, which fail when a view is missing or of the wrong type, and assigns each result to the
 * activity. For the clickable views it installs a DebouncingOnClickListener that forwards to
 * videoSpeed, fullDoc, fullVideo or toBack. Those four views are held in private fields so that
 * unbind can clear their listeners after it nulls every bound field.
 */
package com.syvenex.wxjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BackPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private BackPlayerActivity target;

  /**
   * Holds one of the four clicked views, kept only so that unbind can remove their listeners.
   */
  private View viewSpeed;

  private View viewFullDoc;

  private View viewFullVideo;

  private View viewTitleLeft;

  public BackPlayerActivity_ViewBinding(final BackPlayerActivity target, View source) {
    this.target = target;

    View view;
    // vTitle is found as a plain View with no type check, since the field accepts any view.
    target.vTitle = Utils.findRequiredView(source, R.id.v_back_player_title, "field 'vTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.gsv = Utils.findRequiredViewAsType(source, R.id.gsv, "field 'gsv'", GSVideoView.class);
    target.gsd = Utils.findRequiredViewAsType(source, R.id.gsd, "field 'gsd'", GSDocViewGx.class);
    target.sb_video = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sb_video'", SeekBar.class);
    // The speed text is fetched once with findRequiredView. castView then checks that it is an
    // RTextView before it is stored and given the videoSpeed click handler.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'videoSpeed'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", RTextView.class);
    viewSpeed = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls videoSpeed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoSpeed();
      }
    });
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_back_palyer_doc, "field 'ivFullDoc' and method 'fullDoc'");
    target.ivFullDoc = Utils.castView(view, R.id.iv_full_back_palyer_doc, "field 'ivFullDoc'", ImageView.class);
    viewFullDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullDoc();
      }
    });
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rl_back_palyer_doc, "field 'rlDoc'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_back_palyer_video, "field 'rlVideo'", RelativeLayout.class);
    target.llfullDoc = Utils.findRequiredViewAsType(source, R.id.ll_full_live_doc, "field 'llfullDoc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_back_palyer_video, "field 'ivFullVideo' and method 'fullVideo'");
    target.ivFullVideo = Utils.castView(view, R.id.iv_full_back_palyer_video, "field 'ivFullVideo'", ImageView.class);
    viewFullVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullVideo();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_player, "field 'magicIndicator'", MagicIndicator.class);
    target.llChate = Utils.findRequiredViewAsType(source, R.id.ll_vod_chate_view, "field 'llChate'", RelativeLayout.class);
    target.rclvChat = Utils.findRequiredViewAsType(source, R.id.chat_history, "field 'rclvChat'", RecyclerView.class);
    // The back area has no field, only the toBack handler, so it is held just in viewTitleLeft.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    BackPlayerActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.gsv = null;
    target.gsd = null;
    target.sb_video = null;
    target.tvSpeed = null;
    target.ivControl = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.ivFullDoc = null;
    target.rlDoc = null;
    target.rlVideo = null;
    target.llfullDoc = null;
    target.ivFullVideo = null;
    target.magicIndicator = null;
    target.llChate = null;
    target.rclvChat = null;

    // Listeners are detached after the fields are nulled; the separately held view references make
    // this possible once target's fields are gone.
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewFullDoc.setOnClickListener(null);
    viewFullDoc = null;
    viewFullVideo.setOnClickListener(null);
    viewFullVideo = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
