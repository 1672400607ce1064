/*
 * Shows one course's selected practice questions. A ViewPager holds a chapter list and a question
 * type list, switched by a MagicIndicator title bar, and shortcut rows open the collection,
 * mistake, history and tools screens for the course. The title bar menu either deletes the cached
 * "question" group or starts a download-all chain. That chain loads the types and fetches each
 * type's questions in turn, then loads the catalogs and fetches every section of every catalog in
 * turn. Each presenter callback issues the next single request, so the chain ends with the "下载完成"
 * toast or stops when showToast is called.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.presenter.home.QBCourseMainPresenter;
import com.syvenex.wxjy.ui.adapter.MainPageAdapter;
import com.syvenex.wxjy.ui.fragment.home.QBquestionCatalogListFragment;
import com.syvenex.wxjy.ui.fragment.home.QBquestionTypeListFragment;
import com.syvenex.wxjy.ui.view.CourseDownloadPopupWindow;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.trello.rxlifecycle2.components.support.RxFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选习题 of one course: tabs 章节练习 / 题型练习, the download menu (every question of the course
 * into the offline cache, or delete it) and the shortcut rows.
 */
public class QBCourseMainActivity extends BaseMvpActivity<QBCourseMainPresenter> implements QuestionBankModel.ChapterCallback {

    /**
     * Tab order must match the fragment order in initViews, and the tab count comes from this
     * array's length.
     */
    private final String[] titles = {"章节练习", "题型练习"};
    /**
     * Stays 1 when the intent has no "type" extra. Both fragments receive it.
     */
    private int examType = 1;
    private String courseName;
    private CourseDownloadPopupWindow menuPopup;
    /**
     * types and catalogs hold the current download run. Callbacks index into them, and each is
     * cleared and refilled when its stage starts.
     */
    private List<QuestionTypeListResp.QuestionType> types = new ArrayList<>();
    private List<QuestionCatalogListResp.Catalog> catalogs = new ArrayList<>();

    @Override
    protected QBCourseMainPresenter createPresenter() {
        return new QBCourseMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_course_main;
    }

    @Override
    protected void handleIntent(Intent intent) {
        examType = intent.getIntExtra("type", 1);
        courseName = intent.getStringExtra("courseName");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_cm_title_middle)).setText(courseName);
        List<RxFragment> fragments = new ArrayList<>();
        fragments.add(QBquestionCatalogListFragment.newInstance(examType, courseName));
        fragments.add(QBquestionTypeListFragment.newInstance(examType, courseName));
        final ViewPager viewPager = findViewById(R.id.vp_qb_course_main);
        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the bar's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[position]);
                titleView.setNormalColor(Color.parseColor("#101010"));
                titleView.setSelectedColor(Color.parseColor("#007AFF"));
                // A title tap moves the pager. ViewPagerHelper.bind below makes the titles follow
                // swipes in the other direction.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so only the title color marks the selected tab.
                return null;
            }
        });
        MagicIndicator indicator = findViewById(R.id.mi_qb_course_main);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_cm_title_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_qb_course_favorat).setOnClickListener(v -> toCourse(QbCollectionListActivity.class));
        findViewById(R.id.tv_qb_course_wrong).setOnClickListener(v -> toCourse(QbMistakeListActivity.class));
        findViewById(R.id.tv_qb_course_history).setOnClickListener(v -> toCourse(QbHistoryMainActivity.class));
        findViewById(R.id.tv_qb_course_tools).setOnClickListener(v -> toCourse(QbToolsListActivity.class));
        menuPopup = new CourseDownloadPopupWindow(this);
        // Option 0 starts the download chain and option 1 deletes. Any other option just closes
        // the popup.
        menuPopup.setOnMenuCheckListener(option -> {
            if (option == 0) {
                // The loading dialog stays up for the whole chain until loadNextSection finishes
                // or showToast is called.
                showLoading();
                presenter.loadQuestionTypes(courseName);
            } else if (option == 1) {
                showToast2("删除全部下载");
                // This deletes every file in the "question" group, not only this course's files,
                // because the group directory is emptied as a whole.
                CacheManager.getInstance().remove("question");
                EventBus.getDefault().post(new ValueCodeResult(null, 35));
            }
            menuPopup.dismiss();
        });
        findViewById(R.id.iv_cm_title_right).setOnClickListener(v -> menuPopup.show(v));
    }

    @Override
    protected void initListeners() {
    }

    private void toCourse(Class<?> cls) {
        Bundle bundle = new Bundle();
        // The target screens receive the course name under the key "course_title".
        bundle.putString("course_title", courseName);
        startActivity2(cls, bundle);
    }

    /**
     * Download all: the questions of every type one after another, then of every section.
     */
    @Override
    public void onChapterTypesLoaded(List<QuestionTypeListResp.QuestionType> beans) {
        types.clear();
        if (beans != null) types.addAll(beans);
        // With no types, the type stage is skipped and the chain goes straight to the catalogs.
        // Otherwise it starts with the type at index 0.
        if (types.isEmpty()) presenter.loadCatalog(courseName);
        else presenter.loadQuestionsById(courseName, "" + types.get(0).getQuestion_desc_id(), 0);
    }

    @Override
    public void onChapterCatalogsLoaded(List<QuestionCatalogListResp.Catalog> beans) {
        catalogs.clear();
        if (beans != null) catalogs.addAll(beans);
        // Starting from page -1 makes loadNextSection begin at catalog 0, section 0.
        loadNextSection(0, -1);
    }

    /**
     * type 0: index is the position in types; type 1: index is the catalog, page the section in it.
     */
    @Override
    public void onChapterQuestionsLoaded(List<QuestionListResp> beans, int index, int page, int type) {
        // For type 0, with 3 types the requests go to index 1, then 2, and after index 2 the check
        // 3 < 3 fails, so loadCatalog starts the section stage.
        if (type == 1) {
            loadNextSection(index, page);
        } else if (index + 1 < types.size()) {
            presenter.loadQuestionsById(courseName, "" + types.get(index + 1).getQuestion_desc_id(), index + 1);
        } else {
            presenter.loadCatalog(courseName);
        }
    }

    /**
     * Finds the section after (index, page): the same catalog continues at page+1, and later
     * catalogs start at 0. Catalogs whose list is null or too short are skipped. For example, with
     * catalogs holding 2, 0 and 1 sections, after (0,1) the loop skips catalog 1 and loads (2,0).
     * After (2,0) nothing is left, so the chain finishes.
     */
    private void loadNextSection(int index, int page) {
        for (int i = index; i < catalogs.size(); i++) {
            List<QuestionCatalogListResp.CatalogInfo> sections = catalogs.get(i).getList();
            int j = i == index ? page + 1 : 0;
            if (sections != null && j < sections.size()) {
                presenter.loadChapterQuestions("" + sections.get(j).getId(), i, j);
                return;
            }
        }
        // Also reached at once when there are no catalogs at all.
        dismissLoading();
        showToast2("下载完成");
    }

    /**
     * The presenter reports a failed download here: the chain stops.
     */
    @Override
    public void showToast(String message) {
        // Dismissing first keeps a failure message from leaving the spinner on screen. No further
        // request is made, so the chain ends here. Any toast routed through this method also
        // dismisses loading.
        dismissLoading();
        super.showToast(message);
    }
}
