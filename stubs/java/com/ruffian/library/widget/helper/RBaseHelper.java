// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget.helper), which no registry
// serves: the background colours per state and the border of an R* view, drawn as a
// StateListDrawable of GradientDrawables. A state whose colour is not set uses the normal one.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private int backgroundColorNormal;
    private Integer backgroundColorPressed;
    private Integer backgroundColorUnable;
    private int borderWidthNormal;
    private int borderColorNormal;

    public RBaseHelper(T view) {
        mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        return apply();
    }

    public RBaseHelper setBackgroundColorPressed(int color) {
        backgroundColorPressed = color;
        return apply();
    }

    public RBaseHelper setBackgroundColorUnable(int color) {
        backgroundColorUnable = color;
        return apply();
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        return apply();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        return apply();
    }

    private GradientDrawable shape(Integer color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color == null ? backgroundColorNormal : color);
        drawable.setStroke(borderWidthNormal, borderColorNormal);
        return drawable;
    }

    /**
     * Every setter rebuilds the whole background, with square corners and one border for all
     * states; RWidgetHelper also has corner radii and border colours per state.
     */
    private RBaseHelper apply() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(backgroundColorUnable));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundColorPressed));
        background.addState(new int[0], shape(null));
        mView.setBackground(background);
        return this;
    }
}
