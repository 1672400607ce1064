// Stand-in for the Gensee SDK's com.gensee.view.GSImplChatView: the chat pane of a live class.
// The stand-in has no chat service, so it is a plain FrameLayout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSImplChatView extends FrameLayout {
    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the pane out again, e.g. after the soft keyboard appeared. */
    public void onLayoutChanged() {
        requestLayout();
    }
}
