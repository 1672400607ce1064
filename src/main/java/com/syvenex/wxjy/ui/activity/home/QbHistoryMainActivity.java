/*
 * Shows the course's question history as two tabs over a ViewPager, each tab a
 * QbHistoryListFragment for the same course. initViews builds the fragments, the pager adapter and
 * a MagicIndicator title bar. It then binds the bar to the pager, so swiping pages and tapping
 * titles stay in step. The tab labels come from titles and the pages from fragments, matched by
 * index.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.syvenex.wxjy.ui.fragment.home.QbHistoryListFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 做题记录
 */
public class QbHistoryMainActivity extends BaseActivity {

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.mi_quesion_bank_history_main)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_quesion_bank_history)
    ViewPager viewPager;

    private MainPageAdapter pagerAdapter;

    /**
     * Read from the intent extra and handed to both fragments; null if the extra is absent.
     */
    private String courseTitle;
    private int currentPage = 0;
    private List<RxFragment> fragments = new ArrayList<>();
    /**
     * The order must match the fragments added in initViews: index 0 is the fragment created with
     * 2, and index 1 the one created with 1.
     */
    private String[] titles = {"已完成", "未完成"};


    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_history_main;
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.courseTitle = intent.getStringExtra("course_title");
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("做题记录");

        // The list is rebuilt from scratch here, so fragments never holds leftovers from an
        // earlier call. The second argument, 2 or 1, is passed to the fragment as is.
        fragments = new ArrayList<>();
        fragments.add(QbHistoryListFragment.newInstance(courseTitle, 2));//已完成
        fragments.add(QbHistoryListFragment.newInstance(courseTitle, 1));//未完成

        pagerAdapter = new MainPageAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of titles.length, which is 2, the page not on screen keeps
        // its view, so switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(titles.length);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting the bar
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#101010"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#007AFF"));
                simplePagerTitleView.setText(titles[index]);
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
                // Returning null means no indicator line is drawn under the selected title, so
                // only the text color marks it.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Keeps the indicator's selection and scrolling in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
