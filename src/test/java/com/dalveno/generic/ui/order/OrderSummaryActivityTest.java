package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Summary -> Retailer to distributor: the product and retailer tabs show the backend's summary rows. */
    @Test
    public void showsOrderSummariesByProductAndByRetailer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        // As the Report tab's Summary entry "Retailer to distributor" opens it.
        Intent intent = new Intent(context, OrderSummaryActivity.class)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY").putExtra("IS_PRIMARY", false)
                .putExtra("MERGED_RETAILER_ORDER", false).putExtra("TYPE", 3);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        ViewPager pager = summary.findViewById(R.id.viewPager);
        List<String> shown = new ArrayList<>();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            TestBackend.idleFor(300);
            shown.addAll(texts(pager));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("1. Fizzo Cola 250ml", "2. Fizzo Lemon 500ml",
                summary.getString(R.string.order_summary_total_amount, "2000"))));
        assertTrue(shown.toString(), shown.containsAll(List.of("1. Corner Grocery", "2. Fresh Mart")));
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
