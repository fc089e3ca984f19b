package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's zero-sales screen shows, market by market, the customers the backend counts without sales.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroSalesCustomerInfoListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void listShowsZeroSalesByMarket() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_zero_sales_customer_info_list);
        TestBackend.idleFor(2000);

        List<String> shown = new ArrayList<>();
        texts(home.findViewById(R.id.my_nav_host_fragment), shown);
        // Of the customers without an invoice this month: two in Hillview, one in Riverside (the two invoiced are there).
        assertTrue(shown.toString(), shown.contains("1. Hillview Territory"));
        assertTrue(shown.toString(), shown.contains("2. Riverside Territory"));
    }
}
