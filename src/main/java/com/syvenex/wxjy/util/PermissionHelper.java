/*
 * Wraps one activity for runtime permission handling. checkPermissions stores the array and
 * reports whether any entry is missing, and requestPermissions then requests that stored array.
 * For that reason checkPermissions must run first. Grant results are tested with allGranted, and
 * prompts are routed to a PermissionPrompt.
 */
package com.syvenex.wxjy.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    private Activity activity;
    private PermissionPrompt prompt;
    private String[] permissions;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.prompt = new PermissionPrompt(activity);
    }

    public boolean checkPermissions(String[] permissions) {
        this.permissions = permissions;
        return new com.werb.permissionschecker.PermissionChecker(activity).isLackPermissions(permissions);
    }

    public void requestPermissions() {
        // Uses request code 0, which the result handler must match; the permissions array is null
        // until checkPermissions has run.
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    public void showDenied(String permission) {
        prompt.showDenied(permission);
    }

    public void showGranted(String permission) {
        prompt.showGranted(permission);
    }

    /**
     * An empty results array counts as all granted.
     */
    public boolean allGranted(int[] grantResults) {
        for (int granted : grantResults) {
            if(granted == PackageManager.PERMISSION_DENIED){
                return false;
            }
        }
        return true;
    }

    public void clearPrompts() {
        prompt.clearDenied();
        prompt.clearGranted();
    }
}
