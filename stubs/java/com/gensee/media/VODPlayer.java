// Stand-in for the Gensee SDK's com.gensee.media.VODPlayer: plays a replay, online by its vod id or
// offline from the record.xml that VodDownLoader wrote. There is no media here: a replay lasts
// VodObject.LENGTH_MS (offline: the duration written in its record.xml), and a main-looper timer
// moves the position once a second by one second times the speed, reporting onPosition, and
// onPlayStop at the end. All callbacks come on the main thread after the call that caused them.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.VodObject;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VODPlayer {
    /** onError code for a record file that can't be read. */
    public static final int ERR_RECORD = 3;
    private static final int TICK_MS = 1000;
    private static final Pattern DURATION = Pattern.compile("duration=\"(\\d+)\"");

    public interface OnVodPlayListener {
        void onVideoSize(int position, int width, int height);

        void onVideoStart();

        void onLayoutSet(int layout, int mode);

        /** result 0 is success; duration in ms. */
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPageSize(int position, int width, int height);

        void onError(int errCode);

        void onPlayPause();

        void onPlayStop();

        void onPlayResume();

        void onRecordInfo(long startTime, long storageSize, long duration);

        /** Position in ms. */
        void onPosition(int position);

        void onSeek(int position);

        void onCaching(boolean caching);

        void onAudioLevel(int level);

        void onChat(List<ChatMsg> msgs);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onChatCensor(String type, String id);

        void onDocInfo(List<DocInfo> docInfos);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private float speed = 1f;
    private int position;
    private int duration;
    private boolean started;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(duration, position + Math.round(TICK_MS * speed));
            listener.onPosition(position);
            if (position >= duration) {
                running = false;
                listener.onPlayStop();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void videoSet(boolean enable, Object config) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setGSVideoView(GSVideoView videoView) {
    }

    /**
     * Plays a vod id, or the path of a downloaded record.xml. The last two arguments are not used
     * by the stand-in.
     */
    public void play(final String vodIdOrPath, OnVodPlayListener listener, String password, boolean hardwareDecode) {
        stop();
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                File record = vodIdOrPath == null ? null : new File(vodIdOrPath);
                if (record != null && record.isFile()) {
                    duration = readDuration(record);
                    if (duration <= 0) {
                        VODPlayer.this.listener.onError(ERR_RECORD);
                        return;
                    }
                } else {
                    duration = VodObject.LENGTH_MS;
                }
                position = Math.min(position, duration);
                started = true;
                VODPlayer.this.listener.onInit(0, true, duration, new ArrayList<DocInfo>());
                VODPlayer.this.listener.onVideoStart();
                running = true;
                handler.postDelayed(tick, TICK_MS);
            }
        });
    }

    private static int readDuration(File record) {
        try {
            Matcher m = DURATION.matcher(new String(Files.readAllBytes(record.toPath()), "UTF-8"));
            return m.find() ? Integer.parseInt(m.group(1)) : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Before play this sets the starting position; afterwards it jumps there and reports onSeek. */
    public void seekTo(int position) {
        this.position = Math.max(0, started ? Math.min(position, duration) : position);
        if (started) {
            final int at = this.position;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSeek(at);
                }
            });
        }
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayPause();
                }
            });
        }
    }

    public void resume() {
        if (started && !running && position < duration) {
            running = true;
            handler.postDelayed(tick, TICK_MS);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayResume();
                }
            });
        }
    }

    public void setSpeed(PlaySpeed speed, Object callback) {
        this.speed = speed.factor;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        started = false;
    }

    public void release() {
        stop();
        listener = null;
    }
}
