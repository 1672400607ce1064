/*
 * Template for screens, which subclasses fill in through abstract hooks. onCreate calls those
 * hooks in a fixed order around setContentView and ButterKnife binding. The class also owns a
 * main-thread Handler used for two delays: the loading dialog appears only after 500 ms, and
 * toasts show after 200 ms. It adds explicit-intent navigation helpers, hides the keyboard on
 * finish, and replaces the AppCompat delegate with a skin-aware one.
 */
package com.syvenex.sbase.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.syvenex.sbase.R;
import com.syvenex.sbase.util.ActivityHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Holds the pending delayed show, so dismissLoading can cancel it before the dialog appears.
     */
    private Runnable showDialogTask;
    private Toast toast; //提示 Toast
    /**
     * Created with the activity, so it binds to the looper of the thread that constructs the
     * activity, normally the main thread.
     */
    private Handler handler = new Handler(); //Handler使用
    private Unbinder unbinder;
    protected boolean enabled = true;
    private ProgressDialog progressDialog = null;

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat can
        // use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 处理传递的 Intent
     *
     * @param intent 传递的 Intent
     */
    protected abstract void handleIntent(Intent intent);

    /**
     * 在 setContentView() 之前调用
     */
    protected void preSetContent() {
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState 用户保存的数据
     */
    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * 返回需要的布局文件
     *
     * @return 要引用的XML布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化各控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化事件监听
     */
    protected abstract void initListeners();

    /**
     * 是否需要初始化Helper类，默认为false。
     *
     * @return 是否初始化。
     */
    protected boolean shouldInitHelper() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, for work that must happen before the layout is set.
        preSetContent();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView; the Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent is handled before initViews, so views can be set up from its extras.
            handleIntent(intent);
        }
        initViews();
        // Runs after initViews, so the restored state can be applied to views that already exist.
        restoreState(savedInstanceState);
        initImmersionBar();
        initData();
        initListeners();
        // Off by default; a subclass overrides shouldInitHelper to get ActivityHelper.init.
        if (shouldInitHelper()) {
            ActivityHelper.init(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        // The pending show is removed before the activity is torn down, so a queued task cannot
        // show a dialog on a destroyed window.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * 获取统一管理Handler的对象
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Sets the message right away, even if the dialog is already visible. If it is not visible,
     * the show is queued for 500 ms, so work that finishes sooner never flashes a dialog. For
     * example, dismissLoading at 300 ms removes the task and nothing appears. When the task runs,
     * it checks isFinishing and isShowing again before showing.
     */
    protected void showLoading(String tips) {
        ensureProgressDialog();
        progressDialog.setMessage(tips);
        if (!progressDialog.isShowing()) {
            showDialogTask = new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        ensureProgressDialog();
                        if (!progressDialog.isShowing())
                            progressDialog.show();
                    }
                }
            };
            getHandler().postDelayed(showDialogTask, 500);
        }
    }

    /**
     * Same as showLoading(String), but uses the default loading text resource.
     */
    protected void showLoading() {
        ensureProgressDialog();
        progressDialog.setMessage(getString(R.string.cm_string_run_load_tip));
        if (!progressDialog.isShowing()) {
            showDialogTask = new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        ensureProgressDialog();
                        if (!progressDialog.isShowing())
                            progressDialog.show();
                    }
                }
            };
            getHandler().postDelayed(showDialogTask, 500);
        }
    }

    /**
     * Created once and reused. Back can cancel it, but touching outside the dialog does not.
     */
    private void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void dismissLoading() {
        if (progressDialog != null) {
            // Cancelling the queued show first stops a show that has not fired yet from appearing
            // after this dismiss.
            getHandler().removeCallbacks(showDialogTask);
            showDialogTask = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 跳转页面
     *
     * @param cls    目标页面
     * @param bundle 传递bundle包
     */
    public void startActivity2(Class<?> cls, Bundle bundle) {
        // Builds an explicit intent to cls; extras are copied only when bundle is not null.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void startActivityForResult2(Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

    /**
     * startActivity and openActivity are aliases of startActivity2; the three-argument
     * startActivity2 forwards to startActivityForResult2.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity2(cls, bundle);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity2(cls, bundle);
    }

    public void startActivity2(Class<?> cls, Bundle bundle, int code) {
        startActivityForResult2(cls, bundle, code);
    }

    public void showToast(String message) {
        showToast2(message);
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        dismissLoading();
    }

    /**
     * Null or empty messages are ignored. One Toast built on the application context is reused: an
     * existing one is cancelled and given the new text. It is then shown through the handler field
     * after 200 ms.
     */
    public void showToast2(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.show();
                }
            }
        }, 200);
    }

    /**
     * Called from onCreate after restoreState; subclasses can override it to change status bar
     * styling.
     */
    protected void initImmersionBar() {
        //设置状态栏颜色
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.status_bar_color)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    private InputMethodManager inputMethodManager;

    /**
     * Uses the focused view's window token; if no view has focus, nothing is hidden.
     */
    public void hideKeyboard() {
        final View v = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (v != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, while the window and its focused view still exist.
        hideKeyboard();
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Every lookup of the delegate goes through SkinAppCompatDelegateImpl.get instead of the
        // default AppCompat delegate.
        return SkinAppCompatDelegateImpl.get(this, this);
    }
}
