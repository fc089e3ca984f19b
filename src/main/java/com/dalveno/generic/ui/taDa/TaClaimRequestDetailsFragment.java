/*
 * Shows one claim request handed over by the list screen. onActivityCreated creates the view model
 * and binds it to the layout, stores the request read from the arguments in that view model, then
 * observes the view model's request LiveData. Each value it emits is rendered as a coloured status
 * label. The view model must exist before loadArguments runs, and the binding from onCreateView
 * must exist before any of these steps.
 */
package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.robiSfa.R;

import app.claims.TaClaimRequestViewModel;
import app.binding.ScrollFormBinding;
import app.util2.UiHelper;

import java.util.Objects;

public class TaClaimRequestDetailsFragment extends Fragment {

    /**
     * Captured in onAttach and used for colour and string lookups when the status is bound.
     */
    private Context context;
    private ScrollFormBinding binding;
    private TaClaimRequestViewModel viewModel;

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Key and type must match what the list fragment puts in its navigation arguments;
            // with no arguments nothing is stored in the view model.
            TaClaimRequestListDto request = (TaClaimRequestListDto) args.getSerializable("DETAILS_KEY");
            viewModel.setRequest(request);
        }
    }

    private void initPlaceholder() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_claim_request_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void bindStatus(TaClaimRequestListDto request) {
        int colorId;
        String statusText;
        // isApproved is tri-state: null means no decision yet, true means approved and false means
        // rejected.
        if (request.isApproved() == null) {
            colorId = R.color.colorPending;
            statusText = "PENDING";
        } else if (request.isApproved()) {
            colorId = R.color.colorApproved;
            statusText = "APPROVED";
        } else {
            colorId = R.color.colorRejected;
            statusText = "REJECTED";
        }
        binding.dateView.setText(statusText);
        // The shown text is a label-value string: the common status label in grey, followed by the
        // status word in the colour chosen above.
        binding.dateView.setText(UiHelper.buildLabelValueFromRes(
                context, R.color.colorTextGray, colorId, R.string.common_status, statusText));
    }

    private void observeDetails() {
        LiveData<TaClaimRequestListDto> data = viewModel.getRequests();
        observeData(data);
    }

    private void observeData(LiveData<TaClaimRequestListDto> data) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so bindStatus does not run against a binding whose view is gone.
        data.observe(getViewLifecycleOwner(), this::bindStatus);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TaClaimRequestViewModel.class);
        binding.setPresenter(viewModel);

        loadArguments();
        initPlaceholder();
        observeDetails();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
