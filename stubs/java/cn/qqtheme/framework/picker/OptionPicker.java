// Stand-in for AndroidPicker's picker.OptionPicker (not served by Maven Central): one wheel of
// texts; "确定" calls onOptionPicked with the index and text shown.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * One wheel over the given texts, whose index follows the wheel; "确定" passes that index and its
 * text to the listener.
 */
public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout root) {
        NumberPicker wheel = wheel(root, null);
        setItems(wheel, Arrays.asList(items), selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
            }
        });
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
