/*
 * Fixed-key facade over SpUtils for the signed-in user, the token and a few settings. String
 * getters default to "" and cast SpUtils.get's result.
 */
package com.syvenex.sbase.util;

import com.alnorex.android.httplibrary.bean.custom.TokenBean;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;

public class UserSession {

    /**
     * 保存用户登陆标识
     */
    public static void saveUser(String password, UserInfoBean userInfoBean, TokenBean tokenBean) {
        // No null check here, unlike saveUserInfo, so a null userInfoBean or tokenBean throws. The
        // password argument is not used, and the password key is written as an empty string.
        SpUtils.put("id", userInfoBean.getId());
        SpUtils.put("password", "");
        SpUtils.put("username", userInfoBean.getUsername());
        SpUtils.put("phone", userInfoBean.getPhone());
        SpUtils.put("nickname", userInfoBean.getNickname());
        SpUtils.put("avatar", userInfoBean.getAvatar());
        SpUtils.put("token", tokenBean.getToken());
        // Always stores the constant "mobile" from getOrigin.
        SpUtils.put("origin",getOrigin());
    }

    public static void saveUserInfo(UserInfoBean userInfoBean) {
        // A null bean returns before any write, so the stored values stay unchanged.
        if (userInfoBean == null){
            return;
        }
        SpUtils.put("id", userInfoBean.getId());
        SpUtils.put("username", userInfoBean.getUsername());
        SpUtils.put("phone", userInfoBean.getPhone());
        SpUtils.put("nickname", userInfoBean.getNickname());
        SpUtils.put("avatar", userInfoBean.getAvatar());
    }

    public static void saveToken(String token) {
        SpUtils.put("token", token);
    }

    public static String getUserId() {
        return (String) SpUtils.get("id", "");
    }

    public static String getPhone() {
        return (String) SpUtils.get("phone", "");
    }

    public static String getNickname() {
        return (String) SpUtils.get("nickname", "");
    }

    public static String getAvatar() {
        return (String) SpUtils.get("avatar", "");
    }

    public static String getToken() {
        return (String) SpUtils.get("token", "");
    }

    public static String getOrigin() {
        return "mobile";
    }

    public static void saveLastMsg(String lastMsgTime) {
        SpUtils.put("last_msg", lastMsgTime);
    }

    public static String getLastMsg() {
        // Defaults to "0" when the key has never been written.
        return (String) SpUtils.get("last_msg", "0");
    }

    public static void saveTextSize(int position) {
        // position is boxed to Integer and stored with putInt; getTextSize defaults to 1.
        SpUtils.put("test_text_size", position);
    }

    public static int getTextSize() {
        return (int) SpUtils.get("test_text_size", 1);
    }

    /**
     * 清除用户身份信息
     */
    public static void clearUser() {
        // Writes empty strings instead of removing keys. After this, getLastMsg returns "" rather
        // than its "0" default, and test_text_size and origin are left as they are.
        SpUtils.put("id", "");
        SpUtils.put("password", "");
        SpUtils.put("username", "");
        SpUtils.put("phone", "");
        SpUtils.put("nickname", "");
        SpUtils.put("avatar", "");
        SpUtils.put("token", "");
        SpUtils.put("last_msg", "");
    }


}
