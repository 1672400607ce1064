/*
 * Binds HomeHotEventFragment's empty view, empty-tip text and recycler view from the inflated
 * layout, and routes debounced clicks on the more button to moreNews. unbind sets those fields to
 * null, detaches the listener, and throws IllegalStateException if the bindings are already
 * cleared.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeHotEventFragment_ViewBinding implements Unbinder {
  private HomeHotEventFragment target;

  private View viewMore;

  public HomeHotEventFragment_ViewBinding(final HomeHotEventFragment target, View source) {
    this.target = target;

    View view;
    // vEmpty is looked up as a plain View, so it has no type check, while the next two lookups
    // cast to TextView and RecyclerView and fail on a view of another type.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty'");
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.rlvEvent = Utils.findRequiredViewAsType(source, R.id.rlv_home_hot_event, "field 'rlvEvent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_hot_event_more, "method 'moreNews'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreNews();
      }
    });
  }

  @Override
  public void unbind() {
    HomeHotEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.tvEmptyTips = null;
    target.rlvEvent = null;

    // viewMore is kept only so that this listener can be removed here.
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
