/*
 * Base for fragments that pair with a presenter and must be hosted by a BaseActivity. onCreate
 * creates and attaches the presenter, then onCreateView inflates and binds the layout.
 * onViewCreated wires the status bar placeholder, and onActivityCreated calls initViews then
 * initData. Three flags drive lazy loading: lazyLoad fires once per view lifetime, and onVisible
 * fires on each check where the fragment is both visible and resumed. onDestroy unbinds views,
 * unregisters from EventBus and detaches the presenter.
 */
package com.syvenex.sbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.syvenex.sbase.R;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.mvp.BaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView {

    /**
     * 状态栏占位 View
     */
    protected View statusBarView;
    /**
     * 显示提示的 Toast
     */
    private Toast toast;
    protected T presenter;
    private BaseActivity activity;
    private boolean lazyLoaded = false; //懒加载
    private View rootView;
    private boolean visibleToUser = false;//懒加载
    private boolean resumed = false;//懒加载
    private Unbinder unbinder;
    private Handler handler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //这个方法是判断Fragment是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility comes from two sources: this hint, used by pagers, and onHiddenChanged, used
        // by show and hide.
        visibleToUser = isVisibleToUser;
        checkLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        checkLazyLoad();
    }

    /**
     * lazyLoad runs only while lazyLoaded is false; onVisible runs every time both flags hold,
     * including the same call. For example, a pager fragment resumed off-screen has resumed true
     * and visibleToUser false, so nothing runs. Swiping to it calls setUserVisibleHint(true),
     * which runs lazyLoad and then onVisible.
     */
    private void checkLazyLoad() {
        if (!lazyLoaded && visibleToUser && resumed) {
            lazyLoaded = true;
            lazyLoad();
        }
        if (visibleToUser && resumed) {
            onVisible();
        }
    }

    protected void onVisible() {
        // 默认什么都不做，留给需要的子类实现
    }

    protected void onPreInit(Bundle rawParameter) {
        // 预处理阶段，比如初始化参数之类的，留给需要的子类实现
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before onPreInit and handleArguments, so both can use it.
        // onPreInit receives savedInstanceState, not the arguments.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        onPreInit(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
    }

    protected abstract void handleArguments(Bundle arguments);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder is optional; if the layout has no status_bar_view, setupStatusBar does
        // nothing.
        statusBarView = view.findViewById(R.id.status_bar_view);
        setupStatusBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so initViews can use them.
        initViews();
        initData();
    }

    /**
     * Unlike BaseActivity.showToast2, this shows at once without cancelling the previous toast,
     * and it uses the host activity as context.
     */
    public void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags means a recreated view, for example after returning from the back
        // stack, lazy-loads again.
        lazyLoaded = false;
        visibleToUser = false;
        resumed = false;
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters on every destroy, whether or not the subclass registered.
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();


    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected abstract void lazyLoad();


    public void startActivity3(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity3(cls, bundle);
    }

    public void startActivity2(Class<?> cls, Bundle bundle) {
        startActivity3(cls, bundle);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    private Runnable showDialogTask;
    private ProgressDialog progressDialog = null;


    protected void showLoading() {
        ensureProgressDialog();

        progressDialog.setMessage(getString(R.string.cm_string_run_load_tip));
        if (!progressDialog.isShowing()) {
            showDialogTask = new Runnable() {
                public void run() {
                    // The fragment may have been detached during the 500 ms wait, so the host is
                    // checked for null before isFinishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ensureProgressDialog();
                        if (!progressDialog.isShowing())
                            progressDialog.show();
                    }
                }
            };
            getHandler().postDelayed(showDialogTask, 500);
        }
    }

    private void ensureProgressDialog() {
        if (progressDialog == null) {
            // Built on the activity stored in onAttach.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }


    protected void dismissLoading() {
        if (progressDialog != null) {
            getHandler().removeCallbacks(showDialogTask);
            showDialogTask = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    private void setupStatusBar() {
        if (statusBarView != null) {
            // The placeholder view is passed to ImmersionBar only if the layout had one.
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

}
