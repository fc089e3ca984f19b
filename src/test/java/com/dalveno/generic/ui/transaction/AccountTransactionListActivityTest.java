package com.dalveno.generic.ui.transaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.generic.ui.payment.PaymentAddActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTransactionListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The distributor's account lists its payments and invoices with balances; a payment added through the app joins it. */
    @Test
    public void distributorAccountShowsItsTransactionsAndAnAddedPayment() throws Exception {
        TestBackend.signIn();
        List<DistributorTransactionDTO> before = transactions();
        assertEquals(List.of("INV-1", "PAY-1", "PAY-2"), references(before));
        assertEquals(1700.0, before.get(before.size() - 1).getBalance(), 0.001);

        // A payment of 555 made from the distributor's payment form.
        Intent form = new Intent(ApplicationProvider.getApplicationContext(), PaymentAddActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        PaymentAddActivity add = Robolectric.buildActivity(PaymentAddActivity.class, form).setup().get();
        TestBackend.idleFor(1500);
        ((Spinner) add.findViewById(R.id.spinner_payment_method)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_amount)).setText("555");
        add.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        List<DistributorTransactionDTO> after = transactions();
        assertEquals(before.size() + 1, after.size());
        assertEquals(1700.0 + 555.0, after.get(after.size() - 1).getBalance(), 0.001);
    }

    private static DistributorDTO distributor() {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        return distributor;
    }

    /** The rows of the account screen as the distributor details screen opens it. */
    private static List<DistributorTransactionDTO> transactions() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountTransactionListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        AccountTransactionListActivity screen =
                Robolectric.buildActivity(AccountTransactionListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);
        List<DistributorTransactionDTO> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((DistributorTransactionDTO) list.getAdapter().getItem(i));
        return rows;
    }

    private static List<String> references(List<DistributorTransactionDTO> rows) {
        List<String> references = new ArrayList<>();
        for (DistributorTransactionDTO row : rows) references.add(row.getReferenceId());
        return references;
    }
}
