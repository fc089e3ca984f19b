package com.dalveno.generic.ui.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SummaryFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Report tab -> Summary lists the order summaries the manager may view and opens the distributor one. */
    @Test
    public void summaryListsItsEntriesAndOpensDistributorOrders() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.my_nav_host_fragment), "Summary"));
        TestBackend.idleFor(500);

        View summary = home.findViewById(R.id.menu_fragment_container);
        assertTrue(texts(summary).toString(), texts(summary).containsAll(List.of("Distributor orders", "Retailer to distributor")));
        assertTrue(clickRow(summary, "Distributor orders"));
        Intent next = TestBackend.nextStarted(home, 5);
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_PRIMARY", false));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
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
