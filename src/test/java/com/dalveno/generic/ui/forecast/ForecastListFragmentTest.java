package com.dalveno.generic.ui.forecast;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.api.DailyVelviRenApi;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class ForecastListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static DailySelfVelviRenRequestDTO target(int day, long marketId, String marketName) {
        Calendar today = Calendar.getInstance();
        MarketDTO market = new MarketDTO();
        market.setId(marketId);
        market.setMarketName(marketName);
        DailySelfVelviRenRequestDTO target = new DailySelfVelviRenRequestDTO();
        target.setDate(String.format(Locale.US, "%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, day));
        target.setMarket(market);
        target.setRetailerSalesTarget(5000.0);
        target.setRetailerCollectionTarget(3000.0);
        return target;
    }

    private static String rowText(RecyclerView list, int position) {
        @SuppressWarnings("rawtypes") RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(position));
        //noinspection unchecked
        rows.bindViewHolder(row, position);
        StringBuilder out = new StringBuilder();
        collectText(row.itemView, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
        if (binding != null) binding.executePendingBindings();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void forecastShowsTheSelfTargetsOnTheirDays() throws Exception {
        TestBackend.signIn();
        DailySelfVelviRenRequestDTO request = new DailySelfVelviRenRequestDTO();
        List<DailySelfVelviRenRequestDTO> targets = new ArrayList<>();
        targets.add(target(3, 2L, "Riverside Territory"));
        targets.add(target(5, 3L, "Hillview Territory"));
        request.setList(targets);
        assertTrue(ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(DailyVelviRenApi.class)
                .setSelfVelviRen(request).execute().isSuccessful());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the More tab's "market target" entry opens it.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_forecast_list);
        TestBackend.idleFor(2000);

        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof ForecastListFragment);
        RecyclerView list = findList(screen.getView());
        assertTrue(rowText(list, 2), rowText(list, 2).contains("Riverside Territory"));
        assertTrue(rowText(list, 4), rowText(list, 4).contains("Hillview Territory"));
    }
}
