/*
 * Runs a keyword search screen with a hot-key grid, a search-history list and a result list, each
 * backed by a list owned here and driven through HomeSearchPresenter. Pressing the keyboard's
 * search action with non-empty text hides the keyboard, shows loading, records the keyword in
 * history and requests courses. onSearchResult hides the hot and history sections and swaps in the
 * results. History loads at start and reloads through the HomeSearchCallback methods after
 * clearing or an empty search. Tapping a result opens the course intro with the chosen bean.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.model.home.HomeSearchModel;
import com.syvenex.wxjy.presenter.home.HomeSearchPresenter;
import com.syvenex.wxjy.ui.activity.sel.SelCourseIntroActivity;
import com.syvenex.wxjy.ui.adapter.home.SearchHistoryListAdapter;
import com.syvenex.wxjy.ui.adapter.home.SearchHotKeyListAdapter;
import com.syvenex.wxjy.ui.adapter.sel.SelCourseListAdapter;
import com.alnorex.android.httplibrary.bean.custom.HotKeyBean;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseMvpActivity implements HomeSearchModel.HomeSearchCallback {

    @BindView(R.id.edit_home_search_keyword)
    EditText editKeyWord;
    @BindView(R.id.tv_home_search_cancle)
    TextView tvCancel;
    @OnClick(R.id.tv_home_search_cancle)
    void toBack(){finish();}
    @BindView(R.id.ll_home_search_hot_view)
    LinearLayout llHotView;
    @BindView(R.id.rclv_home_search_listview)
    RecyclerView rclvHotKey;
    @BindView(R.id.ll_home_search_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.rclv_home_search_history_listview)
    RecyclerView rclvHistory;
    /**
     * Asks for confirmation first. Only the positive button calls clearHistory, and the emptied
     * list comes back later through onHistoryCleared and then onHistoryLoaded.
     */
    @OnClick(R.id.ll_home_search_history_clear)
    void delHistory(){
        new AlertDialog.Builder(this)
                .setMessage("你确定要清除历史记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((HomeSearchPresenter) presenter).clearHistory();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    @BindView(R.id.rclv_home_search_result_listview)
    RecyclerView rclvResult;

    private SearchHotKeyListAdapter hotKeyAdapter;
    private SearchHistoryListAdapter historyAdapter;
    /**
     * hotKeys and historyList are created in initViews, not here, so they stay null until it runs.
     * The adapters hold those same instances.
     */
    private List<HotKeyBean> hotKeys;
    private List<HomeSearchHistoryEntity> historyList;
    private SelCourseListAdapter resultAdapter;
    private List<ProductSkuBean> resultList = new ArrayList<>();

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    protected HomeSearchPresenter newPresenter(){
        return new HomeSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initViews() {
        hotKeys = new ArrayList<>();
        hotKeyAdapter = new SearchHotKeyListAdapter(R.layout.list_item_search_hot_key,hotKeys);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        rclvHotKey.setLayoutManager(manager);
        rclvHotKey.setAdapter(hotKeyAdapter);

        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryListAdapter(R.layout.list_item_iv_tv,historyList);
        rclvHistory.setLayoutManager(new LinearLayoutManager(this));
        rclvHistory.setAdapter(historyAdapter);

        resultAdapter = new SelCourseListAdapter(R.layout.list_item_sel_course, resultList);
        rclvResult.setLayoutManager(new LinearLayoutManager(this));
        rclvResult.setAdapter(resultAdapter);
    }

    @Override
    protected void initData() {
        editKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Returning true consumes it even when the
                // keyword is empty, and returning false leaves other actions to default handling.
                if (i==EditorInfo.IME_ACTION_SEARCH){
                    String keyword = editKeyWord.getText().toString();
                    // TextUtils.isEmpty checks length only, so a keyword made of spaces passes and
                    // is searched and stored.
                    if (TextUtils.isEmpty(keyword)){
                        showToast2("关键字不能为空");
                    }
                    else{
                        hideKeyboard();
                        // The same keyword goes to both insertHistory and searchCourses.
                        showLoading();

                        ((HomeSearchPresenter) presenter).insertHistory(keyword);
                        ((HomeSearchPresenter) presenter).searchCourses(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bean goes under "bean", and its discipline id separately under
                // "discip_line_id". The cast needs ProductSkuBean to be Serializable at runtime.
                bundle.putSerializable("bean",(Serializable) resultList.get(position));
                bundle.putString("discip_line_id",resultList.get(position).getDiscipline_id());
                startActivity2(SelCourseIntroActivity.class, bundle);

            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of a history row reruns only the course search, not
                // insertHistory(keyword).
                String keyword = ((HomeSearchHistoryEntity) historyAdapter.getItem(position)).getKeyword();
                // Loading is shown here as on the keyboard path and is dismissed by onSearchResult
                // or showError.
                showLoading();
                ((HomeSearchPresenter) presenter).searchCourses(keyword);
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        ((HomeSearchPresenter) presenter).loadHistory();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onHistoryLoaded(List<HomeSearchHistoryEntity> pList) {
        // Replaces the list instead of appending. A null pList would throw from addAll.
        historyList.clear();
        historyList.addAll(pList);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Answers an empty search by reloading history only. Nothing else on screen changes here.
     */
    @Override
    public void onSearchEmpty() {
        ((HomeSearchPresenter) presenter).loadHistory();
    }

    @Override
    public void onHistoryCleared() {
        ((HomeSearchPresenter) presenter).loadHistory();
    }

    @Override
    public void onSearchResult(List<ProductSkuBean> courseList) {
        dismissLoading();
        // Any reply, even a null one, hides both the hot and history sections, and nothing in this
        // class shows them again.
        llHistoryView.setVisibility(View.GONE);
        llHotView.setVisibility(View.GONE);
        // A null list keeps the earlier results and shows a no-results toast. A non-null empty
        // list clears the results with no toast.
        if (courseList!=null){
            resultList.clear();
            resultList.addAll(courseList);
            resultAdapter.notifyDataSetChanged();
        }
        else{
            showToast2("没有搜索到结果");
        }
    }

    /**
     * Dismisses loading so a failed search or history call does not leave it on screen, then shows
     * the message.
     */
    @Override
    public void showError(String pError) {
        dismissLoading();
        showToast2(pError);
    }

}
