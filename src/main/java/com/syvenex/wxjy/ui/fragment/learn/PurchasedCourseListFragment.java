/*
 * Shows the signed-in user's purchased courses in a pull-to-refresh list and routes a tapped
 * course to a course list or catalog screen. Loading goes through the presenter and starts in
 * onVisible when a login token exists, and again on each swipe. Results come back through
 * onPurchasedCourses or showError, and both stop the refresh spinner. Each outcome is also posted
 * on the EventBus as a CodeHolder: 1 for a received list, and -1 for a failure or a null list.
 * courseList is the list handed to the adapter, and it is refilled in place on each result.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.model2.CodeHolder;
import com.syvenex.wxjy.presenter.learn.PurchasedCourseListPrenter;
import com.syvenex.wxjy.ui.activity.learn.CourseCataLogListActivity;
import com.syvenex.wxjy.ui.activity.learn.CourseListActivity;
import com.syvenex.wxjy.ui.adapter.learn.PurchasCourseListAdapter;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchasedCourseListFragment extends BaseFragment implements CourseModel.PurchasedCourseCallback {
    /**
     * Created in initViews, and it must exist before initData sets its click listener.
     */
    private PurchasCourseListAdapter adapter;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rlvCourse;
    /**
     * Passed to the adapter's constructor; it is cleared and refilled rather than replaced, so the
     * same list object stays with the adapter.
     */
    private List<PurchasedCourseBean> courseList = new ArrayList<>();

    public static PurchasedCourseListFragment newInstance() {
        return new PurchasedCourseListFragment();
    }

    @Override
    protected PurchasedCourseListPrenter createPresenter() {
        return new PurchasedCourseListPrenter();
    }

    /**
     * No arguments are read, and newInstance passes none.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_purch_course_list;
    }

    @Override
    protected void initViews() {
        // The adapter gets the row layout together with courseList, which starts empty until the
        // first result arrives.
        this.adapter = new PurchasCourseListAdapter(R.layout.list_item_learn_purchas_course, this.courseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.rlvCourse.setLayoutManager(layoutManager);
        this.rlvCourse.setAdapter(this.adapter);
    }

    @Override
    protected void initData() {
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read back from the adapter at its position and cast to the
                // bean type the list holds.
                PurchasedCourseBean bean = (PurchasedCourseBean) PurchasedCourseListFragment.this.adapter.getItem(position);
                String moduleId = bean.getRes_name();
                // Only these four res_name values open a screen; a tap on any other value does
                // nothing. Both discipline types go to the course list with the whole bean
                // attached.
                if (moduleId.equals("webcast_discipline")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    PurchasedCourseListFragment.this.startActivity3(CourseListActivity.class, bundle);
                } else if (moduleId.equals("webcast_course") || moduleId.equals("vod_course")) {
                    // 0 for live ("webcast") resources, 1 otherwise
                    int courseType = 0;
                    // For a webcast_course tap, res_name starts with webcast, so courseType stays
                    // 0; for vod_course it becomes 1.
                    if (TextUtils.isEmpty(bean.getRes_name()) || !bean.getRes_name().startsWith("webcast")) {
                        courseType = 1;
                    }
                    // Opens the catalog for one course, passing its resource id and discipline id
                    // along with the type.
                    CourseCataLogListActivity.start(PurchasedCourseListFragment.this.getActivity(), bean.getRes_id(), bean.getDiscipline_id(), courseType);
                } else if (moduleId.equals("vod_discipline")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("bean", bean);
                    PurchasedCourseListFragment.this.startActivity3(CourseListActivity.class, bundle2);
                }
            }
        });
        // A swipe reloads through the presenter; the swipe itself shows the spinner, and the
        // result callback or showError clears it.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((PurchasedCourseListPrenter) PurchasedCourseListFragment.this.presenter).loadPurchasedCourses();
            }
        });
    }

    @Override
    public void showError(String message) {
        this.refreshLayout.setRefreshing(false);
        // This is the same -1 code that is posted for a null result, so listeners see one failure
        // signal for both cases.
        EventBus.getDefault().post(new CodeHolder(-1));
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Without a token no request is made, and the list keeps whatever it last showed.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            // The spinner is switched on before the request so that onPurchasedCourses or
            // showError has something to turn off.
            this.refreshLayout.setRefreshing(true);
            ((PurchasedCourseListPrenter) this.presenter).loadPurchasedCourses();
        }
    }

    @Override
    public void onPurchasedCourses(List<PurchasedCourseBean> purchasedCourseBeans) {
        List<PurchasedCourseBean> list;
        this.refreshLayout.setRefreshing(false);
        // A null result is treated as empty: the list is cleared and -1 is posted. An empty but
        // non-null list also clears it yet posts 1, so a user with no purchases gets code 1 and a
        // blank list.
        if (purchasedCourseBeans == null) {
            list = new ArrayList<>();
        } else {
            list = purchasedCourseBeans;
        }
        this.courseList.clear();
        if (purchasedCourseBeans != null) {
            this.courseList.addAll(list);
            EventBus.getDefault().post(new CodeHolder(1));
        } else {
            EventBus.getDefault().post(new CodeHolder(-1));
        }
        // Runs on both paths so that the adapter redraws after the clear, even when nothing was
        // added.
        this.adapter.notifyDataSetChanged();
    }
}
