/*
 * Shows one location on an embedded Google map with a marker, and optionally a clickable image
 * that opens directions to it in another app. The factory methods put the coordinates and the
 * direction flag into the arguments, and onActivityCreated reads them back into a MapViewModel
 * built by its factory. onCreateView inflates the data-bound layout and asks the child
 * SupportMapFragment for its map, and onMapReady places the marker from the view model's
 * coordinates. onMapReady reads viewModel, so onActivityCreated must have run before the map
 * callback arrives.
 */
package com.dalveno.generic.ui.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.binding.ProgressImageBinding;

import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Objects;

/**
 * map view to show location on google map
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
    private MapViewModel viewModel;
    private GoogleMap googleMap;
    private ProgressImageBinding binding;

    /**
     * A null coordinate is left out of the arguments, so it reads back as null later; no direction
     * flag is set, so the direction image stays hidden.
     */
    public static MapFragment newInstance(Double latitude, Double longitude) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        if (latitude != null)
            args.putDouble("LATITUDE", latitude);
        if (longitude != null)
            args.putDouble("LONGITUDE", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    public static MapFragment newInstanceWithDirection(Double latitude, Double longitude,
            boolean showDirectionImage) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        if (latitude != null)
            args.putDouble("LATITUDE", latitude);
        if (longitude != null)
            args.putDouble("LONGITUDE", longitude);
        // Unlike newInstance, the direction flag is always written, so the image's visibility
        // follows showDirectionImage.
        args.putBoolean("SHOW_DIRECTION_AT_MAP", showDirectionImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        Double latitude = null;
        Double longitude = null;
        if (bundle != null) {
            // containsKey is needed because getDouble returns 0.0 for a missing key, which would
            // otherwise put a marker at 0,0.
            if (bundle.containsKey("LATITUDE")) {
                latitude = bundle.getDouble("LATITUDE");
            }
            if (bundle.containsKey("LONGITUDE")) {
                longitude = bundle.getDouble("LONGITUDE");
            }
            boolean showDirectionIcon = bundle.getBoolean("SHOW_DIRECTION_AT_MAP");
            // binding already exists here because onCreateView runs before onActivityCreated.
            binding.image.setVisibility(showDirectionIcon ? View.VISIBLE : View.GONE);
        }
        MapViewModel.MapViewModelFactory factory =
                new MapViewModel.MapViewModelFactory(requireActivity().getApplication(), latitude, longitude);
        // ViewModelProviders reuses an existing MapViewModel across configuration changes, so the
        // factory's coordinates are only used when none exists yet.
        this.viewModel =
                ViewModelProviders.of(MapFragment.this, factory).get(MapViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.binding =
                DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false);
        binding.setLifecycleOwner(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        if (getActivity() != null) {
            // The host must be an AppCompatActivity with a support action bar; otherwise the cast
            // or requireNonNull throws.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Manipulates the map once available.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        binding.setLoading(true);
        // With either coordinate missing, the map shows no marker and the direction image gets no
        // click handler.
        if (viewModel.getLatitude() != null && viewModel.getLongitude() != null) {
            LatLng latLng = new LatLng(viewModel.getLatitude(), viewModel.getLongitude());
            this.googleMap.addMarker(new MarkerOptions().position(latLng));
            // Street-level zoom centred on the marker; moveCamera jumps there without animation.
            float zoom = 14;
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            binding.image.setOnClickListener(v -> openDirections(v));
        }
    }

    private void openDirections(View v) {
        // Latitude and longitude are joined by a comma as the daddr value; 23.8 and 90.4 give
        // daddr=23.8,90.4, and ACTION_VIEW lets the system choose the app that opens it.
        String uri =
                "http://maps.google.com/maps?daddr=" + viewModel.getLatitude() + ","
                        + viewModel.getLongitude();
        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
