// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget), which no registry serves: a
// TextView with a background helper and the app's icon/text-colour helper (icon.IconTextHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;
import com.ruffian.library.widget.icon.IconTextHelper;

public class RTextView extends TextView {
    private final RBaseHelper<TextView> helper;
    private final IconTextHelper iconHelper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No background attribute from XML is read here; only the setters on getHelper() change
        // the background, unlike RWidgetHelper.
        helper = new RBaseHelper<TextView>(this);
        iconHelper = new IconTextHelper(context, this, attrs);
    }

    public RBaseHelper getHelper() {
        return helper;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (iconHelper != null) {
            iconHelper.switchIconState(enabled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        iconHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
