package com.ruffian.library.widget.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base of the icon helpers: the view, its context and the text colour states, in the order of
 * IconTextHelper's colours {pressed, pressed, normal, unable}.
 */
public class BaseIconHelper<T extends TextView> {
    protected Context context;
    protected T textView;
    protected int[][] states = {
            {android.R.attr.state_enabled, android.R.attr.state_pressed},
            {android.R.attr.state_enabled, android.R.attr.state_selected},
            {android.R.attr.state_enabled},
            {-android.R.attr.state_enabled}
    };

    public BaseIconHelper(Context context, T textView, AttributeSet attrs) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Whether the point, in the view's own coordinates, lies inside the view.
     */
    protected boolean isInsideView(int x, int y) {
        return x >= 0 && x < textView.getWidth() && y >= 0 && y < textView.getHeight();
    }
}
