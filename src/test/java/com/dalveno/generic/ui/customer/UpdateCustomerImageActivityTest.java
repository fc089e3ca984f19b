package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import app.support.AppPrefs;

/**
 * A shop photo taken from the customer's details replaces the customer's image at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCustomerImageActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void theTakenPhotoBecomesTheCustomersImage() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // FileProvider keeps the roots it first read in a static map; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Intent intent = CustomerActions.open("Fresh Mart", R.string.customer_menu_update_image);
        UpdateCustomerImageActivity screen = Robolectric.buildActivity(UpdateCustomerImageActivity.class, intent).setup().get();

        screen.findViewById(R.id.btn_update_location_image).performClick();
        assertEquals(context.getString(R.string.customer_validation_image), ShadowToast.getTextOfLatestToast());
        assertFalse(TestBackend.store().find("customer", 2L).has("imageType"));

        screen.findViewById(R.id.iv_capture).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(screen).getNextStartedActivityForResult();
        try (OutputStream out = new FileOutputStream(AppPrefs.getImagePath(context))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(photo.intent, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btn_update_location_image).performClick();
        TestBackend.idleFor(1500);

        JsonObject customer = TestBackend.store().find("customer", 2L);
        assertEquals(customer.toString(), "JPEG", customer.get("imageType").getAsString());
        byte[] jpeg = Base64.decode(customer.get("image").getAsString(), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals("scaled to 800 wide", 800, stored.getWidth());
        assertEquals(600, stored.getHeight());
    }
}
