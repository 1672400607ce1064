/*
 * Read-only pairing of a UserInfoBean and a TokenBean, the same two fields LoginResult holds.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class ChangePwdResult implements Serializable {

    private UserInfoBean info;
    private TokenBean token;

    public UserInfoBean getInfo() {
        return info;
    }

    public TokenBean getToken() {
        return token;
    }
}
