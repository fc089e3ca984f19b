/*
 * Shows one return record, loaded by the id in the arguments, and lets the user approve it, reject
 * it, or open it for editing. The details task result lands in onResult and is stored in
 * AlviRoDetailsViewModel; the observer on that LiveData then draws the item rows and the image.
 * Approve and reject send one request through AlviRoApprovePresenter. Its result shows a message,
 * sets loading in the activity-scoped LoadingViewModel and fetches the details again. An
 * activity-scoped FlagViewModel lets other screens ask for a reload by setting its flag to true.
 */
package com.dalveno.generic.ui.alviRo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.binding.AlviRoDetailsBinding;
import app.binding.RetailerReturnDetailsProductItemBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.AlviRoApprovePresenter;
import app.retailer.returns.FlagViewModel;
import app.retailer.returns.AlviRoDetailsViewModel;
import app.alviro.LoadingViewModel;
import app.alviro.AlviRoDetailsTask;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.AlviRoApproveRequest;
import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlviRoDetailsFragment extends Fragment implements ResultListener {

    private AlviRoDetailsBinding binding;
    private AlviRoDetailsViewModel viewModel;
    /**
     * Scoped to the activity, so the loading flag set after an approval result is seen by other
     * fragments of the same activity.
     */
    private LoadingViewModel sharedViewModel;
    /**
     * Scoped to the activity; a true value means the details must be reloaded.
     */
    private FlagViewModel actionViewModel;
    private Context context;
    /**
     * Survives recreation of this instance's view, so details are fetched only on the first
     * onActivityCreated.
     */
    private boolean initialized;
    private boolean isRejecting;

    public AlviRoDetailsFragment() {

    }

    private void loadDetailsId() {
        long detailsId;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent; without arguments, the id in the view
            // model is left as it was.
            detailsId = bundle.getLong("DETAILS_ID_KEY");
            viewModel.setReturnId(detailsId);
        }
    }

    private void setListeners() {
        binding.btnPrimary.setOnClickListener(this::onApproveClick);
        binding.btnTertiary.setOnClickListener(this::onRejectClick);
        binding.btnSecondary.setOnClickListener(this::onEditClick);
        binding.ivArrow.setOnClickListener(this::onImageClick);
    }

    private void loadDetails() {
        fetchDetails();
    }

    private void onApproveClick(View v) {
        sendApproval(true);
    }

    private void onRejectClick(View v) {
        sendApproval(false);
    }

    private void onEditClick(View v) {
        navigateToEdit();
    }

    private void onImageClick(View v) {
        // The viewer opens only once details with an image URL are loaded.
        if (viewModel.getDetails().getValue() != null && viewModel.getDetails().getValue().getImage() != null) {
            ImageViewerLauncher.openImageViewer(context, viewModel.getDetails().getValue().getImage());
        }
    }

    /**
     * The details observer calls this on every change, and the rows are cleared and rebuilt each
     * time.
     */
    private void bindDetails(AlviRoDetailsDTO details) {
        addItemViews(details.getDetailsItems());
        loadImage(details.getImage());
    }

    private void onApprovalChanged(Boolean flag) {
        if (AppUtils.isTrue(flag)) {
            // The flag is reset before fetching, so observing the same LiveData again later, which
            // delivers its current value, does not start another reload.
            actionViewModel.setFlag(false);
            fetchDetails();
        }
    }

    private void loadImage(String url) {
        // A blank or null URL leaves the view as it is; otherwise Picasso shows a placeholder
        // while loading and an error drawable on failure.
        if (AppUtils.hasNonEmptyText(url)) {
            Picasso.get()
                    .load(url)
                    .placeholder(getResources().getDrawable(R.drawable.ic_return))
                    .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                    .into(binding.ivArrow);
        }

    }

    private void addItemViews(List<AlviRoDetailsDTO.DetailsItemDto> detailsItems) {
        binding.llSummary.removeAllViews();
        if (AppUtils.isNotEmpty(detailsItems)) {
            for (int i = 0; i < detailsItems.size(); i++) {
                AlviRoDetailsDTO.DetailsItemDto details = detailsItems.get(i);
                // Null entries are skipped.
                if (details != null) {
                    RetailerReturnDetailsProductItemBinding detailsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.retailer_return_details_product_item, null, false);
                    detailsBinding.setDetailsItem(details);
                    binding.llSummary.addView(detailsBinding.getRoot());
                }
            }
        }
    }

    private void submitApproval(AlviRoApproveRequest request) {
        AlviRoApprovePresenter presenter = new AlviRoApprovePresenter(context, this);
        presenter.approveReturn(request);
    }

    private void fetchDetails() {
        AlviRoDetailsTask task = new AlviRoDetailsTask(context, this);
        // The result comes back to onResult under AlviRoDetailsTask.taskId.
        task.loadDetails(viewModel.getReturnId());
    }

    private void observeData() {
        observeDetails(viewModel.getDetails());
        observeApproval(actionViewModel.getFlag());
    }

    private void observeDetails(LiveData<AlviRoDetailsDTO> details) {
        details.observe(getViewLifecycleOwner(), this::bindDetails);
    }

    private void observeApproval(LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), this::onApprovalChanged);
    }

    private void sendApproval(boolean approve) {
        // isRejecting records the latest choice made here. The result handler shows the rejected message
        // whenever it is set or the server returns false.
        isRejecting = !approve;
        AlviRoApproveRequest request = new AlviRoApproveRequest();
        request.setId(viewModel.getReturnId());
        request.setApproved(approve);
        submitApproval(request);
    }

    private void navigateToEdit() {
        Bundle bundle = new Bundle();
        if (viewModel.getDetails().getValue() != null) {
            // Nothing happens until details are loaded; the DTO goes to the edit destination as a
            // serializable argument.
            bundle.putSerializable("RETAILER_RETURN_DETAILS_KEY", (Serializable) viewModel.getDetails().getValue());
            NavController navController = Navigation.findNavController(((Activity)
                    context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_retailer_return_edit, bundle);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AlviRoDetailsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        actionViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        binding.setModel(viewModel);
        binding.setLifecycleOwner(this);
        // The id must be set before loadDetails, which reads it through fetchDetails.
        loadDetailsId();
        observeData();
        setListeners();
        if (!initialized) {
            loadDetails();
        }
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = AlviRoDetailsBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }


    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // The details and approval results are matched by request id; errors in either branch are
        // only logged.
        if (AppUtils.isIntegerEqual(event.getRequestId(), AlviRoDetailsTask.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                AlviRoDetailsDTO details = (AlviRoDetailsDTO) event.getData();
                viewModel.setDetails(details);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), AlviRoApprovePresenter.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Both branches use the success title. A null Boolean throws on unboxing here, and
                // the catch below logs it.
                if (((Boolean) event.getData()) && !isRejecting) {
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.return_approved_message);
                } else {
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.return_rejected_message);
                }
                // Loading is set in the shared model, and the details are fetched again so the
                // screen shows the updated record.
                sharedViewModel.setLoading(Boolean.TRUE);
                fetchDetails();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
