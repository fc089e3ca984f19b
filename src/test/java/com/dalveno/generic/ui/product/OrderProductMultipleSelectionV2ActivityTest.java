package com.dalveno.generic.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.model.ProductPriceList;

@RunWith(RobolectricTestRunner.class)
public class OrderProductMultipleSelectionV2ActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void productsPickedTogetherReturnToTheCart() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 120));

        // The cart's "add products" opens the selection as CartDetailsFragment does, with nothing chosen yet.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderProductMultipleSelectionV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", false);
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER_DATA_KEY", new ProductPriceList());
        OrderProductMultipleSelectionV2Activity screen =
                Robolectric.buildActivity(OrderProductMultipleSelectionV2Activity.class, intent).setup().get();
        TestBackend.idleFor(1000);
        ((EditText) screen.findViewById(R.id.et_search)).setText("fizzo");
        TestBackend.idleFor(1500);

        RecyclerView products = screen.findViewById(R.id.rv_products);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 4000);
        for (int i = 0; i < products.getChildCount(); i++) {
            View add = products.getChildAt(i).findViewById(R.id.iv_add);
            if (add != null && add.getVisibility() == View.VISIBLE) add.performClick();
        }
        TestBackend.idleFor(500);
        screen.findViewById(R.id.tv_review_order).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ProductPriceList chosen = (ProductPriceList) shadowOf(screen).getResultIntent().getSerializableExtra("ORDER_DATA_KEY");
        Set<String> names = new HashSet<>();
        for (ProductDTO product : chosen.getProducts()) names.add(product.getName());
        Set<String> expected = new HashSet<>();
        expected.add("Fizzo Cola 250ml");
        expected.add("Fizzo Lemon 500ml");
        assertEquals(expected, names);
    }
}
