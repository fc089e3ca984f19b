package com.dalveno.generic.ui.transaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AccountTransactionListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorAccountShowsItsTransactions() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor details screen opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountTransactionListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        AccountTransactionListActivity screen =
                Robolectric.buildActivity(AccountTransactionListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        Set<String> references = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            references.add(((DistributorTransactionDTO) list.getAdapter().getItem(i)).getReferenceId());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("PAY-1");
        seeded.add("INV-7");
        assertEquals(seeded, references);
    }
}
