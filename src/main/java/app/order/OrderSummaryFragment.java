package app.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.OrderSummaryDTO;

import java.util.Calendar;
import java.util.List;

import app.binding.AfmOrderSummaryFragmentBinding;
import app.gartetia.OrderSummaryTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

/**
 * Summary tab of the order tab holder: the order summary of one month, one row per market. The
 * title shows the month and opens MonthYearPickerDialog; a market row narrows the summary to that
 * market, and a row's action toggles the expanded rows.
 */
public class OrderSummaryFragment extends Fragment implements ResultListener {

    private Context context;
    private AfmOrderSummaryFragmentBinding binding;
    private AfmOrderModel model;
    private MonthYearFilterViewModel filterViewModel;
    private OrderSummaryAdapter adapter;
    private Long marketId;
    private boolean expanded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AfmOrderSummaryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = new ViewModelProvider(this).get(AfmOrderModel.class);
        // The picker dialog shares this view model through requireParentFragment().
        filterViewModel = new ViewModelProvider(this).get(MonthYearFilterViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setModel(model);

        adapter = new OrderSummaryAdapter();
        adapter.setMarketListener(this::onMarketClick);
        adapter.setActionListener(this::onExpandClick);
        binding.itemList.setLayoutManager(new LinearLayoutManager(context));
        binding.itemList.setAdapter(adapter);
        model.getSummaryList().observe(getViewLifecycleOwner(), adapter::setSummaries);

        binding.titleText.setOnClickListener(this::onTitleClick);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof MonthYearPickerDialog && filterViewModel.isFilterApplied()) {
                    filterViewModel.setFilterApplied(false);
                    loadSummary();
                }
            }
        }, false);

        if (model.getSummaryList().getValue() == null) {
            loadSummary();
        } else {
            updateTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private Calendar getSelectedMonth() {
        Calendar month = filterViewModel.getSelectedCalendar();
        return month != null ? month : Calendar.getInstance();
    }

    private void updateTitle() {
        if (binding != null) {
            binding.titleText.setText(DateUtils.formatMonthYear(getSelectedMonth()));
        }
    }

    private void loadSummary() {
        updateTitle();
        model.setLoading(true);
        OrderSummaryTask task = new OrderSummaryTask(context, this);
        task.setMarketId(marketId);
        task.loadSummary(getSelectedMonth());
    }

    private void onTitleClick(View view) {
        MonthYearPickerDialog.newInstance().show(getChildFragmentManager(), "month_year");
    }

    private void onMarketClick(Long marketId) {
        this.marketId = marketId;
        loadSummary();
    }

    private void onExpandClick() {
        expanded = !expanded;
        adapter.setExpanded(expanded);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), OrderSummaryTask.requestCode)) {
            return;
        }
        model.setLoading(false);
        if (event.getData() instanceof ErrorInfo) {
            return;
        }
        model.setSummaryList((List<OrderSummaryDTO>) event.getData());
    }
}
