package com.dalveno.generic.ui.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.model2.Record;

/** A site without a location gets the phone's fix, with a shop photo from the gallery, sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class SiteUpdateLocationFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void savingSendsTheFixOfTheSite() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationServices.setLocation(23.7611, 90.3922);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Record site = new Record();
        site.setParentId(2L);
        Bundle args = new Bundle();
        args.putSerializable("site", site);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_site_update_location, args);
        TestBackend.idleFor(500);
        SiteUpdateLocationFragment screen = (SiteUpdateLocationFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // The gallery hands back a photo of the site.
        File photo = new File(app.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://gallery.host/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        cursor.setResults(new Object[][]{{photo.getAbsolutePath()}});
        shadowOf(app.getContentResolver()).setCursor(picked, cursor);
        ViewGroup icons = (ViewGroup) ((ViewGroup) screen.requireView().findViewById(R.id.progressView)).getChildAt(0);
        icons.getChildAt(2).performClick();
        screen.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.idleFor(300);

        screen.requireView().findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        JsonObject stored = TestBackend.store().find("project", 2L);
        assertEquals(23.7611, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(90.3922, stored.get("longitude").getAsDouble(), 1e-6);
    }
}
