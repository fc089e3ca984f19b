package com.dalveno.generic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LocationPointDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.dao.LocationDao;

@RunWith(RobolectricTestRunner.class)
public class LocationMonitoringServiceTest {

    @Test
    public void startedServiceStoresTheFusedFix() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        LocationDao fixes = new LocationDao(app);
        // The location table outlives a test class (its database helper is a static singleton).
        List<Long> left = new ArrayList<>();
        for (LocationPointDTO.PointDTO fix : fixes.getAll()) left.add(fix.getId());
        fixes.deleteByIds(left);
        ShadowLocationServices.setLocation(23.7806, 90.4193);

        // As Home and the watchdog start it; the host then creates the service the system would.
        ((DalveNoApplication) app).startLocationService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocationMonitoringService> service =
                Robolectric.buildService(LocationMonitoringService.class, started).create().startCommand(0, 1);
        for (int waited = 0; waited < 15_000 && fixes.count() == 0; waited += 200) TestBackend.idleFor(200);

        assertTrue(LocationMonitoringService.isRunning(app));
        List<LocationPointDTO.PointDTO> stored = fixes.getAll();
        assertEquals(1, stored.size());
        assertEquals(23.7806, stored.get(0).getLatitude(), 1e-6);
        assertEquals(90.4193, stored.get(0).getLongitude(), 1e-6);
        service.destroy();
    }
}
