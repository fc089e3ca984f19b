package com.dalveno.generic.ui.campaign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void tappedCampaignShowsItsProductAndEachOffer() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", false);
        CampaignListActivity list = Robolectric.buildActivity(CampaignListActivity.class, intent).setup().get();
        ListView campaigns = list.findViewById(R.id.list);
        for (int i = 0; i < 40 && (campaigns.getAdapter() == null || campaigns.getAdapter().getCount() == 0); i++) {
            TestBackend.idleFor(500);
        }
        int position = 0;
        while (!"Summer Cola Offer".equals(((CampaignDTO) campaigns.getAdapter().getItem(position)).getName())) position++;
        shadowOf(campaigns).performItemClick(position);

        Intent opened = shadowOf(list).getNextStartedActivity();
        CampaignDetailsActivity details = Robolectric.buildActivity(CampaignDetailsActivity.class, opened).setup().get();
        assertEquals("Summer Cola Offer", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(details.getString(R.string.campaign_product_tv, "Fizzo Cola 250ml"),
                ((TextView) details.findViewById(R.id.tv_product)).getText().toString());
        ViewGroup offers = details.findViewById(R.id.ll_offer);
        assertEquals(2, offers.getChildCount());
        assertEquals(details.getString(R.string.campaign_offer_total_order_amount, "50.0"),
                ((TextView) offers.getChildAt(1)).getText().toString());
    }
}
