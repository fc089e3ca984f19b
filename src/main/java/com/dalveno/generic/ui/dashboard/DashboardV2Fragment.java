/*
 * Shows a pie chart of present, leave and absent counts, with the order count in its centre. The
 * counts come from a SecondaryTargetViewModel shared through the activity. onActivityCreated gets
 * a fragment-scoped CalendarViewModel and the shared model, binds both, applies the TYPE argument,
 * subscribes to the four count LiveData and fills the slice colours. Any of the four updates
 * redraws the whole chart from the current values of all four, so the order in which they arrive
 * does not matter.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;

import app.support.UserSession;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dashboard2.CalendarViewModel;
import app.dashboard2.SecondaryTargetViewModel;

import app.util2.AppUtils;

import app.binding.DashboardSummaryBinding;

public class DashboardV2Fragment extends Fragment {

  private CalendarViewModel viewModel;

  private DashboardSummaryBinding binding;

  private SecondaryTargetViewModel sharedViewModel;

  private Context context;

  private boolean initialized = false;

  /**
   * Slice colours in entry order: the first goes to Present, the second to Leave and the third to
   * Absent.
   */
  private List<Integer> colors = new ArrayList<>();

  private void onAbsentChanged(Integer absent) {
    updateChart();
  }

  private void onLeaveChanged(Integer leave) {
    updateChart();
  }

  private void onPresentChanged(Integer present) {
    updateChart();
  }

  private void onTotalChanged(Integer total) {
    updateChart();
  }

  /**
   * The delivery count maps to Present, the collection count to Leave, the start count to Absent,
   * and the order count to the centre total.
   */
  private void observeData() {
    observeTotal(sharedViewModel.getOrderCount());
    observePresent(sharedViewModel.getDeliveryCount());
    observeLeave(sharedViewModel.getCollectionCount());
    observeAbsent(sharedViewModel.getStartCount());
  }

  private void observeAbsent(LiveData<Integer> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onAbsentChanged);
  }

  private void observeLeave(LiveData<Integer> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onLeaveChanged);
  }

  private void observePresent(LiveData<Integer> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onPresentChanged);
  }

  private void observeTotal(LiveData<Integer> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onTotalChanged);
  }

  /**
   * Without arguments, neither the position nor the enabled flag is set; a missing TYPE key gives
   * 0.
   */
  private void setupArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      int type = arguments.getInt("TYPE", 0);
      viewModel.setPosition(type);
      viewModel.setEnabled(AppUtils.isTrue(UserSession.hasSubordinate(context)));
    }
  }

  /**
   * Any missing LiveData value counts as 0, so the chart can be drawn before all data arrives.
   * With percent values on, each slice is that count's share of the three slice counts. For
   * example, Present 6, Leave 2 and Absent 2 give 60%, 20% and 20%. The order count appears only
   * as centre text and is not part of that sum.
   */
  private void updateChart() {
    binding.summary.pieChart.setUsePercentValues(true);
    binding.summary.pieChart.getDescription().setEnabled(false);
    binding.summary.pieChart.getLegend().setEnabled(false);
    binding.summary.pieChart.setDrawEntryLabels(false);
    binding.summary.pieChart.setDrawHoleEnabled(true);
    binding.summary.pieChart.setHoleColor(Color.TRANSPARENT);
    binding.summary.pieChart.setTransparentCircleRadius(50f);
    Integer orderCount = sharedViewModel.getOrderCount().getValue();
    if (orderCount == null) {
      orderCount = 0;
    }
    Integer deliveryCount = sharedViewModel.getDeliveryCount().getValue() != null
        ? sharedViewModel.getDeliveryCount().getValue() : 0;
    Integer startCount = sharedViewModel.getStartCount().getValue() != null
        ? sharedViewModel.getStartCount().getValue() : 0;
    Integer collectionCount = sharedViewModel.getCollectionCount().getValue() != null
        ? sharedViewModel.getCollectionCount().getValue() : 0;
    String presentStr = "Present (" + deliveryCount + ")";
    binding.summary.textPresent.setText(presentStr);
    String absentStr = "Absence (" + startCount + ")";
    binding.summary.textAbsence.setText(absentStr);
    String leaveStr = "Leave (" + collectionCount + ")";
    binding.summary.textLeave.setText(leaveStr);
    List<PieEntry> entries = new ArrayList<>();
    entries.add(new PieEntry(deliveryCount, "Present"));
    entries.add(new PieEntry(collectionCount, "Leave"));
    entries.add(new PieEntry(startCount, "Absent"));
    PieDataSet set = new PieDataSet(entries, "");
    set.setColors(colors);
    PieData data = new PieData(set);
    data.setDrawValues(false);
    // HTML lets the count be bold and coloured separately from the SR label beneath it.
    String centerText = "<font color='#005323'><b>" + orderCount + "</b></font>"
        + "<br/>" + "<font color='#867FED'>SR</font>";
    binding.summary.pieChart.setCenterText(Html.fromHtml(centerText));
    binding.summary.pieChart.setCenterTextSize(16f);
    binding.summary.pieChart.getDescription().setEnabled(false);
    // The animation runs on every redraw, so each count update animates the chart again.
    binding.summary.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
    // These radii are applied after the transparent circle radius set at the top of the method, so
    // 65 is the value in effect.
    binding.summary.pieChart.setHoleRadius(80f);
    binding.summary.pieChart.setTransparentCircleRadius(65f);
    // setData replaces the previous entries, and invalidate makes the chart redraw with them.
    binding.summary.pieChart.setData(data);
    binding.summary.pieChart.invalidate();
  }

  private void initColors() {
    colors.add(Color.parseColor("#00C1A2"));
    colors.add(Color.parseColor("#5278C7"));
    colors.add(Color.parseColor("#FF5F5F"));
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
    // Activity scope means other fragments in the same activity see the same counts as this chart.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SecondaryTargetViewModel.class);
    binding.setDashboardState(viewModel);
    binding.setDashboardSummary(sharedViewModel);
    setupArguments();
    // Now it's safe to observe the view model fields
    observeData();
    // Colours are added after the observers are registered. LiveData delivers only once the view
    // lifecycle is started, after this method returns, so the first draw already has all three
    // colours.
    initColors();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment adds the returned root to the container itself.
    binding = DataBindingUtil
        .inflate(inflater, R.layout.dashboard_v2_fragment, container, false);
    //very important for data binding and livedata
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // set appbar
    if (getActivity() != null) {
      AppCompatActivity activity = (AppCompatActivity) getActivity();
      Objects.requireNonNull(activity.getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }
}
