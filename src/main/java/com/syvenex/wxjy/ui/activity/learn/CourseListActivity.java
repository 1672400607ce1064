/*
 * Shows the courses contained in a purchased product. The PurchasedCourseBean from the "bean"
 * extra supplies a resource id and a SKU id, and initListeners starts two presenter requests with
 * them, so handleIntent must have run first. The presenter answers through onCourseList, which
 * refills courseList and repaints the adapter, and onProductDetail, which fills the header from
 * the SKU. Tapping a row or its see button opens CourseCataLogListActivity with the row's id, the
 * id from the list response's info, and the row's teaching type.
 */
package com.syvenex.wxjy.ui.activity.learn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.learn.CourseModel;
import com.syvenex.wxjy.presenter.learn.CourseListPresenter;
import com.syvenex.wxjy.ui.adapter.learn.CourseListAdapter;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.DiscipLineBean;
import com.alnorex.android.httplibrary.bean.custom.ProductDetailResp;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表界面
 */
public class CourseListActivity extends BaseMvpActivity implements CourseModel.CourseDetailCallback {
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.iv_learn_course_list_top_img)
    ImageView ivTopImg;
    @BindView(R.id.tv_learn_course_res_title)
    TextView tvProTitle;
    @BindView(R.id.tv_learn_course_educational_level)
    TextView tvEduLevel;
    @BindView(R.id.tv_learn_course_teaching_type)
    TextView tvTechType;
    /**
     * Shows courseList; it is built once in initViews and keeps that list instance.
     */
    private CourseListAdapter adapter;
    private int currentPage = 1;
    private PurchasedCourseBean purchasedCourse;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<DiscipLineBean> courseList = new ArrayList<>();
    /**
     * Set from the list response's info and read on every row click; an earlier value is kept if a
     * later response has no info.
     */
    private DiscipLineBean courseInfo;
    /**
     * Last SKU received, or an empty ProductSkuBean when the response had none.
     */
    private ProductSkuBean sku;

    @Override
    protected void handleIntent(Intent data) {
        // The cast requires the caller to have stored a PurchasedCourseBean under "bean".
        purchasedCourse = (PurchasedCourseBean) data.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_course_list;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        // Turning off nested scrolling stops the RecyclerView from driving scroll as a nested
        // child, the usual setup when it sits inside another scrolling container.
        rclListview.setNestedScrollingEnabled(false);
        adapter = new CourseListAdapter(R.layout.list_item_learn_course, courseList);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A click on the see button and a click on the whole row open the same screen with the
        // same three arguments.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_learn_course_see:
                        CourseCataLogListActivity.start(CourseListActivity.this, courseList.get(position).getId(),
                                courseInfo.getId(),courseList.get(position).getTeaching_type());
                        break;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CourseCataLogListActivity.start(CourseListActivity.this, courseList.get(position).getId(),
                        courseInfo.getId(),courseList.get(position).getTeaching_type());
            }
        });
    }

    @Override
    protected void initListeners() {
        // The progress indicator is hidden by onCourseList or showError; onProductDetail does not
        // hide it.
        showProgress();
        ((CourseListPresenter) presenter).loadCourseList(purchasedCourse.getRes_id());
        ((CourseListPresenter) presenter).loadProductDetail(purchasedCourse.getProduct_sku_id());
    }

    @Override
    public void onProductDetail(ProductDetailResp resp) {

        // A null response leaves the header unchanged; a response without a SKU stores an empty
        // ProductSkuBean, so sku is non-null after any non-null response.
        if (resp != null) {
            ProductSkuBean sku = resp.getSku();
            if (sku != null) {
                this.sku = sku;
                tvTitle.setText(sku.getProduct_title());
                ImageLoader.loadImage(this, sku.getCover(), ivTopImg);
                tvProTitle.setText(sku.getProduct_title());
                tvEduLevel.setText("学历类型：" + sku.getEducational_level());
                // Teaching type 1 is shown as live, 2 as on demand, and any other value as
                // unknown, e.g. 3 gives 未知.
                switch (sku.getTeaching_type()) {
                    case 1:
                        tvTechType.setText("学习方式：直播");
                        break;
                    case 2:
                        tvTechType.setText("学习方式：点播");
                        break;
                    default:
                        tvTechType.setText("学习方式：未知");
                        break;
                }
            } else {
                this.sku = new ProductSkuBean();
            }
        }
    }

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }


    /**
     * providePresenter delegates here, and initListeners casts presenter back to
     * CourseListPresenter, so the two must stay the same type.
     */
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public void onCourseList(CourseListResp resp) {
        hideProgress();
        // The list is cleared even when resp is null, so an empty response both empties the screen
        // and shows the toast.
        courseList.clear();
        if (null != resp) {
            if (null != resp.getList()) {
                courseList.addAll(resp.getList());
            }
            if (null != resp.getInfo()) {
                courseInfo = resp.getInfo();
            }
        } else {
            showToast("没有课程");
        }
        // Runs in every case so the adapter reflects the cleared or refilled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        // Also ends the progress started in initListeners, so a failed request does not leave it
        // spinning.
        hideProgress();
        showToast(message);
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }
}
