// Stand-in for werb PermissionsChecker's PermissionChecker (not served by Maven Central): tells
// whether any of the given runtime permissions is missing, and asks the user for the ones last
// checked (request code 0).
package com.werb.permissionschecker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    public static final int PERMISSION_REQUEST_CODE = 0;
    private final Activity activity;
    private String[] permissions = new String[0];

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /** true when at least one of the permissions is not granted; remembers them for requestPermissions. */
    public boolean isLackPermissions(String... permissions) {
        this.permissions = permissions;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }
}
