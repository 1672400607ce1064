/*
 * Serves a fixed list of RxFragments to a ViewPager through FragmentStatePagerAdapter. getItem and
 * getCount read directly from the list passed in, so that list must hold one fragment for every
 * page position.
 */
package com.syvenex.wxjy.ui.adapter.sel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class SelMainPageAdapter extends FragmentStatePagerAdapter {

    private List<RxFragment> fragments;

    public SelMainPageAdapter(FragmentManager fm, List<RxFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as removed after
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the list.
        return POSITION_NONE;
    }
}
