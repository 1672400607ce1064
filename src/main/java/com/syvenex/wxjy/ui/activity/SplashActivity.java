/*
 * Runs the app's launch screen. On a launch where the user has not yet accepted the terms, it
 * shows a protocol dialog. Once they are accepted, it starts crash reporting and sends a first
 * launch to WelcomeGuideActivity; otherwise it asks SplashPresenter to check for an update. The
 * SplashView callbacks then chain in order: update check, an optional token refresh, then a
 * countdown whose last tick opens MainActivity. A newer version instead shows an upgrade dialog
 * and downloads the APK with a progress dialog. The download listener and the fields downloadUrl,
 * progressDialog and updateDownloading tie that download to this screen.
 */
package com.syvenex.wxjy.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.ActivityHelper;
import com.syvenex.sbase.util.DeviceUtil;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.SplashModel;
import com.syvenex.wxjy.presenter.SplashPresenter;
import com.syvenex.wxjy.util.FormatUtils;
import com.leon.channel.helper.ChannelReaderUtil;
import com.alnorex.android.httplibrary.bean.custom.CheckUpdateBean;
import com.alnorex.android.httplibrary.config.ApiUrls;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;
import org.wlf.filedownloader.FileDownloader;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashModel.SplashView{


    @BindView(R.id.tv_splash_jump)
    TextView tvJump;


    private ProgressDialog progressDialog;


    /**
     * Set true when a newer version is offered and false when its download completes; while true,
     * the agreed-terms path skips another update check.
     */
    private boolean updateDownloading ;

    /**
     * Link of the APK this screen started downloading; every listener callback compares the task
     * URL with it, so events for other downloads are ignored.
     */
    private String downloadUrl;

    @OnClick(R.id.tv_splash_jump)
    void jump(){
        goToMain();
    }

    @Override
    protected void initViews() {
        // When the task already has an activity below this one and this is a plain launcher start,
        // the splash closes so the existing task is shown instead of starting the app flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initListeners() {
        // 为 true 表示尚未同意协议
        boolean protoFlag = (boolean) SpUtils.get("proto_init", true);
        // Crash reporting starts only on this branch and in onProtocolAgreed, that is, after the
        // terms are accepted.
        if (!protoFlag) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
            // first_open defaults to true, and WelcomeGuideActivity writes false before it reopens
            // this screen, so the guide is shown only once.
            boolean firstOpen = (boolean) SpUtils.get("first_open", true );
            if (firstOpen) {
                startActivity(new Intent(this, WelcomeGuideActivity.class));
                finish();
            } else {
                if (!updateDownloading) {
                    String versionNamne = DeviceUtil.getVersionName(this);
                    String ch = ChannelReaderUtil.getChannel(getApplicationContext());
                    // An empty or null channel falls back to "zj" before it is sent with the
                    // version name.
                    if (TextUtils.isEmpty(ch)) ch = "zj";
                    presenter.checkUpdate(versionNamne, ch);
                }
            }
        } else {
            showProtocolDialog();
        }
    } 

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    protected SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }



    @Override
    public void onCountdownTick(long current,boolean fininsh) {
        // Runs on each countdown tick and puts the current count into the jump label's format
        // string.
        tvJump.setText(String.format(getString(R.string.cm_string_splash_jump), current));

        // The last tick goes to the main screen; the jump label can also call goToMain earlier.
        if(fininsh){
            goToMain();
        }

    }

    @Override
    public void onTokenChecked() {
        // After the token step, start-up always ends in the countdown with 3.
        presenter.startCountdown(3);
    }

    @Override
    public void onError(String errorMsg) {
        // An error does not block start-up; it falls through to the same countdown.
        presenter.startCountdown(3);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * The splash finishes after starting MainActivity, so Back from the main screen does not
     * return here.
     */
    public void goToMain(){
        startActivity2(MainActivity.class,null);

        finish();
    }

    @Override
    public void onUpdateFinished() {
        // With no stored token there is nothing to refresh, so the countdown starts at once.
        if(TextUtils.isEmpty(UserSession.getToken())){
            presenter.startCountdown(3);
        }else{
            presenter.refreshToken();
        }
    }

    @Override
    public void onUpdateChecked(final CheckUpdateBean update) {
        String versionCpl = DeviceUtil.getVersionName(this);
        // A missing answer or a blank versionName is treated as "no update" and start-up
        // continues.
        if (update == null || TextUtils.isEmpty(update.getVersionName())) {
            onUpdateFinished();
        } else if (FormatUtils.isVersionGreater(update.getVersionName(), versionCpl)) {
            // A newer remote version closes the app's other activities and marks a download as
            // pending before the dialog is shown.
            ActivityHelper.finishOtherActivities(this);
            updateDownloading = true;
            final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("新版本: " + update.getVersionName())
                    .setMessage(Html.fromHtml(update.getFeatures()))
                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            downloadApk(update.getLink());
                        }
                    });
            // If forceUpdate is not 1, a "later" button continues start-up as if there were no
            // update. If it is 1, upgrading is the only button, and cancelling the dialog closes
            // the splash.
            if (update.getForceUpdate() != 1) {
                builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onUpdateFinished();
                    }
                });
            } else {
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        SplashActivity.this.finish();
                    }
                });
            }
            builder.show();
        } else {
            onUpdateFinished();
        }
    }

    private OnFileDownloadStatusListener downloadListener = new OnSimpleFileDownloadStatusListener() {



        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo task, float speed, long process) {
            // The percentage is computed in long before dividing, e.g. 5,000,000 of 20,000,000
            // bytes gives 100*5,000,000/20,000,000 = 25; an unknown size (0 or less) gives 0.
            int progress = task.getFileSizeLong() > 0 ? (int) (100L * task.getDownloadedSizeLong() / task.getFileSizeLong()) : 0;
            if (downloadUrl.equals(task.getUrl())) {
                progressDialog.setProgress(progress);
            }
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo task) {

        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo task) {
            // A paused task is restarted right away, so a pause does not leave the update stalled.
            FileDownloader.start(task.getUrl());
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo task) {
            String path = task.getFilePath();
            if (downloadUrl.equals(task.getUrl())) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                updateDownloading = false;


                // Asks AndPermission to install the downloaded APK. The rationale shows a toast
                // and then goes on with the request; a denial shows another toast.
                AndPermission.with(SplashActivity.this).install().file(new File(path)).rationale(new Rationale<File>() {
                    @Override
                    public void showRationale(Context context, File data, RequestExecutor executor) {
                        showToast2("没有应用安装权限,请打开");
                        executor.execute();
                    }
                }).onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {

                    }
                }).onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        showToast2("请允许权限申请，以免影响使用");
                    }
                }).start();
            }
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo task, OnFileDownloadStatusListener.FileDownloadStatusFailReason e) {
            // A failed update download closes the splash instead of going on to the main screen.
            if (downloadUrl.equals(url)) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast2("下载失败");
                finish();
            }
        }
    };

    /**
     * Stores the link before the listener is registered, because every callback dereferences
     * downloadUrl. It shows a 0 to 100 progress dialog that cannot be cancelled. A link
     * FileDownloader already knows is restarted; a new one is started.
     */
    private void downloadApk(String link) {
        downloadUrl = link;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载...");
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        FileDownloader.registerDownloadStatusListener(downloadListener);
        DownloadFileInfo task = FileDownloader.getDownloadFile(link);
        if (task != null) {
            FileDownloader.reStart(link);
        } else {
            FileDownloader.start(link);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the downloader so its callbacks no longer reach this destroyed
        // activity.
        if (downloadListener != null) {
            FileDownloader.unregisterDownloadStatusListener(downloadListener);
        }
        super.onDestroy();
    }

    /**
     * Builds the terms dialog: the radio group switches the WebView between the protocol and
     * privacy-policy URLs, and the protocol page is loaded first.
     */
    private void showProtocolDialog() {
        View view = View.inflate(this, R.layout.dialog_protol, null);
        RadioGroup rg = view.findViewById(R.id.rg);
        WebView webView = view.findViewById(R.id.wb);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String url = checkedId == R.id.rb0 ? ApiUrls.protocolUrl : ApiUrls.privacyPolicyUrl;
                webView.loadUrl(url);
            }
        });
        webView.loadUrl(ApiUrls.protocolUrl);

        // Cancelling the dialog, like the decline button, only finishes the screen; proto_init
        // stays true, so the dialog returns on the next launch.
        AlertDialog protoDialog = new AlertDialog.Builder(this)
                        .setView(view)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                SplashActivity.this.finish();
                            }
                        })
                        .create();


        view.findViewById(R.id.tvNo).setOnClickListener(this::exitApp);
        view.findViewById(R.id.tvYes).setOnClickListener(v -> onProtocolAgreed(protoDialog, v));

        protoDialog.show();
    }

    private void exitApp(View v) {
        finish();
    }

    /**
     * Saves consent so initListeners takes the direct path next time, then runs the same start-up
     * steps as that method's agreed branch.
     */
    private void onProtocolAgreed(AlertDialog protoDialog, View v) {
        protoDialog.dismiss();
        SpUtils.put("proto_init", false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        boolean firstOpen = (boolean) SpUtils.get("first_open", true );
        if (firstOpen) {
            startActivity(new Intent(this, WelcomeGuideActivity.class));
            finish();
        } else {
            if (!updateDownloading) {
                String versionNamne = DeviceUtil.getVersionName(this);
                String ch = ChannelReaderUtil.getChannel(getApplicationContext());
                if (TextUtils.isEmpty(ch)) ch = "zj";
                presenter.checkUpdate(versionNamne, ch);
            }
        }
    }
}
