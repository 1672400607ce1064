/*
 * Builds the course-selection screen: a swipeable pager of child course pages with a tab strip
 * above it and a search shortcut. initViews creates the five child fragments once, then uses
 * SettingsStore.getExamType() to decide which of them belong in the shared page list. It removes
 * pages that no longer apply and attaches a new adapter to that list. Tab titles come from a
 * string array chosen by the same exam type, and ViewPagerHelper keeps the tabs and pages in step.
 * initData registers the fragment on the default EventBus and onDestroy unregisters it, so the two
 * calls must stay paired.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.ui.activity.home.HomeSearchActivity;
import com.syvenex.wxjy.ui.adapter.sel.SelMainPageAdapter;
import com.syvenex.wxjy.ui.view.ScaleTransitionPagerTitleView;
import com.syvenex.wxjy.util.SettingsStore;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选课程主页面，包含推荐课程、专科课程、本科课程、研究生课程、单科课程
 */
public class SelectMainFragment extends BaseFragment {


    /**
     * Tab strip shown above the pager; the field is filled by SelectMainFragment_ViewBinding
     * before initViews uses it.
     */
    @BindView(R.id.mi_sel_main_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_select_main)
    ViewPager viewPager;

    /**
     * Replaced with a new navigator each time initViews runs.
     */
    private CommonNavigator navigator;

    /**
     * Titles are read by index apart from the page list, so each array must give its titles in the
     * same order and number as the pages added for that exam type.
     */
    private String[] categoryTitles;
    /**
     * Ordered page list shared with the adapter; a page's position here is its tab position.
     */
    private List<RxFragment> fragments = new ArrayList<>();

    /**
     * The child pages are created only once, so a later initViews re-adds the same instances
     * rather than new ones.
     */
    private SelectRecommendFragment recommendFragment;  //推荐课程
    private SelectListFragment specialtyFragment;  //专科
    private SelectListFragment undergraduateFragment;  //本科
    private SelectListFragment postgraduateFragment;  //研究生
    private SelSingleCourseFragement singleCourseFragment;  //单科

    /**
     * Stays null until the first initViews finishes; a non-null value shows the pager already
     * holds child fragments that must be removed from the child FragmentManager as well as from
     * the list.
     */
    private SelMainPageAdapter pageAdapter;



    public static SelectMainFragment newInstance() {
        return new SelectMainFragment();
    }

    /**
     * Called through the debounced click listener set up in the view binding.
     */
    @OnClick(R.id.ll_home_top_search_layout)
    void toSearch() {
        startActivity3(HomeSearchActivity.class, null);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // These null checks keep one instance of each page across repeated initViews calls.
        if (recommendFragment == null) {
            recommendFragment = SelectRecommendFragment.newInstance();
        }
        if (specialtyFragment == null) {
            specialtyFragment = SelectListFragment.newInstance("专科");
        }
        if (undergraduateFragment == null) {
            undergraduateFragment = SelectListFragment.newInstance("本科");
        }
        if (postgraduateFragment == null) {
            postgraduateFragment = SelectListFragment.newInstance("研究生考试");
        }
        if (singleCourseFragment == null) {
            singleCourseFragment = SelSingleCourseFragement.newInstance();
        }

        // A value of 1 selects the four-page layout; every other value takes the two-page branch
        // below.
        int examType = SettingsStore.getExamType();

        if (examType == 1) {  //专科
            categoryTitles = getResources().getStringArray(R.array.str_arry_sel_kind_type_zk);

            // Each contains check stops a page from being added twice when initViews runs again.
            if (!fragments.contains(recommendFragment)){
                fragments.add(recommendFragment);
            }

            // The page is removed from the list and, once an adapter exists, from the child
            // FragmentManager too, so no detached page stays behind. commitAllowingStateLoss lets
            // this run even after state has been saved.
            if (fragments.contains(postgraduateFragment)){
                fragments.remove(postgraduateFragment);
                if (pageAdapter != null){
                    getChildFragmentManager().beginTransaction().remove(postgraduateFragment).commitAllowingStateLoss();
                    pageAdapter.notifyDataSetChanged();
                }

            }

            if (!fragments.contains(specialtyFragment)){
                // The page's lazyLoad is called here just before the page goes into the list.
                specialtyFragment.lazyLoad();
                fragments.add(specialtyFragment);
            }

            if (!fragments.contains(undergraduateFragment)){
                undergraduateFragment.lazyLoad();
                fragments.add(undergraduateFragment);
            }

            if (!fragments.contains(singleCourseFragment)){
                fragments.add(singleCourseFragment);
            }

        } else {  //研究生
            // For example, examType 2 ends with recommendFragment and postgraduateFragment, giving
            // two pages.
            categoryTitles = getResources().getStringArray(R.array.str_arry_sel_kind_type_yjs);

            if (!fragments.contains(recommendFragment)){
                fragments.add(recommendFragment);
            }

            if (!fragments.contains(postgraduateFragment)){
                postgraduateFragment.lazyLoad();
                fragments.add(postgraduateFragment);
            }

            // Pages added by the examType 1 branch are removed in the same way, so switching type
            // leaves only the two pages that apply.
            if (fragments.contains(specialtyFragment)){
                fragments.remove(specialtyFragment);
                if (pageAdapter != null){
                    getChildFragmentManager().beginTransaction().remove(specialtyFragment).commitAllowingStateLoss();
                    pageAdapter.notifyDataSetChanged();
                }

            }

            if (fragments.contains(undergraduateFragment)){
                fragments.remove(undergraduateFragment);
                if (pageAdapter != null){
                    getChildFragmentManager().beginTransaction().remove(undergraduateFragment).commitAllowingStateLoss();
                    pageAdapter.notifyDataSetChanged();
                }

            }

            if (fragments.contains(singleCourseFragment)){
                fragments.remove(singleCourseFragment);
                if (pageAdapter != null){
                    getChildFragmentManager().beginTransaction().remove(singleCourseFragment).commitAllowingStateLoss();
                    pageAdapter.notifyDataSetChanged();
                }
            }

        }

        // A new adapter over the same list makes the pager rebuild its pages from the current
        // contents.
        pageAdapter = new SelMainPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        // A limit of size minus one keeps every page alive: 4 pages give 3, and 2 pages give 1.
        viewPager.setOffscreenPageLimit(fragments.size() -1);

        navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title array, not the page list.
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles[position]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ACACAC"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#101010"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks move the pager; the binding below handles the other
                        // direction, so swipes move the tab highlight.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline keeps the fixed 25dp width set below rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);
        // Connects pager scroll events to the tab strip so the selection and underline follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sel_main;
    }

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult stringIntegerDTO) {
        stringIntegerDTO.getCode();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down so no later events reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
