/*
 * Builds a dashboard screen: it picks which chart panels and which report requests to run from
 * flags in DashboardViewModel, and stores the returned report data back into that same view model.
 * Chart panels are SalesTargetFragment or VelviRenFragment instances, each created with an integer
 * argument and swapped into one numbered container through the child fragment manager. Report
 * tasks all receive this fragment as their listener, so every reply comes back through onResult,
 * which sorts it by request id. onActivityCreated fixes the order of calls: it gets the view
 * model, sets the date filter, wires the logo click, places the charts and then starts the tasks.
 * The filter must come before the tasks because every task reads its date range from the view
 * model when it is built. Tapping the logo view opens a current-location map activity.
 */
package com.dalveno.generic.ui.dashboardReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentContainersBinding;
import app.dashboard.AttendanceCountTask;
import app.dashboard.CustomerOrderPaymentTask;
import app.dashboard.CustomerVisitSummaryTask;
import app.dashboard.DayWiseOrderTask;
import app.dashboard.DistributorOrderPaymentTask;
import app.dashboard.DistributorVisitSummaryTask;
import app.dashboard.NewCustomerCountTask;
import app.dashboard.NewDistributorCountTask;
import app.dashboard.filter.DateFilter;
import app.dashboard.filter.SolnoToFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.sales.target.VelviRenFragment;
import app.sales.target.SalesTargetFragment;
import app.sales.target.TargetFilterViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.tracking.SyvaNorCurrentLocationMapActivity;
import com.dalveno.robiSfa.R;

import dashboard2.DashboardViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Dashboard screen that fills up to ten child containers with target charts and starts report
 * tasks. Their results come back through onResult and are stored in the view model.
 */
public class DashboardReportFragment extends Fragment implements ResultListener {

    /**
     * Host context stored in onAttach; it is handed to every report task and used to build the map
     * intent.
     */
    private Context context;
    /**
     * Set in onCreateView; every show method reads a container id from it, so none of them may run
     * before the view exists.
     */
    private FragmentContainersBinding binding;
    /**
     * Null until onActivityCreated; every show and run method reads flags or the filter from it.
     */
    private DashboardViewModel viewModel;

    /**
     * Each show method uses replace, so calling one again swaps a fresh fragment into its
     * container instead of stacking a second one on top.
     */
    private void showSalesTrend() {
        Fragment fragment = SalesTargetFragment.newInstance(4);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container4.getId(), fragment);
        transaction.commit();
    }

    private void showCallChart() {
        // The argument and the container number differ here: argument 5 goes into container3.
        Fragment fragment = SalesTargetFragment.newInstance(5);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container3.getId(), fragment);
        transaction.commit();
    }

    private void showOrderStatus() {
        Fragment fragment = SalesTargetFragment.newInstance(6);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container5.getId(), fragment);
        transaction.commit();
    }

    private void showRouteChart() {
        Fragment fragment = SalesTargetFragment.newInstance(7);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container2.getId(), fragment);
        transaction.commit();
    }

    private void showVisitBreakdown() {
        Fragment fragment = VelviRenFragment.newInstance(3);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container1.getId(), fragment);
        transaction.commit();
    }

    private void showPaymentChart() {
        Fragment fragment = SalesTargetFragment.newInstance(3);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container6.getId(), fragment);
        transaction.commit();
    }

    private void showProductChart() {
        Fragment fragment = VelviRenFragment.newInstance(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container7.getId(), fragment);
        transaction.commit();
    }


    private void showTargetChart() {
        Fragment fragment = SalesTargetFragment.newInstance(2);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container8.getId(), fragment);
        transaction.commit();
    }

    private void showCollectionChart() {
        Fragment fragment = SalesTargetFragment.newInstance(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container9.getId(), fragment);
        transaction.commit();
    }

    private void showCoverageChart() {
        Fragment fragment = VelviRenFragment.newInstance(2);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container10.getId(), fragment);
        transaction.commit();
    }

    /**
     * Each chart appears only when at least one flag in its group is on; a container whose flags
     * are all off stays empty.
     */
    private void loadDashboardData() {
        // Scoped to the activity, so any fragment of this activity that asks for
        // TargetFilterViewModel gets this same instance and sees the date set below.
        TargetFilterViewModel targetFilterViewModel =
                new ViewModelProvider(requireActivity()).get(TargetFilterViewModel.class);

        // first day of the current month
        SolnoToFilter defaultFilter = new SolnoToFilter();
        Calendar calendar = Calendar.getInstance();
        // Only the day changes and the time of day is kept: run on the 17th at 14:05, it becomes
        // the 1st at 14:05 of the same month.
        calendar.set(Calendar.DATE, 1);
        defaultFilter.setDate(calendar);

        targetFilterViewModel.setSelectedDate(defaultFilter);

        // Any one of the three primary-target flags is enough to show the chart in container7.
        if (viewModel.getMarketProductGroupWisePrimaryTargetAchievement()
                || viewModel.getMarketProductWisePrimaryTargetAchievement()
                || viewModel.getMarketWisePrimaryTargetAchievement()) {
            showProductChart();
        }
        if (viewModel.getMarketWiseSecondaryTargetAchievement()
                || viewModel.getMarketProductGroupWiseSecondaryTargetAchievement()
                || viewModel.getMarketProductWiseSecondaryTargetAchievement()) {
            showCoverageChart();
        }
        if (viewModel.getMarketWiseDealerTargetAchievement()
                || viewModel.getMarketProductGroupWiseDealerTargetAchievement()
                || viewModel.getMarketProductWiseDealerTargetAchievement()) {
            showVisitBreakdown();
        }
        if (viewModel.getTargetForMarket() || viewModel.getUserTargetAndAchievement()) {
            showCollectionChart();
        }
        if (viewModel.getProductWiseTargetForMarket() || viewModel.getUserProductTargetAndAchievement()) {
            showTargetChart();
        }
        if (viewModel.getMiscSalesTarget() || viewModel.getUserJalnoLixAndAchievement()) {
            showPaymentChart();
        }
        // The last four charts each depend on a single flag.
        if (viewModel.getTargetAchievementOfProductLine()) {
            showSalesTrend();
        }
        if (viewModel.getTargetAchievementOfProductGroup()) {
            showCallChart();
        }
        if (viewModel.getTargetAchievementOfProductType()) {
            showOrderStatus();
        }
        if (viewModel.getTargetAchievementOfProductBrand()) {
            showRouteChart();
        }
    }

    /**
     * Calling this again replaces every enabled chart with a new instance and resets the shared
     * date to the start of the month.
     */
    private void refreshDashboard() {
        loadDashboardData();
    }

    /**
     * Every run method follows the same pattern: it builds the task with the context and this
     * listener, copies the current filter from the view model, then executes it, so the filter
     * must already be set.
     */
    private void runDailyCountTask() {
        AttendanceCountTask task = new AttendanceCountTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    private void runPaymentTaskType3() {
        runPaymentTask(3);
    }

    private void runPaymentTaskType2() {
        runPaymentTask(2);
    }

    private void runPaymentTaskType1() {
        runPaymentTask(1);
    }

    private void runVisitSummaryTask() {
        CustomerVisitSummaryTask task = new CustomerVisitSummaryTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    private void runPaymentSummaryTask() {
        DayWiseOrderTask task = new DayWiseOrderTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    /**
     * In onResult, the result extra is read as 1, 2 or 3 to choose which view model field
     * receives the data.
     */
    private void runPaymentTask(int type) {
        CustomerOrderPaymentTask task = new CustomerOrderPaymentTask(context, this);
        task.setDateRange(viewModel.getFilter());
        // Period 1 ends up in setProductGroupOrderPayment, period 2 in setProductLineOrderPayment
        // and period 3 in setProductTypeOrderPayment.
        task.setPeriod(type);
        task.execute();
    }

    private void runPaymentDetailTaskType3() {
        runDistributorPaymentTask(3);
    }

    private void runPaymentDetailTaskType2() {
        runDistributorPaymentTask(2);
    }

    private void runPaymentDetailTaskType1() {
        runDistributorPaymentTask(1);
    }

    private void runVisitDetailTask() {
        DistributorVisitSummaryTask task = new DistributorVisitSummaryTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    /**
     * In onResult, period 1 goes to setCustomerOrderPayment, period 2 to
     * setDistributorOrderPayment and period 3 to setMarketOrderPayment.
     */
    private void runDistributorPaymentTask(int type) {
        DistributorOrderPaymentTask task = new DistributorOrderPaymentTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.setPeriod(type);
        task.execute();
    }

    private void runVisitCountTask() {
        NewCustomerCountTask task = new NewCustomerCountTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    private void runCoverageCountTask() {
        NewDistributorCountTask task = new NewDistributorCountTask(context, this);
        task.setDateRange(viewModel.getFilter());
        task.execute();
    }

    /**
     * Launched from the stored host context with no extras.
     */
    private void openLocationMap() {
        Intent intent = new Intent(context, SyvaNorCurrentLocationMapActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the filter to the current moment and replaces any earlier filter, so every pass through
     * onActivityCreated starts from now.
     */
    private void applyDateFilter() {
        DateFilter filter = new DateFilter();
        filter.setDate(Calendar.getInstance());
        viewModel.setFilter(filter);
    }

    private void bindClickListeners() {
        binding.logoView.setOnClickListener(this::onLocationClick);
    }

    /**
     * Each task starts only when its flag is on. Results are matched in onResult by request id,
     * not by start order. Period 1 runs for either distributor flag, while periods 2 and 3 run
     * only for the compare flag.
     */
    private void startDataTasks() {

        if (viewModel.getCustomerVisitSummary()) {
            runVisitSummaryTask();
        }
        if (viewModel.getNewCustomerCount()) {
            runVisitCountTask();
        }
        if (viewModel.getDistributorVisitSummary()) {
            runVisitDetailTask();
        }
        if (viewModel.getNewDistributorCount()) {
            runCoverageCountTask();
        }
        if (viewModel.getAttendedCount()) {
            runDailyCountTask();
        }
        // With both distributor flags on, this block and the two after it start three requests
        // that share one request id and differ only in period.
        if (viewModel.getDistributorOrderInvoicePayment()
            || viewModel.getDistributorOrderInvoicePaymentCompare()) {
            runPaymentDetailTaskType1();
        }
        if (viewModel.getDistributorOrderInvoicePaymentCompare()) {
            runPaymentDetailTaskType2();
        }
        if (viewModel.getDistributorOrderInvoicePaymentCompare()) {
            runPaymentDetailTaskType3();
        }
        if (viewModel.getCustomerDailyOrderChart()) {
            runPaymentSummaryTask();
        }
        // The customer payment requests have no single-period flag, so all three periods depend on
        // the compare flag alone.
        if (viewModel.getCustomerOrderInvoicePaymentCompare()) {
            runPaymentTaskType1();
        }
        if (viewModel.getCustomerOrderInvoicePaymentCompare()) {
            runPaymentTaskType2();
        }
        if (viewModel.getCustomerOrderInvoicePaymentCompare()) {
            runPaymentTaskType3();
        }
    }

    private void onLocationClick(View view) {
        openLocationMap();
    }

    //region Overrides

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the host activity's context; it is kept so that later code can use it without
        // calling getContext.
        this.context = context;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.dashboard_report_fragment, container, false);
        // Lets the data-bound layout observe LiveData values from the view model for as long as
        // this fragment is alive.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            // The cast throws ClassCastException if the host is not an AppCompatActivity, and
            // requireNonNull throws if that activity has no support action bar.
            AppCompatActivity activity = ((AppCompatActivity) getActivity());
            Objects.requireNonNull(activity.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Only the first branch whose task id matches runs; a result with an unknown request id is
     * ignored.
     */
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        if (AppUtils.isIntegerEqual(result.getRequestId(), CustomerVisitSummaryTask.taskId)) {
            try {
                // Throwing here sends an error reply down the same catch path as a failed cast, so
                // the view model keeps whatever value it held before.
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                CustomerVisitSummaryDTO pageDTO = (CustomerVisitSummaryDTO) result.getData();
                viewModel.setCustomerVisitSummaryData(pageDTO);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), NewCustomerCountTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                // Null data is not an ErrorInfo and casts cleanly, so a null count is passed on to
                // the view model.
                Integer count = (Integer) result.getData();
                viewModel.setCustomerVisitCountData(count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), DistributorVisitSummaryTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                CustomerVisitSummaryDTO pageDTO = (CustomerVisitSummaryDTO) result.getData();
                viewModel.setDistributorVisitSummaryData(pageDTO);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), NewDistributorCountTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                Integer count = (Integer) result.getData();
                viewModel.setDistributorVisitCountData(count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), AttendanceCountTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                DailyCountDTO pageDTO = (DailyCountDTO) result.getData();
                // A null DTO throws NullPointerException here, and the catch swallows it; only the
                // first list entry is stored and any others are ignored.
                List<DailyCountDTO> countList = pageDTO.getList();
                if (AppUtils.isNotEmpty(countList)) {
                    viewModel.setDailyCount(countList.get(0));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), DistributorOrderPaymentTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                DailyOrderPaymentInfoDTO pageDTO = (DailyOrderPaymentInfoDTO) result.getData();
                // A non-Integer extra throws ClassCastException and is swallowed; an Integer other
                // than 1, 2 or 3 stores nothing.
                Integer type = (Integer) result.getExtra();
                if (AppUtils.isIntegerEqual(type, 1)) {
                    viewModel.setCustomerOrderPayment(pageDTO);
                } else if (AppUtils.isIntegerEqual(type, 2)) {
                    viewModel.setDistributorOrderPayment(pageDTO);
                } else if (AppUtils.isIntegerEqual(type, 3)) {
                    viewModel.setMarketOrderPayment(pageDTO);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), DayWiseOrderTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                DailyOrderPaymentInfoDTO pageDTO = (DailyOrderPaymentInfoDTO) result.getData();
                List<DailyOrderPaymentInfoDTO> orderList = pageDTO.getList();
                if (AppUtils.isNotEmpty(orderList)) {
                    // Like the attendance branch, only the first day entry in the list is kept.
                    viewModel.setProductOrderPayment(orderList.get(0));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), CustomerOrderPaymentTask.taskId)) {
            try {
                if (result.getData() instanceof ErrorInfo) throw new Exception();

                DailyOrderPaymentInfoDTO pageDTO = (DailyOrderPaymentInfoDTO) result.getData();
                Integer type = (Integer) result.getExtra();
                if (AppUtils.isIntegerEqual(type, 1)) {
                    viewModel.setProductGroupOrderPayment(pageDTO);
                } else if (AppUtils.isIntegerEqual(type, 2)) {
                    viewModel.setProductLineOrderPayment(pageDTO);
                } else if (AppUtils.isIntegerEqual(type, 3)) {
                    viewModel.setProductTypeOrderPayment(pageDTO);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment rather than to the activity, so the activity-level filter view
        // model and this one are separate objects.
        viewModel = (new ViewModelProvider(this)).get(DashboardViewModel.class);
        // binding was created in onCreateView, which runs before this callback, so it is not null
        // here.
        binding.setViewModel(viewModel);
        applyDateFilter();
        bindClickListeners();
        refreshDashboard();
        // Runs last so every task reads the filter set by applyDateFilter.
        startDataTasks();
    }


    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }


}
