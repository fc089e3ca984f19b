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

    @Test
    public void distributorPaymentListShowsTheSeededPayments() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        // As the distributor details screen opens it.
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
        Set<Double> seeded = new HashSet<>();
        seeded.add(1200.0);
        seeded.add(800.0);
        assertEquals(seeded, amounts);
    }
}
