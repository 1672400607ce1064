/*
 * Shows a drop-down menu half the screen wide with two radio groups, one for a three-level text
 * size and one for day or night mode, and forwards each change as an integer code to a listener.
 * The constructor first checks the buttons that match the stored UserSession text size and the
 * current night-mode state, and only then attaches the change listeners, so these initial checks
 * raise no callbacks. Any later change in either group reports to the listener and then closes the
 * popup. show and onDismiss dim and restore the host activity window around each opening.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CommonUtils;

public class ExamMenuPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private OnMenuCheckListener menuListener;
    private Activity activity;
    private View contentView;
    private RadioGroup textSizeGroup;
    private RadioGroup lightGroup;
    private RadioButton bigTextButton;
    private RadioButton smallTextButton;
    private RadioButton normalTextButton;
    private RadioButton dayButton;
    private RadioButton nightButton;

    public ExamMenuPopupWindow(Activity context) {
        super(context);
        activity = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_qb_exam_menu, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Display width in pixels. The popup takes half of it, e.g. a width of 1080 gives a popup
        // 540 wide.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(w / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // transparent background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);

        textSizeGroup = contentView.findViewById(R.id.rg_exam_menu_text);
        lightGroup = contentView.findViewById(R.id.rg_exam_menu_light);
        bigTextButton = contentView.findViewById(R.id.rbtn_exam_menu_text_size_big);
        smallTextButton = contentView.findViewById(R.id.rbtn_exam_menu_text_size_small);
        normalTextButton = contentView.findViewById(R.id.rbtn_exam_menu_text_size_normal);
        dayButton = contentView.findViewById(R.id.rbtn_exam_menu_day);
        nightButton = contentView.findViewById(R.id.rbtn_exam_menu_night);

        // A stored size of 0, 1 or 2 checks the small, normal or big button. Any other value
        // checks none of them here.
        switch (UserSession.getTextSize()) {
            case 0:
                smallTextButton.setChecked(true);
                break;
            case 1:
                normalTextButton.setChecked(true);
                break;
            case 2:
                bigTextButton.setChecked(true);
                break;
            default:
                break;
        }
        if (CommonUtils.isNightMode()) {
            nightButton.setChecked(true);
        } else {
            dayButton.setChecked(true);
        }

        // This fires only when the checked button changes, so tapping the size that is already
        // checked neither calls the listener nor closes the popup. The big button sends 0, normal
        // sends 1 and small sends 2.
        textSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_exam_menu_text_size_big:
                        if (null != menuListener) {
                            menuListener.onTextSizeSelected(0);
                        }
                        break;
                    case R.id.rbtn_exam_menu_text_size_normal:
                        if (null != menuListener) {
                            menuListener.onTextSizeSelected(1);
                        }
                        break;
                    case R.id.rbtn_exam_menu_text_size_small:
                        if (null != menuListener) {
                            menuListener.onTextSizeSelected(2);
                        }
                        break;
                    default:
                        break;
                }
                // Dismissing runs onDismiss, which restores the activity window opacity.
                dismiss();
            }
        });

        // Day sends 0 and night sends 1. As with text size, the popup closes after any change.
        lightGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_exam_menu_day:
                        if (null != menuListener) {
                            menuListener.onLightModeSelected(0);
                        }
                        break;
                    case R.id.rbtn_exam_menu_night:
                        if (null != menuListener) {
                            menuListener.onLightModeSelected(1);
                        }
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        });
    }

    public void setOnMenuCheckListener(OnMenuCheckListener listener) {
        menuListener = listener;
    }

    /**
     * Sets alpha on the host activity window, so the whole screen behind the popup changes. The
     * dim-behind flag is added on every call and is not removed here.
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

    public void show(View view) {
        if (!isShowing()) {
            setWindowAlpha(0.5f);
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }

    /**
     * textSize carries 0 to 2 from the size group and lightMode carries 0 or 1 from the light
     * group.
     */
    public interface OnMenuCheckListener {
        void onTextSizeSelected(int textSize);

        void onLightModeSelected(int lightMode);
    }
}
