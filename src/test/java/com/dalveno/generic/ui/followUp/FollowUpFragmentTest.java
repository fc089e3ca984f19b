package com.dalveno.generic.ui.followUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.api.CustomerEngagementApi;
import app.support.ApiClientFactory;
import app.util2.DateUtils;

/**
 * The follow-up screen shows the signed-in user's next follow-up dates, set at visits' check-out, of the distributor
 * (when the distributor's screen opens it) or of the site (when the site's screen opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void showsTheNextFollowUpDatesOfTheDistributorOrTheSite() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startViewModels();
        String past = LocalDate.now().minusDays(3).toString();
        String soon = LocalDate.now().plusDays(2).toString();
        String later = LocalDate.now().plusDays(9).toString();
        visit(context, 1L, null, soon + "," + past); // Central Distribution Ltd
        visit(context, null, 2L, later + "," + soon); // the site Hillside Villa

        assertEquals(List.of(DateUtils.convertIsoToLongDate(soon)), dates(1L));
        assertEquals(List.of(DateUtils.convertIsoToLongDate(soon), DateUtils.convertIsoToLongDate(later)), dates(2L));
    }

    /** A visit checked in at the distributor or the site and checked out with the Stock Check type's follow-up dates. */
    private static void visit(Context context, Long distributorId, Long siteId, String followUps) throws Exception {
        CustomerEngagementApi api = ApiClientFactory.createDefaultApi(context).create(CustomerEngagementApi.class);
        EngagementCheckInRequestDto in = new EngagementCheckInRequestDto();
        in.setDistributorId(distributorId);
        in.setProjectId(siteId);
        Long engagement = api.checkInEngagement(in).execute().body().getData().getId();
        EngagementCheckOutRequestDto out = new EngagementCheckOutRequestDto();
        out.setEngagementId(engagement);
        out.setVisitTypeId(2L);
        EngagementCheckOutRequestDto.VisitTypeFieldDto field = new EngagementCheckOutRequestDto.VisitTypeFieldDto();
        field.setFieldInfoId(21L);
        field.setFieldValue(followUps);
        out.setVisitTypeFields(List.of(field));
        assertTrue(api.checkOutEngagement(out).execute().isSuccessful());
    }

    /** The dates the follow-up screen shows when opened with the id under DETAILS_ID_KEY, as the distributor's and the site's menus open it. */
    private static List<String> dates(long id) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        Bundle args = new Bundle();
        args.putLong("DETAILS_ID_KEY", id);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_follow_up, args);
        TestBackend.idleFor(2000);
        ViewGroup rows = home.findViewById(R.id.ll_follow_up_container);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) dates.add(texts(rows.getChildAt(i)));
        home.finish();
        return dates;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
