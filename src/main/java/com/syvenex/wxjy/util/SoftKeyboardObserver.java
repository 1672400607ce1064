package com.syvenex.wxjy.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Utility class to observe the visibility of the soft keyboard.
 */
public class SoftKeyboardObserver {

    private View decorView;
    private KeyboardChangeListener listener;

    // Last known height of the visible window area
    int keyboardHeight;

    public SoftKeyboardObserver(Activity activity) {

        decorView = activity.getWindow().getDecorView();

        // The listener stays registered on the decor view for the activity's lifetime. The
        // observer has no way to remove it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // Height of the currently visible window area
                int screenHeight =  r.height();
                System.out.println("" + screenHeight);
                // The first execution, height assignment
                if(keyboardHeight == 0){
                    keyboardHeight = screenHeight;
                    return;
                }
                // Do not do anything on the same
                if(keyboardHeight == screenHeight){
                    return;
                }
                // Visible height shrank, soft keyboard is displayed
                if(keyboardHeight - screenHeight > 200){
                    if (listener!=null)
                        listener.onKeyboardShown(keyboardHeight -screenHeight);
                    // 及时更新高度
                    keyboardHeight = screenHeight;
                    return;

                }
                // Visible height grew, soft keyboard is hidden
                if(screenHeight - keyboardHeight  > 200){
                    if (listener!=null)
                        listener.onKeyboardHidden(screenHeight -keyboardHeight);
                    keyboardHeight = screenHeight;
                    return;
                }

            }
        });
    }

    /**
     * The listener is set only after the constructor registers the layout callback. Layouts before
     * that point update the baseline without notifying anyone.
     */
    private void setOnSoftKeyBoardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardChangeListener listener) {
        new SoftKeyboardObserver(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface KeyboardChangeListener {
        void onKeyboardShown(int heightPixels);

        void onKeyboardHidden(int heightPixels);
    }
}
