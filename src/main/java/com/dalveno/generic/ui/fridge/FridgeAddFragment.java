/*
 * Form for registering a fridge to the customer passed in the arguments; the fields are bound to
 * the fragment-scoped FridgeEditViewModel. A serial lookup through FridgeAvailabilityPresenter may
 * find an existing fridge, which is stored in the view model and drawn by showFridge. Submitting
 * validates the form, first uploads a newly picked local photo if there is one, then sends the
 * request built from the view model through FridgeInjectPresenter. Success raises the flag in the
 * activity-scoped FlagViewModel and shows a dialog. The photo is kept as the view model's session
 * PhotoRecord, and its null id means it has not been uploaded yet.
 */
package com.dalveno.generic.ui.fridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.OrderFormBinding;
import app.binding.YearPickerDialogBinding;
import app.fridge.FridgeAvailabilityPresenter;
import app.fridge.FridgeInjectPresenter;
import app.fridge2.FlagViewModel;
import app.fridge2.FridgeEditViewModel;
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
import com.dalveno.generic.barcodeReader.BarcodeScannerNewActivity;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class FridgeAddFragment extends Fragment implements ResultListener {

  private OrderFormBinding binding;
  private FridgeEditViewModel viewModel;
  /**
   * Activity-scoped, so other screens of the same activity can react when the flag is set after a
   * successful inject.
   */
  private FlagViewModel sharedViewModel;
  private Context context;
  /**
   * Replaced on every camera or gallery open. onActivityResult forwards results to whichever
   * instance is current.
   */
  private PhotoManager imagePicker;

  /**
   * When the picker finishes, its bitmap is shown and wrapped in a new PhotoRecord stored as the
   * session. Its id is left null, so submitForm uploads it first.
   */
  private PhotoCallback imagePickerCallback = new PhotoCallback() {
    @Override
    public void onImageEncoded(String name, String imageBase64, String path) {
      try {
        if (imagePicker == null) return;
        Bitmap bitmap = imagePicker.getBitmap();
        // Without a bitmap, nothing is shown or stored.
        if (bitmap == null) return;
        PhotoRecord photoRecord = new PhotoRecord();
        photoRecord.setImage(bitmap);
        photoRecord.setTitle(name);
        photoRecord.setPath(path);
        binding.ivOne.setImageBitmap(bitmap);
        viewModel.setSession(photoRecord);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    @Override
    public void onBitmapReady(Bitmap bitmap) {
    }
  };

  private void disableButtons() {
    // Locks the serial field and the scan button once an existing fridge is shown; nothing here
    // enables them again.
    binding.etFourth.setEnabled(false);
    binding.ivFour.setEnabled(false);
  }
  private FridgeInjectRequestDto buildInjectRequest() {
    FridgeInjectRequestDto request = new FridgeInjectRequestDto();
    request.setBrand(viewModel.getBrand().get());
    request.setModel(viewModel.getModel().get());
    request.setSize(viewModel.getSize().get());
    request.setSerial(viewModel.getSerial().get());

    // The purchase year is copied only when set, although validateForm already requires it.
    if (viewModel.getPurchaseYear() != null && viewModel.getPurchaseYear().get() != null) {
      request.setPurchaseYear(viewModel.getPurchaseYear().get());
    }

    // The retailer id is set only when a customer is present.
    if (viewModel.getCustomer().getValue() != null) {
      request.setRetailerId(viewModel.getCustomer().getValue().getId());
    }

    String image = null;
    // With no new photo but an existing fridge, the fridge's current image URL is sent again.
    // validateForm rejects the case where there is neither a photo nor a fridge before this runs.
    if (viewModel.getSession() == null && viewModel.getFridge().getValue() != null) {
      image = viewModel.getFridge().getValue().getImageUrl();
    } else {  // New image is uploaded
      if (viewModel.getSession().getId() != null) {
        // The uploaded photo's server id is sent as text; for example, id 4521 becomes "4521". If
        // the upload returned no id, the image stays null.
        image = String.valueOf(viewModel.getSession().getId());
      }
    }
    request.setImage(image);
    return request;
  }

  // openers
  // Open Camera
  private void openCamera() {
    // Reached from the ivTwo click; a fresh PhotoManager replaces the current one and calls
    // pickImage.
    imagePicker = new PhotoManager(context, this, imagePickerCallback);
    imagePicker.pickImage();
  }

  // Open Gallery
  private void openGallery() {
    imagePicker = new PhotoManager(context,this,imagePickerCallback);
    // Reached from the ivThree click; a fresh PhotoManager calls takePhoto.
    imagePicker.takePhoto();
  }

  private void validateSerial() {
    String serial = viewModel.getSerial().get();
    // A serial that AppUtils.isBlankText accepts shows the warning, but the lookup below runs in
    // either case.
    if (AppUtils.isBlankText(serial)) {
      UiHelper.showLongToastRes(context, R.string.fridge_serial_validation);
      scrollToView(binding.etFourth);
    }
    // The lookup result comes back in onResult under FridgeAvailabilityPresenter.tag.
    checkSerial(serial);
  }

  private void showImage() {
    // From Session
    if (viewModel.getSession() != null && AppUtils.hasNonEmptyText(viewModel.getSession().getPath())) {
      // A newly picked local photo takes precedence over the fridge's stored URL.
      ImageViewerLauncher.openImageFile(context, viewModel.getSession().getPath());
    }else if (viewModel.getFridge().getValue() != null) {
      ImageViewerLauncher.openImageViewer(context, viewModel.getFridge().getValue().getImageUrl());
    }

  }

  // intent callers
  // Open barcode scanner
  private void openBarcodeScanner() {
    Intent intent = new Intent(context, BarcodeScannerNewActivity.class);
    intent.putExtra("IS_SINGLE_SELECTION", true);
    // 1014 is the request code matched in onActivityResult.
    startActivityForResult(intent, 1014);
  }

  // methods
  // Form validation and submit
  private void submitForm() {
    if (!validateForm()) {
      return;
    }

    PhotoRecord photoRecord = viewModel.getSession();
    // An upload is needed only for a local photo without a server id. In that case injection
    // follows from onImageUploaded; in all other cases the request is sent now.
    if (photoRecord != null && AppUtils.hasNonEmptyText(photoRecord.getPath()) && photoRecord.getId() == null) {
      uploadImage();
    } else {
      injectFridge();
    }
  }

  // Argument reader
  private void readCustomerArgument() {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    // A missing key gives a null customer, and validateForm then blocks submission.
    CustomerDTO customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
    viewModel.setCustomer(customer);
  }

  // Click listeners
  private void bindClickListeners() {
    // Barcode Clicked
    binding.ivFour.setOnClickListener(v -> onBarcodeClicked(v));
    // Validate Clicked
    binding.btnCancel.setOnClickListener(v -> onValidateClicked(v));
    // Submit Clicked
    binding.btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
    // Camera Clicked
    binding.ivThree.setOnClickListener(v -> onCameraClicked(v));
    // Gallery Clicked
    binding.ivTwo.setOnClickListener(v -> onGalleryClicked(v));
    // Image Clicked
    binding.ivOne.setOnClickListener(v -> onImageClicked(v));
    // year clicked
    binding.etThird.setOnClickListener(v -> onYearClicked(v));
  }

  private void onBarcodeClicked(View view) { openBarcodeScanner(); }
  private void onValidateClicked(View view) { validateSerial(); }
  private void onSubmitClicked(View view) { submitForm(); }
  /**
   * ivThree goes to openGallery, which calls takePhoto, and ivTwo goes to openCamera, which calls
   * pickImage.
   */
  private void onCameraClicked(View view) { openGallery(); }
  private void onGalleryClicked(View view) { openCamera(); }
  private void onImageClicked(View view) { showImage(); }
  private void onYearClicked(View view) { showYearPicker(); }

  private void onYearConfirmed(YearPickerDialogBinding dateBinding, Dialog dialog, View v) {
    // The value is bounded by the picker's range, from 1999 to the current year.
    int selectedYear = dateBinding.yearPicker.getValue();
    viewModel.setPurchaseYear(selectedYear);
    dialog.dismiss();
  }

  /**
   * An existing fridge fills the form and locks the serial field and scan. The local photo is
   * dropped so the image comes from the fridge URL.
   */
  private void showFridge(FridgeDto fridge) {
    // Reveals llContainer and hides btnCancel, the button that runs validateSerial.
    binding.llContainer.setVisibility(View.VISIBLE);
    binding.btnCancel.setVisibility(View.GONE);
    disableButtons();
    viewModel.setSession(null);
    viewModel.fillForm(fridge);
    loadImage(fridge);
  }
  /**
   * Runs from the upload task's callback rather than from onResult.
   */
  private void onImageUploaded(PhotoRecord photoRecord, ResultEvent event) {
    try {
      if (event.getData() instanceof ErrorInfo) {
        // On an upload error the failure is only logged; no inject is sent and no message is
        // shown.
        throw new Exception();
      }
      if (event.getData() instanceof Long) {
        // A Long payload becomes the photo's id, which buildInjectRequest then sends as the image.
        // With any other payload the inject still runs, with a null image.
        photoRecord.setId((Long) event.getData());
      }
      injectFridge();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  private void loadImage(FridgeDto fridge) {
    if (fridge == null || !AppUtils.hasNonEmptyText(fridge.getImageUrl())) {
      // Shows a placeholder when there is no fridge or no image URL.
      binding.ivOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_image_24));
      return;
    }
    String image = AppUtils.normalizeText(fridge.getImageUrl());
    // The URL is normalized before Picasso loads it, and a failed load shows the sync-problem
    // drawable.
    Picasso.get().load(image).error(R.drawable.baseline_sync_problem_24).into(binding.ivOne);
  }
  private void checkSerial(String serial) {
    // Creates a new presenter for each lookup; its result goes to onResult on this fragment.
    FridgeAvailabilityPresenter presenter = new FridgeAvailabilityPresenter(context, this);
    presenter.loadBySerial(serial);
  }
  private void injectFridge() {
    FridgeInjectPresenter presenter = new FridgeInjectPresenter(context, this);
    FridgeInjectRequestDto request = buildInjectRequest();
    presenter.inject(request);
  }
  private void scrollToView(View view) {
    if (view instanceof EditText) {
      view.requestFocus();
    }
    int margin = 32;
    // getTop is measured from the view's parent, so a field at 500 px scrolls to 468, leaving a 32
    // px gap above it.
    binding.scrollView.smoothScrollTo(0, view.getTop() - margin);
  }
  private void showYearPicker() {
    Dialog dialog = new Dialog(context);
    YearPickerDialogBinding b = YearPickerDialogBinding.inflate(LayoutInflater.from(context));
    dialog.setContentView(b.getRoot());

    if (dialog.getWindow() != null) {
      dialog.getWindow().setLayout(
              (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.95),
              WindowManager.LayoutParams.WRAP_CONTENT
      );
    }

    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    b.yearPicker.setMinValue(1999);
    b.yearPicker.setMaxValue(currentYear);
    // Stops the wheel at 1999 and at the current year instead of wrapping from one end to the
    // other.
    b.yearPicker.setWrapSelectorWheel(false);

    // Restore previous selection
    Integer purchaseYear = viewModel.getPurchaseYear().get();
    if (purchaseYear != null) {
      // Reopening the picker starts on the year chosen before.
      b.yearPicker.setValue(purchaseYear);
    }

    b.okButton.setOnClickListener(v -> onYearConfirmed(b, dialog, v));
    dialog.show();
  }
  // Observers
  // Observe fridge
  private void observeFridge() {
    observeFridgeData(viewModel.getFridge());
  }
  private void observeFridgeData(LiveData<FridgeDto> data) {
    // Bound to the view lifecycle. Every setFridge, including the one from a serial lookup,
    // redraws the form through showFridge.
    data.observe(getViewLifecycleOwner(), fridge -> {
      showFridge(fridge);
    });
  }

  // Upload Image
  private void uploadImage() {
    PhotoRecord photoRecord = viewModel.getSession();
    // Repeats submitForm's test, so a photo that already has an id is never uploaded twice.
    if (photoRecord == null || !AppUtils.hasNonEmptyText(photoRecord.getPath()) || photoRecord.getId() != null) {
      return;
    }

    FileUploadByPathTask task =
            new FileUploadByPathTask(context, event -> onImageUploaded(photoRecord, event));
    // Compression and size limits apply before upload. The result is delivered with this same
    // PhotoRecord instance, so the id lands on the session object.
    task
            .setCompress(true)
            .setFilePath(StoragePath.FRIDGE)
            .setMaxSize(150, 10)
            .uploadFile(photoRecord.getPath());
  }

  // Form validation
  private boolean validateForm() {
    // Checks run in a fixed order: customer, serial, brand, model, size, image, year. The first
    // failure shows its toast, scrolls to the related view and stops.
    if (viewModel.getCustomer().getValue() == null) {
      UiHelper.showLongToastRes(context, R.string.fridge_customer_validation);
      return false;
    }
    if (AppUtils.isBlankText(viewModel.getSerial().get())) {
      UiHelper.showLongToastRes(context, R.string.fridge_serial_validation);
      scrollToView(binding.etFourth);
      return false;
    }
    if (AppUtils.isBlankText(viewModel.getBrand().get())) {
      UiHelper.showLongToastRes(context, R.string.fridge_brand_validation);
      scrollToView(binding.etFirst);
      return false;
    }
    if (AppUtils.isBlankText(viewModel.getModel().get())) {
      UiHelper.showLongToastRes(context, R.string.fridge_model_validation);
      scrollToView(binding.etSecond);
      return false;
    }
    if (AppUtils.isBlankText(viewModel.getSize().get())) {
      UiHelper.showLongToastRes(context, R.string.fridge_size_validation);
      scrollToView(binding.etFifth);
      return false;
    }
    // The image check passes with either a picked photo or an existing fridge.
    if (viewModel.getSession() == null && viewModel.getFridge().getValue() == null) {
      UiHelper.showLongToastRes(context, R.string.fridge_image_validation);
      scrollToView(binding.layoutBottom);
      return false;
    }
    if (viewModel.getPurchaseYear().get() == null) {
      UiHelper.showLongToastRes(context, R.string.fridge_purchase_year_validation);
      scrollToView(binding.layoutItems);
      return false;
    }
    return true;
  }

  // results
  @Override
  public void onResult(ResultEvent event) {
    if (event == null) return;
    try {
      // Two request ids are handled. An error or an unexpected payload for either is only logged,
      // with no message to the user.
      if (AppUtils.isIntegerEqual(event.getRequestId(), FridgeAvailabilityPresenter.tag)) {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        FridgeDto fridge = (FridgeDto) event.getData();
        // Stored in the view model; the fridge observer then fills the form.
        viewModel.setFridge(fridge);
      } else if (AppUtils.isIntegerEqual(event.getRequestId(), FridgeInjectPresenter.tag)) {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // Set before the success dialog, so shared observers learn of the inject right away.
        sharedViewModel.setFlag(true);
        UiHelper.showDismissDialogForView(context, binding.getRoot(),
                R.string.dialog_title_success,
                R.string.fridge_injected_successfully);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // Override methods
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragment-scoped form state, which survives view recreation.
    this.viewModel = new ViewModelProvider(this).get(FridgeEditViewModel.class);
    this.sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
    // Lets layout expressions read the form fields from this view model.
    binding.setViewModel(viewModel);

    // Gives a picker result that arrives before any camera or gallery click an instance to handle
    // it.
    imagePicker = new PhotoManager(context, this, imagePickerCallback);
    // The customer must be stored before validateForm and buildInjectRequest read it.
    readCustomerArgument();
    bindClickListeners();
    // observers
    observeFridge();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1014) {
      // Needs RESULT_OK and returned data; the serials are read from the "serial_list" extra.
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          try {
            List<String> barcodeList = bundle.getStringArrayList("serial_list");
            if (AppUtils.isNotEmpty(barcodeList)) {
              // Only the first scanned serial is used. It is stored and checked at once, as the
              // validate button does.
              viewModel.setSerial(barcodeList.get(0));
              checkSerial(barcodeList.get(0));
            }
          } catch (JsonSyntaxException e) {
            e.printStackTrace();
          }
        }
      }
    } else if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) {
          imagePicker.loadStoredImage();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        if (imagePicker != null) {
          imagePicker.handleGalleryResult(data);
        }
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fridge_add_fragment, container, false);
    binding.setLifecycleOwner(this);
    if (getActivity() != null) {
      ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // Throws NullPointerException if the host activity has no support action bar.
      Objects.requireNonNull(ab).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }

    return binding.getRoot();
  }
}
