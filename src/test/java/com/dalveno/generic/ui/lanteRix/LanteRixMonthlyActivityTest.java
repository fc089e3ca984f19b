package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanterix.list.LanteRixAdapter;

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

    /** Team's expense claims are the pending claims of the manager's team, not the manager's own; the manager may approve them. */
    @Test
    public void teamClaimsAreTheSubordinatesPendingClaims() throws Exception {
        JsonObject claim = new JsonObject();
        claim.addProperty("expenseDate", LocalDate.now().toString());
        claim.addProperty("totalAmount", 240.0);
        claim.addProperty("status", "PENDING");
        claim.add("user", TestBackend.store().find("user", 2L));
        long id = TestBackend.store().add("lanteRix", claim).get("id").getAsLong();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent team = new Intent(ApplicationProvider.getApplicationContext(), LanteRixMonthlyActivity.class)
                .putExtra("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
        LanteRixMonthlyActivity claims = Robolectric.buildActivity(LanteRixMonthlyActivity.class, team).setup().get();
        TestBackend.idleFor(3000);

        ListView rows = claims.findViewById(R.id.list);
        assertEquals("only the rep's claim", 1, rows.getAdapter().getCount());
        assertEquals(id, (long) ((LanteRixDTO) rows.getAdapter().getItem(0)).getId());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        LanteRixDetailsActivity details = Robolectric.buildActivity(LanteRixDetailsActivity.class,
                TestBackend.nextStarted(claims, 5)).setup().visible().get();
        TestBackend.idleFor(2000);
        assertTrue(details.findViewById(R.id.btn_approve).isShown());
        assertFalse("another's claim is not the manager's to edit", details.findViewById(R.id.btn_edit).isShown());
    }

    /** A row scrolled onto a claim with no user, market or amount shows none, not those of the claim it showed before. */
    @Test
    public void reusedRowKeepsNoTextOfThePreviousClaim() {
        MarketDTO market = new MarketDTO();
        market.setMarketName("Gulshan");
        LanteRixDTO full = new LanteRixDTO().setUser(new UserDTO().setUserName("Arif Manager")).setMarket(market).setTotalAmount(820.0);
        LanteRixAdapter adapter = new LanteRixAdapter(ApplicationProvider.getApplicationContext(), Arrays.asList(full, new LanteRixDTO()));
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_market)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
    }
}
