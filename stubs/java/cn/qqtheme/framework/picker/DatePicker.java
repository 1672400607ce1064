// Stand-in for AndroidPicker's picker.DatePicker (not served by Maven Central): year, month and
// day wheels within a date range; "确定" calls onDatePicked with "yyyy", "MM", "dd".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels each hold an offset from the first allowed value. clamp keeps the
 * selection inside the set range, so an unset month or day of 0 becomes the first one allowed.
 * Months and days narrow only in the range's start and end year or month, and otherwise lastDay
 * asks Calendar for the month's length. The getters and onDatePicked give the year as plain digits
 * and the month and day as two digits.
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** When true, turning the year (or month) wheel moves the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        clamp();
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        clamp();
        return two(month);
    }

    public String getSelectedDay() {
        clamp();
        return two(day);
    }

    @Override
    protected void makeWheels(LinearLayout root) {
        yearWheel = wheel(root, "年");
        monthWheel = wheel(root, "月");
        dayWheel = wheel(root, "日");
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                if (wheel == yearWheel) {
                    year = startYear + newVal;
                    if (resetWhileWheel) month = day = 0;
                } else if (wheel == monthWheel) {
                    month = firstMonth() + newVal;
                    if (resetWhileWheel) day = 0;
                } else {
                    day = firstDay() + newVal;
                }
                refresh();
                if (onWheelListener == null) return;
                if (wheel == yearWheel) onWheelListener.onYearWheeled(newVal, getSelectedYear());
                else if (wheel == monthWheel) onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                else onWheelListener.onDayWheeled(newVal, getSelectedDay());
            }
        };
        yearWheel.setOnValueChangedListener(changed);
        monthWheel.setOnValueChangedListener(changed);
        dayWheel.setOnValueChangedListener(changed);
        refresh();
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void refresh() {
        clamp();
        setItems(yearWheel, numbers(startYear, endYear, false), year - startYear);
        setItems(monthWheel, numbers(firstMonth(), lastMonth(), true), month - firstMonth());
        setItems(dayWheel, numbers(firstDay(), lastDay(), true), day - firstDay());
    }

    /** Keeps the selection inside the range; an unset part takes the first value it may have. */
    private void clamp() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        day = Math.max(firstDay(), Math.min(lastDay(), day));
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        if (year == endYear && month == endMonth) return endDay;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Math.max(month, 1) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(twoDigits ? two(i) : String.valueOf(i));
        return list;
    }

    private static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
