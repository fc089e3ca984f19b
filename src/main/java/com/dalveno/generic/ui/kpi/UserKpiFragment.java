package com.dalveno.generic.ui.kpi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.binding.PlanVisitKpiBinding;
import app.binding.UserKpiFragmentBinding;
import app.kpi.FilterSharedViewModel;
import app.kpi.KpiFilter;
import app.kpi.KpiFilterSheet;
import app.kpi.KpiReportViewModel;
import app.model.IdentifiedEntity;
import app.model.ScopeKey;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import kpi.VisitInvoiceKpiPresenter;

/**
 * Sales team KPI (plan, visit, order, delivery) per market, from the user's own market level down:
 * a market row opens the markets one level below it, the back icon returns one level up, and the
 * filter sheet sets the date range and market level.
 */
public class UserKpiFragment extends Fragment implements ResultListener {

    private UserKpiFragmentBinding binding;
    private KpiReportViewModel viewModel;
    private FilterSharedViewModel sharedViewModel;
    private KpiAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UserKpiFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(KpiReportViewModel.class);
        sharedViewModel = new ViewModelProvider(this).get(FilterSharedViewModel.class);
        binding.setViewModel(viewModel);

        adapter = new KpiAdapter(this::onMarketClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.imageOne.setOnClickListener(this::onBackClicked);

        viewModel.getKpiResults().observe(getViewLifecycleOwner(), adapter::setItems);
        sharedViewModel.getAppliedEvent().observe(getViewLifecycleOwner(), this::onFilterApplied);

        if (viewModel.getCurrentItem() == null) {
            viewModel.setStartDate(DateUtils.firstDayOfMonth(Calendar.getInstance()));
            viewModel.setEndDate(Calendar.getInstance());
            int rank = UserSession.getUserRank(context);
            ScopeKey root = new ScopeKey(null, viewModel.getSolnoToIdForRank(rank), rank);
            viewModel.pushNavigation(root);
            viewModel.setCurrentItem(root);
            sharedViewModel.setSolnoToId(root.getId());
            loadKpi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            KpiFilterSheet.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    /** The applied filter sets the date range, and its market level starts a new scope. */
    private void onFilterApplied(Boolean applied) {
        KpiFilter filter = sharedViewModel.getFilter();
        if (!AppUtils.isTrue(applied) || filter == null) return;
        if (filter.getStartDate() != null && filter.getEndDate() != null) {
            viewModel.setStartDate(filter.getStartDate());
            viewModel.setEndDate(filter.getEndDate());
        }
        if (filter.getSolnoTo() != null && filter.getSolnoTo().getId() != null) {
            ScopeKey scope = new ScopeKey(null, filter.getSolnoTo().getId(),
                    viewModel.getRankForSolnoToId(filter.getSolnoTo().getId()));
            viewModel.pushNavigation(scope);
            viewModel.setCurrentItem(scope);
        }
        loadKpi();
    }

    /** Opens the markets one level below the tapped one; the lowest level has none. */
    private void onMarketClicked(PlanVisitOrderInvoiceKpiDto kpi) {
        PlanVisitOrderInvoiceKpiDto.MarketAndUser market = kpi.getMarketAndUser();
        if (market == null || market.getMarketId() == null) return;
        Long lowerLevelId = viewModel.getSolnoToIdForRank(market.getSolnoToRank() + 1);
        if (lowerLevelId == null) return;
        IdentifiedEntity entity = new IdentifiedEntity();
        entity.setKey(market.getMarketId());
        entity.setCode(market.getMarketCode());
        entity.setDescription(market.getMarketName());
        ScopeKey scope = new ScopeKey(entity, lowerLevelId, market.getSolnoToRank() + 1);
        viewModel.pushNavigation(scope);
        viewModel.setCurrentItem(scope);
        loadKpi();
    }

    private void onBackClicked(View view) {
        ScopeKey previous = viewModel.goBack();
        if (previous == null) return;
        viewModel.setCurrentItem(previous);
        loadKpi();
    }

    private void loadKpi() {
        ScopeKey scope = viewModel.getCurrentItem();
        UserKpiRequestDto request = new UserKpiRequestDto();
        request.setFromDate(DateUtils.formatIsoDate(viewModel.getStartDate()));
        request.setToDate(DateUtils.formatIsoDate(viewModel.getEndDate()));
        if (scope.getId() != null) request.setSolnoToIds(Collections.singletonList(scope.getId()));
        if (scope.getParentId() != null) request.setMarketIds(Collections.singletonList(scope.getParentId()));
        binding.setCode(scope.getName());
        new VisitInvoiceKpiPresenter(context, this).loadVisitInvoiceKpi(request);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), VisitInvoiceKpiPresenter.tag)) return;
        if (event.getData() instanceof ErrorInfo) return;
        viewModel.setKpiResults((List<PlanVisitOrderInvoiceKpiDto>) event.getData());
        viewModel.updateCanGoBack();
    }

    /** One row per market: its name over the KPI tables. */
    static class KpiAdapter extends RecyclerView.Adapter<KpiAdapter.Holder> {

        interface OnMarketClick {
            void onClick(PlanVisitOrderInvoiceKpiDto kpi);
        }

        private final List<PlanVisitOrderInvoiceKpiDto> items = new ArrayList<>();
        private final OnMarketClick listener;

        KpiAdapter(OnMarketClick listener) {
            this.listener = listener;
        }

        void setItems(List<PlanVisitOrderInvoiceKpiDto> list) {
            items.clear();
            if (list != null) items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PlanVisitKpiBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.user_visit_order_invoice_kpi_report_item, parent, false);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PlanVisitOrderInvoiceKpiDto kpi = items.get(position);
            holder.row.setKpiDto(kpi);
            holder.row.executePendingBindings();
            TextView market = holder.row.getRoot().findViewById(R.id.tvMarket);
            market.setText(kpi.getMarketAndUser() != null ? kpi.getMarketAndUser().getMarketName() : null);
            holder.row.getRoot().setOnClickListener(v -> listener.onClick(kpi));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final PlanVisitKpiBinding row;

            Holder(PlanVisitKpiBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
