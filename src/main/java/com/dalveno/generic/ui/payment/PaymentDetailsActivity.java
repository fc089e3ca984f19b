/*
 * Shows one payment of one of three kinds and lets the user edit, forward, approve or reject it.
 * The kind comes from the IS_PRIMARY and FOR_DEALER_ORDER extras: dealer when FOR_DEALER_ORDER is
 * set, otherwise distributor when IS_PRIMARY is set, otherwise customer. The payment first arrives
 * serialized in the intent, and onDataRefresh reloads it, through Retrofit for distributor and
 * customer payments or through task classes that answer in onResult. Each successful load replaces
 * the shared payment field and calls initStageExtra to rebind the views. Each action saves the
 * payment with new forwarded or approved flags, then reloads it and sets needsRefresh so that
 * going back returns a REFRESH result.
 */
package com.dalveno.generic.ui.payment;

import app.api.CustomerPaymentApi;
import app.api.DistributorPaymentService;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.filter.FilterDialogFragment;
import app.mapper.BankAccountMapper;
import app.model.AddStatus;
import app.model.IdentifiedEntity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.payment.DealerPaymentDetailsTask;
import app.payment.DealerPaymentSaveTask;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.support.ApiClientFactory;
import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserAccessChecks;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponseData;
import com.dalveno.generic.response.DealerPaymentDetailsResponseData;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import payment.PaymentApprover;

import bank.BankAccountListTask;

public class PaymentDetailsActivity extends ToolbarActivity implements ResultListener {

    /**
     * True for a distributor payment. forDealerOrder is checked first everywhere, so it wins when
     * both flags are set.
     */
    private boolean isPrimary;
    /**
     * Selects the dealer branch in every kind switch, and hides the forward action for dealer
     * payments.
     */
    private boolean forDealerOrder;
    /**
     * Its runtime type must match the flags (DealerPaymentDTO, DistributorPaymentDTO or
     * CustomerPaymentDTO), because several methods cast it. Each successful reload replaces it,
     * and submitPaymentStatus changes its flags in place before saving.
     */
    private PaymentDTO payment;
    private TextView customerName, customerCode, customerAddress;
    private TextView dealerName, dealerCode, dealerAddress;
    private TextView distributorName, distributorCode, distributorAddress;
    private TextView createdBy, createdAt, forwardedBy, forwardedAt, approvedBy, approvedAt, status, productLine;
    private TextView paymentMethod, referenceNo, bankAccount, depositedBranch, purpose;
    private TextView receiptNo, amount;
    private Button btnEdit, btnForward, btnApprove, btnReject;
    private CardView paymentCard;
    private ImageView paymentImage;
    /**
     * Set after an action succeeds. onBackPressed reads it to tell the caller to reload its list.
     */
    private boolean needsRefresh = false;
    private TextView category, issuerBank, referenceNoDetail, mrNo;
    /**
     * Read from preferences in onInitListeners. They decide whether the purpose and product line
     * rows are shown, and hasProductLine also gates reading the product line in
     * bindPaymentDetails.
     */
    private boolean hasPaymentPurpose = false, hasProductLine = false;

    /**
     * First step of the deposit-account approval chain. The account list comes back to onResult
     * under BankAccountListTask.requestCode, and is then shown by showBankAccountPicker.
     */
    private void startDepositAccountFlow() {
        new BankAccountListTask(this,this).execute();
    }

    private void loadCustomerPayment() {
        // Without an id there is nothing to fetch, so the intent copy stays on screen.
        if (payment == null || payment.getId() == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(this);
        Call<CustomerPaymentDetailsResponse> apiService = apiClient.create(CustomerPaymentApi.class)
                .getCustomerPayment(payment.getId());

        // Each callback path calls hideProgress first, so the indicator always closes whether the
        // call answers or fails.
        showProgress();
        apiService.enqueue(new Callback<CustomerPaymentDetailsResponse>() {

            @Override
            public void onResponse(Call<CustomerPaymentDetailsResponse> call, Response<CustomerPaymentDetailsResponse> response) {
                hideProgress();

                // A 401 only refreshes the token and tells the user. The load is not retried, so
                // the user must repeat the action.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    showCustomerPaymentDetails(response.body());
                } else {
                    // Unsuccessful call without a body: read the error body instead
                    try {
                        String responseAsString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        // The error JSON is parsed with Jackson into the same response type, so
                        // the server's error goes through the same display path and its checks. If
                        // parsing fails, the stack trace is printed and nothing is shown.
                        CustomerPaymentDetailsResponse responseObject = mapper.readValue(responseAsString, CustomerPaymentDetailsResponse.class);
                        showCustomerPaymentDetails(responseObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerPaymentDetailsResponse> call, Throwable t) {
                hideProgress();
                // Transport failures such as no connection or a timeout reach here, not
                // onResponse, and only show a generic network error.
                UiHelper.showOkDialog(
                        PaymentDetailsActivity.this,
                        R.string.dialog_title_error,
                        R.string.common_network_error_message
                );
            }
        });
    }

    /**
     * Unlike the other two loaders, this one shows no progress here. The result comes back through
     * onResult under DealerPaymentDetailsTask.requestTag.
     */
    private void loadDealerPayment() {
        if (payment == null || payment.getId() == null) {
            return;
        }
        Long id = payment.getId();

        new DealerPaymentDetailsTask(this,this).fetchDetails(id);
    }
    /**
     * Last step of the deposit-account chain. PaymentApprover reports to onResult under
     * PaymentApprover.requestCode, where success shows the "Approved" message and a reload.
     */
    private void approveWithDepositAccount(DistributorPaymentApproveWithDepositAccountDto model) {
        new PaymentApprover(this,this).approveDepositPayment(model);
    }

    /**
     * Same flow as loadCustomerPayment, but against the distributor payment service and display
     * method.
     */
    private void loadDistributorPayment() {
        if (payment == null || payment.getId() == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(this);
        Call<DistributorPaymentDetailsResponse> apiService = apiClient.create(DistributorPaymentService.class)
                .getDistributorPayment(payment.getId());

        showProgress();
        apiService.enqueue(new Callback<DistributorPaymentDetailsResponse>() {

            @Override
            public void onResponse(Call<DistributorPaymentDetailsResponse> call, Response<DistributorPaymentDetailsResponse> response) {
                hideProgress();

                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    showDistributorPaymentDetails(response.body());
                } else {
                    // Unsuccessful call without a body: read the error body instead
                    try {
                        String responseAsString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorPaymentDetailsResponse responseObject = mapper.readValue(responseAsString, DistributorPaymentDetailsResponse.class);
                        showDistributorPaymentDetails(responseObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorPaymentDetailsResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        PaymentDetailsActivity.this,
                        R.string.dialog_title_error,
                        R.string.common_network_error_message
                );
            }
        });
    }

    /**
     * forwarded and approved are tri-state, and null means that field is not being decided. The
     * callers pass (true, null) to forward, (null, true) to approve, and (false, null) or (null,
     * false) to reject at the forward or approval stage.
     */
    private void submitPaymentStatus(Boolean forwarded, Boolean approved) {
        if (payment == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(this);
        // The flags are written into the shared payment before the request. If the save fails, the
        // local copy keeps the new values until the next successful reload.
        payment.setForwarded(forwarded);
        payment.setIsApproved(approved);

        // The dealer save finishes through onResult, under DealerPaymentSaveTask's tag, not
        // through the callback below. The casts here and below require the payment's runtime type
        // to match forDealerOrder and isPrimary, or a ClassCastException is thrown.
        if (forDealerOrder) {
            new DealerPaymentSaveTask(this, this).saveWithFlag((DealerPaymentDTO) payment, approved);
            return;
        }
        Call<BaseAddResponse> apiService;
        // isPrimary picks the distributor or customer edit endpoint, and both return
        // BaseAddResponse.
        if (isPrimary) {
            apiService = apiClient.create(DistributorPaymentService.class)
                    .editDistributorPayment((DistributorPaymentDTO) payment);
        } else {
            apiService = apiClient.create(CustomerPaymentApi.class)
                    .editCustomerPayment((CustomerPaymentDTO) payment);
        }

        showProgress();
        apiService.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();

                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    // The original flags are passed along so onPaymentSubmitted can word its
                    // success message for the action taken.
                    onPaymentSubmitted(response.body(), forwarded, approved);
                } else {
                    // Unsuccessful call without a body: read the error body instead
                    try {
                        String responseAsString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse responseObject = mapper.readValue(responseAsString, BaseAddResponse.class);
                        onPaymentSubmitted(responseObject, forwarded, approved);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        PaymentDetailsActivity.this,
                        R.string.dialog_title_error,
                        R.string.common_network_error_message
                );
            }
        });
    }
    /**
     * Maps the organization's bank accounts to IdentifiedEntity items for the generic filter
     * dialog. The selection goes to onBankAccountSelected.
     */
    private void showBankAccountPicker(List<OrganizationBankAccountDTO> result) {
        FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();
        List<IdentifiedEntity> items = BankAccountMapper.toBankAccountList(result);
        final FilterDialogFragment purposesDialog = FilterDialogFragment.newInstance(items,null,true);
        purposesDialog.show(fm, "serial");
        // The listener is attached after show, which is in time because a selection needs user
        // input.
        purposesDialog.setListener((selectedItems, position) -> onBankAccountSelected(selectedItems, position));
    }


    /**
     * Distributor approvers holding the deposit-account permission go through a chain. Bank
     * accounts load, onResult shows the picker, onBankAccountSelected builds the approval, and
     * PaymentApprover sends it. The result returns to onResult under PaymentApprover's tag.
     */
    private void onApproveRequested() {
        // Only distributor payments take the deposit-account path, and only for users with that
        // specific permission. Customer and dealer approvals, and distributor approvers without
        // it, save directly.
        if (isPrimary && PermissionUtils.hasPermission(this, ActionPermission.APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT)) {
            startDepositAccountFlow();
        } else {
            submitPaymentStatus(null, true);
        }
    }

    /**
     * Any failure, whether from checkResponse, missing data or a missing payment, ends in one
     * error dialog showing the exception's message. The shared payment is replaced only when every
     * check passes, so a bad response leaves the old details on screen.
     */
    private void showCustomerPaymentDetails(CustomerPaymentDetailsResponse response) {
        try {
            checkResponse(response);
            CustomerPaymentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            CustomerPaymentDTO customerPayment = data.getCustomerPayment();
            if (customerPayment == null) {
                throw new EmptyResponseException("Customer Payment");
            }
            this.payment = customerPayment;
            // Rebinds every detail view and the image from the new payment.
            initStageExtra();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Same checks as showCustomerPaymentDetails, for the distributor response shape.
     */
    private void showDistributorPaymentDetails(DistributorPaymentDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorPaymentDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            DistributorPaymentDTO distributorPayment = data.getDistributorPayment();
            if (distributorPayment == null) {
                throw new EmptyResponseException("Distributor Payment");
            }
            this.payment = distributorPayment;
            initStageExtra();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void openPaymentEdit() {
        // Passes the same three extras that onInitHeader reads, so the edit screen gets the same
        // kind and payment. onActivityResult here only calls super, so request code 1004 is not
        // handled in this class.
        Intent intent = new Intent(this, PaymentEditActivity.class);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("PAYMENT_DETAILS_KEY", payment);
        startActivityForResult(intent, 1004);
    }

    /**
     * Forward sets forwarded=true and leaves approval undecided.
     */
    private void forwardPayment() {
        submitPaymentStatus(true, null);
    }

    /**
     * Accepts the response from both the Retrofit path and the dealer task path. A response counts
     * as success only when checkResponse passes and the data carries a non-null id.
     */
    private void onPaymentSubmitted(BaseAddResponse response, Boolean forwarded, Boolean approved) {
        try {
            checkResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException("Data");
            }
            if (responseData.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // Approved wins over forwarded, and anything else reads as rejected. Example: (true,
            // null) gives "Forwarded", (null, true) gives "Approved", and (false, null) or (null,
            // false) gives "Rejected". From the dealer path, approved is addStatus.isSuccess(), so
            // a false there also reads "Rejected".
            String status = "Rejected";

            if (approved != null && approved) {
                status = "Approved";
            } else if (forwarded != null && forwarded) {
                status = "Forwarded";
            }

            String message = String.format("Payment %s Successfully", status);
            showTitledMessageOkDialog(R.string.dialog_title_success, message);
            // The flag is set before the reload so that going back triggers a refresh of the
            // caller even if the reload fails.
            needsRefresh = true;
            onDataRefresh();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void openPaymentImage() {
        // Opens the image reference stored on the payment. A missing payment does nothing.
        if (payment != null) {
            ImageViewerLauncher.openImageViewer(this, payment.getImage());
        }
    }

    /**
     * Reject rules per kind. Dealer: only while undecided. Distributor: a user without approve
     * rights sends forwarded=false before forwarding, otherwise (null, false). Customer: before
     * forwarding it sends forwarded=false. After a forward-stage
     * rejection, or once a decision exists, nothing happens. When forwarded and undecided, it
     * rejects at the approval stage.
     */
    private void onRejectRequested() {
        // Reaching the final line always sends (null, false). For a dealer that happens only while
        // the approval is null.
        if (forDealerOrder) {
            if (payment.getIsApproved() != null) {
                return;
            }
        } else if (!isPrimary) {
            // Customer example: forwarded null sends (false, null). Forwarded false returns.
            // Forwarded true with approval null falls through to (null, false).
            if (payment.getForwarded() == null) {
                submitPaymentStatus(false, null);
                return;
            } else if (!payment.getForwarded() || payment.getIsApproved() != null) {
                return;
            }
        } else if (payment.getForwarded() == null
                && !PermissionUtils.hasPermission(this, ActionPermission.APPROVE_DISTRIBUTOR_PAYMENT)
                && !PermissionUtils.hasPermission(this, ActionPermission.APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT)) {
            submitPaymentStatus(false, null);
            return;
        }
        submitPaymentStatus(null, false);
    }

    @Override
    protected void setupContent() {
        // Inflates the single layout whose view ids onInitLayout looks up.
        setContentView(R.layout.activity_payment_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // With no extras both flags stay false, so the customer branch is used, and payment stays
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
            // The payment's serialized runtime type must match the two flags, because later casts
            // depend on it.
            payment = (PaymentDTO) extras.getSerializable("PAYMENT_DETAILS_KEY");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons and image view must already be bound by onInitLayout, or these calls would
        // hit null views.
        paymentImage.setOnClickListener(this::onImageClick);
        btnEdit.setOnClickListener(this::onEditClick);
        btnForward.setOnClickListener(this::onForwardClick);
        btnApprove.setOnClickListener(this::onApproveClick);
        btnReject.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Picks the purpose setting for the kind, in the same precedence order: dealer, then
        // distributor, then customer.
        hasPaymentPurpose = PreferenceAccessor.getBooleanPref(this,
                forDealerOrder
                        ? ConfigSetting.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE
                        : isPrimary
                                ? ConfigSetting.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE
                                : ConfigSetting.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE);
        // The product line option exists only for distributor payments, so hasProductLine stays
        // false for the other two kinds.
        if (isPrimary && !forDealerOrder) {
            hasProductLine = PreferenceAccessor.getBooleanPref(this,
                    ConfigSetting.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Same precedence as elsewhere: the dealer flag is checked before isPrimary.
        if (forDealerOrder) {
            loadDealerPayment();
        } else if (isPrimary) {
            loadDistributorPayment();
        } else {
            loadCustomerPayment();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if(AppUtils.isIntegerEqual(event.getRequestId(), DealerPaymentDetailsTask.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The dealer details task is expected to deliver DealerPaymentDetailsResponseData.
                // Any other payload type throws ClassCastException, which the catch only prints.
                DealerPaymentDetailsResponseData data = (DealerPaymentDetailsResponseData) event.getData();
                if(data == null) {
                    throw new EmptyResponseException("Data");
                }
                DealerPaymentDTO dealerPaymentDTO = data.getDealerPaymentDTO();
                if(dealerPaymentDTO == null) {
                    throw new EmptyResponseException("Dealer Payment");
                }
                // On success this mirrors the Retrofit display methods: replace the payment, then
                // rebind.
                this.payment = dealerPaymentDTO;
                initStageExtra();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        if(AppUtils.isIntegerEqual(event.getRequestId(), DealerPaymentSaveTask.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                if (event.getData() instanceof AddStatus) {
                    AddStatus addStatus = (AddStatus)event.getData();
                    if (addStatus != null) {
                        // The dealer save reports only a success flag, so the message is chosen
                        // with forwarded=null and approved=isSuccess.
                        onPaymentSubmitted(addStatus.getResponse(), null, addStatus.isSuccess());
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), BankAccountListTask.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The list from BankAccountListTask is cast unchecked. A wrong element type would
                // fail later, when it is mapped for the picker.
                showBankAccountPicker((List<OrganizationBankAccountDTO>) event.getData());

            }catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), PaymentApprover.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // The deposit-account path only ever approves, so the message is fixed instead of
                // chosen from flags.
                String message = String.format("Payment %s Successfully","Approved");
                showTitledMessageOkDialog(R.string.dialog_title_success, message);
                // Same follow-up as onPaymentSubmitted: mark the caller for refresh, then reload.
                needsRefresh = true;
                onDataRefresh();

            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onInitLayout() {
        // Every view field is bound here. The listener setup and both bind methods dereference
        // them, so this must run first.
        super.onInitLayout();
        customerName = findViewById(R.id.tv_customer_name);
        customerCode = findViewById(R.id.tv_customer_code);
        customerAddress = findViewById(R.id.tv_customer_address);
        dealerName = findViewById(R.id.tv_dealer_name);
        dealerCode = findViewById(R.id.tv_dealer_code);
        dealerAddress = findViewById(R.id.tv_dealer_address);
        distributorName = findViewById(R.id.tv_distributor_name);
        distributorCode = findViewById(R.id.tv_distributor_code);
        distributorAddress = findViewById(R.id.tv_distributor_address);
        createdBy = findViewById(R.id.tv_created_by);
        createdAt = findViewById(R.id.tv_created_at);
        forwardedBy = findViewById(R.id.tv_forwarded_by);
        forwardedAt = findViewById(R.id.tv_forwarded_at);
        approvedBy = findViewById(R.id.tv_approved_by);
        approvedAt = findViewById(R.id.tv_approved_at);
        status = findViewById(R.id.tv_status);
        productLine = findViewById(R.id.tv_product_line);
        paymentMethod = findViewById(R.id.tv_payment_method);
        referenceNo = findViewById(R.id.tvReferenceNo);
        bankAccount = findViewById(R.id.tv_bank_account);
        depositedBranch = findViewById(R.id.tv_deposited_branch);
        purpose = findViewById(R.id.tv_purpose);
        receiptNo = findViewById(R.id.tv_receipt_number);
        amount = findViewById(R.id.tv_total);
        paymentCard = findViewById(R.id.cv_payment_image);
        paymentImage = findViewById(R.id.iv_payment);
        btnEdit = findViewById(R.id.btn_edit);
        btnForward = findViewById(R.id.btn_forward);
        btnApprove = findViewById(R.id.btn_approve);
        btnReject = findViewById(R.id.btn_reject);
        category = findViewById(R.id.tv_category);
        this.issuerBank = findViewById(R.id.tv_issuer_bank);
        this.referenceNoDetail = findViewById(R.id.tv_reference_no);
        this.mrNo = findViewById(R.id.tv_mr_no);
    }

    @Override
    protected void initStageExtra() {
        // Called after each successful load, not only at start-up, so both bind methods must
        // tolerate being run again on the same views.
        super.initStageExtra();
        bindPaymentDetails();
        bindPaymentImage();
    }

    @Override
    protected void onInitExtra() {
        // Sets row visibility and which action buttons appear, based on the kind, the user's
        // permissions and the payment's forwarded and approved state.
        super.onInitExtra();

        // Customer rows show for any non-primary payment, so a dealer payment loaded with
        // IS_PRIMARY false shows them too.
        setViewShown(customerName, !isPrimary);
        setViewShown(customerCode, !isPrimary);
        setViewShown(customerAddress, !isPrimary);
        setViewShown(dealerName, forDealerOrder);
        setViewShown(dealerAddress, forDealerOrder);
        setViewShown(dealerCode, forDealerOrder);
        setViewShown(productLine, hasProductLine);
        setViewShown(purpose, hasPaymentPurpose);

        ActionPermission editPermission;
        boolean canEdit = false;
        // Editing rules by kind. Dealer: editable while undecided. Distributor: the server's
        // canEdit flag decides. Customer: editable only before any forward or decision. The button
        // also needs the matching edit permission.
        if (forDealerOrder) {
            editPermission = ActionPermission.EDIT_DEALER_PAYMENT;
            canEdit = payment != null && payment.getIsApproved() == null;
        } else if (isPrimary) {
            editPermission = ActionPermission.EDIT_DISTRIBUTOR_PAYMENT;
            canEdit = payment != null && ((DistributorPaymentDTO)payment).getCanEdit();
        } else {
            editPermission = ActionPermission.EDIT_CUSTOMER_PAYMENT;
            canEdit = payment != null
                    && payment.getForwarded() == null
                    && payment.getIsApproved() == null;
        }
        showViewIfGrantedAnd(btnEdit, editPermission, canEdit);

        // Distributor approval permissions are the default, and for non-primary payments they are
        // replaced by the customer approval permission. So a dealer payment uses one or the other
        // depending on isPrimary.
        boolean canApprove = PermissionUtils.hasPermission(this, ActionPermission.APPROVE_DISTRIBUTOR_PAYMENT)
                || PermissionUtils.hasPermission(this, ActionPermission.APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT);

        if (!isPrimary) {
            canApprove = PermissionUtils.hasPermission(this, ActionPermission.APPROVE_CUSTOMER_PAYMENT);
        }
        // Forwarding never applies to dealer payments, whatever the user's permissions.
        boolean canForward = !forDealerOrder && PermissionUtils.hasPermission(this, isPrimary
                ? ActionPermission.FORWARD_DISTRIBUTOR_PAYMENT
                : ActionPermission.FORWARD_CUSTOMER_PAYMENT);
        // Rank check against the payment's creator. When it is false, none of approve, forward or
        // reject is shown, for any kind.
        boolean needsApproval = UserAccessChecks.isRankRestricted(this, payment.getCreatedBy());

        // Action buttons depend on the user's permissions and the payment's forward/approve state
        boolean canShowApprove = false;

        if (needsApproval) {
            // Case one: a user who can both forward and approve sees Approve while the payment is
            // undecided and not rejected at the forward stage, so forwarded is null or true.
            canShowApprove = canForward
                    && canApprove
                    && payment != null
                    && payment.getIsApproved() == null
                    && (payment.getForwarded() == null || payment.getForwarded());
            // Case two: a plain approver sees Approve only after forwarding. Example: forwarded
            // null hides it, forwarded true with approval null shows it.
            canShowApprove |= canApprove
                    && payment != null
                    && payment.getForwarded() != null && payment.getForwarded()
                    && payment.getIsApproved() == null;
        }

        boolean canShowForward = false;
        // Forward shows only for forwarders without approve rights, on a payment that is neither
        // forwarded nor decided. Users with both rights approve directly instead.
        if (!canApprove && canForward && needsApproval && payment != null && payment.getForwarded() == null && payment.getIsApproved() == null) {
            canShowForward = true;
        }
        boolean canShowReject = false;

        if (needsApproval) {
            // Reject uses the same two cases as Approve, plus the third case below.
            canShowReject = canForward
                    && canApprove
                    && payment != null
                    && payment.getIsApproved() == null
                    && (payment.getForwarded() == null || payment.getForwarded());
            canShowReject |= canApprove
                    && payment != null
                    && payment.getForwarded() != null && payment.getForwarded()
                    && payment.getIsApproved() == null;

            // Case three: a forwarder may reject an unforwarded, undecided payment.
            // onRejectRequested then sends the forward-stage rejection.
            canShowReject |= canForward
                    && payment != null
                    && payment.getForwarded() == null
                    && payment.getIsApproved() == null;
        }

        boolean canShowApproveForDealer = false;
        if(needsApproval){
            // Dealer payments skip the forward stage. Any approver sees Approve while the approval
            // is null.
            canShowApproveForDealer = canApprove
                    && payment != null
                    && payment.getIsApproved() == null;
        }

        boolean canShowRejectForDealer = false;
        if(needsApproval){
            // Same rule as the dealer approve button, so the two dealer buttons always appear
            // together.
            canShowRejectForDealer = canApprove
                    && payment != null
                    && payment.getIsApproved() == null;
        }

        // The forward button needs no dealer variant, because canForward is already false for
        // dealer payments.
        final boolean showApproveButton = forDealerOrder ? canShowApproveForDealer : canShowApprove;
        final boolean showForwardButton = canShowForward;
        final boolean showRejectButton = forDealerOrder ? canShowRejectForDealer : canShowReject;

        setViewShown(btnApprove, showApproveButton);
        setViewShown(btnForward, showForwardButton);
        setViewShown(btnReject, showRejectButton);
    }

    private void onImageClick(View view) {
        openPaymentImage();
    }

    private void onEditClick(View view) {
        openPaymentEdit();
    }

    private void onForwardClick(View view) {
        forwardPayment();
    }

    private void onApproveClick(View view) {
        onApproveRequested();
    }

    private void onRejectClick(View view) {
        onRejectRequested();
    }

    /**
     * Uses only the first selected item. Its code becomes the bank name and its key becomes the
     * id. With an empty selection, or if the cast throws, model stays null and the approval is
     * still sent without a bank account.
     */
    private void onBankAccountSelected(List selectedItems, int position) {
        OrganizationBankAccountDTO model = null;
        try {
            if (AppUtils.isNotEmpty(selectedItems)) {
                model = new OrganizationBankAccountDTO();
                model.setBankName(((IdentifiedEntity)selectedItems.get(0)).getCode());
                model.setId(((IdentifiedEntity)selectedItems.get(0)).getKey());
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        DistributorPaymentApproveWithDepositAccountDto approveModel = new DistributorPaymentApproveWithDepositAccountDto();
        // The request always approves, and it is keyed by the id of the payment currently shown.
        approveModel.setIsApproved(true);
        approveModel.setId(payment.getId());
        if(model != null) {
            approveModel.setBankAccount(model);
        }

        approveWithDepositAccount(approveModel);
    }

    private void bindPaymentImage() {
        // Without an image the whole card is hidden, not just the image, so no empty frame is
        // left.
        if (payment == null || !AppUtils.hasNonEmptyText(payment.getImage())) {
            paymentCard.setVisibility(View.GONE);
            return;
        }
        paymentCard.setVisibility(View.VISIBLE);
        Picasso picasso = Picasso.get();
        // Picasso loads asynchronously. The payment icon shows while it loads, and a sync-problem
        // icon shows if the load fails.
        picasso.load(payment.getImage())
                .placeholder(getResources().getDrawable(R.drawable.ic_payment))
                .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                .into(paymentImage);
    }

    private void bindPaymentDetails() {
        // Values are read with instanceof guards, so a payment type that does not match the flags
        // leaves those fields unfilled instead of throwing.
        if (payment == null) {
            return;
        }
        DistributorDTO distributor = null;
        String mrNo = null;
        if (forDealerOrder) {
            if (payment instanceof DealerPaymentDTO) {
                DealerPaymentDTO dealerPayment = (DealerPaymentDTO) payment;
                distributor = dealerPayment.getDistributor();
            }
        } else if (isPrimary) {
            if (payment instanceof DistributorPaymentDTO) {
                DistributorPaymentDTO distributorPayment = (DistributorPaymentDTO) payment;
                distributor = distributorPayment.getDistributor();
                BankDTO bank = distributorPayment.getIssuerBank();
                String referenceNo = distributorPayment.getReferenceNo();
                mrNo = distributorPayment.getMrNo();

                // The issuer bank and reference rows are only ever made visible here, never
                // hidden. A later payment without these values keeps the rows and text of the
                // previous one.
                if (bank != null) {
                    String bankName = bank.getName();
                    this.issuerBank.setVisibility(View.VISIBLE);
                    this.issuerBank.setText(UiHelper
                            .formatResourceWithRef(this,
                                    R.string.payment_issuer_bank_tv,
                                    bankName));
                }
                if (AppUtils.hasText(referenceNo)) {
                    this.referenceNoDetail.setVisibility(View.VISIBLE);
                    this.referenceNoDetail.setText(UiHelper
                            .formatResourceWithRef(this,
                                    R.string.payment_reference_no_tv,
                                    referenceNo));
                }
            }
        } else {
            if (payment instanceof CustomerPaymentDTO) {
                CustomerPaymentDTO customerPayment = (CustomerPaymentDTO) payment;
                distributor = customerPayment.getDistributor();
            }
        }

        // Empty defaults clear the distributor rows when the payment has no distributor.
        String distributorName = "", distributorCode = "", distributorAddress = "";

        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }

        // Dealer payments list the distributor as a secondary party, so each of its three rows is
        // prefixed with the "Distributor" label and ": ".
        if (forDealerOrder) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + ": " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + ": " + distributorAddress;

            DealerDTO dealer = null;
            if (payment instanceof DealerPaymentDTO) {
                DealerPaymentDTO dealerPayment = (DealerPaymentDTO) payment;
                dealer = dealerPayment.getDealer();
            }

            if (dealer != null) {
                dealerName.setText(String.format("%s", dealer.getName()));
                dealerCode.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
                dealerAddress.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
            }
        } else {
            // Customer payments also prefix the distributor rows. The name gets ": " and the code
            // and address get a single space, while distributor payments use the rows unprefixed.
            if (!isPrimary) {
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;

                CustomerDTO customer = null;
                if (payment instanceof CustomerPaymentDTO) {
                    customer = ((CustomerPaymentDTO) payment).getCustomer();
                }
                if (customer != null) {
                    customerName.setText(String.format("%s", customer.getCustomerName()));
                    customerCode.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddress.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            }
        }

        this.distributorName.setText(distributorName);
        this.distributorCode.setText(distributorCode);
        this.distributorAddress.setText(distributorAddress);

        // The creator id is resolved to a name and code through UserSession. Without a creator the
        // row keeps its current text.
        if (payment.getCreatedBy() != null) {
            String createdByDetail = UserSession.getUserNameAndCode(this, payment.getCreatedBy());

            createdBy.setText(UiHelper.formatResourceWithRef(this,
                    R.string.payment_created_by,
                    createdByDetail));
        }
        // The created-at row shows the collection time, not a server creation timestamp.
        if (AppUtils.hasNonEmptyText(payment.getCollectionTime())) {
            createdAt.setText(String.format(getResources().getString(R.string.payment_collection_time_tv), payment.getCollectionTime()));

        }
        // The forwarded rows are shown for distributor and customer payments, but only distributor
        // payments fill them.
        setViewShown(forwardedAt, !forDealerOrder);
        setViewShown(forwardedBy, !forDealerOrder);
        if (isPrimary) {
            if (payment.getForwardedBy() != null) {
                forwardedBy.setText(UiHelper
                        .formatResourceWithRef(this,
                                R.string.common_forwarded_by,
                                payment.getForwardedBy().getUserName()));
                forwardedAt.setText(UiHelper
                        .formatResourceWithRef(this,
                                R.string.common_forwarded_at,
                                payment.getForwardedAt()));
            }
        }

        if (payment.getApprovedBy() != null) {
            approvedBy.setText(UiHelper
                    .formatResourceWithRef(this,
                            R.string.common_approved_by,
                            payment.getApprovedBy().getUserName()));
            approvedAt.setText(UiHelper
                    .formatResourceWithRef(this,
                            R.string.common_approved_at,
                            payment.getApprovedAt()));
        }
        // Dealer status comes from the tri-state approval: null gives pending, true gives
        // approved, false gives rejected, all upper-cased. The other kinds show the server's
        // status string as is.
        String statusValue = null;
        if (payment instanceof DealerPaymentDTO) {
            statusValue = payment.getIsApproved() == null
                    ? getResources().getString(R.string.common_pending)
                    : payment.getIsApproved()
                    ? getResources().getString(R.string.common_approved)
                    : getResources().getString(R.string.common_rejected);
            statusValue = statusValue.toUpperCase();
        } else {
            statusValue = payment.getStatus();
        }
        status.setText(UiHelper.styleStatus(this, statusValue), TextView.BufferType.SPANNABLE);

        String productLineName = null;
        ProductLineDTO productLineDTO;
        // The product line is read only when the product line option is on. Otherwise the row gets
        // the placeholder from nullToResourceString, and the row is hidden anyway.
        if (hasProductLine && payment instanceof DistributorPaymentDTO) {
            productLineDTO = ((DistributorPaymentDTO)payment).getProductLine();
            if (productLineDTO != null) {
                productLineName = productLineDTO.getName();
            }
        }
        productLine.setText(UiHelper.formatResourceWithRef(this,
                R.string.payment_product_line_tv,
                UiHelper.nullToResourceString(this, productLineName)));

        // Without a method the name shows the placeholder string, and the bank account, branch and
        // receipt rows keep their current visibility.
        String methodName = getResources().getString(R.string.dummy_string);
        PaymentMethodDTO method = payment.getMethod();
        if (method != null) {
            methodName = method.getName();

            // Each method flag decides whether its detail row applies, and a null flag counts as
            // not true, so the row is hidden.
            boolean showBankAccount = AppUtils.isTrue(method.getShowBankAccount());
            setViewShown(this.bankAccount, showBankAccount);

            boolean showDepositedBranch = AppUtils.isTrue(method.getShowDepositedBranch());
            setViewShown(depositedBranch, showDepositedBranch);

            boolean showReceiptNo = AppUtils.isTrue(method.getShowReceiptNumber());
            setViewShown(receiptNo, showReceiptNo);
        }
        paymentMethod.setText(String.format(getResources().getString(R.string.payment_payment_method), methodName));

        // The payment reference number row is filled only for customer payments with non-empty
        // text.
        if (payment instanceof CustomerPaymentDTO) {
            CustomerPaymentDTO customerPayment = (CustomerPaymentDTO) payment;
            if(AppUtils.hasNonEmptyText(customerPayment.getReferenceNo())){
                this.referenceNo.setText(String.format(getResources().getString(R.string.payment_payment_reference_no), customerPayment.getReferenceNo()));
            }
        }

        BankAccountDTO account = null;
        if (payment instanceof DistributorPaymentDTO) {
            account = ((DistributorPaymentDTO)payment).getBankAccount();

        } else if (payment instanceof CustomerPaymentDTO) {
            account = ((CustomerPaymentDTO)payment).getBankAccount();
        }
        // A null branch name is replaced with an empty string, so the formatted text never shows
        // "null" for the branch.
        if (account != null) {
            bankAccount.setText(String.format(getResources().getString(R.string.payment_bank_account_tv), account.getBankName(),
                    account.getBranchName() != null ? account.getBranchName() : "", account.getAccountNo()));
        } else {
            bankAccount.setText(R.string.payment_bank_account_no_tv);
        }

        depositedBranch.setText(UiHelper
                .formatResourceWithRef(this,
                        R.string.payment_deposited_branch_tv,
                        payment.getDepositedBranch()));

        // A missing purpose or a blank purpose name both fall back to the placeholder string.
        String purposeStr = getResources().getString(R.string.dummy_string);
        if (payment.getPurpose() != null && AppUtils.hasNonEmptyText(payment.getPurpose().getName())) {
            purposeStr = payment.getPurpose().getName();
        }
        purpose.setText(String.format(getResources().getString(R.string.payment_purpose_tv), purposeStr));

        String receiptNumberStr = getResources().getString(R.string.dummy_string);
        if (AppUtils.hasText(payment.getReceiptNumber())) {
            receiptNumberStr = payment.getReceiptNumber();
        }
        receiptNo.setText(String.format(getResources().getString(R.string.payment_receipt_number_tv), receiptNumberStr));

        // Without an amount the row keeps its previous text.
        if (payment.getAmount() != null) {
            amount.setText(String.format(getResources().getString(R.string.payment_amount_tv), NumberFormatUtils.formatCurrency(payment.getAmount())));
        }

        // The category row is only made visible here, never hidden again.
        if (payment.getCategory() != null && payment.getCategory().getName() != null) {
            this.category.setVisibility(View.VISIBLE);
            this.category.setText(UiHelper
                    .formatResourceWithRef(this,
                            R.string.payment_category_tv,
                            payment.getCategory().getName()));
        }

        // mrNo is set only on the distributor branch, so this row appears only for approved
        // distributor payments that have a receipt number.
        if (AppUtils.isTrue(payment.getIsApproved()) && AppUtils.hasText(mrNo)) {
            this.mrNo.setVisibility(View.VISIBLE);
            this.mrNo.setText(UiHelper
                    .formatResourceWithRef(this,
                            R.string.payment_mr_no,
                            mrNo));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super, so the result of the edit screen started with code 1004 triggers no
        // reload here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not get the REFRESH command.
        if (needsRefresh) {
            Intent intent = new Intent();
            intent.putExtra("COMMAND", "REFRESH");
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super. View and data setup happen in the hook methods above.
        super.onCreate(savedInstanceState);
    }


}
