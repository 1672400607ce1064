/*
 * Feeds a ViewPager with fragments from a list the caller supplies. FragmentStatePagerAdapter
 * creates each page and saves its state as pages move in and out of range.
 */
package com.syvenex.wxjy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {

    private List<RxFragment> fragments ; //用来装载Fragment的集合

    public MainPageAdapter(FragmentManager fm, List<RxFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {//让ViewPager展示Fragment
        return fragments.get(position);
    }

    @Override
    public int getCount() {//返回总体有多少个Fragment
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every object makes the pager drop and rebuild all pages on
        // notifyDataSetChanged, so entries replaced in the list actually show.
        return POSITION_NONE;
    }
}
