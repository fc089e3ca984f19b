/*
 * Updates LocationHolder once for each intent it handles. When the intent has extras, the location
 * is taken only from the fused-provider key. When it has none, the app's GoogleApiClient is
 * connected and fine or coarse permission is granted, the fused provider's last known location is
 * used instead.
 */
package com.dalveno.generic.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.DalveNoApplication;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;

import app.support.LocationHolder;

public class LocationUpdateService extends IntentService {

  private static String TAG_NAME = LocationUpdateService.class.getName();

  public LocationUpdateService() {
    super("Field-App");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      System.currentTimeMillis();
      Location location = null;
      // Get location from the given intent or fall back to FusedLocation otherwise
      Bundle extras = intent != null ? intent.getExtras() : null;
      DalveNoApplication appContext = (DalveNoApplication) getApplication();
      if (extras != null) {
        // When extras are present, only this key is used; if it is absent, there is no fallback to
        // the last location.
        location = (Location) extras.get(FusedLocationProviderApi.KEY_LOCATION_CHANGED);
        Log.d(TAG_NAME, "Location: " + (location == null ? "null" : location.toString()));
      } else if (appContext.getGoogleApiClient() != null && appContext.getGoogleApiClient().isConnected()) {
        // Fallback to last location
        Log.d(TAG_NAME, "Going with last location");
        // Either permission is enough; without both, location stays null and nothing is updated.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          location =
              LocationServices.FusedLocationApi.getLastLocation(
                  appContext.getGoogleApiClient());
        }

        if (location != null) {
          Log.d(TAG_NAME, "Location: " + location.toString());
        }
      }
      // Update the last known location
      if (location != null) {
        LocationHolder.updateLocation(location);
      }
    } catch (Exception e) {
      Log.d(TAG_NAME, "Failed to upload last location", e);
    }
  }
}
