/*
 * Butter Knife binding for SplashActivity. It finds the jump TextView, assigns it to tvJump, and
 * sends its clicks through a debouncing listener to jump(). unbind clears the field and the
 * listener.
 */
package com.syvenex.wxjy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View jumpView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_splash_jump, "field 'tvJump' and method 'jump'");
    target.tvJump = Utils.castView(view, R.id.tv_splash_jump, "field 'tvJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The binding may be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
