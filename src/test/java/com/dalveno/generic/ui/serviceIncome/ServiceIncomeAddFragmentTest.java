package com.dalveno.generic.ui.serviceIncome;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.IncomeService;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class ServiceIncomeAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static int storedIncomes() throws Exception {
        return ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(IncomeService.class)
                .listIncomes(null, null, null, null, null).execute().body().getData().getList().size();
    }

    @Test
    public void incomeWithoutCollectionDateIsRefusedAndNothingIsSent() throws Exception {
        TestBackend.signIn();
        int before = storedIncomes();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the service income list's add button opens it.
        Bundle args = new Bundle();
        args.putLong("DISTRIBUTOR_DETAILS_KEY", 1L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_service_income_add, args);
        TestBackend.idleFor(500);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        ((EditText) screen.getView().findViewById(R.id.et_service_charge)).setText("300");
        ((EditText) screen.getView().findViewById(R.id.et_from_mrp)).setText("400");
        screen.getView().findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(500);

        assertEquals(home.getString(R.string.service_collection_date_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedIncomes());
    }
}
