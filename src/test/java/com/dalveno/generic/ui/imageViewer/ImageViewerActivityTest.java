package com.dalveno.generic.ui.imageViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Tapping the profile picture opens the viewer, which shows an image in its photo view. */
    @Test
    public void profilePictureOpensTheViewer() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        home.findViewById(R.id.iv_user_profile).performClick();
        TestBackend.idleFor(500);
        shadowOf(home).getNextStartedActivity();

        // The profile's picture, beside the toolbar's own one that opened the profile.
        home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView().findViewById(R.id.iv_user_profile).performClick();
        Intent opened = TestBackend.nextStarted(home, 5);
        assertNotNull(opened);
        assertEquals(ImageViewerActivity.class.getName(), opened.getComponent().getClassName());

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened).setup().get();
        // The loader hands its results over in batches after a short delay of the device's clock.
        for (int i = 0; i < 20 && ((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());
    }

    /** Opened without a picture to show, the viewer shows its error image. */
    @Test
    public void viewerWithoutAPictureShowsTheErrorImage() {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ImageViewerActivity.class)).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());
    }
}
