package com.dalveno.generic.ui.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import app.api.DailySummaryImsService;
import app.api.UserApi;
import app.binding.ImsDetailsFragmentBinding;
import app.binding.ImsTabHolderFragmentBinding;
import app.support.ApiClientFactory;
import app.support.UserSession;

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
    public void imsListShowsTheDailySummariesByStatus() throws Exception {
        TestBackend.signIn();
        // A new day's IMS waits for approval: the Pending chip lists it beside the seeded one, and its row opens it.
        ImsAddRequestDto ims = new ImsAddRequestDto();
        ims.setDistributorId(1L);
        ims.setSrId(2L);
        ims.setSrMarketId(2L);
        ims.setOrderDate(LocalDate.now().toString());
        ims.setDeliveryDate(LocalDate.now().toString());
        ims.setMemoCount(1);
        ImsAddRequestDto.Item item = new ImsAddRequestDto.Item();
        item.setProductId(1L);
        item.setOrderQuantity(10);
        item.setDeliveryQuantity(8);
        ims.setItems(List.of(item));
        long id = ApiClientFactory.createDefaultApi(ApplicationProvider.getApplicationContext()).create(DailySummaryImsService.class)
                .createIms(ims).execute().body().getData().getId();
        // The signed-in user with the role's permissions, stored as the first sync stores it; they choose the tabs.
        UserSession.saveUserSession(ApplicationProvider.getApplicationContext(), ApiClientFactory
                .createApi(ApplicationProvider.getApplicationContext()).create(UserApi.class).getSelf().execute().body().getData().getUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the More tab's IMS entry opens it.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_ims_tab_holder);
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
        assertEquals(1, ((ImsDetailsFragmentBinding) DataBindingUtil.getBinding(details.getView())).layoutSecond.getChildCount());
    }
}
