/*
 * Lists the home-page hot activities and handles taps on them. Each time the fragment becomes
 * visible, and whenever an EventBus ValueCodeResult with code 32 arrives, it asks
 * HomeHotEvetnPresenter for ads using the home_page resource name and the current exam type.
 * onAdsLoaded then refills the events list shared with the adapter, redraws the list and shows or
 * hides the empty view. An item tap reads the item's on_click string: a url entry opens a web
 * page, and a customer entry opens the service screen after a login check.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.model.AdModel;
import com.syvenex.wxjy.presenter.home.HomeHotEvetnPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.adapter.home.HomeHotEventListAdapter;
import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-热门活动
 */
public class HomeHotEventFragment extends BaseFragment implements AdModel.AdListView {

    @BindView(R.id.v_news_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    @BindView(R.id.rlv_home_hot_event)
    RecyclerView rlvEvent;

    private HomeHotEventListAdapter adapter;

    /**
     * The adapter holds this same list object, so onAdsLoaded clears and refills it; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<AdInfoBean> events = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static HomeHotEventFragment newInstance() {
        return new HomeHotEventFragment();
    }

    @OnClick(R.id.ll_home_hot_event_more)
    void moreNews() {
        showToast("更多活动");
    }

    /**
     * createPresenter delegates to this method, so overriding it changes the presenter the
     * fragment gets, and the cast in onVisible must still hold.
     */
    protected HomeHotEvetnPresenter newPresenter() {
        return new HomeHotEvetnPresenter();
    }


    @Override
    protected void initViews() {
        // This registration is undone in onDestroy. EventBus throws if the same subscriber is
        // registered twice while still registered.
        EventBus.getDefault().register(this);
        adapter = new HomeHotEventListAdapter(R.layout.list_item_home_hot_event, events);
        //嵌套recyclerview关键
        rlvEvent.setNestedScrollingEnabled(false);
        rlvEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvEvent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdInfoBean data = events.get(position);
                if (data != null) {
                    String url = data.getOn_click();
                    // For example, url,PAGE splits into [url, PAGE] and PAGE is opened; url,A,B
                    // opens only A, and a url entry with no comma does nothing.
                    if (url.startsWith("url")) {
                        if (url.contains(",")) {
                            String[] urls = url.split(",");
                            WebViewActivity.start(getActivity(), urls[1], "活动");
                        }
                    } else if (url.startsWith("customer")) {
                        // Without a token, the tap opens the login screen and stops, so only a
                        // logged-in user reaches the service screen.
                        if (TextUtils.isEmpty(UserSession.getToken())) {
                            startActivity3(LoginActivity.class, null);
                            showToast("请先登录");
                            return;
                        }
                        startActivity3(ServiceActivity.class, null);
                    }
                }
            }
        });

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot_event;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The parameter map is rebuilt on every visit, so exam_type always reflects the current
        // setting.
        HashMap<String, String> prams = new HashMap<>();
        prams.put("res_name", "home_page");
        prams.put("platform", "andorid");
        prams.put("exam_type", SettingsStore.getExamType() + "");
        if (presenter != null) {
            ((HomeHotEvetnPresenter) presenter).loadHotEvents(prams);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so onVisible and its view updates run
     * there wherever the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        if (event.getCode() == 32) {
            onVisible();
        }
    }

    /**
     * A failed load only hides the loading indicator; the current list and empty view stay as they
     * were.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAdsLoaded(List<AdInfoBean> adInfoBeans) {
        dismissLoading();
        // A null result is treated like an empty one: the list is cleared, the adapter redraws,
        // and the empty view shows 暂无活动.
        events.clear();
        if (adInfoBeans != null) {
            events.addAll(adInfoBeans);
        }
        // This call must come after the list changes, because the adapter reads the same list when
        // it redraws.
        adapter.notifyDataSetChanged();
        if (events.size() <= 0) {
            tvEmptyTips.setText("暂无活动");
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }
    }
}
