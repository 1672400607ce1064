package com.syvenex.wxjy.util;

import android.app.Activity;

/**
 * The texts a screen keeps for its permission prompt: PermissionHelper hands the denied and the
 * granted text in, and clears both once the user has refused.
 */
public class PermissionPrompt {
    private final Activity activity;
    private String denied;
    private String granted;

    public PermissionPrompt(Activity activity) {
        this.activity = activity;
    }

    public void showDenied(String text) {
        denied = text;
    }

    public void showGranted(String text) {
        granted = text;
    }

    public void clearDenied() {
        denied = null;
    }

    public void clearGranted() {
        granted = null;
    }
}
