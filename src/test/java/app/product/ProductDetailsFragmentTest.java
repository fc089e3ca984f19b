package app.product;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.support.PreferenceAccessor;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** A product row opens the product's details with the extras the product list passes; they come from the backend. */
    @Test
    public void productRowShowsTheProductsDetails() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        JsonObject product = TestBackend.store().add("product", JsonParser.parseString("{\"name\": \"Lakeside Soap 100g\","
                + " \"code\": \"P-077\", \"description\": \"G-SOAP\", \"tradePrice\": 38.5, \"vat\": 1.5, \"isActive\": true,"
                + " \"availableForPrimaryOrder\": true, \"minDiscount\": 2.5, \"minDiscountAmountForRetailer\": 4.0}").getAsJsonObject());
        // Customer discounts are set in percentage, distributor discounts as amounts.
        PreferenceAccessor.savePrefByType(ApplicationProvider.getApplicationContext(), "SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE", "true", "BOOLEAN");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Bundle extras = new Bundle();
        extras.putSerializable("PRODUCT_ID", product.get("id").getAsLong());
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_product_details, extras);
        TestBackend.idleFor(2000);

        List<String> shown = texts(home.findViewById(R.id.my_nav_host_fragment));
        assertTrue(shown.toString(), shown.containsAll(List.of("Lakeside Soap 100g", "Code: P-077", "G-SOAP")));
        assertTrue(shown.toString(), String.join("|", shown).contains("38.5"));
        assertTrue(shown.toString(), shown.contains("Min discount percentage: 2.5"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
