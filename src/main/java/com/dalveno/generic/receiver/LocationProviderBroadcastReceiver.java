/*
 * Reacts to location provider changes. When the action is PROVIDERS_CHANGED and the GPS provider
 * is off, it starts BlankActivity, clearing activities above it. Other actions are ignored, a
 * missing location service does nothing, and any exception from the check or the start is printed
 * rather than thrown.
 */
package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import com.dalveno.generic.ui.BlankActivity;

import app.util2.AppUtils;

public class LocationProviderBroadcastReceiver extends BroadcastReceiver {
    private static String TAG = LocationProviderBroadcastReceiver.class.getName();

    public LocationProviderBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Log.d(TAG, "onReceive() of LocationProviderBroadcastReceiver");
        String action = intent.getAction();
        if (AppUtils.equalsText(action, "android.location.PROVIDERS_CHANGED")) {
            Log.d(TAG, "android.location.PROVIDERS_CHANGED");
            try {
                LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
                if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.d(TAG, "GPS turned off");
                    Intent locationActivity = new Intent(ctx, BlankActivity.class);
                    locationActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is needed because the activity is started from a receiver context,
                    // not from an activity.
                    locationActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(locationActivity);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
