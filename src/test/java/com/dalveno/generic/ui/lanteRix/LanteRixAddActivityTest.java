package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import app.support.PreferenceAccessor;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanteRixAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The claim names one of the user's active billing organizations, once the organization asks for it. */
    @Test
    public void expenseClaimIsSubmitted() throws Exception {
        for (String name : new String[]{"North Billing Ltd", "Closed Billing Ltd", "South Billing Ltd"}) {
            JsonObject organization = new JsonObject();
            organization.addProperty("name", name);
            organization.addProperty("active", !name.startsWith("Closed"));
            TestBackend.store().add("billingOrganization", organization);
        }
        TestBackend.signIn();
        // The organization's setting, stored as the login screen stores each organization setting it is given.
        PreferenceAccessor.savePrefByType(ApplicationProvider.getApplicationContext(),
                "ADD_BILLING_ORGANIZATION_WITH_EXPENSE_CLAIM", "true", "BOOLEAN");
        LanteRixAddActivity screen = Robolectric.buildActivity(LanteRixAddActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        Spinner organizations = screen.findViewById(R.id.spinner_billing_organization);
        assertTrue(organizations.isShown());
        assertEquals("placeholder and the two active organizations", 3, organizations.getCount());
        assertEquals("South Billing Ltd", organizations.getItemAtPosition(2));
        Spinner purposes = screen.findViewById(R.id.spinner_purpose);
        Spinner types = screen.findViewById(R.id.spinner_type);
        assertEquals("placeholder and both seeded purposes", 3, purposes.getCount());
        assertEquals("placeholder and both seeded types", 3, types.getCount());

        screen.findViewById(R.id.iv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
        purposes.setSelection(1);
        types.setSelection(1);
        ((TextView) screen.findViewById(R.id.et_amount)).setText("350");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(100);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.expense_validation_billing_organization),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.dismiss();
        organizations.setSelection(2);
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(screen.getString(R.string.expense_claim_submit_success),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        List<JsonObject> claims = TestBackend.store().list("lanteRix");
        assertEquals("South Billing Ltd", claims.get(claims.size() - 1).getAsJsonObject("billingOrg").get("name").getAsString());
    }
}
