// Stand-in for the Gensee SDK's com.gensee.player.Player: joins a live class and shows it in the
// views handed to it. There is no Gensee service here: a join with a complete InitParam succeeds
// (onJoin(6), then onVideoBegin), an incomplete one answers onErr(-107). Callbacks come on the
// main thread, after the call that caused them returns. The views stay empty.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

public class Player {
    public static final int JOIN_OK = 6;
    public static final int ERR_PARAM = -107;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private boolean joined;

    public void videoSet(boolean enable) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSChatView(GSImplChatView chatView) {
    }

    public void join(Context context, final InitParam param, OnPlayListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Player.this.listener == null) {
                    return;
                }
                if (!param.isComplete()) {
                    Player.this.listener.onErr(ERR_PARAM);
                    return;
                }
                joined = true;
                Player.this.listener.onJoin(JOIN_OK);
                if (joined && Player.this.listener != null) {
                    Player.this.listener.onVideoBegin();
                }
            }
        });
    }

    public void leave() {
        handler.removeCallbacksAndMessages(null);
        if (joined && listener != null) {
            joined = false;
            listener.onLeave(0);
        }
    }

    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
        joined = false;
        listener = null;
    }
}
