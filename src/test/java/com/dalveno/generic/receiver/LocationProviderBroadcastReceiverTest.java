package com.dalveno.generic.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.BlankActivity;
import com.dalveno.generic.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderBroadcastReceiverTest {

    @Test
    public void gpsTurnedOffShowsTheWarningScreen() throws Exception {
        TestBackend.start();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.idleFor(500);

        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        TestBackend.idleFor(300);

        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !BlankActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("GPS off opens the warning screen", opened);
        Robolectric.buildActivity(BlankActivity.class, opened).setup();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        String message = ((TextView) warning.findViewById(android.R.id.message)).getText().toString();
        assertEquals(String.format(app.getString(com.dalveno.robiSfa.R.string.location_gps_turned_off),
                app.getString(com.dalveno.robiSfa.R.string.app_name)), message);
    }
}
