package com.dalveno.generic.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAttendanceLocationFragmentTest {

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void attendanceLocationIsSentAndTheScreenCanBeLeft() throws Exception {
        TestBackend.start();
        org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        // The phone's fix, which the host's stand-in for Play services gives once the screen's client connects.
        ShadowLocationServices.setLocation(23.7806, 90.4070);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        home.findViewById(R.id.iv_user_profile).performClick();
        TestBackend.idleFor(500);

        View entry = withText(shown(home).getView(), home.getString(R.string.update_attendance_location));
        assertNotNull(entry);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        TestBackend.idleFor(500);
        UpdateAttendanceLocationFragment screen = (UpdateAttendanceLocationFragment) shown(home);
        ((TextView) ((ViewGroup) screen.getView().findViewById(R.id.map_attendance).getParent()).getChildAt(1))
                .setText("Head office gate");
        View submit = screen.getView().findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        TestBackend.idleFor(1500);

        JsonObject user = TestBackend.store().find("user", 1L);
        assertEquals(23.7806, user.get("lat").getAsDouble(), 1e-6);
        assertEquals(90.4070, user.get("lon").getAsDouble(), 1e-6);
        assertEquals("Head office gate", user.get("attendanceLocationInfo").getAsString());

        // Leaving the screen removes its location updates.
        home.getOnBackPressedDispatcher().onBackPressed();
        TestBackend.idleFor(500);
        assertTrue(shown(home) != screen);
    }
}
