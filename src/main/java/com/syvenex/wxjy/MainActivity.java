/*
 * Main screen hosting four tab fragments in a ViewPager, switched by tapping the bottom tab bar or
 * through EventBus events. Each page change records currentPage, then updateTabIcons resets every
 * tab to its normal look and updateStatusBar highlights the selected tab and sets the status bar
 * style. On start it may open the exam-type picker, starts the course download service and resumes
 * downloads depending on network type and settings. A second back press within three seconds
 * finishes the activity.
 */
package com.syvenex.wxjy;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.model2.IndexHolder;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.presenter.MainPresenter;
import com.syvenex.wxjy.service.CourseDownloadService;
import com.syvenex.wxjy.ui.activity.home.QBTypeSelectActivity;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.syvenex.wxjy.ui.fragment.home.HomeFragment;
import com.syvenex.wxjy.ui.fragment.learn.LearnMainFragment;
import com.syvenex.wxjy.ui.fragment.me.MineFragment;
import com.syvenex.wxjy.ui.fragment.sel.SelectMainFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.FileDownloader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity implements BaseView {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_main_home)
    LinearLayout llHome;
    @BindView(R.id.iv_mian_home)
    ImageView ivHome;
    @BindView(R.id.tv_mian_home)
    TextView tvHome;
    @BindView(R.id.ll_main_select)
    LinearLayout llSelect;
    @BindView(R.id.iv_mian_select)
    ImageView ivSelect;
    @BindView(R.id.tv_mian_select)
    TextView tvSelect;
    @BindView(R.id.ll_main_learn)
    LinearLayout llLearn;
    @BindView(R.id.iv_mian_learn)
    ImageView ivLearn;
    @BindView(R.id.tv_mian_learn)
    TextView tvLearn;
    @BindView(R.id.ll_main_mine)
    LinearLayout llMine;
    @BindView(R.id.iv_mian_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mian_mine)
    TextView tvMine;
    /**
     * Order is fixed: home, select, learn, mine; tab clicks use indices 0 to 3 and the
     * select-fragment replacement relies on index 1.
     */
    private List<RxFragment> fragments;
    private MainPageAdapter pagerAdapter;
    /**
     * Drives updateStatusBar; set only by onPageSelected.
     */
    private int currentPage = 0;
    private SelectMainFragment selectFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }


    /**
     * Each tab layout maps to its page index; the page-change listener then repaints the tabs.
     */
    @OnClick({R.id.ll_main_home, R.id.ll_main_select, R.id.ll_main_learn, R.id.ll_main_mine})
    void changeViewPageer(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_main_select:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_main_learn:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_main_mine:
                viewPager.setCurrentItem(3);
                break;
        }

    }

    @Override
    protected boolean shouldInitHelper() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so both onEvent handlers run only while
        // the activity is alive.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        selectFragment = SelectMainFragment.newInstance();
        fragments.add(selectFragment);
        fragments.add(LearnMainFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        pagerAdapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.clearAnimation();
        // A limit of 4 keeps the pages beside the current one alive instead of destroying them
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                Log.e("Client", currentPage + "=============");
                //重置所有文本的选中状态
                updateTabIcons();
                updateStatusBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The explicit calls below paint the initial tab state without depending on a
        // page-selected callback.
        viewPager.setCurrentItem(currentPage);
        updateTabIcons();
        updateStatusBar();
    }

    @Override
    protected void initListeners() {
        // An exam type of 0 sends the user to pick one before using the main screen.
        if (SettingsStore.getExamType() == 0) {
            startActivity2(QBTypeSelectActivity.class,null);
        }

        startService(new Intent(MainActivity.this, CourseDownloadService.class));
        // When getNetworkType returns 1, downloads always resume; for any other value they resume
        // only if the wifi-download setting is off.
        if (DeviceInfo.getNetworkType(this) == 1) {
            FileDownloader.continueAll(true);
            DownloadManager.getInstance().startDownloads();
        } else {
            if (!SettingsStore.isWifiDownload()) {
                FileDownloader.continueAll(true);
                DownloadManager.getInstance().startDownloads();
            }
        }
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Paints all four tabs in their normal icon and text color.
     */
    public void updateTabIcons() {
        ivHome.setImageResource(R.mipmap.icon_main_home_nor);
        tvHome.setTextColor(getResources().getColor(R.color.color_main_tab_text_nor));
        ivSelect.setImageResource(R.mipmap.icon_main_select_nor);
        tvSelect.setTextColor(getResources().getColor(R.color.color_main_tab_text_nor));
        ivLearn.setImageResource(R.mipmap.icon_main_learn_nor);
        tvLearn.setTextColor(getResources().getColor(R.color.color_main_tab_text_nor));
        ivMine.setImageResource(R.mipmap.icon_main_mine_nor);
        tvMine.setTextColor(getResources().getColor(R.color.color_main_tab_text_nor));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        // For code 32 the select fragment is removed and a new instance put at index 1; the
        // adapter is rebuilt so the pager takes the new list, and then page 3 is shown.
        if (event.getCode() == 32) {
            // commitAllowingStateLoss lets the removal go through even if the event arrives after
            // the activity state was saved.
            getSupportFragmentManager().beginTransaction().remove(selectFragment).commitAllowingStateLoss();
            fragments.remove(1);
            selectFragment = SelectMainFragment.newInstance();
            fragments.add(1, selectFragment);
            pagerAdapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(3);
            updateTabIcons();
            updateStatusBar();
        }
    }

    /**
     * Page 3 uses a transparent bar; pages 0 to 2 use dark font on the shared status bar color. An
     * index outside 0 to 3 changes nothing.
     */
    private void updateStatusBar() {
        switch (currentPage) {
            case 0:
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).init();
                tvHome.setTextColor(getResources().getColor(R.color.color_main_tab_text_sel));
                ivHome.setImageResource(R.mipmap.icon_main_home_select);
                break;
            case 1:
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).init();
                ivSelect.setImageResource(R.mipmap.icon_main_select_sel);
                tvSelect.setTextColor(getResources().getColor(R.color.color_main_tab_text_sel));
                break;
            case 2:
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).init();
                ivLearn.setImageResource(R.mipmap.icon_main_learn_sel);
                tvLearn.setTextColor(getResources().getColor(R.color.color_main_tab_text_sel));
                break;
            case 3:
                ImmersionBar.with(this).transparentBar().init();
                ivMine.setImageResource(R.mipmap.icon_main_mine_sel);
                tvMine.setTextColor(getResources().getColor(R.color.color_main_tab_text_sel));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        // Moves to the index carried by the event; the page-change listener then updates the tabs.
        viewPager.setCurrentItem(event.getIndex());
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        super.initImmersionBar();
        // Applies the shared status bar color with dark font and without fitting system windows.
        ImmersionBar.with(this).statusBarColor(R.color.status_bar_color).fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    /**
     * Starts at 0, so the first back press always shows the prompt.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long clickTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Press at time t shows the prompt; a second press at t+2000 ms finishes, while one at
            // t+4000 ms shows the prompt again and restarts the window.
            if (clickTime - lastBackPressTime > 3000) {
                showToast2("再按一次返回退出");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        // Other keys, and the back press that has already called finish, go to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
