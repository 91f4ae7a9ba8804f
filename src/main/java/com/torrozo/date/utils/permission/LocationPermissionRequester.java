/*
 * Shows the system prompt for fine and coarse location. The user's answer arrives in the
 * activity's onRequestPermissionsResult with request code 1001.
 */
package com.torrozo.date.utils.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for the location permission. */
public class LocationPermissionRequester {
    private static final int REQUEST_CODE = 1001;

    public void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
    }
}
