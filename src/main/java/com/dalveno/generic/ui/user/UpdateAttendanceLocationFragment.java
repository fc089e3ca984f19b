/*
 * Lets the signed-in user capture the device's current position and submit it as their attendance
 * location. onAttach stores the context, onCreateView finds the child map and a fused location
 * client, and onActivityCreated wires the form view model and starts a GoogleApiClient. Its
 * onConnected callback then requests high-accuracy updates about every 10 seconds. Each non-zero
 * fix is written into the view model as amount (latitude) and total (longitude) and reveals the
 * footer, while the map only draws the last known location. Submitting validates those two values
 * and sends them with the message text through AttendanceLocationPresenter; on success the user is
 * reloaded through UserSelfPresenter and saved to UserSession.
 */
package com.dalveno.generic.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.UpdateAttendanceLocationFragmentBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.viewmodel.FormViewModel;
import user.AttendanceLocationPresenter;
import user.UserSelfPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpdateAttendanceLocationFragment extends Fragment
        implements ResultListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private final String TAG = UpdateAttendanceLocationFragment.class.getSimpleName();
    private UpdateAttendanceLocationFragmentBinding binding;
    private FormViewModel viewModel;
    private Context context;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private SupportMapFragment mapFragment;
    private List<LatLng> locationList = new ArrayList<>();

    private void onSubmitClick(View view) {
        submitIfValid();
    }

    /**
     * Redraws the map around one location. Clearing first removes the previous marker, so this
     * method leaves at most one marker on the map. A null map means nothing is drawn.
     */
    private void updateMapLocation(Location location, GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMyLocationEnabled(true);
            locationList.add(new LatLng(location.getLatitude(), location.getLongitude()));
            this.addLocationMarker(googleMap, location.getLatitude(), location.getLongitude());
        }

    }

    private void showLocationOnMap(Location location) {
        if (location != null) {
            // getMapAsync hands over the map in a later callback, so drawing happens after this
            // method returns. A null location, which getLastLocation yields when no fix is cached,
            // draws nothing.
            mapFragment.getMapAsync(
                    googleMap -> this.updateMapLocation(location, googleMap)
            );
        }
    }

    private void requestLastLocation() {
        // Either fine or coarse permission is enough here; with neither granted, no request is
        // made and the map stays empty.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Uses the client created in onCreateView, so that method must have run before this
            // one.
            fusedLocationClient.getLastLocation().addOnSuccessListener(
                    this::showLocationOnMap);
        }
    }

    private void submitAttendanceLocation() {
        AttendanceLocationUpdateReqDTO reqDTO = new AttendanceLocationUpdateReqDTO();
        // Latitude travels in the view model's amount field and longitude in total, the same
        // fields the location callback in onConnected fills.
        reqDTO.setLat(viewModel.getAmount());
        reqDTO.setLon(viewModel.getTotal());
        reqDTO.setAttendanceLocationInfo(viewModel.getMessage().get());
        // The outcome comes back through onResult under the request id
        // AttendanceLocationPresenter.requestId.
        AttendanceLocationPresenter presenter = new AttendanceLocationPresenter(context, this);
        presenter.updateLocation(reqDTO);
    }

    private void loadUserDetails() {
        UserSelfPresenter presenter = new UserSelfPresenter(context, this);
        presenter.loadData();
    }

    /**
     * Returns without drawing when neither location permission is granted or the map is null.
     * moveCamera jumps straight to zoom level 18 on the marker, with no animation.
     */
    private void addLocationMarker(GoogleMap googleMap, final Double lat, final Double lan) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (googleMap == null) {
            return;
        }

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        LatLng latLng = new LatLng(lat, lan);
        googleMap.addMarker(
                new MarkerOptions()
                        .position(latLng)
        );
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    private boolean isLocationValid() {
        // Null or zero in either coordinate fails. For example, amount 23.8 with total 0.0 shows
        // the validation toast and returns false, so nothing is sent. Zero counts as having no
        // fix, which matches the callback that never stores zero coordinates.
        if (viewModel.getAmount() == null || viewModel.getTotal() == null || AppUtils.isDoubleEqual(viewModel.getAmount(), 0.0) || AppUtils.isDoubleEqual(viewModel.getTotal(), 0.0)) {
            UiHelper.showLongToastRes(context, R.string.user_attendance_location_validation);
            return false;
        }

        return true;
    }

    private void submitIfValid() {
        if (isLocationValid()) {
            submitAttendanceLocation();
        }
    }

    private void initLocationClient() {

        // High accuracy, with both the interval and the fastest interval at 10000 ms, asks for an
        // update about every 10 seconds and none more often than that.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);


        // With a null context no client is built; the check below then skips connect, so
        // onConnected never runs and no updates start.
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        try {
            // The attendance update and the user reload both report here, and they are told apart
            // by request id.
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), AttendanceLocationPresenter.requestId)) {
                // An ErrorInfo payload is turned into an exception so it lands in the catch below.
                // That catch only prints the stack trace, so no dialog is shown for a failure of
                // either request.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                // After a successful update the user is reloaded, so UserSession is refreshed from
                // the server's copy.
                this.loadUserDetails();
                UiHelper.showDismissDialogForView(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful);
                //update user
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), UserSelfPresenter.requestId)) {

                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Any non-error payload for UserSelfPresenter is assumed to be a UserDTO.
                UserDTO userDTO = (UserDTO) resultEvent.getData();
                UserSession.saveUser(context, userDTO);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment and must exist before initLocationClient,
        // because the callback registered in onConnected writes into it.
        viewModel = new ViewModelProvider(this).get(FormViewModel.class);
        binding.setFooterModel(viewModel);
        binding.btnAction.setOnClickListener(this::onSubmitClick);
        initLocationClient();
        // Only fine permission starts the last-location request here, although requestLastLocation
        // itself would also accept coarse.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for permission checks, the presenters and the location client, all of which run
        // after onAttach.
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Replaces the client from onCreateView, so onDestroy removes the updates from the
            // same client they were registered on.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }

                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            Double lat = location.getLatitude();
                            Double lon = location.getLongitude();

                            // Only accept a fix with non-zero coordinates
                            if (AppUtils.isDoubleNotEqual(lat, 0.0) && AppUtils.isDoubleNotEqual(lon, 0.0)) {
                                Log.d(TAG, "lat: " + lat + ", lng: " + lon);
                                // Each accepted fix overwrites the previous one, so a batch of
                                // several locations leaves the last non-zero one in the view
                                // model.
                                viewModel.setAmount(lat);
                                viewModel.setTotal(lon);
                                // The footer appears only once a fix has been accepted.
                                binding.setShowFooter(true);
                            }

                        }
                    }

                }
            };
            // With a null Looper, results arrive on the looper of the thread that calls this
            // method.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_attendance_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull makes a host activity without a support action bar fail here with a
            // NullPointerException.
            Objects.requireNonNull(supportActionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // The map is a child fragment of this fragment's layout, so it is looked up through the
        // child fragment manager after inflation.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_attendance);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        return binding.getRoot();
    }

    /**
     * Removes the updates registered in onConnected and disconnects the API client, including one
     * that is still connecting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

}
