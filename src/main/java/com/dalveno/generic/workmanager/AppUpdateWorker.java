/*
 * Background job that fetches the latest app info and posts an update notification when that
 * version is above a fixed version string. doWork starts AppInfoLoader with this worker as its
 * listener and returns success at once, so the answer arrives later in onResult. onResult saves
 * the downloaded info in the user session. It uses the PREF_IS_NOTIFICATION_THROWN flag so the
 * notice is shown once for each newer version rather than on every run.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.support.NotificationChannels;
import app.support.UserSession;

import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ErrorInfo;

import app.util2.PrefStore;
import app.util2.AppUtils;

import appinfo.AppInfoLoader;

public class AppUpdateWorker extends Worker  implements ResultListener {
    private Context context;
    public AppUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * The notification opens HomeActivity at the dashboard destination of the navigation graph.
     * The channel is created before notify so that the "BACKGROUND_PULLER" channel exists.
     */
    private  void showUpdateNotification() {
        // Create PendingIntent for notification click
        PendingIntent pendingIntent = new NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity.class)
                .setGraph(R.navigation.navigation_graph)
                .setDestination(R.id.dest_dashboard_v3)
                .createPendingIntent();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "BACKGROUND_PULLER")
                .setSmallIcon(R.drawable.outline_notifications_24)
                .setContentTitle("Check Update")
                .setContentText("New Update is available. Please check in setting page")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(new long[]{1000})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationChannels.createChannel(context);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // The id comes from the current time cast to int, so notifications posted at different
        // moments usually get different ids and do not replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Only the response to AppInfoLoader's request is handled; any other request id is
        // ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), AppInfoLoader.requestCode)) {
            try {
                // An error response goes to the catch, which only prints the exception, so the
                // saved info and the flag stay as they were.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                AndroidAppInfoDto downloadedApp = (AndroidAppInfoDto) resultEvent.getData();
                String desireVersion = downloadedApp.getAndroidAppVersion();
                AndroidAppInfoDto currentApp =  UserSession.getOrganization(context);
                boolean isNotificationThrown = PrefStore.getBoolean(context,"PREF_IS_NOTIFICATION_THROWN",false);
                // When compareVersions returns 1 for the downloaded version against the stored
                // one, the flag is cleared so that this newer version can trigger a notification
                // again.
                if (currentApp !=null && AppUtils.compareVersions(desireVersion,currentApp.getAndroidAppVersion()) == 1){
                    isNotificationThrown= false;
                }

                // The info is saved before the threshold check, so the next run compares against
                // this downloaded version.
                UserSession.saveOrganization(this.context, downloadedApp);
                if (AppUtils.compareVersions(desireVersion,"2.70.9") == 1 && !isNotificationThrown){
                        showUpdateNotification();
                        isNotificationThrown= true;
                }
                // The flag is written back on every run that reaches this point, whether or not a
                // notification was shown.
                PrefStore.putBoolean(context,"PREF_IS_NOTIFICATION_THROWN", isNotificationThrown);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        AppInfoLoader loader = new AppInfoLoader(context, this);
        loader.setShowProgress(false);
        loader.load();
        // Success is reported whether or not the load later succeeds.
        return Result.success();
    }
}
