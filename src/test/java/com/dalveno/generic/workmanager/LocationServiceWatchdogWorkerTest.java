package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.service.LocationMonitoringService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceWatchdogWorkerTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void watchdogStartsTheLocationServiceThatIsNotRunning() throws Exception {
        TestBackend.start();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.startWork(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        while (shadowOf(app).getNextStartedService() != null) { } // what signing in started
        LocationMonitoringService.setRunningFlag(false); // as the service leaves it when it ends

        // Home schedules the watchdog this way; its first run is due at once.
        ((DalveNoApplication) app).scheduleWatchdogWork();
        Intent restarted = null;
        for (int waited = 0; waited < 20_000 && restarted == null; waited += 200) {
            TestBackend.idleFor(200);
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (LocationMonitoringService.class.getName().equals(next.getComponent().getClassName())) restarted = next;
            }
        }
        assertNotNull("the watchdog started the location service", restarted);
    }
}
