/*
 * Lists IMS records for a date range and splits them into approved, pending and rejected groups
 * behind three chips. fetchList sends the filter held by SharedMarketViewModel, and onResult
 * stores the reply as the secondary list. That list's observer regroups it, relabels the chips
 * with counts and sets the primary list that feeds the adapter. Picking a chip stores its id as
 * the selected key and swaps the primary list to that group. A new date range, the filter sheet's
 * apply event and the signal posted after a successful edit each trigger a refetch.
 */
package com.dalveno.generic.ui.ims;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImsListFragmentBinding;
import app.domain.ImsListAdapter;
import app.domain.ImsListViewModel;
import app.domain.ImsMarketDateFilter;
import app.domain.SoldeFenSheet;
import app.domain.SharedMarketViewModel;
import app.filter.SignalViewModel;
import app.ims.ImsListPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ImsListFragment extends Fragment implements ResultListener {

    private ImsListViewModel viewModel;
    private ImsListAdapter adapter;
    private ImsListFragmentBinding binding;
    private Context context;
    /**
     * Set once the user confirms a range. From then on the picker's preselected start goes through
     * DateUtils.toUtcDay instead of raw millis.
     */
    private boolean dateRangeSelected;
    /**
     * Kept with the fragment instance across view recreation, so the default range and the first
     * fetch happen only on the first onViewCreated.
     */
    private boolean initialized;

    private SignalViewModel sharedViewModel;
    private SharedMarketViewModel filterViewModel;

    //칩 색상
    private void updateChipSelection(Chip chip) {
        // Every chip in the group is restyled: the one matching the given chip's id gets the
        // checked style and the rest get the unchecked one. A null chip unchecks them all.
        ViewGroup group = binding.chipGroup;
        for (int idx = 0; idx < group.getChildCount(); idx++) {
            View childView = group.getChildAt(idx);
            if (!(childView instanceof Chip)) {
                continue;
            }
            Chip currentChip = (Chip) childView;
            styleChip(chip != null && currentChip.getId() == chip.getId(), currentChip);
        }
    }

    // 칩 선택
    private void onCheckedChipsChanged(List<Integer> chips) {
        // Only the first checked id counts. The key is stored before the id is matched, so an id
        // outside the three chips still changes the selected key but leaves the styling as it was.
        if (!chips.isEmpty()) {
            int currentChec = chips.get(0);
            viewModel.setSelectedKey(currentChec);
            Chip chip = null;
            if (currentChec == binding.firstChip.getId()) {
                chip = binding.firstChip;
            } else if (currentChec == binding.secondChip.getId()) {
                chip = binding.secondChip;
            } else if (currentChec == binding.thirdChip.getId()) {
                chip = binding.thirdChip;
            } else {
                return;
            }
            updateChipSelection(chip);
        }
    }

    private void initEmptyState() {

    }

    // 날짜 기본값
    private void applyDefaultDateRange() {
        // Defaults to the first day of the current month through now; for example, on the 17th the
        // range covers the 1st to the 17th.
        if (!initialized) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(Calendar.DAY_OF_MONTH, 1);
            ImsMarketDateFilter filter = new ImsMarketDateFilter();
            filter.setFromDate(startDate);
            filter.setToDate(endDate);
            filterViewModel.setSelectedMarket(filter);
        }
    }

    private void setListeners() {
        binding.floatingButton.setOnClickListener(this::onAddClick);
        binding.containerLayout.setOnClickListener(this::onDateRangeClick);
        // Passes the group's full list of checked ids rather than the single id the callback
        // supplies.
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onChipGroupChecked(group, group.getCheckedChipIds()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With creation allowed, scrolling down hides the add button and scrolling up
                // brings it back. When creation isn't allowed, the button's visibility is left
                // alone.
                if (viewModel.getCanCreate()) {
                    if (dy > 0 && binding.floatingButton.isShown()) {
                        binding.floatingButton.hide();
                    } else if (dy < 0 && !binding.floatingButton.isShown()) {
                        binding.floatingButton.show();
                    }
                }
            }
        });

        binding.imageView.setOnClickListener(this::onFilterClick);
    }

    // 리스트 새로고침
    private void refreshList() {
        fetchList();
    }

    private void selectDefaultChip() {
        viewModel.setSelectedKey(binding.firstChip.getId());
        updateChipSelection(binding.firstChip);
    }

    //~이벤트
    private void onAddClick(View view) {
        Bundle bundle = new Bundle();
        // Navigation goes through the activity's host fragment, so context must be an Activity
        // here.
        NavController navController = Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment)
        );
        navController.navigate(R.id.dest_ims_add, bundle);
    }
    private void onDateRangeClick(View view) {
        showDateRangePicker();
    }
    private void onChipGroupChecked(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
        onCheckedChipsChanged(checkedIds);
    }
    private void onFilterClick(View view) {
        showFilterSheet();
    }
    private void onDateRangeSelected(ImsMarketDateFilter filter,
                                     Pair<Long, Long> selection) {
        // The picker returns UTC day starts in millis. Both ends are converted with
        // DateUtils.toLocalDay and written into the same filter object that was preselected, which
        // is then stored and refetched.
        dateRangeSelected = true;
        Calendar fromDate = DateUtils.toLocalDay(selection.first);
        Calendar toDate = DateUtils.toLocalDay(selection.second);
        filter.setFromDate(fromDate);
        filter.setToDate(toDate);
        filterViewModel.setSelectedMarket(filter);
        // 리스트
        fetchList();
    }
    private void onListChanged(List<ImsListDTO> data) {
        // Old groups are cleared first so an empty reply leaves no stale records behind the chips.
        viewModel.clearLists();
        distributeByStatus(data);
    }
    private void onSelectedKeyChanged(Integer selectedKey) {
        // With no selected key, the whole unsplit reply is shown.
        List<ImsListDTO> data = null;

        if (selectedKey != null) {
            data = viewModel.getListByKey(selectedKey);
        } else {
            data = viewModel.getSecondaryList().getValue();
        }

        viewModel.setPrimaryList(data);
    }

    private void onRefreshRequested(Boolean refreshRequested) {
        // After refetching, false is posted so the consumed event isn't replayed as a new request
        // to observers registered later.
        if (AppUtils.isTrue(refreshRequested)) {
            fetchList();
            filterViewModel.postApplyEvent(false);
        }
    }

    private void onApprovalResult(Boolean approved) {
        if (AppUtils.isTrue(approved)) {
            // The signal is reset before fetching so the same success isn't handled again when a
            // new view observes it.
            sharedViewModel.postSignal(false);
            fetchList();
        }
    }

    // RecyclerView
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ImsListAdapter(context);
        // Created after the observers are attached. LiveData does not deliver before the view
        // lifecycle starts, so submitItems finds the adapter already set.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void distributeByStatus(List<ImsListDTO> data) {
        // A null approval means pending, true means approved, and anything else means rejected.
        // Example: true, null, false, null gives approved 1, pending 2, rejected 1. With empty or
        // null data no groups are stored and every chip shows 0.
        int approved = 0, pending = 0, rejected = 0;
        if (AppUtils.isNotEmpty(data)) {
            List<ImsListDTO> approvedList = new ArrayList<>();
            List<ImsListDTO> pendingList = new ArrayList<>();
            List<ImsListDTO> rejectedList = new ArrayList<>();
            for (ImsListDTO item : data) {
                Boolean approvalStatus = item.getApproved();
                if (approvalStatus == null) {
                    // pending
                    pending++;
                    pendingList.add(item);
                } else if (AppUtils.isTrue(approvalStatus)) {
                    // approved
                    approved++;
                    approvedList.add(item);
                } else {
                    // rejected
                    rejected++;
                    rejectedList.add(item);
                }
            }
            viewModel.putListByKey(binding.firstChip.getId(), approvedList);
            viewModel.putListByKey(binding.secondChip.getId(), pendingList);
            viewModel.putListByKey(binding.thirdChip.getId(), rejectedList);

        }
        binding.firstChip.setText(UiHelper.formatResource(context,
                R.string.common_status_approved_bracket, approved));
        binding.secondChip.setText(UiHelper.formatResource(context,
                R.string.common_status_pending_bracket, pending));
        binding.thirdChip.setText(UiHelper.formatResource(context,
                R.string.common_status_rejected_bracket, rejected));

        // The primary list is the selected chip's group, or the whole data when no key is set.
        Integer selectedKey = viewModel.getSelectedKey().getValue();
        List<ImsListDTO> primaryList = data;
        if (selectedKey != null) {
            primaryList = viewModel.getListByKey(selectedKey);
        }
        viewModel.setPrimaryList(primaryList);
    }

    private void styleChip(boolean isChecked, Chip chip) {
        // Only the unchecked branch sets a stroke colour; the checked style keeps whatever stroke
        // the chip already has.
        if (isChecked) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorWhite));
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorPrimary));
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    private void showDateRangePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> datePickerBuilder =
                MaterialDatePicker.Builder.dateRangePicker();
        datePickerBuilder.setTitleText("Select From and To Date");
        ImsMarketDateFilter filter = filterViewModel.getSelectedMarket();
        if (filter == null) {
            filter = new ImsMarketDateFilter();
        }
        if (filter.getFromDate() != null && filter.getToDate() != null) {
            // A selection is preset only when the filter has both dates. The start is converted to
            // a UTC day only after a user pick; before that, the default start's own millis are
            // passed.
            long startDate = (dateRangeSelected)
                    ? DateUtils.toUtcDay(filter.getFromDate())
                    : ((Calendar) filter.getFromDate().clone()).getTimeInMillis();
            long endDate = DateUtils.toUtcDay(filter.getToDate());
            datePickerBuilder.setSelection(new Pair<>(startDate, endDate));
        }

        final MaterialDatePicker<Pair<Long, Long>> picker = datePickerBuilder.build();
        picker.show(getParentFragmentManager(), picker.toString());
        final ImsMarketDateFilter selectedFilter = filter;
        // The listener writes into the same filter instance whose dates were preselected, or into
        // the fresh one made when none was stored.
        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>)
                selection -> onDateRangeSelected(selectedFilter, selection)
        );

    }

    private void showFilterSheet() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SoldeFenSheet sheet = SoldeFenSheet.newInstance();
        sheet.show(transaction, "filter");
    }


    // Observers
    private void observeItems(LiveData<List<ImsListDTO>> list) {
        // All observers use the view lifecycle owner, so they detach when the view is destroyed
        // and re-register on the next onViewCreated.
        list.observe(getViewLifecycleOwner(), this::submitItems);
    }
    private void observeList(LiveData<List<ImsListDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::onListChanged);
    }

    private void observeAll() {
        observeItems(viewModel.getPrimaryList());
        observeList(viewModel.getSecondaryList());
        observeStatus(viewModel.getSelectedKey());
        observeRefreshFlag(filterViewModel.getApplyEvent());
        observeApprovalFlag(sharedViewModel.getSignal());
    }

    private void observeStatus(LiveData<Integer> data) {
        data.observe(getViewLifecycleOwner(), this::onSelectedKeyChanged);
    }

    private void observeRefreshFlag(LiveData<Boolean> markRefreshRequested) {
        markRefreshRequested.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeApprovalFlag(LiveData<Boolean> markRefreshRequested) {
        markRefreshRequested.observe(getViewLifecycleOwner(), this::onApprovalResult);
    }

    //목록 어댑터 전달
    private void submitItems(List<ImsListDTO> items) {
        adapter.setItems(items);
    }

    public void fetchList() {
        // Each fetch makes a new presenter that answers through onResult; the current filter from
        // SharedMarketViewModel decides the range.
        ImsListPresenter presenter = new ImsListPresenter(context, this);
        presenter.fetchList(filterViewModel.getSelectedMarket());
    }

    //결과 수신
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsListPresenter.requestId)) {
            try {
                // Error payloads are thrown into the catch, which only prints the stack trace and
                // leaves the shown list unchanged.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<ImsListDTO> list = (List<ImsListDTO>) resultEvent.getData();
                viewModel.setSecondaryList(list);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //라이프사이클
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = ImsListFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view model is scoped to the parent fragment, so the grouped lists outlive this
        // view. The filter view model is scoped to this fragment, and the signal one to the
        // activity, where the edit screen posts to it.
        viewModel = new ViewModelProvider(requireParentFragment()).get(ImsListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SignalViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(SharedMarketViewModel.class);

        binding.setTeamSummaryModel(viewModel);
        binding.setFilterModel(filterViewModel);

        // Order matters: the default range must exist before the first fetch, and the default chip
        // key must be set before observers regroup data.
        applyDefaultDateRange(); // 기본 날짜 범위 설정
        initEmptyState();
        selectDefaultChip(); // 기본 칩 선택
        setListeners();
        observeAll();
        setupRecyclerView();

        // Only the first view creation fetches; later ones rely on the view model data replayed to
        // the new observers.
        if (!initialized) {
            refreshList();
        }
        initialized = true;
    }

}
