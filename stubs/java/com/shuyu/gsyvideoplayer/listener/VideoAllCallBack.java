// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack: the player
// view's own callbacks. The app only clears it (setVideoAllCallBack(null)), so it has no members.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
