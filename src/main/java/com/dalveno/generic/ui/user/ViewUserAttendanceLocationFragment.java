/*
 * Shows the signed-in user's stored attendance location on a map. Once the activity is created, it
 * reads the user from UserSession and places a MapFragment built from that user's attendance
 * latitude and longitude into the frame's fragment_container.
 */
package com.dalveno.generic.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.robiSfa.R;

import app.binding.FrameBinding;
import app.support.UserSession;
import app.viewmodel.SimpleViewModel;

public class ViewUserAttendanceLocationFragment extends Fragment  {

    private FrameBinding binding;
    private SimpleViewModel viewModel;
    private Context context;
    private UserDTO user;

    /**
     * The user must already be loaded, as onActivityCreated does just before calling this. replace
     * swaps out any map already in the container, so the container holds at most one map.
     */
    private void showMapFragment() {
        Double lat = user.getAttendanceLat();
        Double lon = user.getAttendanceLon();

        MapFragment mapFragment = MapFragment.newInstance(lat, lon);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, mapFragment);
        // commit schedules the transaction, so the map is attached after this method returns
        // rather than at once.
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SimpleViewModel.class);
        // The session user is the copy that UpdateAttendanceLocationFragment saves after reloading
        // user details.
        user = UserSession.getUser(context);
        this.showMapFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_user_attendance_location_fragment, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

}
