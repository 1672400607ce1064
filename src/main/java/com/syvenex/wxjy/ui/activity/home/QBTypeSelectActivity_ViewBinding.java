/*
 * Connects the two choice views of QBTypeSelectActivity to onZk and onYjs, and removes those
 * listeners on unbind. No fields of the activity are set, so only the two clickable views are
 * kept.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class QBTypeSelectActivity_ViewBinding implements Unbinder {
	private QBTypeSelectActivity target;

	private View zkView;
	private View yjsView;

	public QBTypeSelectActivity_ViewBinding(final QBTypeSelectActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks this id; the quoted text names the bound
		// method in the error message.
		view = Utils.findRequiredView(source, R.id.tv_qb_sel_zk, "method 'onZk'");
		zkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onZk();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_qb_sel_yjs, "method 'onYjs'");
		yjsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onYjs();
			}
		});
	}

	@Override
	public void unbind() {
		QBTypeSelectActivity target = this.target;
		// Bindings can be cleared once; a repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		zkView.setOnClickListener(null);
		zkView = null;
		yjsView.setOnClickListener(null);
		yjsView = null;
	}
}
