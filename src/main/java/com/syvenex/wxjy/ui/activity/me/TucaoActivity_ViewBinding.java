/*
 * Binds TucaoActivity's five view fields and its two click handlers, save and toBack, to the
 * inflated layout, and undoes that in unbind. The click targets are kept in viewSave and viewBack
 * so their debounced listeners can be removed. A second unbind throws because target is nulled on
 * the first.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class TucaoActivity_ViewBinding implements Unbinder {
  private TucaoActivity target;

  private View viewSave;

  private View viewBack;

  public TucaoActivity_ViewBinding(final TucaoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_feed_back_phone, "field 'editPhone'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_feed_back_content, "field 'editContent'", EditText.class);
    // The submit TextView is both the tvSave field and the save click target, so it is looked up
    // once and cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_feed_back_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_feed_back_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The back container has no activity field, so viewBack is the only reference unbind has for
    // clearing its listener.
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
    TucaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.editPhone = null;
    target.editContent = null;
    target.tvSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
