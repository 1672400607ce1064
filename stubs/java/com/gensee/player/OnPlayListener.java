// Stand-in for the Gensee SDK's com.gensee.player.OnPlayListener: the callbacks of a live class
// joined through Player, with the members the app implements.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /** Join result: 6 joined, 7 joining, 8 connection failed, 10 server unreachable, 11 not started, 12 full. */
    void onJoin(int result);

    /** Error: e.g. -107 when the InitParam is incomplete. */
    void onErr(int errCode);

    void onAudioLevel(int level);

    void onCaching(boolean caching);

    void onCameraNotify(int state);

    void onDocSwitch(int docType, String docName);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSaveFile);

    void onGetUserInfo(UserInfo[] users);

    void onGotoPay(PayInfo payInfo);

    void onHongbaoEnable(boolean enable);

    void onIdcList(List<PingEntity> items);

    void onInvite(int type, boolean invite);

    /** The class was left; 0 when the user left it. */
    void onLeave(int reason);

    void onLiveInfo(LiveInfo liveInfo);

    void onLiveText(String language, String text);

    void onLottery(int cmd, String info);

    void onMicNotify(int state);

    void onModuleFocus(int focus);

    void onPageSize(int pos, int width, int height);

    void onPublicMsg(BroadCastMsg msg);

    void onPublish(boolean publishing);

    void onReconnecting();

    void onRedBagTip(RewardResult result);

    void onRewordEnable(boolean enable, boolean hongbaoEnable);

    void onRollcall(int timeout);

    void onRosterTotal(int total);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onSubject(String subject);

    /** The teacher's video starts. */
    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onThirdVote(String url);

    void onScreenStatus(boolean isAs);

    void onDoubleTeacherStatusChange(int status);

    void onVideoDataNotify();
}
