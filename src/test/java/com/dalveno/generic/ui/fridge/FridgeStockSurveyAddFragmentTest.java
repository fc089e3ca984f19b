package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerActions;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import app.binding.ProfileFormBinding;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FridgeStockSurveyAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void twoProductsAndAProjectionAreSurveyedAtTheBackend() throws Exception {
        Intent intent = CustomerActions.open("Corner Grocery", R.string.customer_menu_stock_survey);
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        TestBackend.idleFor(1000);
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(screen), screen instanceof FridgeStockSurveyAddFragment);
        ProfileFormBinding binding = DataBindingUtil.getBinding(screen.getView());

        binding.closeIcon.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the scanner opens", scan);
        FridgeSurveyBarcodeScannerActivity scanner =
                Robolectric.buildActivity(FridgeSurveyBarcodeScannerActivity.class, scan.intent).setup().get();
        for (String code : new String[] {"P-001,250ml,MFG:010126,EXP:010127,BATCH:B1,SN: 1001",
                "P-001,250ml,MFG:010126,EXP:010127,BATCH:B1,SN: 1002", "P-002,500ml,MFG:010126,EXP:010127,BATCH:B2,SN: 2001"}) {
            scanner.handleResult(new Result(code,
                    null, null, BarcodeFormat.QR_CODE));
            scanner.findViewById(R.id.btn_add).performClick();
        }
        scanner.onOptionsItemSelected(new RoboMenuItem(0));
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        TestBackend.idleFor(500);
        assertEquals("one row per product", 2, binding.bottomLayout.getChildCount());

        int before = TestBackend.store().list("stockSurvey").size();
        binding.submitButton.performClick();
        assertEquals(host.getString(R.string.stock_survey_sales_projection_validation), ShadowToast.getTextOfLatestToast());
        binding.codeInput.setText("1500");
        binding.submitButton.performClick();
        TestBackend.idleFor(1500);
        List<JsonObject> surveys = TestBackend.store().list("stockSurvey");
        assertEquals(before + 1, surveys.size());
        JsonObject sent = surveys.get(surveys.size() - 1);
        assertEquals(sent.toString(), 1L, sent.get("retailerId").getAsLong());
        assertEquals(sent.toString(), 3, sent.getAsJsonArray("stockSurveyProducts").size());
        // stored with its retailer and its totals: two colas at 20 and a lemon soda at 35
        assertEquals(sent.toString(), "Corner Grocery", sent.getAsJsonObject("retailer").get("name").getAsString());
        assertEquals(sent.toString(), 3, sent.get("totalQuantity").getAsInt());
        assertEquals(sent.toString(), 75.0, sent.get("totalAmount").getAsDouble(), 1e-9);

        // Reports > Fridge stock surveys lists it
        androidx.navigation.Navigation.findNavController(host, R.id.my_nav_host_fragment).navigate(R.id.dest_fridge_stock_survey_list);
        TestBackend.idleFor(2000);
        Fragment list = host.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        int last = rows.getAdapter().getItemCount() - 1;
        assertEquals(surveys.size() - 1, last);
        @SuppressWarnings("rawtypes") androidx.recyclerview.widget.RecyclerView.Adapter adapter = rows.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(last));
        //noinspection unchecked
        adapter.bindViewHolder(row, last);
        ((androidx.databinding.ViewDataBinding) DataBindingUtil.getBinding(row.itemView)).executePendingBindings();
        java.util.List<String> shown = new java.util.ArrayList<>();
        texts(row.itemView, shown);
        assertTrue(shown.toString(), shown.contains("Corner Grocery") && shown.contains("3"));
    }

    private static void texts(android.view.View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
