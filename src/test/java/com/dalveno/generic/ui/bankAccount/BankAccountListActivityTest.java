package com.dalveno.generic.ui.bankAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankAccountListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void pickedDepositAccountGoesBackToThePaymentForm() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor payment form opens it for the deposit account.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BankAccountListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        BankAccountListActivity screen = Robolectric.buildActivity(BankAccountListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankAccountDTO picked = (BankAccountDTO) shadowOf(screen).getResultIntent()
                .getSerializableExtra("BANK_ACCOUNT_DETAILS_KEY");
        assertEquals("0044-5566", picked.getAccountNo());
    }
}
