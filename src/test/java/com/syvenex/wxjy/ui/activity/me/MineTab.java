package com.syvenex.wxjy.ui.activity.me;

import android.app.Activity;

import com.syvenex.wxjy.AppDriver;
import com.syvenex.wxjy.MainActivity;
import com.syvenex.wxjy.R;

/** Starts the app as a returning user (consent given, guide seen, self-study exams) and opens the Mine tab. */
final class MineTab {

    static MainActivity open() {
        MainActivity main = AppDriver.startToMain(1);
        main.findViewById(R.id.ll_main_mine).performClick();
        AppDriver.idle();
        return main;
    }

    /** Opens the Mine tab, taps the view with this id and takes the screen it opens. */
    static <T extends Activity> T open(int id, Class<T> screen) {
        open().findViewById(id).performClick();
        AppDriver.idle();
        return AppDriver.next(screen);
    }
}
