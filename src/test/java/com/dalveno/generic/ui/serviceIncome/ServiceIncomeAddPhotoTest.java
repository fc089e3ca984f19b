package com.dalveno.generic.ui.serviceIncome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.ServiceIncomeAddFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class ServiceIncomeAddPhotoTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void freshFileProvider() throws Exception {
        // FileProvider keeps the roots it first read in a static map; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void incomeWithItsReceiptPhotoIsSaved() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        // The device's camera app, which answers the photo request.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        int before = TestBackend.store().list("income").size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the service income list's add button opens it.
        Bundle args = new Bundle();
        args.putLong("DISTRIBUTOR_DETAILS_KEY", 1L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_service_income_add, args);
        TestBackend.idleFor(500);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ServiceIncomeAddFragmentBinding form = DataBindingUtil.getBinding(screen.getView());

        form.formLayout.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) screen.getView().findViewById(R.id.et_service_charge)).setText("300");
        ((EditText) screen.getView().findViewById(R.id.et_from_mrp)).setText("400");
        form.icon2.performClick();
        // The camera writes its picture to the file behind the request's URI (the FileProvider's roots) and answers OK.
        ShadowActivity.IntentForResult photo = shadowOf(home).getNextStartedActivityForResult();
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File root = "external_files".equals(output.getPathSegments().get(0)) ? context.getExternalFilesDir(null) : context.getFilesDir();
        try (OutputStream out = new FileOutputStream(new File(root, output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(photo.intent, Activity.RESULT_OK, null);
        TestBackend.idleFor(300);
        screen.getView().findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        List<JsonObject> incomes = TestBackend.store().list("income");
        assertEquals(before + 1, incomes.size());
        assertEquals("MRP and service make the amount", 700, incomes.get(before).get("amount").getAsInt());

        // The Report tab's service income list: today's totals (service, MRP, all) count the new income with the day's two others.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_service_income_list);
        TestBackend.idleFor(2000);
        List<String> shown = new ArrayList<>();
        texts(home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment).getView(), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("Tk 1100", "Tk 1800", "Tk 2900")));
    }

    private static void texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
