/*
 * Collects one expense claim entry and either posts it to the server as an add or an edit, or
 * returns it to the calling screen. The entry holds a date, purpose, type, optional sub type,
 * billing organization, from and to text, amount, notes, market and image. Intent extras read in
 * onInitHeader choose edit mode, a tour plan link, or the multiple-add mode that returns the entry
 * with its position. Purpose and type lists arrive through Retrofit callbacks, and billing
 * organizations and sub types through loaders that report to onResult. Each list keeps a null
 * placeholder at index 0, so a spinner position is also the list index.
 */
package com.dalveno.generic.ui.lanteRix;

import app.api.LanteRixApi;
import app.api.ExpensePurposeApi;
import app.api.ExpenseTypeApi;
import app.base.ToolbarActivity;
import app.billing.BillingOrganizationLoader;
import app.exception.EmptyResponseException;
import app.expense.ExpenseSubTypeLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import permission.ActionPermission;
import app.permission.ConfigSetting;
import app.support.ApiClientFactory;
import app.support.PreferenceAccessor;
import app.support.PhotoManager;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.LanteRixDetailDTO;
import com.dalveno.generic.dto.ExpensePurposeDTO;
import com.dalveno.generic.dto.ExpenseSubTypeDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.ExpensePurposeListResponse;
import com.dalveno.generic.response.ExpensePurposeListResponseData;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class LanteRixAddActivity extends ToolbarActivity implements ResultListener {

    private LinearLayout dateLayout;
    private TextView dateText;
    private ImageView dateIcon;
    private Spinner purposeSpinner;
    private Spinner typeSpinner;
    private LinearLayout subTypeLayout;
    private TextView subTypeText;
    private Spinner subTypeSpinner;
    private LinearLayout billingOrgLayout;
    private Spinner billingOrgSpinner;
    private EditText fromEditText;
    private EditText toEditText;
    private EditText amountEditText;
    private EditText descriptionEditText;
    private EditText commentEditText;
    private ImageView expenseImageView;
    private TextView marketText;
    private ImageView marketAddIcon;
    private ImageView marketRemoveIcon;
    private ImageView browseIcon;
    private ImageView captureIcon;
    private Button submitButton;

    /**
     * Purposes as shown in purposeSpinner; once set up, a null placeholder sits at index 0, so
     * spinner position n is element n here. The type, sub type and billing organization lists
     * below use the same layout. Example: a response of [Travel, Food] becomes [null, Travel,
     * Food], and spinner position 2 maps to Food.
     */
    private List<ExpensePurposeDTO> expensePurposes;
    private List<ExpenseTypeDTO> expenseTypes;
    private List<ExpenseSubTypeDTO> expenseSubTypes;
    private List<BillingOrganizationDTO> billingOrganizations;
    /**
     * Null until set from the claim, an extra or the date picker, and validateInput blocks
     * submission while it is null. When it is already set, the picker changes this object in
     * place.
     */
    private Calendar expenseDate;

    /**
     * Set from extras or from the market selection result, and cleared by the remove icon.
     * buildLanteRix copies it into the claim only in add mode.
     */
    private MarketDTO market;
    /**
     * In edit mode this comes from the EXPENSE_CLAIM_KEY extra. Otherwise buildLanteRix creates it
     * on the first submit and reuses it on later ones.
     */
    private LanteRixDTO lanteRix;
    /**
     * The claim's single detail. Edit mode takes the first element of the claim's detail list, and
     * the image callback creates it early if an image is picked before submit.
     */
    private LanteRixDetailDTO lanteRixDetail;
    /**
     * Compared against the tour plan and multiple-add type strings to choose how the date, the
     * button text and the submit path behave.
     */
    private String activityType = "";
    /**
     * False only when IS_EDITABLE is true, and onInitHeader then also makes lanteRixDetail
     * non-null, which fillExpenseFields depends on. Edit mode hides the date and market icons and
     * sends the claim to the edit endpoint.
     */
    private boolean isAddMode = true;
    /**
     * Position supplied by the multiple-add caller and sent back unchanged with the built entry;
     * it stays -1 when the extra is absent.
     */
    private int lanteRixPosition = -1;

    /**
     * Null outside the tour plan mode. When it is non-null, loadExpenseTypes sets claimFromZaltaRo
     * in the type search and buildLanteRix attaches a ZaltaRoDetailDTO carrying this id.
     */
    private Long zaltaRoDetailId;
    /**
     * Both flags are read in onInitListeners. billingOrgEnabled shows the billing row, starts its
     * load, and makes position 0 raise a warning in validateInput; subTypeEnabled lets a type
     * selection fetch sub types.
     */
    private boolean billingOrgEnabled = false;
    private boolean subTypeEnabled = false;
    /**
     * Created in initStageBase, and again by the browse and capture handlers if still null. It
     * reports through imagePickCallback and receives camera and gallery results from
     * onActivityResult.
     */
    private PhotoManager imagePicker;
    /**
     * Type id of the latest sub type request, or null when no request is wanted. onResult compares
     * it with the currently selected type and drops sub type lists that answer an earlier
     * selection.
     */
    private Long selectedExpenseTypeId;

    /**
     * The encoded data and mime type go into the detail that buildLanteRix sends, while the bitmap
     * only updates the preview.
     */
    PhotoCallback imagePickCallback = new PhotoCallback() {
        @Override
        public void onImageEncoded(String encodedImage, String mimeType, String imageUrl) {
            // The detail is created here if missing so the picked image is kept. buildLanteRix
            // reuses this same detail object instead of replacing it.
            if (lanteRixDetail == null) {
                lanteRixDetail = new LanteRixDetailDTO();
            }
            lanteRixDetail.setImage(encodedImage);
            lanteRixDetail.setImageType(mimeType);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            expenseImageView.setImageBitmap(bitmap);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_expense_claim_add);
    }

    /**
     * Edit mode loads the claim, its date, its market and its first detail. The tour plan type
     * adds the detail id, date and market from extras. Multiple-add takes the date only when edit
     * mode did not set one, and also takes the list position.
     */
    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityType = extras.getString("TYPE");
            boolean isEditable = extras.getBoolean("IS_EDITABLE", false);
            if (isEditable) {
                isAddMode = false;
                lanteRix = (LanteRixDTO) extras.getSerializable("EXPENSE_CLAIM_KEY");
                if (lanteRix == null) {
                    lanteRix = new LanteRixDTO();
                }
                // buildLanteRix does not write the date back in edit mode, so the claim's original
                // date text is sent unchanged.
                expenseDate = DateUtils.parseIsoDate(lanteRix.getExpenseDate());
                market = lanteRix.getMarket();

                // Only the first detail is edited, and buildLanteRix later replaces the claim's
                // detail list with this single detail.
                List<LanteRixDetailDTO> detailDTOList = lanteRix.getDetailList();
                if (AppUtils.isNotEmpty(detailDTOList)) {
                    lanteRixDetail = detailDTOList.get(0);
                }
                // A claim without details still gets a detail object, so fillExpenseFields and
                // buildLanteRix can read and write it directly.
                if (lanteRixDetail == null) {
                    lanteRixDetail = new LanteRixDetailDTO();
                }
            }
            if (AppUtils.equalsText(activityType, "TYPE_FROM_TOUR_PLAN")) {
                // -1 is the default when the extra is missing and is stored as null.
                // loadExpenseTypes and buildLanteRix read null as "not from a tour plan".
                zaltaRoDetailId = extras.getLong("TOUR_PLAN_DETAIL_KEY", -1);
                if (zaltaRoDetailId == -1) {
                    zaltaRoDetailId = null;
                }
                // In tour plan mode the date and market from these extras replace any taken from
                // an editable claim.
                expenseDate = (Calendar) extras.getSerializable("CALENDAR_KEY");
                market = (MarketDTO) extras.getSerializable("MARKET_KEY");
            } else if (AppUtils.equalsText(activityType, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
                // An edit-mode date wins when both are given. onInitExtra hides the date row in
                // this mode, so the picker cannot supply one.
                if (expenseDate == null) {
                    expenseDate = (Calendar) extras.getSerializable("CALENDAR_KEY");
                }
                // Sent back unchanged in onSubmitClick; -1 when the caller gives no position.
                lanteRixPosition = extras.getInt("EXPENSE_CLAIM_POSITION_KEY", -1);
            }
        }
    }

    /**
     * Wires each click to a private handler, and each handler forwards to the helper for its
     * action.
     */
    @Override
    protected void onInitData() {
        super.onInitData();

        dateIcon.setOnClickListener(this::onDateClick);
        marketAddIcon.setOnClickListener(this::onMarketAddClick);
        marketRemoveIcon.setOnClickListener(this::onMarketRemoveClick);
        browseIcon.setOnClickListener(this::onBrowseClick);
        captureIcon.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitButtonClick);
    }

    /**
     * Sets no listeners. It reads the billing organization setting and the sub type permission
     * into the flags used by onDataRefresh, onInitExtra and the spinner setup.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        billingOrgEnabled = PreferenceAccessor.getBooleanPref(this,
                ConfigSetting.ADD_BILLING_ORGANIZATION_WITH_EXPENSE_CLAIM);
        subTypeEnabled = PermissionUtils.hasPermission(this, ActionPermission.VIEW_EXPENSE_SUB_TYPE);
    }

    /**
     * The purpose and type requests run independently, and each response rebuilds only its own
     * spinner. Billing organizations are requested only when the setting is on.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadExpensePurposes();
        loadExpenseTypes();
        if (billingOrgEnabled) {
            loadBillingOrganizations();
        }
    }

    /**
     * Matches loader results by request id. A billing organization result replaces that list and
     * rebuilds its spinner, and a sub type result does the same only if it belongs to the type
     * still selected. Failures in either branch, including a payload of the wrong type, are only
     * printed.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), BillingOrganizationLoader.requestCode)) {
            try {
                List<BillingOrganizationDTO> list = (List<BillingOrganizationDTO>) event.getData();
                // An empty list opens the finish dialog with the no-billing-organization message.
                // The lines below still run, leaving only the placeholder in the spinner.
                if (AppUtils.isEmpty(list)) {
                    showResourceMessageFinishDialog(R.string.dialog_title_error, R.string.expense_claim_no_billing_organization);
                }
                billingOrganizations = list;
                setupBillingOrgSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), ExpenseSubTypeLoader.classTag)) {
            try {
                // An ErrorInfo payload is turned into an exception so it lands in the catch below
                // and leaves the current sub type list untouched.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<ExpenseSubTypeDTO> list = (List<ExpenseSubTypeDTO>) event.getData();
                BaseEntityDTO expenseType = getSelectedExpenseType();
                // ignore results for an expense type that is no longer selected
                if (expenseType == null || !AppUtils.isLongEqual(expenseType.getId(), selectedExpenseTypeId)) {
                    return;
                }
                // Stored as received; setupSubTypeSpinner then inserts the placeholder at index 0
                // of this same list.
                expenseSubTypes = list;
                setupSubTypeSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The browse and capture handlers create the picker again only if it is still null.
     */
    @Override
    protected void initStageBase() {
        super.initStageBase();
        initImagePicker();
    }

    /**
     * The setup and click methods below use these view fields without null checks.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        dateLayout = findViewById(R.id.ll_date);
        dateText = findViewById(R.id.tv_date);
        dateIcon = findViewById(R.id.iv_date);
        purposeSpinner = findViewById(R.id.spinner_purpose);
        typeSpinner = findViewById(R.id.spinner_type);
        subTypeLayout = findViewById(R.id.ll_sub_type);
        subTypeText = findViewById(R.id.tv_sub_type);
        subTypeSpinner = findViewById(R.id.spinner_sub_type);
        billingOrgLayout = findViewById(R.id.ll_billing_organization);
        billingOrgSpinner = findViewById(R.id.spinner_billing_organization);
        fromEditText = findViewById(R.id.et_from);
        toEditText = findViewById(R.id.et_to);
        amountEditText = findViewById(R.id.et_amount);
        descriptionEditText = findViewById(R.id.et_description);
        commentEditText = findViewById(R.id.et_comment);
        marketText = findViewById(R.id.tv_market);
        marketAddIcon = findViewById(R.id.iv_market_add);
        marketRemoveIcon = findViewById(R.id.iv_market_remove);
        browseIcon = findViewById(R.id.iv_browse);
        captureIcon = findViewById(R.id.iv_capture);
        expenseImageView = findViewById(R.id.iv_expense_claim);
        submitButton = findViewById(R.id.btn_submit);
    }

    /**
     * Fills the views from the state read in onInitHeader. The purpose and type spinners get only
     * their placeholder if their lists have not arrived yet; the list responses call the same
     * setup methods again. setupBillingOrgSpinner runs even with billing disabled, so
     * billingOrganizations always holds the placeholder that buildLanteRix indexes.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        updateTitle();
        updateSubmitButtonText();
        updateDateText();
        setupPurposeSpinner();
        setupTypeSpinner();
        fillExpenseFields();
        updateMarketView();
        setupBillingOrgSpinner();
        loadExpenseImage();
    }

    /**
     * The date row is hidden in multiple-add mode and the date icon in edit mode. The billing row
     * follows the setting, and the sub type row stays hidden until setupSubTypeSpinner finds sub
     * types.
     */
    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        setViewShown(dateLayout,
                AppUtils.isNotTrue(AppUtils.equalsText(activityType, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")));
        setViewShown(dateIcon, isAddMode);
        setViewShown(billingOrgLayout, billingOrgEnabled);
        setViewShown(subTypeLayout, false);
    }

    /**
     * Passes camera and gallery results to imagePicker, which reports back through
     * imagePickCallback, and takes the market chosen in MarketActivity. Results other than
     * RESULT_OK leave the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 901: photo taken with the camera, 902: image picked from the gallery
        if (requestCode == 901) {
            if (resultCode == RESULT_OK && imagePicker != null) {
                imagePicker.loadStoredImage();
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null && imagePicker != null) {
                imagePicker.handleGalleryResult(data);
            }
        } else if (requestCode == 1006) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    market = (MarketDTO) bundle.getSerializable("MARKET_DETAILS_KEY");
                    updateMarketView();
                }
            }
        }
    }

    /**
     * Multiple-add mode returns the entry to the caller instead of posting it, so the button shows
     * done rather than submit.
     */
    private void updateSubmitButtonText() {
        if (AppUtils.equalsText(activityType, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
            submitButton.setText(getResources().getString(R.string.common_done));
        } else {
            submitButton.setText(getResources().getString(R.string.common_submit));
        }
    }

    /**
     * Shows the row only when sub types are enabled, a real type is selected and at least one sub
     * type exists. The row title is the selected type's sub type title, or a default string when
     * that is blank. The detail's saved sub type is reselected by its name.
     */
    private void setupSubTypeSpinner() {
        if (expenseSubTypes == null) {
            expenseSubTypes = new ArrayList<>();
        }
        // Taken before the placeholder is added, so it counts real entries only; an empty response
        // gives false and keeps the row hidden.
        boolean subTypeExists = AppUtils.isNotEmpty(expenseSubTypes);

        List<String> spinnerList = new ArrayList<>();

        // Adds the placeholder only when it is absent, so repeated calls keep exactly one null at
        // index 0. Example: [] becomes [null], [A] becomes [null, A], and [null, A] stays as it
        // is.
        if (expenseSubTypes.isEmpty() || expenseSubTypes.get(0) != null) {
            expenseSubTypes.add(0, null);
        }


        // With the type placeholder selected, earlier sub types are dropped, so an old list can
        // neither show nor be sent.
        if (typeSpinner.getSelectedItemPosition() == 0) {
            expenseSubTypes.clear();
            expenseSubTypes.add(0, null);
            subTypeExists = false;
        }
        setViewShown(subTypeLayout, subTypeEnabled && subTypeExists);

        ExpenseTypeDTO type = getSelectedExpenseType();
        String title = null;
        if (type != null) {
            title = type.getExpenseSubTypeTitle();
        }
        if (AppUtils.isBlankText(title)) {
            title = getResources().getString(R.string.expense_claim_sub_type);
        }
        subTypeText.setText(title);

        for (ExpenseSubTypeDTO subTypeDTO : expenseSubTypes) {
            String name;
            if (subTypeDTO == null) {
                name = getResources().getString(R.string.expense_sub_type_select);
            } else {
                name = subTypeDTO.getName();
            }
            spinnerList.add(name);
        }

        ArrayAdapter dataAdapter =
                new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerList);
        subTypeSpinner.setAdapter(dataAdapter);

        // The saved sub type is looked up by name among the spinner labels. Position 0 means
        // buildLanteRix reads the null placeholder.
        int selectedSubTypeIndex = 0;
        if (lanteRixDetail != null && lanteRixDetail.getExpenseSubType() != null) {
            selectedSubTypeIndex =
                    UiHelper.indexOfStringOrZero(spinnerList, lanteRixDetail.getExpenseSubType().getName());
        }
        subTypeSpinner.setSelection(selectedSubTypeIndex);
    }

    /**
     * Records the selected type's id before starting the loader, so onResult can tell whether the
     * answer still applies. With no selected type the id stays null and the loader runs without
     * one.
     */
    private void loadSubTypes() {
        ExpenseSubTypeLoader loader = new ExpenseSubTypeLoader(this, this);
        BaseEntityDTO expenseType = getSelectedExpenseType();
        selectedExpenseTypeId = null;
        if (expenseType != null) {
            Long id = expenseType.getId();
            selectedExpenseTypeId = id;
            loader.setExpenseTypeId(id);
        }
        loader.execute();
    }

    private void initImagePicker() {
        imagePicker = new PhotoManager(this, imagePickCallback);
    }
    /**
     * Position 0 returns the null placeholder. An out-of-range position or a missing list also
     * gives null.
     */
    private ExpenseTypeDTO getSelectedExpenseType() {
        if (expenseTypes != null && typeSpinner != null) {
            int index = typeSpinner.getSelectedItemPosition();
            if (index >= 0 && index < expenseTypes.size()) {
                return expenseTypes.get(index);
            }
        }
        return null;
    }

    /**
     * Creates the picker first if it is still null, as openImageCapture does.
     */
    private void openImageBrowser() {
        if (imagePicker == null) {
            initImagePicker();
        }
        imagePicker.pickImage();
    }

    private void openImageCapture() {
        if (imagePicker == null) {
            initImagePicker();
        }
        imagePicker.takePhoto();
    }

    private void showDatePicker() {
        showExpenseDatePicker();
    }

    /**
     * Accepts the answer only when checkResponse passes and the answer carries data with a
     * non-null id. Any exception on the way, including one from checkResponse, shows its message
     * in an error dialog.
     */
    private void onSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException("Id");
            }

            showRefreshDialog(R.string.dialog_title_success, R.string.expense_claim_submit_success);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Applies the same checks as onSubmitResponse. An empty but non-null list is accepted and
     * leaves only the placeholder. On success the spinner is rebuilt and reselects the detail's
     * purpose by name.
     */
    private void onExpensePurposeListResponse(ExpensePurposeListResponse response) {
        try {
            checkResponse(response);

            ExpensePurposeListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            List<ExpensePurposeDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException("Expense Purpose List");
            }

            expensePurposes = list;
            setupPurposeSpinner();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Mirrors the purpose handler. Rebuilding the type spinner also installs its selection
     * listener and may start a sub type load.
     */
    private void onExpenseTypeListResponse(ExpenseTypeListResponse response) {
        try {
            checkResponse(response);

            ExpenseTypeListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            List<ExpenseTypeDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException("Expense Type List");
            }

            expenseTypes = list;
            setupTypeSpinner();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Request code 1006 is what onActivityResult checks to take the chosen market.
     */
    private void openMarketSelection() {
        Intent intent = new Intent(this, MarketActivity.class);
        startActivityForResult(intent, 1006);
    }

    private void clearMarket() {
        market = null;
        updateMarketView();
    }

    /**
     * Nothing more happens when validateInput fails or raises the billing warning, because that
     * warning's yes path posts on its own.
     */
    private void onSubmitClick() {
        if (validateInput()) {
            // Multiple-add mode makes no network call: the built entry and its position go back as
            // the result, and the screen closes.
            if (AppUtils.equalsText(activityType, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
                Intent in = new Intent();
                LanteRixDTO lanteRixDTO = buildLanteRix();
                in.putExtra("EXPENSE_CLAIM_DETAILS_KEY", lanteRixDTO);
                in.putExtra("EXPENSE_CLAIM_POSITION_KEY", lanteRixPosition);
                setResult(RESULT_OK, in);
                finish();
            } else {
                submitLanteRix();
            }
        }
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onMarketAddClick(View view) {
        openMarketSelection();
    }

    private void onMarketRemoveClick(View view) {
        clearMarket();
    }

    private void onBrowseClick(View view) {
        openImageBrowser();
    }

    private void onCaptureClick(View view) {
        openImageCapture();
    }

    private void onSubmitButtonClick(View view) {
        onSubmitClick();
    }

    /**
     * The spinner is still at position 0 here, so the posted claim carries a null billing
     * organization.
     */
    private void onBillingOrgWarningConfirm(DialogInterface dialog, int which) {
        submitLanteRix();
    }

    /**
     * Uses the same placeholder layout as the other spinners. When billing is disabled the hidden
     * spinner stays at 0, and the claim gets a null billing organization. In edit mode the claim's
     * saved organization is reselected by name.
     */
    private void setupBillingOrgSpinner() {
        if (billingOrganizations == null) {
            billingOrganizations = new ArrayList<>();
        }

        if (billingOrganizations.isEmpty() || billingOrganizations.get(0) != null) {
            billingOrganizations.add(0, null);
        }
        List<String> billingOrgList = new ArrayList<>();
        String name;
        for (BillingOrganizationDTO org : billingOrganizations) {
            if (org == null) {
                name = getResources().getString(R.string.expense_claim_billing_organization_select);
            } else {
                name = org.getName();
            }
            billingOrgList.add(name);
        }

        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, billingOrgList);
        billingOrgSpinner.setAdapter(dataAdapter);
        int index = 0;
        if (lanteRix != null && lanteRix.getBillingOrg() != null) {
            index = UiHelper.indexOfStringOrZero(billingOrgList, lanteRix.getBillingOrg().getName());
        }
        billingOrgSpinner.setSelection(index);
    }

    /**
     * Only edit mode sets a title; add mode keeps the existing one.
     */
    private void updateTitle() {
        if (!isAddMode) {
            setTitle(R.string.title_activity_expense_claim_edit);
        }
    }

    /**
     * Keeps the previous text while no date is set. The display uses month-day-year form, while
     * buildLanteRix sends ISO text.
     */
    private void updateDateText() {
        if (expenseDate != null) {
            dateText.setText(String.format("%s", DateUtils.formatMonthDayYear(expenseDate)));
        }
    }

    /**
     * Loads a stored image with Picasso only when the detail has image text. A placeholder shows
     * during the load and a sync-problem icon on error. Picked images reach the view through
     * onBitmapReady instead.
     */
    private void loadExpenseImage() {
        if (lanteRixDetail != null && AppUtils.hasText(lanteRixDetail.getImage())) {
            Picasso.get()
                    .load(lanteRixDetail.getImage())
                    .placeholder(getResources().getDrawable(R.drawable.ic_expense_claim))
                    .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                    .into(expenseImageView);
        }
    }

    /**
     * The add and remove icons never show together, and both stay hidden in edit mode, so the
     * market cannot change there.
     */
    private void updateMarketView() {
        if (market != null) {
            marketText.setText(UiHelper.blankToResourceString(this, market.getMarketName()));
        } else {
            marketText.setText(R.string.dummy_string);
        }
        setViewShown(marketAddIcon, isAddMode && market == null);
        setViewShown(marketRemoveIcon, isAddMode && market != null);
    }

    /**
     * Runs in edit mode only, where onInitHeader guarantees a non-null lanteRixDetail. Values go
     * through normalizeText before display, and the amount first through doubleToString.
     */
    private void fillExpenseFields() {
        if (!isAddMode) {
            amountEditText.setText(AppUtils.normalizeText(AppUtils.doubleToString(lanteRixDetail.getAmount())));
            fromEditText.setText(AppUtils.normalizeText(lanteRixDetail.getFrom()));
            toEditText.setText(AppUtils.normalizeText(lanteRixDetail.getTo()));
            descriptionEditText.setText(AppUtils.normalizeText(lanteRixDetail.getDescription()));
            commentEditText.setText(AppUtils.normalizeText(lanteRixDetail.getComment()));
        }
    }

    /**
     * After the placeholder is ensured, each purpose becomes a label, with the select prompt at
     * position 0. The detail's purpose is reselected by name, otherwise position 0.
     */
    private void setupPurposeSpinner() {
        if (expensePurposes == null) {
            expensePurposes = new ArrayList<>();
        }
        List<String> spinnerList = new ArrayList<>();

        if (expensePurposes.isEmpty() || expensePurposes.get(0) != null) {
            expensePurposes.add(0, null);
        }

        String name;
        for (ExpensePurposeDTO purpose : expensePurposes) {
            if (purpose == null) {
                name = getResources().getString(R.string.expense_purpose_select);
            } else {
                name = purpose.getName();
            }
            spinnerList.add(name);
        }

        ArrayAdapter dataAdapter =
                new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerList);
        purposeSpinner.setAdapter(dataAdapter);

        int selectedPurposeIndex = 0;
        if (lanteRixDetail != null && lanteRixDetail.getExpensePurpose() != null) {
            selectedPurposeIndex =
                    UiHelper.indexOfStringOrZero(spinnerList, lanteRixDetail.getExpensePurpose().getName());
        }
        purposeSpinner.setSelection(selectedPurposeIndex);
    }

    /**
     * Also installs the listener that drives sub types. A real type with sub types enabled clears
     * the sub type list and starts a load, and the row stays hidden until onResult fills it. The
     * placeholder, or any type while sub types are disabled, clears the pending id so late results
     * are dropped.
     */
    private void setupTypeSpinner() {
        if (expenseTypes == null) {
            expenseTypes = new ArrayList<>();
        }
        List<String> spinnerList = new ArrayList<>();

        if (expenseTypes.isEmpty() || expenseTypes.get(0) != null) {
            expenseTypes.add(0, null);
        }

        String name;
        for (ExpenseTypeDTO type : expenseTypes) {
            if (type == null) {
                name = getResources().getString(R.string.expense_type_select);
            } else {
                name = type.getName();
            }
            spinnerList.add(name);
        }

        ArrayAdapter dataAdapter =
                new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerList);
        typeSpinner.setAdapter(dataAdapter);

        int selectedTypeIndex = 0;
        if (lanteRixDetail != null && lanteRixDetail.getExpenseType() != null) {
            selectedTypeIndex =
                    UiHelper.indexOfStringOrZero(spinnerList, lanteRixDetail.getExpenseType().getName());
        }
        typeSpinner.setSelection(selectedTypeIndex);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!subTypeEnabled || typeSpinner.getSelectedItemPosition() == 0) {
                    selectedExpenseTypeId = null;
                } else {
                    expenseSubTypes = new ArrayList<>();
                    loadSubTypes();
                }
                setupSubTypeSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Restores sub types for a type that was reselected above. The empty list keeps the row
        // hidden until the load finishes.
        if (subTypeEnabled && selectedTypeIndex != 0) {
            expenseSubTypes = new ArrayList<>();
            setupSubTypeSpinner();
            loadSubTypes();
        }
    }

    /**
     * onResult matches this loader's answer by BillingOrganizationLoader.requestCode.
     */
    private void loadBillingOrganizations() {
        BillingOrganizationLoader loader = new BillingOrganizationLoader(this, this);
        loader.loadData();
    }

    /**
     * Posts to the add endpoint in add mode and to the edit endpoint otherwise, with a progress
     * indicator shown until a callback runs.
     */
    private void submitLanteRix() {
        Retrofit client = ApiClientFactory.createApi(this);
        LanteRixDTO lanteRix = buildLanteRix();
        LanteRixApi api = client.create(LanteRixApi.class);
        Call<BaseAddResponse> lanteRixCall;
        if (isAddMode) {
            lanteRixCall = api.addLanteRix(lanteRix);
        } else {
            lanteRixCall = api.editLanteRix(lanteRix);
        }

        showProgress();
        lanteRixCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(
                    Call<BaseAddResponse> apiCall, Response<BaseAddResponse> si2Response) {
                hideProgress();
                // A 401 refreshes the token and shows the token-updated message. The claim is not
                // resent, so the user has to submit again.
                if (si2Response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (si2Response.isSuccessful() || si2Response.body() != null) {
                    // Reached for a 2xx status or whenever a body was parsed.
                    onSubmitResponse(si2Response.body());
                } else {
                    // For an error status without a parsed body, the error text is decoded with
                    // Jackson into the same response type, so onSubmitResponse applies its usual
                    // checks. If decoding fails, the exception is only printed and no dialog
                    // appears.
                    String errorResponse = null;
                    try {
                        errorResponse = si2Response.errorBody().string();
                        final BaseAddResponse baseCrudResponse2 =
                                new ObjectMapper().readValue(errorResponse, BaseAddResponse.class);
                        onSubmitResponse(baseCrudResponse2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On a network or conversion failure, the throwable's message is shown in an error
            // dialog.
            @Override
            public void onFailure(Call<BaseAddResponse> apiCall, Throwable errorMessage) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, errorMessage.getMessage());
            }
        });
    }

    /**
     * Requests active purposes only; responses are handled the same way as in submitLanteRix.
     */
    private void loadExpensePurposes() {
        Retrofit client = ApiClientFactory.createApi(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        ExpensePurposeApi api = client.create(ExpensePurposeApi.class);
        Call<ExpensePurposeListResponse> marketCall = api.listExpensePurposes(searchCriteria);

        showProgress();
        marketCall.enqueue(new Callback<ExpensePurposeListResponse>() {
            @Override
            public void onResponse(
                    Call<ExpensePurposeListResponse> apiCall, Response<ExpensePurposeListResponse> si2Response) {
                hideProgress();
                if (si2Response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (si2Response.isSuccessful() || si2Response.body() != null) {
                    onExpensePurposeListResponse(si2Response.body());
                } else {
                    String errorResponse = null;
                    try {
                        errorResponse = si2Response.errorBody().string();
                        final ExpensePurposeListResponse baseCrudResponse2 =
                                new ObjectMapper().readValue(errorResponse, ExpensePurposeListResponse.class);
                        onExpensePurposeListResponse(baseCrudResponse2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpensePurposeListResponse> apiCall, Throwable errorMessage) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, errorMessage.getMessage());
            }
        });
    }

    /**
     * Requests active types, filtered by whether this entry comes from a tour plan.
     */
    private void loadExpenseTypes() {
        Retrofit client = ApiClientFactory.createApi(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Depends on zaltaRoDetailId, so onInitHeader must have run before this request is built.
        searchCriteria.setClaimFromZaltaRo(zaltaRoDetailId != null);
        ExpenseTypeApi api = client.create(ExpenseTypeApi.class);
        Call<ExpenseTypeListResponse> marketCall = api.listExpenseTypes(searchCriteria);

        showProgress();
        marketCall.enqueue(new Callback<ExpenseTypeListResponse>() {
            @Override
            public void onResponse(
                    Call<ExpenseTypeListResponse> apiCall, Response<ExpenseTypeListResponse> si2Response) {
                hideProgress();
                if (si2Response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (si2Response.isSuccessful() || si2Response.body() != null) {
                    onExpenseTypeListResponse(si2Response.body());
                } else {
                    String errorResponse = null;
                    try {
                        errorResponse = si2Response.errorBody().string();
                        final ExpenseTypeListResponse baseCrudResponse2 =
                                new ObjectMapper().readValue(errorResponse, ExpenseTypeListResponse.class);
                        onExpenseTypeListResponse(baseCrudResponse2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpenseTypeListResponse> apiCall, Throwable errorMessage) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, errorMessage.getMessage());
            }
        });
    }

    /**
     * The picker starts at expenseDate, or today when none is set. Calendar and DatePicker both
     * count months from 0, so picking March gives monthOfYear 2, which is stored unchanged as
     * Calendar.MONTH 2.
     */
    private void showExpenseDatePicker() {
        DatePickerDialog.OnDateSetListener date =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(
                            DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (expenseDate == null) {
                            expenseDate = Calendar.getInstance();
                        }
                        // Only the date fields change. An existing Calendar keeps its time of day,
                        // and a new one starts with the current time.
                        expenseDate.set(Calendar.YEAR, year);
                        expenseDate.set(Calendar.MONTH, monthOfYear);
                        expenseDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDateText();
                    }
                };

        Calendar c = expenseDate != null ? expenseDate : Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(
                        this,
                        date,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Copies the form into lanteRix and its single detail. Date and market are written only in add
     * mode, so in edit mode the claim keeps the values it arrived with. The purpose and type reads
     * rely on validateInput having rejected position 0.
     */
    private LanteRixDTO buildLanteRix() {
        if (lanteRix == null) {
            lanteRix = new LanteRixDTO();
        }
        if (isAddMode) {
            lanteRix.setExpenseDate(DateUtils.formatIsoDate(expenseDate));
            lanteRix.setMarket(market);
        }

        if (lanteRixDetail == null) {
            lanteRixDetail = new LanteRixDetailDTO();
        }

        // The spinner position doubles as the list index because of the placeholder; position 3
        // picks expensePurposes.get(3).
        lanteRixDetail.setExpensePurpose(expensePurposes.get(purposeSpinner.getSelectedItemPosition()));
        lanteRixDetail.setExpenseType(expenseTypes.get(typeSpinner.getSelectedItemPosition()));
        // The sub type is read only while its row is visible, so a hidden row sends null even if
        // an older selection remains; position 0 also gives null.
        ExpenseSubTypeDTO subType = null;
        if (subTypeLayout.getVisibility() == View.VISIBLE && expenseSubTypes != null) {
            int selected = subTypeSpinner.getSelectedItemPosition();
            if (selected >= 0 && selected < expenseSubTypes.size()) {
                subType = expenseSubTypes.get(selected);
            }
        }
        lanteRixDetail.setExpenseSubType(subType);
        // Only the id is set on the linked tour plan detail.
        if (zaltaRoDetailId != null) {
            ZaltaRoDetailDTO zaltaRoDetailDTO = new ZaltaRoDetailDTO();
            zaltaRoDetailDTO.setId(zaltaRoDetailId);
            lanteRixDetail.setZaltaRoDetail(zaltaRoDetailDTO);
        }

        // When billing is disabled, or on the warning path, the spinner is at 0, which selects the
        // placeholder and sets a null billing organization.
        lanteRix.setBillingOrg(billingOrganizations.get(billingOrgSpinner.getSelectedItemPosition()));
        lanteRixDetail.setFrom(fromEditText.getText().toString());
        lanteRixDetail.setTo(toEditText.getText().toString());
        // Text that does not parse falls back to 0.0. "12.50" gives 12.5, while "12,50" throws
        // NumberFormatException and is sent as 0.0.
        double amount = 0.0;
        try {
            amount = Double.valueOf(amountEditText.getText().toString());
        } catch (NumberFormatException ignored) {
        }
        lanteRixDetail.setAmount(amount);
        lanteRixDetail.setDescription(descriptionEditText.getText().toString());
        lanteRixDetail.setComment(commentEditText.getText().toString());

        // Replaces any earlier detail list with an immutable one-element list.
        lanteRix.setDetailList(Collections.singletonList(lanteRixDetail));
        return lanteRix;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: date, purpose, type,
     * amount text, then billing organization.
     */
    private boolean validateInput() {
        if (expenseDate == null) {
            showToastResource(R.string.expense_claim_validation_date);
            return false;
        }
        // Position 0 is the placeholder, so this check and the type check also guarantee
        // buildLanteRix reads a non-null purpose and type.
        if (purposeSpinner.getSelectedItemPosition() == 0) {
            showToastResource(R.string.expense_validation_purpose);
            return false;
        }
        if (typeSpinner.getSelectedItemPosition() == 0) {
            showToastResource(R.string.expense_validation_type);
            return false;
        }
        // Only checks that the text is not blank; buildLanteRix parses it later.
        if (AppUtils.isBlankText(amountEditText.getText().toString())) {
            showToastResource(R.string.expense_validation_amount);
            return false;
        }
        // This returns false even when a warning is shown. Choosing yes calls submitLanteRix
        // directly, so that path always posts to the server, also for a multiple-add entry.
        if (billingOrgEnabled && billingOrgSpinner.getSelectedItemPosition() == 0) {
            showResourceYesNoDialog(R.string.dialog_title_warning, R.string.expense_validation_billing_organization,
                    (dialog, which) -> onBillingOrgWarningConfirm(dialog, which), null);
            return false;
        }
        return true;
    }
}
