package com.dalveno.generic.ui.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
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
import java.util.ArrayList;
import java.util.List;

import app.api.DailySummaryImsService;
import app.binding.ImsTabHolderFragmentBinding;
import app.support.ApiClientFactory;

/** The IMS summaries are computed from the daily IMS records: an added record raises its brands' volumes and amounts. */
@RunWith(RobolectricTestRunner.class)
public class ImsSummaryFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void targetAndCategoryTabsRiseByAnAddedDailyIms() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startViewModels();
        List<String> target = tab(0);
        // Target, List, User, SKU and Category: the manager also sums the day by SR
        List<String> category = tab(4);
        // The Target tab's Riverside Territory holds the stored brand targets: Fizzo 30 and Crunchy 10.
        assertEquals(30.0, number(target, "Fizzo", 1), 0.001);
        assertEquals(10.0, number(target, "Crunchy", 1), 0.001);

        // Sumi Rep's day at Central Distribution in Riverside Territory: 8 colas (2.0 l, 176) and 40 chips (2.0 l, 760).
        ImsAddRequestDto ims = new ImsAddRequestDto();
        ims.setDistributorId(1L);
        ims.setSrId(2L);
        ims.setSrMarketId(2L);
        ims.setOrderDate(LocalDate.now().toString());
        ims.setDeliveryDate(LocalDate.now().toString());
        ims.setMemoCount(1);
        ims.setItems(List.of(item(1L, 10, 8), item(3L, 40, 40)));
        assertTrue(ApiClientFactory.createDefaultApi(context).create(DailySummaryImsService.class).createIms(ims).execute().isSuccessful());

        List<String> targetAfter = tab(0);
        assertEquals(number(target, "Fizzo", 2) + 2.0, number(targetAfter, "Fizzo", 2), 0.001);
        assertEquals(number(target, "Crunchy", 2) + 2.0, number(targetAfter, "Crunchy", 2), 0.001);
        List<String> categoryAfter = tab(4);
        assertEquals(number(category, "Fizzo", 3) + 176.0, number(categoryAfter, "Fizzo", 3), 0.001);
        assertEquals(number(category, "Crunchy", 3) + 760.0, number(categoryAfter, "Crunchy", 3), 0.001);
    }

    @Test
    public void userTabTotalVolumeRisesByTheAddedVolume() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startViewModels();
        List<String> user = tab(2);

        // 8 colas (2.0 l, 176) and 40 chips (2.0 l, 760): the total volume rises by 4.0, not by the amount 936.
        ImsAddRequestDto ims = new ImsAddRequestDto();
        ims.setDistributorId(1L);
        ims.setSrId(2L);
        ims.setSrMarketId(2L);
        ims.setOrderDate(LocalDate.now().toString());
        ims.setDeliveryDate(LocalDate.now().toString());
        ims.setMemoCount(1);
        ims.setItems(List.of(item(1L, 10, 8), item(3L, 40, 40)));
        assertTrue(ApiClientFactory.createDefaultApi(context).create(DailySummaryImsService.class).createIms(ims).execute().isSuccessful());

        List<String> userAfter = tab(2);
        assertEquals(total(user, "Total volume:") + 4.0, total(userAfter, "Total volume:"), 0.001);
    }

    /** The number in the text that starts with the label. */
    private static double total(List<String> texts, String label) {
        for (String text : texts) {
            if (text.startsWith(label)) return Double.parseDouble(text.substring(label.length()).replaceAll("[^0-9.]", ""));
        }
        throw new AssertionError(label + " is not in " + texts);
    }

    private static ImsAddRequestDto.Item item(long product, int ordered, int delivered) {
        ImsAddRequestDto.Item item = new ImsAddRequestDto.Item();
        item.setProductId(product);
        item.setOrderQuantity(ordered);
        item.setDeliveryQuantity(delivered);
        return item;
    }

    /** The texts of the IMS entry's tab at the position, as the More tab's IMS entry opens it. */
    private static List<String> tab(int position) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_ims_tab_holder);
        TestBackend.idleFor(2000);
        Fragment holder = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TabLayout tabs = ((ImsTabHolderFragmentBinding) DataBindingUtil.getBinding(holder.getView())).tabLayout;
        assertTrue(tabs.getTabAt(position).view.isShown());
        tabs.getTabAt(position).view.performClick();
        TestBackend.idleFor(2000);
        List<String> texts = new ArrayList<>();
        for (Fragment page : holder.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) texts.addAll(texts(page.getView()));
        }
        home.finish();
        return texts;
    }

    /** The number in the text n places after the one ending with the label ("Tk 528.0" and "6.00 (0.00%)" give 528 and 6). */
    private static double number(List<String> texts, String label, int n) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).endsWith(label)) return Double.parseDouble(texts.get(i + n).replaceAll("^[^0-9]*|\\s*\\(.*$", ""));
        }
        throw new AssertionError(label + " is not in " + texts);
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
