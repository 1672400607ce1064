// Stand-in for the Gensee SDK's com.gensee.view.GSVideoView: the pane that shows the live or replay video.
// The stand-in renders nothing, so it is a plain FrameLayout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSVideoView extends FrameLayout {
    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
