/*
 * Builds the home screen: a row of shortcut buttons above a three-tab pager. initViews creates the
 * hot-event, free-trial and news child fragments, sets them on the ViewPager through a
 * MainPageAdapter, and builds a MagicIndicator tab strip from the titles array; ViewPagerHelper
 * keeps the strip and the pager in sync. The generated binding class routes shortcut clicks to the
 * methods that open search, the question bank, exam information, live courses and on-demand
 * courses. Only the question bank checks for a login token, and this screen uses no presenter and
 * loads no data.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.home.HomeLiveActivity;
import com.syvenex.wxjy.ui.activity.home.HomeSearchActivity;
import com.syvenex.wxjy.ui.activity.home.HomeVodActivity;
import com.syvenex.wxjy.ui.activity.home.QBTypeSelectActivity;
import com.syvenex.wxjy.ui.activity.home.QuestionBankActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.alnorex.android.httplibrary.config.ApiUrls;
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

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {


    /**
     * Both views are assigned by HomeFragment_ViewBinding when the layout is bound and set back to
     * null by its unbind.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private MainPageAdapter pagerAdapter;

    /**
     * Tab titles. Their order must match the order in which initViews adds fragments, because
     * tapping title i selects page i.
     */
    private String[] titles = new String[]{"热门活动", "免费试听", "实时资讯"};
    private List<RxFragment> fragments;

    @OnClick(R.id.ll_home_top_search_layout)
    void toSearch() {
        startActivity3(HomeSearchActivity.class, null);
    }

    /**
     * Opens the question bank only for a logged-in user, meaning a non-empty token. Exam type 0
     * first sends the user to choose an exam type, any other value opens the bank directly, and
     * with no token the login screen opens instead.
     */
    @OnClick(R.id.ll_home_tiku)
    void tiku() {
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            if (SettingsStore.getExamType() == 0) {
                startActivity3(QBTypeSelectActivity.class,null);
            } else {
                startActivity3(QuestionBankActivity.class,null);
            }
        } else {
            startActivity3(LoginActivity.class,null);
        }

    }

    /**
     * Opens the exam information page in the in-app web view, titled 了解考试.
     */
    @OnClick(R.id.ll_home_kaoshi)
    void kaoshi() {
        WebViewActivity.start(getActivity(), ApiUrls.selfExaminationUrl, "了解考试", false);
    }

    @OnClick(R.id.ll_home_live)
    void toLive() {
        startActivity3(HomeLiveActivity.class, null);
    }

    @OnClick(R.id.ll_home_video)
    void toVod() {
        startActivity3(HomeVodActivity.class, null);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViews() {
        // The child fragments are created with getChildFragmentManager, so this fragment owns them
        // rather than the host activity.
        fragments = new ArrayList<>();
        fragments.add(HomeHotEventFragment.newInstance());
        fragments.add(HomeSelectOnlineCourseFragment.newInstance("免费试听"));
        fragments.add(HomeNewsFragment.newInstance());
        pagerAdapter = new MainPageAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive off screen, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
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
                simplePagerTitleView.setNormalColor(Color.parseColor("#101010"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#007AFF"));
                // index is final so this listener can capture it; tapping a title moves the pager
                // to the page at the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(5);
                // The dp sizes are converted to pixels for the screen density; for example, 2dp at
                // a density of 3 is 6px.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setColors(Color.parseColor("#007AFF"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding forwards page swipes to the strip, while the title listeners above move the
        // pager, so each side follows the other.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showError(String msg) {

    }
}
