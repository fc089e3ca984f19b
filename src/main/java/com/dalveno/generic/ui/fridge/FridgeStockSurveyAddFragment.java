/*
 * Builds a stock survey for one retailer. Products are added by scanning barcodes, a photo can be
 * attached, and the form is submitted with a sales projection and a remark. Scanner results come
 * back through onActivityResult into the view model, whose result LiveData is passed to
 * applyResult. Whenever the view model's saved flag turns true, the fragment rebuilds the product
 * rows and recomputes the count and total. Submitting uploads a photo that has a path but no id
 * first, then sends the survey from the upload callback with the returned id. Server validation
 * errors arrive as a list of strings that is passed to removeItems once the user confirms.
 */
package com.dalveno.generic.ui.fridge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.ErrorInfoResponseDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonSyntaxException;

import app.fridge.FridgeStockSurveySubmitPresenter;
import app.binding.FridgeProductItemLayoutBinding;
import app.binding.ProfileFormBinding;
import app.fridge2.StockSurveyFormViewModel;
import app.model.PhotoRecord;
import app.model.StockSurveyData;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.StoragePath;
import app.support.ImageViewerLauncher;
import app.support.PhotoManager;
import app.support.PhotoCallback;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FridgeStockSurveyAddFragment extends Fragment implements ResultListener {

    private Context context;


    private StockSurveyFormViewModel viewModel;
    private ProfileFormBinding binding;
    private PhotoManager imagePicker;

    /**
     * Running totals for the product rows. Only refreshProductList resets them, and they are
     * filled only by addProductRow.
     */
    private int productCount;
    private double totalPrice;

    /**
     * Called by the picker once the photo is ready. It stores a new session with no id, which
     * marks the photo as not yet uploaded, and shows the bitmap in the left icon.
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
                        binding.leftIcon.setImageBitmap(bitmap);
                        viewModel.setSession(session);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StockSurveyFormViewModel.class);
        binding.setDetails(viewModel);
        // Created up front so camera results always have a picker; openCamera replaces it on every
        // tap.
        imagePicker = new PhotoManager(context, this, imageCallback);
        loadArguments();
        setListeners();
        observeData();
        refreshProductList();
    }

    @Override
    public void onActivityResult(int receivedRequestId, int resultCode, Intent data) {
        super.onActivityResult(receivedRequestId, resultCode, data);
        // 1014 is the request code used by openBarcodeScanner. The scanner returns its
        // StockSurveyData under DETAILS_KEY, and storing it in the view model fires the result
        // observer.
        if (receivedRequestId == 1014) {
            if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        StockSurveyData result = (StockSurveyData) extras.getSerializable("DETAILS_KEY");
                        if (result != null) {
                            viewModel.setResult(result);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (receivedRequestId == 901) {
            //Handle Photo taking in camera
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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fridge_stock_survey_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Build Request Object
     * @return Returns request object
     */
    private FridgeStockSurveyRequestDto buildRequestDto() {
        FridgeStockSurveyRequestDto requestDto = new FridgeStockSurveyRequestDto();
        // The retailer id is set only when a customer is present.
        CustomerDTO customer = viewModel.getCustomer().getValue();
        if (customer != null) {
            requestDto.setRetailerId(customer.getId());
        }
        requestDto.setSalesProjection(viewModel.getQuantity());
        requestDto.setComment(viewModel.getRemark().get());
        // The image is set only after an upload has stored an id, so a photo whose upload failed
        // is left out.
        if (viewModel.getSession() != null && viewModel.getSession().getId() != null) {
            requestDto.setImage(String.valueOf(viewModel.getSession().getId()));
        }
        List<FridgeStockSurveyRequestDto.StockSurveyProduct> products = new ArrayList<>();
        Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> map = viewModel.getProducts();
        // Sends one product per map entry, in the map's key iteration order.
        for (String k : map.keySet()) {
            products.add(map.get(k));
        }
        // With no products, the setter is not called and the DTO keeps its default value.
        if (AppUtils.isNotEmpty(products)) {
            requestDto.setStockSurveyProducts(products);
        }
        return requestDto;
    }

    private void openCamera() {
        imagePicker = new PhotoManager(context, this, imageCallback);
        imagePicker.takePhoto();

    }

    private void setProductSelection(Set<String> items) {
        // The set is copied into a list because removeItems takes a list.
        viewModel.removeItems(new ArrayList<>(items));
    }

    private void viewImage() {
        // Only a pending local photo can be opened; with no session path the tap does nothing.
        if (viewModel.getSession() != null && AppUtils.hasNonEmptyText(viewModel.getSession().getPath())) {
            // Image was selected, but not uploaded.
            ImageViewerLauncher.openImageFile(context, viewModel.getSession().getPath());
        }
    }

    private void openBarcodeScanner() {
        Intent intent = new Intent(context, FridgeSurveyBarcodeScannerActivity.class);
        startActivityForResult(intent, 1014);
    }

    private void saveSurvey() {
        if (validateInput()) {
            PhotoRecord session = viewModel.getSession();
            // Example: a session with a path and a null id is uploaded first. If the session
            // already has an id, or there is no session, the survey is submitted at once.
            if (session != null && AppUtils.hasNonEmptyText(session.getPath()) && session.getId() == null) {
                // Image was selected, but not uploaded.
                // Upload and wait for response from callback
                uploadImage();
            } else {
                // No image was selected or image is already uploaded.
                // Send request immediately.
                submitSurvey();
            }
        }
    }

    /**
     * Load Arguments
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            CustomerDTO customerDTO = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
            this.viewModel.setCustomer(customerDTO);
            // The date label shows the current device date in the "dd MMMM, yyyy" pattern.
            binding.labelFive.setText(DateUtils.formatCalendar("dd MMMM, yyyy", Calendar.getInstance()));
        }
    }

    /**
     * Set Listeners
     */
    private void setListeners() {
        binding.closeIcon.setOnClickListener(this::onScanClick);
        binding.submitButton.setOnClickListener(this::onSaveButtonClick);
        binding.rightIcon.setOnClickListener(this::onCameraClick);
        binding.leftIcon.setOnClickListener(this::onViewImageClick);
    }

    private void onScanClick(View view) {
        openBarcodeScanner();
    }

    private void onSaveButtonClick(View view) {
        saveSurvey();
    }

    private void onCameraClick(View view) {
        openCamera();
    }

    private void onViewImageClick(View view) {
        viewImage();
    }

    /**
     * validItems holds the server's error strings, and confirming the dialog passes them to
     * removeItems.
     */
    private void onWarningConfirmed(Set<String> validItems, DialogInterface dialog, int which) {
        setProductSelection(validItems);
    }
    /**
     * On true it rebuilds the rows, and resetting the flag to false stops a re-observe from
     * rebuilding again.
     */
    private void onRefreshRequested(Boolean r) {
        if (r) {
            refreshProductList();
            viewModel.setSaved(false);
        }
    }
    private void onResultReceived(StockSurveyData stockSurveyData) {
        viewModel.applyResult(stockSurveyData);
    }
    /**
     * An ErrorInfo result ends in the catch with no submit. A Long becomes the session id that
     * buildRequestDto sends as the image. Any other data still submits, without an image.
     */
    private void onUploadResult(PhotoRecord session, ResultEvent result) {
        try {
            if (result.getData() instanceof ErrorInfo) throw new Exception();
            if (result.getData() instanceof Long) {
                session.setId((Long) result.getData());
            }
            submitSurvey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add Product Row
     * @param codes Set of product bar codes
     */
    private void addProductRow(Long productQuantity, Set<String> codes) {
        // The map key is only null-checked. The row quantity is the number of codes in the set,
        // and the product is looked up by the first code. Example: 4 codes at trade price 12.5
        // give a subtotal of 50.0, add 50.0 to totalPrice and add 4 to productCount.
        if (productQuantity != null && codes != null && !codes.isEmpty()) {
            String firstCode = codes.iterator().next();
            if (firstCode != null) {
                FridgeStockSurveyRequestDto.StockSurveyProduct product = this.viewModel.getProduct(firstCode);
                if (product != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    FridgeProductItemLayoutBinding invoiceSummaryBinding = DataBindingUtil.inflate(inflater, R.layout.fridge_product_item_layout
                            , null, false);
                    int quantity = codes.size();
                    invoiceSummaryBinding.setSubtitle(product.getProductName());
                    invoiceSummaryBinding.setTitle(product.getProductCode());
                    invoiceSummaryBinding.setQuantity(quantity);
                    // A row with no trade price is still shown, but it has no subtotal and is left
                    // out of both the count and the total.
                    if (product.getTradePrice() != null) {
                        invoiceSummaryBinding.setSubTotal(product.getTradePrice() * quantity);
                        totalPrice += (quantity * product.getTradePrice());
                        productCount += quantity;
                    }
                    binding.bottomLayout.addView(invoiceSummaryBinding.getRoot());
                }
            }
        }
    }

    /**
     * Refresh product list
     */
    private void refreshProductList() {
        // Each call clears the rows and renders them from scratch. The form is editable only when
        // there are selections. With a null map, the rows are cleared but the count and amount are
        // left as they were.
        binding.bottomLayout.removeAllViews();
        Map<Long, Set<String>> map = viewModel.getSelections();
        binding.setEditable(map != null && !map.isEmpty());
        if (map != null) {
            productCount = 0;
            totalPrice = 0.0d;
            for (Long quantity : map.keySet()) {
                addProductRow(quantity, map.get(quantity));
            }
            binding.setCount(productCount);
            binding.setAmount(totalPrice);
        }
    }

    /**
     * Submit survey to server
     */
    private void submitSurvey() {
        FridgeStockSurveySubmitPresenter submitPresenter = new FridgeStockSurveySubmitPresenter(context, this);
        submitPresenter.submit(buildRequestDto());
    }

    private void showErrors(ErrorInfoResponseDto errorInfo) {
        if (errorInfo != null) {
            List<String> errors = errorInfo.getErrorInfoList();
            if (errors != null) {
                Set<String> validItems = new HashSet<>(errors);
                // The warning shows the server's message, and the product change happens only on
                // confirmation.
                UiHelper.showConfirmDialog(context, R.string.dialog_title_warning, errorInfo.getErrorMessage(), (dialog, which) -> {
                    onWarningConfirmed(validItems, dialog, which);
                });
            }
        }

    }
    /**
     * Observe changes in view model values
     */
    private void observeData() {
        LiveData<StockSurveyData> live = viewModel.getResult();
        observeNewProduct(live);

        LiveData<Boolean> boolLive = this.viewModel.getSaved();
        observeRefresh(boolLive);
    }

    private void observeRefresh(LiveData<Boolean> live) {
        live.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeNewProduct(LiveData<StockSurveyData> live) {
        live.observe(getViewLifecycleOwner(), this::onResultReceived);
    }

    /**
     * Upload image
     */
    private void uploadImage() {
        PhotoRecord record = viewModel.getSession();
        if (record != null && AppUtils.hasNonEmptyText(record.getPath()) && record.getId() == null) {
            // Same upload as the fridge image edit, but stored under the stock survey path. The
            // record captured here receives the returned id.
            new FileUploadByPathTask(context, (result)-> onUploadResult(record, result))
                    .setCompress(true)
                    .setFilePath(StoragePath.FRIDGE_STOCK_SURVEY)
                    .setMaxSize(150, 10)
                    .uploadFile(record.getPath());
        }
    }

    /**
     * Validate form data
     *
     * @return Returns true, if valid. Returns false, if invalid.
     */
    private boolean validateInput() {
        // Products are checked before the sales projection text, and only the first failure's
        // toast is shown.
        if (viewModel.getSelections().isEmpty()) {
            UiHelper.showLongToastRes(context, R.string.stock_survey_product_validation);
            return false;
        } else if (AppUtils.isEmpty(viewModel.getQuantityText().get())) {
            UiHelper.showLongToastRes(context, R.string.stock_survey_sales_projection_validation);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only submit-presenter replies are handled. An ErrorInfo shows nothing, an
        // ErrorInfoResponseDto opens the warning dialog, and anything else shows the success
        // dialog.
        if (AppUtils.isIntegerEqual(event.getRequestId(), FridgeStockSurveySubmitPresenter.tag)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                if (event.getData() instanceof ErrorInfoResponseDto) {
                    showErrors((ErrorInfoResponseDto) event.getData());
                } else {
                    UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.stock_surveyed_successfully);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
