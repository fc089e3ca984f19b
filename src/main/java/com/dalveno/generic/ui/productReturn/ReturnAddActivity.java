/*
 * Collects and submits a product return, either from a distributor when IS_PRIMARY is true or from
 * a customer otherwise. The user sets the party, picks a return reason (and, for reasons that ask
 * for it, a main or return stock source), adds products and may attach an image. A permission
 * decides whether items carry counts in returnItems or serial pairs in returnedProducts. Picker
 * screens answer through onActivityResult, while reason lists, serial advice and serial
 * submissions answer through onResult by request id. Submitting validates first; in serial mode it
 * uploads a pending image and re-enters with its id, then sends a Retrofit list call or a serial
 * task.
 */
package com.dalveno.generic.ui.productReturn;

import app.exception.EmptyResponseException;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.api.CustomerReturnApi;
import app.api.DistributorReturnApi;
import app.base.ToolbarActivity;
import app.dao.CustomerDistributorDao;
import app.filter.FilterDialogFragment;
import app.model.IdentifiedEntity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.dallevik.DalleVikSaveTask;
import app.dallevik.SerialAdviceFromMainStockTask;
import app.dallevik.SerialAdviceFromReturnStockTask;
import app.support.ApiClientFactory;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.generic.ui.product.ProductListActivity;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import returns.DalleVikSerialAdviceTask;
import returns.DalleVikSubmitTask;
import returnreason.ReturnReasonPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the ResultListener for the reason presenter, the serial advice tasks and the serial
 * submit tasks; onResult tells their events apart only by request id, so each of those ids must
 * stay distinct.
 */
public class ReturnAddActivity extends ToolbarActivity implements ResultListener {

    /**
     * Request codes for the three picker screens; onActivityResult routes results by these values,
     * so they must differ from each other and from 901 and 902, which it also handles.
     */
    private final int distributorRequestCode = 101;
    private final int customerRequestCode = 102;
    private final int productRequestCode = 103;

    // EVENT HANDLERS
    PhotoCallback imageListener = new PhotoCallback() {
        // In serial mode the image is later uploaded by path, so the uri is kept; otherwise the
        // base64 text itself becomes the image field of each request row. The extension goes to
        // imageType, which only the quantity-mode requests carry.
        @Override
        public void onImageEncoded(String base64, String extension, String uri) {
            if (serialMode) {
                imagePath = uri;
            } else {
                imagePath = base64;
            }
            imageType = extension;
        }

        // Only shows a preview; the picked image reaches the submitted data solely through
        // onImageEncoded.
        @Override
        public void onBitmapReady(Bitmap bitmap) {
            returnImageView.setImageBitmap(bitmap);
        }
    };

    // UI COMPONENTS
    private LinearLayout customerAddLayout;
    private ImageView customerAddButton;
    private LinearLayout customerLayout;
    private TextView customerNameText;
    private ImageView customerRemoveButton;
    private TextView customerCodeText;
    private TextView customerAddressText;

    private LinearLayout distributorAddLayout;
    private ImageView distributorAddButton;
    private LinearLayout distributorLayout;
    private TextView distributorNameText;
    private ImageView distributorRemoveButton;
    private TextView distributorCodeText;
    private TextView distributorAddressText;

    private ImageView addItemButton;

    private TextView priceLabel;
    private TextView quantityLabel;
    private LinearLayout productListLayout;

    private Spinner returnReasonSpinner;
    private LinearLayout returnFromLayout;
    private RadioButton mainStockRadio;
    private RadioButton returnStockRadio;
    private EditText refIdEdit;
    private EditText commentEdit;

    private ImageView browseButton;
    private ImageView captureButton;
    private ImageView returnImageView;
    private Button submitButton;

    /**
     * True for the distributor flow, false for the customer flow; read once from the IS_PRIMARY
     * extra and then used to choose the visible sections, the product picker, the validation steps
     * and the submit path.
     */
    private boolean isPrimary;
    /**
     * May come from the intent extra, from the distributor picker, or from the single
     * customer-distributor link found in initStageBase.
     */
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Follows the spinner selection; null while the placeholder at position 0 is selected.
     */
    private ReturnReasonDTO returnReason;
    /**
     * Holds base64 text, a local uri, or, after an upload in serial mode, the uploaded file id as
     * decimal text; submitOrUploadImage tells the last case apart by whether the text parses as a
     * long.
     */
    private String imagePath;
    private String imageType;
    /**
     * Backing list for the reason spinner; setupReasonSpinner puts a null placeholder at index 0,
     * so spinner positions index straight into this list.
     */
    private List<ReturnReasonDTO> returnReasons;

    // Model
    private List<ReturnDTO> returnItems;
    /**
     * Serial-mode rows, one per picked unit; every product pick appends a new row, and its serials
     * are filled later by onSerialsSelected. Quantity mode uses returnItems instead, and a given
     * serialMode uses only one of the two lists.
     */
    private List<DalleVikDTO> returnedProducts;
    /**
     * Row of returnedProducts that the pending serial dialog will fill; -1 stands for the last
     * row, which is the one a fresh pick has just appended.
     */
    private int selectedItemIndex;
    /**
     * Created on the first browse or capture and then reused by both.
     */
    private PhotoManager imagePicker;
    /**
     * Set from a permission in initStageBase; when true, items carry serial pairs instead of
     * quantities and submission goes through the DalleVik tasks.
     */
    private boolean serialMode;
    /**
     * True only when a customer return found exactly one linked distributor; both remove buttons
     * are then hidden so that pairing cannot be changed on this screen.
     */
    private boolean autoDistributorSelected = false;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_return_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras isPrimary stays false and both parties stay null, so the user has to pick
        // them; only the party that matches the flow is read.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            isPrimary = arguments.getBoolean("IS_PRIMARY", false);
            if (isPrimary) {
                distributor =
                    (DistributorDTO) arguments.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else {
                customer = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Binds listeners by method reference; every view field must already be set by
        // onInitLayout, since none of them is null-checked here.
        customerAddButton.setOnClickListener(this::onCustomerAddClicked);
        customerRemoveButton.setOnClickListener(this::onCustomerRemoveClicked);
        distributorAddButton.setOnClickListener(this::onDistributorAddClicked);
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClicked);
        addItemButton.setOnClickListener(this::onAddItemClicked);
        browseButton.setOnClickListener(this::onBrowseClicked);
        captureButton.setOnClickListener(this::onCaptureClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // The reason list arrives asynchronously in onResult, which then rebuilds the spinner.
        loadReturnReasons();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        // Events whose request id matches none of the ids below are ignored.
        if (resultEvent == null) {
            return;
        }
        // Any exception while using the loaded reasons or rebuilding the spinner is only logged,
        // leaving the spinner with its previous entries.
        if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode,
            resultEvent.getRequestId())) {
            try {
                returnReasons = (List<ReturnReasonDTO>) resultEvent.getData();
                setupReasonSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(),
            SerialAdviceFromMainStockTask.requestId) || AppUtils.isIntegerEqual(
            resultEvent.getRequestId(), SerialAdviceFromReturnStockTask.requestId) ||
            AppUtils.isIntegerEqual(resultEvent.getRequestId(),DalleVikSerialAdviceTask.taskId)) {
            // The main-stock, return-stock and customer serial advice tasks all feed the same
            // dialog; a payload of any other type, such as an error, shows nothing.
            if (resultEvent.getData() instanceof ProductDeliveryAdviceDTO) {
                showSerialDialog((ProductDeliveryAdviceDTO) resultEvent.getData());
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(),
            DalleVikSaveTask.requestId) || AppUtils.isIntegerEqual(
            resultEvent.getRequestId(), DalleVikSubmitTask.taskId)) {
            // An ErrorInfo payload is turned into an exception so the success dialog is skipped;
            // the failure is only logged and the form stays open.
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                showResourceMessageFinishDialog(R.string.dialog_title_success,
                    R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // Each flow is gated by its own serial-return permission; this value then fixes which item
        // list and submit path the whole screen uses.
        serialMode = PermissionUtils.hasPermission(this, isPrimary ? ActionPermission
            .CREATE_DISTRIBUTOR_RETURN_BY_SERIAL : ActionPermission.CREATE_CUSTOMER_RETURN_BY_SERIAL);
        // The flag is reset first and set only on an exact single match below.
        autoDistributorSelected = false;
        // For a customer return the distributor is preselected only when the local
        // customer-distributor table returns exactly one entry; with none or several the user
        // picks one. This reads isPrimary and customer, so it depends on onInitHeader having
        // already run.
        if (!isPrimary && customer != null && customer.getId() != null) {
            CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(this);
            List<DistributorDTO> distributors = customerDistributorDao
                .getByCustomerId(customer);
            if (distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
                autoDistributorSelected = true;
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Binds every view used later; the refresh methods and listeners dereference these fields
        // without null checks.
        customerAddLayout = findViewById(R.id.ll_customer_add);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerLayout = findViewById(R.id.ll_customer);
        customerNameText = findViewById(R.id.tv_customer_name);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);

        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorNameText = findViewById(R.id.tv_distributor_name);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeText = findViewById(R.id.tv_distributor_code);
        distributorAddressText = findViewById(R.id.tv_distributor_address);

        addItemButton = findViewById(R.id.iv_add_item);

        priceLabel = findViewById(R.id.tv_price);
        quantityLabel = findViewById(R.id.tv_quantity);
        productListLayout = findViewById(R.id.ll_product_list);

        returnReasonSpinner = findViewById(R.id.spinner_return_reason);
        returnFromLayout = findViewById(R.id.ll_return_from);
        mainStockRadio = findViewById(R.id.radio_main_stock);
        returnStockRadio = findViewById(R.id.radio_return_stock);
        refIdEdit = findViewById(R.id.et_ref_Id);
        commentEdit = findViewById(R.id.et_comment);

        browseButton = findViewById(R.id.iv_browse);
        captureButton = findViewById(R.id.iv_capture);
        returnImageView = findViewById(R.id.iv_return);

        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Draws the starting state: any preset parties, any items already held, and the reason
        // spinner, which holds only the placeholder while reasons have not loaded.
        refreshCustomerView();
        refreshDistributorView();
        refreshItemList();
        setupReasonSpinner();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Hides the stock selector until a reason that asks for stock is chosen in the distributor
        // flow.
        updateStockLayoutVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing extras leaves the current selection as it was.
        if (requestCode == distributorRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A bundle without this key sets distributor to null, which
                    // refreshDistributorView shows as the add row.
                    distributor =
                        (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    refreshDistributorView();
                }
            }
        } else if (requestCode == customerRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A bundle without this key clears the customer in the same way.
                    customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    refreshCustomerView();
                }
            }
        } else if (requestCode == productRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ProductDTO product =
                        (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                    if (product != null) {
                        // The row is appended first, then the serial dialog opens with index -1,
                        // so onSerialsSelected fills that new last row.
                        if (serialMode) {
                            addSerialProduct(product);
                            openItemSelectorDialog(product, -1);
                        } else {
                            // Quantity mode asks for a count and merges it into any existing row
                            // for the same product.
                            askItemQuantity(product);
                        }
                    }
                }
            }
        } else if (requestCode == 901) {
            // Photo taken with the camera
            if (resultCode == RESULT_OK) {
                // Ignored when no picker has been created yet.
                if (imagePicker != null) {
                    imagePicker.loadStoredImage();
                }
            }
        } else if (requestCode == 902) {
            // Image picked from the gallery
            if (resultCode == RESULT_OK && data != null) {
                // Gallery results are handed to the picker only when it exists and data is
                // present.
                if (imagePicker != null) {
                    imagePicker.handleGalleryResult(data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only the yes action of the dialog finishes the activity.
        showYesNoDialog(R.string.dialog_title_warning, getResources()
                .getString(R.string.return_add_exit_confirm), this::onExitConfirmed,
            null);
    }

    // LOGIC
    // PRODUCT LIST
    private int parseQuantity(String quantityText) {
        // Blank or null text gives 1. Text that is not an int, such as "12a" or a value past the
        // int range, is logged and also gives 1. Zero and negative values pass through as parsed.
        // The blank check trims, but the parse uses the untrimmed text.
        int quantity = 1;
        if (quantityText != null && quantityText.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }

    private TextView createCellView(String text, float wight) {
        // Zero width plus a layout weight makes cells share the row in proportion to wight; rows
        // use 2 for the name and 1 for each other cell, so in a three-cell row the name takes half
        // the width.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, wight);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(
            ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    // EVENT HANDLERS
    private void browseImage() {
        // Created on first use and then reused, so browse and capture report through the same
        // imageListener.
        if (imagePicker == null) {
            createImagePicker();
        }
        imagePicker.pickImage();
    }

    private void captureImage() {
        if (imagePicker == null) {
            createImagePicker();
        }
        imagePicker.takePhoto();
    }

    // UI HANDLERS
    private void openCustomerList() {
        // The chosen customer returns in onActivityResult under customerRequestCode.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    private void clearCustomer() {
        // Only the customer is cleared; the distributor stays as chosen.
        customer = null;
        refreshCustomerView();
    }

    private void onCustomerReturnSubmitted(BaseMultipleAddResponse response) {
        // Both flows report through the shared handleSubmitResponse.
        handleSubmitResponse(response);
    }

    private void openDistributorList() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // The current customer, which may be null, is passed along with the request.
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    private void clearDistributor() {
        distributor = null;
        refreshDistributorView();
    }

    private void onDistributorReturnSubmitted(BaseMultipleAddResponse response) {
        handleSubmitResponse(response);
    }

    private void openProductPicker() {
        // Checks its preconditions in order and shows only the first failing message; when all
        // pass, it launches the picker that fits the flow, the stock source and serial mode.
        boolean hasError = false;
        int messageId = -1;
        if (isPrimary) {
            if (distributor == null || distributor.getId() == null) {
                hasError = true;
                messageId = R.string.order_add_validation_distributor;
            } else if (returnReason == null) {
                hasError = true;
                messageId = R.string.return_validation_return_reason;
            } else if (AppUtils.isTrue(returnReason.getAskForStock()) && !mainStockRadio.isChecked() &&
                !returnStockRadio.isChecked()) {
                hasError = true;
                messageId = R.string.return_validation_stock_from;
            } else {
                // Starts as StockListActivity with the return-stock advice type. Serial mode swaps
                // in ProductListActivity and keeps an advice type, while quantity mode keeps
                // StockListActivity and switches to a stock list type. For example, main stock in
                // quantity mode sends DISTRIBUTOR_STOCK_LIST, and return stock in serial mode
                // sends ProductListActivity with the return-stock advice type.
                Intent intent = new Intent(this, StockListActivity.class);
                String type = "PRODUCT_ADVICE_FOR_RETURN_FROM_RETURN_STOCK";
                if (mainStockRadio.isChecked()) {
                    if (serialMode) {
                        intent = new Intent(this, ProductListActivity.class);
                        type = "PRODUCT_ADVICE_FOR_RETURN_FROM_MAIN_STOCK";
                    } else {
                        type = "DISTRIBUTOR_STOCK_LIST";
                    }
                } else if (returnStockRadio.isChecked()) {
                    if (serialMode) {
                        intent = new Intent(this, ProductListActivity.class);
                    } else {
                        type = "DISTRIBUTOR_RETURN_STOCK_LIST";
                    }
                } else {
                    // With neither radio checked, for example when the selector is hidden because
                    // the reason does not ask for stock, the reason's returnFromMainStock decides;
                    // null counts as return stock.
                    if (returnReason.getReturnFromMainStock() != null &&
                        returnReason.getReturnFromMainStock()) {
                        if (serialMode) {
                            intent = new Intent(this, ProductListActivity.class);
                            type = "PRODUCT_ADVICE_FOR_RETURN_FROM_MAIN_STOCK";
                        } else {
                            type = "DISTRIBUTOR_STOCK_LIST";
                        }
                    } else {
                        if (serialMode) {
                            intent = new Intent(this, ProductListActivity.class);
                        } else {
                            type = "DISTRIBUTOR_RETURN_STOCK_LIST";
                        }
                    }
                }
                // Every distributor-flow picker gets the type, the select-only flag and the
                // distributor.
                intent.putExtra("TYPE", type);
                intent.putExtra("SELECT_ONLY", true);
                intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
                startActivityForResult(intent, productRequestCode);
            }
        } else {
            if (customer == null || customer.getId() == null) {
                hasError = true;
                messageId = R.string.order_add_validation_customer;
            } else {
                // Customer flow: quantity mode opens OrderProductV2Activity with no type; serial
                // mode opens the product list with the customer-return advice type and the
                // customer.
                Intent intent = new Intent(this, OrderProductV2Activity.class);
                if (serialMode) {
                    intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("TYPE", "PRODUCT_ADVICE_FOR_CUSTOMER_RETURN");
                    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
                }
                intent.putExtra("SELECT_ONLY", true);
                intent.putExtra("IS_PRIMARY", isPrimary);
                startActivityForResult(intent, productRequestCode);
            }
        }
        // messageId is set on every path that sets hasError, so -1 never reaches
        // showToastResource.
        if (hasError) {
            showToastResource(messageId);
        }
    }

    private void handleSubmitResponse(BaseMultipleAddResponse response) {
        // checkResponse is inherited and may throw. Missing data or an empty id list also counts
        // as failure, and any exception's message is shown in an error dialog; success shows the
        // submit-successful dialog.
        try {
            checkResponse(response);
            BaseMultipleAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<Long> idList = data.getIdList();
            if (idList == null || idList.size() == 0) {
                throw new EmptyResponseException("IdList");
            }
            showResourceMessageFinishDialog(R.string.dialog_title_success,
                R.string.return_add_submit_successful);
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void submit() {
        // Nothing is sent unless validateForm passes; it shows its own message when it fails.
        if (validateForm()) {
            submitOrUploadImage();
        }
    }

    private void submitOrUploadImage() {
        if (serialMode) {
            // A null imagePath means no image. A path that parses as a long is an already uploaded
            // file id, for example "42" after the first pass; Long.parseLong(null) throws, which
            // noImage already covers.
            boolean noImage = (imagePath == null);
            boolean uploaded = false;
            try {
                Long.parseLong(imagePath);
                uploaded = true;
            } catch (Exception e) {
                // Not yet the id of an uploaded file
            }
            // The upload callback stores the returned id and calls this method again, so the
            // second pass finds a numeric imagePath and falls through to submit; an upload error
            // ends the flow without submitting.
            if (!noImage && !uploaded) {
                // Upload the image first; submission continues in onImageUploaded
                FileUploadByPathTask uploadTask =
                    new FileUploadByPathTask(this, resultEvent -> onImageUploaded(resultEvent))
                        .setFilePath(StoragePath.PRODUCT_RETURN).setCompress(true)
                        .setMaxSize(150, 10);
                uploadTask.uploadFile(imagePath);
                return;
            }
        }
        // Reached in quantity mode, and in serial mode when there is no image or the image is
        // already uploaded.
        if (isPrimary) {
            submitDistributorReturn();
        } else {
            submitCustomerReturn();
        }
    }

    // UI HANDLERS
    private void createImagePicker() {
        // imageListener receives both the encoded data and the preview bitmap from this picker.
        imagePicker = new PhotoManager(this, imageListener);
    }

    /**
     * The click handlers below take the View only to fit View.OnClickListener and forward to the
     * matching action.
     */
    private void onCustomerAddClicked(View view) {
        openCustomerList();
    }

    private void onCustomerRemoveClicked(View view) {
        clearCustomer();
    }

    private void onDistributorAddClicked(View view) {
        openDistributorList();
    }

    private void onDistributorRemoveClicked(View view) {
        clearDistributor();
    }

    private void onAddItemClicked(View view) {
        openProductPicker();
    }

    private void onBrowseClicked(View view) {
        browseImage();
    }

    private void onCaptureClicked(View view) {
        captureImage();
    }

    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Bound as the yes action of the back-press dialog.
     */
    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * Returns true to consume the long press, as View.OnLongClickListener expects for a handled
     * event.
     */
    private boolean onItemLongClick(int index, View view) {
        confirmDeleteItem(index);
        return true;
    }

    /**
     * Only rows without a serial get this listener, so a filled row is not reopened by tapping; it
     * can still be deleted by long press.
     */
    private void onSerialFieldClicked(ProductDTO product, int index, View view) {
        openItemSelectorDialog(product, index);
    }

    private boolean onSerialItemLongClick(int index, View view) {
        confirmDeleteItem(index);
        return true;
    }

    /**
     * index is the position captured when the list was last drawn; refreshItemList redraws
     * afterwards so later rows get their shifted positions.
     */
    private void removeItemAt(final int index, DialogInterface dialogInterface, int which) {
        if (serialMode) {
            returnedProducts.remove(index);
        } else {
            returnItems.remove(index);
        }
        refreshItemList();
    }

    /**
     * Reads the dialog field when OK is pressed; a blank field adds 1 through parseQuantity.
     */
    private void updateItemQuantity(ProductDTO product, EditText input,
                                    DialogInterface dialogInterface, int which) {
        int quantity = parseQuantity(input.getText().toString());
        addProductQuantity(product, quantity);
    }

    /**
     * An ErrorInfo result stops the flow and is only logged. A Long result replaces imagePath with
     * its decimal text before submitOrUploadImage runs again; any other payload leaves imagePath
     * as it was before that call.
     */
    private void onImageUploaded(ResultEvent resultEvent) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            } else if (resultEvent.getData() instanceof Long) {
                Long id = (Long) resultEvent.getData();
                imagePath = String.valueOf(id);
            }
            submitOrUploadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first selected entry is used. Its code holds two serials joined by a comma, as
     * built in showSerialDialog; for example "A1,B2" sets serialOne to A1 and serialTwo to B2. An
     * empty selection throws, is logged, and leaves the row without serials, which validateForm
     * then reports.
     */
    private void onSerialsSelected(List items, int requestCode) {
        try {
            // -1 comes from a fresh pick in onActivityResult and means the row just appended at
            // the end.
            if (selectedItemIndex == -1) {
                selectedItemIndex = returnedProducts.size() - 1;
            }
            DalleVikDTO product = returnedProducts.get(selectedItemIndex);
            IdentifiedEntity entity = (IdentifiedEntity) items.get(0);
            String code = entity.getCode();
            if (code != null) {
                String[] tokens = code.split(",");
                product.setSerialOne(tokens[0]);
                product.setSerialTwo(tokens[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Redraws even after a failure, so the row shows its current state.
        refreshItemList();
    }

    // UI UPDATE
    private void refreshCustomerView() {
        // In the distributor flow the whole customer section stays hidden. Otherwise exactly one
        // of the filled card and the add row is visible.
        if (isPrimary) {
            customerAddLayout.setVisibility(View.GONE);
        } else {
            if (customer != null) {
                customerNameText.setText(
                    String.format(getResources().getString(R.string.order_add_customer_name),
                        customer.getCustomerName()));
                customerCodeText.setText(
                    String.format(getResources().getString(R.string.order_add_customer_code),
                        customer.getCustomerCode()));
                customerAddressText.setText(
                    String.format(getResources().getString(R.string.order_add_customer_address),
                        customer.getAddress()));

                customerAddLayout.setVisibility(View.GONE);
                customerLayout.setVisibility(View.VISIBLE);
                // The remove button is also hidden when the distributor was auto-picked, since
                // that distributor was derived from this customer.
                if (autoDistributorSelected) {
                    customerRemoveButton.setVisibility(View.GONE);
                } else {
                    customerRemoveButton.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                customerAddLayout.setVisibility(View.VISIBLE);
            }
        }
        customerLayout.setVisibility(View.GONE);
    }

    private void refreshDistributorView() {
        // Same card or add-row toggle as the customer section, but shown in both flows.
        if (distributor != null) {
            distributorNameText.setText(
                String.format(getResources().getString(R.string.order_add_distributor_name),
                    distributor.getName()));
            distributorCodeText.setText(
                String.format(getResources().getString(R.string.order_add_distributor_code),
                    distributor.getCode()));
            distributorAddressText.setText(String.format(
                getResources().getString(R.string.order_add_distributor_address),
                distributor.getAddress()));

            distributorAddLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
            if (autoDistributorSelected) {
                distributorRemoveButton.setVisibility(View.GONE);
            } else {
                distributorRemoveButton.setVisibility(View.VISIBLE);
            }
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    private void refreshItemList() {
        // Every row is rebuilt after each change, so the indices captured by the row listeners
        // match list positions at draw time. A null list draws nothing and leaves the current
        // views.
        if (serialMode) {
            refreshSerialItemList();
            return;
        }
        if (returnItems == null) {
            return;
        }
        productListLayout.removeAllViews();
        for (int i = 0; i < returnItems.size(); i++) {
            final int index = i;
            ReturnDTO returnItem = returnItems.get(index);
            if (returnItem != null) {
                ProductDTO product = returnItem.getProduct();
                if (product != null) {
                    LinearLayout productLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    productLayout.setLayoutParams(layoutParams);
                    productLayout.setOrientation(LinearLayout.HORIZONTAL);
                    productLayout.setGravity(Gravity.CENTER);

                    // Name
                    TextView nameTextView = createCellView(String.format("%s", product.getName())
                        , 2f);
                    productLayout.addView(nameTextView);

                    // Price
                    Double price =
                        isPrimary ? product.getTradePrice() : product.getRetailerPrice();
                    TextView priceTextView =
                        createCellView(String.format(Locale.US, "%.2f", price), 1f);
                    productLayout.addView(priceTextView);

                    // Quantity
                    EditText quantityEdit =
                        createQuantityField(String.format(Locale.US, "%.0f",
                            returnItem.getQuantity()), index);
                    productLayout.addView(quantityEdit);

                    // Handlers
                    productLayout.setOnLongClickListener(
                        view -> onItemLongClick(index, view));
                    productListLayout.addView(productLayout);
                }
            }
        }
    }

    private void refreshSerialItemList() {
        // Serial mode reuses the price column header for the serial and hides the quantity header.
        if (!serialMode) {
            return;
        }
        priceLabel.setText(R.string.serial);
        quantityLabel.setVisibility(View.GONE);
        if (returnedProducts == null) {
            return;
        }
        productListLayout.removeAllViews();
        for (int i = 0; i < returnedProducts.size(); i++) {
            final int index = i;
            DalleVikDTO item = returnedProducts.get(index);
            if (item == null) {
                continue;
            }
            ProductDTO product = item.getProduct();
            if (product == null) {
                continue;
            }
            // Row Layout
            LinearLayout productLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            productLayout.setLayoutParams(layoutParams);
            productLayout.setOrientation(LinearLayout.HORIZONTAL);
            productLayout.setGravity(Gravity.CENTER);

            // Name
            TextView nameTextView = createCellView(String.format("%s", product.getName()), 2f);
            productLayout.addView(nameTextView);

            // Serial Field
            if (AppUtils.hasNonEmptyText(item.getSerialOne())) {
                TextView serialTextView =
                    createCellView(item.getSerialOne() + ", " + item.getSerialTwo(), 1f);
                productLayout.addView(serialTextView);
            } else {
                // Only rows that still lack a serial become clickable, opening the serial dialog
                // for their own index.
                TextView serialTextView = createCellView(getString(
                    R.string.click_to_add_serial), 1f);
                productLayout.addView(serialTextView);

                // Handlers
                serialTextView.setOnClickListener(
                    view -> onSerialFieldClicked(product, index, view));
            }
            // Handlers
            productLayout.setOnLongClickListener(
                view -> onSerialItemLongClick(index, view));
            productListLayout.addView(productLayout);
        }
    }

    private void updateStockLayoutVisibility() {
        // The selector appears only for distributor returns whose reason has askForStock true, and
        // a null flag counts as false. Hiding it does not uncheck a radio, so an earlier choice
        // still reaches the picker and the submit.
        setViewShown(returnFromLayout,
            isPrimary && returnReason != null && returnReason.getAskForStock() != null &&
                returnReason.getAskForStock());
    }

    private void setupReasonSpinner() {
        // Called at start and again when reasons load. The null placeholder is added only when
        // position 0 is not already null, so repeated calls do not stack placeholders; two loaded
        // reasons become [null, r1, r2] with labels [select text, r1, r2].
        if (returnReasons == null) {
            returnReasons = new ArrayList<ReturnReasonDTO>();
        }
        if (returnReasons.isEmpty() || returnReasons.get(0) != null) {
            returnReasons.add(0, null);
        }
        final List<ReturnReasonDTO> reasons = returnReasons;
        List<String> labels = new ArrayList<String>();
        for (ReturnReasonDTO day : returnReasons) {
            labels.add(day == null ?
                getResources().getString(R.string.return_reason_select) : day.getReason());
        }
        ArrayAdapter reasonAdapter =
            new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels);
        returnReasonSpinner.setAdapter(reasonAdapter);
        returnReasonSpinner.setSelection(0); // This is 'Select one'
        // Position 0 sets returnReason back to null; each selection also updates the stock
        // selector, and rebuilding the adapter resets the selection to the placeholder.
        returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                returnReason = reasons.get(position);
                updateStockLayoutVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    // CALL BACKS
    private void confirmDeleteItem(final int index) {
        // Looks up the name in the list for the current mode; the row is removed only on yes,
        // using the same index.
        String productName = null;
        if (serialMode) {
            DalleVikDTO dalleVik = returnedProducts.get(index);
            productName = dalleVik.getProduct().getName();
        } else {
            ReturnDTO returnItem = returnItems.get(index);
            productName = returnItem.getProduct().getName();
        }
        showYesNoDialog(R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message),
                    UiHelper.blankToResourceString(this, productName)),
            (dialogInterface, i) -> removeItemAt(index, dialogInterface, i),
            null);
    }

    // SUBMISSION
    // SUBMIT
    private void submitCustomerReturn() {
        // The reason is read by spinner position, which indexes returnReasons directly because of
        // the placeholder; validateForm has already ruled out position 0.
        ReturnReasonDTO reason = returnReasons.get(returnReasonSpinner.getSelectedItemPosition());
        String comment = commentEdit.getText().toString();
        String refId = refIdEdit.getText().toString();
        // Submit
        if (serialMode) {
            // Serial mode stamps the shared fields onto the existing row objects and sends them
            // together through the task; the outcome arrives in onResult under the task id. refId
            // and imageType are not set on this path.
            DalleVikDTO dalleVikRequest = new DalleVikDTO();
            List<DalleVikDTO> items = new ArrayList<DalleVikDTO>();
            if (AppUtils.isNotEmpty(returnedProducts)) {
                for (DalleVikDTO item : returnedProducts) {
                    if (item != null) {
                        item.setCustomer(customer);
                        item.setDistributor(distributor);
                        item.setReason(reason);
                        item.setNote(comment);
                        item.setImage(imagePath);
                        items.add(item);
                    }
                }
            }
            dalleVikRequest.setList(items);
            DalleVikSubmitTask submitTask =
                new DalleVikSubmitTask(this, this);
            submitTask.submit(dalleVikRequest);
        } else {
            // Quantity mode builds a fresh request row per item and sends them in one list call;
            // progress stays up until Retrofit calls onResponse or onFailure.
            Retrofit apiClient = ApiClientFactory.createApi(this);
            CustomerReturnApi api = apiClient.create(CustomerReturnApi.class);
            // Create a return entity for the service request
            CustomerReturnDTO returnEntityRequest = new CustomerReturnDTO();
            List<CustomerReturnDTO> items = new ArrayList<CustomerReturnDTO>();
            if (returnItems != null) {
                for (ReturnDTO returnItem : returnItems) {
                    CustomerReturnDTO item = new CustomerReturnDTO();
                    item.setCustomer(customer);
                    item.setDistributor(distributor);
                    item.setProduct(returnItem.getProduct());
                    item.setQuantity(returnItem.getQuantity());
                    item.setReason(reason);
                    item.setRefId(refId);
                    item.setNote(comment);
                    item.setImage(imagePath);
                    item.setImageType(imageType);
                    items.add(item);
                }
            }
            returnEntityRequest.setList(items);
            // Submit the request
            Call<BaseMultipleAddResponse> call = api.addCustomerReturn(returnEntityRequest);
            showProgress();
            call.enqueue(
                new Callback<BaseMultipleAddResponse>() {
                    @Override
                    public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                        hideProgress();
                        // When response.code() equals 401, the token is refreshed silently and a
                        // message is shown instead of the result. Nothing is resent.
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refreshSilently(activity);
                                showResourceMessageDialog(R.string.dialog_title_error,
                                    R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            // Any non-401 response with a body goes to the shared handler, which
                            // decides success from the data and id list.
                            onCustomerReturnSubmitted(response.body());
                        } else {
                            // An error status without a body has its error body parsed as the same
                            // response type so the shared handler can report it; if reading or
                            // parsing fails it is only logged.
                            try {
                                String jsonData = response.errorBody().string();
                                BaseMultipleAddResponse baseMultipleAddResponse =
                                    new ObjectMapper().readValue(jsonData,
                                        BaseMultipleAddResponse.class);
                                onCustomerReturnSubmitted(baseMultipleAddResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseMultipleAddResponse> call, Throwable throwable) {
                        // Transport failures, such as no connection, show a generic network error.
                        hideProgress();
                        UiHelper
                            .showOkDialog(ReturnAddActivity.this, R.string.dialog_title_error,
                                R.string.common_network_error_message);
                    }
                });
        }
    }

    /**
     * Same structure as the customer submit, without a customer and with the stock source on each
     * row.
     */
    private void submitDistributorReturn() {
        ReturnReasonDTO reason = returnReasons.get(returnReasonSpinner.getSelectedItemPosition());
        String comment = commentEdit.getText().toString();
        String refId = refIdEdit.getText().toString();
        // Stays null when neither radio is checked, and that null is sent as is.
        Boolean returnFromMainStock = null;
        if (mainStockRadio.isChecked()) {
            returnFromMainStock = true;
        } else if (returnStockRadio.isChecked()) {
            returnFromMainStock = false;
        }
        // Submit
        if (serialMode) {
            // Serial distributor returns go through DalleVikSaveTask, whose request id onResult
            // also handles.
            DalleVikDTO dalleVikRequest = new DalleVikDTO();
            List<DalleVikDTO> items = new ArrayList<DalleVikDTO>();
            if (AppUtils.isNotEmpty(returnedProducts)) {
                for (DalleVikDTO item : returnedProducts) {
                    if (item != null) {
                        item.setDistributor(distributor);
                        item.setReason(reason);
                        item.setReturnFromMainStock(returnFromMainStock);
                        item.setNote(comment);
                        item.setImage(imagePath);
                        items.add(item);
                    }
                }
            }
            dalleVikRequest.setList(items);
            DalleVikSaveTask submitTask =
                new DalleVikSaveTask(this, this);
            submitTask.submitDalleVik(dalleVikRequest);
        } else {
            Retrofit apiClient = ApiClientFactory.createApi(this);
            DistributorReturnApi api = apiClient.create(DistributorReturnApi.class);
            // Create a return entity for the service request
            DistributorReturnDTO returnEntityRequest = new DistributorReturnDTO();
            List<DistributorReturnDTO> items = new ArrayList<DistributorReturnDTO>();
            if (returnItems != null) {
                for (ReturnDTO returnItem : returnItems) {
                    DistributorReturnDTO item = new DistributorReturnDTO();
                    item.setDistributor(distributor);
                    item.setProduct(returnItem.getProduct());
                    item.setQuantity(returnItem.getQuantity());
                    item.setReason(reason);
                    item.setReturnFromMainStock(returnFromMainStock);
                    item.setRefId(refId);
                    item.setNote(comment);
                    item.setImage(imagePath);
                    item.setImageType(imageType);
                    items.add(item);
                }
            }
            returnEntityRequest.setList(items);
            // Submit the request
            Call<BaseMultipleAddResponse> call = api.addDistributorReturn(returnEntityRequest);
            showProgress();
            call.enqueue(
                new Callback<BaseMultipleAddResponse>() {
                    @Override
                    public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                        hideProgress();
                        // Same 401 handling as the customer submit: refresh the token silently and
                        // show a message without resending.
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refreshSilently(activity);
                                showResourceMessageDialog(R.string.dialog_title_error,
                                    R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            onDistributorReturnSubmitted(response.body());
                        } else {
                            // Unlike the customer path, a failure to read or parse the error body
                            // here also shows the network error dialog.
                            try {
                                String jsonData = response.errorBody().string();
                                BaseMultipleAddResponse baseMultipleAddResponse =
                                    new ObjectMapper().readValue(jsonData,
                                        BaseMultipleAddResponse.class);
                                onDistributorReturnSubmitted(baseMultipleAddResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                UiHelper
                                    .showOkDialog(ReturnAddActivity.this, R.string.dialog_title_error,
                                        R.string.common_network_error_message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseMultipleAddResponse> call, Throwable throwable) {
                        hideProgress();
                        UiHelper
                            .showOkDialog(ReturnAddActivity.this, R.string.dialog_title_error,
                                R.string.common_network_error_message);
                    }
                });
        }
    }

    /**
     * Number-only input; Cancel adds nothing, and OK with a blank field adds 1 through
     * parseQuantity.
     */
    private void askItemQuantity(ProductDTO product) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.order_add_product_quantity);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantityEdit = new EditText(this);
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantityEdit);
        alert.setView(layout);
        // Handlers
        alert.setPositiveButton(R.string.action_dialog_ok,
            (dialogInterface, i) -> updateItemQuantity(product, quantityEdit,
                dialogInterface, i)
        );
        alert.setNegativeButton(R.string.action_dialog_cancel, null);
        alert.show();
    }

    private void openItemSelectorDialog(ProductDTO product, int index) {
        // The target row is stored before the async task runs; the serial list arrives later in
        // onResult, opens showSerialDialog, and the chosen pair is written into this row.
        selectedItemIndex = index;
        // Request
        if (isPrimary) {
            // In the distributor flow with neither stock radio checked, the reason's
            // returnFromMainStock picks the stock, as in openProductPicker.
            if (mainStockRadio.isChecked() || !returnStockRadio.isChecked() &&
                returnReason != null && AppUtils.isTrue(returnReason.getReturnFromMainStock())) {
                // Java's && binds tighter than ||, so a checked main-stock radio picks this branch
                // whatever the reason says.
                SerialAdviceFromMainStockTask mainStockSerialTask =
                    new SerialAdviceFromMainStockTask(this, this);
                mainStockSerialTask.setDistributor(distributor);
                mainStockSerialTask.setProduct(product);
                mainStockSerialTask.execute();
            } else {
                SerialAdviceFromReturnStockTask returnStockSerialTask =
                    new SerialAdviceFromReturnStockTask(this, this);
                returnStockSerialTask.setDistributor(distributor);
                returnStockSerialTask.setProduct(product);
                returnStockSerialTask.execute();
            }
        } else {
            // The customer flow asks for serials against the customer; the result comes back under
            // this task's id.
            DalleVikSerialAdviceTask task = new DalleVikSerialAdviceTask(this, this);
            task.setCustomer(customer);
            task.setProduct(product);
            task.loadData();
        }
    }

    // LOADERS
    private void loadReturnReasons() {
        // The presenter reports to this activity's onResult under its request code; isPrimary is
        // passed so the list fits the flow.
        ReturnReasonPresenter presenter = new ReturnReasonPresenter(this, this);
        presenter.loadReturnReasons(isPrimary);
    }

    private void showSerialDialog(final ProductDeliveryAdviceDTO product) {
        // Pairs the two serial lists by position into "one,two" codes that onSerialsSelected later
        // splits. A null list or a shorter second list ends the loop with the pairs built so far,
        // and those are still offered.
        if (product == null) {
            return;
        }
        List<IdentifiedEntity> serialList = new ArrayList<IdentifiedEntity>();
        List<String> serialOneList = product.getSerialOneList();
        List<String> serialTwoList = product.getSerialTwoList();
        try {
            for (int i = 0; i < serialOneList.size(); i++) {
                String code = serialOneList.get(i) + "," + serialTwoList.get(i);
                IdentifiedEntity option = new IdentifiedEntity();
                option.setCode(code);
                serialList.add(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show the serial dialog
        FragmentTransaction fm = getSupportFragmentManager()
            .beginTransaction();
        // The listener is attached right after show and receives the chosen entries.
        FilterDialogFragment dialogFragment =
            FilterDialogFragment.newInstance(serialList, null, true);
        dialogFragment.show(fm, "serial");
        // Handlers
        dialogFragment.setListener(
            (selectedItems, requestCode) -> onSerialsSelected(selectedItems, requestCode));
    }

    /**
     * Checks in a fixed order and reports only the first problem: the customer (customer flow
     * only), the distributor, at least one item, a chosen reason, a stock source when the reason
     * asks for one, then in serial mode a serial on every row.
     */
    private boolean validateForm() {
        boolean formValid = true;
        int messageId = -1;
        if (!isPrimary) {
            if (customer == null || customer.getId() == null) {
                messageId = R.string.order_add_validation_customer;
                formValid = false;
            }
        }
        if (formValid) {
            if (distributor == null || distributor.getId() == null) {
                messageId = R.string.order_add_validation_distributor;
                formValid = false;
            } else if (serialMode && AppUtils.isEmpty(returnedProducts) ||
                !serialMode && AppUtils.isEmpty(returnItems)) {
                messageId = R.string.return_validation_product;
                formValid = false;
            } else if (returnReasonSpinner.getSelectedItemPosition() == 0) {
                messageId = R.string.return_validation_return_reason;
                formValid = false;
            } else if (isPrimary && AppUtils.isTrue(returnReason.getAskForStock()) &&
                !mainStockRadio.isChecked() && !returnStockRadio.isChecked()) {
                messageId = R.string.return_validation_stock_from;
                formValid = false;
            } else if (serialMode && AppUtils.isNotEmpty(returnedProducts)) {
                // Check serials
                for (DalleVikDTO item : returnedProducts) {
                    // Rows with serialOne are skipped; serialTwo is not checked. The first row
                    // without one gets its own long toast, and messageId stays -1 so no second
                    // toast appears.
                    if (item == null || !AppUtils.isEmpty(item.getSerialOne())) {
                        continue;
                    }
                    String productName = null;
                    ProductDTO product = item.getProduct();
                    if (product != null) {
                        productName = product.getName();
                    }
                    formValid = false;
                    UiHelper.showLongToast(this,
                        String.format(getString(R.string.delivery_serial_validation), productName));
                    break;
                }
            }
        }
        if (!formValid && messageId != -1) {
            showToastResource(messageId);
        }
        return formValid;
    }

    /**
     * Merges by ProductDTO.equals: a product already listed gets the new count added, so 3 and
     * then 2 gives 5; otherwise a new row is appended. Products without an id are ignored.
     */
    private void addProductQuantity(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (returnItems == null) {
            returnItems = new ArrayList<ReturnDTO>();
        }
        int itemIndex = -1;
        for (int i = 0; i < returnItems.size(); i++) {
            ReturnDTO day = returnItems.get(i);
            ProductDTO productFrom = day.getProduct();
            if (product.equals(productFrom)) {
                itemIndex = i;
                break;
            }
        }
        ReturnDTO returnItem = new ReturnDTO();
        if (itemIndex == -1) {
            returnItem.setProduct(product);
            returnItem.setQuantity((double) quantity);
            returnItems.add(returnItem);
        } else {
            returnItem = returnItems.get(itemIndex);
            returnItem.setQuantity(returnItem.getQuantity() + quantity);
        }
        refreshItemList();
    }

    /**
     * Always appends a new row with no serials, so picking the same product twice gives two rows,
     * each needing its own serial pair.
     */
    private void addSerialProduct(ProductDTO product) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (returnedProducts == null) {
            returnedProducts = new ArrayList<DalleVikDTO>();
        }
        DalleVikDTO item = new DalleVikDTO();
        item.setProduct(product);
        returnedProducts.add(item);
        refreshItemList();
    }

    /**
     * The watcher writes each edit into the row at index without redrawing, so returnItems stays
     * current while the user types. Clearing the field sets that row's quantity to 1, not 0.
     */
    private EditText createQuantityField(String text, final int index) {
        EditText quantityTextView = new EditText(this);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        quantityTextView.setPadding(10, 10, 10, 10);
        quantityTextView.setLayoutParams(layoutParams);
        quantityTextView.setGravity(Gravity.CENTER);
        quantityTextView.setText(text);
        quantityTextView.setSingleLine(true);
        quantityTextView.setMaxLines(1);
        quantityTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityTextView.setTextColor(
            ContextCompat.getColor(this, R.color.colorTextBlack));
        // Handlers
        quantityTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantityText = s.toString();
                int quantity = parseQuantity(quantityText);
                ReturnDTO returnItem = returnItems.get(index);
                returnItem.setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return quantityTextView;
    }
}
