package com.syvenex.wxjy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnorex.android.httplibrary.config.ApiUrls;
import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;
import com.syvenex.wxjy.ui.activity.me.AboutActivity;
import com.syvenex.wxjy.ui.activity.me.LoginActivity;
import com.syvenex.wxjy.ui.activity.me.ServiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /** The page loads with its title and platform; tel: links dial, pay links go to the pay app, and a missing one is no crash; the page's consult call opens login, or the chat once signed in. */
    @Test
    public void pageLoadsAndHandsOnLinksAndConsult() throws Exception {
        // The home screen's exam tile opens the web page.
        AppDriver.startToMain(1).findViewById(R.id.ll_home_kaoshi).performClick();
        WebViewActivity page = AppDriver.next(WebViewActivity.class);
        assertEquals("了解考试", ((TextView) page.findViewById(R.id.tv_cm_title_middle)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wb_sbase_web));
        // The page loads the configured URL with platform=android appended as a query.
        assertEquals(ApiUrls.selfExaminationUrl + "?platform=android", web.getLastLoadedUrl());

        // tel: links are not loaded in the page; they start a dial intent for the same URI.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.wb_sbase_web), "tel:4001234567");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // A pay link is handed on as an intent carrying the same URI.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.wb_sbase_web), "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
        // With checking on, starting an activity that nothing installed handles throws
        // ActivityNotFoundException. The page must survive that for this pay link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.wb_sbase_web), "alipays://platformapi/startapp?appId=1");
        assertFalse(page.isFinishing());
        // Off again, so later starts are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The object registered under jsInterface comes back typed as Object, so toService is
        // reached by reflection.
        Object bridge = web.getJavascriptInterface("jsInterface");
        Method toService = bridge.getClass().getMethod("toService", String.class);
        toService.setAccessible(true);
        // Without a session the consult call opens LoginActivity.
        toService.invoke(bridge, "zx");
        AppDriver.idle();
        AppDriver.next(LoginActivity.class);

        // Once signed in, the same call opens ServiceActivity with a prefilled message for this
        // course.
        AppDriver.login("13800000000", "123456");
        toService.invoke(bridge, "zx");
        AppDriver.idle();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("我想咨询一下自学考试课程", chat.getStringExtra("msg"));
    }

    /** About shows the app's version name. */
    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label shows the app's version name with a leading v.
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_me_about_version)).getText().toString());
    }
}
