/*
 * Asks the user to pick exam type 1 or 2, and the screen cannot be left without a choice. Each
 * button stores its value in SettingsStore, posts a code-32 event, opens MainActivity and
 * finishes. The back key is swallowed.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.SettingsStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程类型选择界面
 */

public class QBTypeSelectActivity extends BaseActivity {


    //自考
    @OnClick(R.id.tv_qb_sel_zk)
    void onZk() {
        // Same steps as onYjs except for the stored value. Saving first means anything reacting to
        // the code-32 event already reads the new type.
        SettingsStore.setExamType(1);
        EventBus.getDefault().post(new ValueCodeResult<>(32));
        startActivity2(MainActivity.class, null);
        finish();
    }


    //研究生
    @OnClick(R.id.tv_qb_sel_yjs)
    void onYjs() {
        SettingsStore.setExamType(2);
        EventBus.getDefault().post(new ValueCodeResult<>(32));
        startActivity2(MainActivity.class, null);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_select_exam_type;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this screen closes only through onZk or onYjs.
        // All other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
