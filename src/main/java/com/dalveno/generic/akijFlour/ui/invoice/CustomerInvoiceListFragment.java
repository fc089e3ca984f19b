/*
 * Shows a customer's invoices for a date range, with a count and total amount, inside a fragment
 * that reacts to an activity-wide filter. Each load builds an InvoiceListPresenter with the
 * current filter from the activity-scoped MovementFilterViewModel. The presenter reports back
 * through onResult, which stores the list in the fragment-scoped InvoiceListViewModel and
 * refreshes the summary. A LiveData observer on that view model pushes each list to the adapter. A
 * true cancel-requested flag in the shared view model triggers a reload and is then cleared. The
 * default last-14-days range is applied only on the first view creation, guarded by the
 * initialized field.
 */
package com.dalveno.generic.akijFlour.ui.invoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentCustomerInvoiceListBinding;
import app.movement.DateRange;
import app.movement.MovementFilterFragment;
import invoicelist.InvoiceListAdapter;
import invoicelist.InvoiceListViewModel;
import app.movement.MovementFilterViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

import invoice.InvoiceListPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class CustomerInvoiceListFragment extends Fragment implements ResultListener {

    // global variables
    private Context context;
    /**
     * Stays true for the fragment instance once the first view is set up, so a recreated view
     * keeps the filter already in the shared view model instead of resetting it.
     */
    private boolean initialized = false;
    private Calendar startDate;
    private Calendar endDate;

    private MovementFilterViewModel sharedViewModel;
    private InvoiceListViewModel listViewModel;
    private List<CustomerInvoiceListDTO> invoices = new ArrayList<>();
    private List<CustomerInvoiceListDTO.ItemDto> items = new ArrayList<>();
    private InvoiceListAdapter adapter = new InvoiceListAdapter(getContext());

    // data binding
    private FragmentCustomerInvoiceListBinding binding;

    /**
     * The child fragment manager ties the dialog to this fragment; show(ft, tag) commits the
     * transaction itself under the tag "filter".
     */
    private void showFilterDialog() {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        final MovementFilterFragment dialog = MovementFilterFragment.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeLoading(LiveData<Boolean> loading) {
        // Bound to the view lifecycle so the observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        loading.observe(getViewLifecycleOwner(), status -> handleLoadingState(status));
    }

    private void observeInvoices(LiveData<List<CustomerInvoiceListDTO>> invoices) {
        invoices.observe(getViewLifecycleOwner(), invoiceList -> updateAdapter(invoiceList));
    }

    private void updateAdapter(List<CustomerInvoiceListDTO> invoiceList) {
        adapter.setItems(invoiceList);
    }

    private void styleSearchView(SearchView searchView) {
        //Style the search button
        ImageView searchBtn = searchView.findViewById(R.id.search_button);
        // Relies on context from onAttach, so it must only run once the fragment is attached.
        Drawable searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_black);
        searchBtn.setImageDrawable(searchDrawable);

        //Style the search edit text view
        final EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchEditText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        //Style the close button
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        Drawable closeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close_black);
        closeBtn.setImageDrawable(closeDrawable);
    }

    /**
     * Does nothing after the first setup. Otherwise it covers today and the 14 days before, e.g.
     * run on day 20 the start is day 6; Calendar.add rolls back into the previous month when
     * needed.
     */
    private void setDefaultDateRange() {
        if (!initialized) {
            // set start and end date
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -14);
            // set date range
            DateRange dateRange = new DateRange();
            dateRange.setStartDate(startDate);
            dateRange.setEndDate(endDate);
            // set to sharedViewModel
            sharedViewModel.setFilter(dateRange);
        }
    }

    /**
     * Each true value reloads the list. Clearing the flag afterwards means another true must be
     * set before the next reload.
     */
    private void handleLoadingState(Boolean status) {
        if (AppUtils.isTrue(status)) {
            loadInvoices();
            sharedViewModel.setCancelRequested(Boolean.FALSE);
        }
    }

    /**
     * Vertical list with a divider between rows and no scroll bars or overscroll glow; the adapter
     * is the same instance that updateAdapter and the search filter use.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setVerticalScrollBarEnabled(false);
        binding.recyclerView.setHorizontalScrollBarEnabled(false);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * update summary information
     */
    private void updateSummary() {
        // Any exception is printed and swallowed, leaving the previous count and total on screen.
        // Example: two invoices totalling 100.5 and 49.5 show a count of 2 and a total of 150.0
        // formatted as currency.
        try {
            // An empty list shows a count of 0 and a total of 0.00.
            if (invoices != null) {
                binding.tvCount.setText(UiHelper.nullToResourceString(
                        getContext(), invoices.size()));
                double totalAmount = 0;
                for (CustomerInvoiceListDTO i : invoices) {
                    totalAmount = totalAmount + i.getTotalAmount();
                }
                binding.tvTotalAmount.setText(
                        String.format(
                                NumberFormatUtils.formatCurrency(totalAmount), R.string.common_double_tv));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new presenter is built for every load with this fragment as listener, and the filter is
     * read at call time, so the latest filter dialog choice is used.
     */
    public void loadInvoices() {
        InvoiceListPresenter p = new InvoiceListPresenter(getContext(), this);
        p.setFilter(sharedViewModel.getFilter());
        p.loadPage();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Events for other request ids are ignored, so several presenters can share this listener.
        if (resultEvent == null) return;

        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), InvoiceListPresenter.requestCode)) {
            try {
                // error
                if (resultEvent.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload is turned into an exception to jump to the catch,
                    // leaving the current list and summary unchanged. A payload that is not a List
                    // fails the cast and is caught the same way.
                    throw new Exception();
                }
                // data
                invoices = (List<CustomerInvoiceListDTO>) resultEvent.getData();
                // Setting the view model triggers the invoices observer, which passes the list to
                // the adapter.
                listViewModel.setInvoices(invoices);
                updateSummary();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context activityContext) {
        super.onAttach(activityContext);
        this.context = activityContext;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item stays hidden, but its view is still styled and wired to filter the
        // adapter in case it is shown.
        searchItem.setVisible(false);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filters the adapter on every keystroke; returning false leaves the SearchView's
                // default handling in place.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomerInvoiceListBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            // Assumes the host is an AppCompatActivity with a support action bar; without one this
            // throws NullPointerException.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter item is consumed; any other item returns false so the activity can
        // handle it, such as the home button.
        boolean isConsumed = false;
        switch (item.getItemId()) {
            case R.id.action_filter:
                isConsumed = true;
                showFilterDialog();
                break;

        }
        return isConsumed;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // view model
        listViewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
        // Activity-scoped, so other fragments in the same activity get the same filter and flag.
        // It must be fetched before setDefaultDateRange and loadInvoices, which both read it.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(MovementFilterViewModel.class);

        // set invoice date range
        setDefaultDateRange();

        // load invoices list
        if (!initialized) {
            loadInvoices();
        }
        // Runs on every view creation, so a recreated view reloads with the filter already stored
        // in the shared view model.
        loadInvoices();

        // observer for invoice list
        observeInvoices(listViewModel.getInvoices());

        // recycler view
        setupRecyclerView();

        // initialized
        initialized = true;

        // observe loading
        observeLoading(sharedViewModel.getCancelRequested());
    }
}
