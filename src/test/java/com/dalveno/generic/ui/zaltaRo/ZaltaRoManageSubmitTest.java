package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.support.ApiClientFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoManageSubmitTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void dayEditedInDetailsIsSubmittedWithItsDeletedRow() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        assertNotNull(toDetails);
        // the plan's user, whose day the details screen approves
        assertEquals(Long.valueOf(1L),
                ((com.dalveno.generic.dto.UserDTO) toDetails.getSerializableExtra("USER_DETAILS_KEY")).getId());

        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.fab_add).getVisibility());
        LinearLayout rows = details.findViewById(R.id.ll_tour_plan_details);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        assertEquals(1, rows.getChildCount());
        details.findViewById(R.id.btn_done).performClick();
        shadowOf(manage).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        TestBackend.idleFor(1500);

        Retrofit api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext());
        OkHttpClient http = (OkHttpClient) api.callFactory();
        String body = http.newCall(new Request.Builder().url(api.baseUrl() + "zaltaRo/list").build()).execute().body().string();
        JsonObject plan = null;
        for (JsonElement record : JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content")) {
            if (record.getAsJsonObject().has("detailList")) plan = record.getAsJsonObject();
        }
        assertNotNull(body, plan);
        String rowsSent = plan.get("detailList").toString();
        assertTrue(rowsSent, rowsSent.contains("Lakeside Market"));
        assertTrue(rowsSent, rowsSent.contains("\"deleted\":true"));
        // the seeded day stays as it was for the other tour plan tests
        http.newCall(new Request.Builder().url(api.baseUrl() + "zaltaRo/delete/" + plan.get("id").getAsLong()).delete().build()).execute();
    }
}
