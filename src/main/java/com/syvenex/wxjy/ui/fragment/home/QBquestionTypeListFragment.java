/*
 * Lists a course's question types sorted by their qtype number, and tapping a row fetches that
 * type's exercise record before opening QBExamMainActivity. Loading starts from lazyLoad,
 * swipe-to-refresh, a tap on the empty view or EventBus code 30, and each of these calls
 * loadTypes. Results arrive in onQuestionTypesLoaded or showError, which clear both progress
 * indicators. The tapped row is kept in tappedType, which onTypeRecordLoaded and the resume dialog
 * read once the record arrives. getQuestionTypes exposes the live list that the click handler
 * indexes into.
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
import android.view.ViewGroup;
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
import com.syvenex.wxjy.presenter.home.QBquestionTypePresenter;
import com.syvenex.wxjy.ui.activity.home.QBExamMainActivity;
import com.syvenex.wxjy.ui.adapter.home.QBquestionTypeListAdapter;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inherited presenter field comes from createPresenter and is cast to QBquestionTypePresenter
 * at each call.
 */
public class QBquestionTypeListFragment extends BaseFragment implements QuestionBankModel.QuestionTypeCallback {
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.v_sel_ex_empty)
    View vEmpty;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    private QBquestionTypeListAdapter typeAdapter;
    private List<QuestionTypeListResp.QuestionType> questionTypes = new ArrayList<>();
    /**
     * Null until the first tap, and read in onTypeRecordLoaded without a check, so a record
     * request has to start only after this is set, as the click handler does.
     */
    private QuestionTypeListResp.QuestionType tappedType;
    /**
     * Set from the "type" argument, with 1 as the fallback, and sent as the "type" extra on every
     * exam start.
     */
    private int examType = 1;
    private String courseName;

    /**
     * Shows the blocking loader; the load result dismisses it together with the swipe spinner.
     */
    @OnClick(R.id.v_sel_ex_empty)
    void toRefresh() {
        showLoading();
        ((QBquestionTypePresenter) presenter).loadTypes(courseName);
    }

    public static QBquestionTypeListFragment newInstance(int type, String courseName) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("courseName", courseName);
        QBquestionTypeListFragment fragment = new QBquestionTypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected QBquestionTypePresenter providePresenter() {
        return new QBquestionTypePresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        examType = arguments.getInt("type", 1);
        courseName = arguments.getString("courseName");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume; the adapter is null only before initViews.
        if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        typeAdapter = new QBquestionTypeListAdapter(questionTypes);
        rclListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rclListview.setAdapter(typeAdapter);
        tvEmptyTips.setText("暂时没有题型信息");
    }

    @Override
    protected void initData() {
        // Unlike the chapter list there is no expanding here: every row tap goes straight to a
        // record request.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is kept in tappedType, since questionTypes may be refilled before
                // onTypeRecordLoaded runs. The first argument is true when the network type is above 0.
                tappedType = questionTypes.get(position);
                // The row position returns as index in onTypeRecordLoaded, which ignores it and
                // uses tappedType.
                showLoading();
                ((QBquestionTypePresenter) presenter).loadExerciseRecord(DeviceInfo.getNetworkType(getActivity()) > 0, courseName
                        , "qtype", questionTypes.get(position).getQuestion_desc_id(), position);

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ((QBquestionTypePresenter) presenter).loadTypes(courseName);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The spinner is started by hand because setRefreshing(true) does not invoke the refresh
        // listener.
        refreshLayout.setRefreshing(true);
        ((QBquestionTypePresenter) presenter).loadTypes(courseName);
    }

    /**
     * QuestionTypeCallback
     */
    @Override
    public void onTypeRecordLoaded(ExaRecordResp record, int index) {
        dismissLoading();
        // Only status 1 on a non-null record info shows the resume prompt; every other case starts
        // the exam directly.
        if (record != null && record.getInfo() != null && record.getInfo().getStatus() == 1) {
            showConfirmDialog(record.getInfo());
        } else {
            // A direct start sends from 0, the row's question_desc_id as qtype, its qtype number
            // as q, and question_type 0, using courseName from the arguments.
            Intent intent = new Intent(getActivity(), QBExamMainActivity.class);
            intent.putExtra("courseName", courseName);
            intent.putExtra("from", 0);
            intent.putExtra("type", examType);
            intent.putExtra("question_type", 0);
            intent.putExtra("qtype", tappedType.getQuestion_desc_id());
            intent.putExtra("q", tappedType.getQtype());

            startActivity(intent);
        }
    }

    @Override
    public void onQuestionTypesLoaded(List<QuestionTypeListResp.QuestionType> typePagers) {
        refreshLayout.setRefreshing(false);
        dismissLoading();
        // Cleared first, so a null or empty response shows the empty view with no leftover rows.
        questionTypes.clear();
        if (typePagers != null && typePagers.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            // Sorts the incoming list in place, ascending by getQtype; for example, qtype values
            // 5, 2, 4 become 2, 4, 5.
            Collections.sort(typePagers, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByQtype((QuestionTypeListResp.QuestionType) o1, (QuestionTypeListResp.QuestionType) o2);
                }

                public int compareByQtype(QuestionTypeListResp.QuestionType type1, QuestionTypeListResp.QuestionType type2) {
                    return type1.getQtype() - type2.getQtype();
                }
            });

            questionTypes.addAll(typePagers);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // The current rows stay unchanged on failure; only the indicators stop and the message is
        // toasted.
        refreshLayout.setRefreshing(false);
        dismissLoading();
        showToast(msg);
    }

    private void showConfirmDialog(final ExamSubmitResp.Info info) {
        if (info == null) return;
        // Captured when the dialog opens, so the "不继续" button opens this row even if a later tap
        // changes tappedType.
        final QuestionTypeListResp.QuestionType type = tappedType;
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogNoTitle);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_simple_msg, null);
        dialogView.setBackgroundColor(getResources().getColor(R.color.white));
        dialog.setContentView(dialogView);
        final Window w = dialog.getWindow();
        // Unlike the catalog dialog, the window is sized to wrap its content before gravity and
        // padding are set.
        w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.CENTER);
        w.getDecorView().setPadding(50, 0, 50, 0);
        dialog.setCancelable(true);
        dialog.show();

        ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText("请确认");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_content)).setText(info.getDate() + " 做题：有"
                + info.getUndo_number() + "道尚未完成，要继续做题吗？");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_left)).setText("不继续");
        ((TextView) dialogView.findViewById(R.id.tv_dialog_right)).setText("继续");

        // The resume path builds its bundle from the record alone. res_name picks the origin key:
        // "paper" gives from 2, "chapter" gives from 1, and "qtype" gives from 0, each with res_id
        // under the matching key.
        dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("courseName", courseName);
                bundle.putInt("status", 1);
                bundle.putLong("duration", info.getDuration());
                bundle.putLong("exam_id", info.getId());

                // The answers JSON is turned into a List<QbAnswerBean> only when it is non-empty.
                if (!TextUtils.isEmpty(info.getAnswers())) {
                    bundle.putSerializable("answer", (Serializable) new Gson()
                            .fromJson(info.getAnswers(), new TypeToken<List<QbAnswerBean>>() {
                            }.getType()));
                }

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

        // The left button starts the captured type fresh with from 0, qtype and q. Unlike the
        // direct start, it sends no question_type extra.
        dialog.findViewById(R.id.tv_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), QBExamMainActivity.class);
                intent.putExtra("courseName", courseName);
                intent.putExtra("from", 0);
                intent.putExtra("type", examType);
                intent.putExtra("qtype", type.getQuestion_desc_id());
                intent.putExtra("q", type.getQtype());

                startActivity(intent);
            }
        });
    }

    /**
     * EventBus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult codeResult) {
        // Code 30 reloads the types with no loader shown, code 35 redraws the current rows, and
        // other codes do nothing.
        switch (codeResult.getCode()) {
            case 30:
                //重新加载题型
                ((QBquestionTypePresenter) presenter).loadTypes(courseName);
                break;
            case 35:
                //刷新列表
                if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a fragment being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the live list, not a copy: callers see every later refill, and any change they make
     * alters the rows the click handler reads by position.
     */
    public List<QuestionTypeListResp.QuestionType> getQuestionTypes() {
        return questionTypes;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout, and so the bound ids, with the catalog fragment.
        return R.layout.fragment_list_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }
}
