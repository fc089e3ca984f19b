/*
 * Builds the team screen from two child fragments: a pending-customer menu whose items reflect a
 * pending retailer count, and a menu grid. The fragment-scoped RetailerApprovalViewModel is
 * observed for its pending count, and each emission rebuilds and replaces the customer menu.
 * PendingRetailerCountTask fetches the count only when the view model allows approval, and its
 * reply in onResult is passed to updatePendingCount. The customer menu is first shown with a count
 * of zero, so it appears before any reply.
 */
package com.dalveno.generic.ui.team;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.binding.TaskFrameBinding;
import dashboard.PendingCustomerMenu;
import dashboard.PendingMenuBuilder;
import dashboard.RetailerApprovalViewModel;
import app.data.requests.PendingRetailerCountTask;
import app.menu.MenuGridFragment;
import app.menu.PendingMenuFragment;
import app.model.IndexHolder;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Team screen with two child menus: a pending-customer menu and a team menu grid. The pending
 * count comes back through onResult and is passed to the view model.
 */
public class TeamFragment extends Fragment implements ResultListener {

    private TaskFrameBinding binding;
    private Context context;
    /**
     * Scoped to the fragment and bound to the layout as its item. It holds the approval flag, the
     * pending count and the selected count.
     */
    private RetailerApprovalViewModel viewModel;

    private void loadPendingCountIfAllowed() {
        if (viewModel.isApprovalAllowed()) {
            loadPendingCount();
        }
    }

    /**
     * The item list is built twice from the same holder: once for the menu fragment and once to
     * store its size as the selected count. replace swaps out any earlier menu in the container,
     * so repeated counts do not stack fragments.
     */
    private void showCustomerMenu(Integer count) {
        IndexHolder holder = new IndexHolder();
        holder.setValue(count);
        PendingMenuFragment customerMenuFragment = PendingMenuFragment.newInstance((ArrayList) PendingCustomerMenu.buildCustomerItems(context, holder));
        viewModel.setSelectedCount(AppUtils.sizeOf(PendingCustomerMenu.buildCustomerItems(context, holder)));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, customerMenuFragment);
        transaction.commit();
    }

    /**
     * Built only from the context, so the grid does not depend on the pending count.
     */
    private void showMenuGrid() {
        MenuGridFragment menuGridFragment = MenuGridFragment.newInstance((ArrayList) PendingMenuBuilder.buildItems(context));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.team_menu_fragment_container, menuGridFragment);
        transaction.commit();
    }

    private void loadPendingCount() {
        new PendingRetailerCountTask(context, this).execute();
    }

    private void observeViewModel() {
        observePendingCount(viewModel.getPendingCount());
    }

    /**
     * Observed with the view lifecycle owner, so a rebuilt view does not keep the earlier
     * observer.
     */
    private void observePendingCount(LiveData<Integer> pendingCount){
        pendingCount.observe(getViewLifecycleOwner(), this::showCustomerMenu);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Only the pending-count reply is handled. An ErrorInfo or data that is not an Integer
        // ends in the catch, and the menu keeps the count it already shows.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PendingRetailerCountTask.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Integer count = (Integer) resultEvent.getData();
                viewModel.updatePendingCount(count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RetailerApprovalViewModel.class);
        binding.setItem(viewModel);
        // The observer is attached before the request starts, so the count from the reply can
        // reach the menu.
        observeViewModel();
        loadPendingCountIfAllowed();
        // Shown with zero right away, so the menu is on screen while the count request is pending
        // or when approval is not allowed.
        showCustomerMenu(0);
        showMenuGrid();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.team_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull makes a host without a support action bar fail here.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity. The bottom navigation is shown again each time this
        // screen resumes.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }
}
