/*
 * Lists the disciplines of one category in a swipe-refreshable RecyclerView and opens
 * SelCourseMainActivity for the tapped discipline. The category arrives as the "flag" argument.
 * lazyLoad, pull-to-refresh and a tap on the empty view each pass it to
 * SelectListPresenter.loadDisciplines. Results come back through showDisciplines or showError,
 * which end both the loading indicator and the spinner. The fragment is also subscribed to
 * EventBus from initViews until onDestroy.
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
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.presenter.sel.SelectListPresenter;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;
import com.syvenex.wxjy.ui.adapter.sel.SelDiscipLineListAdapter;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * < 1 >: 这里用的RecycelView
 * < 2 >: presenter 在各自的界面
 */
public class SelectListFragment extends BaseFragment implements SelectModel.DisciplineCallback {


    private SelDiscipLineListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called.
     */
    private List<DisciplineListBean> disciplines = new ArrayList<>();
    /**
     * Holds "" only until handleArguments runs. getString returns null when "flag" is absent, and
     * that value is passed to loadDisciplines unchanged.
     */
    private String category = "";

    @BindView(R.id.v_news_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    public static SelectListFragment newInstance(String stage) {
        SelectListFragment selectListFragment = new SelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", stage);

        selectListFragment.setArguments(bundle);
        return selectListFragment;
    }

    @OnClick(R.id.v_news_empty)
    void onRefresh() {
        // This path uses showLoading, while the swipe path relies on the refresh spinner;
        // showDisciplines and showError clear both.
        showLoading();
        ((SelectListPresenter) presenter).loadDisciplines(category);
    }


    protected SelectListPresenter providePresenter() {
        return new SelectListPresenter();
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        category = arguments.getString("flag");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sel_discip_line_listview;
    }


    @Override
    protected void initViews() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this); //注册EventBus
        // The spinner starts on so the first request shows progress until a callback turns it off.
        refreshLayout.setRefreshing(true);
        adapter = new SelDiscipLineListAdapter(R.layout.list_item_select_discip_line, disciplines);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rclListview.setLayoutManager(layoutManager);
        rclListview.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SelectListPresenter) presenter).loadDisciplines(category);

            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into disciplines, because the adapter wraps the same
                // list.
                DisciplineListBean disciplineListBean = disciplines.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",disciplineListBean);
                startActivity3(SelCourseMainActivity.class,bundle);
            }
        });

    }


    //---------------------------懒加载-----------------------
    @Override
    protected void lazyLoad() {
        // Skips the load when createPresenter produced no presenter.
        if (presenter != null) {
            ((SelectListPresenter) presenter).loadDisciplines(category);
        }
    }


    //------------------加载专业，接口返回之后的各种处理-------
    @Override
    public void showError(String errMsg) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        // Keeps the previously loaded rows; the error is shown only as a toast.
        showToast(errMsg);
    }

    //--------------EventBus收到的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        event.getCode();
    }

    @Override
    public void showDisciplines(List<DisciplineListBean> discplineList) {
        dismissLoading();
        // Clearing then refilling makes each response replace the old rows instead of appending to
        // them.
        disciplines.clear();
        refreshLayout.setRefreshing(false);
        // A null or empty result shows the empty view with its tip text and a toast. The adapter
        // is still notified, so the cleared rows disappear.
        if (discplineList != null && discplineList.size() > 0) {
            disciplines.addAll(discplineList);
            vEmpty.setVisibility(View.GONE);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText("暂时没有获取到专业数据");
            showToast("没有获取到专业数据");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this fragment once it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
