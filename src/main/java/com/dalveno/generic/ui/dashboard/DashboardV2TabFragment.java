/*
 * Builds a dashboard tab for one selected date. It sends up to ten background requests, stores
 * each reply in an activity-scoped view model, and derives ratios, averages and an attendance pie
 * chart from the stored values. A date held in a fragment-scoped view model drives the whole
 * cycle: each new date rewrites the shared filter and starts a full reload, and a shared flag can
 * ask for the same reload. Replies reach onResult in any order. Most derived figures are therefore
 * recomputed by every observer whose input feeds them, and whichever input lands last sets the
 * final number. A count of received replies drives a progress bar that hides once it reaches 100.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.FieldOperativePresentCountDto;
import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;
import com.dalveno.robiSfa.R;

import app.support.UserSession;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard2.MarketFilterDialogFragment;
import app.dashboard2.DateFilterViewModel;
import app.dashboard2.SecondaryTargetViewModel;

import order2.OrderTotalOfDayPresenter;
import order2.OrderedRetailerCountPresenter;

import app.util2.AppUtils;
import app.util2.DateUtils;

import app.binding.DashboardFragmentBinding;

import app.attendance.PresenceCountTask;
import user.FieldOperativeCountPresenter;
import app.dashboard.filter.MarketDateFilter;
import invoices.InvoiceTotalTask;
import app.model.AmountHolder;
import app.payment3.PaymentTotalOfDayPresenter;
import zaltaro.PlannedRetailerCountTask;
import app.network.dialog.MarketFenroBexAchievedAmountTask;
import app.network.dialog.MarketFenroBexTargetAmountTask;
import target.TargetAmountTask;
import app.visit.VisitedRetailerCountLoader;

/**
 * Implements ResultListener so that every request built here with this fragment as listener
 * reports back through onResult.
 */
public class DashboardV2TabFragment extends Fragment implements ResultListener {
    /**
     * Taken from the activity's ViewModelProvider, so its values outlive this fragment's view.
     * Every reply and every derived figure passes through it.
     */
    private SecondaryTargetViewModel sharedViewModel;
    /**
     * Scoped to this fragment; holds the selected date and the enabled flag that gates the
     * presence request.
     */
    private DateFilterViewModel viewModel;
    private DashboardFragmentBinding binding;
    /**
     * Set in onAttach; every request task is built with it, so requests can only start after
     * attach.
     */
    private Context context;
    private int requestCount = 0;
    /**
     * Slice colours applied by position: the first goes to the Present entry, the second to Leave
     * and the third to Absent, matching the order entries are added in updateAttendanceChart.
     */
    private List<Integer> chartColors = new ArrayList<>();

    /**
     * False until the first onActivityCreated finishes. Later calls on the same instance skip
     * resetting the date to today, so a date the user picked survives a rebuilt view.
     */
    private boolean initialized = false;

    /**
     * Sends the achieved-amount request only when the monthly order target is enabled; onResult
     * stores its Double reply as rateB. It uses the same flag as requestOperativeSummary, so both
     * monthly requests go out together or not at all.
     */
    private void requestFieldOperatives() {

        if (sharedViewModel.isOrderTargetMonthEnabled()) {
            MarketFenroBexAchievedAmountTask targetTask = new MarketFenroBexAchievedAmountTask(context, this);
            targetTask.setFilter(sharedViewModel.getSettings());
            targetTask.setShowProgress(false);
            targetTask.load();
        }
    }

    /**
     * Always sent; onResult stores the Integer reply as orderGoal.
     */
    private void requestSalesReport() {
        OrderedRetailerCountPresenter retailerCountPresenter = new OrderedRetailerCountPresenter(context, this);
        retailerCountPresenter.setFilter(sharedViewModel.getSettings());
        retailerCountPresenter.setShowProgress(false);
        retailerCountPresenter.loadData();

    }


    /**
     * Sent only when the daily order target is enabled; the OrderAmountAndCountDto reply fills
     * collectionProgress and two remaining-target values in onResult.
     */
    private void requestOrderSummary() {
        if (sharedViewModel.isOrderTargetDayEnabled()) {
            OrderTotalOfDayPresenter totalTodayPresenter = new OrderTotalOfDayPresenter(context, this);
            totalTodayPresenter.setFilter(sharedViewModel.getSettings());
            totalTodayPresenter.setShowProgress(false);
            totalTodayPresenter.loadData();
        }
    }

    /**
     * Always sent; onResult stores the Integer reply as orderAchieved.
     */
    private void requestTargetStatus() {
        PlannedRetailerCountTask plannedRetailerCountTask = new PlannedRetailerCountTask(context, this);
        plannedRetailerCountTask.setFilter(sharedViewModel.getSettings());
        plannedRetailerCountTask.setShowProgress(false);
        plannedRetailerCountTask.loadData();
    }


    /**
     * Opens the system date picker on the selected date, or on today when none is held. The picked
     * day goes back into viewModel, whose observer then runs onDateChanged and the full reload.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Starts from the current instant and overwrites only year, month and day, so the
                // time fields of the stored date are those of the moment of picking. Calendar and
                // DatePicker both count months from zero, so monthOfYear passes through unchanged.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                viewModel.setDate(c);

            }
        };

        // Falls back to today when the date LiveData has no value yet, which keeps the dialog from
        // reading fields of a null Calendar.
        Calendar c = null;
        if (viewModel.getDateData().getValue() != null && viewModel.getDateData().getValue() != null) {
            c = viewModel.getDateData().getValue();
        }
        if (c == null) {
            c = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Registers one observer per LiveData, all tied to the view lifecycle so they are removed when
     * the view is destroyed. Which update runs for which value is set by the pairs passed here,
     * not by the helper names. For example, getCollectionCount feeds updateAbsentCount and
     * getOrderGoal feeds updatePresentPercent.
     */
    private void observeDashboardData() {

        observeLoadingFlag(sharedViewModel.getPrimaryFlag());
        // On first creation this LiveData already holds today's date from initDefaultDate.
        // LiveData hands the latest value to a newly active observer, so this registration
        // triggers the first load once the view starts.
        observeSelectedDate(viewModel.getDateData());
        observeOrderCount(sharedViewModel.getOrderCount());
        observeDeliveryCount(sharedViewModel.getDeliveryCount());
        observeAbsentCount(sharedViewModel.getCollectionCount());
        observePresentCount(sharedViewModel.getOrderGoal());
        observeOrderAchieved(sharedViewModel.getOrderAchieved());
        observeTotalTarget(sharedViewModel.getDeliveryAchieved());
        observeCollectionProgress(sharedViewModel.getCollectionProgress());
        observeOrderPercent(sharedViewModel.getRateA());
        observeSalesPercent(sharedViewModel.getRateB());
        observeCollectionShare(sharedViewModel.getCollectionShare());
        observeTotalShare(sharedViewModel.getTotalShare());
        observeOrderShare(sharedViewModel.getOrderShare());
        observeDeliveryShare(sharedViewModel.getDeliveryShare());
        observeTargetAmount(sharedViewModel.getDeliveryProgress());
        observeExtraValue(sharedViewModel.getExtraValue());
        observeTargetCount(sharedViewModel.getBonusCount());
        observeLeaveCount(sharedViewModel.getStartCount());
    }

    /**
     * bonusCount is the progress figure; updateProgress moves the bar and hides it at 100.
     */
    private void observeTargetCount(LiveData<Integer> bonusCount) {
        bonusCount.observe(getViewLifecycleOwner(), integer -> updateProgress(integer));
    }

    /**
     * A new deliveryProgress recomputes collectionProgress as a percent of it.
     */
    private void observeTargetAmount(LiveData<Double> deliveryProgress) {
        deliveryProgress.observe(getViewLifecycleOwner(), aDouble -> updateSalesPercent(aDouble));
    }


    private void observeLoadingFlag(LiveData<Boolean> makeCall) {
        makeCall.observe(getViewLifecycleOwner(), make -> onLoadingChanged(make));
    }

    private void observeSelectedDate(LiveData<Calendar> dateData) {
        dateData.observe(getViewLifecycleOwner(), date -> onDateChanged(date));
    }

    /**
     * A new rateB recomputes its ratio to rateA; observeOrderPercent covers the rateA side of the
     * same ratio.
     */
    private void observeSalesPercent(LiveData<Double> salesData) {
        salesData.observe(getViewLifecycleOwner(), aDouble -> updateOrderAmountPercent(aDouble));
    }

    private void observeOrderPercent(LiveData<Double> orderData) {
        orderData.observe(getViewLifecycleOwner(), aDouble -> updateLeavePercent(aDouble));
    }


    private void observePresentCount(LiveData<Integer> leaveCount) {
        leaveCount.observe(getViewLifecycleOwner(), present -> updatePresentPercent(present));
    }


    /**
     * startCount is written by three update methods. Each write redraws the chart here, on top of
     * the direct updateAttendanceChart calls in those methods.
     */
    private void observeLeaveCount(LiveData<Integer> startCount) {
        startCount.observe(getViewLifecycleOwner(), leave -> onChartDataChanged(leave));

    }

    private void observeAbsentCount(LiveData<Integer> collectCount) {
        collectCount.observe(getViewLifecycleOwner(), absent -> updateAbsentCount(absent));
    }


    /**
     * Only opens the date picker; the market filter dialog is reached through openFilter.
     */
    private void showFilterDialog() {

        showDatePicker();

    }


    private void observeOrderCount(LiveData<Integer> orderCount) {
        orderCount.observe(getViewLifecycleOwner(), count -> updateVisitCount(count));
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment; it is shown under
     * the tag "Filter".
     */
    private void openFilter() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarketFilterDialogFragment marketFilterDialogFragment = MarketFilterDialogFragment.newInstance();
        marketFilterDialogFragment.show(transaction, "Filter");
    }

    private void observeDeliveryCount(LiveData<Integer> deliveryCount) {
        deliveryCount.observe(getViewLifecycleOwner(), count -> updateAbsentPercent(count));
    }


    /**
     * A new collectionShare recomputes totalShare as a percent of it; observeTotalShare writes the
     * same ratio when totalShare changes.
     */
    private void observeCollectionShare(LiveData<Double> collectionshare) {
        collectionshare.observe(getViewLifecycleOwner(), share -> updateSalesTargetPercent(share));

    }

    private void observeOrderAchieved(LiveData<Integer> orderAchieved) {
        orderAchieved.observe(getViewLifecycleOwner(), amount -> updateLinePercent(amount));
    }

    private void observeTotalTarget(LiveData<Integer> totalTarget) {
        totalTarget.observe(getViewLifecycleOwner(), amount -> updateLeaveCount(amount));
    }

    private void observeCollectionProgress(LiveData<Double> collectionProgress) {
        collectionProgress.observe(getViewLifecycleOwner(), amount -> updateAmountAverage(amount));
    }

    private void observeTotalShare(LiveData<Double> totalShare) {
        totalShare.observe(getViewLifecycleOwner(), share -> updateOrderPercent(share));
    }

    private void observeOrderShare(LiveData<Double> orderShare) {
        orderShare.observe(getViewLifecycleOwner(), share -> updateAmountPercent(share));
    }

    private void observeDeliveryShare(LiveData<Double> deliveryShare) {
        deliveryShare.observe(getViewLifecycleOwner(), share -> updateVisitPercent(share));
    }

    /**
     * Each reply counted in onResult raises extraValue, and the observer turns that count into
     * bonusCount.
     */
    private void observeExtraValue(LiveData<Integer> extraValue) {
        extraValue.observe(getViewLifecycleOwner(), value -> updateProgressPercent(value));
    }

    /**
     * Redraws the pie from the current shared values rather than from an argument, so any observer
     * can call it. A missing value counts as 0. Slices come from deliveryCount (Present),
     * collectionCount (Leave) and startCount (Absent); the centre shows orderCount.
     */
    private void updateAttendanceChart() {
        binding.attendancePieChart.pieChart.setUsePercentValues(true);
        binding.attendancePieChart.pieChart.getDescription().setEnabled(false);
        binding.attendancePieChart.pieChart.getLegend().setEnabled(false);
        binding.attendancePieChart.pieChart.setDrawEntryLabels(false);
        binding.attendancePieChart.pieChart.setDrawHoleEnabled(true);
        binding.attendancePieChart.pieChart.setHoleColor(Color.TRANSPARENT);
        // The later setTransparentCircleRadius(65) call below replaces this 50.
        binding.attendancePieChart.pieChart.setTransparentCircleRadius(50f);

        Integer orderCount = 0;
        Integer presentCount = 0;
        Integer absentCount = 0;
        Integer leaveCount = 0;

        if (sharedViewModel.getOrderCount().getValue() != null) {
            orderCount = sharedViewModel.getOrderCount().getValue();
        }

        if (sharedViewModel.getDeliveryCount().getValue() != null) {
            presentCount = sharedViewModel.getDeliveryCount().getValue();
        }

        if (sharedViewModel.getStartCount().getValue() != null) {
            absentCount = sharedViewModel.getStartCount().getValue();
        }
        if (sharedViewModel.getCollectionCount().getValue() != null) {
            leaveCount = sharedViewModel.getCollectionCount().getValue();
        }

        binding.attendancePieChart.textPresent.setText("Present (" + presentCount + ")");
        binding.attendancePieChart.textAbsence.setText("Absence (" + absentCount + ")");
        binding.attendancePieChart.textLeave.setText("Leave (" + leaveCount + ")");

        // Entry order must match chartColors. Reordering these without reordering the colours
        // swaps the slice colours.
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(presentCount, "Present"));
        pieEntries.add(new PieEntry(leaveCount, "Leave"));
        pieEntries.add(new PieEntry(absentCount, "Absent"));
        // Customizing the appearance of pie chart:
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(chartColors);
        PieData data = new PieData(dataSet);
        // Slice values are hidden although percent mode is on, so the counts appear only in the
        // three text labels above.
        data.setDrawValues(false);
        // The centre shows orderCount in bold with the label "SR" on the next line.
        binding.attendancePieChart.pieChart.setCenterText(Html.fromHtml("<font color='#005323'><b>" + orderCount + "</b></font><br/><font color='#867FED'>SR</font>"));
        binding.attendancePieChart.pieChart.setCenterTextSize(16);
        binding.attendancePieChart.pieChart.getDescription().setEnabled(false);
        // The Y animation runs on every redraw, so each reply that changes one of these counts
        // replays it.
        binding.attendancePieChart.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
        binding.attendancePieChart.pieChart.setHoleRadius(80);
        binding.attendancePieChart.pieChart.setTransparentCircleRadius(65);
        binding.attendancePieChart.pieChart.setData(data);
        binding.attendancePieChart.pieChart.invalidate();
    }


    /**
     * Added in the order Present, Leave, Absent, matching the pie entries.
     */
    private void initChartColors() {
        chartColors.add(Color.parseColor("#00C1A2"));
        chartColors.add(Color.parseColor("#5278C7"));
        chartColors.add(Color.parseColor("#FF5F5F"));
    }

    /**
     * Puts today both into viewModel and into a fresh filter in sharedViewModel, so getSettings
     * returns a filter from the start.
     */
    private void initDefaultDate() {
        Calendar cal = Calendar.getInstance();
        MarketDateFilter settings = new MarketDateFilter();
        settings.setDate(cal);
        viewModel.setDate(cal);
        sharedViewModel.setSettings(settings);
    }

    /**
     * textFourteen, which displays the selected date, and imageOne both open the date picker;
     * imageTwo opens the market filter dialog.
     */
    private void bindClickListeners() {
        binding.textFourteen.setOnClickListener(v -> onFilterClick(v));
        binding.imageOne.setOnClickListener(v -> onTargetClick(v));
        binding.imageTwo.setOnClickListener(v -> onFilterIconClick(v));
    }

    /**
     * Clears the shared values, then starts every request; those whose target flag is off return
     * without sending inside their own method. With no enabled targets, bonusCount is set straight
     * to 100 so the progress bar hides at once.
     */
    private void refreshAllData() {
        sharedViewModel.resetValues();
        requestVisitReport();
        requestTargetStatus();
        requestSalesReport();
        requestCustomerReport();
        requestOrderSummary();
        requestPresentSummary();
        requestAttendance();
        requestLeaveSummary();
        requestOperativeSummary();
        requestFieldOperatives();
        // This runs after the requests are only started; their replies arrive later through
        // onResult and keep raising extraValue.
        if (sharedViewModel.countEnabledTargets(context) == 0) {

            sharedViewModel.setBonusCount(100);
        }
    }

    private void onFilterClick(View v) {

        showFilterDialog();

    }


    private void onTargetClick(View v) {

        showFilterDialog();

    }

    private void onFilterIconClick(View v) {

        openFilter();

    }

    /**
     * Shows the bar below 100 and hides it at 100 or above. Values come from
     * updateProgressPercent, refreshAllData and onDateChanged.
     */
    private void updateProgress(Integer targetValue) {
        binding.progressIndicator.setProgress(targetValue);
        if (targetValue < 100)
            binding.progressIndicator.setVisibility(View.VISIBLE);
        else
            binding.progressIndicator.setVisibility(View.GONE);

    }

    /**
     * Runs on a new deliveryProgress and stores collectionProgress as a percent of it in
     * targetRemainingTotal. updateAmountAverage writes the same figure when collectionProgress
     * changes, so either order of replies gives the result. For example, 450.0 over 600.0 gives
     * 75. A deliveryProgress that is null or 0 writes nothing.
     */
    private void updateSalesPercent(Double value) {

        Double totalSales = sharedViewModel.getCollectionProgress().getValue();
        if (value != null && value > 0.0) {
            if (totalSales == null) {
                totalSales = 0.0;
            }
            // The cast truncates, so 74.9 becomes 74.
            double percent = (totalSales * 100) / value;
            sharedViewModel.setTargetRemainingTotal((int) percent);
        }

    }


    /**
     * Setting the flag back to false gives one reload per raise. Without it, the stored true would
     * start another reload whenever the observer is registered again.
     */
    private void onLoadingChanged(Boolean shouldStart) {
        if (shouldStart) {
            refreshAllData();
            sharedViewModel.setPrimaryFlag(false);
        }
    }

    /**
     * Zeroing extraValue and bonusCount restarts the reply count and shows the progress bar before
     * the new round. The existing filter object is reused with only its date changed, so its other
     * state is kept. A null date still resets the counters but loads nothing.
     */
    private void onDateChanged(Calendar date) {
        sharedViewModel.setExtraValue(0);
        sharedViewModel.setBonusCount(0);
        if (date != null) {
            MarketDateFilter settings = sharedViewModel.getSettings();
            if (settings == null) {
                settings = new MarketDateFilter();
            }
            settings.setDate(date);
            sharedViewModel.setSettings(settings);
            showDateText(date);
            refreshAllData();
        }
    }

    /**
     * Runs on a new rateB and stores rateB as a percent of rateA in collectionPercent;
     * updateLeavePercent computes the same ratio from the rateA side. For example, rateB 150.0
     * with rateA 200.0 gives 75. Nothing is written until rateA is above 0.
     */
    private void updateOrderAmountPercent(Double tp) {

        Double sp = sharedViewModel.getRateA().getValue();
        if (tp != null && sp != null && sp > 0.0) {
            double percent = (tp * 100) / sp;
            sharedViewModel.setCollectionPercent((int) percent);

        }

    }

    /**
     * Runs on a new rateA. Unlike its pair, it takes a missing rateB as 0, so an early rateA reply
     * writes 0 until rateB arrives and replaces it.
     */
    private void updateLeavePercent(Double nop) {

        Double tp = sharedViewModel.getRateB().getValue();
        if (nop != null && nop > 0.0) {
            if (tp == null) {
                tp = 0.0;
            }
            double percent = (tp * 100) / nop;
            sharedViewModel.setCollectionPercent((int) percent);

        }
    }

    /**
     * Runs on a new orderGoal and refreshes three figures that each depend on another reply.
     * orderProgress is orderGoal over deliveryAchieved times 100, also written by
     * updateLeaveCount. collectionGoal is orderGoal times 100 over orderAchieved, also written by
     * updateLinePercent. collectionValue is orderGoal over deliveryCount, also written by
     * updateAbsentPercent. Each is skipped while its divisor is missing or 0.
     */
    private void updatePresentPercent(Integer present) {
        Integer nop = sharedViewModel.getDeliveryAchieved().getValue();
        Integer leave = sharedViewModel.getDeliveryCount().getValue();
        Integer target = sharedViewModel.getOrderAchieved().getValue();
        if (nop != null && nop > 0) {
            if (present == null) {
                present = 0;
            }
            // The ratio passes through AppUtils.parseFormattedDouble with the "0.0" pattern before
            // the multiplication by 100. The percent therefore carries only the precision that
            // step keeps.
            double result = AppUtils.parseFormattedDouble(((double) present / nop), "0.0");
            result = result * 100;
            sharedViewModel.setOrderProgress(result);
        }

        if (present != null) {
            if (target != null && target > 0) {

                // Integer division: 7 times 100 over 9 gives 77.
                int result = present * 100 / target;
                sharedViewModel.setCollectionGoal(result);
            }

            if (leave != null && leave > 0) {

                double result = AppUtils.parseFormattedDouble(((double) present / leave), "0.0");
                sharedViewModel.setCollectionValue(result);
            }


        }

    }

    /**
     * The argument is not used; the chart reads every count it needs from the view model.
     */
    private void onChartDataChanged(Integer leave) {
        updateAttendanceChart();
    }

    /**
     * Runs on a new collectionCount (leave). It derives startCount as orderCount minus present
     * (deliveryCount) and leave, for example 20 - (12 + 3) = 5. updateVisitCount and
     * updateAbsentPercent do the same subtraction, so startCount ends correct whichever of the
     * three counts arrives last.
     */
    private void updateAbsentCount(Integer absent) {
        Integer leave = sharedViewModel.getDeliveryCount().getValue();
        Integer total = sharedViewModel.getOrderCount().getValue();
        if (absent != null && total != null) {
            if (leave == null) {
                leave = 0;
            }
            // There is no lower bound, so 10 - (8 + 4) stores -2.
            int noall = total - (leave + absent);
            sharedViewModel.setStartCount(noall);
        }
        updateAttendanceChart();
    }

    /**
     * Runs on a new deliveryCount and divides three totals by it. collectionProgress becomes
     * totalValue, orderGoal becomes collectionValue and deliveryAchieved becomes deliveryValue.
     * For example, 900.0 over 12 gives 75.0 before formatting. Missing numerators count as 0, and
     * nothing is divided when deliveryCount is null or 0.
     */
    private void updateAbsentPercent(Integer leave) {
        Integer nop = sharedViewModel.getDeliveryAchieved().getValue();
        Integer target = sharedViewModel.getOrderGoal().getValue();
        Double total = sharedViewModel.getCollectionProgress().getValue();
        Integer all = sharedViewModel.getOrderCount().getValue();
        Integer absent = sharedViewModel.getCollectionCount().getValue();
        if (leave != null && leave > 0) {
            if (nop == null) {
                nop = 0;
            }
            if (target == null) {
                target = 0;
            }
            if (total == null) {
                total = 0.0;
            }

            double avg = AppUtils.parseFormattedDouble(total / leave, "0.0");
            double avgorder = AppUtils.parseFormattedDouble((double) target / leave, "0.0");
            double strPer = AppUtils.parseFormattedDouble((double) nop / leave, "0.0");
            sharedViewModel.setTotalValue(avg);
            sharedViewModel.setCollectionValue(avgorder);
            sharedViewModel.setDeliveryValue(strPer);

        }

        // Same startCount subtraction as updateAbsentCount, here with deliveryCount as the new
        // input and a missing collectionCount taken as 0.
        if (leave != null && all != null) {
            if (absent == null) {
                absent = 0;
            }
            int noall = all - (leave + absent);
            sharedViewModel.setStartCount(noall);

        }

        updateAttendanceChart();


    }

    /**
     * Runs on a new collectionShare and stores totalShare as a percent of it in ratio. A missing
     * totalShare counts as 0; updateOrderPercent writes the same ratio from the other side.
     */
    private void updateSalesTargetPercent(Double nop) {
        Double tp = sharedViewModel.getTotalShare().getValue();
        if (nop != null && nop > 0) {
            if (tp == null) {
                tp = 0.0;
            }
            double result = (tp * 100) / nop;
            sharedViewModel.setRatio((int) result);
        }

    }

    /**
     * Runs on a new collectionProgress and writes three results, each guarded by its own divisor.
     * It divides by deliveryCount into totalValue, by orderAchieved into targetValue, and takes a
     * percent of deliveryProgress into targetRemainingTotal. Each matches a value another observer
     * writes when that divisor changes.
     */
    private void updateAmountAverage(Double total) {
        Integer months = sharedViewModel.getDeliveryCount().getValue();
        Integer leave = sharedViewModel.getOrderAchieved().getValue();
        Double outstandingValue = sharedViewModel.getDeliveryProgress().getValue();
        if (total != null) {
            if (months != null && months > 0) {
                double avg = AppUtils.parseFormattedDouble(total / months, "0.0");
                sharedViewModel.setTotalValue(avg);
            }

            if (leave != null && leave > 0) {
                double outstandingValue_1 = AppUtils.parseFormattedDouble(total / leave, "0.0");
                sharedViewModel.setTargetValue(outstandingValue_1);
            }

            if (outstandingValue != null && outstandingValue > 0) {

                double result = total * 100 / outstandingValue;
                sharedViewModel.setTargetRemainingTotal((int) result);
            }

        }


    }

    /**
     * Runs on a new totalShare; for example, 30.0 over a collectionShare of 40.0 stores 75 in
     * ratio. Nothing is written until collectionShare is above 0.
     */
    private void updateOrderPercent(Double agent) {

        Double cs = sharedViewModel.getCollectionShare().getValue();
        if (agent != null && cs != null && cs > 0) {
            double result = (agent * 100) / cs;
            sharedViewModel.setRatio((int) result);
        }


    }

    /**
     * Runs on a new orderShare and stores deliveryShare as a percent of it in orderPercent, taking
     * a missing deliveryShare as 0.
     */
    private void updateAmountPercent(Double amount) {
        Double days = sharedViewModel.getDeliveryShare().getValue();
        if (amount != null && amount > 0) {
            if (days == null) {
                days = 0.0;
            }
            double result = (days * 100) / amount;
            sharedViewModel.setOrderPercent((int) result);

        }

    }

    /**
     * Runs on a new deliveryShare and computes the same orderPercent as updateAmountPercent, but
     * only once orderShare is above 0.
     */
    private void updateVisitPercent(Double present) {

        Double days = sharedViewModel.getOrderShare().getValue();
        if (present != null && days != null && days > 0) {
            double result = (present * 100) / days;
            sharedViewModel.setOrderPercent((int) result);

        }
    }

    /**
     * Converts the count of received responses into a percentage of the enabled targets, for
     * example 3 of 4 gives 75. The cap keeps it at 100 when more responses arrive than there are
     * enabled targets, since some requests are sent regardless of the target flags. Zero targets
     * gives 100.
     */
    private void updateProgressPercent(Integer progress) {
        int totalTargets = sharedViewModel.countEnabledTargets(this.context);
        double percent = totalTargets > 0 ? (double) progress / (double) totalTargets * 100 : 100;
        if (percent > 100) percent = 100;
        sharedViewModel.setBonusCount((int) percent);
    }


    /**
     * Runs on a new orderAchieved. When it is positive: orderTargetRemaining is deliveryAchieved
     * times 100 over it (30 and 40 give 75). collectionGoal is orderGoal times 100 over it, and
     * targetValue is collectionProgress over it. When orderCount is positive, orderValue is
     * orderAchieved over orderCount. updateLeaveCount writes orderTargetRemaining and
     * collectionAchieved from the deliveryAchieved side.
     */
    private void updateLinePercent(Integer days) {
        Integer totalPays = sharedViewModel.getDeliveryAchieved().getValue();
        Integer nop = sharedViewModel.getOrderGoal().getValue();
        Integer absent = sharedViewModel.getOrderCount().getValue();
        Double total = sharedViewModel.getCollectionProgress().getValue();
        if (totalPays == null) {
            totalPays = 0;
        }
        if (nop == null) {
            nop = 0;
        }
        if (days != null) {
            if (days > 0) {
                if (total == null) {
                    total = 0.0;
                }
                int result1 = totalPays * 100 / days;
                sharedViewModel.setOrderTargetRemaining(result1);
                int result2 = nop * 100 / days;
                sharedViewModel.setCollectionGoal(result2);
                double result3 = total / days;
                result3 = AppUtils.parseFormattedDouble(result3, "0.0");
                sharedViewModel.setTargetValue(result3);
            }
            if (absent != null && absent > 0) {

                double result5 = ((double) days / (double) absent);
                result5 = AppUtils.parseFormattedDouble(result5, "0.0");
                sharedViewModel.setOrderValue(result5);
            }

            // Differences from orderAchieved: 40 and 30 give 10, and an orderAchieved of 0 gives
            // 0. Missing orderGoal and deliveryAchieved were already replaced by 0 above, so an
            // early reply stores orderAchieved itself.
            int result4 = (days == 0 ? 0 : (days - nop));
            sharedViewModel.setDeliveryGoal(result4);
            result4 = (days == 0 ? 0 : (days - totalPays));
            sharedViewModel.setCollectionAchieved(result4);

        }
    }


    /**
     * Runs on a new orderCount. A positive count sets orderValue as orderAchieved over orderCount,
     * as updateLinePercent does. It also recomputes startCount as orderCount minus present and
     * leave, with missing parts taken as 0.
     */
    private void updateVisitCount(Integer counts) {

        Integer quantity = sharedViewModel.getOrderAchieved().getValue();
        Integer present = sharedViewModel.getDeliveryCount().getValue();
        Integer leave = sharedViewModel.getCollectionCount().getValue();
        if (counts != null && counts > 0) {
            if (quantity == null) {
                quantity = 0;
            }
            double avgamt = (double) quantity / (double) counts;
            avgamt = AppUtils.parseFormattedDouble(avgamt, "0.0");
            sharedViewModel.setOrderValue(avgamt);
        }

        if (counts != null) {
            if (present == null) {
                present = 0;
            }

            if (leave == null) {
                leave = 0;
            }

            int absent = counts - (present + leave);
            sharedViewModel.setStartCount(absent);
        }

        updateAttendanceChart();

    }

    /**
     * Runs on a new deliveryAchieved. A positive value sets orderProgress from orderGoal over
     * deliveryAchieved, formatted and then times 100. deliveryValue is deliveryAchieved over
     * deliveryCount, and orderTargetRemaining is deliveryAchieved times 100 over orderAchieved.
     */
    private void updateLeaveCount(Integer total) {
        Integer target = sharedViewModel.getOrderGoal().getValue();

        Integer nop = sharedViewModel.getOrderAchieved().getValue();
        Integer leave = sharedViewModel.getDeliveryCount().getValue();
        if (total != null && total > 0) {

            if (target == null) {
                target = 0;
            }

            double avg = (double) target / total;
            avg = AppUtils.parseFormattedDouble(avg, "0.0");
            avg = avg * 100;
            sharedViewModel.setOrderProgress(avg);
        }

        if (total != null) {
            if (nop == null) {
                nop = 0;
            }

            if (leave != null && leave > 0) {

                double avgamt = (double) total / (double) leave;
                avgamt = AppUtils.parseFormattedDouble(avgamt, "0.0");
                sharedViewModel.setDeliveryValue(avgamt);
            }

            if (nop > 0) {
                int result3 = total * 100 / nop;
                sharedViewModel.setOrderTargetRemaining(result3);
            }


            // orderAchieved minus deliveryAchieved, for example 40 - 30 = 10. It is 0 while
            // orderAchieved is missing or 0, matching updateLinePercent.
            int result4 = (nop == 0 ? 0 : (nop - total));
            sharedViewModel.setCollectionAchieved(result4);
        }
    }

    /**
     * A null date leaves the shown text unchanged.
     */
    private void showDateText(Calendar cal) {
        if (cal != null) {
            binding.textFourteen.setText(DateUtils.formatLongDateFull(cal));
        }
    }


    private void noop() {

    }


    /**
     * Sent only when viewModel's enabled flag is true, which onActivityCreated sets from
     * UserSession.hasSubordinate. Its DTO reply fills deliveryCount and collectionCount, the
     * present and leave slices of the chart. This task is started with execute() rather than
     * loadData().
     */
    private void requestCustomerReport() {

        if (AppUtils.isTrue(viewModel.isEnabled())) {
            PresenceCountTask retailerReportPresenter = new PresenceCountTask(context, this);
            retailerReportPresenter.setFilter(sharedViewModel.getSettings());
            retailerReportPresenter.setShowProgress(false);
            retailerReportPresenter.execute();
        }

    }


    /**
     * The only request here with no filter set; its Integer reply becomes orderCount, the chart's
     * centre number and the total behind startCount.
     */
    private void requestVisitReport() {
        FieldOperativeCountPresenter countPresenter = new FieldOperativeCountPresenter(context, this);
        countPresenter.setShowProgress(false);
        countPresenter.loadData();
    }


    /**
     * Sent only when the daily delivery target is enabled; its Double reply becomes deliveryShare.
     */
    private void requestLeaveSummary() {

        if (sharedViewModel.isDeliveryTargetDayEnabled()) {
            InvoiceTotalTask totalTodayPresenter = new InvoiceTotalTask(context, this);
            totalTodayPresenter.setFilter(sharedViewModel.getSettings());
            totalTodayPresenter.setShowProgress(false);
            totalTodayPresenter.loadData();
        }


    }

    /**
     * Sent only when the daily collection target is enabled; its Double reply becomes totalShare.
     */
    private void requestAttendance() {
        if (sharedViewModel.isCollectionTargetDayEnabled()) {
            PaymentTotalOfDayPresenter totalTodayPresenter = new PaymentTotalOfDayPresenter(context, this);
            totalTodayPresenter.setFilter(sharedViewModel.getSettings());
            totalTodayPresenter.setShowProgress(false);
            totalTodayPresenter.loadData();
        }

    }


    /**
     * Always sent, with the filter passed through setCriteria; its Integer reply becomes
     * deliveryAchieved.
     */
    private void requestPresentSummary() {
        VisitedRetailerCountLoader loader = new VisitedRetailerCountLoader(context, this);
        loader.setShowProgress(false);
        loader.setCriteria(sharedViewModel.getSettings());
        loader.loadData();
    }

    /**
     * Sent only when the monthly order target is enabled; its Double reply becomes rateA.
     */
    private void requestOperativeSummary() {
        if (sharedViewModel.isOrderTargetMonthEnabled()) {
            MarketFenroBexTargetAmountTask targetTask = new MarketFenroBexTargetAmountTask(context, this);
            targetTask.setFilter(sharedViewModel.getSettings());
            targetTask.setShowProgress(false);
            targetTask.load();
        }
    }

    /**
     * Routes each reply by request id. Branches are tested in order and the first match wins, so
     * two tasks sharing an id would only reach the earlier branch. An id matching no branch is
     * neither stored nor counted.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Every response, successful or not, is counted towards the loading progress
        try {
            // In every branch, extraValue is read with null taken as 0 and raised by one before
            // the data is checked. The new count reaches updateProgressPercent through its
            // observer.
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FieldOperativeCountPresenter.requestId)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    // Throwing jumps to the catch below and skips the store; the reply was already
                    // counted.
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Integer) {
                    Integer agentsCount = (Integer) resultEvent.getData();
                    if (agentsCount != null) {
                        sharedViewModel.setOrderCount(agentsCount);
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PlannedRetailerCountTask.requestTag)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Integer) {
                    Integer amount = (Integer) resultEvent.getData();
                    if (amount != null) {
                        sharedViewModel.setOrderAchieved(amount);
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderedRetailerCountPresenter.requestId)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Integer) {
                    Integer amount = (Integer) resultEvent.getData();
                    if (amount != null) {
                        sharedViewModel.setOrderGoal(amount);
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PresenceCountTask.resultKey)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof FieldOperativePresentCountDto) {
                    FieldOperativePresentCountDto present = (FieldOperativePresentCountDto) resultEvent.getData();
                    if (present != null) {
                        sharedViewModel.setDeliveryCount(present.getPresent());
                        sharedViewModel.setCollectionCount(present.getLeave());
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderTotalOfDayPresenter.requestId)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof OrderAmountAndCountDto) {
                    OrderAmountAndCountDto amount = (OrderAmountAndCountDto) resultEvent.getData();
                    if (amount != null) {
                        Integer totalAmount = amount.getLineCount();
                        Integer amountNumber = amount.getTotalCount();
                        if (totalAmount == null) totalAmount = 0;
                        if (amountNumber == null) amountNumber = 0;
                        // Integer division: lineCount 25 over totalCount 4 gives 6, and a
                        // totalCount of 0 gives 0.
                        int avgAmt = amountNumber == 0 ? 0 : totalAmount / amountNumber;
                        if (amount.getTotalAmount() != null) {
                            double totalAmount_1 = amount.getTotalAmount();
                            // Rounds to two decimals, so 1234.567 is stored as 1234.57.
                            totalAmount_1 = Math.round(totalAmount_1 * 100.0) / 100.0;
                            sharedViewModel.setCollectionProgress(totalAmount_1);
                        }
                        // Passes lineCount as returned, so this can store null even though the
                        // average above used 0 in its place.
                        sharedViewModel.setDeliveryTargetRemaining(amount.getLineCount());
                        sharedViewModel.setCollectionTargetRemaining(avgAmt);
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), VisitedRetailerCountLoader.requestCode)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Integer) {
                    Integer retailerCount = (Integer) resultEvent.getData();
                    if (retailerCount != null) {
                        sharedViewModel.setDeliveryAchieved(retailerCount);
                    }
                } else {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), TargetAmountTask.requestId)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof AmountHolder) {
                    AmountHolder amountHolder = (AmountHolder) resultEvent.getData();
                    if (amountHolder != null) {
                        int code = amountHolder.getCount();
                        if (code == 0) {
                            sharedViewModel.setDeliveryProgress(amountHolder.getAmount());
                        } else if (code == 1) {
                            sharedViewModel.setOrderShare(amountHolder.getAmount());
                        } else if (code == 2) {
                            sharedViewModel.setCollectionShare(amountHolder.getAmount());
                        }
                    }
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), InvoiceTotalTask.sourceId)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                // In this branch and the three after it, data that is neither ErrorInfo nor Double
                // is ignored without an exception.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Double) {
                    Double total = (Double) resultEvent.getData();
                    if (total != null) {
                        sharedViewModel.setDeliveryShare(total);
                    }
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PaymentTotalOfDayPresenter.tag)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Double) {
                    Double total = (Double) resultEvent.getData();
                    if (total != null) {
                        sharedViewModel.setTotalShare(total);
                    }
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), MarketFenroBexTargetAmountTask.requestCode)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Double) {
                    Double total = (Double) resultEvent.getData();
                    if (total != null) {
                        sharedViewModel.setRateA(total);
                    }
                }
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), MarketFenroBexAchievedAmountTask.requestCode)) {
                Integer reqCount = sharedViewModel.getExtraValue().getValue();
                if (reqCount == null) reqCount = 0;
                sharedViewModel.setExtraValue(reqCount + 1);
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (resultEvent.getData() instanceof Double) {
                    Double amount = (Double) resultEvent.getData();
                    if (amount != null) {
                        sharedViewModel.setRateB(amount);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception from the branches above, including ones thrown by the setters, ends
            // here and is only printed. The dashboard keeps whatever values it already had.
            ex.printStackTrace();
        }

    }

    /**
     * Connects both view models to the binding, sets the presence flag, then attaches click
     * listeners and observers. initDefaultDate must run before observeDashboardData so the date
     * observer receives a date and starts the first load. The colours added afterwards are still
     * in place before the first redraw, since observers are only called once the view lifecycle
     * has started.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initiate ViewModel:
        viewModel = new ViewModelProvider(this).get(DateFilterViewModel.class);
        // Scoped to the activity, so this fragment sees the same instance as anything else in that
        // activity asking for SecondaryTargetViewModel.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SecondaryTargetViewModel.class);
        binding.setSummary(sharedViewModel);
        binding.setStatus(viewModel);
        // Sets the flag that requestCustomerReport checks before sending the presence request.
        viewModel.setEnabled(AppUtils.isTrue(UserSession.hasSubordinate(context)));
        bindClickListeners();


        if (!initialized) {
            initDefaultDate();
        }
        observeDashboardData();


        // Each call appends three colours to chartColors.
        initChartColors();
        noop();
        initialized = true;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v2_tab_fragment, container, false);
        // Lets layout expressions bound to summary and status follow LiveData changes for as long
        // as the view lives.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (getActivity() != null) {
            // requireNonNull throws NullPointerException when the hosting activity has no support
            // action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }
}
