/*
 * Records a device event each time the GPS provider turns on or off. On a providers-changed
 * broadcast it reads whether the GPS provider is enabled and compares that with the last state
 * this receiver object saw. On a change it saves a GPS event to the sync log cache, with the
 * archived flag set to the new state. Other broadcast actions are ignored.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.SyncLogCache;
import app.model2.FlaggedDatedRecord;
import app.support.DeviceEventMapper;

/**
 * Broadcast Receiver for Gps
 */
public class GpsStateReceiver extends BroadcastReceiver {
    /**
     * Starts as true, so the first change recorded is GPS going off, and a fresh receiver object
     * starts from true again. For example, broadcasts with GPS off, off, then on save two records:
     * archived false, then true.
     */
    private boolean gpsEnabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        DalveNoApplication application = (DalveNoApplication)
                context.getApplicationContext();
        AppDatabase database = application.getDatabase();
        String action = intent.getAction();
        if(LocationManager.PROVIDERS_CHANGED_ACTION.equals(action))
        {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean currentStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(currentStatus != gpsEnabled)
            {
                gpsEnabled = currentStatus;
                SyncLogCache cacheService = SyncLogCache.getInstance(database);
                FlaggedDatedRecord model = DeviceEventMapper.createDeviceEvent(context,"GPS");
                model.setArchived(gpsEnabled);
                cacheService.saveItem(model);
            }
        }
    }
}
