/*
 * Shows a swipe-refreshable list of course SKUs for one discipline, limited to live or on-demand
 * courses by the flag passed to newInstance. handleArguments turns the flag into courseType, and
 * initViews builds the adapter over the shared products list. Three paths call searchCourses
 * through the presenter: lazyLoad, pull-to-refresh and a tap on the empty view. Results arrive in
 * showSkus, which replaces products entirely, or in showError, and both stop the spinner. Tapping
 * a row opens SelCourseIntroActivity with that product.
 */
package com.syvenex.wxjy.ui.fragment.sel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.presenter.sel.SelCourseListPresenter;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.adapter.sel.SelCourseListAdapter;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.util.ArrayList;
import java.util.List;

public class SelCourseListFragment extends BaseFragment implements SelectModel.SkuListCallback {


    @BindView(R.id.v_sel_course_list_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTip;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    private SelCourseListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so the adapter keeps the same list reference.
     */
    private List<ProductSkuBean> products = new ArrayList<>();
    private int page = 1;
    /**
     * Starts as "VOD"; handleArguments overrides it from the flag.
     */
    private String courseType = "VOD"; //课程类型, LIVE:直播课课程， VOD:点播课程




    private DisciplineListBean bean;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The keys "bean" and "flag" must match the ones handleArguments reads.
     */
    public static SelCourseListFragment newInstance(DisciplineListBean bean, int flag) {
        SelCourseListFragment selectListFragment = new SelCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("flag", flag);
        selectListFragment.setArguments(bundle);
        return selectListFragment;
    }

    @OnClick(R.id.v_sel_course_list_empty)
    void toRefresh() {
        // Hides the empty view and shows the spinner before the request, so loading stays visible
        // until showSkus or showError runs.
        vEmpty.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        searchCourses();
    }


    protected SelCourseListPresenter providePresenter() {
        return new SelCourseListPresenter();
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        bean = (DisciplineListBean) arguments.getSerializable("bean");
        // The flag is stored in page and defaults to 1 when absent, so a missing flag gives
        // "LIVE". A flag of 2 gives "VOD", and any other value leaves the "VOD" default in place.
        page = arguments.getInt("flag", 1);
        if (page == 1) {
            courseType = "LIVE";
        } else if (page == 2) {
            courseType = "VOD";
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sel_course_listview;
    }


    @Override
    protected void initViews() {
        tvEmptyTip.setText("暂未开课，敬请期待");
        // The spinner starts on so the first lazyLoad request shows progress; only showSkus or
        // showError turn it off.
        refreshLayout.setRefreshing(true);
        adapter = new SelCourseListAdapter(R.layout.list_item_sel_course, products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rclListview.setLayoutManager(layoutManager);
        rclListview.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchCourses();
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes products directly, which matches the adapter rows because the
                // adapter was built over this same list.
                bundle.putSerializable("bean", products.get(position));
                bundle.putString("discip_line_id", products.get(position).getDiscipline_id());
                startActivity3(SelCourseIntroActivity.class, bundle);
            }
        });

    }


    //----------------------------懒加载-----------------------
    @Override
    protected void lazyLoad() {
        searchCourses();
    }


    //刷新会加载页面重新走接口

    //------显示课程list
    @Override
    public void showSkus(List<ProductSkuBean> skuList) {
        refreshLayout.setRefreshing(false);
        // Clearing first makes each response replace the old rows instead of appending to them.
        products.clear();
        // A null or empty list shows the empty view. A list with items hides it.
        if (skuList != null) {
            products.addAll(skuList);
        }
        vEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errMsg) {
        refreshLayout.setRefreshing(false);
        // Rows from the previous load stay in products; only the spinner and the empty view
        // change.
        vEmpty.setVisibility(View.VISIBLE);
    }

    //---------单独科目走搜课接口
    private void searchCourses() {
        // Example: the pages built by SelSingleCourseFragement carry the title "单科", so they
        // search with a blank title and level and the scope "course". Any other discipline passes
        // its title and educational level with the scope "discipline". bean must already be set by
        // handleArguments.
        if (bean.getTitle().equals("单科")) {
            ((SelCourseListPresenter) presenter).searchCourses("", "", courseType, "", "", "", "", "course");
        } else {
            ((SelCourseListPresenter) presenter).searchCourses(bean.getTitle(), bean.getEducational_level(), courseType, "", "", "", "", "discipline");
        }
    }


}
