/*
 * Hosts two SelCourseListFragment pages, live and on-demand, in a ViewPager under a MagicIndicator
 * tab strip. initViews builds both pages from one DisciplineListBean titled "单科", which makes each
 * page search without a discipline filter. Tab clicks and ViewPagerHelper.bind keep the tab titles
 * and the pager in step. No data is loaded here; each page loads its own list.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SelSingleCourseFragement extends BaseFragment {

    @BindView(R.id.sel_main_single_course_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_sel_main_single_course)
    ViewPager viewPager;

    /**
     * Tab order must match the order of fragments: index 0 pairs with flag 1 (LIVE) and index 1
     * with flag 2 (VOD).
     */
    private String[] titles = {"直播", "点播"};
    private MainPageAdapter pagerAdapter;
    private List<RxFragment> fragments;

    public static SelSingleCourseFragement newInstance() {
        return new SelSingleCourseFragement();
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because this fragment only arranges its child pages.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sel_main_single_course;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }


    @Override
    protected void initViews() {
        //--------先传一个DisciplineListBean进来，单独班课的本质还是走选课列表的页面
        DisciplineListBean bean = new DisciplineListBean();
        // SelCourseListFragment.searchCourses checks for this title to choose the course-scope
        // search.
        bean.setTitle("单科");

        fragments = new ArrayList<>();
        fragments.add(SelCourseListFragment.newInstance(bean,1));
        fragments.add(SelCourseListFragment.newInstance(bean,2));

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new MainPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of titles.length (2) keeps both pages alive when switching tabs, so neither page
        // is destroyed and reloaded.
        viewPager.setOffscreenPageLimit(titles.length);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so titles and fragments must stay the same
                // length.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(14);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setNormalColor(Color.parseColor("#ACACAC"));
                titleView.setSelectedColor(Color.parseColor("#101010"));
                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own tab position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 20dp converted to
                // pixels, instead of stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5f);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and page-change events to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showError(String errMsg) {

    }

}
