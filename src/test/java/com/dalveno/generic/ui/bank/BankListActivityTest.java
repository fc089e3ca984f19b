package com.dalveno.generic.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void pickedIssuerBankGoesBackToThePaymentForm() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor payment form opens it for the issuer bank.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BankListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        BankListActivity screen = Robolectric.buildActivity(BankListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankDTO picked = (BankDTO) shadowOf(screen).getResultIntent()
                .getSerializableExtra("BANK_DETAILS_KEY");
        assertEquals("Union Trust Bank", picked.getName());
    }
}
