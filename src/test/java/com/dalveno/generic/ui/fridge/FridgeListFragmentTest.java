package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FridgeListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void customersFridgesAreListed() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        FridgeListFragment screen = new FridgeListFragment();
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        TestBackend.idleFor(2000);

        RecyclerView list = screen.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        @SuppressWarnings("rawtypes") RecyclerView.Adapter rows = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            //noinspection unchecked
            rows.bindViewHolder(row, i);
            ((androidx.databinding.ViewDataBinding) DataBindingUtil.getBinding(row.itemView)).executePendingBindings();
            collectText(row.itemView, shown);
        }
        assertTrue(shown.toString(), shown.toString().contains("FRG-1001"));
        assertTrue(shown.toString(), shown.toString().contains("FRG-1002"));
    }
}
