package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.BaseSingleItemBinding;
import app.invoice.DistributorSummaryFragment;

@RunWith(RobolectricTestRunner.class)
public class InvoiceSummaryActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void summaryOfTheListedInvoicesHasARowPerDistributorAndATotal() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        assertTrue(((ListView) list.findViewById(R.id.list)).getAdapter().getCount() >= 2);
        list.findViewById(R.id.tv_view_summary).performClick();
        Intent summary = TestBackend.nextStarted(list, 5);
        assertNotNull(summary);

        InvoiceSummaryActivity screen = Robolectric.buildActivity(InvoiceSummaryActivity.class, summary).setup().get();
        TestBackend.idleFor(2000);
        Fragment tab = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DistributorSummaryFragment) tab = fragment;
        }
        BaseSingleItemBinding rows = DataBindingUtil.getBinding(tab.getView());
        // the two seeded distributors and the total
        assertEquals(3, rows.container.getChildCount());
    }
}
