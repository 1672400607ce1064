// Stand-in for the Gensee SDK's com.gensee.view.MyTextViewEx: a TextView that shows a chat
// message's rich text (HTML).
package com.gensee.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String richText) {
        setText(Html.fromHtml(richText));
    }
}
