/*
 * Hosts the learning screen: a title bar, a pager with four tabs of child lists, and a shared
 * empty state that covers the tabs when there is no login or no purchased course. Each time the
 * fragment becomes visible it checks the session token. With no token it shows a login prompt;
 * with a token it asks the presenter for purchased courses, and onPurchasedCourses chooses between
 * the tabs and the empty state. EventBus events can change the same state at any time: a
 * CountHolder clears the session, a CodeHolder switches between tabs and empty state, and a
 * MessageListResult shows the new-message dot.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CodeHolder;
import com.syvenex.wxjy.model2.CountHolder;
import com.syvenex.wxjy.model2.IndexHolder;
import com.syvenex.wxjy.model2.MessageListResult;
import com.syvenex.wxjy.model.learn.LearnModel;
import com.syvenex.wxjy.presenter.learn.LearMainPresenter;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.ruffian.library.widget.RLinearLayout;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnMainFragment extends BaseFragment<LearMainPresenter> implements LearnModel.LearnPurchasedCallback {

    /**
     * Shown together with the empty view only in the no-course state, and hidden in every other
     * state.
     */
    @BindView(R.id.rll_learn_main_start)
    RLinearLayout rllStart;

    @BindView(R.id.tv_learn_rank)
    TextView tvRank;
    @BindView(R.id.tv_learn_over_ti_num)
    TextView tvYIzuoNum;
    @BindView(R.id.tv_learn_acc)
    TextView tvPre;
    @BindView(R.id.tv_learn_long_time)
    TextView tvDuration;

    @BindView(R.id.v_learn_empty_view)
    View vEmpty;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmpty;

    @BindView(R.id.v_head_point_red)
    View vNewMsg;

    @BindView(R.id.iv_cm_title_right)
    ImageView ivRight;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvMiddle;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private MainPageAdapter pagerAdapter;
    private List<RxFragment> fragments;
    /**
     * The navigator draws one title for each entry, so the order must match the order of the
     * fragments added in setupTabs.
     */
    private String[] tabTitles = {"已购课程", "直播预告", "缓存课程", "听课记录"};

    public static LearnMainFragment newInstance() {
        LearnMainFragment fragment = new LearnMainFragment();
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected LearMainPresenter createPresenter() {
        return new LearMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    protected void initViews() {
        tvMiddle.setVisibility(View.VISIBLE);
        tvMiddle.setText("我的学习");
        ivRight.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy. The @Subscribe methods run on the main
        // thread and change these views, and no events are received before this line runs.
        EventBus.getDefault().register(this);
        setupTabs();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        // The order of adding sets the page index (0 to 3), which must line up with tabTitles.
        fragments.add(PurchasedCourseListFragment.newInstance());
        fragments.add(LearnLiveNoticeFragment.newInstance());
        fragments.add(LearnCacheCourseFragment.newInstance());
        fragments.add(LearnHistoryListFragment.newInstance());

        pagerAdapter = new MainPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every child page attached once it has been created,
        // so switching tabs does not destroy their views.
        viewPager.setOffscreenPageLimit(4);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles evenly across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setPadding(0, 0, 0, 0);
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.parseColor("#101010"));
                titleView.setSelectedColor(Color.parseColor("#007AFF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. ViewPagerHelper.bind below passes pager
                        // scrolls back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width, 25dp, under the selected title instead
                // of one matching the text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(5.0F);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.parseColor("#007AFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
    }

    @OnClick({R.id.v_learn_empty_view})
    void onEmptyClick() {
        // Without a token the tap opens login. With a token it posts IndexHolder(1) for whichever
        // subscriber handles that event.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            startActivity3(LoginActivity.class, null);
        } else {
            EventBus.getDefault().post(new IndexHolder(1));
        }
    }

    @OnClick({R.id.iv_cm_title_right})
    void goService() {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            startActivity3(LoginActivity.class, null);
            showToast("请先登录");
        } else {
            // Opening the service screen clears the dot that a MessageListResult with code 1 turns
            // on.
            vNewMsg.setVisibility(View.GONE);
            startActivity3(ServiceActivity.class, null);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        updateContentState();
    }

    private void updateContentState() {
        // With no token, the tabs and the start panel are hidden and the login prompt is shown.
        // With a token, the visible state stays as it was until the presenter answers.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            rllStart.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("您还没有登录，点击登录");
            rllStart.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            presenter.loadPurchasedCourses();
        }
    }

    @Override
    public void showError(String msg) {
        // On a failed load a toast shows the message, and the tabs are shown instead of the empty
        // state.
        showToast(msg);
        rllStart.setVisibility(View.GONE);
        vEmpty.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder holder) {
        // Counts 1 and 2 both end the session. The stored user is cleared, and updateContentState
        // then finds no token and shows the login prompt. Any other count is ignored.
        switch (holder.getCount()) {
            case 1:
            case 2:
                UserSession.clearUser();
                updateContentState();
                break;
            default:
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListResult result) {
        // Only code 1 turns on the dot; other codes leave it unchanged. Only goService hides it
        // again.
        if (result.getCode() == 1) {
            Log.e("Client", "有新的消息");
            vNewMsg.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseEvent(CodeHolder holder) {
        // Code -1 shows the no-course empty state with the start panel, the same as a null result
        // in onPurchasedCourses. Code 1 shows the tabs, and any other code changes nothing.
        switch (holder.getCode()) {
            case -1:
                rllStart.setVisibility(View.VISIBLE);
                vEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("暂未报名课程或者课程已过期");
                magicIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                break;
            case 1:
                rllStart.setVisibility(View.GONE);
                vEmpty.setVisibility(View.GONE);
                magicIndicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews. Without it the bus would keep this fragment and
        // go on delivering events to its views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPurchasedCourses(List<PurchasedCourseBean> list) {
        // Only null counts as having no courses; a non-null list, even an empty one, shows the
        // tabs. The list contents are not used here.
        if (list != null) {
            rllStart.setVisibility(View.GONE);
            vEmpty.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            rllStart.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂未报名课程或者课程已过期");
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }
}
