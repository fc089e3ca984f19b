/*
 * Shows a map for one job location, passed in as LATITUDE and LONGITUDE arguments, by placing a
 * MapFragment built with the direction flag set into its container. The arguments are read in
 * onActivityCreated before the map is created, and the host's bottom navigation is hidden each
 * time the screen resumes.
 */
package com.dalveno.generic.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.robiSfa.R;

import java.util.Objects;

import app.attendance2.PlaceholderViewModel;
import app.binding.FrameContainerBinding;

public class ViewUserJobLocationFragment extends Fragment {

    private PlaceholderViewModel viewModel;
    private FrameContainerBinding binding;
    /**
     * Stay 0 when no arguments are given; getDouble also returns 0 for a missing key.
     */
    private double latitude = 0;
    private double longitude = 0;

    private void showMapFragment() {
        MapFragment fragment = MapFragment.newInstanceWithDirection(latitude, longitude, true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, where
        // commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle x) {
        super.onActivityCreated(x);
        viewModel = new ViewModelProvider(this).get(PlaceholderViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            latitude = args.getDouble("LATITUDE");
            longitude = args.getDouble("LONGITUDE");
        }
        showMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_user_job_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            Objects.requireNonNull(activity.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
