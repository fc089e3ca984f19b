package com.dalveno.generic.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static String opens(SettingsActivity screen, int button) throws InterruptedException {
        screen.findViewById(button).performClick();
        Intent next = TestBackend.nextStarted(screen, 5);
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /** Re-sync, the location check and change password each open their screen. */
    @Test
    public void entriesOpenSyncMyLocationAndChangePassword() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestBackend.idleFor(300);

        assertEquals(SyncActivity.class.getName(), opens(screen, R.id.btn_sync));
        assertEquals(MyLocationMapActivity.class.getName(), opens(screen, R.id.btn_check_my_location));
        assertEquals(ChangePasswordActivity.class.getName(), opens(screen, R.id.btn_change_password));
    }
}
