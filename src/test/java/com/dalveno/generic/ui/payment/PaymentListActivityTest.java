package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PaymentListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Each distributor's payment history lists that distributor's payments only: two distributors, two answers. */
    @Test
    public void distributorPaymentListShowsThatDistributorsPayments() throws Exception {
        TestBackend.signIn();
        assertEquals(Set.of(1200.0, 800.0), amounts(1L, "Central Distribution Ltd"));
        assertEquals(Set.of(500.0), amounts(2L, "Eastern Traders"));
    }

    /** The amounts the payment history shows as the distributor details screen opens it. */
    private static Set<Double> amounts(long id, String name) throws Exception {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(id);
        distributor.setName(name);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentListActivity.class);
        intent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        PaymentListActivity screen = Robolectric.buildActivity(PaymentListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);
        Set<Double> amounts = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            amounts.add(((PaymentDTO) list.getAdapter().getItem(i)).getAmount());
        }
        return amounts;
    }
}
