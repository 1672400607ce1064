/*
 * Pages a fixed list of prebuilt views through a ViewPager. When the pager asks for a page,
 * instantiateItem attaches the view at that position and returns the same view as the page key.
 * isViewFromObject then matches by identity, and destroyItem detaches the view again.
 */
package com.syvenex.wxjy.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context    context;

    public GuideViewPagerAdapter(Context context, List<View> views) {
        super();
        this.views = views;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 添加view到viewpager中
        container.addView(views.get(position), 0);

        // The view itself is the key object, which is why isViewFromObject can compare with ==
        // instead of looking anything up.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        // A null list gives an empty pager rather than a NullPointerException.
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
