/*
 * Shows the on-demand video page: a list of replays, plus two tabs that swap between a grid of
 * disciplines and a grid of enquiry entries. initViews attaches each RecyclerView to an adapter
 * over a list field, and initData sets the item taps. initListeners asks the HomeVodPresenter for
 * replays and disciplines, and the DisciplineVodView callbacks refill those lists in place. The
 * enquiry grid is built locally from the stored exam type, and tapping an entry requires a login
 * token.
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
import com.syvenex.wxjy.presenter.home.HomeVodPresenter;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.activity.sel.SelCourseMainActivity;
import com.syvenex.wxjy.ui.adapter.home.HomeLiveBaomingListAdapter;
import com.syvenex.wxjy.ui.adapter.home.HomeLiveHotProListAdapter;
import com.syvenex.wxjy.ui.adapter.home.HomeVodReplayListAdapter;
import com.syvenex.wxjy.ui.view.DisciplineVodView;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.ArrayList;
import java.util.List;

public class HomeVodActivity extends BaseMvpActivity implements DisciplineVodView {

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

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
     * Each adapter is created once in initViews over the matching list field below. Callbacks
     * change those lists and notify the adapters instead of building new ones.
     */
    private HomeVodReplayListAdapter replayAdapter;
    private HomeLiveHotProListAdapter hotProAdapter;
    private HomeLiveBaomingListAdapter baomingAdapter;

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    /**
     * First tab: shows the discipline grid and hides the enquiry grid. tvFirst gets the colour
     * that zixun gives tvSecond, and only vFirst is left visible.
     */
    @OnClick(R.id.ll_home_live_first)
    void showZy() {
        rclvHotPro.setVisibility(View.VISIBLE);
        rclvBaoming.setVisibility(View.GONE);

        tvFirst.setTextColor(Color.parseColor("#0079FF"));
        vFirst.setVisibility(View.VISIBLE);

        tvSecond.setTextColor(Color.parseColor("#0F0F0F"));
        vSecond.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of showZy for the second tab. The inactive underline is set INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    @OnClick(R.id.ll_home_live_second)
    void zixun() {
        rclvHotPro.setVisibility(View.GONE);
        rclvBaoming.setVisibility(View.VISIBLE);

        tvFirst.setTextColor(Color.parseColor("#0F0F0F"));
        vFirst.setVisibility(View.INVISIBLE);

        tvSecond.setTextColor(Color.parseColor("#0079FF"));
        vSecond.setVisibility(View.VISIBLE);
    }

    private final int pageSize = 3;
    /**
     * These lists are handed to the adapters in initViews. They are cleared and refilled in place
     * and are never reassigned.
     */
    private List<VodBean> replayList = new ArrayList<>();
    private List<DisciplineListBean> hotProList = new ArrayList<>();
    private List<String> baomingList = new ArrayList<>();

    /**
     * Returns the concrete type, which the casts to HomeVodPresenter in initListeners expect.
     */
    protected HomeVodPresenter newPresenter() {
        return new HomeVodPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("点播");

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        replayAdapter = new HomeVodReplayListAdapter(R.layout.list_item_home_live, replayList);
        rclvHotReplay.setNestedScrollingEnabled(false);
        rclvHotReplay.setLayoutManager(new LinearLayoutManager(this));
        rclvHotReplay.setAdapter(replayAdapter);

        hotProAdapter = new HomeLiveHotProListAdapter(R.layout.list_item_home_live_hot_pro, hotProList);
        rclvHotPro.setNestedScrollingEnabled(false);
        rclvHotPro.setLayoutManager(new GridLayoutManager(this, 2));
        rclvHotPro.setAdapter(hotProAdapter);

        baomingAdapter = new HomeLiveBaomingListAdapter(R.layout.list_item_home_live_baoming_zixun, baomingList);
        rclvBaoming.setNestedScrollingEnabled(false);
        rclvBaoming.setLayoutManager(new GridLayoutManager(this, 2));
        rclvBaoming.setAdapter(baomingAdapter);
    }

    @Override
    protected void initData() {
        // Replay tap: reads the item from the adapter at the tapped position. It then opens
        // VideoPlayerActivity with that item's file path, title, course id and id in a Bundle.
        replayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean vodBean = replayAdapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("url", vodBean.getFile_path());
                bundle.putString("title", vodBean.getTitle());
                bundle.putString("course_id", vodBean.getCourse_id() );
                bundle.putString("res_id",vodBean.getId() );
                startActivity2(VideoPlayerActivity.class, bundle);
            }
        });

        // Discipline tap: the whole DisciplineListBean is passed as a Serializable extra, together
        // with index 1, to SelCourseMainActivity.
        hotProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DisciplineListBean bean = hotProList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putInt("index",1);
                startActivity2(SelCourseMainActivity.class, bundle);
            }
        });

        // Enquiry tap: when the stored token is null or empty, the user is sent to LoginActivity
        // with a prompt, and no message is started.
        baomingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    startActivity2(LoginActivity.class, null);
                    showToast2("请先登录");
                    return;
                }

                // The tapped entry, which is the exam name added in initListeners, is embedded in
                // the prefilled service message.
                Bundle bundle = new Bundle();
                bundle.putString("msg", "我想咨询一下" + baomingList.get(position) + "课程");
                startActivity2(ServiceActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListeners() {
        // onVodsLoaded or showError closes the loading dialog. onDisciplinesLoaded does not, so
        // the dialog tracks only the replay request.
        showLoading();
        ((HomeVodPresenter) presenter).loadVodReplays(3);
        ((HomeVodPresenter) presenter).loadDisciplines("VOD");
        // Produces exactly one enquiry entry: exam type 1 gives the first name and any other value
        // gives the second. No network request is involved.
        if (SettingsStore.getExamType() == 1) {
            baomingList.add("自学考试");
        } else {
            baomingList.add("研究生考试");
        }
        baomingAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_live;
    }

    @Override
    public void onDisciplinesLoaded(List<DisciplineListBean> list) {
        // Clearing first means a repeated callback replaces the grid's contents instead of
        // appending to them, and a null list leaves the grid empty.
        hotProList.clear();
        if (list != null) {
            hotProList.addAll(list);
        }
        hotProAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVodsLoaded(List<VodBean> list) {
        // Only this callback and showError close the loading dialog.
        dismissLoading();

        // Uses the same clear-then-fill as onDisciplinesLoaded, so a null result empties the
        // replay list.
        replayList.clear();
        if (list != null) {
            replayList.addAll(list);
        }
        replayAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }
}
