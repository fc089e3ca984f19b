/*
 * Shows the customers whose approval is pending in a searchable list, fetched page by page through
 * CustomerListTask. onActivityCreated creates the view model, the recycler view and its adapter,
 * starts the first load, and then observes the view model's customer LiveData, which feeds the
 * adapter. Each successful onResult hands a page of converted customers to the view model and
 * requests the next page until the last one. A successful result for request 4001 clears the list
 * and reloads it from the start.
 */
package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.order.viewmodel.CustomerSelectionViewModel;

import app.util2.AppUtils;

import app.mapper.JsonUtils;

import app.binding.RecyclerItemBinding;

import app.permission.ApprovalStatus;

import app.data.requests.CustomerListTask;

public class PendingCustomerListFragment extends Fragment implements ResultListener {

	private CustomerSelectionViewModel viewModel;
	private Context context;
	private PendingCustomerAdapter adapter;
	private RecyclerItemBinding binding;
	/**
	 * Set after the first onActivityCreated, so a recreated view of the same fragment instance
	 * reuses the fragment-scoped view model instead of fetching again.
	 */
	private boolean loaded = false;
	/**
	 * Holds the paging state between loadNextPage calls; loadCustomers replaces it with a fresh
	 * task for each full reload.
	 */
	private CustomerListTask task;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Kept for the layout manager, divider, adapter and tasks, which are built later, in
		// onActivityCreated and loadCustomers.
		this.context = context;
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		binding = DataBindingUtil.inflate(inflater, R.layout.pending_customer_list_fragment, container, false);
		setHasOptionsMenu(true);
		if (getActivity() !=null) {
			// Assumes the host is an AppCompatActivity; requireNonNull throws if it has no support
			// action bar.
			Objects.requireNonNull(((AppCompatActivity) getActivity())
					.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
		}
		return binding.getRoot();
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.pending_customer_list_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem filterItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) filterItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (adapter != null) {
					// Filtering runs only on submit, because onQueryTextChange does nothing, and
					// returning false lets SearchView keep its default submit handling.
					adapter.getFilter().filter(query);
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consumes only the filter item, with no further action; every other item returns false
        // and is left to the host activity.
        return item.getItemId() == R.id.action_filter;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Reloads only when the child activity reports success and returns an intent; a cancelled
		// result or a null intent leaves the list as it is.
		if (requestCode == 4001 && resultCode == Activity.RESULT_OK && resultIntent != null) {
			loadCustomers();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewModel = new ViewModelProvider(this).get(CustomerSelectionViewModel.class);
		binding.setItem(viewModel);
		// The adapter must exist before observing, because applyCustomers drops any update that
		// arrives while the adapter is null.
		setupRecyclerView();
		if (!loaded) {
			loadCustomers();
		}
		observeCustomers();
		loaded = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomeActivity) requireActivity()).hideBottomNav();
	}

	private void observeCustomers() {
		LiveData<List<CustomerDTO>> customerListLiveData = viewModel.getCustomers();
		observeCustomerList(customerListLiveData);
	}

	private void observeCustomerList(LiveData<List<CustomerDTO>> customerListLiveData) {
		// Bound to the view's lifecycle, so the observer is removed with the view, and a recreated
		// view registers again on its new owner.
		customerListLiveData.observe(getViewLifecycleOwner(), this::applyCustomers);
	}

	private void applyCustomers(List<CustomerDTO> customerList) {
		if (adapter != null) {
			adapter.setCustomers(customerList);
		}
	}

	private void setupRecyclerView() {
		// recycler view
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.addItemDecoration(dividerItemDecoration);
		adapter = new PendingCustomerAdapter(context, this);
		binding.recyclerView.setAdapter(adapter);
	}

	private void loadCustomers() {
		// Cleared first, so that a reload does not append to the pages already shown.
		viewModel.clearCustomers();
		task = new CustomerListTask(context, this);
		task.setFilter(ApprovalStatus.PENDING.getName());
		task.setCurrentPage(-1);
		task.setPageSize(100);
		loadNextPage();
	}

	private void loadNextPage() {
		task.nextPage();
		task.execute();
	}

	@Override
	public void onResult(ResultEvent event) {
		// Results for other request IDs are ignored.
		if (AppUtils.isIntegerEqual(event.getRequestId(), CustomerListTask.requestCode)) {
			try {
				if (event.getData() instanceof ErrorInfo) {
					// Errors jump to the catch block, which only prints the stack trace, so paging
					// stops and the pages already added stay in the list.
					throw new Exception();
				}
				CustomerListResponseData response = (CustomerListResponseData) event.getData();
				if (response != null) {
					List<MyRetailerListDto> dtoList = response.getContent();
					List<CustomerDTO> customerList = JsonUtils.toCustomerList(dtoList);
					// Pages are handed to the view model one at a time as they arrive, rather than
					// gathered here first.
					viewModel.addCustomers(customerList);
					// With totalPages 3, a response numbered 1 still triggers another request, and
					// one numbered 2 ends it. A missing page object also ends it.
					if (response.getPage() != null && response.getPage().getNumber() + 1 < response.getPage().getTotalPages()) {
						loadNextPage();
					}
				}
			} catch (Exception e) {
				// Any failure here, including a cast error on an unexpected data type, silently
				// ends the paging chain.
				e.printStackTrace();
			}
		}
	}
}
