/*
 * Connects HomeSelectOnlineCourseFragment to its inflated layout. The constructor assigns the
 * trial-course RecyclerView to the fragment field and sends debounced clicks on the "more" row to
 * moreFree. unbind clears the field and removes the click listener, and must be called at most
 * once.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeSelectOnlineCourseFragment_ViewBinding implements Unbinder {


    private HomeSelectOnlineCourseFragment target;
    private View moreView;

    public HomeSelectOnlineCourseFragment_ViewBinding(HomeSelectOnlineCourseFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not
        // a RecyclerView.
        target.rlvShiting = Utils.findRequiredViewAsType(view, R.id.rlv_home_select_shiting, "field 'rlvShiting'", RecyclerView.class);
        this.moreView = Utils.findRequiredView(view, R.id.ll_home_sel_free_more, "method 'moreFree'");
        // The debouncing listener drops rapid repeat clicks, so a double tap starts only one list
        // activity.
        this.moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreFree();
            }
        });
    }

    @Override
    public void unbind() {
        HomeSelectOnlineCourseFragment onlineCourseFragment = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (onlineCourseFragment != null) {
            this.target = null;
            onlineCourseFragment.rlvShiting = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
