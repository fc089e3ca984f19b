/*
 * Shows one product return passed in the launching intent and records a replacement for it by
 * posting a delivery challan with a single line. onInitHeader reads IS_PRIMARY and the return, and
 * the bind methods show the distributor, the customer, the product and the remaining quantity. A
 * text watcher keeps the return's quantity between 1 and the remaining quantity as the user types.
 * Submit sends a distributor challan for primary returns or a customer challan otherwise, each
 * holding the return and one detail line with its product and quantity. The reply goes through
 * handleAddResponse; on success the screen finishes with RESULT_OK, and the back button asks for
 * confirmation before leaving without a result.
 */
package com.dalveno.generic.ui.productReturn;

import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.api.CustomerDeliveryApi;
import app.api.DistributorDeliveryService;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;
import java.util.Locale;

@Deprecated
public class ReturnReplaceAddActivity extends ToolbarActivity {
    private TextView tvCustomerName;
    private TextView tvCustomerCode;
    private TextView tvCustomerAddress;
    private TextView tvDistributorName;
    private TextView tvDistributorCode;
    private TextView tvDistributorAddress;
    private TextView tvProduct;
    private TextView tvRemainingQuantity;
    private EditText etQuantity;
    private Button btnSubmit;
    /**
     * True for distributor returns; it selects the challan type and endpoint, hides the customer
     * views and skips the distributor label prefix.
     */
    private boolean isPrimary;
    /**
     * Never null after onInitHeader, which substitutes an empty ReturnDTO. Its quantity is
     * overwritten by the text watcher and is the value the challan sends.
     */
    private ReturnDTO returnDTO;

    /**
     * Turns the quantity text into an int, using 1 for null, blank or unparsable text. For
     * example, 7 gives 7 and an empty string gives 1. A space followed by 7 also gives 1, because
     * the blank check trims but parseInt receives the untrimmed string.
     */
    private int parseQuantity(String quantityStr) {
        int quantity = 1;
        if (quantityStr != null && quantityStr.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * Callback target of the customer challan request; it and onDeliveryAddResponse both pass the
     * reply unchanged to handleAddResponse.
     */
    private void onReturnAddResponse(BaseAddResponse response) {
        handleAddResponse(response);
    }

    /**
     * A reply counts as success only when checkResponse passes and it carries data with a non-null
     * id. Any exception, including an EmptyResponseException naming what is missing, ends in an
     * error dialog with its message.
     */
    private void handleAddResponse(BaseAddResponse response) {
        final ReturnReplaceAddActivity activity = this;
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException("Data");
            }
            if (responseData.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            showResourceMessageOkDialog(
                    R.string.dialog_title_success,
                    R.string.return_replace_add_submit_successful,
                    (dialog, id) -> activity.onSuccessDialogOk(dialog, id));
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Callback target of the distributor challan request.
     */
    private void onDeliveryAddResponse(BaseAddResponse response) {
        handleAddResponse(response);
    }

    /**
     * Primary returns become distributor delivery challans and all others become customer delivery
     * challans.
     */
    private void submitReplace() {
        if (isPrimary) {
            submitDistributorChallan();
        } else {
            submitCustomerChallan();
        }
    }

    /**
     * Builds a customer challan from the return: its distributor, its customer when it is a
     * CustomerReturnDTO, a one-item return list, and one detail line with the product and the
     * quantity the watcher last stored.
     */
    private void submitCustomerChallan() {
        Retrofit api = ApiClientFactory.createApi(this);
        CustomerDeliveryChallanDTO dto = new CustomerDeliveryChallanDTO();
        dto.setDistributor(returnDTO.getDistributor());
        if (returnDTO instanceof CustomerReturnDTO) {
            dto.setCustomer(((CustomerReturnDTO) returnDTO).getCustomer());
        }
        // The return must be a CustomerReturnDTO for this cast; a ClassCastException here is
        // raised before any request exists and is not caught in this method.
        dto.setReturnList(Collections.singletonList((CustomerReturnDTO) returnDTO));
        DeliveryChallanDetailsDTO details = new CustomerDeliveryChallanDetailsDTO();
        details.setProduct(returnDTO.getProduct());
        details.setQuantity(returnDTO.getQuantity());
        // The detail was created as a CustomerDeliveryChallanDetailsDTO, so this downcast always
        // holds.
        dto.setDetailList(Collections.singletonList((CustomerDeliveryChallanDetailsDTO) details));
        Call<BaseAddResponse> call = api.create(CustomerDeliveryApi.class).addCustomerDelivery(dto);
        final ReturnReplaceAddActivity activity = this;
        showProgress();
        call.enqueue(
                new Callback<BaseAddResponse>() {
                    @Override
                    public void onResponse(
                            Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                        hideProgress();
                        try {
                            // A 401 refreshes the token silently and shows a message; the challan
                            // is not resent, so the user has to submit again.
                            if (response.code() == 401) {
                                try {
                                    TokenRefresher.refreshSilently(activity.activity);
                                    showResourceMessageDialog(
                                            R.string.dialog_title_error,
                                            R.string.common_refresh_token_updated);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // A present body is handled as is; otherwise the error body is
                                // parsed as BaseAddResponse so its message reaches the dialog.
                                // Parse errors show an error dialog.
                                if (response.isSuccessful() || response.body() != null) {
                                    BaseAddResponse addResponse = response.body();
                                    activity.onReturnAddResponse(addResponse);
                                } else {
                                    String responseString = response.errorBody().string();
                                    ObjectMapper mapper = new ObjectMapper();
                                    BaseAddResponse addResponse = null;
                                    addResponse =
                                            mapper.readValue(responseString, BaseAddResponse.class);
                                    activity.onReturnAddResponse(addResponse);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                        hideProgress();
                        showTitledMessageOkDialog(
                                R.string.dialog_title_error, t.getMessage());
                    }
                });
    }

    /**
     * Mirrors the customer path without a customer, using the distributor challan types and
     * DistributorDeliveryService.
     */
    private void submitDistributorChallan() {
        Retrofit api = ApiClientFactory.createApi(this);
        DistributorDeliveryChallanDTO dto = new DistributorDeliveryChallanDTO();
        dto.setDistributor(returnDTO.getDistributor());
        // The return must be a DistributorReturnDTO for this cast to succeed.
        dto.setReturnList(Collections.singletonList((DistributorReturnDTO) returnDTO));
        DeliveryChallanDetailsDTO details = new DistributorDeliveryChallanDetailsDTO();
        details.setProduct(returnDTO.getProduct());
        details.setQuantity(returnDTO.getQuantity());
        dto.setDetailList(Collections.singletonList((DistributorDeliveryChallanDetailsDTO) details));
        Call<BaseAddResponse> call = api.create(DistributorDeliveryService.class).addDelivery(dto);
        final ReturnReplaceAddActivity activity = this;
        showProgress();
        call.enqueue(
                new Callback<BaseAddResponse>() {
                    @Override
                    public void onResponse(
                            Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                        hideProgress();
                        try {
                            if (response.code() == 401) {
                                try {
                                    TokenRefresher.refreshSilently(activity.activity);
                                    showResourceMessageDialog(
                                            R.string.dialog_title_error,
                                            R.string.common_refresh_token_updated);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // As in the customer path, a present body is used directly and
                                // otherwise the error body is parsed as BaseAddResponse so its
                                // message reaches the dialog; a parse failure lands in the catch
                                // and shows an error dialog.
                                if (response.isSuccessful() || response.body() != null) {
                                    BaseAddResponse addResponse = response.body();
                                    activity.onDeliveryAddResponse(addResponse);
                                } else {
                                    String responseString = response.errorBody().string();
                                    ObjectMapper mapper = new ObjectMapper();
                                    BaseAddResponse addResponse = null;
                                    addResponse =
                                            mapper.readValue(responseString, BaseAddResponse.class);
                                    activity.onDeliveryAddResponse(addResponse);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                        hideProgress();
                        showTitledMessageOkDialog(
                                R.string.dialog_title_error, t.getMessage());
                    }
                });
    }

    /**
     * Reports RESULT_OK with an empty intent, so the caller knows the replacement was recorded but
     * receives no data.
     */
    private void onSuccessDialogOk(DialogInterface dialog, int id) {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * A confirmed exit finishes without setting a result.
     */
    private void onExitConfirm(DialogInterface dialog, int which) {
        finish();
    }

    private void onSubmitClick(View view) {
        submitReplace();
    }

    /**
     * For customer returns this puts the localized distributor label in front of each distributor
     * line, and fills the customer views only when a customer is present; the distributor lines
     * are written in both cases.
     */
    private void bindReturnDetails() {
        if (returnDTO == null) return;
        DistributorDTO distributor = returnDTO.getDistributor();
        String distributorNameTxt = "";
        String distributorCodeTxt = "";
        String distributorAddressTxt = "";
        if (distributor != null) {
            distributorNameTxt = distributor.getName();
            distributorCodeTxt =
                    String.format(
                            getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddressTxt =
                    String.format(
                            getResources().getString(R.string.distributor_address_tv),
                            distributor.getAddress());
        }
        if (!isPrimary) {
            distributorNameTxt =
                    getResources().getString(R.string.distributor) + ": " + distributorNameTxt;
            distributorCodeTxt =
                    getResources().getString(R.string.distributor) + " " + distributorCodeTxt;
            distributorAddressTxt =
                    getResources().getString(R.string.distributor) + " " + distributorAddressTxt;
            // set customer details
            CustomerDTO customer = null;
            if (returnDTO instanceof CustomerReturnDTO) {
                customer = ((CustomerReturnDTO) returnDTO).getCustomer();
            }
            if (customer != null) {
                tvCustomerName.setText(String.format("%s", customer.getCustomerName()));
                tvCustomerCode.setText(
                        String.format(
                                getResources().getString(R.string.customer_code_tv),
                                customer.getCustomerCode()));
                tvCustomerAddress.setText(
                        String.format(
                                getResources().getString(R.string.customer_address_tv),
                                customer.getAddress()));
            }
        }
        tvDistributorName.setText(distributorNameTxt);
        tvDistributorCode.setText(distributorCodeTxt);
        tvDistributorAddress.setText(distributorAddressTxt);
    }

    /**
     * Shows the remaining quantity and pre-fills the quantity field with it, without decimals,
     * e.g. 4.0 shows as 4. If the watcher is already attached, setting this text also makes it
     * store 4 as the return's quantity.
     */
    private void bindProductQuantity() {
        if (returnDTO == null) return;
        ProductDTO product = returnDTO.getProduct();
        if (product != null) {
            tvProduct.setText(String.format("%s", product.getName()));
        }
        tvRemainingQuantity.setText(String.format(Locale.US, "%.0f", returnDTO.getRemainingQuantity()));
        etQuantity.setText(String.format(Locale.US, "%.0f", returnDTO.getRemainingQuantity()));
    }

    // INITIALIZER
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_return_replace_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing IS_PRIMARY flag means a customer return.
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            returnDTO = (ReturnDTO) bundle.getSerializable("RETURN_DETAILS_KEY");
        }
        // An empty ReturnDTO stands in when no extra was passed, so the binders and the watcher
        // never dereference null.
        if (returnDTO == null) returnDTO = new ReturnDTO();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
        // Each edit re-parses the field. An out-of-range value shows a warning and stores the
        // remaining quantity, while the typed text stays as it is. For example, with 5 remaining,
        // typing 8 or 0 stores 5 and typing 3 stores 3. Clearing the field stores 1, because
        // parseQuantity falls back to 1.
        etQuantity.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {
                        int newValue = parseQuantity(charSequence.toString());
                        if (newValue < 1 || newValue > returnDTO.getRemainingQuantity()) {
                            showToast(
                                    String.format(
                                            getResources()
                                                    .getString(R.string.return_replace_add_quantity_warning),
                                            returnDTO.getRemainingQuantity()));
                            returnDTO.setQuantity(returnDTO.getRemainingQuantity());
                        } else {
                            returnDTO.setQuantity(Double.valueOf(newValue));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        tvCustomerName = (TextView) findViewById(R.id.tv_customer_name);
        tvCustomerCode = (TextView) findViewById(R.id.tv_customer_code);
        tvCustomerAddress = (TextView) findViewById(R.id.tv_customer_address);
        tvDistributorName = (TextView) findViewById(R.id.tv_distributor_name);
        tvDistributorCode = (TextView) findViewById(R.id.tv_distributor_code);
        tvDistributorAddress = (TextView) findViewById(R.id.tv_distributor_address);
        tvProduct = (TextView) findViewById(R.id.tv_product);
        tvRemainingQuantity = (TextView) findViewById(R.id.tv_remaining_quantity);
        etQuantity = (EditText) findViewById(R.id.et_quantity);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindReturnDetails();
        bindProductQuantity();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Customer lines apply only to customer returns, so they are hidden for primary ones.
        setViewShown(tvCustomerName, !isPrimary);
        setViewShown(tvCustomerCode, !isPrimary);
        setViewShown(tvCustomerAddress, !isPrimary);
    }

    @Override
    public void onBackPressed() {
        final ReturnReplaceAddActivity activity = this;
        // Back only asks for confirmation; the yes button finishes the screen, and the no button
        // has no listener.
        showYesNoDialog(
                R.string.dialog_title_warning,
                getResources().getString(R.string.return_replace_add_exit_confirm),
                (dialog, id) -> activity.onExitConfirm(dialog, id),
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
