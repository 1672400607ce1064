/*
 * Wires QBTypeChangeActivity's views to its fields and to its two click handlers, and undoes that
 * on unbind. The constructor looks up each view in source and keeps the two clickable views, so
 * unbind can detach their listeners.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;
import com.ruffian.library.widget.RTextView;

public class QBTypeChangeActivity_ViewBinding implements Unbinder {
	private QBTypeChangeActivity target;

	private View changeView;
	private View backView;

	public QBTypeChangeActivity_ViewBinding(final QBTypeChangeActivity target, View source) {
		this.target = target;

		View view;
		target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_qb_change_type, "field 'ivType'", ImageView.class);
		target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_qb_change_type_current, "field 'tvCurrent'", TextView.class);
		// The change view is both a field and a click target. It is looked up once as a plain
		// View, cast to RTextView for the field, and kept in changeView.
		view = Utils.findRequiredView(source, R.id.tv_qb_changge_type, "field 'tvChange' and method 'onChange'");
		target.tvChange = Utils.castView(view, R.id.tv_qb_changge_type, "field 'tvChange'", RTextView.class);
		changeView = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has
		// finished dispatching, so a fast double tap cannot run onChange twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onChange();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_qb_change_back, "method 'onback'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onback();
			}
		});
	}

	@Override
	public void unbind() {
		QBTypeChangeActivity target = this.target;
		// Unbinding works only once. target is nulled on the first call, so a second call hits
		// this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivType = null;
		target.tvCurrent = null;
		target.tvChange = null;

		changeView.setOnClickListener(null);
		changeView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
