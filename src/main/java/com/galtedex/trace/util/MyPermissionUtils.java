/*
 * Sorts the given permissions into granted and denied, and calls exactly one callback method for
 * the whole set. requestMorePermissions then asks the system, whose answer arrives in the
 * activity's onRequestPermissionsResult.
 */
package com.galtedex.trace.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks several runtime permissions at once.
 */
public class MyPermissionUtils {

    /**
     * Implementations get only the denied permissions, never the granted ones.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** Refused before; the system would still ask. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Never asked yet, or refused with "don't ask again". */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        // One denied permission that would show a rationale is enough to send the whole denied set
        // to onUserHasAlreadyTurnedDown.
        boolean rationale = false;
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                denied.add(permission);
                // The cast requires an Activity context; it runs only for denied permissions, so
                // an all-granted check also works with other contexts.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            }
        }
        // E.g. camera granted and storage denied without rationale gives
        // onUserHasAlreadyTurnedDownAndDontAsk(storage).
        String[] deniedArray = denied.toArray(new String[0]);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        // Also requires an Activity context.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
