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
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.UserApi;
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
        assertTrue(texts.toString(), texts.toString().contains("Pending (1)"));
        assertEquals(2, list[0].getAdapter().getItemCount());
    }
}
