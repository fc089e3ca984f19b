/*
 * Draws one engagement's route on a Google map: a check-in marker, the tracked points (green
 * markers only for order events), a check-out marker, a polyline through all of them, and a camera
 * fitted to the route. onInitHeader takes the engagement from the intent, and initStageBase
 * derives the user and the check-in to check-out time window from it. onDataRefresh fetches the
 * tracking points for that window when the VIEW_LOCATION permission is held. A valid response
 * stores them in trackingLocations and calls setupMap again. setupMap clears the map and rebuilds
 * everything from the fields, so it can be run any number of times.
 */
package com.dalveno.generic.ui.engagement;

import app.exception.EmptyResponseException;

import app.base.MapActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.support.ApiClientFactory;
import app.support.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.LocationApi;

import app.network.TokenRefresher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permission.ActionPermission;
import app.permission.ModuleType;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.DateUtils;

import androidx.core.content.ContextCompat;

public class EngagementMapActivity extends MapActivity {
    // tracking location list
    private List<TrackingLocationDTO> trackingLocations;
    // details to fetch tracking locations
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Both dates and the user are filled only when an engagement was passed in; a null in any of
     * them stops fetchTrackingLocations.
     */
    private UserDTO user;

    private EngagementDTO engagement;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_engagement_map);
    }

    @Override
    protected void setupMap() {
        if (googleMap != null) {
            // Clearing first stops a redraw after a fetch from stacking duplicate markers and
            // polylines on the earlier ones.
            googleMap.clear();
            // Collects points in route order (check-in, then tracking points in response order,
            // then check-out); the same list feeds the polyline and the camera bounds.
            List<LatLng> latLngList = new ArrayList<>();
            // START LOCATION
            if (engagement != null) {
                LocationDTO locationDTO = engagement.getCheckInLocation();
                if (locationDTO != null
                        && !AppUtils.isInvalidLatLng(locationDTO.getLatitude(), locationDTO.getLongitude())) {
                    LatLng startLatLng = new LatLng(locationDTO.getLatitude(), locationDTO.getLongitude());
                    latLngList.add(startLatLng);
                    MarkerOptions startMarker = new MarkerOptions()
                            .position(startLatLng)
                            .title(getString(R.string.engagement_start_location))
                            .icon(BitmapDescriptorFactory.defaultMarker());
                    googleMap.addMarker(startMarker);
                }
            }
            // TRACKING
            if (AppUtils.isNotEmpty(trackingLocations)) {
                for (TrackingLocationDTO location : trackingLocations) {
                    if (location != null) {
                        // Unlike the check-in and check-out points, tracking points get no lat/lng
                        // validity check; only null entries are skipped.
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        latLngList.add(latLng);
                        // Every non-null point is added to the line, but only those whose event
                        // matches a primary or secondary order module name, ignoring case, get a
                        // green marker titled with its time.
                        if (AppUtils.equalsIgnoreCase(location.getEvent(), ModuleType.PRIMARY_ORDER.getName()) || AppUtils.equalsIgnoreCase(location.getEvent(), ModuleType.SECONDARY_ORDER.getName())) {
                            MarkerOptions marker =
                                    new MarkerOptions()
                                            .position(latLng)
                                            .title(UiHelper.formatResourceWithRef(this, R.string.order_tv, location.getLocationTime()))
                                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                            googleMap.addMarker(marker);
                        }
                    }
                }
            }
            // END LOCATION
            if (engagement != null) {
                LocationDTO locationDTO = engagement.getCheckOutLocation();
                if (locationDTO != null
                        && !AppUtils.isInvalidLatLng(locationDTO.getLatitude(), locationDTO.getLongitude())) {
                    LatLng startLatLng = new LatLng(locationDTO.getLatitude(), locationDTO.getLongitude());
                    latLngList.add(startLatLng);
                    MarkerOptions endMarker = new MarkerOptions()
                            .position(startLatLng)
                            .title(getString(R.string.engagement_end_location))
                            .icon(BitmapDescriptorFactory.defaultMarker());
                    googleMap.addMarker(endMarker);
                }
            }
            if (AppUtils.isNotEmpty(latLngList)) {
                PolylineOptions polylineOptions =
                        new PolylineOptions()
                                .clickable(true)
                                .addAll(latLngList)
                                .color(getResources().getColor(R.color.colorMapLine));
                googleMap.addPolyline(polylineOptions);
                LatLngBounds bounds = buildBounds(latLngList);
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Padding is 12% of the screen width, truncated; on a 1080-pixel-wide screen that
                // is 129 pixels around the route.
                int padding = (int) (width * 0.12);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
                // The Maps SDK throws a SecurityException if the my-location layer is enabled
                // without this runtime permission, so it is turned on only when granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.engagement = (EngagementDTO) bundle.get("ENGAGEMENT");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Without VIEW_LOCATION no request is sent, and the map keeps only the check-in and
        // check-out points.
        if (PermissionUtils.hasPermission(this, ActionPermission.VIEW_LOCATION)) {
            fetchTrackingLocations();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        if (engagement != null) {
            fromDate = DateUtils.parseIsoDateTime(engagement.getCheckInTime());
            toDate = DateUtils.parseIsoDateTime(engagement.getCheckOutTime());
            user = engagement.getUser();
        }
    }

    private void fetchTrackingLocations() {
        if (user == null) return;
        // With either date missing nothing is requested and no progress is shown; the window runs
        // from check-in to check-out, formatted by DateUtils.
        if (fromDate != null && toDate != null) {
            Retrofit api = ApiClientFactory.createApi(this);
            SearchCriteriaDTO dto = new SearchCriteriaDTO();
            dto.setUserId(user.getId());
            dto.setFromDateTime(DateUtils.formatDateTime(fromDate));
            dto.setToDateTime(DateUtils.formatDateTime(toDate));
            LocationApi locationApi = api.create(LocationApi.class);
            Call<LocationUserLocationListResponse> call = locationApi.listUserLocations(dto);
            showProgress();
            call.enqueue(
                    new Callback<LocationUserLocationListResponse>() {
                        @Override
                        public void onResponse(Call<LocationUserLocationListResponse> call,
                                               Response<LocationUserLocationListResponse> response) {
                            hideProgress();
                            switch (response.code()) {
                                // A 401 triggers a silent token refresh and a message; the
                                // location request itself is not repeated here, so the user has to
                                // refresh again. Failures of the refresh are only printed.
                                case 401:
                                    try {
                                        TokenRefresher.refreshSilently(activity);
                                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                                    } catch (Exception exp) {
                                        exp.printStackTrace();
                                    }
                                    break;
                                default:
                                    // Any response with a body, successful or not, goes to
                                    // onLocationResponse, where checkResponse decides whether it
                                    // counts as an error.
                                    if (response.isSuccessful() || response.body() != null) {
                                        onLocationResponse(response.body());
                                    } else {
                                        try {
                                            // With no body, the error body is read as the same
                                            // JSON response type, so a server error payload still
                                            // goes through onLocationResponse and surfaces its
                                            // message there.
                                            String body = response.errorBody().string();
                                            ObjectMapper om = new ObjectMapper();
                                            LocationUserLocationListResponse customResponse =
                                                    om.readValue(body, LocationUserLocationListResponse.class);
                                            onLocationResponse(customResponse);
                                        } catch (Exception exp) {
                                            // A failure to read or parse the error body is
                                            // printed and shown in an error dialog.
                                            exp.printStackTrace();
                                            showTitledMessageOkDialog(R.string.dialog_title_error, exp.getMessage());
                                        }
                                    }
                            }
                        }

                        @Override
                        public void onFailure(Call<LocationUserLocationListResponse> call, Throwable throwable) {
                            hideProgress();
                            // Network or conversion failures end the progress indicator and show
                            // the throwable's message; the map keeps its current contents.
                            showTitledMessageOkDialog(R.string.dialog_title_error, throwable.getMessage());
                        }
                    });
        }
    }

    private void onLocationResponse(LocationUserLocationListResponse response) {
        try {
            // Any exception from checkResponse or from the missing-data checks below is shown as a
            // dialog. trackingLocations is only replaced after every check passes, so a bad
            // response leaves the previous list and drawing intact.
            checkResponse(response);
            LocationUserLocationListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException("Data");
            }
            List<TrackingLocationDTO> trackingLocationList = responseData.getContent();
            if (trackingLocationList == null) {
                throw new EmptyResponseException("Tracking List");
            }
            trackingLocations = trackingLocationList;
            setupMap();
        } catch (Exception exp) {
            showTitledMessageOkDialog(R.string.dialog_title_error, exp.getMessage());
        }
    }
}
