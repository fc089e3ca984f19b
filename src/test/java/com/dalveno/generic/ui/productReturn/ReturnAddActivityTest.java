package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.DistributorReturnApi;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class ReturnAddActivityTest {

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
    public void distributorReturnIsStoredByTheBackend() throws Exception {
        // The rep returns without serials.
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnAddActivity screen = Robolectric.buildActivity(ReturnAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        ((Spinner) screen.findViewById(R.id.spinner_return_reason)).setSelection(1);
        TestBackend.idleFor(200);
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("DISTRIBUTOR_STOCK_LIST", picker.getStringExtra("TYPE"));
        ProductDTO product = new ProductDTO();
        product.setId(2L);
        product.setName("Fizzo Lemon 500ml");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(quantity.getWindow().getDecorView()).setText("7");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        DistributorReturnApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(DistributorReturnApi.class);
        boolean stored = false;
        for (ReturnDTO item : api.listDistributorReturns(new SearchCriteriaDTO()).execute().body().getData().getContent()) {
            stored |= item.getProduct() != null && Long.valueOf(2L).equals(item.getProduct().getId())
                    && Double.valueOf(7.0).equals(item.getQuantity());
        }
        assertTrue(stored);
    }
}
