/*
 * Connects a HomeSearchActivity to its inflated layout. The constructor fills seven of the
 * activity's view fields by id, looks up the delete icon as well, and attaches click handlers that
 * call toBack and delHistory. unbind reverses this and depends on the target and listener views
 * that the constructor stored, so it can only follow construction and may run only once.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * Kept here as well as in the activity so that unbind can still detach the listener after it has
   * nulled tvCancel.
   */
  private View viewCancel;

  /**
   * The delete icon has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewHistoryDelete;

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.edit_home_search_keyword, "field 'editKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_home_search_cancle, "field 'tvCancel' and method 'toBack'");
    target.tvCancel = Utils.castView(view, R.id.tv_home_search_cancle, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // Butter Knife's debouncing listener drops further clicks until its re-enable step, posted to
    // the main thread, has run, so a double tap calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    target.llHotView = Utils.findRequiredViewAsType(source, R.id.ll_home_search_hot_view, "field 'llHotView'", LinearLayout.class);
    target.rclvHotKey = Utils.findRequiredViewAsType(source, R.id.rclv_home_search_listview, "field 'rclvHotKey'", RecyclerView.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.ll_home_search_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.rclvHistory = Utils.findRequiredViewAsType(source, R.id.rclv_home_search_history_listview, "field 'rclvHistory'", RecyclerView.class);
    target.rclvResult = Utils.findRequiredViewAsType(source, R.id.rclv_home_search_result_listview, "field 'rclvResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_search_history_delete, "method 'delHistory'");
    viewHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delHistory();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKeyWord = null;
    target.tvCancel = null;
    target.llHotView = null;
    target.rclvHotKey = null;
    target.llHistoryView = null;
    target.rclvHistory = null;
    target.rclvResult = null;

    // Each anonymous listener captured the activity as target, so removing them lets the activity
    // be released along with its views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewHistoryDelete.setOnClickListener(null);
    viewHistoryDelete = null;
  }
}
