// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer: the video
// view with its title, back and full-screen buttons. There is no decoder here: a local path must
// exist (else onError(1, -1004)), a remote URL is taken as it is, and every video lasts LENGTH_MS.
// After startPlayLogic the media listener of GSYVideoManager gets onPrepared (and onSeekComplete
// for a start position), then a main-looper timer moves the position once a second, reporting to
// the progress listener, until onAutoCompletion at the end.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    /**
     * Every video lasts ten minutes (600000 ms) here, where GSYVideoPlayer reports the duration
     * its decoder finds.
     */
    public static final int LENGTH_MS = 10 * 60 * 1000;
    private static final int TICK_MS = 1000;
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, DONE = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView titleView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private String url;
    private long seekOnStart;
    private int position;
    private int state = IDLE;
    private GSYVideoProgressListener progressListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(LENGTH_MS, position + TICK_MS);
            if (progressListener != null) {
                // secProgress is always 100 here, where GSYVideoPlayer reports the buffered
                // percent; for example, at position 30000 ms progress is 30000 * 100 / 600000 = 5.
                progressListener.onProgress((int) (position * 100L / LENGTH_MS), 100, position, LENGTH_MS);
            }
            if (position < LENGTH_MS) {
                handler.postDelayed(this, TICK_MS);
            } else {
                state = DONE;
                if (listener() != null) {
                    listener().onAutoCompletion();
                }
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** cacheWithPlay is not used by the stand-in. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The stand-in has no touch gestures. */
    public void setIsTouchWiget(boolean touch) {
    }

    /** Start position in ms. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    /** The stand-in makes no view callbacks, so there is nothing to keep. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public void startPlayLogic() {
        handler.removeCallbacksAndMessages(null);
        GSYVideoManager.instance().setPlaying(this);
        state = PREPARING;
        position = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only http, https, rtmp and rtsp URLs or an existing file pass this check;
                // GSYVideoPlayer hands any other URL to its decoder and reports what that decoder
                // says.
                if (url == null || (!url.matches("^(https?|rtmp|rtsp)://.*") && !new File(url.replaceFirst("^file://", "")).isFile())) {
                    state = IDLE;
                    if (listener() != null) {
                        listener().onError(1, -1004);
                    }
                    return;
                }
                state = PLAYING;
                if (listener() != null) {
                    listener().onPrepared();
                }
                if (seekOnStart > 0) {
                    position = (int) Math.min(seekOnStart, LENGTH_MS);
                    if (listener() != null) {
                        listener().onSeekComplete();
                    }
                }
                handler.postDelayed(tick, TICK_MS);
            }
        });
    }

    public void onVideoPause() {
        if (state == PLAYING) {
            state = PAUSED;
            handler.removeCallbacks(tick);
            if (listener() != null) {
                listener().onVideoPause();
            }
        }
    }

    public void onVideoResume() {
        if (state == PAUSED) {
            state = PLAYING;
            handler.postDelayed(tick, TICK_MS);
            if (listener() != null) {
                listener().onVideoResume();
            }
        }
    }

    /** Position in ms. */
    public int getCurrentPositionWhenPlaying() {
        return state == PLAYING || state == PAUSED ? position : 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
    }

    private GSYMediaPlayerListener listener() {
        return GSYVideoManager.instance().listener();
    }
}
