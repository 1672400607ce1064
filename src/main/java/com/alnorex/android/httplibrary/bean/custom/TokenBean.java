/*
 * Read-only holder of the token string; null until filled.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class TokenBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
