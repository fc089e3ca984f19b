/*
 * Shows a searchable list of BrareZaDTO items loaded by BrareZaListPresenter for the date range
 * held in an activity-scoped FilterStateViewModel. onCreateView inflates the binding and gets the
 * filter model. onActivityCreated then builds the fragment-scoped list model and the RecyclerView,
 * and on first creation only it seeds today's date range and reloads. A reload clears the list
 * model and, with VIEW_PROJECT_DEMAND, asks a new presenter to load; the result arrives in
 * onResult, is stored in the list model and reaches the adapter through LiveData. Two boolean
 * flags on the filter model each trigger one reload per true value, and the search box filters the
 * adapter locally.
 */
package com.dalveno.generic.ui.brareZa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.robiSfa.R;

import app.binding.ProjectDemandListFragmentBinding;
import app.dashboard.filter.DateRangeFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import permission.ActionPermission;
import app.brareza.BrareZaListPresenter;
import app.selralia.FilterStateViewModel;
import app.selralia.BrareZaAdapter;
import app.selralia.BrareZaFilterDialog;
import app.selralia.BrareZaListViewModel;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class BrareZaListFragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach and used for the layout manager, adapter, presenter and permission check, so
     * all of those need the fragment to be attached.
     */
    private Context context;
    private BrareZaListViewModel demandViewModel;
    private FilterStateViewModel filterViewModel;
    private BrareZaAdapter adapter;
    /**
     * Becomes true at the end of the first onActivityCreated and stays true for this fragment
     * instance. When the view is recreated, the date range is then not reset and no reload runs;
     * the new observers get the list the view model already holds.
     */
    private boolean initialized = false;
    private ProjectDemandListFragmentBinding binding;

    /**
     * Runs on every onActivityCreated and replaces the adapter field, so the search listener and
     * updateDemands always reach the adapter of the current view.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        this.adapter = new BrareZaAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Without VIEW_PROJECT_DEMAND nothing is requested, so the list stays empty after reload
     * cleared it. Each call builds a new presenter with this fragment as listener and the current
     * range from the shared filter model.
     */
    private void fetchLocation() {
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT_DEMAND)) {
            BrareZaListPresenter presenter = new BrareZaListPresenter(
                    context,
                    this
            );
            presenter.setDateRange(filterViewModel.getDateRange());
            presenter.loadData();
        }
    }

    /**
     * The dialog goes into the child fragment manager under the tag "filter".
     */
    private void showFilterDialog() {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        BrareZaFilterDialog dialog = BrareZaFilterDialog.newInstance();
        dialog.show(fm, "filter");
    }

    /**
     * getApplyEnabled feeds onResetFlag and getResetEnabled feeds onRefreshFlag. The observers are
     * bound to the view lifecycle, so they are dropped when the view is destroyed and added again
     * on the next onActivityCreated.
     */
    private void observeViewModels() {
        observeDemands(demandViewModel.getDemandList());
        observeResetFlag(filterViewModel.getApplyEnabled());
        observeRefreshFlag(filterViewModel.getResetEnabled());
    }


    private void observeRefreshFlag(LiveData<Boolean> liveData) {
        liveData.observe(
                this.getViewLifecycleOwner(), this::onRefreshFlag
        );
    }

    private void observeResetFlag(LiveData<Boolean> liveData) {
        liveData.observe(
                this.getViewLifecycleOwner(), this::onResetFlag
        );
    }

    private void observeDemands(LiveData<List<BrareZaDTO>> liveData) {
        liveData.observe(
                this.getViewLifecycleOwner(), this::updateDemands
        );
    }

    /**
     * The adapter is null only before setupRecycler has run; setAllItems swaps the whole list, and
     * the current search filter then works on it.
     */
    private void updateDemands(List<BrareZaDTO> demandList) {
        if (adapter != null) adapter.setAllItems(demandList);
    }

    /**
     * Start and end are both the current moment, giving a range of today; on a recreated view the
     * range the user chose is kept.
     */
    private void initDateRange() {
        if (!initialized) {
            Calendar cStart = Calendar.getInstance();
            Calendar cEnd = Calendar.getInstance();
            DateRangeFilter dateRange = new DateRangeFilter();
            dateRange.setStartDate(cStart);
            dateRange.setEndDate(cEnd);
            filterViewModel.setDateRange(dateRange);
        }
    }

    /**
     * The list is cleared first so old rows vanish while the request runs; if the load is skipped
     * or fails, it stays empty.
     */
    private void reload() {
        demandViewModel.clearDemandList();
        fetchLocation();
    }

    /**
     * Setting the flag back to false makes the observer fire again with false, which does nothing,
     * so each true value causes a single reload.
     */
    private void onRefreshFlag(Boolean flag) {
        if (flag) {
            reload();
            filterViewModel.setResetEnabled(false);
        }
    }

    /**
     * Same one-shot pattern as onRefreshFlag, but for the apply flag.
     */
    private void onResetFlag(Boolean flag) {
        if (flag) {
            reload();
            filterViewModel.setApplyEnabled(false);
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Events whose request id differs from BrareZaListPresenter.requestCode are ignored. An
        // ErrorInfo payload is thrown into the catch block, so it is only logged and the view
        // model keeps its cleared list; any other payload is cast unchecked to a list of
        // BrareZaDTO.
        if (resultEvent==null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), BrareZaListPresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<BrareZaDTO> demandList = (List<BrareZaDTO>) resultEvent.getData();
                demandViewModel.setDemandList(demandList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the loaded list survives view recreation but is not shared
        // with other screens.
        this.demandViewModel =
                new ViewModelProvider(this).get(BrareZaListViewModel.class);
        binding.setViewModel(demandViewModel);
        // Initialize
        initDateRange();
        // Setup
        setupRecycler();
        // Fetch
        if (!initialized) {
            reload();
        }
        // Observe
        observeViewModels();
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.project_demand_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // Typing filters the adapter's items on every change; returning false in both callbacks
        // leaves the SearchView's default handling in place.
        SearchView searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        if (adapter != null) adapter.getFilter().filter(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.project_demand_list_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        // Scoped to the activity, so the date range and flags outlive this fragment's view and are
        // shared with anything else in the activity that obtains the same model.
        this.filterViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        this.setHasOptionsMenu(true);

        if (getActivity() != null) {
            // The cast needs an AppCompatActivity, and requireNonNull throws if that activity has
            // no support action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items leaves them to the activity or other fragments.
        if (item.getItemId() != R.id.action_filter) return false;
        showFilterDialog();
        return true;
    }

}
