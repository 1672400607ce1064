/*
 * Binds SettingActivity's annotated fields and click handlers to the inflated layout, and undoes
 * that binding in unbind. The constructor finds each view by ID under source and assigns it to the
 * activity's package-private field. It then wires the seven clickable views to their handler
 * methods through ButterKnife's DebouncingOnClickListener. Each clickable view is kept in its own
 * field so that unbind can detach its listener, after which the activity's bound fields and these
 * view fields are nulled.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  private View viewZhuxiao;

  private View viewLogout;

  private View viewBack;

  private View viewClearDownload;

  private View viewService;

  private View viewAbout;

  private View viewPolicy;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is fetched as a plain View, stored in its own
    // field, then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    // The description string only feeds the error ButterKnife throws when the ID is missing from
    // the layout or the view has the wrong type. The same view serves as both the llZhuxiao field
    // and the zhuxiao click target.
    view = Utils.findRequiredView(source, R.id.ll_setting_zhuxiao, "field 'llZhuxiao' and method 'zhuxiao'");
    target.llZhuxiao = Utils.castView(view, R.id.ll_setting_zhuxiao, "field 'llZhuxiao'", LinearLayout.class);
    viewZhuxiao = view;
    // DebouncingOnClickListener drops any click that arrives before its shared reset runs on the
    // main thread, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuxiao();
      }
    });
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_download_size, "field 'tvDownloadSize'", TextView.class);
    target.chbWifiDownload = Utils.findRequiredViewAsType(source, R.id.chb_setting_download_wifi, "field 'chbWifiDownload'", CheckBox.class);
    target.chbWifiPlay = Utils.findRequiredViewAsType(source, R.id.chb_setting_play_wifi, "field 'chbWifiPlay'", CheckBox.class);
    target.chbPlayLianxu = Utils.findRequiredViewAsType(source, R.id.chb_setting_play_lianxu, "field 'chbPlayLianxu'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sys_setting_logout, "field 'tvLogout' and method 'logout'");
    target.tvLogout = Utils.castView(view, R.id.tv_sys_setting_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // This and the click targets after it have no field in the activity, so only these listener
    // fields keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_clear_download, "method 'clearDownload'");
    viewClearDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_other_service, "method 'toService'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_other_about, "method 'toAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_other_policy, "method 'showPolicy'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.llZhuxiao = null;
    target.tvDownloadSize = null;
    target.chbWifiDownload = null;
    target.chbWifiPlay = null;
    target.chbPlayLianxu = null;
    target.tvLogout = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // fields are cleared.
    viewZhuxiao.setOnClickListener(null);
    viewZhuxiao = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearDownload.setOnClickListener(null);
    viewClearDownload = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
  }
}
