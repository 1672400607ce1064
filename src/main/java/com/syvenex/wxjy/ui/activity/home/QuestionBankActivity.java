/*
 * Shows the question bank screen as swipeable tabs, each holding a SelectedExerciseListFragment
 * for one section of the current exam type. handleIntent reads the exam type from SettingsStore
 * and picks two or three tab titles, and initViews then builds one fragment per title and links a
 * MagicIndicator title strip to the ViewPager. Both the fragment list and the title array branch
 * on examType == 1, which keeps page count and tab count equal.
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
import com.syvenex.wxjy.ui.fragment.home.SelectedExerciseListFragment;
import com.syvenex.wxjy.util.SettingsStore;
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

public class QuestionBankActivity extends BaseActivity {


  @BindView(R.id.tv_cm_title_middle)
  TextView tvTitle;
  @BindView(R.id.iv_cm_title_left)
  ImageView ivBack;
  @BindView(R.id.mi_quesion_bank_home)
  MagicIndicator magicIndicator;
  @BindView(R.id.vp_quesion_bank_home)
  ViewPager viewPager;
  private List<RxFragment> fragments;
  private MainPageAdapter pagerAdapter;
  /**
   * Starts at 1 but is overwritten from SettingsStore in handleIntent.
   */
  private int examType = 1;
  private String[] twoTabTitles = new String[]{"精选习题", "历年真题"};
  private String[] threeTabTitles = new String[]{"精选习题", "历年真题", "模拟考试"};
  private String[] titles;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_qusestion_bank_home;
  }


  @OnClick(R.id.ll_headd_title_left)
  void toBack() {
    this.finish();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void handleIntent(Intent intent) {
    // initViews reads titles, which is set only here, so it relies on this method having run
    // first; otherwise titles.length throws.
    examType = SettingsStore.getExamType();
    if (examType == 1) {
      titles = twoTabTitles;

    } else {
      titles = threeTabTitles;
    }

  }

  @Override
  protected void initViews() {
    ivBack.setVisibility(View.VISIBLE);
    ivBack.setImageResource(R.mipmap.icon_back);
    tvTitle.setText("题库");

    fragments = new ArrayList<>();
    // The second argument is the tab index, matching the index into titles: 0 for the first title,
    // 1 for the second, and 2 for the third when there is one.
    fragments.add(SelectedExerciseListFragment.newInstance(examType, 0));
    fragments.add(SelectedExerciseListFragment.newInstance(examType, 1));

    // Every exam type other than 1 gets a third tab
    if (examType != 1) {
      fragments.add(SelectedExerciseListFragment.newInstance(examType, 2));
    }

    pagerAdapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
    // A limit equal to the tab count keeps every page's fragment alive instead of recreating it
    // when the user swipes away and back.
    viewPager.setOffscreenPageLimit(titles.length);

    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode makes the titles share the navigator's width evenly rather than scrolling
    // horizontally.
    commonNavigator.setAdjustMode(true);

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setTextSize(17);
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        simplePagerTitleView.setNormalColor(Color.parseColor("#101010"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#007AFF"));
        simplePagerTitleView.setText(titles[position]);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPager.setCurrentItem(position);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator line is drawn; the selected tab is shown only by the title color changing
        // from #101010 to #007AFF.
        return null;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    // Binding forwards the pager's scroll and selection events to the indicator so title colors
    // follow swipes, while title clicks drive the pager through setCurrentItem.
    ViewPagerHelper.bind(magicIndicator, viewPager);


  }

  @Override
  protected void initListeners() {

  }
}
