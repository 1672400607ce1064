package com.syvenex.wxjy.ui.fragment.learn;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTabTest {
    @Rule
    public TestServer server = new TestServer();

    public static class Host extends com.syvenex.sbase.base.BaseActivity {
        protected void handleIntent(android.content.Intent i) {}
        protected int getLayoutId() { return R.layout.activity_learn_course_list; }
        protected void initViews() {}
        protected void initData() {}
        protected void initListeners() {}
    }

    View root;
    LearnMainFragment f;
    private AppCompatActivity host() {
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        f = LearnMainFragment.newInstance();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        root = f.getView();
        f.setUserVisibleHint(true);
        AppDriver.idle();
        return a;
    }

    @Test
    public void noLogin() {
        AppCompatActivity a = host();
        assertEquals(View.VISIBLE, f.vEmpty.getVisibility());
        assertEquals("您还没有登录，点击登录", ((TextView) f.tvEmpty).getText().toString());
    }

    @Test
    public void nothingBought() {
        AppDriver.login("13800000000", "123456");
        AppCompatActivity a = host();
        assertEquals("暂未报名课程或者课程已过期", ((TextView) f.tvEmpty).getText().toString());
        assertEquals(View.VISIBLE, f.vEmpty.getVisibility());
    }

    @Test
    public void bought() {
        TestServer.api().grant("13800000000", "1001");
        AppDriver.login("13800000000", "123456");
        AppCompatActivity a = host();
        assertEquals(View.GONE, f.vEmpty.getVisibility());
    }
}
