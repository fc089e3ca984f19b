/*
 * Lets the user replace a fridge's photo and send the change to the server. The fridge comes in
 * through the fragment arguments and is held in a fragment-scoped view model, whose observer
 * redraws the image. A picked or captured photo is kept there as a pending PhotoRecord session.
 * Saving uploads a pending photo first and sends the inject request only from the upload callback,
 * once the returned id is stored on the session; otherwise the request goes out at once. A
 * successful reply sets the flag in the activity-scoped FlagViewModel, which the fridge list
 * screen observes to refetch.
 */
package com.dalveno.generic.ui.fridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.fridge.FridgeInjectRequestPresenter;
import app.binding.DetailBaseBinding;
import app.fridge2.FridgeViewModel;
import app.fridge2.FlagViewModel;
import app.model.PhotoRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.StoragePath;
import app.support.ImageViewerLauncher;
import app.support.PhotoManager;
import app.support.PhotoCallback;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.util.Objects;

/**
 * Acts as the ResultListener for the inject presenter, so the server reply for a save arrives in
 * onResult.
 */
public class FridgeImageEditFragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach and used for the picker, presenters, toasts and drawables; it stays null
     * until the fragment is attached.
     */
    private Context context;

    private DetailBaseBinding binding;
    private FridgeViewModel viewModel;

    /**
     * Null until the user first taps the camera or gallery button, and replaced on each tap.
     * onActivityResult therefore null-checks it and always talks to the most recently created
     * picker.
     */
    private PhotoManager imagePicker;
    private FlagViewModel sharedViewModel;

    /**
     * Called by the picker once the image is ready. The bitmap is shown right away and stored with
     * its title and path as a new session that has no id, which the save flow reads as a photo not
     * yet uploaded. Any exception is only logged.
     */
    private PhotoCallback imageCallback = new PhotoCallback() {
        @Override
        public void onImageEncoded(String imageTitle, String docPath, String jsonEncodedImage) {
            try {
                if (imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap != null) {
                        PhotoRecord session = new PhotoRecord();
                        session.setImage(bitmap);
                        session.setTitle(imageTitle);
                        session.setPath(jsonEncodedImage);
                        binding.imageOne.setImageBitmap(bitmap);
                        viewModel.setSession(session);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {}
    };

    @Override
    public void onActivityResult(int receivedRequestId, int resultCode, Intent data) {
        super.onActivityResult(receivedRequestId, resultCode, data);
        // 901 and 902 are the camera and gallery flows named in the inline comments. In both cases
        // the picker finishes loading the image and then reports back through imageCallback.
        if (receivedRequestId == 901) { //Handle Photo taking in camera
            if (resultCode == AppCompatActivity.RESULT_OK) { // if a picture was taken
                if (imagePicker != null) imagePicker.loadStoredImage();
            }
        } else if (receivedRequestId == 902) {
            //Handle Choose Photo from gallery
            if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
                if (imagePicker != null) imagePicker.handleGalleryResult(data);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fridge and session live in this fragment's own view model. The flag model is scoped
        // to the activity so other fragments in the same activity share it.
        viewModel = new ViewModelProvider(this).get(FridgeViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        binding.setViewModel(viewModel);
        // The view model must exist before loadArguments writes the fridge into it. The observer
        // is registered afterwards and LiveData delivers the latest value once the view starts, so
        // the loaded fridge is drawn.
        loadArguments();
        setListeners();
        observeFridgeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fridge_image_edit_fragment, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When the key is missing the fridge is set to null, and showFridgeImage then shows
            // the placeholder drawable.
            FridgeDto fridge = (FridgeDto) arguments.getSerializable("FRIDGE_DETAIL");
            viewModel.setFridge(fridge);
        }
    }

    private void setListeners() {

        binding.submitButton.setOnClickListener(this::onSaveClick);
        binding.imageThree.setOnClickListener(this::onGalleryClick);
        binding.imageTwo.setOnClickListener(this::onCameraClick);
        binding.imageOne.setOnClickListener(this::onViewImageClick);
    }

    private void onSaveClick(View view) {
        saveFridge();
    }
    private void onGalleryClick(View view) {
        openGallery();
    }
    private void onCameraClick(View view) {
        openCamera();
    }
    private void onViewImageClick(View view) {
        viewImage();
    }

    /**
     * Every fridge emission clears the pending session, so a photo picked before the fridge value
     * changes is discarded and the server image is shown instead.
     */
    private void onFridgeLoaded(FridgeDto fridge) {
        viewModel.setSession(null);
        showFridgeImage(fridge);
    }
    /**
     * An ErrorInfo result jumps to the catch, so no inject request is sent. A Long becomes the
     * session id, which createInjectRequest sends as the image value. Any other data still sends
     * the request, but the id stays null and the image field is null.
     */
    private void onUploadResult(PhotoRecord session, ResultEvent result) {
        try {
            if (result.getData() instanceof ErrorInfo) throw new Exception();
            if (result.getData() instanceof Long) {
                session.setId((Long) result.getData());
            }
            sendInjectRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCamera() {
        imagePicker = new PhotoManager(context, this, imageCallback);
        imagePicker.pickImage();
    }

    private void openGallery() {
        imagePicker = new PhotoManager(context, this, imageCallback);
        imagePicker.takePhoto();
    }

    private void viewImage() {
        // A pending local photo takes precedence over the server URL. If there is neither a
        // session path nor a fridge value, the tap does nothing.
        if (viewModel.getSession() != null && AppUtils.hasNonEmptyText(viewModel.getSession().getPath())) {
            // Image was selected, but not uploaded.
            ImageViewerLauncher.openImageFile(context, viewModel.getSession().getPath());
        } else if (viewModel.getFridge().getValue() != null) {
            // Image is already uploaded. view it.
            ImageViewerLauncher.openImageViewer(context, viewModel.getFridge().getValue().getImageUrl());
        }
    }

    private void saveFridge() {
        // Example: the session has a path and a null id, so the first save uploads it. Once the
        // upload returns 57, the id is set and a second save sends the request immediately with
        // image "57".
        if (validateImage()) {
            PhotoRecord session = viewModel.getSession();
            if (session != null && AppUtils.hasNonEmptyText(session.getPath()) && session.getId() == null) {
                // Image was selected, but not uploaded.
                // Upload and wait for response from callback
                uploadImage();
            } else {
                // No image was selected or image is already uploaded.
                // Send request immediately.
                sendInjectRequest();
            }
        }
    }

    private void showFridgeImage(FridgeDto fridge) {
        if (fridge != null && AppUtils.hasNonEmptyText(fridge.getImageUrl())) {
            // The URL passes through normalizeText before loading, and the sync-problem drawable
            // replaces it if the load fails.
            Picasso.get().load(AppUtils.normalizeText(fridge.getImageUrl()))
                    .error(R.drawable.baseline_sync_problem_24).into(binding.imageOne);
        } else {
            binding.imageOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_image_24));
        }
    }

    private void sendInjectRequest() {
        // A new presenter is created for each request, with this fragment as its listener.
        FridgeInjectRequestPresenter presenter = new FridgeInjectRequestPresenter(context, this);
        presenter.injectRequest(createInjectRequest());
    }

    private void scrollToView(View childView) {
        if (childView instanceof EditText) {
            childView.requestFocus();
        }
        // Keeps a 32 pixel margin above the child. For example, a child whose top is 200 scrolls
        // the view to y = 168.
        binding.scrollView.smoothScrollTo(0, childView.getTop() - 32);
    }

    /**
     * Observe changes in view model values
     */
    private void observeFridgeData() {
        LiveData<FridgeDto> live = viewModel.getFridge();
        observeFridgeData(live);
    }

    /**
     * Observe changes in the given fridge data
     */
    private void observeFridgeData(LiveData<FridgeDto> live) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again in the next onActivityCreated.
        live.observe(getViewLifecycleOwner(), this::onFridgeLoaded);
    }

    /**
     * Upload image
     */
    private void uploadImage() {
        PhotoRecord record = viewModel.getSession();
        // Repeats the pending check from saveFridge, so a call made with an already uploaded
        // session or no session does nothing.
        if (record != null && AppUtils.hasNonEmptyText(record.getPath()) && record.getId() == null) {
            // The lambda captures this record, so the returned id lands on the session that was
            // uploaded even if the view model's session is replaced meanwhile.
            new FileUploadByPathTask(context, (result)-> onUploadResult(record, result))
                    .setCompress(true)
                    .setFilePath(StoragePath.FRIDGE)
                    .setMaxSize(150, 10)
                    .uploadFile(record.getPath());
        }
    }

    /**
     * Validate form data
     *
     * @return Returns true, if valid. Returns false, if invalid.
     */
    private boolean validateImage() {
        // Passes when either a session or a loaded fridge exists, so saving with the unchanged
        // server image is allowed.
        if (viewModel.getSession() == null && viewModel.getFridge().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.fridge_image_validation);
            scrollToView(binding.contentLayout);
            return false;
        }
        return true;
    }

    private FridgeInjectRequestDto createInjectRequest() {
        FridgeInjectRequestDto dto = new FridgeInjectRequestDto();
        // id
        FridgeDto fridge = viewModel.getFridge().getValue();
        if (fridge != null) {
            dto.setId(fridge.getId());
        }
        String image = null;
        // Three cases are possible. With no session, the fridge's existing URL is used. With a
        // session that has an id, the id is sent as a string. With a session that has no id, the
        // image is null. Callers reach this method only after validateImage has passed.
        if (viewModel.getSession() == null && viewModel.getFridge().getValue() != null) {
            image = viewModel.getFridge().getValue().getImageUrl();
        } else if (viewModel.getSession().getId() != null){
            image = String.valueOf(viewModel.getSession().getId());
        }
        dto.setImage(image);
        return dto;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only replies tagged by the inject presenter are handled. An ErrorInfo skips the flag and
        // the success dialog; any other data sets the shared flag to true and shows the dialog.
        if (AppUtils.isIntegerEqual(event.getRequestId(), FridgeInjectRequestPresenter.tag)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                sharedViewModel.setFlag(true);
                UiHelper.showDismissDialogForView(context, binding.getRoot()
                        , R.string.dialog_title_success
                        , R.string.fridge_image_updated_successfully);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
