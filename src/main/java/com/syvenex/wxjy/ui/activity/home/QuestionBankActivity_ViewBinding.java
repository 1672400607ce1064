/*
 * Connects QuestionBankActivity's title text, back icon, tab strip and ViewPager to its fields and
 * routes taps on the title bar's left container to toBack. The constructor does the lookups and
 * listener setup, and unbind clears them in reverse so the activity holds no stale view
 * references.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionBankActivity_ViewBinding implements Unbinder {
  private QuestionBankActivity target;

  private View backView;

  /**
   * Any id missing from source, or bound to the wrong view type, makes the lookup throw at bind
   * time.
   */
  public QuestionBankActivity_ViewBinding(final QuestionBankActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_quesion_bank_home, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_quesion_bank_home, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The back container has no field on the activity, so its listener is detached through the
    // backView held here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
