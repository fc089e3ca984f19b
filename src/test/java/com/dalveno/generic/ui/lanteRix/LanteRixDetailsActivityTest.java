package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LanteRixDTO;
import com.google.gson.JsonObject;

import java.util.List;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Two items added together are sent as one claim of the day: the list shows their total; edited from its details, the edited amount. */
    @Test
    public void twoItemsAddedTogetherAreOneClaimWithTheirTotal() throws Exception {
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent own = new Intent(ApplicationProvider.getApplicationContext(), LanteRixMonthlyActivity.class)
                .putExtra("TYPE", "MY_EXPENSE_CLAIM");
        LanteRixMonthlyActivity claims = Robolectric.buildActivity(LanteRixMonthlyActivity.class, own).setup().visible().get();
        TestBackend.idleFor(3000);
        View add = claims.findViewById(R.id.fab_add);
        assertTrue(add.isShown());
        add.performClick();
        Intent adding = TestBackend.nextStarted(claims, 5);
        LanteRixMultipleAddActivity multiple = Robolectric.buildActivity(LanteRixMultipleAddActivity.class, adding).setup().visible().get();
        addItem(multiple, 1, "350");
        addItem(multiple, 2, "120");
        assertEquals("470.0", ((TextView) multiple.findViewById(R.id.tv_total)).getText().toString());
        multiple.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        List<JsonObject> stored = TestBackend.store().list("lanteRix");
        assertEquals("the two items make one claim", 3, stored.size());
        JsonObject claim = stored.get(2);
        assertEquals(2, claim.getAsJsonArray("detailList").size());
        assertEquals(470.0, claim.get("totalAmount").getAsDouble(), 0.001);

        shadowOf(claims).receiveResult(adding, Activity.RESULT_OK, null);
        TestBackend.idleFor(3000);
        ListView rows = claims.findViewById(R.id.list);
        int added = 0;
        while (((LanteRixDTO) rows.getAdapter().getItem(added)).getId() != claim.get("id").getAsLong()) added++;
        View row = rows.getAdapter().getView(added, null, rows);
        assertTrue(((TextView) row.findViewById(R.id.tv_amount)).getText().toString().contains("470"));
        rows.performItemClick(row, added, added);
        Intent opened = TestBackend.nextStarted(claims, 5);
        LanteRixDetailsActivity details = Robolectric.buildActivity(LanteRixDetailsActivity.class, opened).setup().visible().get();
        TestBackend.idleFor(2000);
        assertEquals(2, ((LinearLayout) details.findViewById(R.id.ll_expense_claim_details)).getChildCount());
        assertTrue("the user's own pending claim can be edited", details.findViewById(R.id.btn_edit).isShown());

        // Edited from its details to one line of 165 (a blank amount refused first), the claim is listed at 165.
        details.findViewById(R.id.btn_edit).performClick();
        LanteRixAddActivity edit = Robolectric.buildActivity(LanteRixAddActivity.class,
                TestBackend.nextStarted(details, 5)).setup().visible().get();
        TestBackend.idleFor(2000);
        ((TextView) edit.findViewById(R.id.et_amount)).setText("");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals(edit.getString(R.string.expense_validation_amount), ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_amount)).setText("165");
        edit.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.expense_claim_submit_success),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
        assertTrue(edit.isFinishing());
        details.finish();
        shadowOf(claims).receiveResult(opened, Activity.RESULT_OK, null);
        TestBackend.idleFor(3000);
        added = 0;
        while (((LanteRixDTO) rows.getAdapter().getItem(added)).getId() != claim.get("id").getAsLong()) added++;
        String amount = ((TextView) rows.getAdapter().getView(added, null, rows).findViewById(R.id.tv_amount)).getText().toString();
        assertTrue(amount, amount.contains("165") && !amount.contains("470"));
    }

    /** Adds one item from the multiple add screen's add button: purpose, the given type and amount, then Done. */
    private static void addItem(LanteRixMultipleAddActivity multiple, int type, String amount) throws Exception {
        View add = multiple.findViewById(R.id.fab_add);
        assertTrue(add.isShown());
        add.performClick();
        Intent opened = TestBackend.nextStarted(multiple, 5);
        LanteRixAddActivity item = Robolectric.buildActivity(LanteRixAddActivity.class, opened).setup().visible().get();
        TestBackend.idleFor(2000);
        ((Spinner) item.findViewById(R.id.spinner_purpose)).setSelection(1);
        ((Spinner) item.findViewById(R.id.spinner_type)).setSelection(type);
        ((TextView) item.findViewById(R.id.et_amount)).setText(amount);
        item.findViewById(R.id.btn_submit).performClick();
        assertTrue(item.isFinishing());
        shadowOf(multiple).receiveResult(opened, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }
}
