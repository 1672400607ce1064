// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the one media player
// shared by the player views. It holds the media listener and the player view playing now.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYMediaPlayerListener listener;
    private StandardGSYVideoPlayer playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Called by a player view that starts; the one playing before is released. */
    public void setPlaying(StandardGSYVideoPlayer player) {
        if (playing != null && playing != player) {
            playing.release();
        }
        playing = player;
    }

    /** Stops and releases whatever plays, and drops the listener. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.playing;
        INSTANCE.playing = null;
        INSTANCE.listener = null;
        if (player != null) {
            player.release();
        }
    }
}
