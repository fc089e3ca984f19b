package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.DistributorPaymentService;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class PaymentAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Opens the form as the distributor details screen does and waits for the payment methods. */
    private static PaymentAddActivity openForm() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        PaymentAddActivity screen = Robolectric.buildActivity(PaymentAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);
        ((Spinner) screen.findViewById(R.id.spinner_payment_method)).setSelection(1);
        TestBackend.idleFor(200);
        return screen;
    }

    private static List<Double> storedAmounts() throws Exception {
        DistributorPaymentService api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(DistributorPaymentService.class);
        List<Double> amounts = new ArrayList<>();
        for (PaymentDTO payment : api.listDistributorPayments(new SearchCriteriaDTO()).execute().body().getData().getContent()) {
            amounts.add(payment.getAmount());
        }
        return amounts;
    }

    @Test
    public void distributorPaymentIsStoredByTheBackend() throws Exception {
        PaymentAddActivity screen = openForm();
        ((EditText) screen.findViewById(R.id.et_amount)).setText("555");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        assertTrue(storedAmounts().contains(555.0));

        // The new payment's details open from the distributor's payment list.
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        Intent listIntent = new Intent(ApplicationProvider.getApplicationContext(), PaymentListActivity.class);
        listIntent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR");
        listIntent.putExtra("IS_PRIMARY", true);
        listIntent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, listIntent).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        int added = 0;
        while (((PaymentDTO) rows.getAdapter().getItem(added)).getAmount() != 555.0) added++;
        rows.performItemClick(null, added, added);
        PaymentDetailsActivity details = Robolectric.buildActivity(PaymentDetailsActivity.class,
                TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);
        assertTrue(((TextView) details.findViewById(R.id.tv_total)).getText().toString().contains("555"));
    }

    @Test
    public void emptyAmountIsRefusedAndNothingIsSent() throws Exception {
        PaymentAddActivity screen = openForm();
        int before = storedAmounts().size();
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(500);

        assertEquals(screen.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedAmounts().size());
    }
}
