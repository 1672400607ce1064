/*
 * Finds the page counter and the pager in ImageActivity's layout and stores them in its fields.
 * unbind clears both and throws if it is called a second time, since the first call sets target to
 * null.
 */
package com.syvenex.wxjy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvPage'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPage = null;
    target.vp = null;
  }
}
