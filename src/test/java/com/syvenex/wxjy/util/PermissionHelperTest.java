/*
 * Runs PermissionHelper against a Robolectric activity whose application has granted only CAMERA.
 * The test checks what checkPermissions returns, the request that the argument-less
 * requestPermissions sends, and how allGranted reads grant results.
 */
package com.syvenex.wxjy.util;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    @Test
    public void requestsWhileOnePermissionIsMissingAndAnyDenialFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only CAMERA is granted, so READ_EXTERNAL_STORAGE is the one missing permission and
        // checkPermissions returns true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(helper.checkPermissions(permissions));
        // The request carries the same array that was given to the preceding checkPermissions
        // call, with request code 0, so the helper keeps that array between the two calls.
        helper.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        assertEquals(0, request.requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With both permissions granted, checkPermissions turns false.
        assertFalse(helper.checkPermissions(permissions));
        // A single PERMISSION_DENIED among the results is enough to make allGranted false.
        assertFalse(helper.allGranted(new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}));
        assertTrue(helper.allGranted(new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED}));
    }
}
