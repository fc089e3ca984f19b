package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockSetActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Picks the product through the screen's add button and enters its quantity, as the stock set and adjust screens ask. */
    public static void pickProduct(Activity screen, long id, String name, String quantity) throws Exception {
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = TestBackend.nextStarted(screen, 5);
        ProductDTO product = new ProductDTO();
        product.setId(id);
        product.setName(name);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(quantity);
        dialog.findViewById(android.R.id.button1).performClick();
        TestBackend.idleFor(100);
    }

    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void distributorStockIsSetForThePickedProducts() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        // As the distributor details screen opens it.
        Intent intent = new Intent(context, StockSetActivity.class);
        intent.putExtra("TYPE", "STOCK_SET");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        StockSetActivity screen = Robolectric.buildActivity(StockSetActivity.class, intent).setup().get();
        int before = TestBackend.store().list("distributorStock").size();

        // Submitting before any product is picked only says so.
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(500);
        assertEquals(context.getString(R.string.return_validation_product), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.store().list("distributorStock").size());

        pickProduct(screen, 1L, "Fizzo Cola 250ml", "40");
        pickProduct(screen, 3L, "Crunchy Salted 50g", "15");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        List<JsonObject> stored = TestBackend.store().list("distributorStock");
        assertEquals(before + 1, stored.size());
        JsonObject set = stored.get(stored.size() - 1);
        assertEquals(2, set.getAsJsonArray(set.has("productStockList") ? "productStockList" : "ProductStockList").size());
    }
}
