/*
 * Shows a course's chapters as an expandable list, and when a section is tapped it asks the
 * presenter for that section's exercise record before opening QBExamMainActivity. Loading starts
 * from lazyLoad, swipe-to-refresh, a tap on the empty view or an EventBus code 30, and each of
 * these calls loadCatalog. The presenter answers through onCatalogsLoaded or showError, and both
 * clear the swipe spinner and the loading indicator. A section tap stores the section in
 * selectedSection and calls loadExerciseRecord. onRecordLoaded then either opens the exam screen
 * at once or shows a dialog that offers to resume an unfinished attempt or start over.
 */
package com.syvenex.wxjy.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.presenter.home.QBquestionCatalogPresenter;
import com.syvenex.wxjy.ui.activity.home.QBExamMainActivity;
import com.syvenex.wxjy.ui.adapter.home.QBquestionCatalogListAdapter;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inherited presenter field is built through createPresenter, so each call site casts it to
 * QBquestionCatalogPresenter.
 */
public class QBquestionCatalogListFragment extends BaseFragment implements QuestionBankModel.CatalogCallback {
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_sel_ex_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    private QBquestionCatalogListAdapter catalogAdapter;
    /**
     * Passed to the adapter in initViews. onCatalogsLoaded refills this same instance with clear
     * and addAll instead of assigning a new list, and the click listeners index into it by
     * position.
     */
    private List<QuestionCatalogListResp.Catalog> catalogs = new ArrayList<>();
    /**
     * Replaced in handleArguments by the "type" argument, which falls back to 1 when absent. It is
     * forwarded as the "type" extra whenever the exam screen is started.
     */
    private int examType = 1;
    private String courseName;
    /** Section picked at click time, used once its exercise record has loaded. */
    private QuestionCatalogListResp.CatalogInfo selectedSection;

    /**
     * Uses the blocking loading indicator instead of the swipe spinner; onCatalogsLoaded and
     * showError dismiss both, so either one may be showing.
     */
    @OnClick(R.id.v_sel_ex_empty)
    void toRefresh() {
        showLoading();
        ((QBquestionCatalogPresenter) presenter).loadCatalog(courseName);
    }

    /**
     * The keys "type" and "courseName" must match the keys read back in handleArguments.
     */
    public static QBquestionCatalogListFragment newInstance(int type, String courseName) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("courseName", courseName);
        QBquestionCatalogListFragment fragment = new QBquestionCatalogListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected QBquestionCatalogPresenter providePresenter() {
        return new QBquestionCatalogPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from the current data each time the fragment resumes; the null check covers
        // a resume before initViews has built the adapter.
        if (catalogAdapter != null) catalogAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        examType = arguments.getInt("type", 1);
        courseName = arguments.getString("courseName");
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; onEvent only receives codes while the fragment is
        // between these two calls.
        EventBus.getDefault().register(this);
        catalogAdapter = new QBquestionCatalogListAdapter(catalogs);
        rclListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclListview.setAdapter(catalogAdapter);
        tvEmptyTips.setText("暂时没有章节相关信息");
    }

    @Override
    protected void initData() {
        // A row tap flips the chapter's open flag only when it has at least one section. A null or
        // empty section list gets a toast and leaves the flag unchanged.
        catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (catalogs.get(position).getList() != null && catalogs.get(position).getList().size() > 0) {
                    catalogs.get(position).setOpen(!catalogs.get(position).isOpen());
                    catalogAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有小节");
                }
            }
        });

        // index is the chapter's position in catalogs, and chapterIndex is the section's position
        // within that chapter's getList().
        catalogAdapter.setOnChapterSelectListener(new QBquestionCatalogListAdapter.OnChapterSelectListener() {
            @Override
            public void onSelect(int index, int chapterIndex) {
                // The tapped section is kept in selectedSection, since catalogs may be reloaded
                // before onRecordLoaded runs. The first argument is true when getNetworkType
                // reports a value above 0.
                showLoading();
                // Both indices are also sent to the presenter and come back in onRecordLoaded,
                // which opens selectedSection rather than looking the row up again.
                selectedSection = catalogs.get(index).getList().get(chapterIndex);
                ((QBquestionCatalogPresenter) presenter).loadExerciseRecord(DeviceInfo.getNetworkType(getActivity()) > 0, courseName
                        , "chapter", catalogs.get(index).getList().get(chapterIndex).getId(), index, chapterIndex);
            }
        });

        // No showLoading here, because the swipe gesture already shows the spinner that
        // onCatalogsLoaded or showError stops.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ((QBquestionCatalogPresenter) presenter).loadCatalog(courseName);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The spinner is turned on by hand because setRefreshing(true) does not fire the
        // OnRefreshListener, so the load is started directly.
        refreshLayout.setRefreshing(true);
        ((QBquestionCatalogPresenter) presenter).loadCatalog(courseName);
    }

    /**
     * EventBus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult codeResult) {
        // Code 30 fetches the catalog again with no progress indicator, code 35 only redraws the
        // rows already held, and any other code is ignored.
        switch (codeResult.getCode()) {
            case 30:
                //重新加载目录
                ((QBquestionCatalogPresenter) presenter).loadCatalog(courseName);
                break;
            case 35:
                //刷新列表
                if (catalogAdapter != null) catalogAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered while the base class tears
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * CatalogCallback
     */
    @Override
    public void onCatalogsLoaded(List<QuestionCatalogListResp.Catalog> catalogs) {
        // Both indicators are cleared because this load may have been started by a swipe, by
        // lazyLoad or by toRefresh.
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // Clearing before the size check means a null or empty response leaves an empty list
        // behind the visible empty view, not stale chapters.
        this.catalogs.clear();
        if (catalogs != null && catalogs.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            // Sorts the received list in place, ascending by info weight; for example, weights 3,
            // 1, 2 become 1, 2, 3 before they are copied into catalogs.
            Collections.sort(catalogs, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByWeight((QuestionCatalogListResp.Catalog) o1, (QuestionCatalogListResp.Catalog) o2);
                }

                public int compareByWeight(QuestionCatalogListResp.Catalog catalog1, QuestionCatalogListResp.Catalog catalog2) {
                    return catalog1.getInfo().getWeight() - catalog2.getInfo().getWeight();
                }

            });
            this.catalogs.addAll(catalogs);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
        }
        catalogAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Only the indicators and a toast change here, so the rows already shown stay as they
        // were.
        refreshLayout.setRefreshing(false);
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onRecordLoaded(ExaRecordResp record, int index, int chapterIndex) {
        dismissLoading();
        // Only a record whose info has status 1 leads to the confirm dialog; a null record, null
        // info or any other status opens the section directly.
        if (record != null && record.getInfo() != null && record.getInfo().getStatus() == 1) {
            showConfirmDialog(record.getInfo());
        } else {
            // The section was captured at click time, so a reload in between does not change which
            // section opens.
            QuestionCatalogListResp.CatalogInfo info = selectedSection;
            // A direct start sends from 1 with the section id as chapter_unit_id and question_type
            // 0, and it takes the course title from the section rather than from courseName.
            Intent intent = new Intent(getActivity(), QBExamMainActivity.class);
            intent.putExtra("courseName", info.getCourse_title());
            intent.putExtra("from", 1);
            intent.putExtra("type", examType);
            intent.putExtra("question_type", 0);
            intent.putExtra("chapter_unit_id", info.getId());
            startActivity(intent);
        }
    }

    /**
     * The section is copied into a final local when the dialog opens, so the "不继续" button uses
     * that section even if a later tap replaces selectedSection.
     */
    private void showConfirmDialog(final ExamSubmitResp.Info info) {
        if (info == null) return;
        final QuestionCatalogListResp.CatalogInfo section = selectedSection;
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogNoTitle);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_simple_msg, null);
        dialogView.setBackgroundColor(getResources().getColor(R.color.white));
        dialog.setContentView(dialogView);
        final Window w = dialog.getWindow();
        w.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the 50-pixel side margins scale differently across screen
        // densities.
        w.getDecorView().setPadding(50, 0, 50, 0);
        dialog.setCancelable(true);
        dialog.show();

        ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("请确认");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_content)).setText(info.getDate() + " 做题：有"
                + info.getUndo_number() + "道尚未完成，要继续做题吗？");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_left)).setText("不继续");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_right)).setText("继续");

        // The right button resumes the recorded attempt: courseName, status 1, duration and
        // exam_id all come from the record info and go to startActivity2 as one bundle.
        dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("courseName", courseName);
                bundle.putInt("status", 1);
                bundle.putLong("duration", info.getDuration());
                bundle.putLong("exam_id", info.getId());

                // The saved answers are parsed from JSON into a List<QbAnswerBean> only when the
                // string is non-empty; otherwise the bundle has no "answer" key.
                if (!TextUtils.isEmpty(info.getAnswers())) {
                    bundle.putSerializable("answer", (Serializable) new Gson()
                            .fromJson(info.getAnswers(), new TypeToken<List<QbAnswerBean>>() {
                            }.getType()));
                }

                // res_name picks the origin: "paper" gives from 2 with paper_id, "chapter" gives
                // from 1 with chapter_unit_id, and "qtype" gives from 0 with qtype. For example,
                // "chapter" with res_id 42 puts from=1 and chapter_unit_id=42L. Any other name
                // leaves "from" unset.
                switch (info.getRes_name()) {
                    case "paper":
                        bundle.putInt("from", 2);
                        bundle.putLong("paper_id", info.getRes_id());

                        break;
                    case "chapter":
                        bundle.putInt("from", 1);
                        bundle.putLong("chapter_unit_id", info.getRes_id());

                        break;
                    case "qtype":
                        bundle.putInt("from", 0);
                        bundle.putLong("qtype", info.getRes_id());

                        break;
                }

                startActivity2(QBExamMainActivity.class, bundle);
            }
        });

        // The left button drops the saved attempt and opens the captured section fresh. Unlike the
        // direct start in onRecordLoaded, it sends no question_type extra.
        dialog.findViewById(R.id.tv_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                QuestionCatalogListResp.CatalogInfo info = section;
                Intent intent = new Intent(getActivity(), QBExamMainActivity.class);
                intent.putExtra("courseName", info.getCourse_title());
                intent.putExtra("from", 1);
                intent.putExtra("type", examType);
                intent.putExtra("chapter_unit_id", info.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The same layout as QBquestionTypeListFragment, so the bound view ids are the same in
        // both fragments.
        return R.layout.fragment_list_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }
}
