/*
 * Shows a course's list of real or mock exam papers and leads the user into answering one. The
 * intent picks the paper type, and the presenter loads papers into paperList, the list given to
 * the adapter. It reports back through the PaperCallback methods. Tapping a paper first asks the
 * presenter for an earlier exam record, so an unfinished attempt can be resumed through a
 * confirmation dialog. The title-bar menu either downloads every paper's questions one after
 * another or clears the "question" cache. EventBus codes 35 and 30 redraw or reload the list while
 * the activity is registered, from initViews until onDestroy.
 */
package com.syvenex.wxjy.ui.activity.home;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.home.QuestionBankModel;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.presenter.home.QBCourseZhentiMainPresenter;
import com.syvenex.wxjy.ui.adapter.home.QBZhentiListAdapter;
import com.syvenex.wxjy.ui.view.CourseDownloadPopupWindow;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.cache.CacheManager;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.PaperInfo;
import com.alnorex.android.httplibrary.bean.custom.QbAnswerBean;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QBCourseZhentiMainActivity extends BaseMvpActivity<QBCourseZhentiMainPresenter> implements QuestionBankModel.PaperCallback {


    @BindView(R.id.iv_cm_title_left)     ImageView ivBack;
    @BindView(R.id.tv_cm_title_middle)   TextView  tvTitle;
    @BindView(R.id.iv_cm_title_right)    ImageView ivRight;
    @BindView(R.id.v_news_empty)         View      vEmpty;
    @BindView(R.id.tv_empty_tips)        TextView  tvEmptyTips;
    @BindView(R.id.iv_empty_img)         ImageView ivEmpty;
    @BindView(R.id.srl_cm_rcl_swip)      SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)     RecyclerView       rclListview;
    /**
     * Built in initViews, and initData attaches its item click listener, so initData depends on
     * initViews having run first.
     */
    private                              QBZhentiListAdapter adapter;
    //菜单
    private                              CourseDownloadPopupWindow menuPopup;
    private                              int                       examType = 1;
    private                              String                    courseName;
    /**
     * Shared list that onPapersLoaded refills in place; click positions, the download chain and
     * the dialog's "don't continue" branch all index into it.
     */
    private                              List<PaperInfo> paperList       = new ArrayList<>();
    private                              int             questionType;//1:真题，2：模拟题
    /**
     * Paper type sent with every loadPapers call; handleIntent derives it from questionType.
     */
    private                              int             paperType        = 1;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @OnClick(R.id.iv_cm_title_left)
    void toBack() {
        finish();
    }

    @OnClick(R.id.iv_cm_title_right)
    void onMenu() {
        if (menuPopup == null)
            menuPopup = new CourseDownloadPopupWindow(this);
        menuPopup.show(ivRight);
    }

    @OnClick(R.id.tv_qb_course_favorat)
    void toCollect() {
        //收藏
        Bundle bundle = new Bundle();
        bundle.putString("course_title",courseName);
        startActivity2(QbCollectionListActivity.class,bundle);
    }

    @OnClick(R.id.tv_qb_course_wrong)
    void toMistake() {
        //错题
        Bundle bundle = new Bundle();
        bundle.putString("course_title",courseName);
        startActivity2(QbMistakeListActivity.class,bundle);
    }

    @OnClick(R.id.tv_qb_course_history)
    void toHistory() {
        //做题历史
        Bundle bundle = new Bundle();
        bundle.putString("course_title",courseName);
        startActivity2(QbHistoryMainActivity.class,bundle);
    }

    @OnClick(R.id.tv_qb_course_tools)
    void toTools() {
        //题库专属神器
        Bundle bundle = new Bundle();
        bundle.putString("course_title",courseName);
        startActivity2(QbToolsListActivity.class,bundle);
    }

    /**
     * Tapping the empty placeholder retries the load behind the loading dialog rather than the
     * swipe spinner.
     */
    @OnClick(R.id.v_news_empty)
    void toRefresh() {
        showLoading();
        presenter.loadPapers(courseName,paperType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_course_zhenti_main;
    }

    @Override
    protected void handleIntent(Intent intent) {
        examType   = intent.getIntExtra("type", 1);
        courseName = intent.getStringExtra("courseName");
        questionType = intent.getIntExtra("question_type",1);

        // Maps question_type to a paper type: 1 gives 1 and 2 gives 3. Any other value keeps the
        // default paperType of 1, while questionType keeps the raw value.
        if (questionType == 1){
            paperType = 1;//真题类型为1
        }else if (questionType == 2){
            paperType = 3;//模拟题为3
        }
    }

    @Override
    protected void initViews() {
        // onEvent only receives codes while registered; onDestroy unregisters.
        EventBus.getDefault().register(this);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_qb_download);
        tvTitle.setText(courseName);

        adapter = new QBZhentiListAdapter(paperList);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(adapter);

        // Same branches as handleIntent; a questionType other than 1 or 2 leaves the layout's own
        // tip text.
        if (questionType == 1){
            tvEmptyTips.setText("暂时没有真题");
        }else if (questionType == 2){
            tvEmptyTips.setText("暂时没有模拟试题");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the activity returns to the foreground; the null check
        // covers a resume before the adapter exists.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh reloads with the same course and paper type; onPapersLoaded or showError
        // stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPapers(courseName,paperType);
            }
        });
        // The record lookup passes whether getNetworkType is above 0, the course, the resource
        // kind "paper", the paper id and the row position. onRecordLoaded gets that position back
        // and uses it to read the paper again.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查询历史答题记录
                //如果status为1，说明有未答完试题，则提示是否继续做题
                //如果没有未答完试题，或者点击“不继续”，则跳转到“做题”页面（QBExamMainActivity）

                showLoading();
                //查询检测记录
                presenter.loadExamRecord(DeviceInfo.getNetworkType(QBCourseZhentiMainActivity.this) > 0, courseName,"paper",paperList.get(position).getId(),position);
            }
        });
        if (menuPopup == null)
            menuPopup = new CourseDownloadPopupWindow(this);
        menuPopup.setOnMenuCheckListener(new CourseDownloadPopupWindow.OnDownloadMenuListener() {
            @Override
            public void onDownloadOptionSelected(int selectedValue) {
                // Option 0 downloads all papers and option 1 deletes downloads; the popup is
                // dismissed for any value, including ones matching neither case.
                switch (selectedValue) {
                    case 0:
                        if (paperList != null && paperList.size() > 0) {
                            showToast2("下载全部");
                            showLoading();
                            // Starts a sequential chain at index 0 with the id sent as a string;
                            // onPaperQuestionsLoaded then requests each following paper.
                            presenter.loadPaperQuestions(""+paperList.get(0).getId(),0);
                        }else
                            showToast2("没有真题");
                        break;
                    case 1:
                        showToast2("删除全部下载");
                        // Drops the cached questions under "question", then posts code 35 so
                        // onEvent redraws the rows.
                        CacheManager.getInstance().remove("question");
                        EventBus.getDefault().post(new ValueCodeResult(null, 35));
                        break;
                }
                menuPopup.dismiss();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The first load shows the swipe spinner instead of the loading dialog; onPapersLoaded or
        // showError turns it off.
        refreshLayout.setRefreshing(true);
        presenter.loadPapers(courseName,paperType);
    }



    /**
     * Factory used by providePresenter; a subclass may override it to supply another presenter.
     */
    protected QBCourseZhentiMainPresenter newPresenter() {
        return new QBCourseZhentiMainPresenter();
    }

    @Override
    public void onPapersLoaded(List<PaperInfo> datas) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        // A non-empty result replaces the list contents and hides the placeholder. Null or empty
        // clears the list and shows the placeholder with the empty image, so no old rows remain
        // after a reload.
        if (datas != null && datas.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            paperList.clear();
            paperList.addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            paperList.clear();
            adapter.notifyDataSetChanged();
            vEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.mipmap.img_mistake_empty);
        }
    }

    @Override
    public void onRecordLoaded(ExaRecordResp response,int position) {
        dismissLoading();

        // Only a non-null record whose info has status 1 counts as unfinished. A null response,
        // missing info or any other status opens a fresh attempt at the clicked paper.
        if (response != null && response.getInfo() != null && response.getInfo().getStatus() == 1) {
            //有未答完试题，请确认。。。
            showUnfinishedDialog(response.getInfo(),position);
        } else {
            //答题
            Bundle bundle = new Bundle();
            bundle.putString("courseName", courseName);
            // A fresh attempt sends "from" 2 with paper_id and "type", but no status, duration,
            // exam id or answers, unlike the resume branch.
            bundle.putInt("from", 2);//0:题型，1：章节，2：试卷
            bundle.putInt("type", examType);
            bundle.putInt("question_type", questionType);//1:真题，2：模拟题
            bundle.putLong("paper_id", paperList.get(position).getId());
            startActivity2(QBExamMainActivity.class, bundle);
        }
    }

    /**
     * 显示未完成试题确认对话框
     */
    private void showUnfinishedDialog(ExamSubmitResp.Info info,int position) {
        if (info == null)
            return;
        final Dialog d = new Dialog(this,R.style.dialogNoTitle);
        View view = View.inflate(this, R.layout.dialog_simple_msg, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        d.setContentView(view);

        Window dialogWindow = d.getWindow();
        // Wraps the window to its content and centres it; the 50-pixel left and right decor
        // padding keeps the box away from the screen edges.
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.getDecorView().setPadding(50,0,50,0);

        d.setCancelable(true);
        d.show();

        ((TextView)view.findViewById(R.id.tv_dialog_title)).setText("请确认");
        ((TextView)view.findViewById(R.id.tv_dialog_content)).setText(info.getDate()+" 做题：有"+info.getUndo_number()+"道尚未完成，要继续做题吗？");
        ((TextView)view.findViewById(R.id.tv_dialog_left)).setText("不继续");
        ((TextView)view.findViewById(R.id.tv_dialog_right)).setText("继续");

        // "Continue" resumes the saved exam: status 1, the saved duration and exam id, and the
        // parsed answers when present, but no "type" extra.
        d.findViewById(R.id.tv_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("courseName", courseName);
                bundle.putInt("status", 1);
                bundle.putLong("duration", info.getDuration());
                bundle.putLong("exam_id", info.getId());
                bundle.putInt("question_type", questionType);//1:真题，2：模拟题

                if (!TextUtils.isEmpty(info.getAnswers())){
                    // Gson reads the answers string as a JSON array of QbAnswerBean; a null or
                    // empty string leaves out the "answer" extra.
                    List<QbAnswerBean> answerList = new Gson().fromJson(info.getAnswers(),new TypeToken<List<QbAnswerBean>>(){}.getType());
                    bundle.putSerializable("answer", (Serializable) answerList);
                }

                // Maps the record's resource name to the "from" code: qtype gives 0, paper gives
                // 2, chapter gives 1. An unknown name leaves
                // "from" and the id unset.
                switch (info.getRes_name()){
                    case "qtype":
                        bundle.putInt("from", 0);//0:题型，1：章节，2：试卷
                        bundle.putLong("qtype", info.getRes_id());//qtype id / chapter_unit_id
                        break;
                    case "paper":
                        bundle.putInt("from", 2);//0:题型，1：章节，2：试卷
                        bundle.putLong("paper_id", info.getRes_id());
                        break;
                    case "chapter":
                        bundle.putInt("from", 1);//0:题型，1：章节，2：试卷
                        bundle.putLong("chapter_unit_id", info.getRes_id());//qtype id / chapter_unit_id
                        break;
                }

                startActivity2(QBExamMainActivity.class, bundle);
            }
        });
        // "Don't continue" starts a new attempt the same way onRecordLoaded's else branch does,
        // reading the paper id through the captured row position.
        d.findViewById(R.id.tv_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("courseName", courseName);
                bundle.putInt("from", 2);//0:题型，1：章节，2：试卷
                bundle.putInt("type", examType);
                bundle.putInt("question_type", questionType);//1:真题，2：模拟题
                bundle.putLong("paper_id", paperList.get(position).getId());
                startActivity2(QBExamMainActivity.class, bundle);
            }
        });
    }

    /**
     * Common failure path for every presenter request: closes both the loading dialog and the
     * swipe spinner. A download chain also ends here, because it only advances in
     * onPaperQuestionsLoaded.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast2(msg);
    }

    @Override
    public void onPaperQuestionsLoaded(List<QuestionListResp> datas , int pos) {
        // Advances the download one paper per callback. With three papers, pos 0 requests index 1
        // and pos 1 requests index 2. At pos 2, which is not below 2, the dialog closes and the
        // completion toast shows.
        if (pos < (paperList.size()-1)){
            presenter.loadPaperQuestions(""+paperList.get(pos+1).getId(),pos+1);
        }else{
            dismissLoading();
            showToast2("下载完成");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueCodeResult event) {
        // Code 35, posted by the delete-downloads option, only redraws rows; code 30 reloads
        // papers; other codes are ignored.
        switch (event.getCode()){
            case 35:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 30:
                presenter.loadPapers(courseName,paperType);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
