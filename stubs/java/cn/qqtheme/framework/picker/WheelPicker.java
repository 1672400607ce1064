// Stand-in for AndroidPicker's picker.WheelPicker (not served by Maven Central): the dialog that
// DatePicker, OptionPicker and AddressPicker share, with one NumberPicker a wheel; "确定" hands
// the picked items to the subclass's listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * show builds a centred row, lets the subclass add wheels through makeWheels, and wraps the row in
 * a dialog whose "确定" calls onSubmit. Except for the title, settings made after show do not reach
 * the shown dialog. setItems replaces a wheel's texts, clearing the old texts before the bounds
 * change, and then selects an index.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private boolean cycleDisable;
    private int topPadding;
    private int textSize = 16;
    private int labelTextColor = 0xFF888888;
    private CharSequence titleText;
    private AlertDialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Pixels above the wheels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** In sp; NumberPicker takes a text size from Android 10 on. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    /** NumberPicker draws its own full-width divider, so the ratio changes nothing here. */
    public void setDividerRatio(float ratio) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (dialog != null) dialog.setTitle(titleText);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setGravity(Gravity.CENTER);
        root.setPadding(0, topPadding, 0, 0);
        makeWheels(root);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    protected abstract void makeWheels(LinearLayout root);

    protected abstract void onSubmit();

    protected NumberPicker wheel(LinearLayout root, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        root.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null) {
            TextView tv = new TextView(activity);
            tv.setText(label);
            tv.setTextColor(labelTextColor);
            tv.setTextSize(textSize);
            root.addView(tv);
        }
        return wheel;
    }

    protected void setItems(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
