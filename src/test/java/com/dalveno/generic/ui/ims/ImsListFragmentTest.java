package com.dalveno.generic.ui.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import app.binding.ImsAddFragmentBinding;
import app.binding.ImsDetailsFragmentBinding;
import app.binding.ImsListFragmentBinding;
import app.binding.OrderItemEditBinding;
import app.binding.ImsTabHolderFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class ImsListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void collect(View view, StringBuilder texts, RecyclerView[] list) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof RecyclerView && list[0] == null) list[0] = (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, list);
        }
    }

    @Test
    public void imsAddedForTheManagersSrIsListedAsPending() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.grantLocation(context);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().visible().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(1000);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "IMS"));
        TestBackend.idleFor(2500);
        Fragment holder = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The LIST tab comes after the Target tab.
        TabLayout tabs = ((ImsTabHolderFragmentBinding) DataBindingUtil.getBinding(holder.getView())).tabLayout;
        assertTrue(tabs.getTabAt(1).view.isShown());
        tabs.getTabAt(1).view.performClick();
        TestBackend.idleFor(2000);
        ImsListFragment screen = null;
        for (Fragment child : holder.getChildFragmentManager().getFragments()) {
            if (child instanceof ImsListFragment) screen = (ImsListFragment) child;
        }
        assertNotNull(screen);
        // The list's add button opens the IMS form: today's orders of the SR picked at Central, delivered in part.
        View add = ((ImsListFragmentBinding) DataBindingUtil.getBinding(screen.getView())).floatingButton;
        assertTrue(add.isShown());
        add.performClick();
        TestBackend.idleFor(2000);
        ImsAddFragmentBinding form = DataBindingUtil.getBinding(home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView());
        // The manager's SRs are those below him (Sumi Rep, the lead's), so the only one is picked.
        assertEquals("Sumi Rep", form.spinner.getSelectedItem());
        form.iconSecond.performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.iconFirst.performClick();
        Intent pick = TestBackend.nextStarted(home, 5);
        DistributorListActivity distributors = Robolectric.buildActivity(DistributorListActivity.class, pick).setup().get();
        ListView rows = distributors.findViewById(R.id.list);
        int central = 0;
        while (!"Central Distribution Ltd".equals(((DistributorDTO) rows.getAdapter().getItem(central)).getName())) central++;
        shadowOf(rows).performItemClick(central);
        shadowOf(home).receiveResult(pick, shadowOf(distributors).getResultCode(), shadowOf(distributors).getResultIntent());
        TestBackend.idleFor(500);
        form.detailA.performClick();
        TestBackend.idleFor(2000);
        // Her three orders of the day hold colas and chips: 8 colas are delivered, no chips.
        assertEquals("Ordered memo: 3", form.labelNote.getText().toString());
        // The cola row shows Central's stock of 40 as a quantity.
        assertEquals("40.00", ((OrderItemEditBinding) DataBindingUtil.getBinding(form.container.getChildAt(0))).subtitleView.getText().toString());
        ((OrderItemEditBinding) DataBindingUtil.getBinding(form.container.getChildAt(0))).quantityInput.setText("8");
        ((OrderItemEditBinding) DataBindingUtil.getBinding(form.container.getChildAt(1))).quantityInput.setText("0");
        int before = TestBackend.store().list("dailySummaryIms").size();
        form.submitButton.performClick();
        assertEquals(home.getString(R.string.ims_add_memo_count_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.store().list("dailySummaryIms").size());
        form.inputField.setText("1");
        form.submitButton.performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> added = TestBackend.store().list("dailySummaryIms");
        JsonObject ims = added.get(added.size() - 1);
        assertEquals(List.of(2L, 176.0), List.of(ims.get("srId").getAsLong(), ims.get("imsAmount").getAsDouble()));
        long id = ims.get("id").getAsLong();
        home.onBackPressed();
        TestBackend.idleFor(1500);
        StringBuilder texts = new StringBuilder();
        RecyclerView[] list = new RecyclerView[1];
        collect(screen.getView(), texts, list);
        assertTrue(texts.toString(), texts.toString().contains("Approved (2)"));
        assertTrue(texts.toString(), texts.toString().contains("Pending (2)"));
        assertEquals(2, list[0].getAdapter().getItemCount());

        assertTrue(screen.getView().findViewById(R.id.chipPending).isShown());
        screen.getView().findViewById(R.id.chipPending).performClick();
        TestBackend.idleFor(500);
        // The pending list holds the seeded one and the new one (8 colas, priced Tk 176); the user scrolls to it and opens it.
        assertEquals(2, list[0].getAdapter().getItemCount());
        list[0].scrollToPosition(1);
        TestBackend.idleFor(500);
        View row = null;
        for (int i = 0; i < list[0].getChildCount(); i++) {
            texts.setLength(0);
            collect(list[0].getChildAt(i), texts, new RecyclerView[1]);
            if (texts.toString().contains("Tk 176.00")) row = list[0].getChildAt(i);
        }
        assertNotNull(row);
        row.performClick();
        TestBackend.idleFor(2000);
        Fragment details = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(details instanceof ImsDetailsFragment);
        assertEquals(id, details.requireArguments().getLong("DETAILS_ID_KEY"));
        assertEquals(2, ((ImsDetailsFragmentBinding) DataBindingUtil.getBinding(details.getView())).layoutSecond.getChildCount());
    }
}
