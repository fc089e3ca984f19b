package com.dalveno.generic.ui.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.ui.order.OrderSummaryActivityTest;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.api.CustomerEngagementApi;
import app.support.ApiClientFactory;

/** The More tab's KPI entry: the signed-in user's month, scored from the visits, orders, invoices and deliveries the user made. */
@RunWith(RobolectricTestRunner.class)
public class KpiActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void kpiCountsTheVisitAndTheOrderTheUserAdds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startViewModels();
        assertEquals("nothing of the manager's this month", List.of(""), rows());

        EngagementDTO visit = new EngagementDTO();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(2L);
        visit.setCustomer(customer);
        visit.setCheckInTime(LocalDateTime.now().withNano(0).toString());
        assertTrue(ApiClientFactory.createApi(context).create(CustomerEngagementApi.class).addCustomerEngagement(visit).execute().isSuccessful());
        CustomerEngagementApi manage = ApiClientFactory.createDefaultApi(context).create(CustomerEngagementApi.class);
        EngagementCheckInRequestDto in = new EngagementCheckInRequestDto();
        in.setRetailerId(1L);
        EngagementCheckOutRequestDto out = new EngagementCheckOutRequestDto();
        out.setEngagementId(manage.checkInEngagement(in).execute().body().getData().getId());
        assertTrue(manage.checkOutEngagement(out).execute().isSuccessful());
        OrderSummaryActivityTest.addOrder(); // Fresh Mart: 220 of cola and 204 of chips.

        // Each KPI's score and its share reached: two visits of 4 (a check-in and its check-out are one), 424 of 1000 ordered.
        assertEquals(List.of("Score: 32 / 100", "Visits 30 15", "Orders 40 17", "Invoices 20 0"), rows());
    }

    /** The KPI screen's total and its rows (name, score, achieved score). */
    private static List<String> rows() throws Exception {
        KpiActivity screen = Robolectric.buildActivity(KpiActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        List<String> texts = new ArrayList<>();
        texts.add(((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        ListView list = screen.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), R.id.tv_name) + " " + text(list.getChildAt(i), R.id.tv_score) + " "
                    + text(list.getChildAt(i), R.id.tv_achieved_score));
        }
        screen.finish();
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
