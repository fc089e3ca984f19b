/*
 * Shows the distributor, customer, product, reason and approval state of one product return passed
 * in the launching intent, and posts a refund amount for it. onInitHeader reads the IS_PRIMARY
 * flag and, using the by-serial view permission for that side, stores the extra either as a
 * serial-level return or as a quantity return. The bind methods then fill the views from whichever
 * one was stored. Pressing submit runs validateRefund, then submitRefund, which writes the parsed
 * amount into the stored return and sends it to one of four refund endpoints chosen by isPrimary
 * and bySerial. The reply goes through handleAddResponse, and on success the activity finishes
 * with RESULT_OK.
 */
package com.dalveno.generic.ui.productReturn;

import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.api.CustomerReturnApi;
import app.api.CustomerDalleVikApi;
import app.api.DistributorReturnApi;
import app.api.DistributorDalleVikApi;
import app.network.TokenRefresher;
import permission.ActionPermission;
import app.support.ApiClientFactory;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.io.Serializable;
import java.util.Locale;

/**
 * Shows one return and submits a refund amount for it. Only one of dalleVik (when bySerial
 * is set) or returnDTO is filled from the extras and the other stays null, so every path must test
 * bySerial before using either.
 */
public class ReturnRefundActivity extends ToolbarActivity {
  // UI
  private TextView tvCustomerName;
  private TextView tvCustomerCode;
  private TextView tvCustomerAddress;
  private TextView tvDistributorName;
  private TextView tvDistributorCode;
  private TextView tvDistributorAddress;
  private TextView tvQuantityTitle;
  private TextView tvProduct;
  private TextView tvPrice;
  private TextView tvQuantity;
  private TextView tvReason;
  private TextView tvStatus;
  private TextView tvApproved;
  private EditText etAmount;
  private Button btnSubmit;
  // VARIABLES
  private boolean isPrimary;
  /**
   * Comes from the by-serial view permission of the side chosen by isPrimary, not from the extras.
   */
  private boolean bySerial;
  private ReturnDTO returnDTO;
  private DalleVikDTO dalleVik;

  /**
   * Accepts a reply only when checkResponse passes and the reply carries data with a non-null id
   * list. Any failure, including an EmptyResponseException naming the missing part, ends in an
   * error dialog with the exception message. Success shows a dialog whose OK button finishes the
   * screen.
   */
  private void handleAddResponse(BaseMultipleAddResponse response) {
    final ReturnRefundActivity activity = this;
    try {
      checkResponse(response);
      BaseMultipleAddResponseData responseData = response.getData();
      if (responseData == null) {
        throw new EmptyResponseException("Data");
      }
      if (responseData.getIdList() == null) {
        throw new EmptyResponseException("Id List");
      }
      showResourceMessageOkDialog(
        R.string.dialog_title_success,
        R.string.return_refund_add_submit_successful,
        (dialog, id) -> activity.onSuccessDialogOk(dialog, id)
      );
    } catch (Exception e) {
      showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Validation runs first, so a missing id or a blank amount only shows a toast and no request is
   * sent.
   */
  private void submitIfValid() {
    if (!validateRefund()) return;
    submitRefund();
  }

  /**
   * Returns RESULT_OK with an empty intent, so the launching screen learns the refund was recorded
   * but receives no data.
   */
  private void onSuccessDialogOk(DialogInterface dialog, int id) {
    Intent data = new Intent();
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  private void onSubmitClick(View view) {
    submitIfValid();
  }

  /**
   * Fills the distributor, customer, reason, status and approval views from whichever return
   * object bySerial selects; each part is left blank or skipped when its object is null.
   */
  private void bindReturnDetails() {
    DistributorDTO distributor = null;
    if (bySerial) {
      distributor = dalleVik.getDistributor();
    } else {
      distributor = returnDTO.getDistributor();
    }
    // set distributor details
    String distributorNameTxt = "";
    String distributorCodeTxt = "";
    String distributorAddressTxt = "";
    if (distributor != null) {
      distributorNameTxt = distributor.getName();
      distributorCodeTxt = String.format(
        getResources().getString(R.string.distributor_code_tv),
        distributor.getCode()
      );
      distributorAddressTxt = String.format(
        getResources().getString(R.string.distributor_address_tv),
        distributor.getAddress()
      );
    }
    // For customer returns each distributor line gets the localized distributor label in front,
    // e.g. name X becomes the label, a colon, a space and X. Customer views are filled only on
    // this branch.
    if (!isPrimary) {
      distributorNameTxt =
        getResources().getString(R.string.distributor) +
        ": " +
        distributorNameTxt;
      distributorCodeTxt =
        getResources().getString(R.string.distributor) +
        " " +
        distributorCodeTxt;
      distributorAddressTxt =
        getResources().getString(R.string.distributor) +
        " " +
        distributorAddressTxt;
      // set customer details
      CustomerDTO customer = null;
      if (bySerial) {
        customer = dalleVik.getCustomer();
      } else if (returnDTO instanceof CustomerReturnDTO) {
        customer = ((CustomerReturnDTO) returnDTO).getCustomer();
      }
      if (customer != null) {
        tvCustomerName.setText(String.format("%s", customer.getCustomerName()));
        tvCustomerCode.setText(
          String.format(
            getResources().getString(R.string.customer_code_tv),
            customer.getCustomerCode()
          )
        );
        tvCustomerAddress.setText(
          String.format(
            getResources().getString(R.string.customer_address_tv),
            customer.getAddress()
          )
        );
      }
    }
    tvDistributorName.setText(distributorNameTxt);
    tvDistributorCode.setText(distributorCodeTxt);
    tvDistributorAddress.setText(distributorAddressTxt);
    ReturnReasonDTO reason = null;
    if (bySerial) {
      reason = dalleVik.getReason();
    } else {
      reason = returnDTO.getReason();
    }
    // Without a reason object the reason row is hidden entirely rather than shown empty.
    if (reason != null) {
      tvReason.setText(
        String.format(
          getResources().getString(R.string.return_reason_tv),
          UiHelper.blankToResourceString(this, reason.getReason())
        )
      );
      tvReason.setVisibility(View.VISIBLE);
    } else {
      tvReason.setVisibility(View.GONE);
    }
    String status = bySerial ? dalleVik.getStatus() : returnDTO.getStatus();
    tvStatus.setText(String.format("%s", status));
    Boolean isApproved = null;
    if (bySerial) {
      isApproved = dalleVik.getIsApproved();
    } else {
      isApproved = returnDTO.getIsApproved();
    }
    // Approval has three states: null shows pending, true shows approved and false shows rejected.
    if (isApproved == null) {
      tvApproved.setText(
        String.format(
          "%s",
          getResources().getString(R.string.payment_status_pending)
        )
      );
    } else {
      if (isApproved) {
        tvApproved.setText(
          String.format(
            "%s",
            getResources().getString(R.string.payment_status_approved)
          )
        );
      } else {
        tvApproved.setText(
          String.format(
            "%s",
            getResources().getString(R.string.payment_status_rejected)
          )
        );
      }
    }
  }

  /**
   * In serial mode the quantity row lists serial numbers instead, so its title is switched to the
   * serial label.
   */
  private void bindProductDetails() {
    if (bySerial) {
      tvQuantityTitle.setText(R.string.serial);
    }
    ProductDTO product = null;
    if (bySerial) {
      product = dalleVik.getProduct();
    } else {
      product = returnDTO.getProduct();
    }
    if (product != null) {
      tvProduct.setText(String.format("%s", product.getName()));
      Double price = null;
      // Distributor returns show the product's trade price and customer returns its retailer
      // price, with two decimals in the US locale, e.g. 12.5 shows as 12.50.
      if (isPrimary) {
        price = product.getTradePrice();
      } else {
        price = product.getRetailerPrice();
      }
      tvPrice.setText(String.format(Locale.US, "%.2f", price));
    }
    if (bySerial) {
      // The second serial is appended on a new line only when it has text, e.g. serials A and B
      // give A, a comma, a line break, then B.
      String serials = dalleVik.getSerialOne();
      if (AppUtils.hasNonEmptyText(dalleVik.getSerialTwo())) {
        serials += ",\n" + dalleVik.getSerialTwo();
      }
      tvQuantity.setText(serials);
    } else {
      // Quantity is printed without decimals, e.g. 3.0 shows as 3.
      tvQuantity.setText(String.format(Locale.US, "%.0f", returnDTO.getQuantity()));
    }
  }

  /**
   * Builds and enqueues the refund request; the callbacks run later, so the progress indicator
   * shown here is hidden in both callback paths.
   */
  private void submitRefund() {
    Retrofit api = ApiClientFactory.createApi(this);
    Call<BaseMultipleAddResponse> call = null;
    double refund;
    // validateRefund has already rejected a blank amount, but text that does not parse as a
    // number, such as a lone dot, falls back to a refund of 0.0 and is still sent.
    try {
      refund = Double.valueOf(etAmount.getText().toString());
    } catch (NumberFormatException e) {
      e.printStackTrace();
      refund = 0.0;
    }
    if (bySerial) {
      dalleVik.setRefundAmount(refund);
    } else {
      returnDTO.setRefundAmount(refund);
    }
    // Non-serial returns are cast to the subtype their endpoint takes, so the extra must be a
    // DistributorReturnDTO when isPrimary is true and a CustomerReturnDTO otherwise, or the cast
    // throws before anything is sent.
    if (isPrimary) { // distributor returns
      if (bySerial) {
        call = api.create(DistributorDalleVikApi.class).refundDistributorDalleVik(dalleVik);
      } else {
        call = api.create(DistributorReturnApi.class).refundDistributorReturn((DistributorReturnDTO) returnDTO);
      }
    } else { // customer returns
      if (bySerial) {
        call = api.create(CustomerDalleVikApi.class).refundCustomerDalleVik(dalleVik);
      } else {
        call = api.create(CustomerReturnApi.class).refundCustomerReturn((CustomerReturnDTO) returnDTO);
      }
    }
    final ReturnRefundActivity activity = this;
    showProgress();
    call.enqueue(
      new Callback<BaseMultipleAddResponse>() {
        @Override
        public void onResponse(
          Call<BaseMultipleAddResponse> call,
          Response<BaseMultipleAddResponse> response
        ) {
          hideProgress();
          try {
            // A 401 triggers a silent token refresh and a message, and the refund is not resent,
            // so the user must submit again.
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshSilently(activity.activity);
                showResourceMessageDialog(
                  R.string.dialog_title_error,
                  R.string.common_refresh_token_updated
                );
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else {
              // A present body is handled as is; otherwise the error body is parsed as the same
              // type so its message reaches the dialog. Parse errors end in an error dialog, and the
              // progress indicator is already hidden.
              if (response.isSuccessful() || response.body() != null) {
                BaseMultipleAddResponse addResponse = response.body();
                activity.handleAddResponse(addResponse);
              } else {
                String responseString = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                BaseMultipleAddResponse addResponse = null;
                addResponse =
                  mapper.readValue(responseString, BaseMultipleAddResponse.class);
                activity.handleAddResponse(addResponse);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
          }
        }

        @Override
        public void onFailure(
          Call<BaseMultipleAddResponse> call,
          Throwable t
        ) {
          hideProgress();
          showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
        }
      }
    );
  }

  /**
   * Checks for a non-null id only on the object bySerial selects, then checks that the amount text
   * is not blank; the first failure shows its toast and returns false.
   */
  private boolean validateRefund() {
    if (bySerial) {
      if (dalleVik == null || dalleVik.getId() == null) {
        showToastResource(R.string.return_refund_add_validation_id);
        return false;
      }
    } else {
      if (returnDTO == null || returnDTO.getId() == null) {
        showToastResource(R.string.return_refund_add_validation_id);
        return false;
      }
    }
    String amountStr = etAmount.getText().toString();
    if (AppUtils.isBlankText(amountStr)) {
      showToastResource(R.string.payment_validation_amount);
      return false;
    }

    return true;
  }

  // INITIALIZER
  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_return_refund);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // IS_PRIMARY defaults to false, so a missing flag is treated as a customer return.
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      bySerial =
        PermissionUtils.hasPermission(
          this,
          isPrimary
            ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL
            : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL
        );
      // The same key carries either type, and the cast follows bySerial, so a caller must send the
      // type that matches the user's permission or the cast throws.
      Serializable serializable = bundle.getSerializable("RETURN_DETAILS_KEY");
      if (bySerial) {
        dalleVik = (DalleVikDTO) serializable;
      } else {
        returnDTO = (ReturnDTO) serializable;
      }
    }
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    btnSubmit.setOnClickListener(view -> onSubmitClick(view));
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    // Recomputes bySerial from the same permission; it has to agree with the value used in
    // onInitHeader, because the binders read only the field that value chose and the other field
    // stays null.
    bySerial =
      PermissionUtils.hasPermission(
        this,
        isPrimary
          ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL
          : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL
      );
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
    tvQuantityTitle = (TextView) findViewById(R.id.tv_quantity_title);
    tvProduct = (TextView) findViewById(R.id.tv_product);
    tvPrice = (TextView) findViewById(R.id.tv_price);
    tvQuantity = (TextView) findViewById(R.id.tv_quantity);
    tvReason = (TextView) findViewById(R.id.tv_reason);
    tvStatus = (TextView) findViewById(R.id.tv_status);
    tvApproved = (TextView) findViewById(R.id.tv_approved);
    etAmount = (EditText) findViewById(R.id.et_amount);
    btnSubmit = (Button) findViewById(R.id.btn_submit);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // Both binders dereference the return chosen by bySerial, so it must be stored by this stage.
    bindReturnDetails();
    bindProductDetails();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
