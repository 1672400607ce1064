/*
 * Shows a two-entry drop-down menu under an anchor view and reports which entry was tapped as a
 * code to one listener. show toggles the popup and dims the host activity window to half opacity
 * before showing. onDismiss runs on every close and restores full opacity, so the activity window
 * attributes are state shared between opening and closing.
 */
package com.syvenex.wxjy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syvenex.wxjy.R;

public class CourseDownloadPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private OnDownloadMenuListener menuListener;
    private Activity activity;
    private View contentView;

    public CourseDownloadPopupWindow(Activity context) {
        super(context);
        activity = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_qb_course_download_menu, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focus, this lets a touch outside the popup close it through dismiss, which
        // runs onDismiss and undoes the dimming.
        setOutsideTouchable(true);
        update();
        // transparent background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
        // The first entry sends 0 and the second sends 1. The listener field is read at tap time,
        // so a listener set after construction still gets taps, and taps made before any listener
        // is set are ignored.
        contentView.findViewById(R.id.tv_qb_menu_donwload_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != menuListener) {
                    menuListener.onDownloadOptionSelected(0);
                }
            }
        });

        contentView.findViewById(R.id.tv_qb_menu_donwload_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != menuListener) {
                    menuListener.onDownloadOptionSelected(1);
                }
            }
        });
    }

    public void setOnMenuCheckListener(OnDownloadMenuListener listener) {
        menuListener = listener;
    }

    /**
     * Alters the whole activity window, not the popup. The dim-behind flag is added on each call
     * and is not removed here.
     */
    private void setWindowAlpha(Float val) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = val;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // restore full opacity of the activity window
        setWindowAlpha(1.0f);
    }

    /**
     * A call while the popup is showing closes it instead of showing it a second time.
     */
    public void show(View view) {
        if (!isShowing()) {
            setWindowAlpha(0.5f);
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }

    public interface OnDownloadMenuListener {
        void onDownloadOptionSelected(int option);
    }
}
