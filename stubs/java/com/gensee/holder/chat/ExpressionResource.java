// Stand-in for the Gensee SDK's com.gensee.holder.chat.ExpressionResource: loads the chat emoticon
// images. The stand-in's chat carries plain HTML without emoticons, so there is nothing to load.
package com.gensee.holder.chat;

import android.content.Context;

public class ExpressionResource {
    public static void initExpressionResource(Context context) {
    }
}
