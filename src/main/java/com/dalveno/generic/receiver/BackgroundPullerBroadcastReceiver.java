/*
 * Clears the session when the broadcast arrives. The wake lock is taken first and released in the
 * finally block, so a thrown exception is only printed and the lock is never left held.
 */
package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.DebugLogger;
import app.support.SessionCleaner;
import app.location2.WakeLockIntentService;

public class BackgroundPullerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        DebugLogger.log("Background Puller called");
        WakeLockIntentService.acquireWakeLock(context);
        try {
            SessionCleaner.clearSession(context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            WakeLockIntentService.releaseWakeLock(context);
        }

    }
}
