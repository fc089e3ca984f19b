/*
 * Records one payment from a dealer, a customer or a distributor, optionally against an invoice,
 * through a single form whose mode is set by the IS_PRIMARY_ORDER and FOR_DEALER_ORDER extras. The
 * mode decides which party views are shown, which config flag turns on payment purpose, which
 * bank-account subtype is cast, which invoice limits the amount and which submit path runs.
 * Payment methods and purposes come from Retrofit calls, categories from PaymentCategoryListTask,
 * and product lines from the local DAO; each list feeds a spinner whose index 0 is a null "select"
 * placeholder, so spinner positions index the lists directly. Parties, bank accounts and issuer
 * banks come back from list activities through onActivityResult, and the photo comes from the
 * camera or gallery as a Base64 JPEG kept in the payment field. validateInput must pass before
 * submitPayment builds the mode's DTO; every submit reply ends in handleSubmitResponse.
 */
package com.dalveno.generic.ui.payment;

import app.exception.EmptyResponseException;

import app.base.ToolbarActivity;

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

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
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

import app.support.AppPrefs;
import app.support.PreferenceAccessor;
import app.support.PermissionUtils;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorPaymentService;
import app.api.PaymentMethodApi;
import app.api.CustomerPaymentApi;
import app.api.PaymentPurposeApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import permission.ActionPermission;
import app.permission.ConfigSetting;

import app.dao.ProductLineSqliteDao;
import app.dao.DistributorDao;
import app.dao.CustomerDistributorDao;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.DateUtils;

import app.payment.DealerPaymentAddTask;
import paymentcategory.PaymentCategoryListTask;
import app.lookup.ProductLineLoader;

/**
 * Implements ResultListener so that the results of ProductLineLoader, DealerPaymentAddTask and
 * PaymentCategoryListTask all arrive in onResult, where they are told apart by request id.
 */
public class PaymentAddActivity extends ToolbarActivity implements ResultListener {
    /**
     * Tag for the Log.d lines written when a picture is captured or picked.
     */
    private static String TAG = PaymentAddActivity.class.getName();
    private LinearLayout dealerAddLayout;
    private ImageView dealerAddIcon;
    private LinearLayout dealerLayout;
    private TextView dealerNameText;
    private ImageView dealerRemoveIcon;
    private TextView dealerCodeText;
    private TextView dealerAddressText;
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
    private LinearLayout productLineLayout;
    private Spinner productLineSpinner;
    private Spinner paymentMethodSpinner;
    private LinearLayout bankAccountAddLayout;
    private ImageView bankAccountAddIcon;
    private LinearLayout bankAccountLayout;
    private TextView bankNameText;
    private ImageView bankAccountRemoveIcon;
    private Calendar calendar;
    private TextView bankBranchText;
    private TextView bankAccountNumberText;
    private LinearLayout issuerBankAddLayout;
    private ImageView issuerBankAddIcon;
    private LinearLayout issuerBankLayout;
    private TextView issuerBankNameText;
    private ImageView issuerBankRemoveIcon;
    private TextView issuerBankCodeText;
    private LinearLayout referenceNoLayout;
    private EditText referenceNoEdit;
    private LinearLayout depositedBranchLayout;
    private EditText depositedBranchEdit;
    private EditText amountEdit;
    private LinearLayout paymentPurposeLayout;
    private Spinner paymentPurposeSpinner;
    private LinearLayout receiptNumberLayout;
    private EditText receiptNumberEdit;
    private TextView dateText;
    private ImageView dateIcon;
    private ImageView paymentImageView;
    private ImageView browseIcon;
    private ImageView captureIcon;
    private Button submitButton;

    /**
     * True only when initStageBase picked the single available distributor by itself; while true,
     * the remove icons on the distributor, dealer and customer cards stay hidden.
     */
    private boolean distributorAutoSelected = false;
    /**
     * Together with isDealerOrder this gives three modes: dealer when isDealerOrder is set,
     * distributor (primary) when only isPrimaryOrder is set, and customer when neither is set.
     * isDealerOrder is checked first everywhere, so it wins when both flags are set.
     */
    private boolean isPrimaryOrder;
    private boolean isDealerOrder;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private GarvoTecDTO garvoTec;
    private DealerInvoiceDTO dealerInvoice;
    private CustomerInvoiceDTO customerInvoice;
    /**
     * Stays null when the UNPAID_AMOUNT extra is absent; onInitLayout uses it to prefill the
     * amount only when it is zero or more.
     */
    private Double unpaidAmount;
    /**
     * The lists below gain a null entry at index 0 once their spinner is set up, so spinner
     * position N always maps to list index N.
     */
    private List<ProductLineDTO> productLines;
    private List<PaymentMethodDTO> paymentMethods;
    private BankAccountDTO bankAccount;
    private BankDTO issuerBank;
    private List<PaymentPurposeDTO> paymentPurposes;
    /**
     * Request codes that onActivityResult uses to tell which picker, camera or gallery result has
     * arrived; each value must stay distinct.
     */
    private final int distributorRequestCode = 101;
    private final int customerRequestCode = 102;
    private final int galleryRequestCode = 103;
    private final int cameraRequestCode = 104;
    private final int bankAccountRequestCode = 105;
    private final int dealerRequestCode = 106;
    private final int issuerBankRequestCode = 107;
    /**
     * Absolute path of the temporary camera file. The same path is also stored through AppPrefs,
     * and the camera result reads it back from there rather than from this field.
     */
    private String imagePath = "";
    /**
     * Set to true once a camera or gallery image has been decoded, scaled and encoded into
     * payment.
     */
    boolean imageSelected = false;
    /**
     * Used only as a holder for the Base64 image and its type; each submit method copies these two
     * values into its own DTO.
     */
    private PaymentDTO payment = new PaymentDTO();
    private List<PaymentCategoryDTO> paymentCategories;
    /**
     * Read from the mode's config flag in onInitListeners; it controls whether the purpose row is
     * shown and whether a purpose must be chosen.
     */
    private boolean hasPaymentPurpose = false;
    /**
     * Can become true only in distributor mode, where it enables the product line spinner and
     * makes the purpose list depend on the chosen line.
     */
    private boolean hasProductLine = false;
    private LinearLayout paymentCategoryLayout;
    private Spinner paymentCategorySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_payment_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // A missing extras bundle leaves every mode flag false, so the screen falls into customer
        // mode with nothing preselected.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isPrimaryOrder = b.getBoolean("IS_PRIMARY_ORDER", false);
            isDealerOrder = b.getBoolean("FOR_DEALER_ORDER", false);
            // The invoice always travels under INVOICE_DETAILS_KEY, and its class depends on the
            // mode: DealerInvoiceDTO, GarvoTecDTO or CustomerInvoiceDTO. The cast here therefore
            // has to match the caller's mode flags.
            if (isDealerOrder) {
                dealer = (DealerDTO) b.getSerializable("DEALER_DETAILS_KEY");
                dealerInvoice = (DealerInvoiceDTO) b.getSerializable("INVOICE_DETAILS_KEY");
            } else {
                if (isPrimaryOrder) {
                    distributor = (DistributorDTO) b.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    garvoTec =
                            (GarvoTecDTO) b.getSerializable("INVOICE_DETAILS_KEY");
                } else {
                    customer = (CustomerDTO) b.getSerializable("CUSTOMER_DETAILS_KEY");
                    customerInvoice = (CustomerInvoiceDTO) b.getSerializable("INVOICE_DETAILS_KEY");
                }
            }
            // The containsKey check keeps unpaidAmount null when no value was sent, so that case
            // stays distinct from a real zero. The -1.0 default only applies when the key maps to
            // something that is not a double, and that value is then skipped by the check that is
            // zero or more.
            if (b.containsKey("UNPAID_AMOUNT")) {
                unpaidAmount = b.getDouble("UNPAID_AMOUNT", -1.0);
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Wires every click handler to a method reference. The views must already have been bound
        // by onInitLayout, or these calls would hit null fields.
        dealerAddIcon.setOnClickListener(this::onDealerAddClick);
        dealerRemoveIcon.setOnClickListener(this::onDealerRemoveClick);
        customerAddIcon.setOnClickListener(this::onCustomerAddClick);
        customerRemoveIcon.setOnClickListener(this::onCustomerRemoveClick);
        distributorAddIcon.setOnClickListener(this::onDistributorAddClick);
        distributorRemoveIcon.setOnClickListener(this::onDistributorRemoveClick);
        bankAccountAddIcon.setOnClickListener(this::onBankAccountAddClick);
        issuerBankAddIcon.setOnClickListener(this::onIssuerBankAddClick);
        bankAccountRemoveIcon.setOnClickListener(this::onBankAccountRemoveClick);
        issuerBankRemoveIcon.setOnClickListener(this::onIssuerBankRemoveClick);
        dateIcon.setOnClickListener(this::onDateIconClick);
        browseIcon.setOnClickListener(this::onBrowseClick);
        captureIcon.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Picks the purpose flag for the current mode, with dealer taking precedence over primary,
        // so each kind of payment can turn purposes on or off on its own.
        hasPaymentPurpose =
                PreferenceAccessor.getBooleanPref(this, isDealerOrder ?
                        ConfigSetting.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE : (isPrimaryOrder ?
                        ConfigSetting.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE :
                        ConfigSetting.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE));
        // Product lines apply only to distributor payments, so hasProductLine stays false in
        // dealer and customer modes.
        if (isPrimaryOrder && !isDealerOrder) {
            hasProductLine =
                    PreferenceAccessor.getBooleanPref(this,
                            ConfigSetting.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Payment methods are always fetched, and their reply replaces the placeholder-only
        // spinner that initStageExtra built.
        loadPaymentMethods();
        // With product lines enabled, purposes are not fetched here. The product line spinner
        // listener fetches them once a real line is picked, because the purpose query then filters
        // by that line's id.
        if (hasPaymentPurpose && !hasProductLine) {
            loadPaymentPurposes();
        }
        // Categories are loaded only with the view permission, the same check that onInitExtra
        // uses to show the category row.
        if (PermissionUtils.hasPermission(this, ActionPermission.VIEW_PAYMENT_CATEGORY)) {
            loadPaymentCategories();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Dispatches on the request id, and any failure is only printed. An ErrorInfo result from
        // the dealer submit or from the category task is turned into an exception on purpose, so
        // it ends in the catch block without a dialog.
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), ProductLineLoader.requestTag)) {
                // Unchecked cast of the loader's payload. The spinner is then rebuilt, and its
                // placeholder is added in front of these lines.
                productLines = (List<ProductLineDTO>) event.getData();
                setupProductLineSpinner();
            } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                    DealerPaymentAddTask.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                handleSubmitResponse((BaseAddResponse) event.getData());
            } else if (AppUtils.isIntegerEqual(event.getRequestId(),
                    PaymentCategoryListTask.requestCode)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                paymentCategories = (List<PaymentCategoryDTO>) event.getData();
                setupPaymentCategorySpinner();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();

        // Reset first so that a true value from an earlier pass cannot hide the remove icons when
        // no single distributor is found this time.
        distributorAutoSelected = false;
        List<DistributorDTO> distributorList = null;
        // Dealer mode looks for a single distributor only when isPrimaryOrder is also set, and
        // then takes all locally stored distributors. For example, three stored distributors means
        // no automatic pick.
        if (isDealerOrder) {
            if (!isPrimaryOrder) return;
            DistributorDao distributorDao = new DistributorDao(this);
            distributorList = distributorDao.getAll();
            if (distributorList == null || distributorList.size() != 1) return;
        } else {
            // Distributor mode returns here because its distributor already came from the extras.
            // Customer mode needs a customer with an id and uses only the distributors linked to
            // that customer; exactly one linked distributor is selected automatically, while zero
            // or two leave the choice to the user.
            if (isPrimaryOrder) return;
            if (customer == null || customer.getId() == null) return;
            CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(this);
            distributorList = customerDistributorDao.getByCustomerId(customer);
            if (distributorList == null || distributorList.size() != 1) return;
        }

        distributor = distributorList.get(0);
        distributorAutoSelected = true;
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        dealerAddLayout = findViewById(R.id.ll_dealer_add);
        dealerAddIcon = findViewById(R.id.iv_dealer_add);
        dealerLayout = findViewById(R.id.ll_dealer);
        dealerNameText = findViewById(R.id.tv_dealer_name);
        dealerRemoveIcon = findViewById(R.id.iv_dealer_remove);
        dealerCodeText = findViewById(R.id.tv_dealer_code);
        dealerAddressText = findViewById(R.id.tv_dealer_address);
        customerAddLayout = findViewById(R.id.ll_customer_add);
        customerAddIcon = findViewById(R.id.iv_customer_add);
        customerLayout = findViewById(R.id.ll_customer);
        customerNameText = findViewById(R.id.tv_customer_name);
        customerRemoveIcon = findViewById(R.id.iv_customer_remove);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);
        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        distributorAddIcon = findViewById(R.id.iv_distributor_add);
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorNameText = findViewById(R.id.tv_distributor_name);
        distributorRemoveIcon = findViewById(R.id.iv_distributor_remove);
        distributorCodeText = findViewById(R.id.tv_distributor_code);
        distributorAddressText = findViewById(R.id.tv_distributor_address);
        productLineLayout = findViewById(R.id.ll_product_line);
        productLineSpinner = findViewById(R.id.spinner_product_line);
        paymentMethodSpinner = findViewById(R.id.spinner_payment_method);
        bankAccountAddLayout = findViewById(R.id.ll_bank_account_add);
        bankAccountAddIcon = findViewById(R.id.iv_bank_account_add);
        bankAccountLayout = findViewById(R.id.ll_bank_account);
        bankNameText = findViewById(R.id.tv_bank_name);
        bankAccountRemoveIcon = findViewById(R.id.iv_bank_account_remove);
        bankBranchText = findViewById(R.id.tv_bank_branch);
        bankAccountNumberText = findViewById(R.id.tv_bank_account_number);
        issuerBankAddLayout = findViewById(R.id.ll_issuer_bank_add);
        issuerBankAddIcon = findViewById(R.id.iv_issuer_bank_add);
        issuerBankLayout = findViewById(R.id.ll_issuer_bank);
        issuerBankNameText = findViewById(R.id.tv_issuer_bank_name);
        issuerBankRemoveIcon = findViewById(R.id.iv_issuer_bank_remove);
        issuerBankCodeText = findViewById(R.id.tv_issuer_bank_code);
        depositedBranchLayout = findViewById(R.id.ll_deposited_branch);
        depositedBranchEdit = findViewById(R.id.et_deposited_branch);
        referenceNoLayout = findViewById(R.id.ll_reference_no);
        referenceNoEdit = findViewById(R.id.et_reference_no);
        amountEdit = findViewById(R.id.et_amount);
        paymentPurposeLayout = findViewById(R.id.ll_payment_purpose);
        paymentPurposeSpinner = findViewById(R.id.spinner_payment_purpose);
        receiptNumberLayout = findViewById(R.id.ll_receipt_number);
        receiptNumberEdit = findViewById(R.id.et_receipt_number);
        dateText = findViewById(R.id.tv_date);
        dateIcon = findViewById(R.id.iv_date);
        paymentImageView = findViewById(R.id.iv_payment);
        browseIcon = findViewById(R.id.iv_payment_browse);
        captureIcon = findViewById(R.id.iv_payment_capture);
        submitButton = findViewById(R.id.btn_submit);
        paymentCategoryLayout = findViewById(R.id.ll_payment_category);
        paymentCategorySpinner = findViewById(R.id.spinner_payment_category);
        // Prefills the amount with the unpaid balance. For example, 250.5 is written through
        // formatDoubleText, while a negative value or the -1.0 fallback leaves the box empty.
        if (unpaidAmount != null && Double.compare(unpaidAmount, 0.0) >= 0) {
            amountEdit.setText(UiHelper.formatDoubleText(this, unpaidAmount));
        }
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();

        // Customer comes before dealer because updateDealerView hides the customer views when a
        // dealer is set. loadProductLines must run before setupProductLineSpinner so that the
        // spinner gets the distributor's lines. The other spinners start with only their
        // placeholder, so their selected positions are valid before any network reply arrives.
        updateCustomerView();
        updateDealerView();
        updateDistributorView();
        loadProductLines();
        setupProductLineSpinner();
        setupPaymentMethodSpinner();
        updateBankAccountView();
        updateIssuerBankView();
        setupPaymentPurposeSpinner();
        setupPaymentCategorySpinner();
        updateDateView();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Row visibility follows the flags read in onInitListeners and the category permission
        // checked again here.
        setViewShown(productLineLayout, hasProductLine);
        setViewShown(paymentPurposeLayout, hasPaymentPurpose);
        setViewShown(paymentCategoryLayout,
                PermissionUtils.hasPermission(this, ActionPermission.VIEW_PAYMENT_CATEGORY));
    }

    /**
     * Puts the null placeholder at index 0 only when the list is empty or does not already start
     * with null, so a second call on the same list does not add a second placeholder. For example,
     * [A, B] becomes [null, A, B], and calling again leaves it unchanged. The list from the task
     * is changed in place, and submit reads it by spinner position.
     */
    private void setupPaymentCategorySpinner() {
        if (paymentCategories == null) paymentCategories = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        if (paymentCategories.isEmpty() || paymentCategories.get(0) != null)
            paymentCategories.add(0, null);
        for (PaymentCategoryDTO item : paymentCategories) {
            nameList.add(item != null ? item.getName() :
                    getResources().getString(R.string.payment_category_select));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, nameList);
        Spinner spinner = paymentCategorySpinner;
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker returns its DTO under a fixed key. A cancelled result, missing data or a
        // missing bundle keeps the previous selection unchanged.
        if (requestCode == distributorRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Replaces the distributor, but distributorAutoSelected keeps its value, and
                    // that value still decides whether the remove icon shows.
                    distributor =
                            (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    updateDistributorView();
                }
            }
        } else if (requestCode == customerRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    updateCustomerView();
                }
            }
        } else if (requestCode == dealerRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                    updateDealerView();
                }
            }
        } else if (requestCode == bankAccountRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bankAccount =
                            (BankAccountDTO) bundle.getSerializable("BANK_ACCOUNT_DETAILS_KEY");
                    updateBankAccountView();
                }
            }
        } else if (requestCode == issuerBankRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    issuerBank = (BankDTO) bundle.getSerializable("BANK_DETAILS_KEY");
                    updateIssuerBankView();
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // Picture taking from camera
            if (resultCode == RESULT_OK) {
                // The path is read back from AppPrefs, where createImageFile saved it before the
                // camera app was launched.
                imagePath = AppPrefs.getImagePath(this);
                Log.d(TAG, "Picture captured: " + imagePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // down sizing image
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 4 decodes a quarter of the width and a quarter of the height.
                // For example, a 4000x3000 photo decodes to 1000x750, which keeps memory low
                // before scaling.
                options.inSampleSize = 4;
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                // An unreadable file leaves the earlier image and payload as they were.
                if (bitmap == null) {
                    return;
                }
                Bitmap resizedBitmap = null;
                // Scales to a width of 800 and keeps the aspect ratio. For example, 1000x750 gives
                // a height of 750 times 800/1000, which is 600, so the result is 800x600.
                resizedBitmap = Bitmap.createScaledBitmap(bitmap, 800,
                        (int) (bitmap.getHeight() *
                                (800.0 / bitmap.getWidth())),
                        true);
                try {
                    androidx.exifinterface.media.ExifInterface reader = new androidx.exifinterface.media.ExifInterface(imagePath);
                    // Applies the EXIF orientation tag: 3 turns the image 180 degrees, 6 turns it
                    // 90 and 8 turns it 270, while 1 and any other value leave it as is. Rotating
                    // after scaling means a 90 degree turn makes 800 the height.
                    switch (reader.getAttributeInt("Orientation", 1)) {
                        case 1:
                            break;
                        case 3:
                            resizedBitmap = rotateBitmap(resizedBitmap, 180);
                            break;
                        case 6:
                            resizedBitmap = rotateBitmap(resizedBitmap, 90);
                            break;
                        case 8:
                            resizedBitmap = rotateBitmap(resizedBitmap, 270);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageSelected = true;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 90 and stored as Base64 text with
                // DEFAULT flags, which insert line breaks. The preview shows the same bitmap that
                // gets sent.
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                paymentImageView.setImageBitmap(resizedBitmap);
                payment.setImage(Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
                payment.setImageType("JPEG");
            } else {
                // On a cancelled capture, the temporary file made in createImageFile is deleted so
                // unused files do not pile up.
                try {
                    imagePath = AppPrefs.getImagePath(this);
                    new File(imagePath).delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == galleryRequestCode) {
            // image selection from gallery
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri selectedImage = data.getData();
                    // Reads the file path from the MediaStore DATA column so that BitmapFactory
                    // can decode the image from disk.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    if (selectedImage == null) throw new Exception();
                    // Get the cursor
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn,
                            null, null, null);
                    // Move to first row
                    String imgDecodableString = "";
                    // When the cursor is null the path stays empty, decoding yields null, and the
                    // next step throws into the catch block, which leaves any earlier image in
                    // place.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imgDecodableString = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    Log.d(TAG, "Image selected: " + imgDecodableString);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // down sizing image
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inSampleSize = 4;
                    final Bitmap bitmap = BitmapFactory.decodeFile(imgDecodableString, options);
                    // Same 800-wide scaling as the camera branch, but gallery images get no EXIF
                    // rotation.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
                            800,
                            (int) (bitmap.getHeight() *
                                    (800.0 / bitmap.getWidth())),
                            true);
                    imageSelected = true;
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    paymentImageView.setImageBitmap(resizedBitmap);
                    payment.setImage(Base64.encodeToString(outputStream.toByteArray(),
                            Base64.DEFAULT));
                    payment.setImageType("JPEG");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a new bitmap through a rotation matrix, with filtering on. A 90 or 270 degree turn
     * swaps the dimensions, so 800x600 becomes 600x800.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Only a positive answer reaches onExitConfirmed and
        // finishes the screen, and the negative answer has no action.
        showYesNoDialog(R.string.dialog_title_warning,
                getResources().getString(R.string.payment_add_exit_confirm),
                this::onExitConfirmed, null);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Shows the details card and hides the add row when a distributor is set, and does the reverse
     * otherwise. The remove icon is hidden for an automatically selected distributor.
     */
    private void updateDistributorView() {
        if (distributor != null) {
            distributorNameText.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_name),
                    distributor.getName()));
            distributorCodeText.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_code),
                    distributor.getCode()));
            distributorAddressText.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_address),
                    distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
            if (distributorAutoSelected) {
                distributorRemoveIcon.setVisibility(View.GONE);
            } else {
                distributorRemoveIcon.setVisibility(View.VISIBLE);
            }
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    private void updateDealerView() {
        // Outside dealer mode only the add row is hidden here; the detail card is then hidden by
        // the shared line at the end.
        if (!isDealerOrder) {
            dealerAddLayout.setVisibility(View.GONE);
        } else {
            if (dealer != null) {
                // A chosen dealer hides the customer add row and card so that only one party is
                // shown. The early return skips the final line that hides the dealer card.
                customerAddLayout.setVisibility(View.GONE);
                customerLayout.setVisibility(View.GONE);
                dealerNameText.setText(
                        UiHelper.formatResourceWithRef(this, R.string.order_add_dealer_name,
                                dealer.getName()));
                dealerCodeText.setText(String.format(
                        getResources().getString(R.string.order_add_dealer_code),
                        dealer.getCode()));
                dealerAddressText.setText(String.format(
                        getResources().getString(R.string.order_add_dealer_address),
                        dealer.getAddress()));
                dealerAddLayout.setVisibility(View.GONE);
                dealerLayout.setVisibility(View.VISIBLE);
                if (distributorAutoSelected) {
                    dealerRemoveIcon.setVisibility(View.GONE);
                } else {
                    dealerRemoveIcon.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                dealerAddLayout.setVisibility(View.VISIBLE);
            }
        }
        dealerLayout.setVisibility(View.GONE);
    }

    private void updateCustomerView() {
        // In primary mode the customer add row is hidden, and the card is hidden by the last line.
        if (isPrimaryOrder) {
            customerAddLayout.setVisibility(View.GONE);
        } else {
            if (customer != null) {
                customerNameText.setText(String.format(
                        getResources().getString(R.string.order_add_customer_name),
                        customer.getCustomerName()));
                customerCodeText.setText(String.format(
                        getResources().getString(R.string.order_add_customer_code),
                        customer.getCustomerCode()));
                customerAddressText.setText(String.format(
                        getResources().getString(R.string.order_add_customer_address),
                        customer.getAddress()));
                // A chosen customer also hides the dealer add row, mirroring updateDealerView. The
                // return keeps the customer card visible.
                dealerAddLayout.setVisibility(View.GONE);
                customerAddLayout.setVisibility(View.GONE);
                customerLayout.setVisibility(View.VISIBLE);
                if (distributorAutoSelected) {
                    customerRemoveIcon.setVisibility(View.GONE);
                } else {
                    customerRemoveIcon.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                customerAddLayout.setVisibility(View.VISIBLE);
            }
        }
        customerLayout.setVisibility(View.GONE);
    }

    private void updateBankAccountView() {
        // Fills the bank name, branch and account number from the chosen account. A null account
        // brings back the add row, which callers may hide again afterwards.
        if (bankAccount != null) {
            bankNameText.setText(String.format("%s", bankAccount.getBankName()));
            bankBranchText.setText(String.format(
                    getResources().getString(R.string.bank_branch_tv),
                    bankAccount.getBranchName()));
            bankAccountNumberText.setText(String.format(
                    getResources().getString(R.string.bank_account_number_tv),
                    bankAccount.getAccountNo()));
            bankAccountAddLayout.setVisibility(View.GONE);
            bankAccountLayout.setVisibility(View.VISIBLE);
        } else {
            bankAccountAddLayout.setVisibility(View.VISIBLE);
            bankAccountLayout.setVisibility(View.GONE);
        }
    }

    private void updateIssuerBankView() {
        // Same card-or-add-row switch as the bank account view, showing the issuer bank's name and
        // code.
        if (issuerBank != null) {
            issuerBankNameText.setText(String.format("%s", issuerBank.getName()));
            issuerBankCodeText.setText(String.format(
                    getResources().getString(R.string.issuer_bank_code_tv),
                    issuerBank.getCode()));
            issuerBankAddLayout.setVisibility(View.GONE);
            issuerBankLayout.setVisibility(View.VISIBLE);
        } else {
            issuerBankAddLayout.setVisibility(View.VISIBLE);
            issuerBankLayout.setVisibility(View.GONE);
        }
    }

    private void updateDateView() {
        // calendar stays null until the user first picks a date in showDatePicker.
        dateText.setText(UiHelper.blankToResourceString(this,
                DateUtils.formatMonthDayYear(calendar)));
    }

    private void setupPaymentMethodSpinner() {
        if (paymentMethods == null) {
            paymentMethods = new ArrayList<>();
        }
        List<String> methodList = new ArrayList<>();
        // index 0 holds a null placeholder shown as the "select" entry
        if (paymentMethods.isEmpty() || paymentMethods.get(0) != null) {
            paymentMethods.add(0, null);
        }
        for (PaymentMethodDTO item : paymentMethods) {
            methodList.add(item != null ? item.getName() :
                    getResources().getString(R.string.payment_method_select));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, methodList);
        paymentMethodSpinner.setAdapter(adapter);
        paymentMethodSpinner.setSelection(0);
        // Each selection shows or hides the bank account, issuer bank, deposited branch, reference
        // number and receipt rows according to the chosen method's flags. The placeholder, or a
        // position outside the list, leaves method null, so every optional row is hidden.
        paymentMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                try {
                    PaymentMethodDTO method = null;
                    // The bounds check protects against a selection event that arrives while the
                    // list is being replaced.
                    if (AppUtils.isNotEmpty(paymentMethods) && position < paymentMethods.size()) {
                        method = paymentMethods.get(position);
                    }
                    Boolean bankAccountShown = null;
                    Boolean depositedBranchShown = null;
                    Boolean receiptNumberShown = null;
                    Boolean issuerBankShown = null;
                    Boolean isReferenceNoShown = null;
                    if (method != null) {
                        bankAccountShown = method.getShowBankAccount();
                        depositedBranchShown = method.getShowDepositedBranch();
                        receiptNumberShown = method.getShowReceiptNumber();
                        issuerBankShown = method.getShowIssuerBank();
                        isReferenceNoShown = method.getShowReferenceNo();
                    }
                    // When hidden, the selected bank account is cleared first. The add row is
                    // hidden only after updateBankAccountView, because that call makes the add row
                    // visible again for a null account.
                    if (AppUtils.isTrue(bankAccountShown)) {
                        bankAccountAddLayout.setVisibility(View.VISIBLE);
                        updateBankAccountView();
                    } else {
                        bankAccount = null;
                        updateBankAccountView();
                        bankAccountAddLayout.setVisibility(View.GONE);
                    }
                    // Same order for the issuer bank: clear it, refresh the view, then hide the
                    // add row that the refresh revealed.
                    if (AppUtils.isTrue(issuerBankShown)) {
                        issuerBankAddLayout.setVisibility(View.VISIBLE);
                        updateIssuerBankView();
                    } else {
                        issuerBank = null;
                        updateIssuerBankView();
                        issuerBankAddLayout.setVisibility(View.GONE);
                    }

                    // Clearing a hidden text box makes sure submit never sends a value typed under
                    // an earlier method.
                    if (AppUtils.isTrue(depositedBranchShown)) {
                        depositedBranchLayout.setVisibility(View.VISIBLE);
                    } else {
                        depositedBranchEdit.setText("");
                        depositedBranchLayout.setVisibility(View.GONE);
                    }

                    if (AppUtils.isTrue(isReferenceNoShown)) {
                        referenceNoLayout.setVisibility(View.VISIBLE);
                    } else {
                        referenceNoEdit.setText("");
                        referenceNoLayout.setVisibility(View.GONE);
                    }
                    if (AppUtils.isTrue(receiptNumberShown)) {
                        receiptNumberLayout.setVisibility(View.VISIBLE);
                    } else {
                        receiptNumberEdit.setText("");
                        receiptNumberLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void setupPaymentPurposeSpinner() {
        if (paymentPurposes == null) {
            paymentPurposes = new ArrayList<>();
        }
        List<String> purposeList = new ArrayList<>();
        // Same placeholder rule as the other spinners. Setting paymentPurposes to null and calling
        // this method leaves a spinner that contains only the placeholder.
        if (paymentPurposes.isEmpty() || paymentPurposes.get(0) != null) {
            paymentPurposes.add(0, null);
        }
        for (PaymentPurposeDTO item : paymentPurposes) {
            purposeList.add(item != null ? item.getName() :
                    getResources().getString(R.string.payment_purpose_select));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, purposeList);
        paymentPurposeSpinner.setAdapter(adapter);
        paymentPurposeSpinner.setSelection(0);
    }

    /**
     * Checks whether external storage is mounted. Captured images are stored there when it is.
     *
     * @return true if available, otherwise false
     */
    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void loadProductLines() {
        // Runs only in distributor mode with product lines enabled. It collects the ids of the
        // distributor's product lines, skipping null entries, and then loads the full records from
        // the local database by those ids.
        if (isPrimaryOrder && hasProductLine) {
            if (distributor != null && distributor.getProductLineList() != null) {
                List<Long> productLineIdList = new ArrayList<>();
                for (ProductLineDTO productLine : distributor.getProductLineList()) {
                    if (productLine != null) productLineIdList.add(productLine.getId());
                }
                ProductLineSqliteDao productLineDao = new ProductLineSqliteDao(this);
                productLines = productLineDao.findByIds(productLineIdList);
            }
        }
    }

    private void setupProductLineSpinner() {
        if (productLines == null) {
            productLines = new ArrayList<>();
        }
        List<String> productLineList = new ArrayList<>();
        if (productLines.isEmpty() || productLines.get(0) != null) {
            productLines.add(0, null);
        }
        for (ProductLineDTO item : productLines) {
            productLineList.add(item != null ? item.getName() :
                    getResources().getString(R.string.payment_product_line_select));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, productLineList);
        productLineSpinner.setAdapter(adapter);
        productLineSpinner.setSelection(0);
        // Any change of product line first resets purposes to just the placeholder, so a purpose
        // chosen under another line cannot be submitted. Only a real line, at a position other
        // than 0, fetches a new purpose list for that line.
        productLineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentPurposes = null;
                setupPaymentPurposeSpinner();
                if (position != 0) loadPaymentPurposes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void loadPaymentCategories() {
        // The task reports back through onResult with PaymentCategoryListTask.requestCode.
        PaymentCategoryListTask task = new PaymentCategoryListTask(this, this);
        task.execute();
    }

    private void loadPaymentMethods() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        // Only active payment methods are requested.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);

        Call<PaymentMethodListResponse> apiCall =
                apiClient.create(PaymentMethodApi.class).listPaymentMethods(criteria);
        showProgress();
        apiCall.enqueue(new Callback<PaymentMethodListResponse>() {

            @Override
            public void onResponse(Call<PaymentMethodListResponse> call,
                          Response<PaymentMethodListResponse> response) {
                hideProgress();
                try {

                    // A 401 starts a silent token refresh and shows a message; the method list is
                    // not fetched again here.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handlePaymentMethodsResponse(response.body());
                    } else {
                        String errorBody = response.errorBody().string();
                        PaymentMethodListResponse res =
                                new ObjectMapper().readValue(errorBody,
                                        PaymentMethodListResponse.class);
                        handlePaymentMethodsResponse(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentMethodListResponse> call, Throwable throwable) {
                hideProgress();
                // A network failure only shows an error dialog, so the method spinner keeps
                // whatever it held before.
                UiHelper.showOkDialog(PaymentAddActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    private void openDistributorList() {
        Intent intent = new Intent(PaymentAddActivity.this, DistributorListActivity.class);
        // The current customer is passed along, and it can be null in dealer or primary mode.
        // SELECT_ONLY is sent to each picker this screen opens.
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    private void openDealerList() {
        Intent intent = new Intent(PaymentAddActivity.this, DealerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, dealerRequestCode);
    }

    private void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, galleryRequestCode);
    }

    private void clearBankAccount() {
        bankAccount = null;
        updateBankAccountView();
    }

    private void onBrowseClick(View view) {
        pickImageFromGallery();
    }

    private void clearDistributor() {
        distributor = null;
        updateDistributorView();
        if (!isPrimaryOrder) {
            bankAccount = null;
            updateBankAccountView();
            updateIssuerBankView();
        }
    }

    private void onCaptureClick(View view) {
        capturePicture();
    }

    private void capturePicture() {
        dispatchCameraIntent();
    }

    private void clearDealer() {
        dealer = null;
        updateDealerView();
    }

    private void onDealerAddClick(View view) {
        openDealerList();
    }

    private void onDealerRemoveClick(View view) {
        clearDealer();
    }

    private void openBankAccountList() {
        // A bank account can be chosen only after a distributor is set, because the picker
        // receives that distributor.
        if (distributor == null) {
            showToastResource(R.string.payment_validation_distributor);
            return;
        }
        // The selected position indexes productLines directly, so the placeholder gives null. That
        // null blocks the picker only when product lines are enabled; otherwise null is passed on
        // as the product line.
        ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
        if (hasProductLine && productLine == null) {
            showToastResource(R.string.payment_validation_product_line);
            return;
        }
        Intent intent = new Intent(PaymentAddActivity.this, BankAccountListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        intent.putExtra("PRODUCT_LINE_KEY", productLine);
        startActivityForResult(intent, bankAccountRequestCode);
    }

    private void onIssuerBankAddClick(View v) {
        openBankList();
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    private void onDateIconClick(View view) {
        onDateClick();
    }

    private void onBankAccountAddClick(View view) {
        openBankAccountList();
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void onCustomerRemoveClick(View view) {
        clearCustomer();
    }

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void onBankAccountRemoveClick(View view) {
        clearBankAccount();
    }

    private void openCustomerList() {
        Intent intent = new Intent(PaymentAddActivity.this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    private void onIssuerBankRemoveClick(View v) {
        clearIssuerBank();
    }

    private void clearIssuerBank() {
        issuerBank = null;
        updateIssuerBankView();
    }

    private void clearCustomer() {
        customer = null;
        updateCustomerView();
    }

    private void onDateClick() {
        showDatePicker();
    }

    private void showDatePicker() {
        // On the first pick the calendar is created, and only the year, month and day are set.
        // Submit later uses the start of that day, so the time-of-day fields do not matter.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateView();
            }
        };
        // The dialog opens on the earlier pick, or on today when none exists.
        Calendar currentTime = calendar != null ? calendar : Calendar.getInstance();
        DatePickerDialog dialog =
                new DatePickerDialog(this, date, currentTime.get(Calendar.YEAR),
                        currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
        // The maximum date of now keeps a future collection date from being picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void loadPaymentPurposes() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The purpose query filters by the party of the current mode. A missing party just leaves
        // that filter unset, and the request still goes out.
        if (isDealerOrder) {
            if (dealer != null) {
                criteria.setDealerId(dealer.getId());
            }
        } else {
            if (isPrimaryOrder) {
                if (distributor != null) {
                    criteria.setDistributorId(distributor.getId());
                }
                int position = productLineSpinner.getSelectedItemPosition();
                if (hasProductLine) {
                    // The product line filter is added only for a real line. Position 0 is the
                    // placeholder, so the query then has no line id.
                    if (productLines != null && position > 0 && position < productLines.size()) {
                        ProductLineDTO productLine = productLines.get(position);
                        if (productLine != null) {
                            criteria.setProductLineId(productLine.getId());
                        }
                    }
                }
            } else {
                if (customer != null) {
                    criteria.setCustomerId(customer.getId());
                }
            }
        }
        criteria.setActive(true);

        Call<PaymentPurposeListResponse> apiCall =
                apiClient.create(PaymentPurposeApi.class).listPaymentPurposes(criteria);
        showProgress();
        apiCall.enqueue(new Callback<PaymentPurposeListResponse>() {

            @Override
            public void onResponse(Call<PaymentPurposeListResponse> call,
                          Response<PaymentPurposeListResponse> response) {
                hideProgress();
                try {
                    // Same reply handling as the payment method request: a 401 refreshes the
                    // token, any body goes to the handler, and otherwise the error body is parsed
                    // into the same type.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            handlePaymentPurposesResponse(response.body());
                        } else {
                            String errorBody = response.errorBody().string();
                            PaymentPurposeListResponse res =
                                    new ObjectMapper().readValue(errorBody,
                                            PaymentPurposeListResponse.class);
                            handlePaymentPurposesResponse(res);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPurposeListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(PaymentAddActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    private void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The file is created before launching the camera so that its path is already
                // saved in AppPrefs for the result. If creation fails, no camera is started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                // From Android 7 (N) on, the file is shared as a content URI through FileProvider
                // instead of a file URI. The authority string has to match the provider declared
                // for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this,
                            "com.exampleco.clientapp.provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    /**
     * Creates a uniquely named .jpg temp file from the prefix plus a timestamp. It goes in the
     * app's external files directory when external storage is mounted, and in internal storage
     * otherwise. The path is kept in both the field and AppPrefs.
     */
    private File createImageFile() throws IOException {
        File photo;
        String timeStamp = DateUtils.formatNowFileStamp();
        String imageFileName = "ExampleCo_" + timeStamp;

        if (isExternalStorageMounted()) {
            photo = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(null));
        } else {
            photo = File.createTempFile(imageFileName, ".jpg", getFilesDir());
        }
        imagePath = photo.getAbsolutePath();
        AppPrefs.setImagePath(this, imagePath);
        return photo;
    }

    private void validateAndSubmit() {
        // Nothing is sent unless every check in validateInput passes.
        if (validateInput()) {
            submitPayment();
        }
    }

    private void submitPayment() {
        // The dealer mode check comes first, matching onInitHeader, so a screen opened with both
        // flags submits a dealer payment.
        if (isDealerOrder) {
            submitDealerPayment();
        } else {
            if (isPrimaryOrder) {
                submitDistributorPayment();
            } else {
                submitCustomerPayment();
            }
        }
    }

    private void submitDealerPayment() {
        try {
            // A failure while building the DTO is only printed, and no task is started.
            DealerPaymentDTO dto = new DealerPaymentDTO();
            dto.setDealer(dealer);
            dto.setDistributor(distributor);
            dto.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
            // In dealer mode the chosen account must be a DistributorBankAccountDTO. A null
            // account, when none was required, passes through the cast.
            dto.setBankAccount((DistributorBankAccountDTO) bankAccount);
            dto.setDepositedBranch(depositedBranchEdit.getText().toString());
            // An unparsable amount falls back to 0. validateInput has already rejected empty and
            // zero amounts, so this fallback is a last resort.
            double amount = 0;
            try {
                amount = Double.valueOf(amountEdit.getText().toString());
            } catch (NumberFormatException ex) {
            }
            dto.setAmount(amount);
            int selectedPurposeIndex = paymentPurposeSpinner.getSelectedItemPosition();
            // Index 0 is the placeholder, so a purpose is attached only for a real selection, and
            // only when purposes are enabled.
            if (hasPaymentPurpose && paymentPurposes != null
                    && selectedPurposeIndex > 0 && selectedPurposeIndex < paymentPurposes.size()) {
                dto.setPurpose(paymentPurposes.get(selectedPurposeIndex));
            }
            dto.setReceiptNumber(receiptNumberEdit.getText().toString());
            // The collection time is the start of the picked day, formatted as a date-time.
            dto.setCollectionTime(DateUtils.formatDateTime(DateUtils.startOfDay(calendar)));
            dto.setImage(payment.getImage());
            dto.setImageType(payment.getImageType());
            dto.setInvoice(dealerInvoice);
            // The task replies through onResult with DealerPaymentAddTask.requestTag, which leads
            // to handleSubmitResponse.
            DealerPaymentAddTask task = new DealerPaymentAddTask(this, this);
            task.saveDealerPayment(dto);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void submitCustomerPayment() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);

        CustomerPaymentDTO dto = new CustomerPaymentDTO();
        dto.setCustomer(customer);
        dto.setDistributor(distributor);
        dto.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
        // Customer payments also use a DistributorBankAccountDTO, the same as dealer payments.
        dto.setBankAccount((DistributorBankAccountDTO) bankAccount);
        dto.setDepositedBranch(depositedBranchEdit.getText().toString());
        double amount = 0;
        try {
            amount = Double.valueOf(amountEdit.getText().toString());
        } catch (NumberFormatException ex) {
        }
        dto.setReferenceNo(referenceNoEdit.getText().toString());
        dto.setAmount(amount);
        int selectedPurposeIndex = paymentPurposeSpinner.getSelectedItemPosition();
        if (hasPaymentPurpose && paymentPurposes != null
                && selectedPurposeIndex > 0 && selectedPurposeIndex < paymentPurposes.size()) {
            dto.setPurpose(paymentPurposes.get(selectedPurposeIndex));
        }
        // The category comes straight from the spinner position, so the placeholder sends a null
        // category.
        dto.setCategory(
                paymentCategories.get(paymentCategorySpinner.getSelectedItemPosition()));
        dto.setReceiptNumber(receiptNumberEdit.getText().toString());
        dto.setCollectionTime(DateUtils.formatDateTime(DateUtils.startOfDay(calendar)));
        dto.setImage(payment.getImage());
        dto.setImageType(payment.getImageType());
        dto.setInvoice(customerInvoice);

        CustomerPaymentApi apiService = apiClient.create(CustomerPaymentApi.class);
        Call<BaseAddResponse> apiCall = apiService.addCustomerPayment(dto);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call,
                          Response<BaseAddResponse> response) {
                hideProgress();
                try {

                    // Same reply handling as the list requests; a success and a parsed error body
                    // both go through onCustomerPaymentResponse into handleSubmitResponse.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        onCustomerPaymentResponse(response.body());
                    } else {
                        String errorBody = response.errorBody().string();
                        BaseAddResponse res =
                                new ObjectMapper().readValue(errorBody,
                                        BaseAddResponse.class);
                        onCustomerPaymentResponse(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(PaymentAddActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    private void submitDistributorPayment() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);

        DistributorPaymentDTO dto = new DistributorPaymentDTO();
        dto.setDistributor(distributor);
        // A product line is attached only when lines are enabled and a real line, past the
        // placeholder, is chosen.
        int selectedLineIndex = productLineSpinner.getSelectedItemPosition();
        if (hasProductLine && productLines != null
                && selectedLineIndex > 0 && selectedLineIndex < productLines.size()) {
            dto.setProductLine(productLines.get(selectedLineIndex));
        }
        dto.setMethod(paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition()));
        // Distributor payments go to an OrganizationBankAccountDTO, unlike the other two modes,
        // and they are the only mode that sends an issuer bank.
        dto.setBankAccount((OrganizationBankAccountDTO) bankAccount);
        dto.setIssuerBank(issuerBank);
        dto.setDepositedBranch(depositedBranchEdit.getText().toString());
        dto.setReferenceNo(referenceNoEdit.getText().toString());
        dto.setCategory(
                paymentCategories.get(paymentCategorySpinner.getSelectedItemPosition()));
        double amount = 0;
        try {
            amount = Double.valueOf(amountEdit.getText().toString());
        } catch (NumberFormatException ex) {
        }
        dto.setAmount(amount);
        int selectedPurposeIndex = paymentPurposeSpinner.getSelectedItemPosition();
        if (hasPaymentPurpose && paymentPurposes != null
                && selectedPurposeIndex > 0 && selectedPurposeIndex < paymentPurposes.size()) {
            dto.setPurpose(paymentPurposes.get(selectedPurposeIndex));
        }
        dto.setReceiptNumber(receiptNumberEdit.getText().toString());
        dto.setCollectionTime(DateUtils.formatDateTime(DateUtils.startOfDay(calendar)));
        dto.setImage(payment.getImage());
        dto.setImageType(payment.getImageType());
        // The invoice passed in under INVOICE_DETAILS_KEY in primary mode is sent as the invoice.
        dto.setInvoice(garvoTec);

        DistributorPaymentService apiService =
                apiClient.create(DistributorPaymentService.class);
        Call<BaseAddResponse> apiCall = apiService.addDistributorPayment(dto);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call,
                          Response<BaseAddResponse> response) {
                hideProgress();
                try {

                    // Same reply handling as the customer submit, and it ends in the shared
                    // handleSubmitResponse.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        onDistributorPaymentResponse(response.body());
                    } else {
                        String errorBody = response.errorBody().string();
                        BaseAddResponse res =
                                new ObjectMapper().readValue(errorBody,
                                        BaseAddResponse.class);
                        onDistributorPaymentResponse(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(PaymentAddActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast. The
     * order is party, distributor, product line, method, method-dependent fields, amount, invoice
     * limit, purpose and receipt.
     */
    private boolean validateInput() {
        if (isDealerOrder) {
            if (dealer == null || dealer.getId() == null) {
                showToastResource(R.string.order_add_validation_dealer);
                return false;
            }
        }
        // Only customer mode needs a customer with an id. A distributor with an id is required in
        // every mode.
        if (!isPrimaryOrder && !isDealerOrder) {
            if (customer == null || customer.getId() == null) {
                showToastResource(R.string.order_add_validation_customer);
                return false;
            }
        }
        if (distributor == null || distributor.getId() == null) {
            showToastResource(R.string.order_add_validation_distributor);
            return false;
        }

        // The placeholder at position 0 gives null, and that counts as missing only when product
        // lines are enabled in primary mode.
        ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
        if (isPrimaryOrder && hasProductLine) {
            if (productLine == null) {
                showToastResource(R.string.payment_validation_product_line);
                return false;
            }
        }
        PaymentMethodDTO method =
                paymentMethods.get(paymentMethodSpinner.getSelectedItemPosition());
        // A null method means the placeholder is still selected.
        if (method == null) {
            showToastResource(R.string.payment_validation_payment_method);
            return false;
        }
        // These checks use the method's required flags, which are separate from the show flags
        // that control row visibility in the method spinner listener.
        if (AppUtils.isTrue(method.getBankAccountRequired())) {
            if (bankAccount == null) {
                showToastResource(R.string.payment_validation_bank_account);
                return false;
            }
        }

        if (AppUtils.isTrue(method.getDepositedBranchRequired())) {
            if (AppUtils.isEmpty(depositedBranchEdit.getText().toString())) {
                showToastResource(R.string.payment_validation_deposited_branch);
                return false;
            }
        }
        if (AppUtils.isTrue(method.getIssuerBankRequired())) {
            if (issuerBank == null) {
                showToastResource(R.string.payment_validation_issuer_bank);
                return false;
            }
        }
        // The reference number is required whenever the method shows it, since this check reads
        // the show flag rather than a required flag.
        if (AppUtils.isTrue(method.getShowReferenceNo())) {
            if (AppUtils.isEmpty(referenceNoEdit.getText().toString())) {
                showToastResource(R.string.payment_validation_reference_no);
                return false;
            }
        }
        if (AppUtils.isEmpty(amountEdit.getText().toString())) {
            showToastResource(R.string.payment_validation_amount);
            return false;
        }
        // An amount that parses to zero is rejected, for example "0" or "0.00".
        double amount = AppUtils.parseDoubleOrZero(amountEdit.getText().toString());
        if (amount == 0) {
            showToastResource(R.string.payment_validation_zero_amount);
            return false;
        }

        // With any invoice present, the amount may not exceed total minus paid, and missing totals
        // count as 0. For example, a total of 1000 and paid of 400 give a maximum of 600; entering
        // 650 is rejected with a message showing 600, while 600 itself passes.
        if (garvoTec != null || customerInvoice != null || dealerInvoice != null) {
            Double totalAmount = null;
            Double paidAmount = null;
            if (isDealerOrder) {
                if (dealerInvoice != null) {
                    totalAmount = dealerInvoice.getTotalAmount();
                    paidAmount = dealerInvoice.getPaidAmount();
                }
            } else {
                if (isPrimaryOrder) {
                    if (garvoTec != null) {
                        totalAmount = garvoTec.getTotalAmount();
                        paidAmount = garvoTec.getPaidAmount();
                    }
                } else {
                    if (customerInvoice != null) {
                        totalAmount = customerInvoice.getTotalAmount();
                        paidAmount = customerInvoice.getPaidAmount();
                    }
                }
            }
            totalAmount = totalAmount == null ? 0.0 : totalAmount;
            paidAmount = paidAmount == null ? 0.0 : paidAmount;
            Double maxAmount = totalAmount - paidAmount;
            try {
                amount = Double.valueOf(amountEdit.getText().toString());
            } catch (NumberFormatException ex) {
                amount = 0.0;
            }
            if (Double.compare(amount, maxAmount) > 0) {
                showToast(
                        UiHelper.formatResourceWithRef(this, R.string.payment_validation_max_amount,
                                UiHelper.formatDoubleText(this, maxAmount)));
                return false;
            }
        }

        // Position 0 is the placeholder. When product lines are enabled and no real line is
        // chosen, the purpose list holds only the placeholder, so this check fails until a line
        // and a purpose are both picked.
        if (hasPaymentPurpose) {
            int position = paymentPurposeSpinner.getSelectedItemPosition();
            if (position == 0) {
                showToastResource(R.string.payment_validation_purpose);
                return false;
            }
        }

        if (AppUtils.isTrue(method.getReceiptNumberRequired())) {
            if (AppUtils.isEmpty(receiptNumberEdit.getText().toString())) {
                showToastResource(R.string.payment_validation_receipt);
                return false;
            }
        }
        return true;
    }

    private void handleSubmitResponse(BaseAddResponse res) {
        // A reply counts as a success only if checkResponse does not throw and the data carries an
        // id. Any exception, including the empty data or id cases, shows its message in an error
        // dialog.
        try {
            checkResponse(res);
            BaseAddResponseData data = res.getData();
            if (data == null) throw new EmptyResponseException("Data");
            if (data.getId() == null) throw new EmptyResponseException("Id");
            // The success dialog is shown through showRefreshDialog.
            showRefreshDialog(R.string.dialog_title_success,
                    R.string.payment_submit_successful);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void handlePaymentMethodsResponse(PaymentMethodListResponse res) {
        // A reply without data or without a content list raises an error dialog and leaves the
        // current methods in place. A good list replaces them and rebuilds the spinner, which adds
        // the placeholder.
        try {
            checkResponse(res);
            PaymentMethodListResponseData responseData = res.getData();
            if (responseData == null) throw new EmptyResponseException("Data");
            List<PaymentMethodDTO> paymentMethodList = responseData.getContent();
            if (paymentMethodList == null)
                throw new EmptyResponseException("Payment Method List");
            paymentMethods = paymentMethodList;
            setupPaymentMethodSpinner();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void handlePaymentPurposesResponse(PaymentPurposeListResponse res) {
        // Same as the method handler, but for purposes: a valid list replaces paymentPurposes and
        // rebuilds its spinner with the placeholder.
        try {
            checkResponse(res);
            PaymentPurposeListResponseData responseData = res.getData();
            if (responseData == null) throw new EmptyResponseException("Data");
            List<PaymentPurposeDTO> paymentPurposeList = responseData.getContent();
            if (paymentPurposeList == null)
                throw new EmptyResponseException("Payment Purpose List");
            paymentPurposes = paymentPurposeList;
            setupPaymentPurposeSpinner();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void openBankList() {
        // The issuer bank picker has the same guards as the bank account picker, a distributor
        // and, when enabled, a real product line, and it returns under issuerBankRequestCode.
        if (distributor == null) {
            showToastResource(R.string.payment_validation_distributor);
            return;
        }
        ProductLineDTO productLine = productLines.get(productLineSpinner.getSelectedItemPosition());
        if (hasProductLine && productLine == null) {
            showToastResource(R.string.payment_validation_product_line);
            return;
        }
        Intent intent = new Intent(PaymentAddActivity.this, BankListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        intent.putExtra("PRODUCT_LINE_KEY", productLine);
        startActivityForResult(intent, issuerBankRequestCode);
    }

    /**
     * Customer and distributor submits both end in handleSubmitResponse, the same handler the
     * dealer task reaches through onResult.
     */
    private void onCustomerPaymentResponse(BaseAddResponse res) {
        handleSubmitResponse(res);
    }

    private void onDistributorPaymentResponse(BaseAddResponse res) {
        handleSubmitResponse(res);
    }
}
