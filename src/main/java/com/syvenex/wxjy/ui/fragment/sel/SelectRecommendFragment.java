/*
 * Recommended-courses page inside the selection pager: an ad banner plus a two-column grid of hot
 * courses. The grid data comes from SelectRecommendPresenter, which is called with the same
 * arguments on first load and on pull-to-refresh, and results come back through showSkus or
 * showError. Those callbacks replace the contents of hotCourses in place, and the item click reads
 * the same list, so adapter positions and list indexes always match. initData expects initViews to
 * have created hotCourseAdapter already. A banner tap is routed by the prefix of the ad's on_click
 * string.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.presenter.sel.SelectRecommendPresenter;
import com.syvenex.wxjy.ui.WebViewActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.adapter.sel.SelHotCourseListAdapter;
import com.ruffian.library.widget.RImageView;
import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选推荐课程页面
 */
public class SelectRecommendFragment extends BaseFragment implements SelectModel.SkuSearchCallback{


    @BindView(R.id.riv_sel_recommend_ad)
    RImageView rivAd;
    @BindView(R.id.rlv_sel_recommend_hot)
    RecyclerView rclHot;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmpty;

    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.v_hot_empty)
    View vEmpty;

    @BindView(R.id.srl_sel_recomment)
    SwipeRefreshLayout refreshLayout;

    /**
     * While this is null, tapping the banner does nothing.
     */
    private AdInfoBean adInfo;

    @OnClick(R.id.riv_sel_recommend_ad)
    void onAdClick(){
        if (adInfo != null) {
            String on_click = adInfo.getOn_click();
            // Expects a value such as "url,abc": splitting on commas makes splitURL[1] "abc",
            // which is opened in the web view. A "url" value with no comma is ignored.
            if (on_click.startsWith("url")) { //h5
                if (on_click.contains(",")) {
                    String[] splitURL = on_click.split(",");
                    String clickURL = splitURL[1];
                    String title = "活动";
                    WebViewActivity.start(getActivity(), clickURL, title);
                }
            } else if (on_click.startsWith("customer")) {
                // A signed-out user, meaning an empty token, is sent to login with a toast and
                // never reaches the service screen.
                if (TextUtils.isEmpty(UserSession.getToken())){
                    startActivity3(LoginActivity.class,null);
                    showToast("请先登录");
                    return;
                }

                startActivity3(ServiceActivity.class, null);
            }
        }
    }

    public static SelectRecommendFragment newInstance() {
        return new SelectRecommendFragment();
    }

    private SelHotCourseListAdapter hotCourseAdapter;
    /**
     * This list backs the adapter; it is changed only in place so the adapter keeps the same
     * reference.
     */
    List<ProductSkuBean> hotCourses = new ArrayList<>();

    /**
     * Uses the same request arguments as pull-to-refresh, so a refresh reloads what was first
     * shown.
     */
    @Override
    protected void lazyLoad() {
        ((SelectRecommendPresenter) presenter).loadRecommendations("","","","","","","1","");
    }

    @Override
    protected void initViews() {
        rclHot.setNestedScrollingEnabled(false);
        hotCourseAdapter = new SelHotCourseListAdapter(R.layout.list_item_hot_course,hotCourses);

        rclHot.setNestedScrollingEnabled(false);
        // Lays out hot courses two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        rclHot.setLayoutManager(gridLayoutManager);
        rclHot.setAdapter(hotCourseAdapter);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sel_recommend;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SelectRecommendPresenter) presenter).loadRecommendations("","","","","","","1","");
            }
        });

        // Needs the adapter that initViews created.
        hotCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same position indexes hotCourses, because the adapter shows this very list.
                ProductSkuBean productSkuBean = hotCourses.get(position);
                Bundle bundle = new Bundle();
                // The chosen course is passed to the intro screen serialized under the key "bean".
                bundle.putSerializable("bean",productSkuBean);
                startActivity3(SelCourseIntroActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onVisible(){
        super.onVisible();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through providePresenter so a subclass can supply another presenter.
        return providePresenter();
    }

    protected SelectRecommendPresenter providePresenter() {
        return new SelectRecommendPresenter();
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh spinner so a failed load does not leave it spinning.
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void showSkus(List<ProductSkuBean> skus) {
        refreshLayout.setRefreshing(false);
        // Clearing first means a null or empty result also removes courses from an earlier load.
        hotCourses.clear();
        // Null or empty results show the empty view with its tip text and hide the grid.
        if (skus != null && skus.size() > 0){
            vEmpty.setVisibility(View.GONE);
            rclHot.setVisibility(View.VISIBLE);
            hotCourses.addAll(skus);
        }else {
            vEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("暂无热门课程");
            rclHot.setVisibility(View.GONE);
        }
        // Refreshes the grid after both the filled and the empty case.
        hotCourseAdapter.notifyDataSetChanged();
    }
}
