/*
 * Shows a discipline's courses on two swipeable pages, live and on-demand, each a
 * SelCourseListFragment. A MagicIndicator tab strip is linked to the ViewPager. handleIntent reads
 * the discipline and the starting page, and initViews builds the pages, tabs and indicator. It
 * then selects the start page. The titles array and the fragment list must stay the same length
 * and order, because tab index i selects page i.
 */
package com.syvenex.wxjy.ui.activity.sel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.syvenex.wxjy.ui.fragment.sel.SelCourseListFragment;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SelCourseMainActivity extends BaseActivity {

    private DisciplineListBean discipline;

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.sel_course_main_magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_select_course_main)
    ViewPager viewPager;

    /**
     * Its length drives the tab count and the offscreen limit, and index 0 must match the
     * teaching-type-1 fragment added first.
     */
    private String[] titles = {"直播","点播"};

    private List<RxFragment> fragments;
    private MainPageAdapter pagerAdapter;

    /**
     * Defaults to 0, the live page, when the intent has no "index" extra.
     */
    private int startIndex = 0;

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }


    @Override
    protected void handleIntent(Intent intent) {
        // Read here so it is set before initViews uses discipline.getTitle and passes it to both
        // fragments.
        discipline = (DisciplineListBean) intent.getSerializableExtra("bean");
        startIndex = intent.getIntExtra("index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_course_main;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        tvTitle.setText(discipline.getTitle());

        //设置tab
        fragments = new ArrayList<>();
        // Teaching types 1 and 2 are added in the same order as the titles, so the tab labels line
        // up with the pages.
        fragments.add(SelCourseListFragment.newInstance(discipline,1));
        fragments.add(SelCourseListFragment.newInstance(discipline,2));
        pagerAdapter = new MainPageAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the title count (2) keeps both pages alive, so swiping does not rebuild
        // a fragment.
        viewPager.setOffscreenPageLimit(titles.length);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(17);
                TextPaint tp = simplePagerTitleView.getPaint();
                // Fake bold is drawn by the paint, so text size and colors stay as set.
                tp.setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ACACAC"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#101010"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width below, not the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5);
                indicator.setLineWidth(UIUtil.dip2px(context,20));
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper passes page scroll and selection events to the indicator, so the highlight
        // follows swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator,viewPager);

        // Set after binding so the indicator starts on the same tab. ViewPager clamps an
        // out-of-range index to the first or last page.
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
