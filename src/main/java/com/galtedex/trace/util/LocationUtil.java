package com.galtedex.trace.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, read on demand into longitude and latitude.
 */
public class LocationUtil {
    public static double longitude;
    public static double latitude;

    /**
     * Called once the location permission is granted. GPS first, then the network; the values
     * stay as they were when neither knows a position.
     */
    @SuppressLint("MissingPermission")
    public static void initLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }
}
