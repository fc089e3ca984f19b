/*
 * Shows the session user's sales and collection performance records as a divided vertical list.
 * onActivityCreated builds everything in order: it takes a fragment-scoped ItemAdapter view model
 * and an activity-scoped TargetFilterViewModel, reads the TYPE argument, registers observers,
 * copies the selected filter and starts a MarketSalesPerformanceTask with this fragment as its
 * listener. The task's answer arrives in onResult, which stores the list in the view model, and
 * the list observer then hands it to the RecyclerView adapter. When the shared filter view model's
 * applied flag turns true, the view model is reset, the filter is copied again, the task reruns
 * and the flag is set back to false.
 */
package com.dalveno.generic.ui.salesAndCollection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdapterListBinding;
import app.dashboard.filter.SolnoToFilter;
import app.market.MarketSalesPerformanceTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.adapter.ItemAdapter;
import salesreport.SalesCollectionAdapter;
import app.support.UserSession;
import app.sales.target.TargetFilterViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import java.util.List;
import java.util.Objects;

public class UserSalesAndCollectionReportListFragment extends Fragment implements ResultListener {
    private UserDTO user;
    private ItemAdapter viewModel;
    private AdapterListBinding binding;
    private Context context;
    private SalesCollectionAdapter adapter;
    private TargetFilterViewModel filterViewModel;
    private boolean initialized = false;

    /**
     * Needs binding from onCreateView and context from onAttach. The adapter is created here, so
     * showSales has nothing to fill until this has run.
     */
    private void setupRecyclerView() {
        RecyclerView rvList = binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(dividerItemDecoration);
        adapter = new SalesCollectionAdapter(context);
        rvList.setAdapter(adapter);
    }

    /**
     * Results are not returned here; they arrive asynchronously in onResult. The period comes from
     * the view model, not from the filter.
     */
    private void loadPerformance() {
        MarketSalesPerformanceTask task = new MarketSalesPerformanceTask(context, this);
        UserDTO user = UserSession.getUser(context);
        // If the user's role has no solnoTo, no id is set on the task.
        if (user.getUserRole().getSolnoTo() != null) {
            task.setSolnoToId(user.getUserRole().getSolnoTo().getId());
        }
        task.setPeriod(viewModel.getPeriod());
        task.loadData();
    }

    private void observeData() {
        observeSalesList(viewModel.getPerformanceList());
        observeApplied(filterViewModel.getApplied());
    }

    private void observeApplied(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onApplied);
    }

    private void observeSalesList(LiveData<List<MarketDailySalesAndCollectionPerformanceDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showSales);
    }

    /**
     * onActivityCreated calls setupRecyclerView before observeData, so the adapter exists when the
     * first list is delivered.
     */
    private void showSales(List<MarketDailySalesAndCollectionPerformanceDTO> salesList) {
        if (adapter != null) {
            adapter.setItems(salesList);
        }
    }

    /**
     * TYPE defaults to 4 when the bundle lacks the key. If there is no bundle at all, setType is
     * never called. newInstance always supplies TYPE.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("TYPE", 4);
            viewModel.setType(type);
        }
    }

    private void applyFilter() {
        SolnoToFilter filter = SolnoToFilter.copy(filterViewModel.getSelectedDate().getValue());
        viewModel.setFilter(filter);
    }

    private void reload() {
        loadPerformance();
    }

    /**
     * The steps run in order: reset, new filter, then a reload. Setting applied back to false
     * makes the observer's next callback a no-op, so one apply causes one reload.
     */
    private void onApplied(Boolean applied) {
        if (applied) {
            viewModel.reset();
            viewModel.setFilter(SolnoToFilter.copy(filterViewModel.getSelectedDate().getValue()));
            reload();
            filterViewModel.setApplied(false);
        }
    }

    /**
     * Stores type under the "TYPE" key that readArguments reads back.
     */
    public static UserSalesAndCollectionReportListFragment newInstance(int type) {
        UserSalesAndCollectionReportListFragment fragment = new UserSalesAndCollectionReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only events whose request id matches MarketSalesPerformanceTask.taskId are handled.
     * ErrorInfo data is sent to the catch block, as is a failed cast, and only a stack trace is
     * printed, so the displayed list stays as it was.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), MarketSalesPerformanceTask.taskId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                //noinspection unchecked
                List<MarketDailySalesAndCollectionPerformanceDTO> data = (List<MarketDailySalesAndCollectionPerformanceDTO>) resultEvent.getData();
                viewModel.setPerformanceList(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view models must exist before the binding, the recycler and the observers use them.
     * observeData runs before reload so the result posted by onResult reaches the adapter.
     * Observers use the view lifecycle owner, which is valid because this runs after onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ItemAdapter.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(TargetFilterViewModel.class);
        binding.setAdapter(viewModel);
        setupRecyclerView();
        readArguments();
        loadUser();
        observeData();
        applyFilter();
        reload();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The host must be an AppCompatActivity with a support action bar. Otherwise the cast or
     * requireNonNull throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.user_sales_and_collection_report_list_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Reads the session user into the field; the performance list getter's result is not used.
     */
    protected void loadUser() {
        user = UserSession.getUser(context);
        viewModel.getPerformanceList();
    }
}
