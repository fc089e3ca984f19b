package com.dalveno.generic.ui.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import app.support.AppPrefs;

/**
 * Where the organisation asks for a check-in photo, a distributor check-in takes one and reaches the
 * backend with it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementCheckInFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCheckInWithAPhotoReachesTheBackend() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TestBackend.startDevice(context);
        TestBackend.grantLocation(context);
        ShadowLocationServices.setLocation(23.78, 90.41);
        // The field officer's organisation asks for a check-in photo; Sync stores its settings.
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("field", "field123")).setup().get();
        assertNotNull("the sync ends", TestBackend.nextStarted(sync, 60));
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_distributor_list);
        TestBackend.idleFor(1000);
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);
        RecyclerView rows = recycler(shown(home).requireView());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View start = rows.getChildAt(0).findViewById(R.id.iv_distributor_start_visit);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        TestBackend.idleFor(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof EngagementCheckInFragment);
        View form = shown(home).requireView();

        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(context.getString(R.string.image_validation), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.iv_capture_image).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(home).getNextStartedActivityForResult();
        try (OutputStream out = new FileOutputStream(AppPrefs.getImagePath(context))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(photo.intent, Activity.RESULT_OK, null);
        TestBackend.idleFor(300);
        List<JsonObject> engagements = TestBackend.store().list("engagementmanage");
        int before = engagements.size();
        form.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 100 && TestBackend.store().list("engagementmanage").size() == before; i++) TestBackend.idleFor(100);

        JsonObject checkIn = TestBackend.store().list("engagementmanage").get(before);
        assertNotNull("the distributor", checkIn.get("distributorId"));
        assertEquals(90.41, checkIn.get("longitude").getAsDouble(), 1e-9);
        long image = Long.parseLong(checkIn.get("checkInImage").getAsString());
        assertNotNull("the photo is stored", TestBackend.store().file(image));

        // Reports > Engagement > Distributor: the visit history holds the checked-in visit
        Intent fromReport = new Intent().putExtra("VISIT_TYPE", "VISIT_HISTORY_FROM_REPORT");
        EngagementOptionActivity option = Robolectric.buildActivity(EngagementOptionActivity.class, fromReport).setup().get();
        assertTrue(option.findViewById(R.id.btn_distributor_visit).isShown());
        option.findViewById(R.id.btn_distributor_visit).performClick();
        EngagementListActivity history = Robolectric.buildActivity(EngagementListActivity.class, TestBackend.nextStarted(option, 5)).setup().get();
        TestBackend.idleFor(2000);
        android.widget.ListView visits = history.findViewById(R.id.list_visit);
        boolean listed = false;
        for (int i = 0; i < visits.getAdapter().getCount(); i++) {
            com.dalveno.generic.dto.EngagementDTO visit = (com.dalveno.generic.dto.EngagementDTO) visits.getAdapter().getItem(i);
            listed |= visit.getDistributor() != null && visit.getDistributor().getId() == checkIn.get("distributorId").getAsLong();
        }
        assertTrue("the checked-in visit is in the history", listed);
    }
}
