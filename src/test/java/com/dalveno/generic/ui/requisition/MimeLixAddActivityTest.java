package com.dalveno.generic.ui.requisition;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.MimeLixApi;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class MimeLixAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void distributorRequisitionIsStoredByTheBackend() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MimeLixAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        MimeLixAddActivity screen = Robolectric.buildActivity(MimeLixAddActivity.class, intent).setup().get();
        TestBackend.idleFor(500);

        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ProductDTO product = new ProductDTO();
        product.setId(4L);
        product.setName("Crunchy Masala 100g");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(quantity.getWindow().getDecorView()).setText("9");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        ((EditText) screen.findViewById(R.id.et_shipping_address)).setText("77 Harbour Road");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        MimeLixApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(MimeLixApi.class);
        boolean stored = false;
        for (MimeLixDTO item : api.listSampleRequisitions(new SearchCriteriaDTO()).execute().body().getData().getContent()) {
            stored |= "77 Harbour Road".equals(item.getShippingAddress()) && item.getRequisiteProductList() != null
                    && item.getRequisiteProductList().size() == 1
                    && Double.valueOf(9.0).equals(item.getRequisiteProductList().get(0).getQuantity());
        }
        assertTrue(stored);
    }

    @Test
    public void retailerRequisitionCarriesTheChosenExpectedDate() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MimeLixAddActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        MimeLixAddActivity screen = Robolectric.buildActivity(MimeLixAddActivity.class, intent).setup().get();
        TestBackend.idleFor(500);

        screen.findViewById(R.id.iv_start_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 2, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ProductDTO product = new ProductDTO();
        product.setId(4L);
        product.setName("Crunchy Masala 100g");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(quantity.getWindow().getDecorView()).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        ((EditText) screen.findViewById(R.id.et_shipping_address)).setText("12 Market Lane");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        MimeLixApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(MimeLixApi.class);
        boolean stored = false;
        for (MimeLixDTO item : api.listSampleRequisitions(new SearchCriteriaDTO()).execute().body().getData().getContent()) {
            stored |= "12 Market Lane".equals(item.getShippingAddress()) && item.getExpectedDate() != null
                    && item.getExpectedDate().startsWith("2026-03-20");
        }
        assertTrue(stored);
    }
}
