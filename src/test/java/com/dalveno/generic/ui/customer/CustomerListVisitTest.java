package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonElement;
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
import java.util.List;
import java.util.Map;

import app.binding.ImageActionsBinding;
import app.support.AppPrefs;
import app.util2.PrefStore;

/**
 * A visit from the customer list: the start button checks in at the customer, the stop button opens the
 * visit form, and its submit checks out.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListVisitTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static List<JsonObject> engagements() {
        return TestBackend.store().list("engagementmanage");
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void checkInFormAndCheckOutReachTheBackend() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        ListView list = checkedIn(app);
        CustomerListActivity screen = (CustomerListActivity) list.getContext();
        int before = engagements().size() - 1;
        JsonObject checkIn = engagements().get(before);

        layout(list);
        View stop = list.getChildAt(0).findViewById(R.id.iv_visit_stop);
        assertEquals("the checked-in customer offers the stop", View.VISIBLE, stop.getVisibility());
        stop.performClick();
        Intent form = TestBackend.nextStarted(screen, 5);
        assertEquals(VisitAddActivity.class.getName(), form.getComponent().getClassName());
        VisitAddActivity visit = Robolectric.buildActivity(VisitAddActivity.class, form).setup().visible().get();
        TestBackend.idleFor(1500);

        visit.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(500);
        assertEquals(app.getString(R.string.visit_validation_visit_type), ShadowToast.getTextOfLatestToast());

        ((Spinner) visit.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) visit.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(300);
        visit.findViewById(R.id.btn_visit_submit).performClick();
        for (int i = 0; i < 100 && engagements().size() == before + 1; i++) TestBackend.idleFor(100);
        TestBackend.idleFor(500);
        JsonObject checkOut = engagements().get(before + 1);
        assertEquals(checkIn.get("id").getAsLong(), checkOut.get("engagementId").getAsLong());
        assertNull("the visit is closed", PrefStore.getString(app, "PREF_ENGAGEMENT", null));
    }

    /** The Window Display visit asks for its display photo: refused without it, checked out with the photo taken. */
    @Test
    public void photoVisitIsRefusedWithoutItsPhotoAndChecksOutWithIt() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ListView list = checkedIn(app);
        CustomerListActivity screen = (CustomerListActivity) list.getContext();
        int before = engagements().size() - 1;
        layout(list);
        list.getChildAt(0).findViewById(R.id.iv_visit_stop).performClick();
        VisitAddActivity visit = Robolectric.buildActivity(VisitAddActivity.class, TestBackend.nextStarted(screen, 5)).setup().visible().get();
        TestBackend.idleFor(1500);

        Spinner types = visit.findViewById(R.id.spinner_visit_type);
        assertEquals("Window Display", String.valueOf(types.getAdapter().getItem(3)));
        types.setSelection(3);
        ((Spinner) visit.findViewById(R.id.spinner_visit_status)).setSelection(1);
        TestBackend.idleFor(300);
        visit.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(300);
        assertEquals(String.format(app.getString(R.string.validation_please_set_tv), "Display photo"), ShadowToast.getTextOfLatestToast());
        assertEquals("nothing was sent", before + 1, engagements().size());

        ImageActionsBinding field = DataBindingUtil.getBinding(((ViewGroup) visit.findViewById(R.id.ll_field)).getChildAt(0));
        assertTrue(field.tertiaryIcon.isShown());
        field.tertiaryIcon.performClick();
        ShadowActivity.IntentForResult photo = shadowOf(visit).getNextStartedActivityForResult();
        try (OutputStream out = new FileOutputStream(AppPrefs.getImagePath(app))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(visit).receiveResult(photo.intent, Activity.RESULT_OK, null);
        TestBackend.idleFor(300);
        visit.findViewById(R.id.btn_visit_submit).performClick();
        for (int i = 0; i < 100 && engagements().size() == before + 1; i++) TestBackend.idleFor(100);
        TestBackend.idleFor(500);

        JsonObject checkOut = engagements().get(before + 1);
        Long image = null;
        for (JsonElement sent : checkOut.getAsJsonArray("visitTypeFields")) {
            if (sent.getAsJsonObject().get("fieldInfoId").getAsLong() == 31L) image = sent.getAsJsonObject().get("fieldValue").getAsLong();
        }
        assertNotNull("the photo field goes out", image);
        assertNotNull("the photo is stored", TestBackend.store().file(image));
    }

    /** Where the organisation asks for a check-in photo, backing out of the photo screen leaves the start button working. */
    @Test
    public void backingOutOfThePhotoCheckInLetsTheUserStartAgain() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.grantLocation(app);
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("field", "field123")).setup().get();
        Intent home = TestBackend.nextStarted(sync, 60);
        assertNotNull("the sync ends on Home", home);
        TestBackend.startViewModels();
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        TestBackend.runStartedServices(app);
        Intent intent = new Intent(app, CustomerListActivity.class).putExtra("FROM_DASHBOARD", true);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        ListView list = screen.findViewById(R.id.list);
        layout(list);
        View start = list.getChildAt(0).findViewById(R.id.iv_start_visit);
        assertTrue(start.isShown());
        start.performClick();
        TestBackend.idleFor(500);
        assertEquals("the photo check-in opens", 1, screen.getSupportFragmentManager().getBackStackEntryCount());

        screen.onBackPressed();
        TestBackend.idleFor(500);
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
        layout(list);
        start = list.getChildAt(0).findViewById(R.id.iv_start_visit);
        assertTrue(start.isShown());
        start.performClick();
        TestBackend.idleFor(500);
        assertEquals("the photo check-in opens again", 1, screen.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Signs in as the manager, opens the dashboard's customer list and checks in at its first customer. */
    private static ListView checkedIn(Context app) throws Exception {
        TestBackend.startDevice(app);
        TestBackend.grantLocation(app);
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent home = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync ends on Home", home);
        TestBackend.startViewModels();
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        TestBackend.runStartedServices(app);

        Intent intent = new Intent(app, CustomerListActivity.class).putExtra("FROM_DASHBOARD", true);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        ListView list = screen.findViewById(R.id.list);
        layout(list);
        CustomerDTO customer = (CustomerDTO) list.getAdapter().getItem(0);
        // Corner Grocery (23.781, 90.412) lies 232 m from the fix
        assertEquals("Corner Grocery", customer.getCustomerName());
        assertEquals("232 m", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());

        int before = engagements().size();
        View start = list.getChildAt(0).findViewById(R.id.iv_start_visit);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        for (int i = 0; i < 100 && engagements().size() == before; i++) TestBackend.idleFor(100);
        JsonObject checkIn = engagements().get(before);
        assertEquals(customer.getId().longValue(), checkIn.get("retailerId").getAsLong());
        assertEquals(23.78, checkIn.get("latitude").getAsDouble(), 1e-9);
        TestBackend.idleFor(500);
        return list;
    }
}
