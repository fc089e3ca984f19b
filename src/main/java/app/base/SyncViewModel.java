/*
 * Holds badge-count and download-progress values for observers and, when created, prunes the
 * activity log if the last prune is over a day old. The constructor reads the last prune time from
 * preferences and runs clearCache only when that check passes. It then stores the current time, so
 * instances created within the next 24 hours skip the cleanup.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.support.AppPrefs;

import app.cache.ActivityLogCache;

public class SyncViewModel extends AndroidViewModel {

    private AppDatabase database;

    private final MutableLiveData<Integer> badgeCount = new MutableLiveData<>();

    /**
     * Bytes of the app update downloaded so far.
     */
    private final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();

    public SyncViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the app's own Application subclass; the database it returns is kept
        // for clearCache.
        database = ((DalveNoApplication) application).getDatabase();
        Context context = application.getApplicationContext();
        boolean isDue = isRefreshDue(context);
        if (!isDue) return;
        /* If refresh is due then clear cache */
        clearCache();
        /* Update last refresh time */
        long lastRefreshTime = System.currentTimeMillis();
        AppPrefs.setLastLogDeleteTime(context, lastRefreshTime);
    }

    private boolean isRefreshDue(Context context) {
        long lastRefreshTime = AppPrefs.getLastLogDeleteTime(context);
        long currentTime = System.currentTimeMillis();
        long cacheKeepInMillis = 1000L * 60L * 60L * 24L;
        long lastInvalidTime = currentTime - cacheKeepInMillis;
        // Strict less-than: a prune 25 hours ago falls before now minus 86,400,000 ms and is due,
        // while one exactly 24 hours ago is not.
        return lastRefreshTime < lastInvalidTime;
    }

    public void clearCache() {
        int keepDays = 7;
        // Passes a keep window of 7 days to the cache; public, so it can also run on demand, and
        // it never touches the stored prune time.
        ActivityLogCache.getInstance(database).deleteOldLogs(keepDays);
    }

    public LiveData<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    public LiveData<Integer> getDownloadProgress() {
        return this.downloadProgress;
    }

    public void setDownloadProgress(int bytes) {
        this.downloadProgress.setValue(bytes);
    }

    public void setBadgeCount(Integer count) {
        this.badgeCount.setValue(count);
    }
}
