package com.dalveno.generic.ui.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovementAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Opens the time picker behind the given field and confirms its 12:00. */
    private static void pickTime(HomeActivity home, TextView field) throws InterruptedException {
        field.performClick();
        TestBackend.idleFor(300);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        MaterialTimePicker picker = (MaterialTimePicker) host.getChildFragmentManager().findFragmentByTag("MATERIAL_TIME_PICKER");
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        TestBackend.idleFor(300);
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void movementRequestIsSubmitted() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_movement_add);
        TestBackend.idleFor(1000);
        ViewGroup form = (ViewGroup) home.findViewById(R.id.btnSubmit).getParent();

        form.getChildAt(2).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
        pickTime(home, (TextView) form.getChildAt(0));
        pickTime(home, (TextView) form.getChildAt(1));
        // The date field shows the picked day, the start and end fields the picked times.
        assertTrue(((TextView) form.getChildAt(2)).getText().toString()
                .contains(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR))));
        assertTrue(((TextView) form.getChildAt(0)).getText().toString().startsWith("12:00"));
        assertTrue(((TextView) form.getChildAt(1)).getText().toString().startsWith("12:00"));
        ((TextView) form.getChildAt(3)).setText("Banani showroom");
        ((TextView) form.getChildAt(4)).setText("Stock check");
        assertEquals(View.VISIBLE, form.getChildAt(5).getVisibility());
        form.getChildAt(5).performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(home.getString(R.string.movement_submit_success_message),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());

        // The own movement list (TYPE 1) opens on the approved ones; its PENDING chip shows the request.
        Bundle own = new Bundle();
        own.putInt("TYPE", 1);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_movement_list, own);
        TestBackend.idleFor(3000);
        View pending = withText(home.findViewById(R.id.my_nav_host_fragment), "PENDING");
        assertTrue(pending.isShown());
        pending.performClick();
        TestBackend.idleFor(2000);
        RecyclerView list = MovementApproveTest.findList(home.findViewById(R.id.my_nav_host_fragment));
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            TestBackend.idleFor(500);
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), shown);
        assertTrue(shown.toString(), shown.contains("Destination: Banani showroom"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
