// Stand-in for the Gensee SDK's com.gensee.view.GSDocViewGx: the pane that shows the shared document.
// The stand-in renders nothing, so it is a plain FrameLayout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocViewGx extends FrameLayout {
    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
