/*
 * Runs a check-in screen reached by navigation. It copies the request from its arguments into a
 * fragment-scoped view model and looks up an address for the request's coordinates. The user takes
 * a photo, whose encoded form is kept as the view model's remark. Submit needs that remark,
 * uploads it under a storage path chosen from the request's ids and waits for the upload result.
 * That result writes the returned id and the resolved address onto the request before it goes to
 * the activity-scoped view model.
 */
package com.dalveno.generic.ui.engagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.robiSfa.R;

import app.binding.ItemActionBinding;
import app.engagement2.EngagementCheckInViewModel;
import app.engagement2.EngagementSelectionViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.StoragePath;
import app.support.PhotoManager;
import app.support.PhotoCallback;
import app.util.picker.FileUploadByPathTask;
import app.util2.AddressLookup;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.Objects;

/**
 * Takes a check-in request and requires a photo. It uploads the photo, then hands the request back
 * to the screen that opened it through the shared check-in view model.
 */
public class EngagementCheckInFragment extends Fragment implements ResultListener {

    /**
     * Cleared in onDestroyView; the bitmap callback checks it for null because it can arrive after
     * the view is gone.
     */
    private ItemActionBinding binding;
    private Context context;
    /**
     * Scoped to this fragment; it holds the request, the resolved address, the encoded photo and
     * the uploaded id.
     */
    private EngagementSelectionViewModel viewModel;
    /**
     * Scoped to the activity, so the screen that opened this one can read the finished request
     * after navigating back.
     */
    private EngagementCheckInViewModel sharedViewModel;

    public EngagementCheckInFragment() {
        super();
    }

    //region init
    private void loadRequestArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave the request unset, and isInputValid then refuses every
            // submit.
            EngagementCheckInRequestDto request = (EngagementCheckInRequestDto) bundle.getSerializable("ENGAGEMENT_CHECK_IN_REQUEST");
            viewModel.setCheckInRequest(request);
        }
    }

    private void bindClickListeners() {
        binding.ivRight.setOnClickListener(this::onCaptureClicked);
        binding.btnAction.setOnClickListener(this::onSubmitClicked);
    }

    //endregion

    //region on
    private void onCaptureClicked(View view) { openCamera(); }

    private void onSubmitClicked(View view) {
        captureImageIfValid();
    }
    //endregion

    //region utility
    private void resolveAddress() {
        EngagementCheckInRequestDto request = viewModel.getCheckInRequest();
        // No lookup runs without a request or with coordinates AppUtils rejects; the title then
        // keeps its layout text.
        if((request == null) || AppUtils.isInvalidLatLng(request.getLatitude(), request.getLongitude())) { return; }

        binding.tvTitle.setText(R.string.engagement_check_in_resolving_address);
        // The looked-up address is posted to the view model's message, which submitCheckIn later
        // reads as the check-in address.
        AddressLookup.lookupAddressAsync(context, request.getLatitude(), request.getLongitude(), viewModel::postMessage);
    }

    private void launchImageCapture() {
        // The upload result comes back to onResult under FileUploadByPathTask.requestCode.
        new FileUploadByPathTask(context, this)
                .setFilePath(getVisitType())
                .setCompress(true)
                .setMaxSize(150, 10)
                .uploadFile(viewModel.getRemark());
    }

    private boolean isInputValid() {
        EngagementCheckInRequestDto request = viewModel.getCheckInRequest();
        if(request == null) { return false; }
        // The remark stays empty until a photo has been encoded, so this check is what requires a
        // photo before upload.
        if (AppUtils.isEmpty(viewModel.getRemark())) {
            UiHelper.showLongToastRes(context, R.string.image_validation);
            return false;
        }
        return true;
    }

    private StoragePath getVisitType() {
        EngagementCheckInRequestDto request = viewModel.getCheckInRequest();
        // A retailer id wins over a distributor id, and with neither the visit is stored as a
        // project visit. The request must be non-null, which isInputValid checks before any
        // upload.
        if (request.getRetailerId() != null) {
            return StoragePath.CUSTOMER_VISIT;
        } else if(request.getDistributorId() != null) {
            return StoragePath.DISTRIBUTOR_VISIT;
        } else {
            return StoragePath.PROJECT_VISIT;
        }
    }

    private void submitCheckIn() {
        EngagementCheckInRequestDto request = viewModel.getCheckInRequest();
        // The address is whatever the lookup has posted by now, or the message's current value if
        // the lookup has not finished.
        request.setCheckInAddress(viewModel.getMessage().getValue());
        // This is the id returned by the upload in onResult. If the upload returned no Long,
        // whatever value was set earlier is used.
        request.setCheckInImage(viewModel.getLocation());

        // Activity-scoped, so the list that opened this screen reads the same request.
        sharedViewModel.setCheckInRequest(request);
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigateUp();
    }
    //endregion

    //region camera
    private PhotoManager captureHelper;

    private void openCamera() {
        // A new helper is created for each capture, so onActivityResult loads only the latest
        // capture's image.
        captureHelper = new PhotoManager(context, this, imageCallback);
        captureHelper.takePhoto();
    }

    private void captureImageIfValid() {
        if (!isInputValid()) return;
        launchImageCapture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request code 901 is handled, and only if a capture was
        // started from this fragment instance.
        if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
            if(captureHelper == null) return;
            captureHelper.loadStoredImage();
        }
    }

    private final PhotoCallback imageCallback = new PhotoCallback() {
        @Override
        public void onImageEncoded(String path, String name, String encoded) {
            // Keeps the encoded image in the remark field, which both validation and upload read.
            viewModel.setRemark(encoded);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // The bitmap can arrive after onDestroyView has cleared the binding.
            if(binding != null) {
                binding.ivLeft.setImageBitmap(bitmap);
            }
        }
    };
    //endregion

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if(AppUtils.isIntegerEqual(event.getRequestId(), FileUploadByPathTask.requestCode)) {
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    // An upload error jumps to the catch, where it is only logged; nothing is
                    // submitted and the screen stays open.
                    throw new Exception();
                } else if (data instanceof Long) {
                    Long locationId = (Long) event.getData();
                    if (locationId != null) {
                        viewModel.setLocation(locationId.toString());
                    }
                }
                // Any result that is not an error submits, even one that carries no Long id.
                submitCheckIn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //region system fragment calls
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_engagement_check_in, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if(getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(supportActionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two providers give different lifetimes: one view model lives with this fragment, the
        // other with the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(EngagementSelectionViewModel.class);
        ViewModelProvider sharedViewModelProvider = new ViewModelProvider(requireActivity());
        sharedViewModel = sharedViewModelProvider.get(EngagementCheckInViewModel.class);

        binding.setViewModel(viewModel);

        // The request must be loaded before resolveAddress reads it, so this order matters.
        loadRequestArgs();
        bindClickListeners();
        resolveAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    //endregion
}
