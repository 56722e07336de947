/*
 * Maps fixed request codes to single permissions. requestPermission either grants at once or asks
 * the system. requestPermissionsResult turns the system's answer into the same grant call or a
 * refusal toast. The shared permissionOf table makes both methods ignore codes it does not know.
 */
package com.galtedex.trace.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions by request code: the code names the permission and comes back in the grant.
 */
public class PermissionUtils {

    /**
     * Receives the code, so one implementation can tell several permissions apart.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Codes missing from the table, such as 1, 2 or 5, give null.
     */
    private static String permissionOf(int requestCode) {
        switch (requestCode) {
            case 0:
                return Manifest.permission.RECORD_AUDIO;
            case 3:
                return Manifest.permission.CALL_PHONE;
            case 4:
                return Manifest.permission.CAMERA;
            case 6:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case 7:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case 9:
                return Manifest.permission.RECEIVE_SMS;
            default:
                return null;
        }
    }

    /**
     * Grants at once when the permission is held; otherwise asks, and the activity's
     * onRequestPermissionsResult hands the answer to requestPermissionsResult.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = permissionOf(requestCode);
        if (permission == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // Results for requests made with other codes fall through here without a grant or a toast.
        if (permissionOf(requestCode) == null) {
            return;
        }
        // Only the first result is read, since each code asks for one permission; an empty array,
        // as when the request is cancelled, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            ToastUtils.showToast(activity, "权限被拒绝，相关功能无法使用");
        }
    }
}
