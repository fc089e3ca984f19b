/*
 * Lists the fridges of one retailer, passed in as the customer argument, and opens the add-fridge
 * screen. Fridges are fetched through a presenter only when the user holds the view-fridge
 * permission and the retailer id is non-null and non-zero. The reply lands in onResult, which
 * stores the list in the view model; a LiveData observer then hands it to the adapter. A true
 * value in the activity-scoped FlagViewModel, set by the image edit screen after a successful
 * update, triggers a refetch and is then reset to false.
 */
package com.dalveno.generic.ui.fridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.robiSfa.R;

import app.fridge.FridgeListByRetailerPresenter;
import app.binding.FridgeListBinding;
import app.fridge2.FlagViewModel;
import app.fridge2.FridgeListAdapter;
import app.fridge2.FridgeListViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;

import java.util.List;
import java.util.Objects;

public class FridgeListFragment extends Fragment implements ResultListener {

    private FridgeListViewModel viewModel;
    private FlagViewModel sharedViewModel;
    private Context context;

    private FridgeListBinding binding;
    private FridgeListAdapter adapter;
    /**
     * Survives view recreation while the fragment instance is kept, so coming back to this screen
     * does not refetch on its own; only the shared flag does.
     */
    private boolean initialized;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FridgeListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        // The customer must be set before requestFridgesIfPermitted reads its id. The list
        // observer is registered before the adapter exists, which is why showFridges checks the
        // adapter for null.
        loadCustomerArguments();
        setListeners();
        observeData();
        setupRecycler();
        if (!initialized) requestFridgesIfPermitted();
        initialized = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflated without a parent container.
        binding = FridgeListBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getCustomer());
        // Assumes the attached context is an Activity that hosts my_nav_host_fragment. The current
        // customer is forwarded under the same key this screen reads.
        Activity activity = (Activity) this.context;
        NavController options = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
        options.navigate(R.id.dest_fridge_add, args);

    }

    /**
     * Receives the shared flag rather than a permission result. On true it refetches, and
     * resetting the flag to false keeps a later re-observe from fetching again.
     */
    private void onPermissionResult(Boolean r) {
        if (r) {
            requestFridgesIfPermitted();
            sharedViewModel.setFlag(false);
        }
    }


    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FridgeListAdapter(context);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void observeData() {
        LiveData<List<FridgeDto>> fridges = viewModel.getFridges();
        observeFridges(fridges);

        LiveData<Boolean> requested = sharedViewModel.getFlag();
        observeLoading(requested);

    }

    private void observeLoading(LiveData<Boolean> requested) {
        requested.observe(getViewLifecycleOwner(), this::onPermissionResult);
    }

    private void observeFridges(LiveData<List<FridgeDto>> fridges) {
        fridges.observe(getViewLifecycleOwner(), this::showFridges);
    }
    private void showFridges(List<FridgeDto> fridges) {
        // A null list is ignored, so the adapter keeps its previous items.
        if (adapter != null && fridges != null) adapter.setItems(fridges);
    }

    private void loadCustomerArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            CustomerDTO customerDTO = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
            // A missing customer is replaced by an empty CustomerDTO so that the view model always
            // holds an object once arguments exist.
            if (customerDTO == null) customerDTO = new CustomerDTO();
            this.viewModel.setCustomer(customerDTO);
        }
    }

    private void setListeners() {
        binding.addButton.setOnClickListener(this::onAddClick);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only when fridge injection is allowed: scrolling down hides the add button,
                // scrolling up shows it, and dy of 0 changes nothing.
                if (viewModel.isInjectAllowed()) {
                    if (dy > 0 && binding.addButton.isShown()) {
                        binding.addButton.hide();
                    } else if (dy < 0 && !binding.addButton.isShown()) {
                        binding.addButton.show();
                    }
                }
            }
        });
    }

    private void requestFridgesIfPermitted() {
        boolean allowed = PermissionUtils.hasPermission(context, ActionPermission.VIEW_FRIDGE);
        if (allowed) {
            fetchFridges(viewModel.getCustomer().getId(), this);
        }
    }

    /**
     * Fetch Fridge List By Retailers
     * @param retailerId Retailer Id to filter Fridge List
     * @param listener Result Listener
     */
    public void fetchFridges(Long retailerId, ResultListener listener) {
        // A null or zero id sends no request, and the current list stays as it is.
        if (retailerId != null && retailerId != 0) {
            FridgeListByRetailerPresenter presenter = new FridgeListByRetailerPresenter(context, listener);
            presenter.loadByRetailer(retailerId);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), FridgeListByRetailerPresenter.tag)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // An unchecked cast. An ErrorInfo, or data that is not a List, ends in the catch
                // and leaves the list unchanged.
                List<FridgeDto> fridges = (List<FridgeDto>) event.getData();
                this.viewModel.setFridges(fridges);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
