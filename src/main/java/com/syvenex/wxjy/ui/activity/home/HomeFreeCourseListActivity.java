/*
 * Shows VodBean items in a two-column grid with a pull-to-refresh spinner, loaded through
 * HomeSelPresenter. initViews builds the adapter over the shared vodList and turns the spinner on,
 * and initListeners sends the load request. The reply comes back through onVodsLoaded, which
 * appends to vodList and refreshes the adapter, or through showError, which stops the spinner and
 * shows the message. The presenter cast works only while newPresenter returns a HomeSelPresenter.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.presenter.home.HomeSelPresenter;
import com.syvenex.wxjy.ui.adapter.home.ShitingListAdapter;
import com.syvenex.wxjy.ui.view.VodShitingView;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFreeCourseListActivity extends BaseMvpActivity implements VodShitingView{

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    @OnClick(R.id.ll_headd_title_left)
    void toBack(){finish();}
    private ShitingListAdapter shitingAdapter;
    private int pageNumber = 1;
    private List<VodBean> vodList = new ArrayList<>();

    /**
     * Delegates to newPresenter, so a subclass can override that method to supply a different
     * HomeSelPresenter. The cast in initListeners needs that type.
     */
    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    protected HomeSelPresenter newPresenter(){
        return new HomeSelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_sel_course_free_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("免费试听");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        // The adapter holds vodList itself, so onVodsLoaded only has to change that list and call
        // notifyDataSetChanged.
        shitingAdapter = new ShitingListAdapter(R.layout.list_item_home_select_shiting,vodList);

        // The spinner starts before any request is sent. Only onVodsLoaded or showError turns it
        // off.
        refreshLayout.setRefreshing(true);
        // A span count of 2 puts two items in each row.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        rclListview.setLayoutManager(manager);
        rclListview.setAdapter(shitingAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * Sends the only data request on this screen, passing 10 straight to loadFreeVods.
     */
    @Override
    protected void initListeners() {
        ((HomeSelPresenter) presenter).loadFreeVods(10);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    public void onShitingLoaded(List<ShitingResp.ShitingBean> eListResult) {

    }

    /**
     * Appends without clearing, so a second delivery adds its items after the first instead of
     * replacing them. A null pList would throw from addAll.
     */
    @Override
    public void onVodsLoaded(List<VodBean> pList) {
        refreshLayout.setRefreshing(false);
        vodList.addAll(pList);
        shitingAdapter.notifyDataSetChanged();
    }

    /**
     * Success and failure both stop the spinner, so a failed load does not leave it running.
     */
    @Override
    public void showError(String pError) {
        refreshLayout.setRefreshing(false);
        showToast2(pError);
    }
}
