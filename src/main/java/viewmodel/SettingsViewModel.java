package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.cache.ActivityLogCache;
import app.cache.SyncLogCache;
import app.dao.LocationDao;
import app.dao.OrderStore;
import app.support.AppPrefs;

/**
 * Local-data checks and clean-ups for the settings screen: saved orders, the running visit,
 * locations not yet uploaded, and the uploaded app logs and device events.
 */
public class SettingsViewModel extends AndroidViewModel {

    private final AppDatabase database;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public boolean hasSavedOrders() {
        return new OrderStore(getApplication()).count() > 0;
    }

    /**
     * A visit runs from a successful check-in until the check-in id is cleared; 0 means none.
     */
    public boolean isVisitRunning() {
        Long checkInId = AppPrefs.getEngagementCheckInId(getApplication());
        return checkInId != null && checkInId != 0L;
    }

    public boolean hasPendingLocations() {
        return new LocationDao(getApplication()).count() > 0;
    }

    public void deleteAppLogs(List<Long> ids) {
        ActivityLogCache.getInstance(database).deleteLogsByIds(ids);
    }

    public void deleteDeviceEvents(List<Long> ids) {
        SyncLogCache.getInstance(database).removeByIds(ids);
    }
}
