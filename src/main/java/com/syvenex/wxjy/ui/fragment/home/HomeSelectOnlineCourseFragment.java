/*
 * Shows free trial courses in a two-column grid on the home screen, loaded through a
 * HomeSelPresenter and delivered through the VodShitingView callbacks. Two adapters are built over
 * two lists owned by the fragment: freeAdapter over shitingList, which is the adapter set on the
 * RecyclerView, and shitingAdapter over vodList. Each time the fragment becomes visible, and
 * whenever an EventBus event with code 32 arrives, it calls loadFreeTrials(20) again. Tapping a
 * free entry opens a player activity chosen by the item's type. The "more" row opens the full
 * free-course list.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.presenter.home.HomeSelPresenter;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.home.HomeFreeCourseListActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.adapter.home.FreeListAdapter;
import com.syvenex.wxjy.ui.adapter.home.ShitingListAdapter;
import com.syvenex.wxjy.ui.view.VodShitingView;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSelectOnlineCourseFragment extends BaseFragment implements VodShitingView {

    @BindView(R.id.rlv_home_select_shiting)
    RecyclerView rlvShiting;

    private ShitingListAdapter shitingAdapter;
    private FreeListAdapter freeAdapter;

    /**
     * Both lists are created once and afterwards only cleared and refilled, so the adapters keep
     * pointing at the same list objects.
     */
    private List<VodBean> vodList = new ArrayList<>();
    private List<ShitingResp.ShitingBean> shitingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_select_online_course;
    }

    @Override
    protected HomeSelPresenter createPresenter() {
        HomeSelPresenter selPresenter = new HomeSelPresenter();
        return selPresenter;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @OnClick(R.id.ll_home_sel_free_more)
    void moreFree() {
        startActivity(HomeFreeCourseListActivity.class, null);
    }


    /**
     * The title is stored in the arguments, but handleArguments here does nothing with it.
     */
    public static HomeSelectOnlineCourseFragment newInstance(String title) {
        HomeSelectOnlineCourseFragment onlineCourseFragment = new HomeSelectOnlineCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        onlineCourseFragment.setArguments(bundle);
        return onlineCourseFragment;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        shitingAdapter = new ShitingListAdapter(R.layout.list_item_home_select_shiting, vodList);
        freeAdapter = new FreeListAdapter(R.layout.list_item_home_select_shiting, shitingList);
        rlvShiting.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rlvShiting.setLayoutManager(gridLayoutManager);
        rlvShiting.setAdapter(freeAdapter);
    }

    @Override
    protected void initData() {
        shitingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the player extras from the tapped VodBean: its file path under url, plus
                // its title, course id and resource id.
                VodBean item = (VodBean) shitingAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url",((VodBean) shitingAdapter.getItem(position)).getFile_path());
                bundle.putString("url",item.getFile_path());
                bundle.putString("title",item.getTitle());
                bundle.putString("course_id",item.getCourse_id());
                bundle.putString("res_id",item.getId());
                startActivity(VideoPlayerActivity.class,bundle);
            }
        });

        freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ShitingResp.ShitingBean item = (ShitingResp.ShitingBean) freeAdapter.getItem(position);
                // Type 0 opens VideoPlayerActivity with the id under res_id; any other type opens
                // BackPlayerActivity with the id under id.
                if (item.getType()==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("res_id",item.getId());
                    startActivity(VideoPlayerActivity.class,bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("id",((ShitingResp.ShitingBean) freeAdapter.getItem(position)).getId());
                    startActivity(BackPlayerActivity.class,bundle);
                }
            }
        });

    }


    @Override
    protected void onVisible() {
        // Runs on every visibility change, not only the first one, so the grid is reloaded each
        // time the fragment is shown.
        super.onVisible();
        ((HomeSelPresenter) presenter).loadFreeTrials(20);
    }


    /**
     * Load errors produce no feedback in this fragment.
     */
    @Override
    public void showError(String error) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult valueCodeResult) {
        if (valueCodeResult.getCode() == 32) {
            // Going through onVisible makes an event refresh identical to becoming visible,
            // including the super call.
            onVisible();
        }
    }

    @Override
    public void onShitingLoaded(List<ShitingResp.ShitingBean> data) {
        // Clearing first means a null or empty result empties the grid instead of keeping the old
        // entries.
        shitingList.clear();
        if (data != null && data.size() > 0) {
            shitingList.addAll(data);
        }
        freeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVodsLoaded(List<VodBean> data) {
        // Replaces vodList wholesale; data goes straight to addAll, so it must not be null.
        vodList.clear();
        vodList.addAll(data);
        shitingAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Unregistering lets the bus drop its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
