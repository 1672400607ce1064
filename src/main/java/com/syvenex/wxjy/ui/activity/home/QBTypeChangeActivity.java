/*
 * Shows the stored exam type and lets the user flip it between 1 and 2. handleIntent reads
 * SettingsStore to fill the image and the two texts. onChange writes the opposite value, posts a
 * code-32 event and returns to MainActivity.
 */
package com.syvenex.wxjy.ui.activity.home;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.ValueCodeResult;
import com.syvenex.wxjy.util.SettingsStore;
import com.ruffian.library.widget.RTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 类型切换activity
 */

public class QBTypeChangeActivity extends BaseActivity {


    @BindView(R.id.iv_qb_change_type)
    ImageView ivType;

    @BindView(R.id.tv_qb_change_type_current)
    TextView tvCurrent;

    @BindView(R.id.tv_qb_changge_type)
    RTextView tvChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qb_change_exam_type;
    }


    @OnClick(R.id.tv_qb_change_back)
    void onback() {
        finish();
    }

    /**
     * Only a stored 1 becomes 2; any other value, including 2 or an unset default, becomes 1. The
     * new type is saved before the event is posted, so subscribers that read SettingsStore while
     * handling code 32 get the new value.
     */
    @OnClick(R.id.tv_qb_changge_type)
    void onChange() {
        if (SettingsStore.getExamType() == 1) {
            SettingsStore.setExamType(2);
        } else {
            SettingsStore.setExamType(1);
        }
        EventBus.getDefault().post(new ValueCodeResult<>(32));
        startActivity2(MainActivity.class, null);
        finish();
    }

    @Override
    protected void initViews() {

    }

    /**
     * The bound views are filled here, so the fields set by the view binding must already exist
     * when BaseActivity calls this. Type 1 takes the first branch and every other value takes the
     * second, the same split onChange uses.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (SettingsStore.getExamType() == 1) {
            ivType.setImageResource(R.mipmap.img_qb_yjs_type_big);
            tvCurrent.setText("您当前的课程类型是“自学考试”");
            tvChange.setText("切换为“研究生考试”课程类型");
        } else {
            tvCurrent.setText("您当前的课程类型是“研究生考试”");
            ivType.setImageResource(R.mipmap.img_qb_zk_type_big);
            tvChange.setText("切换为“自学考试”课程类型");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }



}
