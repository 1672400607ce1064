// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget), which no registry serves:
// the app uses it as a plain ImageView.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
