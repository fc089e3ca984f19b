/*
 * Registers one notification channel at default importance for background data pulls.
 */
package app.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Responsible for creating notification channels.
 */
public class NotificationChannels {
    public static void createChannel(Context context) {
        // Notification channels exist only from Android 8.0 (API 26), so older versions return
        // without doing anything.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        // Notifications posted for background pulls must use this same id to land in this channel.
        String channelId="BACKGROUND_PULLER";
        String name="Background Puller";
        String description="Pull data in the background";
        int importance= NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel=new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);

        NotificationManager mNotificationManager= context.getSystemService(NotificationManager.class);
        mNotificationManager.createNotificationChannel(channel);
    }
}
