/*
 * Builds and submits a product return: a distributor return when the IS_PRIMARY extra is true,
 * otherwise a customer return. With the serial permission, typed or scanned serials are kept in a
 * set, and the whole set is re-sent to the server after every change. The reply list replaces the
 * rendered rows, and at submit it becomes the list of returned products. Without that permission,
 * products are added by quantity and edited inline. Async task results come back through onResult
 * and are told apart by request id. Submission may first upload the image and then restart itself
 * with the returned id.
 */
package com.dalveno.generic.ui.productReturn;

import app.exception.EmptyResponseException;
import app.api.CustomerReturnApi;
import app.api.DistributorReturnApi;
import app.dao.CustomerDistributorDao;
import app.filter.FilterDialogFragment;
import app.model.IdentifiedEntity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.dallevik.ProductAndSerialListTask;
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
import app.base.ToolbarActivity;
import returns.ProductSerialListTask;
import returns.DalleVikSerialAdviceTask;
import returns.DalleVikSubmitTask;
import returnreason.ReturnReasonPresenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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

import com.dalveno.robiSfa.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements ResultListener because every task built here receives this activity as its listener,
 * so all task replies, including serial checks, serial advice and submit results, arrive in
 * onResult.
 */
public class SerialWiseReturnAddActivity extends ToolbarActivity implements ResultListener{
    private LinearLayout customerAddLayout;
    private ImageView customerAddIcon;
    private LinearLayout customerLayout;
    private TextView customerNameText;
    private ImageView customerRemoveIcon;
    private TextView customerCodeText;
    private TextView customerAddressText;
    private LinearLayout distributorAddLayout;
    private ImageView distributorAddIcon;
    private LinearLayout distributorLayout;
    private TextView distributorNameText;
    private ImageView distributorRemoveIcon;
    private TextView distributorCodeText;
    private TextView distributorAddressText;
    private ImageView addItemIcon;
    private TextView priceText;
    private TextView quantityText;
    private LinearLayout productListLayout;
    private Spinner returnReasonSpinner;
    private LinearLayout returnFromLayout;
    private RadioButton mainStockRadio;
    private RadioButton returnStockRadio;
    private EditText refIdEdit;
    private EditText commentEdit;
    private ImageView browseIcon;
    private ImageView captureIcon;
    private ImageView returnIcon;
    private Button submitButton;

    /**
     * True for a distributor return. It is read from the IS_PRIMARY extra in onInitHeader and
     * decides which party is required, which price is shown, which server lookup is used and which
     * submit path runs.
     */
    private boolean primary;

    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Set only when a customer return's customer maps to exactly one distributor. That distributor
     * is then auto-selected, and the remove icons for both customer and distributor are hidden.
     */
    private boolean distributorLocked = false;

    /**
     * Chosen in initStageBase from the serial-return permission that matches primary. It switches
     * the whole screen between serial rows (returnedProducts and productSerials) and quantity rows
     * (returnItems).
     */
    private boolean serialWise;
    /**
     * Every serial entered or scanned so far. Being a HashSet, a repeated serial is stored once.
     * The full set is sent on each check, and entries the server did not recognise are removed
     * again in showMissingSerials.
     */
    private Set<String> serials;
    /**
     * Rows submitted in serial mode, one product plus up to two serials each. submit rebuilds it
     * from productSerials, and the picker path fills it row by row.
     */
    private List<DalleVikDTO> returnedProducts;

    private List<ReturnReasonDTO> returnReasons;
    /**
     * Rows used in quantity mode. A product appears at most once, because addReturnItem adds to
     * the existing quantity instead of adding a row.
     */
    private List<ReturnDTO> returnItems;

    private PhotoManager imagePicker;
    /**
     * Holds the encoded image set by imageListener, or the uploaded image's numeric id stored as
     * text. submitReturn tells the two apart by trying to parse a long.
     */
    private String image;
    private String imageType;

    private final int distributorRequestCode = 101;
    private final int customerRequestCode = 102;
    private final int productRequestCode = 103;
    private ImageView addItemByScanIcon;
    /**
     * Index into returnedProducts that the next serial-picker choice will fill. A value of -1
     * means the last row, which onSerialSelected resolves.
     */
    private int selectedIndex;
    private LinearLayout returnReasonLayout;
    /**
     * The latest server reply for the serial set. refreshSerialItems renders it, removeSerialItem
     * edits it locally, and submit copies it into returnedProducts.
     */
    private List<ProductAndSerialDTO> productSerials;

    @Override
    protected void setupContent() {
        setContentView(R.layout.serial_wise_return_add_activity);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            // A missing extra defaults to false, so without extras the screen acts as a customer
            // return with no customer chosen yet.
            primary = extras.getBoolean("IS_PRIMARY", false);
            if(primary) {
                // Only one party is taken from the extras: the distributor when primary, otherwise
                // the customer.
                distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else {
                customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Each view gets its handler here. The views come from onInitLayout, so that method must
        // already have run, or these calls hit null fields.
        customerAddIcon.setOnClickListener(view -> onCustomerAddClick(view));
        customerRemoveIcon.setOnClickListener(view -> onCustomerRemoveClick(view));
        distributorAddIcon.setOnClickListener(view -> onDistributorAddClick(view));
        distributorRemoveIcon.setOnClickListener(view -> onDistributorRemoveClick(view));
        addItemIcon.setOnClickListener(view -> onSerialInputClick(view));
        addItemByScanIcon.setOnClickListener(view -> onScanClick(view));
        submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public void onResult(ResultEvent re) {
        // Results are dispatched by request id. Any exception thrown inside a branch, including
        // the deliberate ones for ErrorInfo, is only printed, so the user sees no message for
        // those failures.
        if(re == null) return;
        try {
            if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode, re.getRequestId())) {
                // Return reasons are stored as received, with an unchecked cast. Nothing in this
                // file reads them back.
                returnReasons = (List<ReturnReasonDTO>) re.getData();
            } else if(AppUtils.isIntegerEqual(re.getRequestId(),SerialAdviceFromMainStockTask.requestId)
                    || AppUtils.isIntegerEqual(re.getRequestId(), SerialAdviceFromReturnStockTask.requestId)
                    || AppUtils.isIntegerEqual(re.getRequestId(), DalleVikSerialAdviceTask.taskId)){
                // All three advice tasks share this branch. Only a ProductDeliveryAdviceDTO opens
                // the serial picker; any other payload is silently ignored.
                if(re.getData() instanceof ProductDeliveryAdviceDTO){
                    showDeliverySerials((ProductDeliveryAdviceDTO) re.getData());
                }
            } else if(AppUtils.isIntegerEqual(re.getRequestId(), DalleVikSaveTask.requestId)
            || (AppUtils.isIntegerEqual(re.getRequestId(), DalleVikSubmitTask.taskId))) {
                if (re.getData() instanceof ErrorInfo) {
                    // Throwing here skips the success dialog and lands in the catch below, which
                    // only logs.
                    throw new Exception();
                } else {
                    showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.submit_successful);
                }
            } else if(AppUtils.isIntegerEqual(re.getRequestId(), ProductSerialListTask.taskId)){
                if (re.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // The reply replaces the whole list rather than merging into it, because
                    // checkSerials always sends the full serial set.
                    productSerials = (List<ProductAndSerialDTO>) re.getData();
                    refreshSerialItems();
                }
            } else if(AppUtils.isIntegerEqual(re.getRequestId(), ProductAndSerialListTask.requestId)){
                if (re.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // This is the distributor-side counterpart of the branch above. Both feed the
                    // same renderer, so the two lookups must return the same item type.
                    productSerials = (List<ProductAndSerialDTO>) re.getData();
                    refreshSerialItems();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // The permission checked depends on primary, so this needs onInitHeader to have read the
        // extras first. Otherwise the customer-side permission would be checked for a distributor
        // return.
        serialWise = PermissionUtils.hasPermission(this, primary? ActionPermission.CREATE_DISTRIBUTOR_RETURN_BY_SERIAL
                : ActionPermission.CREATE_CUSTOMER_RETURN_BY_SERIAL);

        distributorLocked = false;
        // The single-distributor lookup runs only for a customer return whose customer has an id.
        if(!primary && customer != null && customer.getId() != null) {
            CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(this);
            List<DistributorDTO> distributors = customerDistributorDao.getByCustomerId(customer);
            // With exactly one linked distributor it is picked and locked. Zero or several leave
            // any distributor already chosen untouched, and the user picks one.
            if(distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
                distributorLocked = true;
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        customerAddLayout = (LinearLayout) findViewById(R.id.ll_customer_add);
        customerAddIcon = (ImageView) findViewById(R.id.iv_customer_add);
        customerLayout = (LinearLayout) findViewById(R.id.ll_customer);
        customerNameText = (TextView) findViewById(R.id.tv_customer_name);
        customerRemoveIcon = (ImageView) findViewById(R.id.iv_customer_remove);
        customerCodeText = (TextView) findViewById(R.id.tv_customer_code);
        customerAddressText = (TextView) findViewById(R.id.tv_customer_address);
        distributorAddLayout = (LinearLayout) findViewById(R.id.ll_distributor_add);
        distributorAddIcon = (ImageView) findViewById(R.id.iv_distributor_add);
        distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
        distributorNameText = (TextView) findViewById(R.id.tv_distributor_name);
        distributorRemoveIcon = (ImageView) findViewById(R.id.iv_distributor_remove);
        distributorCodeText = (TextView) findViewById(R.id.tv_distributor_code);
        distributorAddressText = (TextView) findViewById(R.id.tv_distributor_address);
        addItemIcon = (ImageView) findViewById(R.id.iv_add_item);
        priceText = (TextView) findViewById(R.id.tv_price);
        quantityText = (TextView) findViewById(R.id.tv_quantity);
        productListLayout = (LinearLayout) findViewById(R.id.ll_product_list);
        returnReasonSpinner = (Spinner) findViewById(R.id.spinner_return_reason);
        returnFromLayout = (LinearLayout) findViewById(R.id.ll_return_from);
        mainStockRadio = (RadioButton) findViewById(R.id.radio_main_stock);
        returnStockRadio = (RadioButton) findViewById(R.id.radio_return_stock);
        refIdEdit = (EditText) findViewById(R.id.et_ref_Id);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        browseIcon = (ImageView) findViewById(R.id.iv_browse);
        captureIcon = (ImageView) findViewById(R.id.iv_capture);
        returnIcon = (ImageView) findViewById(R.id.iv_return);
        submitButton = (Button) findViewById(R.id.btn_submit);
        addItemByScanIcon = (ImageView) findViewById(R.id.iv_add_item_by_scanning);
        returnReasonLayout = (LinearLayout) findViewById(R.id.ll_return_reason);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // These calls draw the parties and rows gathered by onInitHeader and initStageBase, and
        // they rely on the views bound in onInitLayout.
        refreshDistributorView();
        refreshCustomerView();
        refreshReturnItems();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen needs confirmation. Only the Yes button calls onExitConfirmed;
        // dismissing the dialog keeps the activity open.
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.return_add_exit_confirm), (dialogInterface, i) -> onExitConfirmed(dialogInterface, i), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == customerRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The picked customer replaces the current one, and the card is redrawn.
                        // distributorLocked is left as it was.
                        customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
                        refreshCustomerView();
                    }
                }
            }
        } else if (requestCode == distributorRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The picked distributor replaces the current one. Later serial checks
                        // send this distributor.
                        distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        refreshDistributorView();
                    }
                }
            }
        } else if (requestCode == productRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        ProductDTO product = (ProductDTO) extras.getSerializable("PRODUCT_DETAILS_KEY");
                        if (product != null) {
                            // In serial mode an empty row is appended first, and the picker is
                            // opened with -1. When the user chooses a serial, onSerialSelected
                            // resolves -1 to that new last row.
                            if (serialWise) {
                                addDalleVik(product);
                                openSerialPicker(product, -1);
                            } else {
                                // In quantity mode the user is asked how many, and the amount goes
                                // to addReturnItem.
                                askQuantity(product);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                // This only acts if an imagePicker has been set. Without one the result is
                // ignored.
                if(imagePicker != null) { imagePicker.loadStoredImage(); }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if(imagePicker != null) { imagePicker.handleGalleryResult(data); }
            }
        } else if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        try {
                            // 1014 is the request code used by openBarcodeScan. A missing
                            // "serial_list" counts as an empty list, so checkSerials still
                            // re-sends the existing set.
                            ArrayList<String> serialList = extras.getStringArrayList("serial_list");
                            if (serials == null) {
                                serials = new HashSet<>();
                            }
                            if (serialList == null) {
                                serialList = new ArrayList<>();
                            }
                            // Scanned serials are merged into the set. A serial already present is
                            // kept once, so scanning the same code twice adds nothing.
                            serials.addAll(serialList);
                            checkSerials();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: customer (customer
     * return only), distributor, a non-empty list for the current mode, then a serial on every
     * serial row.
     */
    private boolean validateSubmit() {
        if(!primary) {
            if(customer == null || customer.getId() == null) {
                showToastResource(R.string.order_add_validation_customer);
                return false;
            }
        }
        if(distributor == null || distributor.getId() == null) {
            showToastResource(R.string.order_add_validation_distributor);
            return false;
        }
        // The list checked depends on the mode. In serial mode an empty returnedProducts fails
        // even if returnItems holds rows, and in quantity mode the reverse holds.
        if((serialWise && AppUtils.isEmpty(returnedProducts)) || (!serialWise && AppUtils.isEmpty(returnItems))) {
            showToastResource(R.string.return_validation_product);
            return false;
        }
        if (serialWise && AppUtils.isNotEmpty(returnedProducts)) {
            for (DalleVikDTO entity : returnedProducts) {
                if (entity == null) {
                    continue;
                }
                // Only serialOne is required. For example, with rows [P1 with serial, P2 without],
                // P2's name goes into the toast and submission stops. A row with no product shows
                // null as its name.
                if (AppUtils.isEmpty(entity.getSerialOne())) {
                    ProductDTO product = entity.getProduct();
                    String prodName = product !=null? product.getName() : null;
                    UiHelper.showLongToast(this, String.format(getString(R.string.delivery_serial_validation), prodName));
                    return false;
                }
            }
        }
        return true;
    }

    private void refreshCustomerView() {
        if(primary) {
            // A distributor return has no customer, so both the empty card and the filled card are
            // hidden.
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            return;
        }
        if (customer != null) {
            customerNameText.setText(String.format(getResources().getString(R.string.order_add_customer_name), customer.getCustomerName()));
            customerCodeText.setText(String.format(getResources().getString(R.string.order_add_customer_code), customer.getCustomerCode()));
            customerAddressText.setText(String.format(getResources().getString(R.string.order_add_customer_address), customer.getAddress()));
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            // While the distributor is locked, the customer cannot be removed, so the auto-picked
            // distributor always belongs to the shown customer.
            if(distributorLocked) {
                customerRemoveIcon.setVisibility(View.GONE);
            } else {
                customerRemoveIcon.setVisibility(View.VISIBLE);
            }
        } else {
            customerAddLayout.setVisibility(View.VISIBLE);
            customerLayout.setVisibility(View.GONE);
        }
    }

    private void refreshDistributorView() {
        if (distributor != null) {
            distributorNameText.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeText.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressText.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
            // For a distributor return the remove icon keeps its layout default.
            if(!primary) {
                if (distributorLocked) {
                    distributorRemoveIcon.setVisibility(View.GONE);
                } else {
                    distributorRemoveIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Serial mode hands off to refreshReturnedProducts. Quantity mode rebuilds one row per item
     * and does nothing while returnItems is still null.
     */
    private void refreshReturnItems() {
        if (serialWise) {
            refreshReturnedProducts();
            return;
        }
        if (returnItems == null) {
            return;
        }

        // All rows are cleared before rebuilding, so repeated refreshes do not stack duplicate
        // rows.
        productListLayout.removeAllViews();
        for (int i = 0; i < returnItems.size(); i++) {
            final ReturnDTO returnDTO = returnItems.get(i);
            if (returnDTO == null) {
                continue;
            }
            final ProductDTO product = returnDTO.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout eachRowLayout = new LinearLayout(this);
            eachRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            eachRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            eachRowLayout.setGravity(Gravity.CENTER);

            TextView productNameText = createCell(String.format("%s", product.getName()), 2.0f);
            eachRowLayout.addView(productNameText);

            // Distributor returns show the trade price and customer returns the retailer price.
            // Locale.US formats 12.5 as "12.50" whatever the device locale.
            final Double price = primary ? product.getTradePrice() : product.getRetailerPrice();
            TextView priceText = createCell(String.format(Locale.US, "%.2f", price), 1.0f);
            eachRowLayout.addView(priceText);

            // A quantity of 3.0 is shown as "3". The edit is bound to the row's index, so its
            // watcher writes back into that returnItems entry.
            EditText quantityEdit = createQuantityEdit(String.format(Locale.US, "%.0f", returnDTO.getQuantity()), i);
            eachRowLayout.addView(quantityEdit);

            final int index = i;
            eachRowLayout.setOnLongClickListener(view -> onReturnItemLongClick(index, view));
            productListLayout.addView(eachRowLayout);
        }
    }

    /**
     * Renders the server's product-and-serial reply, then reports serials the reply did not
     * contain. Nothing is drawn until a reply has arrived.
     */
    private void refreshSerialItems() {
        if (productSerials == null) {
            return;
        }
        productListLayout.removeAllViews();
        // A copy is used so that crossing off found serials does not change the serials field
        // itself.
        Set<String> foundSerials = serials == null ? new HashSet<>() : new HashSet<>(serials);
        for (int i = 0; i < productSerials.size(); i++) {
            final ProductAndSerialDTO returnDTO = productSerials.get(i);
            if (returnDTO == null) {
                continue;
            }
            final ProductDTO product = returnDTO.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout eachRowLayout = new LinearLayout(this);
            eachRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            eachRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            eachRowLayout.setGravity(Gravity.CENTER);

            TextView productNameText = createCell(String.format("%s", product.getName()), 1.0f);
            eachRowLayout.addView(productNameText);

            String serialOne = returnDTO.getSerialOne();
            // A second serial is shown on its own line, for example "A,\nB". Rows with only one
            // serial show just that serial.
            if(AppUtils.hasNonEmptyText(returnDTO.getSerialTwo())) {
                serialOne += ",\n" + returnDTO.getSerialTwo();
            }
            TextView serialText = createCell(serialOne, 1.0f);
            eachRowLayout.addView(serialText);

            final int index = i;
            eachRowLayout.setOnLongClickListener(view -> onSerialItemLongClick(index, view));
            // whatever is left afterwards was not found on the server
            foundSerials.remove(returnDTO.getSerialOne());
            // Both serials are crossed off because an entered serial may match either serial of a
            // row.
            foundSerials.remove(returnDTO.getSerialTwo());

            productListLayout.addView(eachRowLayout);
        }
        // Any leftovers are reported in a dialog and dropped from serials there.
        showMissingSerials(foundSerials);
    }

    private void refreshReturnedProducts() {
        if (!serialWise) {
            return;
        }
        // Serial mode reuses the price column header for the serial and hides the quantity header.
        // This runs even before any row exists.
        priceText.setText(R.string.serial);
        quantityText.setVisibility(View.GONE);

        if (returnedProducts == null) {
            return;
        }

        productListLayout.removeAllViews();
        for (int i = 0; i < returnedProducts.size(); i++) {
            final DalleVikDTO dalleVik = returnedProducts.get(i);
            if (dalleVik == null) {
                continue;
            }
            final ProductDTO product = dalleVik.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout eachRowLayout = new LinearLayout(this);
            eachRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            eachRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            eachRowLayout.setGravity(Gravity.CENTER);

            TextView productNameText = createCell(String.format("%s", product.getName()), 2.0f);
            eachRowLayout.addView(productNameText);

            // A row without a serial gets a clickable cell that reopens the picker for that exact
            // row index.
            if(!AppUtils.hasNonEmptyText(dalleVik.getSerialOne())) {
                TextView clickToAdd = createCell(getString(R.string.click_to_add_serial), 1.0f);
                eachRowLayout.addView(clickToAdd);
                final int index = i;
                clickToAdd.setOnClickListener(view -> onAddSerialClick(product, index, view));
            } else {
                // Two serials are shown as "A, B". With only one serial, just "A" is shown.
                String serial = dalleVik.getSerialOne() + (AppUtils.hasNonEmptyText(dalleVik.getSerialTwo()) ? ", " + dalleVik.getSerialTwo() : "");
                TextView serialText = createCell(serial, 1.0f);
                eachRowLayout.addView(serialText);
            }

            final int index = i;
            eachRowLayout.setOnLongClickListener(view -> onDalleVikLongClick(index, view));
            productListLayout.addView(eachRowLayout);
        }
    }

    /**
     * Width 0 combined with a weight makes the cells share the row width by weight. A 2.0 name
     * cell next to a 1.0 cell and a 1.0 edit takes half the row.
     */
    private TextView createCell(String value, float weight) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        textView.setTextColor(ContextCompat.getColor(this, com.dalveno.robiSfa.R.color.colorTextBlack));
        return textView;
    }

    /**
     * Builds the inline quantity editor for a quantity row.
     */
    private EditText createQuantityEdit(String quantity, final int index) {
        final EditText textView = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.0);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(quantity);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setInputType(InputType.TYPE_CLASS_NUMBER);
        textView.setTextColor(ContextCompat.getColor(this, com.dalveno.robiSfa.R.color.colorTextBlack));
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke writes straight into returnItems at the captured index. Clearing
                // the field stores 1, because parseQuantity turns blank text into 1.
                int quantity = parseQuantity(charSequence.toString());
                ReturnDTO returnItem = returnItems.get(index);
                returnItem.setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return textView;
    }

    private boolean onReturnItemLongClick(final int index, View view) {
        confirmRemoveReturnItem(index);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    private boolean onSerialItemLongClick(final int index, View view) {
        confirmRemoveSerial(index);
        return true;
    }

    private boolean onDalleVikLongClick(final int index, View view) {
        // Serial-mode rows share the quantity-row removal path. confirmRemoveReturnItem picks the
        // list by serialWise.
        confirmRemoveReturnItem(index);
        return true;
    }

    private void onAddSerialClick(ProductDTO product, final int index, View view) {
        openSerialPicker(product, index);
    }

    private void confirmRemoveReturnItem(final int index) {
        // The index is read from the list for the current mode. It must still be valid in that
        // list when the dialog opens.
        ProductDTO product = serialWise? returnedProducts.get(index).getProduct(): returnItems.get(index).getProduct();
        String prodName = product.getName();
        showYesNoDialog(R.string.dialog_title_warning, String.format(getResources().getString(R.string.order_add_product_delete_message), UiHelper.blankToResourceString(this, prodName)), (dialogInterface, i) -> removeReturnItem(index, dialogInterface, i), null);
    }

    private void confirmRemoveSerial(final int index) {
        ProductAndSerialDTO dalleVik = productSerials.get(index);
        ProductDTO product = dalleVik.getProduct();
        showYesNoDialog(R.string.dialog_title_warning, String.format(getResources().getString(R.string.order_add_product_delete_message), product.getName()), (dialogInterface, i) -> removeSerialItem(index, dialogInterface, i), null);
    }

    private void removeReturnItem(int index, DialogInterface dialogInterface, int i) {
        if (serialWise) {
            // Removing a row refreshes the whole list, so later rows get new indices in their
            // listeners.
            returnedProducts.remove(index);
        } else {
            returnItems.remove(index);
        }
        refreshReturnItems();
    }

    /**
     * Removes a server-confirmed row. Its serials are taken out of the set first, so the next
     * checkSerials does not send them again and bring the row back.
     */
    private void removeSerialItem(int index, DialogInterface dialogInterface, int i) {
        ProductAndSerialDTO serialDTO = productSerials.get(index);
        if(serialDTO != null) {
            serials.remove(serialDTO.getSerialOne());
            serials.remove(serialDTO.getSerialTwo());
        }
        productSerials.remove(index);
        // This is a local redraw only; the server is not asked again.
        refreshSerialItems();
    }

    private void askQuantity(final ProductDTO product) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input);
        builder.setView(layout);
        // Only OK adds the product. Cancel drops the choice without adding a row.
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> applyQuantity(product, input, dialog, which));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void applyQuantity(final ProductDTO product, final EditText input, DialogInterface dialog, int which) {
        String quantityString = input.getText().toString();
        int quantity = parseQuantity(quantityString);
        addReturnItem(product, quantity);
    }

    /**
     * Blank or unparsable text becomes 1. For example "" gives 1, "5" gives 5, "007" gives 7, and
     * a value beyond the int range fails to parse and also gives 1.
     */
    private int parseQuantity(String quantity) {
        if (quantity != null && quantity.trim().length() > 0) {
            try {
                return Integer.parseInt(quantity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Products are matched with equals. Adding 2 and then 3 of the same product gives one row with
     * quantity 5.0. A product without an id is ignored.
     */
    private void addReturnItem(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (returnItems == null) {
            returnItems = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < returnItems.size(); i++) {
            if (product.equals(returnItems.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        ReturnDTO returnDTO = new ReturnDTO();
        if (index == -1) {
            returnDTO.setProduct(product);
            returnDTO.setQuantity((double) quantity);
            returnItems.add(returnDTO);
        } else {
            returnDTO = returnItems.get(index);
            returnDTO.setQuantity(returnDTO.getQuantity() + quantity);
        }
        refreshReturnItems();
    }

    /**
     * Serial-mode rows are never merged. Each call appends a new row even for the same product,
     * because each row carries its own serial pair.
     */
    private void addDalleVik(ProductDTO product) {
        if (product == null || product.getId() == null) {
            return;
        }
        if (returnedProducts == null) {
            returnedProducts = new ArrayList<>();
        }
        DalleVikDTO returnItem = new DalleVikDTO();
        returnItem.setProduct(product);
        returnedProducts.add(returnItem);
        refreshReturnItems();
    }

    /**
     * Replaces returnedProducts with fresh rows copied from the server reply, skipping entries
     * without a product. A null list leaves the current returnedProducts as it is.
     */
    private void buildReturnedProducts(List<ProductAndSerialDTO> productSerialList) {
        if (productSerialList == null) {
            return;
        }
        returnedProducts = new ArrayList<>();
        for (ProductAndSerialDTO eachItem : productSerialList) {
            if (eachItem.getProduct() == null) {
                continue;
            }
            DalleVikDTO returnItem = new DalleVikDTO();
            returnItem.setProduct(eachItem.getProduct());
            returnItem.setSerialOne(eachItem.getSerialOne());
            returnItem.setSerialTwo(eachItem.getSerialTwo());
            returnedProducts.add(returnItem);
        }
    }

    private void openSerialPicker(ProductDTO product, int index) {
        // The index is stored even for a distributor return, but only customer returns request
        // serial advice. That advice reaches onResult and then showDeliverySerials.
        selectedIndex = index;
        if(!primary) {
            DalleVikSerialAdviceTask spt = new DalleVikSerialAdviceTask(this, this);
            spt.setCustomer(customer);
            spt.setProduct(product);
            spt.loadData();
        }
    }

    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // SELECT_ONLY asks the list to return a choice. The result comes back in onActivityResult
        // under customerRequestCode.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void clearCustomer() {
        customer = null;
        refreshCustomerView();
    }

    private void onCustomerRemoveClick(View view) { clearCustomer(); }

    private void openDistributorList(){
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // The current customer is sent along and may be null. The chosen distributor comes back
        // under distributorRequestCode.
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void clearDistributor() {
        distributor = null;
        refreshDistributorView();
    }

    private void onDistributorRemoveClick(View view) { clearDistributor(); }

    private void onSerialInputClick(View view) {
        showAddSerialDialog();
    }

    private void onScanClick(View view) {
        openBarcodeScan();
    }

    private void openBarcodeScan() {
        Intent intent = new Intent(this, SerialBarcodeScanActivity.class);
        // The scanner's result returns under 1014 with a "serial_list" string array.
        startActivityForResult(intent, 1014);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Rows are rebuilt from the server reply before validating, so validation and submission see
     * only server-confirmed serials. If no reply has arrived yet, returnedProducts keeps its
     * picker-built rows.
     */
    private void submit() {
        buildReturnedProducts(productSerials);
        if(!validateSubmit()) {
            return;
        }
        submitReturn();
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        // Reached only from the Yes button of the back-press dialog.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * In serial mode only the thumbnail is kept; otherwise the full base64 image is kept. The MIME
     * type is stored either way, but only the quantity-mode requests send it.
     */
    PhotoCallback imageListener = new PhotoCallback() {
        @Override
        public void onImageEncoded(String base64Image, String mimeType, String thumbImage) {
            if(SerialWiseReturnAddActivity.this.serialWise) {
                image =  thumbImage;
            } else{
                image =  base64Image;
            }
            imageType = mimeType;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {

        }
    };
    /**
     * Blank input is ignored. Every accepted serial triggers a full re-check of the set against
     * the server.
     */
    private void addSerial(String serial) {
        if(AppUtils.isEmpty(serial)) {
            return;
        }
        if(serials == null) {
            serials = new HashSet<>();
        }
        serials.add(serial);
        checkSerials();
    }
    private void checkSerials() {
        if (serials == null) {
            return;
        }
        // The whole set is re-sent on every change, and the server reply replaces productSerials
        // completely. The distributor branch reads distributor.getId(), so without a distributor
        // the user is asked to pick one and nothing is sent.
        if (primary) {
            // FOR DISTRIBUTOR
            if (distributor == null) {
                showToastResource(R.string.order_add_validation_distributor);
                return;
            }
            ProductAndSerialListTask productAndSerialListTask = new ProductAndSerialListTask(this, this);
            productAndSerialListTask.loadProductsBySerials(new ArrayList<String>(serials), distributor.getId());
        } else {
            ProductSerialListTask customerReturnSerialCheckTask = new ProductSerialListTask(this, this);
            customerReturnSerialCheckTask.fetchProductSerials(customer,  new ArrayList<String>(serials), distributor);
        }
    }

    /**
     * The length is checked on the raw text, and normalizeText is applied only to accepted input.
     * Invalid input reopens the edit dialog pre-filled, so the user loops until the serial is
     * valid or cancels.
     */
    private void showAddSerialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(com.dalveno.robiSfa.R.string.common_product_serial);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);

        final EditText input = new EditText(this);
        input.setCursorVisible(true);
        input.setTextIsSelectable(true);
        layout.addView(input);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String serial = input.getText().toString();
                if(isValidSerial(serial)) {
                    addSerial(AppUtils.normalizeText(serial));
                } else {
                    showEditSerialDialog(serial);
                }
            }
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    /**
     * @param serials : previously entered but invalid serial
     */
    private void showEditSerialDialog(String serials) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(com.dalveno.robiSfa.R.string.common_product_serial);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);

        final EditText input = new EditText(this);
        input.setCursorVisible(true);
        input.setTextIsSelectable(true);
        input.setText(serials);
        layout.addView(input);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String serial = input.getText().toString();
                if(isValidSerial(serial)) {
                    addSerial(AppUtils.normalizeText(serial));
                } else {
                    showEditSerialDialog(serial);
                }
            }
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private boolean isValidSerial(String serial) {
        // a serial must be exactly 15 characters long
        if(serial.length() != 15) {
            // The toast explains the rejection. The caller then reopens the edit dialog.
            UiHelper.showLongToastRes(this, R.string.serial_length_validation);
            return false;
        }

        return true;
    }

    /**
     * Entered serials that matched no returned row are removed from serials, so they are not sent
     * again, and are listed in a dialog. For example, with serials {A,B,C} and a reply holding A
     * and B, C is shown and serials becomes {A,B}.
     */
    private void showMissingSerials(Set<String> foundSerials) {
        if(!AppUtils.isNotEmpty(foundSerials)) {
            return;
        }

        serials.removeAll(foundSerials);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle(R.string.imei_does_not_exist)
                .setMessage(joinSerials(foundSerials))
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        alertDialog.show();
    }

    private String joinSerials(Set<String> serials) {
        StringBuilder sb = new StringBuilder();
        if(serials != null) {
            for (String serial : serials) {
                // Each serial ends with a newline, the last one included, so the dialog shows one
                // per line.
                sb.append(serial).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * A non-numeric, non-null image is uploaded first, and this method returns. onUploadResult
     * stores the id and calls back in, so the second pass parses and goes on. For example "/x.jpg"
     * is uploaded, while "42" goes straight to submission.
     */
    private void submitReturn() {
        if (serialWise) {
            // a numeric value is the id of an image that was already uploaded
            boolean uploaded = false;
            try {
                Long.parseLong(image);
                uploaded = true;
            } catch (Exception ex) {
                // not an uploaded image id
            }
            // A null image makes the parse fail but skips the upload, so the return is submitted
            // without an image.
            if (image != null && !uploaded) {
                new FileUploadByPathTask(this, result -> onUploadResult(result))
                        .setFilePath(StoragePath.PRODUCT_RETURN)
                        .setCompress(true)
                        .setMaxSize(150, 10)
                        .uploadFile(image);
                return;
            }
        }
        // Which party is returning decides the endpoint and the request type.
        if (primary) {
            submitDistributorReturn();
        } else {
            submitCustomerReturn();
        }
    }

    /**
     * A Long result replaces image with its decimal text, so the re-entered submitReturn sees a
     * number and does not upload again. An ErrorInfo result ends in the catch, and nothing is
     * submitted.
     */
    private void onUploadResult(ResultEvent result) {
        try {
            if (result.getData() instanceof ErrorInfo) {
                throw new Exception();
            } else {
                if(result.getData() instanceof Long) {
                    image = String.valueOf((Long) result.getData());
                }
                submitReturn();
            }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
    }

    /**
     * The comment text becomes the note on every item. Serial mode goes through
     * DalleVikSubmitTask, whose result returns in onResult. Quantity mode uses a Retrofit call
     * handled in the callback below.
     */
    private void submitCustomerReturn() {
        String note = commentEdit.getText().toString();
        if (serialWise) {
            DalleVikDTO requestDTO = new DalleVikDTO();
            List<DalleVikDTO> list = new ArrayList<>();
            if (AppUtils.isNotEmpty(returnedProducts)) {
                for (DalleVikDTO entity : returnedProducts) {
                    if (entity == null) {
                        continue;
                    }
                    // The existing returnedProducts objects are changed in place with the party,
                    // note and image, and then wrapped in a new list.
                    entity.setCustomer(customer);
                    entity.setDistributor(distributor);
                    entity.setNote(note);
                    entity.setImage(image);
                    list.add(entity);
                }
            }
            requestDTO.setList(list);

            DalleVikSubmitTask submitTask = new DalleVikSubmitTask(this, this);
            submitTask.submit(requestDTO);

        } else {
            Retrofit apiClient = ApiClientFactory.createApi(this);
            CustomerReturnDTO requestDTO = new CustomerReturnDTO();

            List<CustomerReturnDTO> list = new ArrayList<>();
            if (returnItems != null) {
                // Builds one CustomerReturnDTO per quantity row, each with the same party, note
                // and image, and wraps them in the list of an outer request DTO.
                for (ReturnDTO returnItem : returnItems) {
                    CustomerReturnDTO req = new CustomerReturnDTO();
                    req.setCustomer(customer);
                    req.setDistributor(distributor);
                    req.setProduct(returnItem.getProduct());
                    req.setQuantity(returnItem.getQuantity());
                    req.setNote(note);
                    req.setImage(image);
                    req.setImageType(imageType);
                    list.add(req);
                }
            }
            requestDTO.setList(list);
            Call<BaseMultipleAddResponse> apiCall = apiClient.create(CustomerReturnApi.class).addCustomerReturn(requestDTO);
            showProgress();
            apiCall.enqueue(new Callback<BaseMultipleAddResponse>() {
                @Override
                public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                    hideProgress();
                    try {
                        // A 401 refreshes the token in the background and shows a message. The
                        // return is not re-sent, so the user has to submit again.
                        if (response.code() == 401) {

                            TokenRefresher.refreshSilently(SerialWiseReturnAddActivity.this.activity);
                            showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } else if (response.isSuccessful() || response.body() != null) {
                            onCustomerReturnResponse(response.body());
                        } else {
                            String errorStr = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseMultipleAddResponse baseResponse = mapper.readValue(errorStr, BaseMultipleAddResponse.class);
                            onCustomerReturnResponse(baseResponse);
                        }
                    } catch (Exception ex) {
                        // Any failure while reading or parsing the reply shows a generic error
                        // dialog.
                        ex.printStackTrace();
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.dialog_title_error);
                    }
                }

                @Override
                public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                    hideProgress();
                    // Transport failures, where no HTTP response was received, show the
                    // throwable's message.
                    showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
                }
            });
        }
    }

    private void onCustomerReturnResponse(BaseMultipleAddResponse response) {
        handleSubmitResponse(response);
    }

    private void submitDistributorReturn() {
        String note = commentEdit.getText().toString();
        // Fixed to true for every item this method sends; the value is not taken from the stock
        // radio buttons.
        Boolean returnFromMainStock = true;
        if (serialWise) {
            DalleVikDTO requestDTO = new DalleVikDTO();
            List<DalleVikDTO> list = new ArrayList<>();
            if (AppUtils.isNotEmpty(returnedProducts)) {
                for (DalleVikDTO entity : returnedProducts) {
                    if (entity == null) {
                        continue;
                    }
                    // Same in-place enrichment as the customer path, but without a customer and
                    // with the stock source. The task's result returns in onResult under
                    // DalleVikSaveTask.requestId.
                    entity.setDistributor(distributor);
                    entity.setReturnFromMainStock(returnFromMainStock);
                    entity.setNote(note);
                    entity.setImage(image);
                    list.add(entity);
                }
            }
            requestDTO.setList(list);

            DalleVikSaveTask dalleVikSaveTask = new DalleVikSaveTask(this, this);
            dalleVikSaveTask.submitDalleVik(requestDTO);

        } else {
            Retrofit apiClient = ApiClientFactory.createApi(this);
            DistributorReturnDTO requestDTO = new DistributorReturnDTO();
            List<DistributorReturnDTO> list = new ArrayList<>();
            if (returnItems != null) {
                // One DistributorReturnDTO is built per quantity row. The response handling below
                // mirrors the customer call.
                for (ReturnDTO returnItem : returnItems) {
                    DistributorReturnDTO req = new DistributorReturnDTO();
                    req.setDistributor(distributor);
                    req.setProduct(returnItem.getProduct());
                    req.setQuantity(returnItem.getQuantity());
                    req.setReturnFromMainStock(returnFromMainStock);
                    req.setNote(note);
                    req.setImage(image);
                    req.setImageType(imageType);
                    list.add(req);
                }
            }
            requestDTO.setList(list);
            Call<BaseMultipleAddResponse> apiCall = apiClient.create(DistributorReturnApi.class).addDistributorReturn(requestDTO);
            showProgress();
            apiCall.enqueue(new Callback<BaseMultipleAddResponse>() {
                @Override
                public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == 401) {

                            TokenRefresher.refreshSilently(SerialWiseReturnAddActivity.this.activity);
                            showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } else if (response.isSuccessful() || response.body() != null) {
                            onDistributorReturnResponse(response.body());
                        } else {
                            String errorStr = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseMultipleAddResponse baseResponse = mapper.readValue(errorStr, BaseMultipleAddResponse.class);
                            onDistributorReturnResponse(baseResponse);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.dialog_title_error);
                    }
                }

                @Override
                public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                    hideProgress();
                    showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
                }
            });
        }
    }

    private void onDistributorReturnResponse(BaseMultipleAddResponse response) {
        handleSubmitResponse(response);
    }

    /**
     * checkResponse runs first. Success then also needs non-null data and at least one returned
     * id. Each failure, including a null response, shows its exception's message in an error
     * dialog instead of finishing.
     */
    private void handleSubmitResponse(BaseMultipleAddResponse response) {
        try {
            checkResponse(response);
            final BaseMultipleAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<Long> idList = data.getIdList();
            if (idList == null || idList.size() == 0) {
                throw new EmptyResponseException("IdList");
            }
            // The finish dialog is shown only after an id list with at least one id has been seen.
            showResourceMessageFinishDialog(R.string.dialog_title_success, R.string.return_add_submit_successful);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void onSerialSelected(List<IdentifiedEntity> resultList, int position) {
        try {
            // -1 refers to the most recently added product
            if(selectedIndex == -1) {
                // openSerialPicker passes -1 right after addDalleVik appended a row, so -1
                // resolves to that last row.
                selectedIndex = returnedProducts.size()-1;
            }
            DalleVikDTO entity = returnedProducts.get(selectedIndex);
            // Only the first entity of the result list is used; position is not read. Its code
            // holds both serials separated by a comma, as built in showDeliverySerials.
            String serial = resultList.get(0).getCode();
            if(serial != null) {
                // For example "S1,S2" gives serialOne S1 and serialTwo S2. Any exception is only
                // logged, and the rows are redrawn either way.
                String[] serialArray = serial.split(",");
                entity.setSerialOne(serialArray[0]);
                entity.setSerialTwo(serialArray[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        refreshReturnItems();
    }

    /**
     * Pairs the two advice lists by index into "one,two" codes and opens a single-choice picker.
     * For example [A,B] and [X,Y] give "A,X" and "B,Y".
     */
    private void showDeliverySerials(ProductDeliveryAdviceDTO productDeliveryAdvice) {
        if(productDeliveryAdvice == null) { return; }
        List<IdentifiedEntity> resultList = new ArrayList<>();
        List<String> serialOneList = productDeliveryAdvice.getSerialOneList();
        List<String> serialTwoList = productDeliveryAdvice.getSerialTwoList();
        try {
            for (int i =0; i < serialOneList.size(); i++) {
                String serial = serialOneList.get(i) + "," + serialTwoList.get(i);
                IdentifiedEntity identifiedEntity = new IdentifiedEntity();
                identifiedEntity.setCode(serial);
                resultList.add(identifiedEntity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        FilterDialogFragment filter = FilterDialogFragment.newInstance(resultList, null, true);
        filter.show(transaction, "serial");
        // The picker's choice is routed to onSerialSelected, which fills the row at selectedIndex.
        filter.setListener((resultList1, position) -> onSerialSelected(resultList1, position));
    }

}
