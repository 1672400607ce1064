/*
 * Handles a home search screen: it stores and reads keyword history through HomeSearchModel and
 * searches product SKUs through SelectModel. The three history methods pass anonymous RxJava
 * Observers to the model. Their onError bodies are empty, so a failure in the history store never
 * reaches the view. The course search goes through an HttpSubscriber and reports its result with
 * onSearchResult or its failure with showError. Each history method reports to the view from only
 * one callback: insertHistory on completion, loadHistory on each emitted list and clearHistory on
 * completion.
 */
package com.syvenex.wxjy.presenter.home;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.model.home.HomeSearchModel;
import com.syvenex.wxjy.model.sel.SelectModel;
import com.syvenex.wxjy.util.SettingsStore;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class HomeSearchPresenter extends BasePresenter<HomeSearchModel.HomeSearchCallback> {
    private HomeSearchModel homeSearchModel;
    private SelectModel selectModel;

    @Override
    protected void init() {
        homeSearchModel = new HomeSearchModel();
        selectModel = new SelectModel();
    }

    /**
     * Once the keyword has been stored, completion calls onSearchEmpty on the view; the Boolean
     * that onNext receives is ignored.
     */
    public void insertHistory(String keyword) {
        homeSearchModel.insertHistory(keyword, new Observer<Boolean>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Adding the disposable lets the presenter dispose of this subscription together
                // with the others it tracks.
                addDisposable(disposable);
            }

            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onComplete() {
                getView().onSearchEmpty();
            }
        });
    }

    /**
     * Each list that the model emits goes straight to onHistoryLoaded, so a source that emits more
     * than once updates the view more than once.
     */
    public void loadHistory() {
        homeSearchModel.loadHistory(new Observer<List<HomeSearchHistoryEntity>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(List<HomeSearchHistoryEntity> result) {
                getView().onHistoryLoaded(result);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only onComplete reaches the view here, so the view is not told when clearing fails.
     */
    public void clearHistory() {
        homeSearchModel.clearHistory(new Observer<Boolean>() {
            @Override
            public void onError(Throwable throwable) {

            }

            // This onSubscribe body is empty, so unlike the other two history calls this
            // subscription is not added to the presenter's disposables.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onComplete() {
                getView().onHistoryCleared();
            }
        });
    }

    /**
     * The keyword is sent under the key title, together with the exam type currently stored in
     * SettingsStore.
     */
    public void searchCourses(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", keyword);
        params.put("exam_type", SettingsStore.getExamType() + "");

        selectModel.searchProductSkus(params, getLifecycle(), new HttpSubscriber<List<ProductSkuBean>>(EApp.getContext(), true) {
            @Override
            public void onSuccess(List<ProductSkuBean> bean) {
                super.onSuccess(bean);
                // The list goes to the view without a null check.
                getView().onSearchResult(bean);
            }

            @Override
            public void onFailure(int err_code, String err_message) {
                super.onFailure(err_code, err_message);
                getView().showError(err_message);
            }
        });
    }
}
