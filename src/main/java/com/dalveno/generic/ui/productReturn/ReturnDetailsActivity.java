/*
 * Displays one product return taken from the launching intent, refreshes it from the server, and
 * offers approve, reject, refund and replacement-order actions depending on permissions and the
 * return's state. onInitHeader reads the IS_PRIMARY flag and the RETURN_DETAILS_KEY payload,
 * choosing whole-return or by-serial mode from a permission. onInitExtra then shows or hides
 * fields and buttons, and initStageExtra binds the held DTO to the views. fetchReturnDetails picks
 * one of four loaders from the two flags: the REST loaders replace returnDto in their handle
 * methods, while the task loaders report through onResult and replace dalleVikDto, and each path
 * rebinds by calling initStageExtra. Distributor approvals go straight through Retrofit, customer
 * approvals through a task or presenter, and a successful action ends in a refresh.
 */
package com.dalveno.generic.ui.productReturn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.api.CustomerReturnApi;
import app.api.DistributorReturnApi;
import app.api.DistributorDalleVikApi;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.permission.OrderType;
import permission.ActionPermission;
import app.permission.ReturnStatus;
import app.returns2.CustomerReturnApprovePresenter;
import app.support.ApiClientFactory;
import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;
import app.support.UserAccessChecks;
import app.util2.AppUtils;
import app.util2.UiHelper;
import order2.FenroBexAddPresenter;
import primaryorder.PrimaryOrderSubmitPresenter;
import returns.DalleVikApproveTask;
import returns.DalleVikDetailsTask;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponseData;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Locale;

/**
 * Shows one product return and its approve, reject, refund and replace actions. A return is either
 * a distributor return (IS_PRIMARY) or a customer return, and is held either as a whole return
 * (returnDto) or per returned serial (dalleVikDto). Results from background tasks arrive
 * through onResult.
 */
public class ReturnDetailsActivity extends ToolbarActivity implements ResultListener {

  /**
   * Whole-return payload, used only when isBySerial is false; it may hold a CustomerReturnDTO or a
   * DistributorReturnDTO and is replaced by the server copy after each REST refresh.
   */
  private ReturnDTO returnDto;

  /**
   * Per-serial payload, used only when isBySerial is true; it is replaced whenever a details task
   * delivers a result to onResult.
   */
  private DalleVikDTO dalleVikDto;

  /**
   * The three customer rows are hidden for distributor returns, and the price and quantity title
   * rows are retitled or hidden in by-serial mode by bindProductDetails.
   */
  private TextView tvCustomerName;
  private TextView tvCustomerCode;
  private TextView tvCustomerAddress;
  private TextView tvDistributorName;
  private TextView tvDistributorCode;
  private TextView tvDistributorAddress;
  private TextView tvPriceTitle;
  private TextView tvQuantityTitle;
  private TextView tvProduct;
  private TextView tvPrice;
  private TextView tvQuantity;
  private TextView tvRefId;
  private TextView tvReason;
  private TextView tvStatus;
  private TextView tvApproved;

  /**
   * Card around the return photo, hidden by bindImage when the active DTO has no image URL.
   */
  private CardView cvImage;
  private ImageView ivReturn;

  /**
   * Visibility of these four actions is decided in onInitExtra from permissions and the return's
   * approval state and status.
   */
  private Button btnApprove;
  private Button btnReject;
  private Button btnRefund;
  private Button btnReplace;

  /**
   * Filled by bindReturnDetails from the active DTO; approve reads its askForStock flag, so
   * approving depends on the details having been bound first.
   */
  private ReturnReasonDTO returnReason;

  // distributor (primary) return when true, customer return otherwise
  private boolean isPrimary;

  // returns are handled per returned product serial when true
  private boolean isBySerial;

  /**
   * onActivityResult refreshes the screen when a child activity started with either of these codes
   * finishes with RESULT_OK.
   */
  private final int refundRequestCode = 101;
  private final int replaceRequestCode = 102;

  @Override
  protected void initStageBase() {
    super.initStageBase();
    // Computes by-serial mode from the isPrimary value held at this point; onInitHeader recomputes
    // it after reading IS_PRIMARY from the extras.
    ActionPermission permission =
        isPrimary ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL;
    isBySerial = PermissionUtils.hasPermission(this, permission);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_return_details);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();

    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // Without extras, neither DTO is set, and the binding methods read the chosen DTO without a
    // null check, so this screen expects a payload in the intent.
    if (extras != null) {
      // A missing flag defaults to false, which treats the return as a customer return.
      isPrimary = extras.getBoolean("IS_PRIMARY", false);
      ActionPermission permission =
          isPrimary
              ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL
              : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL;
      isBySerial = PermissionUtils.hasPermission(this, permission);
      if (isBySerial) {
        // The RETURN_DETAILS_KEY extra carries a DalleVikDTO in by-serial mode and a
        // ReturnDTO otherwise, so the sender must decide by the same permission, or this cast
        // fails. openRefund passes the same layout on.
        dalleVikDto =
            (DalleVikDTO) extras.getSerializable("RETURN_DETAILS_KEY");
      } else {
        returnDto = (ReturnDTO) extras.getSerializable("RETURN_DETAILS_KEY");
      }
    }
  }

  /** Init Layout */
  @Override
  protected void onInitLayout() {
    super.onInitLayout();

    // Later methods use these fields without null checks, so each id must exist in the
    // activity_return_details layout.
    tvCustomerName = findViewById(R.id.tv_customer_name);
    tvCustomerCode = findViewById(R.id.tv_customer_code);
    tvCustomerAddress = findViewById(R.id.tv_customer_address);
    tvDistributorName = findViewById(R.id.tv_distributor_name);
    tvDistributorCode = findViewById(R.id.tv_distributor_code);
    tvDistributorAddress = findViewById(R.id.tv_distributor_address);
    tvPriceTitle = findViewById(R.id.tv_price_title);
    tvQuantityTitle = findViewById(R.id.tv_quantity_title);
    tvProduct = findViewById(R.id.tv_product);
    tvPrice = findViewById(R.id.tv_price);
    tvQuantity = findViewById(R.id.tv_quantity);
    tvRefId = findViewById(R.id.tv_ref_id);
    tvReason = findViewById(R.id.tv_reason);
    tvStatus = findViewById(R.id.tv_status);
    tvApproved = findViewById(R.id.tv_approved);
    cvImage = findViewById(R.id.cv_image);
    ivReturn = findViewById(R.id.iv_return);
    btnApprove = findViewById(R.id.btn_approve);
    btnReject = findViewById(R.id.btn_reject);
    btnRefund = findViewById(R.id.btn_refund);
    btnReplace = findViewById(R.id.btn_replace);
  }

  /** Init Data */
  @Override
  protected void onInitData() {
    super.onInitData();

    // Tapping the photo opens the full image viewer; each button forwards to a private action
    // method.
    ivReturn.setOnClickListener(this::onImageClick);
    btnApprove.setOnClickListener(this::onApproveClick);
    btnReject.setOnClickListener(this::onRejectClick);
    btnRefund.setOnClickListener(this::onRefundClick);
    btnReplace.setOnClickListener(this::onReplaceClick);
  }

  /** Init Extra */
  @Override
  protected void onInitExtra() {
    super.onInitExtra();
    // Customer rows only apply to customer returns, and the reference id is hidden in by-serial
    // mode because only the whole-return DTO's ref id is bound.
    setViewShown(tvCustomerName, !isPrimary);
    setViewShown(tvCustomerCode, !isPrimary);
    setViewShown(tvCustomerAddress, !isPrimary);
    setViewShown(tvRefId, !isBySerial);
    // Checks the rank rule against the creator of the active DTO; approve and reject appear only
    // when this returns true.
    boolean isValidUser =
        UserAccessChecks.isRankRestricted(
            this, isBySerial ? dalleVikDto.getCreatedBy() : returnDto.getCreatedBy());
    // Either the whole-return or the by-serial approve permission is enough, with the pair chosen
    // by isPrimary.
    boolean approvePermission =
        PermissionUtils.hasAnyPermission(
            this,
            isPrimary? ActionPermission.APPROVE_DISTRIBUTOR_RETURN: ActionPermission.APPROVE_CUSTOMER_RETURN,
            isPrimary? ActionPermission.APPROVE_DISTRIBUTOR_RETURN_BY_SERIAL: ActionPermission.APPROVE_CUSTOMER_RETURN_BY_SERIAL);
    // Approval is possible only while isApproved is null; once the return is approved (true) or
    // rejected (false), both buttons stay hidden.
    boolean approvable =
        isBySerial ? (dalleVikDto != null && dalleVikDto.getIsApproved() == null)
                   : (returnDto != null && returnDto.getIsApproved() == null);
    setViewShown(btnApprove, approvePermission && isValidUser && approvable);
    setViewShown(btnReject, approvePermission && isValidUser && approvable);
    boolean refundPermission =
        PermissionUtils.hasAnyPermission(
            this,
            isPrimary ? ActionPermission.REFUND_DISTRIBUTOR_RETURN : ActionPermission.REFUND_CUSTOMER_RETURN,
            isPrimary ? ActionPermission.REFUND_DISTRIBUTOR_RETURN_BY_SERIAL : ActionPermission.REFUND_CUSTOMER_RETURN_BY_SERIAL);
    // Refund needs isApproved to be true and the status text to match the RETURNED constant name;
    // for example, an approved return with any other status hides the button.
    boolean refundable =
        isBySerial ? (dalleVikDto != null && dalleVikDto.getIsApproved() != null && dalleVikDto.getIsApproved() &&
                      AppUtils.equalsText(dalleVikDto.getStatus(), ReturnStatus.RETURNED.name()))
                   : (returnDto != null && returnDto.getIsApproved() != null && returnDto.getIsApproved() &&
                      AppUtils.equalsText(returnDto.getStatus(), ReturnStatus.RETURNED.name()));
    setViewShown(btnRefund, refundPermission && refundable);
    // The replace condition reads returnDto only, so in by-serial mode, where returnDto is null,
    // the button stays hidden; this also guarantees submitReplacementOrder a non-null returnDto.
    showViewIfGrantedAnd(
        btnReplace,
            isPrimary? ActionPermission.RE_ORDER_DISTRIBUTOR_RETURN: ActionPermission.RE_ORDER_CUSTOMER_RETURN,
            returnDto != null && returnDto.getIsApproved() != null && returnDto.getIsApproved() &&
                    AppUtils.equalsText(returnDto.getStatus(), ReturnStatus.RETURNED.name()));
  }

  /** Init Stage Extra */
  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // bindReturnDetails runs first because it sets returnReason, which approve relies on.
    bindReturnDetails();
    bindProductDetails();
    bindImage();
  }

  /** Refresh Data */
  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    // Reloads the return through whichever of the four loaders matches the current mode.
    fetchReturnDetails();
  }

  @Override
  public void onResult(ResultEvent event) {
    // A null event is ignored; any other failure below only prints a stack trace and leaves the
    // screen as it was.
    if (event == null) return;
    try {
      // Either details task, customer or distributor serial, returns a DalleVikDTO that
      // replaces the held one and rebinds the screen.
      if (AppUtils.isIntegerEqual(
              event.getRequestId(), app.dallevik.DalleVikDetailsTask.requestId)
          || AppUtils.isIntegerEqual(event.getRequestId(), DalleVikDetailsTask.taskId)) {
        // An ErrorInfo payload means the task failed; throwing sends control to the catch, so the
        // held DTO is not replaced.
        if (event.getData() instanceof ErrorInfo) throw new Exception();
        DalleVikDTO dto = (DalleVikDTO) event.getData();
        dalleVikDto = dto;
        initStageExtra();
      } else if (AppUtils.isIntegerEqual(event.getRequestId(), DalleVikApproveTask.taskId)) {
        if (event.getData() instanceof ErrorInfo) throw new Exception();
        // The task reports true for approve and false for reject; any other value keeps the
        // generic success text.
        Boolean response = (Boolean) event.getData();
        int messageId = R.string.operation_successful;
        if (AppUtils.isTrue(response)) {
          messageId = R.string.approve_successful;
        } else if (AppUtils.isFalse(response)) {
          messageId = R.string.reject_successful;
        }
        UiHelper.showOkDialog(
            this, R.string.dialog_title_success, messageId);

        // Reloads the serial record so the new approval state is shown after the dialog appears.
        onDataRefresh();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onImageClick(View view) {
    openImage();
  }

  private void openImage() {
    // Takes the image from the DTO of the active mode; when it is absent, the tap does nothing.
    String image = null;
    if (isBySerial) {
      if (dalleVikDto != null) image = dalleVikDto.getImage();
    } else {
      if (returnDto != null) image = returnDto.getImage();
    }
    if (image != null) ImageViewerLauncher.openImageViewer(this, image);
  }

  private void onApproveClick(View view) {
    approve();
  }

  private void onRejectClick(View view) {
    reject();
  }

  private void onRefundClick(View view) {
    openRefund();
  }

  private void onReplaceClick(View view) {
    createReplacementOrder();
  }

  private void approve() {
    // Distributor returns go straight to the server; customer returns ask for a stock destination
    // only when the bound reason's askForStock is true, while a null reason or null flag approves
    // with no stock choice.
    if (isPrimary) {
      submitApproval(true);
    } else {
      if (returnReason == null || returnReason.getAskForStock() == null || !returnReason.getAskForStock()) {
        applyApproval(true, null);
      } else {
        showStockChoiceDialog();
      }
    }
  }

  private void reject() {
    // Rejection never asks for a stock destination, so the customer path passes null for it.
    if (isPrimary) {
      submitApproval(false);
    } else {
      applyApproval(false, null);
    }
  }

  private void showStockChoiceDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.return_to);

    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(20, 0, 20, 0);

    RadioGroup rgStock = new RadioGroup(this);
    RadioButton rbMainStock = new RadioButton(this);
    RadioButton rbReturnStock = new RadioButton(this);
    rbMainStock.setText(R.string.return_main_stock);
    rbReturnStock.setText(R.string.return_return_stock);
    rgStock.addView(rbMainStock);
    rgStock.addView(rbReturnStock);
    layout.addView(rgStock);
    builder.setView(layout);

    // The OK listener is set to null here and replaced after show(), because AlertDialog only
    // exposes its buttons once shown, and a custom listener keeps the dialog open when no option
    // is picked.
    builder.setPositiveButton(R.string.action_dialog_ok, null);
    builder.setNegativeButton(R.string.action_dialog_cancel, null);
    AlertDialog dialog = builder.show();
    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    button.setOnClickListener(view -> onStockChoiceSelected(rbMainStock, rbReturnStock, dialog, view));
  }

  private void onStockChoiceSelected(RadioButton rbMainStock, RadioButton rbReturnStock, AlertDialog dialog, View view) {
    // Main stock maps to true and return stock to false; with neither checked, a toast is shown
    // and the dialog stays open for another try.
    Boolean stockChoice = null;
    if (rbMainStock.isChecked()) {
      stockChoice = true;
    } else if (rbReturnStock.isChecked()) {
      stockChoice = false;
    }
    if (stockChoice == null) {
      showToastResource(R.string.return_validation_stock_to);
      return;
    }
    applyApproval(true, stockChoice);
    dialog.dismiss();
  }

  private void applyApproval(Boolean isApproved, Boolean toMainStock) {
    // The approval flag and stock choice are written into the held DTO before it is handed on;
    // serial results come back through onResult under DalleVikApproveTask.taskId.
    if (isBySerial) {
      if (dalleVikDto != null) {
        dalleVikDto.setIsApproved(isApproved);
        dalleVikDto.setReturnToMainStock(toMainStock);
        DalleVikApproveTask task =
                new DalleVikApproveTask(this, this);
        task.approve(dalleVikDto, isApproved);
      }
    } else if (returnDto instanceof CustomerReturnDTO) {
      CustomerReturnDTO customerReturnDto = (CustomerReturnDTO) returnDto;
      customerReturnDto.setIsApproved(isApproved);
      customerReturnDto.setAddToMainStock(toMainStock);
      CustomerReturnApprovePresenter presenter = new CustomerReturnApprovePresenter(this, null);
      presenter.approve(customerReturnDto, isApproved);
    }
  }

  private void submitApproval(boolean isApproved) {
    // create api client
    Retrofit apiClient = ApiClientFactory.createApi(this);

    // prepare data
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    // The request carries only the id of the active DTO and the decision; if that DTO is null, the
    // id stays unset.
    if (isBySerial) {
      if (dalleVikDto != null) dto.setId(dalleVikDto.getId());
    } else {
      if (returnDto != null) dto.setId(returnDto.getId());
    }
    dto.setIsApproved(isApproved);

    // fetch data
    Call<BaseApproveResponse> call = null;
    // By-serial mode uses the serial approval endpoint, and whole-return mode uses the distributor
    // return endpoint.
    if (isBySerial) {
      DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
      call = api.approveDistributorDalleVik(dto);
    } else {
      DistributorReturnApi api = apiClient.create(DistributorReturnApi.class);
      call = api.approveDistributorReturn(dto);
    }

    showProgress();
    call.enqueue(
        new Callback<BaseApproveResponse>() {
          @Override
          public void onResponse(
              Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
            hideProgress();
            try {
              BaseApproveResponse r = null;
              // A 401 refreshes the token in the background and tells the user, but the approval
              // is not resent.
              if (response.code() == 401) {
                TokenRefresher.refreshSilently(activity);
                showResourceMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                r = response.body();
                handleApproveResponse(r, isApproved);
              } else {
                String json = response.errorBody().string();
                r = new ObjectMapper().readValue(json, BaseApproveResponse.class);
                handleApproveResponse(r, isApproved);
              }
            } catch (Exception e) {
              // Parsing or handling failures show the network error dialog and reload, so the
              // screen reflects whatever the server actually stored.
              e.printStackTrace();
              UiHelper.showOkDialog(
                  ReturnDetailsActivity.this,
                  R.string.dialog_title_error,
                  R.string.common_network_error_message);
              onDataRefresh();
            }
          }

          @Override
          public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
            // A transport failure only shows the error dialog and does not reload.
            hideProgress();
            UiHelper.showOkDialog(
                ReturnDetailsActivity.this,
                R.string.dialog_title_error,
                R.string.common_network_error_message);
          }
        });
  }

  private void openRefund() {
    // Passes the same IS_PRIMARY and RETURN_DETAILS_KEY layout this screen reads, choosing the DTO
    // by mode; a RESULT_OK reply triggers a refresh in onActivityResult.
    Intent activity = new Intent(this, ReturnRefundActivity.class);
    activity.putExtra("IS_PRIMARY", isPrimary);
    activity.putExtra("RETURN_DETAILS_KEY", isBySerial ? dalleVikDto : returnDto);
    startActivityForResult(activity, refundRequestCode);
  }

  private void createReplacementOrder() {
    submitReplacementOrder();
  }

  /**
   * Builds a one-line order of type RETURN_ORDER from returnDto: distributor returns become a
   * PrimaryOrderDTO with a PrimaryOrderDetailDTO linked to the distributor return, and customer
   * returns become a FenroBexDTO carrying the customer and a FenroBexDetailDTO linked to the
   * customer return.
   */
  private void submitReplacementOrder() {
    OrderBaseDTO baseDto = new OrderBaseDTO();
    if (isPrimary) {
      baseDto = new PrimaryOrderDTO();
    } else {
      baseDto = new FenroBexDTO();
    }
    // Both order kinds carry the return's distributor; only the customer kind also gets the
    // customer.
    baseDto.setDistributor(returnDto.getDistributor());
    if (!isPrimary) {
      if (baseDto instanceof FenroBexDTO && returnDto instanceof CustomerReturnDTO) {
        ((FenroBexDTO) baseDto).setCustomer(((CustomerReturnDTO) returnDto).getCustomer());
      }
    }

    OrderDetailsBaseDTO detailsBaseDto = new OrderDetailsBaseDTO();
    if (isPrimary) {
      detailsBaseDto = new PrimaryOrderDetailDTO();
    } else {
      detailsBaseDto = new FenroBexDetailDTO();
    }
    // The replacement copies the returned product and its full quantity, so a return of 3 units
    // orders 3 units.
    detailsBaseDto.setProduct(returnDto.getProduct());
    detailsBaseDto.setQuantity(returnDto.getQuantity());
    if (isPrimary) {
      if (detailsBaseDto instanceof PrimaryOrderDetailDTO) {
        if (returnDto instanceof DistributorReturnDTO) {
          ((PrimaryOrderDetailDTO) detailsBaseDto)
              .setDistributorReturn((DistributorReturnDTO) returnDto);
        }
        // The order holds exactly one detail line, wrapped in a single-element list.
        if (baseDto instanceof PrimaryOrderDTO) {
          ((PrimaryOrderDTO) baseDto)
              .setPrimaryOrderDetailList(
                  Collections.singletonList((PrimaryOrderDetailDTO) detailsBaseDto));
        }
      }
    } else {
      if (detailsBaseDto instanceof FenroBexDetailDTO) {
        if (returnDto instanceof CustomerReturnDTO) {
          ((FenroBexDetailDTO) detailsBaseDto)
              .setCustomerReturn((CustomerReturnDTO) returnDto);
        }
        if (baseDto instanceof FenroBexDTO) {
          ((FenroBexDTO) baseDto)
              .setFenroBexDetailList(
                  Collections.singletonList((FenroBexDetailDTO) detailsBaseDto));
        }
      }
    }

    baseDto.setOrderType(OrderType.RETURN_ORDER.name());

    // Submission goes through the presenter that matches the order subtype; the instanceof checks
    // always pass given the branches above.
    if (isPrimary) {
      if (baseDto instanceof PrimaryOrderDTO) {
        PrimaryOrderSubmitPresenter presenter =
            new PrimaryOrderSubmitPresenter(this, null);
        presenter.submit((PrimaryOrderDTO) baseDto);
      }
    } else {
      if (baseDto instanceof FenroBexDTO) {
        FenroBexAddPresenter presenter = new FenroBexAddPresenter(this, null);
        presenter.addFenroBex((FenroBexDTO) baseDto);
      }
    }
  }

  private void bindReturnDetails() {
    // Empty defaults keep the distributor rows blank when the DTO has no distributor.
    String name = "";
    String code = "";
    String address = "";
    DistributorDTO distributor = isBySerial ? dalleVikDto.getDistributor() : returnDto.getDistributor();
    if (distributor != null) {
      name = distributor.getName();
      code =
          String.format(
              getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      address =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    // For customer returns, each distributor line is prefixed with the distributor label so it
    // reads apart from the customer lines; with label D and name N, the name row reads "D: N", and
    // the label is added even when there is no distributor.
    if (!isPrimary) {
      name = getResources().getString(R.string.distributor) + ": " + name;
      code = getResources().getString(R.string.distributor) + " " + code;
      address = getResources().getString(R.string.distributor) + " " + address;
      CustomerDTO customer = null;
      if (isBySerial) customer = dalleVikDto.getCustomer();
      else if (returnDto instanceof CustomerReturnDTO) customer = ((CustomerReturnDTO) returnDto).getCustomer();
      // With no customer, the customer rows keep whatever text they already had.
      if (customer != null) {
        tvCustomerName.setText(String.format("%s", customer.getCustomerName()));
        tvCustomerCode.setText(
            String.format(
                getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
        tvCustomerAddress.setText(
            String.format(
                getResources().getString(R.string.customer_address_tv), customer.getAddress()));
      }
    }
    tvDistributorName.setText(name);
    tvDistributorCode.setText(code);
    tvDistributorAddress.setText(address);
    // The reference id exists only on the whole-return DTO; a null id is replaced by a resource
    // string from nullToResourceString.
    if (!isBySerial) tvRefId.setText(
        String.format(
            getResources().getString(R.string.ref_id_tv),
            UiHelper.nullToResourceString(this, returnDto.getRefId())));

    // Stored on the field, not just shown, because approve later reads its askForStock flag.
    returnReason = isBySerial ? dalleVikDto.getReason() : returnDto.getReason();
    if (returnReason != null) {
      tvReason.setText(
          String.format(
              getResources().getString(R.string.return_reason_tv),
              UiHelper.nullToResourceString(this, returnReason.getReason())));
      tvReason.setVisibility(View.VISIBLE);
    } else {
      tvReason.setVisibility(View.GONE);
    }
    tvStatus.setText(String.format("%s", isBySerial ? dalleVikDto.getStatus() : returnDto.getStatus()));

    Boolean approved = isBySerial ? dalleVikDto.getIsApproved() : returnDto.getIsApproved();
    // Three-state label: null shows pending, true shows approved, and false shows rejected.
    if (approved == null) {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_pending)));
    } else if (approved) {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_approved)));
    } else {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_rejected)));
    }
  }

  private void bindProductDetails() {
    // In by-serial mode, the price row is hidden and the quantity row is retitled and reused to
    // list serial numbers.
    if (isBySerial) {
      tvPriceTitle.setVisibility(View.GONE);
      tvQuantityTitle.setText(R.string.serial);
      tvPrice.setVisibility(View.GONE);
    }

    ProductDTO product = isBySerial ? dalleVikDto.getProduct(): returnDto.getProduct();
    if (product != null) {
      tvProduct.setText(String.format("%s", product.getName()));
      if (!isBySerial) {
        // Distributor returns show the trade price and customer returns the retailer price, with
        // two decimals in the US locale, so 12.5 shows as "12.50".
        Double price = isPrimary ? product.getTradePrice(): product.getRetailerPrice();
        tvPrice.setText(String.format(Locale.US, "%.2f", price));
      }
    }
    if (isBySerial) {
      // The second serial is appended only when it has text; serials "A1" and "B2" show as "A1,"
      // then "B2" on the next line.
      String serialNumbers = dalleVikDto.getSerialOne();
      if (AppUtils.hasNonEmptyText(dalleVikDto.getSerialTwo())) {
        serialNumbers += ",\n" + dalleVikDto.getSerialTwo();
      }
      tvQuantity.setText(serialNumbers);
    }
    else {
      // The quantity is printed with no decimals, so 3.0 shows as "3".
      tvQuantity.setText(String.format(Locale.US, "%.0f", returnDto.getQuantity()));
    }
  }

  private void bindImage() {
    String imageUrl = isBySerial ? dalleVikDto.getImage(): returnDto.getImage();
    // Picasso shows the return icon while loading and a sync-problem icon if loading fails; an
    // empty or null URL hides the whole card.
    if (AppUtils.hasNonEmptyText(imageUrl)) {
      cvImage.setVisibility(View.VISIBLE);
      Picasso.get().load(imageUrl)
          .placeholder(getResources().getDrawable(R.drawable.ic_return))
          .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
          .into(ivReturn);
    } else {
      cvImage.setVisibility(View.GONE);
    }
  }

  private void handleApproveResponse(BaseApproveResponse response, boolean isApproved) {
    try {
      // check server response
      checkResponse(response);

      // parse response
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException("Data");

      // check success and message
      if (data.getSuccess()) {
        showTitledMessageOkDialog(
            R.string.dialog_title_success,
            String.format("Return %s Successfully", isApproved ? "Approved" : "Rejected"));
      } else {
        showTitledMessageOkDialog(
            R.string.dialog_title_error,
            String.format("Return %s Failed", isApproved ? "Approve" : "Reject"));
      }
      // Refreshes after both success and failure so the approval state and buttons match the
      // server.
      onDataRefresh();

    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void fetchReturnDetails() {
    // Distributor by-serial uses the app.dallevik task's loadDetails, customer by-serial uses the
    // returns task's fetchDetails, and whole-return mode uses the matching REST endpoint.
    if (isPrimary) {
      if (isBySerial) loadDalleVikDetails();
      else fetchDistributorReturnDetails();
    } else {
      if (isBySerial) fetchDalleVikDetails();
      else fetchCustomerReturnDetails();
    }
  }

  private void fetchDistributorReturnDetails() {
    // Without an id there is nothing to request, so the screen keeps its current data.
    if (returnDto == null || returnDto.getId() == null) return;

    // create api client
    Retrofit apiClient = ApiClientFactory.createApi(this);

    // fetch data
    DistributorReturnApi api = apiClient.create(DistributorReturnApi.class);
    Call<DistributorReturnDetailsResponse> call = api.getDistributorReturn(returnDto.getId());

    showProgress();
    call.enqueue(
        new Callback<DistributorReturnDetailsResponse>() {
          @Override
          public void onResponse(
              Call<DistributorReturnDetailsResponse> call,
              Response<DistributorReturnDetailsResponse> response) {
            hideProgress();
            try {
              DistributorReturnDetailsResponse r = null;
              // A 401 refreshes the token and informs the user without retrying the request.
              if (response.code() == 401) {
                TokenRefresher.refreshSilently(activity);
                showResourceMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                r = response.body();
                handleDistributorReturnResponse(r);
              } else {
                String json = response.errorBody().string();
                r = new ObjectMapper().readValue(json, DistributorReturnDetailsResponse.class);
                handleDistributorReturnResponse(r);
              }
            } catch (Exception e) {
              // Failures while reading the response only print a trace, so the previous details
              // stay on screen.
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<DistributorReturnDetailsResponse> call, Throwable t) {
            hideProgress();
            // A transport failure shows the network error dialog.
            UiHelper.showOkDialog(
                ReturnDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
          }
        });
  }

  private void fetchDalleVikDetails() {
    DalleVikDetailsTask task =
            new DalleVikDetailsTask(this, this);
    // The result arrives in onResult under DalleVikDetailsTask.taskId; with no held DTO, no
    // request is made.
    if (dalleVikDto != null) task.fetchDetails(dalleVikDto.getId());
  }

  private void loadDalleVikDetails() {
    app.dallevik.DalleVikDetailsTask task =
            new app.dallevik.DalleVikDetailsTask(this, this);
    // This task's result arrives in onResult under app.dallevik.DalleVikDetailsTask.requestId.
    if (dalleVikDto != null) task.loadDetails(dalleVikDto.getId());
  }

  private void fetchCustomerReturnDetails() {
    if (returnDto == null || returnDto.getId() == null) return;

    // create api client
    Retrofit apiClient = ApiClientFactory.createApi(this);

    // fetch data
    CustomerReturnApi api = apiClient.create(CustomerReturnApi.class);
    Call<CustomerReturnDetailsResponse> call = api.fetchCustomerReturn(returnDto.getId());

    showProgress();
    call.enqueue(
        new Callback<CustomerReturnDetailsResponse>() {
          @Override
          public void onResponse(
              Call<CustomerReturnDetailsResponse> call,
              Response<CustomerReturnDetailsResponse> response) {
            hideProgress();
            try {
              CustomerReturnDetailsResponse r = null;
              if (response.code() == 401) {
                TokenRefresher.refreshSilently(activity);
                showResourceMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                r = response.body();
                handleCustomerReturnResponse(r);
              } else {
                String json = response.errorBody().string();
                r = new ObjectMapper().readValue(json, CustomerReturnDetailsResponse.class);
                handleCustomerReturnResponse(r);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<CustomerReturnDetailsResponse> call, Throwable t) {
            hideProgress();
            UiHelper.showOkDialog(
                ReturnDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
          }
        });
  }

  private void handleDistributorReturnResponse(DistributorReturnDetailsResponse response) {
    try {
      // check server response
      checkResponse(response);

      // parse response
      DistributorReturnDetailsResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException("Data");

      // Only a non-null distributor return replaces returnDto and rebinds; an empty response
      // leaves the old data and shows the error message.
      DistributorReturnDTO dto = data.getDistributorReturn();
      if (dto == null) throw new EmptyResponseException("Distributor Return");
      returnDto = dto;
      initStageExtra();

    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void handleCustomerReturnResponse(CustomerReturnDetailsResponse response) {
    try {
      // check server response
      checkResponse(response);

      // parse response
      CustomerReturnDetailsResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException("Data");

      // Only a non-null customer return replaces returnDto and rebinds; an empty response leaves
      // the old data and shows the error message.
      CustomerReturnDTO dto = data.getCustomerReturn();
      if (dto == null) throw new EmptyResponseException("Customer Return");
      returnDto = dto;
      initStageExtra();

    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK reloads the return; a cancelled child activity leaves the screen unchanged.
    if ((requestCode == refundRequestCode && resultCode == Activity.RESULT_OK)
            || (requestCode == replaceRequestCode && resultCode == Activity.RESULT_OK)) {
      onDataRefresh();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Adds nothing to the superclass's onCreate.
    super.onCreate(savedInstanceState);
  }
}
