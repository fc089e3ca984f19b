package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.labelPrinter.LabelPrinterConnectActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.selection.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class DistributorQrCodePreviewFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Distributor details -> Generate QR shows the distributor's code, name and mobile; PDF hands it to the label printer. */
    @Test
    public void generateQrShowsTheDistributorAndPrintsItsLabel() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        JsonObject added = JsonParser.parseString("{\"name\": \"Lakeview Traders\", \"code\": \"D-077\", \"mobile\": \"01799999999\","
                + " \"latitude\": 23.78, \"longitude\": 90.41, \"isActive\": true, \"active\": true, \"isApproved\": true}").getAsJsonObject();
        added.add("marketList", JsonParser.parseString("[" + TestBackend.store().find("market", 2) + "]"));
        TestBackend.store().add("distributor", added);
        TestBackend.grantLocation(ApplicationProvider.getApplicationContext());
        ShadowLocationServices.setLocation(23.78, 90.41);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.rvMainMenu), "Distributor"));
        TestBackend.idleFor(1000);
        screen(home).onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);
        assertTrue(clickRow(laidOut(screen(home).requireView()), "Lakeview Traders"));
        TestBackend.idleFor(2000);
        assertTrue(clickRow(laidOut(screen(home).requireView()), "Generate QR"));

        Intent preview = TestBackend.nextStarted(home, 5);
        assertNotNull(preview);
        HomeActivity qrHome = Robolectric.buildActivity(HomeActivity.class, preview).setup().get();
        TestBackend.idleFor(500);
        Fragment qr = screen(qrHome);
        List<String> shown = texts(qr.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("ID: D-077", "Lakeview Traders", "01799999999")));
        qr.onOptionsItemSelected(new RoboMenuItem(R.id.action_pdf));
        Intent print = TestBackend.nextStarted(qrHome, 5);
        assertEquals(LabelPrinterConnectActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("D-077", ((SelectionState) print.getSerializableExtra("PRINT_DATA")).getDistributor().getCode());
    }

    private static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Taps the list row that shows the given text. */
    private static boolean clickRow(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
