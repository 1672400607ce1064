/*
 * Connects HomeNewsFragment to its inflated layout. The constructor looks up the news RecyclerView
 * and the "more" header view by id. It assigns the RecyclerView to the fragment field and sends
 * clicks on the header to moreNews. unbind undoes both and may run only once.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

public class HomeNewsFragment_ViewBinding implements Unbinder {

    private HomeNewsFragment target;

    private View moreView;

    public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
        // different type.
        target.rlvnews = Utils.findRequiredViewAsType(view, R.id.rlv_home_news, "field 'rlvnews'", RecyclerView.class);

        this.moreView = Utils.findRequiredView(view, R.id.tv_home_news_more, "method 'moreNews'");
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the list only
        // once.
        this.moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreNews();
            }
        });
    }

    @Override
    public void unbind() {
        HomeNewsFragment homeNewsFragment = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (homeNewsFragment != null) {
            this.target = null;
            homeNewsFragment.rlvnews = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
