/*
 * Edits an existing payment in one of three modes chosen by intent extras: a dealer payment when
 * FOR_DEALER_ORDER is set, a distributor payment when IS_PRIMARY is set, and a customer payment
 * otherwise. The payment DTO from the intent seeds the selected dealer, distributor, customer,
 * banks and field values. Picker activities return new selections through onActivityResult. The
 * method, purpose, category and optional product line spinners are filled from Retrofit calls, a
 * local DAO or background tasks whose results arrive in onResult, and each keeps a null
 * placeholder at index 0 so a spinner position is also its list index. On submit, validateForm
 * checks fields in a fixed order and submitPayment builds a fresh DTO of the mode's type, sending
 * customer and distributor payments through Retrofit and dealer payments through
 * DealerPaymentSaveTask.
 */
package com.dalveno.generic.ui.payment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.api.CustomerPaymentApi;
import app.api.DistributorPaymentService;
import app.api.PaymentMethodApi;
import app.api.PaymentPurposeApi;

import app.base.ToolbarActivity;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.PaymentPurposeDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
import com.dalveno.generic.response.PaymentPurposeListResponse;
import com.dalveno.generic.response.PaymentPurposeListResponseData;
import com.dalveno.generic.ui.bank.BankListActivity;
import com.dalveno.generic.ui.bankAccount.BankAccountListActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import app.dao.DistributorDao;
import app.dao.ProductLineSqliteDao;

import app.exception.EmptyResponseException;

import androidx.exifinterface.media.ExifInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.lookup.ProductLineLoader;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.payment.DealerPaymentSaveTask;

import paymentcategory.PaymentCategoryListTask;

import app.permission.ConfigSetting;
import permission.ActionPermission;

import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

/**
 * Implements ResultListener so the product line loader, dealer payment save task and payment
 * category task can report back through onResult. The lifecycle hooks depend on each other:
 * listeners in onInitData need the views bound in onInitLayout, and initStageExtra draws the form
 * from the mode flags and the selections set in onInitHeader, onInitListeners and initStageBase.
 */
public class PaymentEditActivity extends ToolbarActivity implements ResultListener {

  private static String logTag = PaymentAddActivity.class.getName();
  /**
   * Request codes for startActivityForResult. Each is distinct, so onActivityResult can tell which
   * picker or camera flow returned.
   */
  private final int distributorRequestCode = 101;
  private final int customerRequestCode = 102;
  private final int dealerRequestCode = 106;
  private final int imageBrowseRequestCode = 103;
  private final int imageCaptureRequestCode = 104;
  private final int bankAccountRequestCode = 105;
  private final int bankRequestCode = 107;
  /**
   * Payment being edited, taken from the PAYMENT_DETAILS_KEY extra or created blank in
   * initStageBase. Its concrete subtype decides which selections initStageBase can read. Its image
   * and image type are overwritten when a picture is captured or picked, and the submit methods
   * copy them from here.
   */
  private PaymentDTO payment;
  private DistributorDTO selectedDistributor;
  private CustomerDTO selectedCustomer;
  private DealerDTO selectedDealer;
  private BankAccountDTO selectedBankAccount;
  private BankDTO selectedIssuerBank;
  /**
   * Mode flags read from IS_PRIMARY and FOR_DEALER_ORDER. When both are true, submitPayment,
   * loadPaymentPurposes and onInitListeners test the dealer flag first, so dealer mode wins.
   */
  private boolean isPrimary;
  private boolean forDealerOrder;
  /**
   * Lists behind the spinners. Each populate method inserts a null at index 0, so the list index
   * equals the spinner position and the placeholder reads back as null.
   */
  private List<ProductLineDTO> productLines;
  private List<PaymentMethodDTO> paymentMethods;
  private List<PaymentPurposeDTO> paymentPurposes;
  private List<PaymentCategoryDTO> paymentCategories;
  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;
  private TextView dealerNameView;
  private TextView dealerCodeView;
  private TextView dealerAddressView;
  private TextView distributorNameView;
  private ImageView customerRemoveIcon;
  private TextView distributorCodeView;
  private ImageView distributorRemoveIcon;
  private TextView distributorAddressView;
  private TextView bankBranchView;
  /**
   * Null until the user picks a date. While it is null, the stored collection time is shown and
   * sent unchanged.
   */
  private Calendar collectionCalendar;
  private TextView dateView;
  /**
   * Path of the camera output file. It is also stored in AppPrefs because the capture result
   * branch reads it back from there.
   */
  private String capturedImagePath = "";
  private ImageView customerAddIcon;
  private ImageView dealerAddIcon;
  private ImageView dealerRemoveIcon;
  private ImageView distributorAddIcon;
  private LinearLayout productLineLayout;
  private Spinner productLineSpinner;
  private Spinner paymentMethodSpinner;
  private LinearLayout issuerBankAddLayout;
  private ImageView issuerBankAddIcon;
  private LinearLayout issuerBankLayout;
  private TextView issuerBankNameView;
  private ImageView issuerBankRemoveIcon;
  private TextView issuerBankCodeView;
  private EditText referenceNoEdit;
  private ImageView bankAccountAddIcon;
  private LinearLayout bankAccountLayout;
  private TextView bankNameView;
  private ImageView bankAccountRemoveIcon;
  private TextView bankAccountNumberView;
  private EditText depositedBranchEdit;
  private EditText amountEdit;
  private Spinner paymentPurposeSpinner;
  private LinearLayout paymentPurposeLayout;
  private EditText receiptNumberEdit;
  private Button submitButton;
  private ImageView dateIcon;
  private ImageView paymentImageView;
  private LinearLayout paymentCategoryLayout;
  private Spinner paymentCategorySpinner;
  private LinearLayout customerLayout;
  private LinearLayout customerAddLayout;
  private LinearLayout dealerLayout;
  private LinearLayout dealerAddLayout;
  private LinearLayout distributorLayout;
  private LinearLayout distributorAddLayout;
  private ImageView paymentBrowseIcon;
  private ImageView paymentCaptureIcon;
  private LinearLayout referenceNoLayout;
  private LinearLayout bankAccountAddLayout;
  private LinearLayout depositedBranchLayout;
  private LinearLayout receiptNumberLayout;
  boolean imageChanged = false;
  /**
   * False until the first payment method callback, so the values loaded from the saved payment
   * survive the initial selection. Every later method change blanks the fields it hides.
   */
  private boolean clearHiddenFields = false;
  /**
   * Both are set from configuration in onInitListeners. showProductLine can only become true in
   * distributor mode, meaning primary and not dealer.
   */
  private boolean showPaymentPurpose = false;
  private boolean showProductLine = false;

  private void onDealerAddClick(View view) {
    openDealerPicker();
  }

  private void onDealerRemoveClick(View view) {
    clearDealer();
  }

  private void onDistributorAddClick(View view) {
    openDistributorPicker();
  }

  private void onDistributorRemoveClick(View view) {
    clearDistributor();
  }

  private void onBankAccountAddClick(View view) {
    openBankAccountPicker();
  }

  private void onBankAccountRemoveClick(View view) {
    clearBankAccount();
  }

  private void onDateClick(View view) {
    openDatePicker();
  }

  private void onImageBrowseClick(View view) {
    openImagePicker();
  }

  private void onExitConfirm(DialogInterface dialogInterface, int i) {
    finish();
  }

  /**
   * Leaves the field empty when the payment has no amount. Otherwise it shows the amount with
   * currency formatting, and enteredAmount strips the commas again before parsing.
   */
  private void showAmount() {
    if (payment.getAmount() == null) {
      return;
    }
    amountEdit.setText(
        String.format("%s", NumberFormatUtils.formatCurrency(payment.getAmount())));
  }

  /**
   * Swaps between the add row and the details row. The payment method listener may hide the add
   * row again right after this call.
   */
  private void showBankAccount() {
    if (selectedBankAccount != null) {
      bankNameView.setText(String.format("%s", selectedBankAccount.getBankName()));
      bankBranchView.setText(
          String.format(getResources().getString(R.string.bank_branch_tv),
              selectedBankAccount.getBranchName())
      );
      bankAccountNumberView.setText(
          String.format(getResources().getString(R.string.bank_account_number_tv),
              selectedBankAccount.getAccountNo())
      );
      bankAccountAddLayout.setVisibility(View.GONE);
      bankAccountLayout.setVisibility(View.VISIBLE);
    } else {
      bankAccountAddLayout.setVisibility(View.VISIBLE);
      bankAccountLayout.setVisibility(View.GONE);
    }
  }

  /**
   * In primary mode the add row is hidden and control falls through to the last line, which hides
   * the details row too. A selected customer fills the details row, and the early return keeps
   * that row visible.
   */
  private void showCustomer() {
    if (isPrimary) {
      customerAddLayout.setVisibility(View.GONE);
    } else {
      if (selectedCustomer != null) {
        customerNameView.setText(String.format(
            getResources().getString(R.string.order_add_customer_name),
            selectedCustomer.getCustomerName()));
        customerCodeView.setText(String.format(
            getResources().getString(R.string.order_add_customer_code),
            selectedCustomer.getCustomerCode()));
        customerAddressView.setText(String.format(
            getResources().getString(R.string.order_add_customer_address),
            selectedCustomer.getAddress()));
        customerAddLayout.setVisibility(View.GONE);
        customerLayout.setVisibility(View.VISIBLE);
        return;
      } else {
        customerAddLayout.setVisibility(View.VISIBLE);
      }
    }
    customerLayout.setVisibility(View.GONE);
  }

  /**
   * Prefers the picked calendar over the stored collection time string, so a picked date is shown
   * even though the payment still holds the old one.
   */
  private void showDate() {
    if (collectionCalendar != null) {
      dateView.setText(UiHelper.blankToResourceString(this,
          DateUtils.toDateTimeString(collectionCalendar)));
    } else {
      dateView.setText(UiHelper.blankToResourceString(this, payment.getCollectionTime()));
    }
  }

  /**
   * Works like showCustomer. Outside dealer mode both dealer rows end hidden, and only a selected
   * dealer reaches the return that keeps the details row shown.
   */
  private void showDealer() {
    if (!forDealerOrder) {
      dealerAddLayout.setVisibility(View.GONE);
    } else {
      if (selectedDealer != null) {
        dealerNameView.setText(String.format(
            getResources().getString(R.string.order_add_dealer_name), selectedDealer.getName()));
        dealerCodeView.setText(String.format(
            getResources().getString(R.string.order_add_dealer_code), selectedDealer.getCode()));
        dealerAddressView.setText(String.format(
            getResources().getString(R.string.order_add_dealer_address),
            selectedDealer.getAddress()));
        dealerAddLayout.setVisibility(View.GONE);
        dealerLayout.setVisibility(View.VISIBLE);
        return;
      } else {
        dealerAddLayout.setVisibility(View.VISIBLE);
      }
    }
    dealerLayout.setVisibility(View.GONE);
  }

  private void showDepositedBranch() {
    if (AppUtils.hasText(payment.getDepositedBranch())) {
      depositedBranchEdit.setText(String.format("%s", payment.getDepositedBranch()));
    }
  }

  private void showDistributor() {
    if (selectedDistributor != null) {
      distributorNameView.setText(String.format(
          getResources().getString(R.string.order_add_distributor_name),
          selectedDistributor.getName()));
      distributorCodeView.setText(String.format(
          getResources().getString(R.string.order_add_distributor_code),
          selectedDistributor.getCode()));
      distributorAddressView.setText(String.format(
          getResources().getString(R.string.order_add_distributor_address),
          selectedDistributor.getAddress()));
      distributorAddLayout.setVisibility(View.GONE);
      distributorLayout.setVisibility(View.VISIBLE);
    } else {
      distributorAddLayout.setVisibility(View.VISIBLE);
      distributorLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Loads the stored image with Picasso into the payment image view. It shows a payment icon while
   * loading and a sync problem icon on failure. Nothing loads when the payment has no image text.
   */
  private void loadImage() {
    if (AppUtils.hasText(payment.getImage())) {
      Picasso.get().load(payment.getImage())
          .placeholder(getResources().getDrawable(R.drawable.ic_payment))
          .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
          .into(paymentImageView);
    }
  }

  /**
   * Swaps between the issuer bank add row and details row. The method listener may then hide the
   * add row when the chosen method has no issuer bank.
   */
  private void showIssuerBank() {
    if (selectedIssuerBank != null) {
      issuerBankNameView.setText(String.format("%s", selectedIssuerBank.getName()));
      issuerBankCodeView.setText(String.format(
          getResources().getString(R.string.issuer_bank_code_tv), selectedIssuerBank.getCode()));
      issuerBankAddLayout.setVisibility(View.GONE);
      issuerBankLayout.setVisibility(View.VISIBLE);
    } else {
      issuerBankAddLayout.setVisibility(View.VISIBLE);
      issuerBankLayout.setVisibility(View.GONE);
    }
  }

  /**
   * A null placeholder is inserted only when the list is empty or does not already start with
   * null, so repeated calls never add a second one. Example: categories [Cash, Bank] become [null,
   * Cash, Bank], shown as the select text, Cash and Bank, and position 2 maps back to Bank. The
   * saved category is preselected by name through UiHelper.indexOfStringOrZero.
   */
  private void populateCategorySpinner() {
    if (paymentCategories == null) {
      paymentCategories = new ArrayList<>();
    }
    List<String> items = new ArrayList<>();
    if (paymentCategories.isEmpty() || paymentCategories.get(0) != null) {
      paymentCategories.add(0, null);
    }
    for (PaymentCategoryDTO category : paymentCategories) {
      items.add(category == null
          ? getResources().getString(R.string.payment_category_select)
          : category.getName());
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, items);
    paymentCategorySpinner.setAdapter(adapter);
    // default value
    int selectedIndex = 0;
    if (payment.getCategory() != null) {
      selectedIndex = UiHelper.indexOfStringOrZero(items, payment.getCategory().getName());
    }
    paymentCategorySpinner.setSelection(selectedIndex);
  }

  /**
   * Built like the category spinner, then attaches the listener that reshapes the form for the
   * chosen method. It runs once from initStageExtra with whatever list exists, then again when
   * handlePaymentMethodsResponse stores the server list, replacing the adapter and listener each
   * time.
   */
  private void populateMethodSpinner() {
    if (paymentMethods == null) {
      paymentMethods = new ArrayList<>();
    }
    List<String> items = new ArrayList<>();
    if (paymentMethods.isEmpty() || paymentMethods.get(0) != null) {
      paymentMethods.add(0, null);
    }
    for (PaymentMethodDTO category : paymentMethods) {
      items.add(category == null
          ? getResources().getString(R.string.payment_method_select)
          : category.getName());
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, items);
    paymentMethodSpinner.setAdapter(adapter);
    // default value
    int selectedIndex = 0;
    if (payment.getMethod() != null) {
      selectedIndex = UiHelper.indexOfStringOrZero(items, payment.getMethod().getName());
    }
    paymentMethodSpinner.setSelection(selectedIndex);
    paymentMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
          PaymentMethodDTO paymentMethod = null;
          if (AppUtils.isNotEmpty(paymentMethods) && i < paymentMethods.size()) {
            paymentMethod = paymentMethods.get(i);
          }
          Boolean showIssuerBank = null;
          Boolean showReferenceNo = null;
          Boolean showBankAccount = null;
          Boolean showDepositedBranch = null;
          Boolean showReceiptNumber = null;
          if (paymentMethod != null) {
            showIssuerBank = paymentMethod.getShowIssuerBank();
            showReferenceNo = paymentMethod.getShowReferenceNo();
            showBankAccount = paymentMethod.getShowBankAccount();
            showDepositedBranch = paymentMethod.getShowDepositedBranch();
            showReceiptNumber = paymentMethod.getShowReceiptNumber();
          }
          // issuer bank
          if (AppUtils.isTrue(showIssuerBank)) {
            issuerBankAddLayout.setVisibility(View.VISIBLE);
            showIssuerBank();
          } else {
            if (clearHiddenFields) {
              selectedIssuerBank = null;
            }
            showIssuerBank();
            issuerBankAddLayout.setVisibility(View.GONE);
          }
          // reference no
          if (AppUtils.isTrue(showReferenceNo)) {
            referenceNoLayout.setVisibility(View.VISIBLE);
          } else {
            if (clearHiddenFields) {
              referenceNoEdit.setText("");
            }
            referenceNoLayout.setVisibility(View.GONE);
          }
          // bank account
          if (AppUtils.isTrue(showBankAccount)) {
            bankAccountAddLayout.setVisibility(View.VISIBLE);
            showBankAccount();
          } else {
            if (clearHiddenFields) {
              selectedBankAccount = null;
            }
            showBankAccount();
            bankAccountAddLayout.setVisibility(View.GONE);
          }
          // deposited branch
          if (AppUtils.isTrue(showDepositedBranch)) {
            depositedBranchLayout.setVisibility(View.VISIBLE);
          } else {
            if (clearHiddenFields) {
              depositedBranchEdit.setText("");
            }
            depositedBranchLayout.setVisibility(View.GONE);
          }
          // receipt number
          if (AppUtils.isTrue(showReceiptNumber)) {
            receiptNumberLayout.setVisibility(View.VISIBLE);
          } else {
            if (clearHiddenFields) {
              receiptNumberEdit.setText("");
            }
            receiptNumberLayout.setVisibility(View.GONE);
          }
          // From here on, each method change clears the fields it hides.
          clearHiddenFields = true;
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  /**
   * Same placeholder scheme as the other spinners. The product line listener calls this with a
   * null list to reset the spinner to the placeholder alone. handlePaymentPurposesResponse calls
   * it again once purposes arrive.
   */
  private void populatePurposeSpinner() {
    if (paymentPurposes == null) {
      paymentPurposes = new ArrayList<>();
    }
    List<String> items = new ArrayList<>();
    if (paymentPurposes.isEmpty() || paymentPurposes.get(0) != null) {
      paymentPurposes.add(0, null);
    }
    for (PaymentPurposeDTO category : paymentPurposes) {
      items.add(category == null
          ? getResources().getString(R.string.payment_purpose_select)
          : category.getName());
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, items);
    paymentPurposeSpinner.setAdapter(adapter);
    // default value
    int selectedIndex = 0;
    if (payment.getPurpose() != null) {
      selectedIndex = UiHelper.indexOfStringOrZero(items, payment.getPurpose().getName());
    }
    paymentPurposeSpinner.setSelection(selectedIndex);
  }

  /**
   * Same placeholder scheme. The saved product line is preselected by name only for a distributor
   * payment in primary mode.
   */
  private void populateProductLineSpinner() {
    if (productLines == null) {
      productLines = new ArrayList<>();
    }
    List<String> items = new ArrayList<>();
    if (productLines.isEmpty() || productLines.get(0) != null) {
      productLines.add(0, null);
    }
    for (ProductLineDTO productLine : productLines) {
      items.add(productLine == null
          ? getResources().getString(R.string.payment_product_line_select)
          : productLine.getName());
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item, items);
    productLineSpinner.setAdapter(adapter);
    // default value
    int selectedIndex = 0;
    if (isPrimary && payment instanceof DistributorPaymentDTO) {
      ProductLineDTO selectedProductLine = ((DistributorPaymentDTO) payment).getProductLine();
      if (selectedProductLine != null) {
        selectedIndex = UiHelper.indexOfStringOrZero(items, selectedProductLine.getName());
      }
    }
    productLineSpinner.setSelection(selectedIndex);
    productLineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        paymentPurposes = null;
        populatePurposeSpinner();
        if (i != 0) {
          loadPaymentPurposes();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  private void showReceiptNumber() {
    if (AppUtils.hasText(payment.getReceiptNumber())) {
      receiptNumberEdit.setText(String.format("%s", payment.getReceiptNumber()));
    }
  }

  /**
   * Replaces productLines only in primary mode with product lines enabled and a distributor
   * selected. In every other case, the list set by initStageBase or onResult stays.
   */
  private void loadProductLines() {
    if (!isPrimary) {
      return;
    }
    if (!showProductLine) {
      return;
    }
    if (selectedDistributor == null) {
      return;
    }
    // reload the selected distributor to get its product lines
    DistributorDao dao = new DistributorDao(this);
    DistributorDTO distributor = dao.getById(selectedDistributor.getId());
    if (distributor == null || distributor.getProductLineList() == null) {
      return;
    }
    // Null entries in the distributor's list are skipped, so only real ids reach findByIds.
    List<Long> idList = new ArrayList<>();
    for (ProductLineDTO productLine : distributor.getProductLineList()) {
      if (productLine == null) {
        continue;
      }
      idList.add(productLine.getId());
    }
    ProductLineSqliteDao productLineDao = new ProductLineSqliteDao(this);
    productLines = productLineDao.findByIds(idList);
  }

  /**
   * Only the distributor and customer subtypes are read for a reference number. For any other type
   * the field keeps whatever it holds.
   */
  private void showReferenceNo() {
    if (payment instanceof DistributorPaymentDTO) {
      String referenceNo = ((DistributorPaymentDTO) payment).getReferenceNo();
      if (AppUtils.hasText(referenceNo)) {
        referenceNoEdit.setText(String.format("%s", referenceNo));
      }
    }

    if (payment instanceof CustomerPaymentDTO) {
      CustomerPaymentDTO customerPayment = (CustomerPaymentDTO) payment;
      if (AppUtils.hasNonEmptyText(customerPayment.getReferenceNo())) {
        referenceNoEdit.setText(String.format("%s", customerPayment.getReferenceNo()));
      }
    }
  }

  /**
   * Creates an image file to store the captured picture.
   */
  private File createImageFile() throws IOException {
    // Create an image file name
    String timeStamp = DateUtils.getTimestamp();
    String imageFileName = "DalveNo_" + timeStamp;
    String fileExt = ".jpg";
    String filePath;
    File storageDir;
    // Uses the app-specific external files directory when external storage is mounted, and the
    // internal files directory otherwise.
    if (isExternalStorageMounted()) {
      storageDir = getExternalFilesDir(null);
    } else {
      storageDir = getFilesDir();
    }
    // createTempFile adds a unique part between the prefix and .jpg, so two captures with the same
    // timestamp get different files.
    File image = File.createTempFile(imageFileName, fileExt, storageDir);
    filePath = image.getAbsolutePath();
    // keep the path so it can be read back when the capture result arrives
    capturedImagePath = filePath;
    AppPrefs.setImagePath(this, capturedImagePath);
    return image;
  }

  /**
   * Builds a new CustomerPaymentDTO from the current selections and inputs instead of changing
   * payment, and keeps the original id. Spinner positions index the lists directly. validateForm
   * has already rejected the placeholder method, while the category may still be the null
   * placeholder.
   */
  private void submitCustomerPayment() {
    if (payment == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
    CustomerPaymentDTO paymentDTO = new CustomerPaymentDTO();
    paymentDTO.setId(payment.getId());
    paymentDTO.setCustomer(selectedCustomer);
    paymentDTO.setDistributor(selectedDistributor);
    paymentDTO.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
    // The selected account must be a DistributorBankAccountDTO for this cast, and a null account
    // passes through as null.
    paymentDTO.setBankAccount((DistributorBankAccountDTO) selectedBankAccount);
    paymentDTO.setDepositedBranch(depositedBranchEdit.getText().toString());
    paymentDTO.setCategory(paymentCategories.get(paymentCategorySpinner.getSelectedItemPosition()));
    paymentDTO.setReferenceNo(referenceNoEdit.getText().toString());
    paymentDTO.setAmount(enteredAmount());
    // A purpose is sent only when purposes are shown and a real entry is selected, meaning a
    // position above 0 and inside the list. Otherwise the purpose stays unset.
    int purpose = paymentPurposeSpinner.getSelectedItemPosition();
    if (showPaymentPurpose && paymentPurposes != null && purpose > 0
        && purpose < paymentPurposes.size()) {
      paymentDTO.setPurpose(paymentPurposes.get(purpose));
    }
    paymentDTO.setReceiptNumber(receiptNumberEdit.getText().toString());
    paymentDTO.setCollectionTime(collectionTimeToSend());
    // payment holds either the value loaded with the payment or the Base64 JPEG of a newly
    // captured or picked picture.
    paymentDTO.setImage(payment.getImage());
    paymentDTO.setImageType(payment.getImageType());
    Call<BaseAddResponse> call = apiClient.create(CustomerPaymentApi.class)
        .addCustomerPayment(paymentDTO);
    showProgress();
    // A 401 triggers a silent token refresh and a message dialog, and the save is not repeated. A
    // success or any body goes to the handler. Otherwise the error body is parsed with Jackson
    // into the same response type, so the handler's checks can show the server's error.
    call.enqueue(new Callback<BaseAddResponse>() {
      @Override
      public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refreshSilently(activity);
            showResourceMessageDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleCustomerPaymentSaved(response.body());
          } else {
            String errorString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            BaseAddResponse errorResponse = mapper.readValue(errorString, BaseAddResponse.class);
            handleCustomerPaymentSaved(errorResponse);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<BaseAddResponse> call, Throwable t) {
        hideProgress();
        // Network failures show the throwable's message in an error dialog.
        showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
      }
    });
  }

  /**
   * Does nothing when no camera app resolves the intent or the output file cannot be created. The
   * camera writes to the file passed as EXTRA_OUTPUT, so the result intent carries no image. The
   * capture branch of onActivityResult reads the path back from AppPrefs.
   */
  private void dispatchCameraIntent() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      // Create the file for storing the image to be captured
      File imageFile = null;
      try {
        imageFile = createImageFile();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
      // Continue only if the file was successfully created
      if (imageFile != null) {
        Uri imageURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          imageURI = FileProvider.getUriForFile(this,
              "com.dalveno.robiSfa.provider", imageFile);
        } else {
          imageURI = Uri.fromFile(imageFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageURI);
        startActivityForResult(takePictureIntent, imageCaptureRequestCode);
      }
    }
  }

  private void submitDealerPayment() {
    if (payment == null) {
      return;
    }
    // Dealer payments are saved through a task, not a direct API call. The outcome arrives in
    // onResult under DealerPaymentSaveTask.requestTag.
    DealerPaymentDTO paymentDTO = new DealerPaymentDTO();
    paymentDTO.setId(payment.getId());
    paymentDTO.setDealer(selectedDealer);
    paymentDTO.setDistributor(selectedDistributor);
    paymentDTO.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
    // Uses the same bank account cast as the customer flow. No category, issuer bank or reference
    // number is set for dealer payments.
    paymentDTO.setBankAccount((DistributorBankAccountDTO) selectedBankAccount);
    paymentDTO.setDepositedBranch(depositedBranchEdit.getText().toString());
    paymentDTO.setAmount(enteredAmount());
    int purpose = paymentPurposeSpinner.getSelectedItemPosition();
    if (showPaymentPurpose && paymentPurposes != null && purpose > 0
        && purpose < paymentPurposes.size()) {
      paymentDTO.setPurpose(paymentPurposes.get(purpose));
    }
    paymentDTO.setReceiptNumber(receiptNumberEdit.getText().toString());
    paymentDTO.setCollectionTime(collectionTimeToSend());
    paymentDTO.setImage(payment.getImage());
    paymentDTO.setImageType(payment.getImageType());
    new DealerPaymentSaveTask(this, this).saveDealerPayment(paymentDTO);
  }

  /**
   * A distributor must be chosen first. With the placeholder selected, productLine is null; this
   * blocks only when product lines are shown, and otherwise a null product line extra is passed to
   * the bank account list.
   */
  private void openBankAccountPicker() {
    if (selectedDistributor == null) {
      showToastResource(R.string.payment_validation_distributor);
      return;
    }
    ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
    if (showProductLine && productLine == null) {
      showToastResource(R.string.payment_validation_product_line);
      return;
    }
    Intent intent = new Intent(this, BankAccountListActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("DISTRIBUTOR_DETAILS_KEY", selectedDistributor);
    intent.putExtra("PRODUCT_LINE_KEY", productLine);
    startActivityForResult(intent, bankAccountRequestCode);
  }

  /**
   * Unlike the customer flow, this calls editDistributorPayment. It also sends the issuer bank,
   * the reference number and, when shown, the product line.
   */
  private void submitDistributorPayment() {
    if (payment == null) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
    DistributorPaymentDTO paymentDTO = new DistributorPaymentDTO();
    paymentDTO.setId(payment.getId());
    paymentDTO.setDistributor(selectedDistributor);
    int orderItemIndex = productLineSpinner.getSelectedItemPosition();
    // The product line is sent only when lines are shown and a real entry is selected, using the
    // same bounds check as the purpose.
    if (showProductLine && this.productLines != null && orderItemIndex > 0
        && orderItemIndex < this.productLines.size()) {
      paymentDTO.setProductLine(productLines.get(orderItemIndex));
    }
    paymentDTO.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
    paymentDTO.setIssuerBank(selectedIssuerBank);
    paymentDTO.setReferenceNo(referenceNoEdit.getText().toString());
    // Here the selected account must be an OrganizationBankAccountDTO for this cast.
    paymentDTO.setBankAccount((OrganizationBankAccountDTO) selectedBankAccount);
    paymentDTO.setDepositedBranch(depositedBranchEdit.getText().toString());
    paymentDTO.setCategory(paymentCategories.get(paymentCategorySpinner.getSelectedItemPosition()));

    paymentDTO.setAmount(enteredAmount());
    int purpose = paymentPurposeSpinner.getSelectedItemPosition();
    if (showPaymentPurpose && paymentPurposes != null && purpose > 0
        && purpose < paymentPurposes.size()) {
      paymentDTO.setPurpose(paymentPurposes.get(purpose));
    }
    paymentDTO.setReceiptNumber(receiptNumberEdit.getText().toString());
    paymentDTO.setCollectionTime(collectionTimeToSend());
    paymentDTO.setImage(payment.getImage());
    paymentDTO.setImageType(payment.getImageType());
    Call<BaseAddResponse> call = apiClient.create(DistributorPaymentService.class)
        .editDistributorPayment(paymentDTO);
    showProgress();
    // Same response handling as the customer save: a 401 refreshes the token, and an error body is
    // parsed into BaseAddResponse for the handler.
    call.enqueue(new Callback<BaseAddResponse>() {
      @Override
      public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refreshSilently(activity);
            showResourceMessageDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleDistributorPaymentSaved(response.body());
          } else {
            String errorString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            BaseAddResponse errorResponse = mapper.readValue(errorString, BaseAddResponse.class);
            handleDistributorPaymentSaved(errorResponse);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<BaseAddResponse> call, Throwable t) {
        hideProgress();
        showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
      }
    });
  }

  private void clearBankAccount() {
    selectedBankAccount = null;
    showBankAccount();
  }

  /**
   * The task's result arrives asynchronously in onResult under
   * PaymentCategoryListTask.requestCode.
   */
  private void loadPaymentCategories() {
    PaymentCategoryListTask task = new PaymentCategoryListTask(this, this);
    task.execute();
  }

  /**
   * The picked content URI comes back under imageBrowseRequestCode, where it is resolved to a file
   * path and re-encoded.
   */
  private void openImagePicker() {
    Intent pickIntent =
        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(pickIntent, imageBrowseRequestCode);
  }

  /**
   * Dealer mode is checked before primary, so a dealer payment is sent even when IS_PRIMARY is
   * also true.
   */
  private void submitPayment() {
    if (forDealerOrder) {
      submitDealerPayment();
    } else if (isPrimary) {
      submitDistributorPayment();
    } else {
      submitCustomerPayment();
    }
  }

  private void startImageCapture() {
    dispatchCameraIntent();
  }

  /**
   * Requests active methods only. The reply replaces paymentMethods and rebuilds the method
   * spinner and its listener.
   */
  private void loadPaymentMethods() {
    Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    Call<PaymentMethodListResponse> call = apiClient.create(PaymentMethodApi.class)
        .listPaymentMethods(criteria);
    showProgress();
    call.enqueue(new Callback<PaymentMethodListResponse>() {
      @Override
      public void onResponse(Call<PaymentMethodListResponse> call,
                             Response<PaymentMethodListResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refreshSilently(activity);
            showResourceMessageDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handlePaymentMethodsResponse(response.body());
          } else {
            String errorString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            PaymentMethodListResponse errorResponse =
                mapper.readValue(errorString, PaymentMethodListResponse.class);
            handlePaymentMethodsResponse(errorResponse);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<PaymentMethodListResponse> call, Throwable t) {
        hideProgress();
        showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
      }
    });
  }

  private void openCustomerPicker() {
    Intent intent = new Intent(this, CustomerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, customerRequestCode);
  }

  /**
   * The filter follows the mode: the dealer id, the distributor id plus the product line when
   * lines are shown and one is selected, or the customer id. A missing selection leaves that
   * filter unset. Example: in primary mode, product line position 2 sends that line's id, while
   * position 0 sends none and lists purposes for the distributor alone.
   */
  private void loadPaymentPurposes() {
    Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    if (forDealerOrder) {
      if (selectedDealer != null) {
        criteria.setDealerId(selectedDealer.getId());
      }
    } else if (isPrimary) {
      if (selectedDistributor != null) {
        criteria.setDistributorId(selectedDistributor.getId());
      }
      int productLineIndex = productLineSpinner.getSelectedItemPosition();
      if (showProductLine && productLines != null && productLineIndex > 0
          && productLineIndex < productLines.size()) {
        ProductLineDTO productLine = productLines.get(productLineIndex);
        if (productLine != null) {
          criteria.setProductLineId(productLine.getId());
        }
      }
    } else {
      if (selectedCustomer != null) {
        criteria.setCustomerId(selectedCustomer.getId());
      }
    }
    criteria.setActive(true);
    Call<PaymentPurposeListResponse> call = apiClient.create(PaymentPurposeApi.class)
        .listPaymentPurposes(criteria);
    showProgress();
    call.enqueue(new Callback<PaymentPurposeListResponse>() {
      @Override
      public void onResponse(Call<PaymentPurposeListResponse> call,
                             Response<PaymentPurposeListResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refreshSilently(activity);
            showResourceMessageDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handlePaymentPurposesResponse(response.body());
          } else {
            String errorString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            PaymentPurposeListResponse errorResponse =
                mapper.readValue(errorString, PaymentPurposeListResponse.class);
            handlePaymentPurposesResponse(errorResponse);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<PaymentPurposeListResponse> call, Throwable t) {
        hideProgress();
        showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
      }
    });
  }

  private void handleCustomerPaymentSaved(BaseAddResponse response) {
    handleSaveResponse(response);
  }

  /**
   * Returns a new bitmap turned by angle degrees. createBitmap sizes the result to the rotated
   * bounds, so a 90 or 270 turn swaps width and height, and the filter flag smooths the
   * resampling.
   */
  private Bitmap rotateBitmap(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
        true);
  }

  private void clearCustomer() {
    selectedCustomer = null;
    showCustomer();
  }

  /**
   * Grouping commas are removed so an amount shown with separators still parses. For example,
   * "12,500.00" is sent as 12500.0. Text that cannot be parsed gives 0.
   */
  private double enteredAmount() {
    try {
      return Double.parseDouble(amountEdit.getText().toString().replace(",", ""));
    } catch (NumberFormatException ex) {
      return 0;
    }
  }

  /** The picked date, or the payment's stored collection time when no date was picked. */
  private String collectionTimeToSend() {
    return collectionCalendar == null ? payment.getCollectionTime()
        : DateUtils.formatServerDate(DateUtils.calendarToDate(collectionCalendar));
  }

  /**
   * The dialog opens on the picked date or today, and the max date keeps future days from being
   * chosen. Months are zero-based in both DatePicker and Calendar, so they pass through unchanged.
   * Only year, month and day change; the time of day stays as it was when the calendar was
   * created.
   */
  private void showDatePicker() {
    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Created on the first pick. Until then, collectionTimeToSend sends the stored time
        // unchanged.
        if (collectionCalendar == null) {
          collectionCalendar = Calendar.getInstance();
        }
        collectionCalendar.set(Calendar.YEAR, year);
        collectionCalendar.set(Calendar.MONTH, month);
        collectionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showDate();
      }
    };
    Calendar c = (collectionCalendar != null) ? collectionCalendar : Calendar.getInstance();
    DatePickerDialog datePicker =
        new DatePickerDialog(this, d, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH));
    datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
    datePicker.show();
  }

  private void openDatePicker() {
    showDatePicker();
  }

  /**
   * Runs its checks in a fixed order and shows only the first failure as a toast. The party checks
   * come first: the dealer in dealer mode, the customer outside primary mode, then the distributor
   * in every mode. The reference number is required whenever the method shows it, while the bank
   * and branch fields use their own Required flags. Example: a method requiring a bank account,
   * with none selected, stops at the bank account message even if the amount is blank too.
   */
  private boolean validateForm() {
    // -1 means no error, and any string resource id found below replaces it.
    int resourceId = -1;
    if (forDealerOrder && (selectedDealer == null || selectedDealer.getId() == null)) {
      resourceId = R.string.order_add_validation_dealer;
    } else if (!isPrimary && (selectedCustomer == null || selectedCustomer.getId() == null)) {
      resourceId = R.string.order_add_validation_customer;
    } else if (selectedDistributor == null || selectedDistributor.getId() == null) {
      resourceId = R.string.order_add_validation_distributor;
    } else {
      // The placeholder position 0 reads back as null for both the product line and the method.
      ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
      PaymentMethodDTO paymentMethod =
          paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition());

      if (showProductLine && productLine == null) {
        resourceId = R.string.payment_validation_product_line;
      } else if (paymentMethod == null) {
        resourceId = R.string.payment_validation_payment_method;
      } else if (AppUtils.isTrue(paymentMethod.getIssuerBankRequired())
          && selectedIssuerBank == null) {
        resourceId = R.string.payment_validation_issuer_bank;
      } else if (AppUtils.isTrue(paymentMethod.getShowReferenceNo())
          && AppUtils.isBlankText(referenceNoEdit.getText().toString())) {
        resourceId = R.string.payment_validation_reference_no;
      } else if (AppUtils.isTrue(paymentMethod.getBankAccountRequired())
          && selectedBankAccount == null) {
        resourceId = R.string.payment_validation_bank_account;
      } else if (AppUtils.isTrue(paymentMethod.getDepositedBranchRequired())
          && AppUtils.isBlankText(depositedBranchEdit.getText().toString())) {
        resourceId = R.string.payment_validation_deposited_branch;
      } else if (AppUtils.isBlankText(amountEdit.getText().toString())) {
        resourceId = R.string.payment_validation_amount;
      } else if (showPaymentPurpose && paymentPurposeSpinner.getSelectedItemPosition() == 0) {
        resourceId = R.string.payment_validation_purpose;
      } else if (AppUtils.isTrue(paymentMethod.getReceiptNumberRequired())
          && AppUtils.isBlankText(receiptNumberEdit.getText().toString())) {
        resourceId = R.string.payment_validation_receipt;
      }
    }
    if (resourceId != -1) {
      showToastResource(resourceId);
      return false;
    }
    return true;
  }

  private void openDealerPicker() {
    Intent intent = new Intent(this, DealerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, dealerRequestCode);
  }

  private void clearDealer() {
    selectedDealer = null;
    showDealer();
  }

  /**
   * Passes the current customer, which may be null, along with the select-only flag. The choice
   * returns under distributorRequestCode.
   */
  private void openDistributorPicker() {
    Intent intent = new Intent(this, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("CUSTOMER_DETAILS_KEY", selectedCustomer);
    startActivityForResult(intent, distributorRequestCode);
  }

  private void handleDistributorPaymentSaved(BaseAddResponse response) {
    handleSaveResponse(response);
  }

  /**
   * Outside primary mode the bank account is dropped together with the distributor. The issuer
   * bank is only redrawn, not cleared.
   */
  private void clearDistributor() {
    selectedDistributor = null;
    showDistributor();
    if (!isPrimary) {
      selectedBankAccount = null;
      showBankAccount();
      showIssuerBank();
    }
  }

  /**
   * Has the same preconditions as the bank account picker. The chosen bank returns under
   * bankRequestCode and the BANK_DETAILS_KEY extra.
   */
  private void openIssuerBankPicker() {
    if (selectedDistributor == null) {
      showToastResource(R.string.payment_validation_distributor);
      return;
    }
    ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
    if (showProductLine && productLine == null) {
      showToastResource(R.string.payment_validation_product_line);
      return;
    }
    Intent intent = new Intent(this, BankListActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("DISTRIBUTOR_DETAILS_KEY", selectedDistributor);
    intent.putExtra("PRODUCT_LINE_KEY", productLine);
    startActivityForResult(intent, bankRequestCode);
  }

  private void clearIssuerBank() {
    selectedIssuerBank = null;
    showIssuerBank();
  }

  /**
   * Shared by the customer and distributor saves. Success needs checkResponse to pass and the
   * response to carry data with an id. Each missing piece throws an EmptyResponseException naming
   * it, and any exception's message appears in an error dialog instead of the success dialog.
   */
  private void handleSaveResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData addResponseData = response.getData();
      if (addResponseData == null) {
        throw new EmptyResponseException("Data");
      }
      if (addResponseData.getId() == null) {
        throw new EmptyResponseException("Id");
      }
      showRefreshDialog(R.string.dialog_title_success, R.string.payment_edit_successful);
    } catch (Exception ex) {
      showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * A null content list counts as an error, while an empty list is accepted and leaves the spinner
   * with only its placeholder.
   */
  private void handlePaymentMethodsResponse(PaymentMethodListResponse response) {
    try {
      checkResponse(response);
      PaymentMethodListResponseData dataResponse = response.getData();
      if (dataResponse == null) {
        throw new EmptyResponseException("Data");
      }
      List<PaymentMethodDTO> paymentMethodList = dataResponse.getContent();
      if (paymentMethodList == null) {
        throw new EmptyResponseException("Payment Method List");
      }
      this.paymentMethods = paymentMethodList;
      populateMethodSpinner();
    } catch (Exception ex) {
      showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Same checks as for methods. An accepted list replaces any purposes reset by the product line
   * listener.
   */
  private void handlePaymentPurposesResponse(PaymentPurposeListResponse response) {
    try {
      checkResponse(response);
      PaymentPurposeListResponseData dataResponse = response.getData();
      if (dataResponse == null) {
        throw new EmptyResponseException("Data");
      }
      List<PaymentPurposeDTO> paymentPurposeList = dataResponse.getContent();
      if (paymentPurposeList == null) {
        throw new EmptyResponseException("Payment Purpose List");
      }
      this.paymentPurposes = paymentPurposeList;
      populatePurposeSpinner();
    } catch (Exception ex) {
      showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Nothing is sent unless every check in validateForm passes.
   */
  private void onSubmitClick() {
    if (!validateForm()) {
      return;
    }
    submitPayment();
  }

  private boolean isExternalStorageMounted() {
    String externalStorageState = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(externalStorageState);
  }

  private void onCustomerAddClick(View view) {
    openCustomerPicker();
  }

  private void onCustomerRemoveClick(View view) {
    clearCustomer();
  }

  private void onImageCaptureClick(View view) {
    startImageCapture();
  }

  private void onIssuerBankAddClick(View view) {
    openIssuerBankPicker();
  }

  private void onIssuerBankRemoveClick(View view) {
    clearIssuerBank();
  }

  private void onSubmitButtonClick(View view) {
    onSubmitClick();
  }

  /*****************************************************************
   * Core
   *****************************************************************/
  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_payment_edit);
  }

  /**
   * Reads the mode flags and the payment from the intent. Without extras the flags stay false,
   * which selects customer mode, and payment stays null until initStageBase supplies a blank one.
   */
  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.isPrimary = extras.getBoolean("IS_PRIMARY", false);
      this.forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
      this.payment = (PaymentDTO) extras.get("PAYMENT_DETAILS_KEY");
    }
  }

  /**
   * Attaches click handlers to views bound in onInitLayout, so those views must be found before
   * this runs.
   */
  @Override
  protected void onInitData() {
    super.onInitData();
    customerAddIcon.setOnClickListener(view -> onCustomerAddClick(view));
    customerRemoveIcon.setOnClickListener(view -> onCustomerRemoveClick(view));
    dealerAddIcon.setOnClickListener(view -> onDealerAddClick(view));
    dealerRemoveIcon.setOnClickListener(view -> onDealerRemoveClick(view));
    distributorAddIcon.setOnClickListener(view -> onDistributorAddClick(view));
    distributorRemoveIcon.setOnClickListener(view -> onDistributorRemoveClick(view));
    bankAccountAddIcon.setOnClickListener(view -> onBankAccountAddClick(view));
    bankAccountRemoveIcon.setOnClickListener(view -> onBankAccountRemoveClick(view));
    dateIcon.setOnClickListener(view -> onDateClick(view));
    paymentBrowseIcon.setOnClickListener(view -> onImageBrowseClick(view));
    paymentCaptureIcon.setOnClickListener(view -> onImageCaptureClick(view));
    issuerBankAddIcon.setOnClickListener(view -> onIssuerBankAddClick(view));
    issuerBankRemoveIcon.setOnClickListener(view -> onIssuerBankRemoveClick(view));
    submitButton.setOnClickListener(view -> onSubmitButtonClick(view));
  }

  /**
   * Selects the purpose setting by mode, checking dealer first and then primary. showProductLine
   * is read only in distributor mode, so it stays false for dealer and customer payments.
   */
  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    showPaymentPurpose = PreferenceAccessor.getBooleanPref(this,
        forDealerOrder ? ConfigSetting.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE
            : isPrimary ? ConfigSetting.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE
                : ConfigSetting.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE);
    if (isPrimary && !forDealerOrder) {
      showProductLine = PreferenceAccessor.getBooleanPref(this,
          ConfigSetting.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);
    }
  }

  /**
   * Purposes load here only when no product line spinner is shown. With product lines shown, the
   * product line listener loads purposes for each selection instead. Categories load only with the
   * view permission, which also decides their visibility in onInitExtra.
   */
  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    loadPaymentMethods();
    if (showPaymentPurpose && !showProductLine) {
      loadPaymentPurposes();
    }
    if (PermissionUtils.hasPermission(this, ActionPermission.VIEW_PAYMENT_CATEGORY)) {
      loadPaymentCategories();
    }
  }

  /**
   * The product line check stands alone, while the dealer save and category results share an
   * else-if chain keyed by request id. For the dealer save and category results, an ErrorInfo
   * payload is turned into an exception and only logged, so neither the success dialog nor a
   * category update follows.
   */
  @Override
  public void onResult(ResultEvent result) {
    if (result == null) {
      return;
    }
    if (AppUtils.isIntegerEqual(result.getRequestId(),
        ProductLineLoader.requestTag)) {
      try {
        this.productLines = (List<ProductLineDTO>) result.getData();
        populateProductLineSpinner();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (AppUtils.isIntegerEqual(result.getRequestId(),
        DealerPaymentSaveTask.requestTag)) {
      try {
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        showRefreshDialog(R.string.dialog_title_success, R.string.payment_edit_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if (AppUtils.isIntegerEqual(result.getRequestId(),
        PaymentCategoryListTask.requestCode)) {
      try {
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        this.paymentCategories = (List<PaymentCategoryDTO>) result.getData();
        populateCategorySpinner();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Copies the selections out of the payment subtype that matches the mode. In dealer mode, a
   * payment of another type returns early and leaves every selection null. In primary mode the
   * product lines start as the distributor's own list, which needs the distributor set on the DTO;
   * loadProductLines may replace them later.
   */
  @Override
  protected void initStageBase() {
    super.initStageBase();
    if (this.payment == null) {
      this.payment = new PaymentDTO();
    }
    if (forDealerOrder) {
      if (!(this.payment instanceof DealerPaymentDTO)) {
        return;
      }
      selectedDealer = ((DealerPaymentDTO) payment).getDealer();
      selectedDistributor = ((DealerPaymentDTO) payment).getDistributor();
      selectedBankAccount = ((DealerPaymentDTO) payment).getBankAccount();
    } else if (isPrimary) {
      if (payment instanceof DistributorPaymentDTO) {
        selectedDistributor = ((DistributorPaymentDTO) payment).getDistributor();
        selectedBankAccount = ((DistributorPaymentDTO) payment).getBankAccount();
        selectedIssuerBank = ((DistributorPaymentDTO) payment).getIssuerBank();
        productLines = selectedDistributor.getProductLineList();
      }
    } else if (payment instanceof CustomerPaymentDTO) {
      selectedDistributor = ((CustomerPaymentDTO) payment).getDistributor();
      selectedCustomer = ((CustomerPaymentDTO) payment).getCustomer();
      selectedBankAccount = ((CustomerPaymentDTO) payment).getBankAccount();
    }
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    customerAddLayout = (LinearLayout) findViewById(R.id.ll_customer_add);
    customerAddIcon = (ImageView) findViewById(R.id.iv_customer_add);
    customerLayout = (LinearLayout) findViewById(R.id.ll_customer);
    customerNameView = (TextView) findViewById(R.id.tv_customer_name);
    customerRemoveIcon = (ImageView) findViewById(R.id.iv_customer_remove);
    customerCodeView = (TextView) findViewById(R.id.tv_customer_code);
    customerAddressView = (TextView) findViewById(R.id.tv_customer_address);
    dealerAddLayout = (LinearLayout) findViewById(R.id.ll_dealer_add);
    dealerAddIcon = (ImageView) findViewById(R.id.iv_dealer_add);
    dealerLayout = (LinearLayout) findViewById(R.id.ll_dealer);
    dealerNameView = (TextView) findViewById(R.id.tv_dealer_name);
    dealerRemoveIcon = (ImageView) findViewById(R.id.iv_dealer_remove);
    dealerCodeView = (TextView) findViewById(R.id.tv_dealer_code);
    dealerAddressView = (TextView) findViewById(R.id.tv_dealer_address);
    distributorAddLayout = (LinearLayout) findViewById(R.id.ll_distributor_add);
    distributorAddIcon = (ImageView) findViewById(R.id.iv_distributor_add);
    distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
    distributorNameView = (TextView) findViewById(R.id.tv_distributor_name);
    distributorRemoveIcon = (ImageView) findViewById(R.id.iv_distributor_remove);
    distributorCodeView = (TextView) findViewById(R.id.tv_distributor_code);
    distributorAddressView = (TextView) findViewById(R.id.tv_distributor_address);
    productLineLayout = (LinearLayout) findViewById(R.id.ll_product_line);
    productLineSpinner = (Spinner) findViewById(R.id.spinner_product_line);
    paymentMethodSpinner = (Spinner) findViewById(R.id.spinner_payment_method);
    issuerBankAddLayout = (LinearLayout) findViewById(R.id.ll_issuer_bank_add);
    issuerBankAddIcon = (ImageView) findViewById(R.id.iv_issuer_bank_add);
    issuerBankLayout = (LinearLayout) findViewById(R.id.ll_issuer_bank);
    issuerBankNameView = (TextView) findViewById(R.id.tv_issuer_bank_name);
    issuerBankRemoveIcon = (ImageView) findViewById(R.id.iv_issuer_bank_remove);
    issuerBankCodeView = (TextView) findViewById(R.id.tv_issuer_bank_code);
    referenceNoLayout = (LinearLayout) findViewById(R.id.ll_reference_no);
    referenceNoEdit = (EditText) findViewById(R.id.et_reference_no);
    bankAccountAddLayout = (LinearLayout) findViewById(R.id.ll_bank_account_add);
    bankAccountAddIcon = (ImageView) findViewById(R.id.iv_bank_account_add);
    bankAccountLayout = (LinearLayout) findViewById(R.id.ll_bank_account);
    bankNameView = (TextView) findViewById(R.id.tv_bank_name);
    bankAccountRemoveIcon = (ImageView) findViewById(R.id.iv_bank_account_remove);
    bankBranchView = (TextView) findViewById(R.id.tv_bank_branch);
    bankAccountNumberView = (TextView) findViewById(R.id.tv_bank_account_number);
    depositedBranchLayout = (LinearLayout) findViewById(R.id.ll_deposited_branch);
    depositedBranchEdit = (EditText) findViewById(R.id.et_deposited_branch);
    amountEdit = (EditText) findViewById(R.id.et_amount);
    paymentPurposeLayout = (LinearLayout) findViewById(R.id.ll_payment_purpose);
    paymentPurposeSpinner = (Spinner) findViewById(R.id.spinner_payment_purpose);
    receiptNumberLayout = (LinearLayout) findViewById(R.id.ll_receipt_number);
    receiptNumberEdit = (EditText) findViewById(R.id.et_receipt_number);
    dateView = (TextView) findViewById(R.id.tv_date);
    dateIcon = (ImageView) findViewById(R.id.iv_date);
    paymentImageView = (ImageView) findViewById(R.id.iv_payment);
    paymentBrowseIcon = (ImageView) findViewById(R.id.iv_payment_browse);
    paymentCaptureIcon = (ImageView) findViewById(R.id.iv_payment_capture);
    submitButton = (Button) findViewById(R.id.btn_submit);
    paymentCategoryLayout = (LinearLayout) findViewById(R.id.ll_payment_category);
    paymentCategorySpinner = (Spinner) findViewById(R.id.spinner_payment_category);
  }

  /**
   * Draws the form from the state set earlier. loadProductLines runs before
   * populateProductLineSpinner so the spinner sees the reloaded list. The method spinner is
   * populated before the issuer bank and bank account are drawn, and its listener adjusts those
   * sections for the chosen method.
   */
  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    showCustomer();
    showDealer();
    showDistributor();
    loadProductLines();
    populateProductLineSpinner();
    populateMethodSpinner();
    showIssuerBank();
    showBankAccount();
    showDepositedBranch();
    showReferenceNo();
    showAmount();
    populatePurposeSpinner();
    showReceiptNumber();
    showDate();
    populateCategorySpinner();
    loadImage();
  }

  /**
   * Section visibility follows the same flags and permission that decide whether each section's
   * data is loaded.
   */
  @Override
  protected void onInitExtra() {
    super.onInitExtra();
    setViewShown(productLineLayout, showProductLine);
    setViewShown(paymentPurposeLayout, showPaymentPurpose);
    setViewShown(paymentCategoryLayout,
        PermissionUtils.hasPermission(this, ActionPermission.VIEW_PAYMENT_CATEGORY));
  }

  /**
   * Each picker branch accepts a result only with RESULT_OK, data and extras. It then stores the
   * serialized DTO found under its key and redraws that one section.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == dealerRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle b = data.getExtras();
        if (b != null) {
          selectedDealer = (DealerDTO) b.getSerializable("DEALER_DETAILS_KEY");
          showDealer();
        }
      }
    } else if (requestCode == distributorRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle b = data.getExtras();
        if (b != null) {
          selectedDistributor =
              (DistributorDTO) b.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          showDistributor();
        }
      }
    } else if (requestCode == customerRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle b = data.getExtras();
        if (b != null) {
          selectedCustomer =
              (CustomerDTO) b.getSerializable("CUSTOMER_DETAILS_KEY");
          showCustomer();
        }
      }
    } else if (requestCode == bankRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle b = data.getExtras();
        if (b != null) {
          selectedIssuerBank = (BankDTO) b.getSerializable("BANK_DETAILS_KEY");
          showIssuerBank();
        }
      }
    } else if (requestCode == bankAccountRequestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle b = data.getExtras();
        if (b != null) {
          selectedBankAccount =
              (BankAccountDTO) b.getSerializable("BANK_ACCOUNT_DETAILS_KEY");
          showBankAccount();
        }
      }
    } else if (requestCode == imageCaptureRequestCode) {
      // The camera wrote into the file made by createImageFile. The path comes from AppPrefs
      // because the field starts empty again if the activity is recreated while the camera is
      // open.
      if (resultCode == Activity.RESULT_OK) {
        // get the captured image path
        capturedImagePath = AppPrefs.getImagePath(this);
        Log.d(logTag, "Picture captured: " + capturedImagePath);
        // decode and scale down the captured image
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // An inSampleSize of 4 decodes at a quarter of each dimension, about one sixteenth of the
        // pixels.
        bmOptions.inSampleSize = 4;
        Bitmap bm = BitmapFactory.decodeFile(capturedImagePath, bmOptions);
        // A file that fails to decode leaves the current image unchanged.
        if (bm == null) {
          return;
        }
        // Desired width and height of small image to send
        int width = 800;
        // The height keeps the aspect ratio at a fixed width of 800, and the double arithmetic
        // avoids integer division. Example: a 4000x3000 photo decodes at 1000x750, and the height
        // is 800 / 1000 * 750 = 600.
        int height = (int) (((double) width / (double) bm.getWidth()) * (double) bm.getHeight());
        Bitmap scaledBm = Bitmap.createScaledBitmap(bm, width, height, true);
        // rotate according to the EXIF orientation
        try {
          ExifInterface exif = new ExifInterface(capturedImagePath);
          // Orientation values 8, 3 and 6 rotate the bitmap by 270, 180 and 90 degrees. Any other
          // value, including the default 1, leaves it as is. Rotation comes after scaling, so a 90
          // degree turn of the 800x600 example gives 600x800.
          int orientation = exif.getAttributeInt("Orientation", 1);
          switch (orientation) {
            case 8:
              scaledBm = rotateBitmap(scaledBm, 270);
              break;
            case 3:
              scaledBm = rotateBitmap(scaledBm, 180);
              break;
            case 6:
              scaledBm = rotateBitmap(scaledBm, 90);
              break;
          }
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        // End of rotate operation

        // to prepare for sending through internet
        imageChanged = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90 and Base64-encoded into payment with type JPEG. This
        // replaces the image loaded with the payment and is what the submit methods send.
        scaledBm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        paymentImageView.setImageBitmap(scaledBm);
        String imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        payment.setImage(imgString);
        payment.setImageType("JPEG");
      } else {
        // if image capture is cancelled, delete the saved image file
        try {
          capturedImagePath = AppPrefs.getImagePath(this);
          File tempFile = new File(capturedImagePath);
          tempFile.delete();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    } else if (requestCode == imageBrowseRequestCode) {
      if (resultCode == Activity.RESULT_OK && null != data) {
        try {
          Uri selectedImage = data.getData();
          // Querying the MediaStore DATA column turns the picked URI into a file path, which
          // decodeFile needs.
          String[] filePathColumn = {MediaStore.Images.Media.DATA};
          String imagePath = "";
          if (selectedImage != null) {
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                null);
            if (cursor != null) {
              try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imagePath = cursor.getString(columnIndex);
              } finally {
                cursor.close();
              }
            }
            Log.d(logTag, "Image selected: " + imagePath);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmOptions.inSampleSize = 4;
            // Same quarter-size decode, 800-wide scaling and JPEG encoding as the camera branch,
            // without the EXIF rotation. A null path or an undecodable file fails inside this try,
            // and the image stays unchanged.
            Bitmap bm = BitmapFactory.decodeFile(imagePath, bmOptions);
            // Desired width and height of small image to send
            int width = 800;
            int height =
                (int) (((double) width / (double) bm.getWidth()) * (double) bm.getHeight());
            Bitmap scaledBm = Bitmap.createScaledBitmap(bm, width, height, true);
            // to prepare for sending through internet
            imageChanged = true;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            paymentImageView.setImageBitmap(scaledBm);
            String imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            payment.setImage(imgString);
            payment.setImageType("JPEG");
          } else {
            // A result without a URI goes straight to the catch and is logged.
            throw new Exception();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Asks for confirmation before leaving. Only the positive choice finishes the activity, and
   * nothing is saved on exit.
   */
  @Override
  public void onBackPressed() {
    showResourceYesNoDialog(R.string.dialog_title_warning,
        R.string.payment_edit_exit_confirm,
        (dialogInterface, i) -> onExitConfirm(dialogInterface, i), null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
