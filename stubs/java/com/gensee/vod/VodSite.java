// Stand-in for the Gensee SDK's com.gensee.vod.VodSite: finds the replay (vod) of a live class on a
// Gensee site and pages through its chat history. There is no Gensee site here: a complete InitParam
// gets onVodObject with the replay's vod id (the stand-in uses the live id as vod id, so the
// downloaded record lies under that id) and onVodDetail; an incomplete one gets onVodErr(-107).
// A replay's chat history is one page of two messages. Callbacks come on the main thread after the
// call returns, to the listener set by then.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.ArrayList;
import java.util.List;

public class VodSite {
    public static final int ERR_PARAM = -107;

    public interface OnVodListener {
        void onVodErr(int errCode);

        /** The replay was found; vodId is what VODPlayer.play and getChatHistory take. */
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        /** more is true while further pages exist. */
        void onChatHistory(String vodId, List<ChatMsg> list, int page, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int page, boolean more);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    /** The real SDK prepares itself here; the stand-in needs nothing (the app passes no listener). */
    public static void init(Context context, Object initListener) {
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!param.isComplete()) {
                    listener.onVodErr(ERR_PARAM);
                    return;
                }
                String vodId = param.getLiveId();
                listener.onVodObject(vodId);
                if (listener != null) {
                    listener.onVodDetail(new VodObject());
                }
            }
        });
    }

    public void getChatHistory(final String vodId, final int page) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<ChatMsg> list = new ArrayList<>();
                if (page == 1) {
                    list.add(new ChatMsg("老师", 1L, "欢迎来到课堂", 0L));
                    list.add(new ChatMsg("老师", 1L, "本节回放: <b>" + vodId + "</b>", 60000L));
                }
                if (listener != null) {
                    listener.onChatHistory(vodId, list, page, false);
                }
            }
        });
    }
}
