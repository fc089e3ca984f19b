/*
 * Saves a device event holding the current mobile-data and Wi-Fi state on every broadcast it
 * receives. The action is not checked and nothing is compared with earlier calls, so repeated
 * broadcasts store repeated records. The event goes to the sync log cache, which is built on the
 * application's database.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.SyncLogCache;
import app.model2.FlaggedDatedRecord;
import app.support.DeviceEventMapper;
import app.util2.DeviceInfo;

/**
 * Broadcast Receiver for Network State
 *
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = DeviceInfo.isCellularConnected(context);
        boolean isNetworkAvailable = DeviceInfo.isWifiEnabled(context);
        DalveNoApplication application = (DalveNoApplication)
                context.getApplicationContext();
        AppDatabase database = application.getDatabase();
        SyncLogCache cacheService = SyncLogCache.getInstance(database);
        FlaggedDatedRecord model = DeviceEventMapper.createDeviceEvent(context,"MobilData/Wifi");
        // pinned carries the cellular-connected result and locked carries the Wi-Fi-enabled
        // result, both read from DeviceInfo at the start of onReceive.
        model.setPinned(isConnected);
        model.setLocked(isNetworkAvailable);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
        }
        cacheService.saveItem(model);
    }
}
