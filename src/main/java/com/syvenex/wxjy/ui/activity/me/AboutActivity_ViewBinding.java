/*
 * Connects AboutActivity to its layout. The constructor looks up the three views by id, stores
 * them in the activity's fields, and attaches a debounced click listener that calls toBack. unbind
 * reverses all of this and may be called only once.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewBack;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_me_about_version, "field 'tvVersion'", TextView.class);
    // This view needs only a listener, not a field on the activity, so it is kept in viewBack;
    // unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvVersion = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
