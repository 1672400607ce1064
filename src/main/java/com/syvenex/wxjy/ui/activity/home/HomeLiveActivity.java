/*
 * Shows three lists: a vertical list of LiveListBean replays, a two-column grid of
 * DisciplineListBean items, and a two-column grid of consult strings. Two tab headers choose which
 * of the two grids is visible. initViews binds each adapter to its own list field, and initData
 * adds click handlers that open the player, course, login or service screens. initListeners shows
 * loading, asks HomeLivePresenter for replays and disciplines, and fills the consult list locally
 * from SettingsStore's exam type. onLivesLoaded and onDisciplinesLoaded each replace their list
 * and refresh its adapter.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.presenter.home.HomeLivePresenter;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;
import com.syvenex.wxjy.ui.adapter.home.HomeLiveBaomingListAdapter;
import com.syvenex.wxjy.ui.adapter.home.HomeLiveHotProListAdapter;
import com.syvenex.wxjy.ui.adapter.home.HomeLiveReplayListAdapter;
import com.syvenex.wxjy.ui.view.DisciplineLiveView;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveActivity extends BaseMvpActivity implements DisciplineLiveView {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @OnClick(R.id.ll_headd_title_left)
    void toBack(){finish();}

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.rclv_home_live_hot_replay)
    RecyclerView rclvHotReplay;

    @BindView(R.id.ll_home_live_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_home_live_first)
    TextView tvFirst;
    @BindView(R.id.v_home_live_first)
    View vFirst;

    @BindView(R.id.ll_home_live_second)
    LinearLayout llSecond;
    @BindView(R.id.tv_home_live_second)
    TextView tvSecond;
    @BindView(R.id.v_home_live_second)
    View vSecond;

    @BindView(R.id.rclv_home_live_hot_pro)
    RecyclerView rclvHotPro;
    @BindView(R.id.rclv_home_live_baoming)
    RecyclerView rclvBaoming;

    /**
     * Selects the first tab: the discipline grid is shown, the consult grid is hidden, and the
     * header colour and underline move to the first tab. zixun mirrors this, so after either call
     * exactly one grid is visible.
     */
    @OnClick(R.id.ll_home_live_first)
    void showZy(){
        rclvHotPro.setVisibility(View.VISIBLE);
        rclvBaoming.setVisibility(View.GONE);
        // Both handlers use "#0079FF" for the selected header and "#0F0F0F" for the other one.
        tvFirst.setTextColor(Color.parseColor("#0079FF"));
        vFirst.setVisibility(View.VISIBLE);
        tvSecond.setTextColor(Color.parseColor("#0F0F0F"));
        // INVISIBLE, unlike GONE, keeps the underline's space, so the header row does not shift
        // when tabs switch.
        vSecond.setVisibility(View.INVISIBLE);
    }
    @OnClick(R.id.ll_home_live_second)
    void zixun(){
        rclvHotPro.setVisibility(View.GONE);
        rclvBaoming.setVisibility(View.VISIBLE);
        tvFirst.setTextColor(Color.parseColor("#0F0F0F"));
        vFirst.setVisibility(View.INVISIBLE);
        tvSecond.setTextColor(Color.parseColor("#0079FF"));
        vSecond.setVisibility(View.VISIBLE);
    }

    /**
     * Passed unchanged to loadLiveReplays in initListeners.
     */
    private final int liveType = 3;
    private HomeLiveReplayListAdapter replayAdapter;
    private List<LiveListBean> liveList = new ArrayList<>();
    private List<DisciplineListBean> disciplineList = new ArrayList<>();
    private HomeLiveHotProListAdapter hotProAdapter;
    /**
     * Filled locally in initListeners, not by the presenter. Each entry is the course name placed
     * into the consult message.
     */
    private List<String> consultList = new ArrayList<>();
    private HomeLiveBaomingListAdapter baomingAdapter;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    protected HomeLivePresenter newPresenter(){
        return new HomeLivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_live;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("直播");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        replayAdapter = new HomeLiveReplayListAdapter(R.layout.list_item_home_live,liveList);
        rclvHotReplay.setNestedScrollingEnabled(false);
        rclvHotReplay.setLayoutManager(new LinearLayoutManager(this));
        rclvHotReplay.setAdapter(replayAdapter);

        hotProAdapter = new HomeLiveHotProListAdapter(R.layout.list_item_home_live_hot_pro,disciplineList);
        rclvHotPro.setNestedScrollingEnabled(false);
        rclvHotPro.setLayoutManager(new GridLayoutManager(this,2));
        rclvHotPro.setAdapter(hotProAdapter);

        baomingAdapter = new HomeLiveBaomingListAdapter(R.layout.list_item_home_live_baoming_zixun,consultList);
        rclvBaoming.setNestedScrollingEnabled(false);
        rclvBaoming.setLayoutManager(new GridLayoutManager(this,2));
        rclvBaoming.setAdapter(baomingAdapter);
    }

    @Override
    protected void initData() {
        // A replay click sends only the item's id string, under "id", to BackPlayerActivity.
        replayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveListBean bean = replayAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                startActivity2(BackPlayerActivity.class,bundle);
            }
        });
        hotProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes disciplineList directly, which matches the adapter's position because
                // the adapter was built over this same list.
                DisciplineListBean bean = disciplineList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",bean);
                bundle.putInt("index",0);
                startActivity2(SelCourseMainActivity.class, bundle);
            }
        });
        baomingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty token counts as logged out: the login screen opens, a toast
                // appears, and the service screen is not opened.
                if(TextUtils.isEmpty(UserSession.getToken())){
                    startActivity2(LoginActivity.class, null);
                    showToast2("请先登录");
                    return;
                }
                Bundle bundle = new Bundle();
                // For an entry X, msg becomes "我想咨询一下" + X + "课程", the course name wrapped in
                // fixed text.
                bundle.putString("msg","我想咨询一下"+consultList.get(position)+"课程");
                startActivity2(ServiceActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Two requests go out but only one loading indicator is shown. Both callbacks and
        // showError dismiss it, so it closes on the first reply to arrive.
        showLoading();
        ((HomeLivePresenter) presenter).loadLiveReplays(liveType);
        ((HomeLivePresenter) presenter).loadDisciplines("LIVE");

        // Consult option depends on the configured exam type
        if (SettingsStore.getExamType()==1){
            consultList.add("自学考试");
        }else {
            consultList.add("研究生考试");
        }
        // The list changed after setAdapter, so the adapter has to be notified. Nothing clears
        // consultList first, so every run of initListeners appends another entry.
        baomingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Clears before refilling, so a null list empties the grid instead of keeping old items.
     */
    @Override
    public void onDisciplinesLoaded(List<DisciplineListBean> eDisciplineList) {
        dismissLoading();
        disciplineList.clear();
        if (eDisciplineList!=null){
            disciplineList.addAll(eDisciplineList);
        }
        hotProAdapter.notifyDataSetChanged();
    }

    /**
     * Same clear-then-fill rule as the disciplines: a null list leaves the replay list empty.
     */
    @Override
    public void onLivesLoaded(List<LiveListBean> latestSkuBeans) {
        dismissLoading();
        liveList.clear();
        if (latestSkuBeans!=null){
            liveList.addAll(latestSkuBeans);
        }
        replayAdapter.notifyDataSetChanged();
    }

    /**
     * Only closes the loading indicator. pError is not shown to the user.
     */
    @Override
    public void showError(String pError) {
        dismissLoading();
    }
}
