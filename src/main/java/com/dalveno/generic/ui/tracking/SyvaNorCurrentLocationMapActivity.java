/*
 * Shows on a map the last known location of each entry in a list fetched for one date.
 * onInitHeader picks the date from the "FILTER_DATE" extra or falls back to now, onDataRefresh
 * sends it through LastLocationPresenter, and the answer arrives in onResult, which stores it in
 * locations and calls setupMap. setupMap rebuilds every marker from that stored list, fits the
 * camera to them and installs an info window that shows the marker title in bold above its
 * snippet.
 */
package com.dalveno.generic.ui.tracking;

import app.base.MapActivity;
import app.exception.EmptyResponseException;
import app.location.LastLocationPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.AppUtils;
import app.util2.DateUtils;

public class SyvaNorCurrentLocationMapActivity extends MapActivity implements ResultListener {
  /**
   * Last list accepted by onResult; null until the first good response, and the only source
   * setupMap draws from.
   */
  private List<LastLocationDto> locations;
  /**
   * Date sent with the request; onInitHeader sets it from the intent extra or from the current
   * time.
   */
  private Calendar selectedDate;

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_field_force_current_location_map);
  }

  @Override
  protected void setupMap() {
    // Also called from onResult, so it must cope with a map that is not ready yet.
    if (!AppUtils.isNotEmpty(this.locations) || googleMap == null) {
      // An empty or missing list clears markers left from an earlier response, so an empty reply
      // does not leave stale pins.
      if (googleMap != null) googleMap.clear();
      return;
    }

    // Cleared first because setupMap runs again on each result and would otherwise stack duplicate
    // markers.
    googleMap.clear();
    List<LatLng> points = new ArrayList<>();

    for (LastLocationDto location : locations) {
      // Null entries add no marker and no point, so a list of only nulls leaves the camera where
      // it was.
      if (location == null) continue;

      LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
      points.add(point);

      String title;
      String snippet;

      // With a user, the title names the person as "name (code) role" and the device and time go
      // in the snippet; without one, device and time move into the title.
      if (location.getUser() != null) {
        title =
            String.format(
                "%s (%s) %s",
                location.getUser().getName(),
                location.getUser().getCode(),
                location.getUser().getUserRoleName());

        snippet =
            String.format(
                "%s: %s\nAddress: %s",
                location.getDeviceName(),
                formatTimeRange(location),
                AppUtils.hasText(location.getAddress()) ? location.getAddress() : "");
      } else {
        title = String.format("%s: %s", location.getDeviceName(), formatTimeRange(location));

        snippet =
            String.format(
                "Address: %s", AppUtils.hasText(location.getAddress()) ? location.getAddress() : "");
      }

      googleMap.addMarker(
          new MarkerOptions()
              .position(point)
              .title(title)
              .snippet(snippet)
              .icon(BitmapDescriptorFactory.defaultMarker()));
    }

    // The padding passed to newLatLngBounds is in pixels.
    if (AppUtils.isNotEmpty(points)) {
      LatLngBounds bounds = buildBounds(points);
      googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
    }

    // setMyLocationEnabled throws a SecurityException without the fine location permission, so it
    // is enabled only when that is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      googleMap.setMyLocationEnabled(true);
    }

    setInfoWindow();
  }

  /**
   * Missing times become a single space. Equal values give one long date-time, two differing texts
   * give "from to till" in 12-hour times, and anything else gives a space.
   */
  private String formatTimeRange(LastLocationDto location) {

    String from = (location.getFromTime() != null) ? location.getFromTime() : " ";
    String till = (location.getTillTime() != null) ? location.getTillTime() : " ";

    if (AppUtils.equalsIgnoreCase(from, till)) {
      return AppUtils.hasText(from)
          ? DateUtils.formatLongDateTime(DateUtils.parseDateTime(from))
          : " ";
    }

    if (AppUtils.hasText(from) && AppUtils.hasText(till)) {
      Calendar f = DateUtils.parseDateTime(from);
      Calendar t = DateUtils.parseDateTime(till);

      return DateUtils.formatTime12h(f) + " to " + DateUtils.formatTime12h(t);
    }

    return " ";
  }

  private void setInfoWindow() {
    // Returning null from getInfoWindow keeps the default window frame and lets getInfoContents
    // supply only the inner views.
    googleMap.setInfoWindowAdapter(
        new GoogleMap.InfoWindowAdapter() {
          @Override
          public View getInfoWindow(Marker marker) {
            return null;
          }

          @Override
          public View getInfoContents(Marker marker) {
            LinearLayout layout = new LinearLayout(getApplicationContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(getApplicationContext());
            title.setTextColor(Color.BLACK);
            title.setGravity(android.view.Gravity.CENTER);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(marker.getTitle());

            TextView snippet = new TextView(getApplicationContext());
            snippet.setTextColor(Color.BLACK);
            snippet.setText(marker.getSnippet());

            layout.addView(title);
            layout.addView(snippet);
            return layout;
          }
        });
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The extra is cast straight to Calendar; when the bundle has no such key, selectedDate
      // stays null and the fallback below applies.
      Serializable obj = bundle.getSerializable("FILTER_DATE");
      this.selectedDate = (Calendar) obj;
    }

    if (this.selectedDate == null) {
      this.selectedDate = Calendar.getInstance();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    // A refresh always asks again for the same selectedDate and redraws when the answer comes
    // back.
    fetchLocations();
  }

  private void fetchLocations() {
    SwaggerRequestDto obj = new SwaggerRequestDto();
    obj.setDate(DateUtils.formatIsoDate(selectedDate));
    // The activity is passed both as context and as listener, so the response comes back through
    // onResult.
    LastLocationPresenter presenter = new LastLocationPresenter(this, this, obj);
    presenter.loadData();
  }

  @Override
  public void onResult(ResultEvent event) {
    if (event == null) return;

    // Only events carrying LastLocationPresenter's id are handled; any other event is ignored.
    if (AppUtils.isIntegerEqual(event.getRequestId(), LastLocationPresenter.TAG)) {
      try {
        // An error payload or a null list jumps to the catch, which only prints the trace, so
        // locations and the drawn markers keep their previous state.
        if (event.getData() instanceof ErrorInfo) throw new Exception();
        List<LastLocationDto> response = (List<LastLocationDto>) event.getData();
        if (response == null) throw new EmptyResponseException("Timeline List");

        // An empty list shows the no-data dialog but is still stored, and setupMap then clears the
        // map.
        if (response.isEmpty()) {
          showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
        }

        this.locations = response;
        setupMap();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
