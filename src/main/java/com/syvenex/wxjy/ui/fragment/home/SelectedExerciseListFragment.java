/*
 * Shows a list of course names for one course type and opens the course screen chosen by the
 * question type. Both values come from the fragment arguments. The list loads through
 * SelectedExercisePresenter on first visible load, on swipe refresh or on a tap on the empty view,
 * and the result arrives in onCoursesLoaded or showError. Only courseType is sent to the
 * presenter; questionType only picks which activity a tapped name opens.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.content.Intent;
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
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.SelectedExercisePresenter;
import com.syvenex.wxjy.ui.activity.home.QBCourseMainActivity;
import com.syvenex.wxjy.ui.activity.home.QBCourseZhentiMainActivity;
import com.syvenex.wxjy.ui.adapter.home.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：课程
 */

public class SelectedExerciseListFragment extends BaseFragment implements QuestionBankModel.CourseCallback {

    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;

    @BindView(R.id.v_sel_ex_empty)
    View vEmpty;

    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    /**
     * Backing list of stringAdapter. It is changed only in place, so the adapter keeps the same
     * reference and a tapped position indexes straight into it.
     */
    private List<String> items = new ArrayList<>();
    private StringListAdapter stringAdapter;
    /**
     * These are the same defaults handleArguments uses when a key is missing: course type 1 and
     * question type 0.
     */
    private int courseType = 1;

    private int questionType = 0;


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @OnClick(R.id.v_sel_ex_empty)
    void toRefresh() {
        // The dialog shown here is closed by onCoursesLoaded or showError.
        showLoading();
        ((SelectedExercisePresenter) presenter).loadExamCourses(courseType);
    }

    public static SelectedExerciseListFragment newInstance(int type, int question_type) {
        Bundle bundleInstance = new Bundle();
        bundleInstance.putInt("type", type);
        bundleInstance.putInt("question_type", question_type);
        SelectedExerciseListFragment fragment = new SelectedExerciseListFragment();
        fragment.setArguments(bundleInstance);
        return fragment;
    }

    protected SelectedExercisePresenter providePresenter() {
        return new SelectedExercisePresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // 获取Fragment参数
        courseType = bundle.getInt("type", 1);
        questionType = bundle.getInt("question_type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initViews() {
        stringAdapter = new StringListAdapter(items);
        rclListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclListview.setAdapter(stringAdapter);
    }

    @Override
    protected void initData() {
        stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Question type 0 opens QBCourseMainActivity, while 1 and 2 open
                // QBCourseZhentiMainActivity. All three pass the same extras, with the tapped name
                // as courseName, and any other value makes the tap do nothing.
                if (questionType == 0) {
                    Intent intent = new Intent(getActivity(), QBCourseMainActivity.class);
                    intent.putExtra("type", courseType);
                    intent.putExtra("question_type", questionType);
                    intent.putExtra("courseName", items.get(position));
                    startActivity(intent);
                } else if (questionType == 1) {
                    Intent intent = new Intent(getActivity(), QBCourseZhentiMainActivity.class);
                    intent.putExtra("type", courseType);
                    intent.putExtra("question_type", questionType);
                    intent.putExtra("courseName", items.get(position));
                    startActivity(intent);
                } else if (questionType == 2) {
                    Intent intent = new Intent(getActivity(), QBCourseZhentiMainActivity.class);
                    intent.putExtra("type", courseType);
                    intent.putExtra("question_type", questionType);
                    intent.putExtra("courseName", items.get(position));
                    startActivity(intent);
                }

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SelectedExercisePresenter) presenter).loadExamCourses(courseType);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load uses the swipe spinner, which onCoursesLoaded or showError clears.
        refreshLayout.setRefreshing(true);
        ((SelectedExercisePresenter) presenter).loadExamCourses(courseType);
    }

    /**
     * The list is cleared before the check, so a null or empty result both blanks the list and
     * shows the empty view. For example, zero courses leaves only the retry target visible.
     */
    @Override
    public void onCoursesLoaded(List<String> itemList) {
        dismissLoading();
        refreshLayout.setRefreshing(false);

        items.clear();
        if (itemList != null && itemList.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            items.addAll(itemList);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
        }
        stringAdapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String msg) {
        // Stops the dialog and the spinner and shows the message; the list keeps what it last
        // held.
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

}
