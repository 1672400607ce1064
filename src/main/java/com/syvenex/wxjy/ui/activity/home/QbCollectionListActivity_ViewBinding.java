/*
 * Connects the views of QbCollectionListActivity to its fields. It also wires the empty view, the
 * back area and the all-questions button to toRefresh, toBack and startAll. Each lookup throws if
 * its id is missing from the layout. The three clickable views are kept so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QbCollectionListActivity_ViewBinding implements Unbinder {
	private QbCollectionListActivity target;

	private View backView;
	private View emptyView;
	private View allView;

	public QbCollectionListActivity_ViewBinding(final QbCollectionListActivity target, View source) {
		this.target = target;

		View view;
		target.rlHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'rlHead'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cm_title_middle, "field 'tvTitle'", TextView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_cm_title_left, "field 'ivBack'", ImageView.class);
		// The empty view is both the vEmpty field and the toRefresh target, so it is looked up
		// once and used for both; this is what makes tapping the empty state retry loading.
		view = Utils.findRequiredView(source, R.id.v_news_empty, "field 'vEmpty' and method 'toRefresh'");
		target.vEmpty = view;
		emptyView = view;
		// The debouncing listener drops a click that arrives before the previous one has been
		// dispatched, so a quick double tap starts only one reload.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toRefresh();
			}
		});
		target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
		target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmpty'", ImageView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cm_rcl_swip, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.rclListview = Utils.findRequiredViewAsType(source, R.id.rclv_cm_rcl_swip, "field 'rclListview'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_headd_title_left, "method 'toBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toBack();
			}
		});
		// tv_mistake_all has no field, only the startAll handler.
		view = Utils.findRequiredView(source, R.id.tv_mistake_all, "method 'startAll'");
		allView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startAll();
			}
		});
	}

	@Override
	public void unbind() {
		QbCollectionListActivity target = this.target;
		// Unbinding twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlHead = null;
		target.tvTitle = null;
		target.ivBack = null;
		target.vEmpty = null;
		target.tvEmptyTips = null;
		target.ivEmpty = null;
		target.refreshLayout = null;
		target.rclListview = null;

		// The listeners are removed so these views no longer call into the released activity.
		emptyView.setOnClickListener(null);
		emptyView = null;
		backView.setOnClickListener(null);
		backView = null;
		allView.setOnClickListener(null);
		allView = null;
	}
}
