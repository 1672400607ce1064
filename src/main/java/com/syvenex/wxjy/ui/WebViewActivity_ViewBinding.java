/*
 * Wires the views of WebViewActivity's layout into its fields and click handler, and removes that
 * wiring on unbind. The constructor looks up each required view in the source tree, assigns it to
 * the activity, and attaches debouncing click listeners that forward to onViewClick. The two
 * clicked views are kept so that unbind can detach their listeners later.
 */
package com.syvenex.wxjy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.sbase.widget.WebViewCors;
import com.syvenex.wxjy.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewTitleRight;

  private View viewTitleLeft;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvMiddle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_right, "field 'ivRight'", ImageView.class);
    // The right-hand text is both a field and a click source, so it is found once, cast into
    // tvRight and kept in viewTitleRight.
    view = Utils.findRequiredView(source, R.id.tv_cm_title_right, "field 'tvRight' and method 'onViewClick'");
    target.tvRight = Utils.castView(view, R.id.tv_cm_title_right, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_sbase_web, "field 'webView'", WebViewCors.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'onViewClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call cleared target. Fields and listeners are
    // nulled so the views no longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.webView = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
