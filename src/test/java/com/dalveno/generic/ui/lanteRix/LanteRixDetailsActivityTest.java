package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanteRixDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void aClaimOfTheMonthlyListShowsItsDetailLines() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent own = new Intent(ApplicationProvider.getApplicationContext(), LanteRixMonthlyActivity.class)
                .putExtra("TYPE", "MY_EXPENSE_CLAIM");
        LanteRixMonthlyActivity claims = Robolectric.buildActivity(LanteRixMonthlyActivity.class, own).setup().get();
        TestBackend.idleFor(3000);

        // A tap on the first claim (EC-001, two expense lines in the seed) opens its details.
        ListView rows = claims.findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getAdapter().getItemId(0));
        Intent opened = TestBackend.nextStarted(claims, 5);
        LanteRixDetailsActivity details = Robolectric.buildActivity(LanteRixDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(3000);

        LinearLayout lines = details.findViewById(R.id.ll_expense_claim_details);
        assertEquals("both expense lines are shown", 2, lines.getChildCount());
        String first = ((TextView) lines.getChildAt(0).findViewById(R.id.tv_type)).getText().toString();
        String second = ((TextView) lines.getChildAt(1).findViewById(R.id.tv_type)).getText().toString();
        assertTrue(first, first.contains("Transport"));
        assertTrue(second, second.contains("Food"));
    }
}
