/*
 * Hosts the report menu. It inflates fragment_report, sets the back arrow on the action bar, and
 * places a ListMenuFragment built from ReportMenuFactory's list into menu_fragment_container
 * through the child fragment manager.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.robiSfa.R;

import app.menu.ListMenuFragment;
import app.support.ReportMenuFactory;

import java.util.ArrayList;
import java.util.Objects;

public class ReportFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws when the host activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // The raw cast requires buildReportMenu to return an ArrayList; any other List type throws
        // ClassCastException.
        ListMenuFragment listMenuFragmentList = ListMenuFragment.newInstance((ArrayList) ReportMenuFactory.buildReportMenu(getContext()));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Uses replace rather than add, so recreating the view leaves a single menu fragment in
        // the container.
        transaction.replace(R.id.menu_fragment_container, listMenuFragmentList);
        transaction.commit();
        return view;
    }
}
