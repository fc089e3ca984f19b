package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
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

@RunWith(RobolectricTestRunner.class)
public class FridgeStockSurveyAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void twoScannedCansAndAProjectionAreSurveyedAtTheBackend() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the sync ends", TestBackend.nextStarted(sync, 60));
        TestBackend.startViewModels();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        FridgeStockSurveyAddFragment screen = new FridgeStockSurveyAddFragment();
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        TestBackend.idleFor(500);
        ProfileFormBinding binding = DataBindingUtil.getBinding(screen.getView());

        binding.closeIcon.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the scanner opens", scan);
        FridgeSurveyBarcodeScannerActivity scanner =
                Robolectric.buildActivity(FridgeSurveyBarcodeScannerActivity.class, scan.intent).setup().get();
        for (String serial : new String[] {"1001", "1002"}) {
            scanner.handleResult(new Result("P-001,250ml,MFG:010126,EXP:010127,BATCH:B1,SN: " + serial,
                    null, null, BarcodeFormat.QR_CODE));
            scanner.findViewById(R.id.btn_add).performClick();
        }
        scanner.onOptionsItemSelected(new RoboMenuItem(0));
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        TestBackend.idleFor(500);
        assertEquals("one row for the product", 1, binding.bottomLayout.getChildCount());

        binding.codeInput.setText("1500");
        int before = TestBackend.store().list("stockSurvey").size();
        binding.submitButton.performClick();
        TestBackend.idleFor(1500);
        List<JsonObject> surveys = TestBackend.store().list("stockSurvey");
        assertEquals(before + 1, surveys.size());
        JsonObject sent = surveys.get(surveys.size() - 1);
        assertEquals(sent.toString(), 1L, sent.get("retailerId").getAsLong());
        assertEquals(sent.toString(), 2, sent.getAsJsonArray("stockSurveyProducts").size());
    }
}
