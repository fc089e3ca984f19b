/*
 * Inflates the summary layout and, once the view exists, sets a back arrow on the host's action
 * bar and fills a child container with a grid menu built from the order actions. The grid lives in
 * the child fragment manager, so it follows this fragment's lifecycle.
 */
package com.dalveno.generic.ui.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.robiSfa.R;

import app.support.OrderMenuBuilder;
import app.menu.MenuGridFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SummaryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Throws NullPointerException if the host activity has no support action bar, rather
            // than skipping the icon.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // The cast requires buildOrderActions to return an actual ArrayList at runtime; any other List
        // type fails here with ClassCastException.
        MenuGridFragment menuFragment = MenuGridFragment.newInstance((ArrayList) OrderMenuBuilder.buildOrderActions(getContext()));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Uses replace rather than add, so a recreated view does not stack a second grid in the
        // same container.
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();
    }

}
