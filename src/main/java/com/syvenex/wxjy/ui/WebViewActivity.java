/*
 * Shows either a web page or an HTML string inside a WebViewCors, under a title bar whose left
 * area closes the screen. Callers launch it through start, which packs the URL, title and share
 * flag into the Intent. handleIntent copies those values into fields, initViews sets up the title
 * bar and the WebView, and initListeners then calls loadPage. Page scripts call back into the
 * screen through the JsBridge object registered as jsInterface. UrlWebViewClient decides, for each
 * navigation, whether to hand the URL to another app or to reload it in place with a
 * platform=android query parameter.
 */
package com.syvenex.wxjy.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.sbase.widget.WebViewCors;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_cm_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_cm_title_middle)
    TextView tvMiddle;
    @BindView(R.id.iv_cm_title_right)
    ImageView ivRight;
    @BindView(R.id.tv_cm_title_right)
    TextView tvRight;
    @BindView(R.id.wb_sbase_web)
    WebViewCors webView;

    /**
     * The view id picks the action, and the back area ends the activity with finish.
     */
    @OnClick({R.id.ll_headd_title_left,R.id.tv_cm_title_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_headd_title_left:
                finish();
                break;
        }
    }

    /**
     * handleIntent fills these fields from the Intent. If an extra is absent, url, content or
     * title becomes null rather than keeping its empty default, because getStringExtra returns
     * null for a missing key.
     */
    private String url = "";
    private String content = "";
    private String title = "";
    private boolean isShare = false;

    /**
     * These Intent keys are shared by start and handleIntent. EXTRA_CONTENT is read, but neither
     * start overload writes it, so a caller that wants inline HTML must build its own Intent.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_CONTENT = "content";
    public static String EXTRA_IS_SHARE = "isShare";

    /**
     * Opens the page with the share label hidden.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, false);
    }

    /**
     * Packs url, title and isShare into a new Intent aimed at this screen and starts it from the
     * caller's context.
     */
    public static void start(Context context, String url, String title,boolean isShare) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_SHARE,isShare);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        url = intent.getStringExtra(EXTRA_URL);
        content = intent.getStringExtra(EXTRA_CONTENT);
        title = intent.getStringExtra(EXTRA_TITLE);
        // Defaults to false when the extra is missing, which keeps the right-hand share text
        // hidden.
        isShare = intent.getBooleanExtra(EXTRA_IS_SHARE,false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        tvMiddle.setText(title);
        // The right-hand text is turned visible only when isShare is true; otherwise it keeps
        // whatever visibility the layout gives it.
        if (isShare){
            tvRight.setText("分享");
            tvRight.setVisibility(View.VISIBLE);
        }

        //设置属性
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //添加js交互接口类，并起别名jsInterface，这个应该在loadUrl()之前，否则预期前页面没有JS而无法实现JS交互
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置可以使用本地缓存
        webSettings.setDomStorageEnabled(true);
        //设置文本大小
        webSettings.setTextZoom(100);
        //设置拦截
        webView.setWebViewClient(new UrlWebViewClient());
        //注册本地协议，禁止文件URL访问其他来源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.registerLocalSchemesViaProvider();
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        } else {
            webView.registerLocalSchemes();
        }

        // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the default
        // mixed-content mode. Compatibility mode lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initListeners() {
        // Relies on initViews having already installed the bridge and the client, because loadPage
        // starts the first navigation.
        loadPage();
    }

    //加载页面
    private void loadPage(){
        // When there is no URL (null or empty), content is rendered directly as UTF-8 HTML with no
        // base URL.
        if (TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }


            String loadUrl;
            if (url.contains("?")) {
                loadUrl = url + "&platform=android";
            } else {
                loadUrl = url + "?platform=android";
            }


            webView.loadUrl(loadUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm_activity_webview;
    }



    /**
     * Page scripts call these JavascriptInterface methods as jsInterface.name(...). WebView
     * invokes them on a background thread, not on the UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void showToast(String s) {
            Toast.makeText(WebViewActivity.this, s, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void toService(final String type){
            // Posts the work to the UI thread before it reads the session and starts other
            // screens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty session token means the user is not logged in, so they get a prompt
                    // and are sent to LoginActivity instead of the service screen.
                    if(TextUtils.isEmpty(UserSession.getToken())){
                        showToast("请先登录");
                        startActivity2(LoginActivity.class,null);
                    }else{
                        // The short codes zx and yjs map to preset consultation messages. A null
                        // or empty type becomes an empty message, and any other code is passed on
                        // unchanged.
                        String msg = type;
                        if(TextUtils.isEmpty(msg)){
                            msg = "";
                        }else if(msg.equals("zx")){
                            msg = "我想咨询一下自学考试课程";
                        }else if(msg.equals("yjs")){
                            msg = "我想咨询一下研究生考试课程";
                        }
                        // ServiceActivity receives the message under the bundle key msg.
                        Bundle bundle = new Bundle();
                        bundle.putString("msg",msg);
                        startActivity2(ServiceActivity.class,bundle);
                    }
                }
            });
        }

        @JavascriptInterface
        public String test() {
            return "hello, js";
        }
    }

    //拦截链接
    private class UrlWebViewClient extends WebViewClient {
        /**
         * Every branch returns true, so the WebView never carries out a navigation by itself. Each
         * URL is either handed to another app or reloaded explicitly through view.loadUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //如果是电话号码了
            if(url.startsWith("tel:")) {
                // The dial intent only opens the dialer with the number filled in. If no dialer is
                // installed, the exception is caught and the link is still consumed.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //未安装对应应用
                }
                return true;
            }

            // Payment app schemes go out as ACTION_VIEW so that the installed app handles them. If
            // none is installed, the exception is swallowed and the page stays where it is.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //未安装对应应用
                }
                return true;
            }else if(url.startsWith("https://wx.tenpay.com")){
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://epay.hexun.com");
                view.loadUrl(url, extraHeaders);

                return true;
            }

            // Any other scheme that does not begin with http, e.g. mailto:, is handed to the
            // system instead of being loaded in the WebView.
            if (!url.startsWith("http")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    //未安装对应应用
                }
                return true;
            }

            if (!url.contains("platform=android")) {
                if (url.contains("?")) {
                    url = url + "&platform=android";
                } else {
                    url = url + "?platform=android";
                }
            }

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
                // Shows the screen's loading indicator at each page start; onPageFinished hides it
                // again.
                showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
        }
    }

}
