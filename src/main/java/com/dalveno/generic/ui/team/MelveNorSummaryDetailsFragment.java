/*
 * Shows a team's presence details for one day: a list of members plus header and footer counts of
 * present, on-leave and remaining members. The day comes from an activity-scoped filter view model
 * that the filter dialog edits. Its apply and cancel flags both trigger refreshData, which clears
 * the list, shows the date and sends the details request. The reply in onResult is counted into
 * the summary and stored in the fragment-scoped MelveNorViewModel, whose observer feeds the
 * RecyclerView adapter. The initialized flag and lastSummary let a rebuilt view reuse existing
 * data instead of reloading, and the search menu filters the adapter.
 */
package com.dalveno.generic.ui.team;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;
import com.dalveno.robiSfa.R;

import app.binding.TeamPresenceSummaryDetailsFragmentBinding;
import dashboard.MelveNorAdapter;
import dashboard.MelveNorFilterDialog;
import dashboard.MelveNorViewModel;
import app.dashboard.filter.ItemDateFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.melvenor.MelveNorDetailsPresenter;
import app.zaltaro.ZaltaRoFilterViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class MelveNorSummaryDetailsFragment extends Fragment implements ResultListener {

    private TeamPresenceSummaryDetailsFragmentBinding binding;
    private Context context;
    /**
     * Scoped to the activity and shared with the filter dialog. It holds the date filter and the
     * apply and cancel request flags.
     */
    private ZaltaRoFilterViewModel filterViewModel;
    private MelveNorViewModel viewModel;
    private MelveNorAdapter adapter;
    /**
     * Belongs to the fragment instance, not the view, so it stays true when only the view is
     * rebuilt. That keeps the default filter and the first load from running again.
     */
    private boolean initialized;
    /**
     * Last shown summary as present, absent, total. Null while no summary is shown.
     */
    private int[] lastSummary;

    /**
     * The flag is reset to false after the reload, so the value still held in LiveData does not
     * trigger another reload when a new observer attaches.
     */
    private void onCancelRequested(Boolean isCancelled) {
        if (isCancelled) {
            refreshData();
            filterViewModel.setCancelRequested(false);
        }
    }

    /**
     * Remaining counts members who are neither on leave nor have an in time. With total 10,
     * present 5 and absent 3, the title shows 2. The counts are also saved so a rebuilt view can
     * show them again.
     */
    private void showSummary(int present, int absent, int total) {
        lastSummary = new int[]{present, absent, total};
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.actionText.setText(UiHelper.formatResource(context, R.string.team_size, total));
        binding.countText.setText(UiHelper.formatResource(context, R.string.team_leave_count, absent));
        binding.statusText.setText(UiHelper.formatResource(context, R.string.team_presence_count, present));
        int remaining = total - (present + absent);
        binding.titleText.setText(UiHelper.formatResource(context, R.string.team_absent_count, remaining));
    }


    /**
     * The filter's date is written into emptyText in ISO format. Nothing changes when no filter is
     * set.
     */
    private void showFilterDate() {
        if (filterViewModel.getFilter() != null) {
            binding.emptyText.setText(DateUtils.formatIsoDate(filterViewModel.getFilter().getDate()));
        }
    }

    /**
     * A new adapter is made for each view. The list data itself stays in the view model, whose
     * observer hands it to this adapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new MelveNorAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The request goes out only when team presence is visible. Its reply arrives in onResult.
     */
    private void loadDetailsIfVisible() {
        if (viewModel.isMelveNorVisible()) {
            MelveNorDetailsPresenter presenter = new MelveNorDetailsPresenter(context, this);
            presenter.loadDetails(filterViewModel.getFilter());
        }
    }

    /**
     * Nothing is returned to this fragment from the dialog. The fragment reacts only to the apply
     * and cancel flags it observes on the filter view model.
     */
    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MelveNorFilterDialog.newInstance().show(transaction, "filter");
    }

    /**
     * All three observers use the view lifecycle owner, so a rebuilt view replaces the earlier
     * ones instead of adding to them. A LiveData that already holds a value delivers it at once,
     * which refills a new adapter with the stored list.
     */
    private void observeViewModel() {
        observeMelveNor(viewModel.getMelveNor());
        observeCancelRequested(filterViewModel.getCancelRequested());
        observeApplyRequested(filterViewModel.getApplyRequested());
    }

    private void observeApplyRequested(LiveData<Boolean> applyRequested) {
        applyRequested.observe(getViewLifecycleOwner(), this::onApplyRequested);
    }

    private void observeCancelRequested(LiveData<Boolean> cancelRequested) {
        cancelRequested.observe(getViewLifecycleOwner(), this::onCancelRequested);
    }

    private void observeMelveNor(LiveData<List<MelveNorDetailsDto>> melveNor) {
        melveNor.observe(getViewLifecycleOwner(), this::onMelveNorChanged);
    }

    /**
     * updateAllItems receives the whole list each time the view model emits, not just the changes.
     */
    private void onMelveNorChanged(List<MelveNorDetailsDto> melveNorDtos) {
        if (adapter != null) {
            adapter.updateAllItems(melveNorDtos);
        }
    }

    /**
     * Finds the SearchView's inner button and text views by their appcompat ids, then swaps in the
     * black search and close icons and black text and hint colors.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchBtn=(ImageView)searchView.findViewById(R.id.search_button);
        searchBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText searchTextView = searchView.findViewById(R.id.search_src_text);
        searchTextView.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchTextView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Only on first creation is the filter set to today. Later view rebuilds keep whatever date
     * was last applied.
     */
    private void applyDefaultFilter() {
        if (!initialized) {
            Calendar calendar = Calendar.getInstance();
            ItemDateFilter filter = new ItemDateFilter();
            filter.setDate(calendar);
            filterViewModel.setFilter(filter);
        }
    }

    /**
     * Clearing first means the old list is gone even when no request is sent because presence is
     * not visible.
     */
    private void refreshData() {
        viewModel.clear();
        showFilterDate();
        loadDetailsIfVisible();
    }

    private void onApplyRequested(Boolean isApplyRequested) {
        if (isApplyRequested) {
            refreshData();
            filterViewModel.setApplyRequested(false);
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // ErrorInfo data, a non-list payload or a null list all end in the catch. In each case the
        // summary is hidden.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), MelveNorDetailsPresenter.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MelveNorDetailsDto> dtos = (List<MelveNorDetailsDto>) resultEvent.getData();
                int present = 0;
                int absence = 0;
                // Members on leave are not counted as present
                for (MelveNorDetailsDto dto : dtos) {
                    // Null entries add to neither count but still count toward the total, since
                    // the total is dtos.size().
                    if (dto == null) {
                        continue;
                    }
                    // Leave takes precedence: a member on leave who also has an in time counts
                    // only as absent.
                    if (AppUtils.isTrue(dto.isOnLeave())) {
                        absence++;
                    } else if (AppUtils.hasText(dto.getInTime())) {
                        present++;
                    }
                }
                showSummary(present, absence, dtos.size());
                viewModel.setMelveNor(dtos);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Clearing lastSummary stops a rebuilt view from restoring counts from an earlier
                // reply.
                lastSummary = null;
                binding.headerLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MelveNorViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoFilterViewModel.class);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // Must run before refreshData, which reads the filter both for the date text and for the
        // request.
        applyDefaultFilter();
        setupRecyclerView();
        // First creation loads from the network. A rebuilt view only redraws the date and the
        // saved counts, because the list is still in the view model.
        if (!initialized) {
            refreshData();
        } else {
            showFilterDate();
            if (lastSummary != null) {
                showSummary(lastSummary[0], lastSummary[1], lastSummary[2]);
            }
        }
        observeViewModel();
        // Set last, so the whole first-run path, including the default filter, happens once per
        // fragment instance.
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Called only because onCreateView calls setHasOptionsMenu(true). The menu must contain
        // action_search with a SearchView as its action view.
        inflater.inflate(R.menu.team_presence_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        styleSearchView(searchView);
        // Filtering happens on submit, and clearing the text resets it. Returning false from both callbacks leaves the default
        // handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null && !AppUtils.hasText(newText)) {
                    adapter.getFilter().filter("");
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.team_presence_summary_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Other items return false so the host activity or other fragments can handle them.
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }
}
