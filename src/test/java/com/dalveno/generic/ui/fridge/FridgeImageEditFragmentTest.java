package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerActions;
import com.dalveno.robiSfa.R;

import app.binding.FridgeItemBinding;
import app.support.AppPrefs;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * From a customer's fridges, a new photo of a fridge becomes its image at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FridgeImageEditFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aNewPhotoBecomesTheFridgesImage() throws Exception {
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
        Intent intent = CustomerActions.open("Corner Grocery", R.string.customer_menu_fridges);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        TestBackend.idleFor(1500);
        RecyclerView fridges = shown(home).getView().findViewById(R.id.recycler_view);
        fridges.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fridges.layout(0, 0, 1080, 2000);
        FridgeItemBinding second = DataBindingUtil.getBinding(fridges.getChildAt(1));
        assertTrue("editing is offered", second.ivIcon.isShown());
        second.ivIcon.performClick();
        TestBackend.idleFor(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof FridgeImageEditFragment);
        View form = shown(home).getView();

        form.findViewById(R.id.iv_capture_image).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(home).getNextStartedActivityForResult();
        try (OutputStream out = new FileOutputStream(AppPrefs.getImagePath(context))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(photo.intent, Activity.RESULT_OK, null);
        TestBackend.idleFor(300);
        form.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        String image = TestBackend.store().find("fridge", 2L).get("image").getAsString();
        assertTrue("the uploaded photo is stored: " + image, TestBackend.store().file(Long.parseLong(image)) != null);
        assertEquals("the other fridge keeps its image", "", TestBackend.store().find("fridge", 1L).get("imageUrl").getAsString());
    }
}
