/*
 * Shows one product passed in the intent: initViews fills the header from it, then initListeners
 * asks the presenter for a course list when res_name contains "discipline", or for course info
 * otherwise. showCourseInfo then starts a second load, for the live or on-demand catalog, chosen
 * by teaching type. Every catalog callback writes titles into catalogTitles, the same list the
 * adapter shows. Two tabs switch between the HTML intro and that catalog list. handleIntent must
 * set product before initViews and initListeners read it.
 */
package com.syvenex.wxjy.ui.activity.sel;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.sbase.widget.WebViewCors;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.presenter.sel.SelCourseIntroPresenter;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;
import com.syvenex.wxjy.ui.adapter.sel.SelCourseIntroListAdapter;
import com.syvenex.wxjy.util.CommonUtils;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.DiscipLineBean;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListBean;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;

import java.util.ArrayList;
import java.util.List;

public class SelCourseIntroActivity extends BaseMvpActivity implements SelectModel.CourseCallback {

    /**
     * Read from the "bean" extra; initViews, initListeners and showCourseInfo all dereference it,
     * so a missing extra fails on the first read.
     */
    private ProductSkuBean product;

    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;

    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;

    @BindView(R.id.iv_sel_course_intro_top_img)
    ImageView ivTopImg;

    @BindView(R.id.tv_sel_course_intro_product_title)
    TextView tvProTitle;

    @BindView(R.id.tv_sel_course_intro_product_price)
    TextView tvPrice;

    @BindView(R.id.tv_sel_course_intro_educational_level)
    TextView tvEduLevel;

    @BindView(R.id.tv_sel_course_intro_teaching_type)
    TextView tvTechType;

    @BindView(R.id.tv_sel_course_intro_first)
    TextView tvTabFirst;

    @BindView(R.id.v_sel_course_intro_first)
    View vFirst;

    @BindView(R.id.tv_sel_course_intro_second)
    TextView tvTabSecond;

    @BindView(R.id.v_sel_course_intro_second)
    View vSecond;

    @BindView(R.id.v_sel_course_intro_info)
    WebViewCors tvInfoContent;

    @BindView(R.id.rclc_sel_course_intro_listview)
    RecyclerView rclListview;

    @BindView(R.id.nsv_course_intro)
    NestedScrollView nslContent;

    private SelCourseIntroListAdapter adapter;

    /**
     * Set only when a course-list response carries intro text.
     */
    private CourseListResp courseListResp;

    /**
     * This exact list instance is given to the adapter, so the callbacks change it in place and
     * then notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    private List<String> catalogTitles = new ArrayList<>();

    @OnClick(R.id.ll_headd_title_left)
    void toBack() {
        finish();
    }

    /**
     * Intro tab: shows the web view, hides the catalog, and moves the highlight color and
     * underline to the first tab.
     */
    @OnClick(R.id.ll_sel_course_intro_first)
    void jieshao() {
        tvInfoContent.setVisibility(View.VISIBLE);
        rclListview.setVisibility(View.GONE);

        tvTabFirst.setTextColor(Color.parseColor("#0079FF"));
        vFirst.setVisibility(View.VISIBLE);

        tvTabSecond.setTextColor(Color.parseColor("#0F0F0F"));
        vSecond.setVisibility(View.INVISIBLE);


    }

    @OnClick(R.id.ll_sel_course_intro_second)
    void mulu() {
        // An empty catalog only raises a toast; the tab still switches and shows the empty list.
        if (catalogTitles == null || catalogTitles.size() <= 0) {
            showToast2("该课程没有目录数据");
        }
        tvInfoContent.setVisibility(View.GONE);
        rclListview.setVisibility(View.VISIBLE);

        tvTabFirst.setTextColor(Color.parseColor("#0F0F0F"));
        vFirst.setVisibility(View.INVISIBLE);

        tvTabSecond.setTextColor(Color.parseColor("#0079FF"));
        vSecond.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_sel_course_intro_service)
    void toService() {
        // An empty token counts as not logged in, so login opens and the service screen is not
        // started.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            startActivity2(LoginActivity.class, null);
            showToast2("请先登录");
            return;
        }
        startActivity2(ServiceActivity.class, null);
    }

    /**
     * providePresenter returns this, and the casts to SelCourseIntroPresenter below depend on this
     * type.
     */
    protected SelCourseIntroPresenter newPresenter() {
        return new SelCourseIntroPresenter();
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        product = (ProductSkuBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_course_intro;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);

        tvTitle.setText("简介");

        //设置商品名称
        tvProTitle.setText(product.getProduct_title());
        //设置商品价格
        tvPrice.setText(CommonUtils.formatNumber(product.getCurrent_price() / 100.00));
        //设置商品图片
        ImageLoader.loadImage(this, product.getCover(), ivTopImg);
        //设置学历类型
        tvEduLevel.setText("学历类型：" + product.getEducational_level());
        //设置学习类型
        switch (product.getTeaching_type()) {
            case 1:
                tvTechType.setText("学习方式：直播");
                if (product.getRes_name().contains("discipline")) {
                    tvTabSecond.setText("专业目录");
                    tvTabFirst.setText("专业介绍");
                } else {
                    tvTabSecond.setText("直播目录");
                    tvTabFirst.setText("课程介绍");
                }
                break;
            case 2:
                tvTechType.setText("学习方式：点播");
                if (product.getRes_name().contains("discipline")) {
                    tvTabSecond.setText("专业目录");
                    tvTabFirst.setText("专业介绍");
                } else {
                    tvTabSecond.setText("点播目录");
                    tvTabFirst.setText("课程介绍");
                }
                break;
        }


        // Inner scrolling is disabled so the outer NestedScrollView scrolls both the intro and the
        // catalog as one page.
        tvInfoContent.setNestedScrollingEnabled(false);
        rclListview.setNestedScrollingEnabled(false);
        // The adapter wraps catalogTitles, which is empty until a callback fills it.
        adapter = new SelCourseIntroListAdapter(R.layout.list_item_sel_course_intro_list, catalogTitles);

        LayoutInflater.from(this).inflate(R.layout.list_item_sel_course_intro_list_header, null);

        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initListeners() {
        // The loading state is cleared in showCourseInfo, showCourseList or showError, whichever
        // callback arrives.
        showLoading();
        // Discipline products load the list by discipline id, which returns both intro and
        // catalog. Courses load info by course and discipline id, and their catalog is fetched
        // afterwards.
        if (product.getRes_name().contains("discipline")) {
            ((SelCourseIntroPresenter) presenter).loadCourseList(product.getDiscipline_id());
            tvTabSecond.setText("专业目录");
        } else {
            ((SelCourseIntroPresenter) presenter).loadCourseInfo(product.getCourse_id(), product.getDiscipline_id());
        }
    }


    /*******************************************************************************************************
     * 获取信息
     * */
    @Override
    public void showCourseInfo(CourseInfoResp courseInfo) {
        // First stage for a single course: show the intro, then chain the catalog request.
        dismissLoading();
        if (courseInfo != null) {
            DiscipLineBean discipline = courseInfo.getInfo();
            if (discipline != null) {
                // A null base URL means the intro HTML is rendered with no base for relative
                // links.
                tvInfoContent.loadDataWithBaseURL(null, discipline.getIntro(), "text/html", "UTF-8", null);
            }
        }
        //目录
        switch (product.getTeaching_type()) {
            case 1:
                ((SelCourseIntroPresenter) presenter).loadLiveCatalog(product.getCourse_id());
                break;
            case 2:
                ((SelCourseIntroPresenter) presenter).loadVodInfo(product.getCourse_id());
                break;
        }
    }


    /**
     * 加载直播课目录
     * */
    @Override
    public void showLiveCatalogs(List<LiveCatalogListBean> list) {
        // Titles are appended without clearing first. The adapter is refreshed even when the list
        // is null.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                catalogTitles.add(list.get(i).getTitle());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 加载点播课目录
     * */
    @Override
    public void showVodList(List<VodBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                catalogTitles.add(list.get(i).getTitle());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 展示课程主页的详情
     */
    @Override
    public void showCourseList(CourseListResp listResp) {
        dismissLoading();
        // Clearing first makes a repeated response replace the titles instead of adding to them.
        catalogTitles.clear();
        if (listResp != null) {
            //专业是获取简介
            if (listResp.getInfo() != null && listResp.getInfo().getIntro() != null) {
                courseListResp = listResp;
                tvInfoContent.loadDataWithBaseURL(null, listResp.getInfo().getIntro(), "text/html", "UTF-8", null);
            }
            //专业是获取目录
            if (listResp != null && listResp.getList() != null) {
                for (int i = 0; i < listResp.getList().size(); i++) {
                    catalogTitles.add(listResp.getList().get(i).getTitle());
                }
            } else {
                showToast2("没有获取到课程信息");
            }
        } else {
            showToast2("没有获取到课程信息");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // Ends the loading state for whichever request failed, then shows the error text with a
        // prefix.
        dismissLoading();
        showToast2("错误" + error);
    }

}
