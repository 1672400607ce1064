/*
 * Read-only user profile: id, username, phone, nickname, avatar, birth, email, gender and
 * location.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String id;
    private String username;
    private String phone;
    private String nickname;
    private String avatar;
    /**
     * Kept as a string, not parsed into a date.
     */
    private String birth;
    private String email;
    /**
     * An int whose codes are not defined here; it reads 0 when absent, so 0 cannot be told apart
     * from a missing value.
     */
    private int gender;
    private String location;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }
}
