package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FridgeStockSurveyDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void surveyOpenedFromTheListShowsItsProducts() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(1000);
        TestBackend.startViewModels();

        // as the Report tab's stock survey entry does
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_fridge_stock_survey_list);
        TestBackend.idleFor(2000);
        RecyclerView list = shown(home).getView().findViewById(R.id.recycler_view);
        @SuppressWarnings("rawtypes") RecyclerView.Adapter rows = list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            //noinspection unchecked
            rows.bindViewHolder(row, i);
            ((ViewDataBinding) DataBindingUtil.getBinding(row.itemView)).executePendingBindings();
            if (text(row.itemView).contains("Corner Grocery")) row.itemView.performClick();
        }
        TestBackend.idleFor(2000);

        assertTrue(String.valueOf(shown(home)), shown(home) instanceof FridgeStockSurveyDetailsFragment);
        ViewDataBinding details = DataBindingUtil.getBinding(shown(home).getView());
        details.executePendingBindings();
        String shown = text(shown(home).getView());
        assertTrue(shown, shown.contains("Fizzo Cola 250ml"));
        assertTrue(shown, shown.contains("Fizzo Lemon 500ml"));
    }
}
