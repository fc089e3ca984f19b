/*
 * Draws one user's location timelines for a day: for each timeline a numbered pin per point, a
 * polyline through the points in order, and arrow markers at each segment's midpoint turned along
 * the direction of travel. onInitHeader reads the date and user from intent extras, onDataRefresh
 * sends them through UserTimelinePresenter, and onResult stores the returned list and calls
 * setupMap. setupMap clears the map and hands each non-null timeline to drawTimeline. Each
 * drawTimeline call moves the camera, so after several timelines the view frames the last one
 * drawn.
 */
package com.dalveno.generic.ui.tracking;

import app.base.MapActivity;
import app.dashboard.filter.IdDateFilter;
import app.exception.EmptyResponseException;
import app.location.UserTimelinePresenter;
import app.model2.Account;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;
import com.dalveno.generic.dto.microservice.UserLocationTimelineDto.TimeLinePoint;
import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.AppUtils;
import app.util2.DateUtils;

public class TrackingMapActivity extends MapActivity implements ResultListener {
  /**
   * Day to fetch, read from the "CALENDAR_KEY" extra; left null when the extra is absent.
   */
  private Calendar date;
  /**
   * Whose timeline is fetched; fetchTimeline reads its user id, so it must be set by onInitHeader
   * before a refresh.
   */
  private Account user;
  /**
   * Last list accepted by onResult; setupMap reads it and redraws everything from it.
   */
  private List<UserLocationTimelineDto> timelines;

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_tracking_map);
  }

  @Override
  protected void setupMap() {
    if (googleMap == null) {
      // Nothing can be drawn yet; the stored timelines stay for the next setupMap call.
      return;
    }

    googleMap.clear();

    if (AppUtils.isNotEmpty(this.timelines)) {
      // Timelines are drawn one after another on the same map, each with its own polyline and
      // arrows.
      for (UserLocationTimelineDto timelineDto : this.timelines) {
        if (timelineDto != null)
          drawTimeline(timelineDto.getTimeLinePoints(), timelineDto);
      }
    }
  }

  /**
   * One arrow is added per pair of consecutive points, so n points give n-1 arrows; with zero or
   * one point the loop does not run.
   */
  private void drawDirectionArrows(List<LatLng> points) {

    if (points == null) return;

    for (int i = 0; i < points.size() - 1; i++) {

      LatLng start = points.get(i);
      LatLng end = points.get(i + 1);

      // computeHeading returns degrees clockwise from north; adding 180 to a heading of 90 (east)
      // gives a rotation of 270.
      double bearing =
          SphericalUtil.computeHeading(start, end); // get heading between 2 points (in degrees)
      LatLng mid = midpoint(start, end);

      // flat keeps the arrow rotated with the map surface, and the 0.5/0.5 anchor centres the icon
      // on the midpoint.
      googleMap.addMarker(
          new MarkerOptions()
              .position(mid)
              .icon(getBitmapFromDrawable(getApplicationContext(), R.drawable.ic_arrow_white))
              .rotation((float) bearing + 180f)
              .anchor(0.5f, 0.5f)
              .flat(true));
    }
  }

  private LatLng midpoint(LatLng a, LatLng b) {
    // Plain average of the coordinates: (10, 20) and (12, 24) give (11, 22).
    return new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
  }

  /**
   * Renders the drawable at its intrinsic size into an ARGB bitmap for use as a marker icon;
   * returns null when the resource cannot be loaded.
   */
  private BitmapDescriptor getBitmapFromDrawable(Context ctx, int resId) {

    Drawable drawable = ContextCompat.getDrawable(ctx, resId);
    if (drawable == null) return null;

    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

    Bitmap bitmap =
        Bitmap.createBitmap(
            drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    drawable.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Draws a single timeline's markers, line and arrows, then fits the camera to its points; an
   * empty point list draws nothing and leaves the camera unchanged.
   */
  private void drawTimeline(
      List<TimeLinePoint> timeLinePoints, UserLocationTimelineDto userLocationTimelineDto) {
    if (AppUtils.isEmpty(timeLinePoints)) return;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    List<LatLng> points = new ArrayList<>();
    int index = 0;

    int size = timeLinePoints.size();

    for (TimeLinePoint timeLinePoint : timeLinePoints) {
      if (timeLinePoint == null) continue;

      LatLng point = new LatLng(timeLinePoint.getLatitude(), timeLinePoint.getLongitude());

      // index counts only the non-null points handled so far and is pre-incremented for the label,
      // so three points are numbered 1, 2 and 3.
      boolean isLast = index == size - 1;

      addPointMarker(timeLinePoint, point, ++index, isLast);

      builder.include(point);
      points.add(point);
    }

    drawPolyline(points, getResources().getColor(R.color.colorAchievement));
    drawDirectionArrows(points);
    // Installing the adapter again for each timeline replaces the one before; every copy behaves
    // the same.
    setInfoWindow();

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      googleMap.setMyLocationEnabled(true);
    }

    LatLngBounds bounds = buildBounds(points);
    // The padding is 8 pixels, tighter than on the current-location screen.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 8));
  }

  /**
   * Adds one pin whose snippet holds two lines, the address and the duration; with no duration
   * text the line reads "Travelling".
   */
  private void addPointMarker(
      TimeLinePoint timeLinePoint, LatLng point, int index, boolean isLast) {
    if (point == null || timeLinePoint == null) return;

    String addressLine = "Address: ";
    if (AppUtils.hasText(timeLinePoint.getAddress())) addressLine += timeLinePoint.getAddress();

    String durationLine = "Duration: ";
    String durationText =
        AppUtils.hasText(timeLinePoint.getDurationInWord())
            ? timeLinePoint.getDurationInWord()
            : "Travelling";
    durationLine += durationText;

    // A positive stay time in seconds selects the red icon; zero or less selects the normal marker
    // colour.
    boolean hasDuration = timeLinePoint.getDurationInSeconds() > 0;

    BitmapDescriptor numberedIcon =
        createNumberedMarkerIcon(getApplicationContext(), index, isLast, hasDuration);

    googleMap.addMarker(
        new MarkerOptions()
            .position(point)
            .title(index + ") " + formatPointTimeRange(timeLinePoint))
            .icon(numberedIcon)
            .snippet(addressLine + "\n" + durationLine));
  }

  private void drawPolyline(List<LatLng> points, int color) {
    // The line joins the points in list order, 12 pixels wide, and does not react to taps.
    googleMap.addPolyline(
        new PolylineOptions().width(12f).clickable(false).addAll(points).color(color));
  }

  /**
   * Works like the current-location formatter, but it also replaces blank text, not just null,
   * with a space, and joins the two times with " - ".
   */
  private String formatPointTimeRange(TimeLinePoint point) {
    String from = AppUtils.hasText(point.getFromTime()) ? point.getFromTime() : " ";
    String till = AppUtils.hasText(point.getTillTime()) ? point.getTillTime() : " ";

    if (AppUtils.equalsIgnoreCase(from, till)) {
      return AppUtils.hasText(from)
          ? DateUtils.formatLongDateTime(DateUtils.parseDateTime(from))
          : " ";
    }

    if (AppUtils.hasText(from) && AppUtils.hasText(till)) {
      Calendar f = DateUtils.parseDateTime(from);
      Calendar t = DateUtils.parseDateTime(till);

      return DateUtils.formatTime12h(f) + " - " + DateUtils.formatTime12h(t);
    }

    return " ";
  }

  private void setInfoWindow() {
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

  /**
   * Tints the pin drawable, draws it into a bitmap, then paints the number over it in white bold
   * text, 30 pixels high.
   */
  private BitmapDescriptor createNumberedMarkerIcon(
      Context context, int number, boolean isLast, boolean hasDuration) {
    Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_point_marker);

    int colorResId = hasDuration ? R.color.colorRed : R.color.colorLocationMarkers;

    if (d == null) return null;

    // red for points with a stay duration, marker color otherwise
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      d.setTint(getResources().getColor(colorResId));
    }

    int width = d.getIntrinsicWidth();
    int height = d.getIntrinsicHeight();
    d.setBounds(0, 0, width, height);

    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    // draw the drawable (the pin)
    d.draw(canvas);

    // draw number text on top of the pin
    Paint paint = new Paint();
    paint.setColor(Color.WHITE); // text color
    paint.setTextSize(30f);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTypeface(Typeface.DEFAULT_BOLD);

    float x = bitmap.getWidth() / 2f;
    // drawText places the text baseline at y, so the extra 10 pixels push the digits down; a pin
    // 96 pixels high gets its baseline at 58.
    float y = bitmap.getHeight() / 2f + 10f;

    canvas.drawText(String.valueOf(number), x, y, paint);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Both extras are cast directly and stay null when the bundle lacks them.
      this.date = (Calendar) bundle.get("CALENDAR_KEY");
      this.user = (Account) bundle.get("USER_DETAILS_KEY");
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    fetchTimeline();
  }

  private void fetchTimeline() {
    UserTimelinePresenter presenter = new UserTimelinePresenter(this, this);
    IdDateFilter idDateFilter = new IdDateFilter();
    // The filter carries the user's id and the selected day; the presenter is given the activity
    // as listener, so the result comes back through onResult.
    idDateFilter.setId(user.getUserId());
    idDateFilter.setDate(date);
    presenter.setUser(idDateFilter);
    presenter.loadData();
  }

  @Override
  public void onResult(ResultEvent event) {
    if (event == null) return;

    // For LOCATION TIMELINE event
    if (AppUtils.isIntegerEqual(event.getRequestId(), UserTimelinePresenter.TAG)) {
      try {
        // An error payload or a null list goes to the catch, which only prints the trace, so the
        // previously drawn timelines stay on screen.
        if (event.getData() instanceof ErrorInfo) throw new Exception();
        List<UserLocationTimelineDto> response =
            (List<UserLocationTimelineDto>) event.getData();
        if (response == null) throw new EmptyResponseException("Timeline List");
        // An empty list shows the no-data dialog but is still stored, so setupMap clears the map.
        if (response.size() == 0) {
          showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
        }
        this.timelines = response;
        setupMap();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
