package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanteRixMonthlyActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void listsTheOwnExpenseClaimsOfTheMonth() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        // The More tab's expense claim entry opens the user's own claims of the month.
        Intent own = new Intent(ApplicationProvider.getApplicationContext(), LanteRixMonthlyActivity.class)
                .putExtra("TYPE", "MY_EXPENSE_CLAIM");
        LanteRixMonthlyActivity claims = Robolectric.buildActivity(LanteRixMonthlyActivity.class, own).setup().get();
        TestBackend.idleFor(3000);

        ListView rows = claims.findViewById(R.id.list);
        assertEquals("both seeded claims are listed", 2, rows.getAdapter().getCount());
    }
}
