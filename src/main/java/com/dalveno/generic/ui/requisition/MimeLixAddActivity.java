/*
 * Collects a sample requisition on one Android screen and sends it to the server. The screen
 * gathers a distributor, a customer or a project, a list of products with quantities, an expected
 * date and an optional shipping address. Intent extras set the starting mode flags and selections.
 * Picker activities report back through onActivityResult. A picked product goes through a quantity
 * dialog into addProduct, and each change rebuilds the product rows. On submit, the mode flags
 * choose MimeLixUpdater, MimeLixCreator or MimeLixSubmitter, and each of them reports back through
 * onResult. Every refresh method reads view fields, so onInitLayout must have bound them before
 * any refresh runs.
 */
package com.dalveno.generic.ui.requisition;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SampleRequisiteProductDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.generic.ui.project.SiteListFragment;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.dao.CustomerDistributorDao;
import app.dao.DistributorDao;
import app.mapper.ProjectMapper;
import app.model2.Record;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.mimelix.MimeLixCreator;
import app.mimelix.MimeLixSubmitter;
import app.mimelix.MimeLixUpdater;
import app.support.ProductUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the ResultListener for the three network helpers, which are each built with this
 * activity as both context and listener.
 */
public class MimeLixAddActivity extends ToolbarActivity implements ResultListener {

    /**
     * Each picker is started with its own code, and onActivityResult tells the returns apart by
     * these values, so the four codes must stay distinct.
     */
    private final int distributorRequestCode = 101;
    private final int customerRequestCode = 102;
    private final int productRequestCode = 103;
    private final int projectRequestCode = 104;
    private LinearLayout customerAddLayout;
    private ImageView customerAddButton;
    private LinearLayout customerLayout;
    private TextView customerNameView;
    private TextView customerAddressView;
    private TextView customerCodeView;
    private ImageView customerRemoveButton;
    private LinearLayout distributorAddLayout;
    private ImageView distributorAddButton;
    private LinearLayout distributorLayout;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private ImageView distributorRemoveButton;
    private LinearLayout projectAddLayout;
    private LinearLayout projectLayout;
    private ImageView projectAddButton;
    private ImageView projectRemoveButton;
    private TextView projectNameView;
    private TextView projectAddressView;
    private TextView projectCodeView;
    private ImageView addItemButton;
    private LinearLayout productListLayout;
    private TextView startDateView;
    private ImageView startDateButton;
    private EditText shippingAddressEdit;
    private Button submitButton;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    private Record project;
    /**
     * Passed to ProductUtils with isPrimaryOrder when the title of the quantity dialog is built.
     */
    private boolean isPrimaryProduct = false;
    /**
     * Set to true only when autoSelectDistributor finds exactly one candidate. While it is true,
     * the remove buttons for both the customer and the distributor are hidden.
     */
    private boolean distributorAutoSelected = false;
    /**
     * Stays null until a date is picked. It is created lazily in the date listener and formatted
     * into the DTO at submit time.
     */
    private Calendar expectedDate;
    private boolean isForProject;
    private boolean isPrimaryOrder;
    /**
     * Created on the first addProduct call, so null means no product has been added yet. Positions
     * in this list match the positions captured by each row's long-click and text listeners.
     */
    List<SampleRequisiteProductDTO> requisiteProducts;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_sample_requisition_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // With no extras, every selection stays null and both mode flags keep their default of
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            // The project passed in at start is read under the key "site". A project returned by
            // the picker arrives under "PROJECT_DETAILS_KEY".
            project =
                (Record) bundle.getSerializable("site");
            isForProject = bundle.getBoolean("IS_FOR_PROJECT", false);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // These calls use view fields assigned in onInitLayout, so they would throw if that method
        // had not run first.
        customerAddButton.setOnClickListener(v -> onCustomerAddClick(v));
        customerRemoveButton.setOnClickListener(v -> onCustomerRemoveClick(v));
        distributorAddButton.setOnClickListener(v -> onDistributorAddClick(v));
        distributorRemoveButton.setOnClickListener(v -> onDistributorRemoveClick(v));
        projectAddButton.setOnClickListener(v -> onProjectAddClick(v));
        projectRemoveButton.setOnClickListener(v -> onProjectRemoveClick(v));
        addItemButton.setOnClickListener(v -> onAddItemClick(v));
        startDateButton.setOnClickListener(v -> onStartDateClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Only the positive choice finishes the activity. The negative choice has no listener, so
        // the screen stays open.
        showYesNoDialog(
            R.string.dialog_title_warning,
            getResources().getString(R.string.sample_requisition_exit),
            (dialog, which) -> onExitConfirmed(dialog, which),
            null
        );
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // When exactly one candidate exists, this replaces any distributor that came in through
        // the extras.
        autoSelectDistributor();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        customerAddLayout = findViewById(R.id.ll_customer_add);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerLayout = findViewById(R.id.ll_customer);
        customerNameView = findViewById(R.id.tv_customer_name);
        customerAddressView = findViewById(R.id.tv_customer_address);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        projectAddLayout = findViewById(R.id.ll_project_add);
        projectLayout = findViewById(R.id.ll_project);
        projectAddButton = findViewById(R.id.iv_project_add);
        projectRemoveButton = findViewById(R.id.iv_project_remove);
        projectNameView = findViewById(R.id.tv_project_name);
        projectAddressView = findViewById(R.id.tv_project_address);
        projectCodeView = findViewById(R.id.tv_project_code);
        addItemButton = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        startDateView = findViewById(R.id.tv_start_date);
        startDateButton = findViewById(R.id.iv_start_date);
        shippingAddressEdit = findViewById(R.id.et_shipping_address);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // The order matters in project mode. refreshDistributorView hides the project panels, and
        // refreshCustomerView may show customer panels, but refreshProjectView runs afterwards,
        // shows the project panel and hides the others again.
        refreshDistributorView();
        refreshCustomerView();
        refreshProjectView();
        refreshProductList();
        refreshStartDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Each branch does nothing on a cancelled result or a missing intent or bundle, so the
        // current selection stays as it was.
        if (requestCode == distributorRequestCode) {
            //distributor select request
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // If the bundle lacks this key, getSerializable returns null, the
                        // distributor is cleared, and the refresh shows the add panel again.
                        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        refreshDistributorView();
                    }
                }
            }
        } else if (requestCode == customerRequestCode) {
            //customer select request
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                        refreshCustomerView();
                    }
                }
            }
        } else if (requestCode == productRequestCode) {
            //product select request
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // The product is not added here. showQuantityDialog asks for a quantity
                        // first and then adds it.
                        ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                        if (product != null) {
                            //Add product
                            showQuantityDialog(product);
                        }
                    }
                }
            }
        } else if (requestCode == projectRequestCode) {
            //project select request
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        project =
                            (Record) bundle.getSerializable("PROJECT_DETAILS_KEY");
                        // A missing key still sets project to null, but the panel is not refreshed
                        // in that case.
                        if (project != null) {
                            refreshProjectView();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        // The request id picks the helper that answered. In every branch, an ErrorInfo payload is
        // turned into an exception. The catch then skips the success dialog and only prints the
        // trace, so the screen stays open for another try.
        if (AppUtils.isIntegerEqual(event.getRequestId(), MimeLixCreator.requestKey)) {
            //MimeLixCreator
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                showResourceMessageFinishDialog(
                    R.string.dialog_title_success,
                    R.string.submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
            event.getRequestId(),
            MimeLixSubmitter.requestKey
        )) {
            //MimeLixSubmitter
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                showResourceMessageFinishDialog(
                    R.string.dialog_title_success,
                    R.string.submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
            event.getRequestId(),
            MimeLixUpdater.requestKey
        )) {
            //MimeLixUpdater
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                showResourceMessageFinishDialog(
                    R.string.dialog_title_success,
                    R.string.submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void autoSelectDistributor() {
        // The flag is reset first, so any early return leaves it false and keeps the current
        // distributor.
        distributorAutoSelected = false;
        List<DistributorDTO> list = null;
        // A primary order looks at every stored distributor. Auto-selection only happens when
        // there is exactly one. For example, two stored distributors leave the choice to the user.
        if (isPrimaryOrder) {
            //get all available distributors
            list = new DistributorDao(this).getAll();
            if (list == null || list.size() != 1) {
                return;
            }
        } else {
            //check if a customer has been selected
            if (customer == null || customer.getId() == null) {
                return;
            }
            list = new CustomerDistributorDao(this).getByCustomerId(customer);
            if (list == null || list.size() != 1) {
                return;
            }
        }
        //autoselect distributor
        distributor = list.get(0);
        distributorAutoSelected = true;
    }

    private void refreshProjectView() {
        // Project mode hides the customer and distributor panels. It shows the project panel
        // without its add and remove controls, so the project passed in cannot be changed on this
        // screen. Outside project mode, this method changes nothing.
        if (isForProject) {
            //show project panel
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.GONE);
            distributorAddLayout.setVisibility(View.GONE);
            projectLayout.setVisibility(View.VISIBLE);
            projectAddLayout.setVisibility(View.GONE);
            projectRemoveButton.setVisibility(View.GONE);
            if (project != null) {
                // The name line shows getFirstName, the code line shows getLastName, and the
                // address line shows getCode.
                projectNameView.setText(String.format(
                    getResources().getString(R.string.project_name),
                    project.getFirstName()
                ));
                projectCodeView.setText(String.format(
                    getResources().getString(R.string.project_code_tv),
                    project.getLastName()
                ));
                projectAddressView.setText(String.format(
                    getResources().getString(R.string.project_address_tv),
                    project.getCode()
                ));
            }
        }
    }

    private void refreshCustomerView() {
        // A primary order hides both customer panels and returns before any customer data is read.
        if (isPrimaryOrder) {
            //if primary order
            //then hide customer panel altogether
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            return;
        }
        if (customer != null) {
            //show customer information panel
            customerNameView.setText(String.format(
                getResources().getString(R.string.order_add_customer_name),
                customer.getCustomerName()
            ));
            customerCodeView.setText(String.format(
                getResources().getString(R.string.order_add_customer_code),
                customer.getCustomerCode()
            ));
            customerAddressView.setText(String.format(
                getResources().getString(R.string.order_add_customer_address),
                customer.getAddress()
            ));
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            // The customer remove button is hidden whenever the distributor was auto-selected.
            if (distributorAutoSelected) {
                customerRemoveButton.setVisibility(View.GONE);
            } else {
                customerRemoveButton.setVisibility(View.VISIBLE);
            }
        } else {
            //show customer add panel
            customerAddLayout.setVisibility(View.VISIBLE);
            customerLayout.setVisibility(View.GONE);
        }
    }

    private void refreshDistributorView() {
        // In project mode, only the project panels are hidden here and the distributor panels are
        // left as they are. refreshProjectView then shows the project panel again.
        if (AppUtils.isTrue(isForProject)) {
            //for project hide the project panels here
            projectAddLayout.setVisibility(View.GONE);
            projectLayout.setVisibility(View.GONE);
        } else {
            projectAddLayout.setVisibility(View.GONE);
            projectLayout.setVisibility(View.GONE);
            if (distributor != null) {
                distributorNameView.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_name),
                    distributor.getName()
                ));
                distributorCodeView.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_code),
                    distributor.getCode()
                ));
                distributorAddressView.setText(String.format(
                    getResources().getString(R.string.order_add_distributor_address),
                    distributor.getAddress()
                ));
                distributorAddLayout.setVisibility(View.GONE);
                distributorLayout.setVisibility(View.VISIBLE);
                if (distributorAutoSelected) {
                    distributorRemoveButton.setVisibility(View.GONE);
                } else {
                    distributorRemoveButton.setVisibility(View.VISIBLE);
                }
            } else {
                distributorAddLayout.setVisibility(View.VISIBLE);
                distributorLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshProductList() {
        // A null list leaves the layout as it is. An empty list clears every row.
        if (requisiteProducts == null) {
            return;
        }
        // Rows are rebuilt from scratch, so the positions captured by the listeners always match
        // the current list after each add or remove.
        productListLayout.removeAllViews();
        for (int i = 0; i < requisiteProducts.size(); i++) {
            SampleRequisiteProductDTO requisiteProduct = requisiteProducts.get(i);
            // Skipped entries produce no row, but i still counts them, so each row's index stays
            // equal to its position in the list.
            if (requisiteProduct == null) {
                continue;
            }
            ProductDTO product = requisiteProduct.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            );
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.addView(createProductNameView(String.format("%s", product.getName())));
            // The quantity is shown with no decimals in the US locale, so 12.0 becomes "12".
            // Quantities are stored from int values, so they are always whole numbers.
            linearLayout.addView(createQuantityEditText(
                String.format(Locale.US, "%.0f", requisiteProduct.getQuantity()), i));
            // A final copy of the loop position is made for the lambda to capture.
            final int index = i;
            linearLayout.setOnLongClickListener(v -> onProductLongClick(index, v));
            productListLayout.addView(linearLayout);
        }
    }

    private void refreshStartDate() {
        if (expectedDate != null) {
            // With no date picked, the view keeps whatever text the layout gave it.
            startDateView.setText(String.format("%s", DateUtils.formatMonthDayYear(expectedDate)));
        }
    }

    //region Control Events
    private void onCustomerAddClick(View v) {
        openCustomerList();
    }

    private void onCustomerRemoveClick(View v) {
        clearCustomer();
    }

    private void onDistributorAddClick(View v) {
        openDistributorList();
    }

    private void onDistributorRemoveClick(View v) {
        clearDistributor();
    }

    private void onProjectAddClick(View v) {
        openSiteList();
    }

    private void onProjectRemoveClick(View v) {
        clearProject();
    }

    private void onAddItemClick(View v) {
        openProductList();
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private boolean onProductLongClick(int index, View v) {
        confirmProductDelete(index);
        return true;
    }

    private void onStartDateClick(View v) {
        // The button id is passed along, and pickStartDate and showDatePicker compare it to decide
        // which date field to read and write.
        pickStartDate(startDateButton.getId());
    }

    private void onSubmitClick(View v) {
        trySubmit();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }
    //endregion

    private void clearCustomer() {
        customer = null;
        refreshCustomerView();
    }

    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // The picker is opened in select mode. Its choice comes back in onActivityResult under
        // customerRequestCode as CUSTOMER_DETAILS_KEY.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    private void pickStartDate(int buttonId) {
        Calendar calendar = null;
        // Only the start date button maps to expectedDate. Any other id gets a null calendar, so
        // the picker opens on today.
        if (buttonId == startDateButton.getId()) {
            calendar = expectedDate;
        }
        showDatePicker(buttonId, calendar);
    }

    private void clearDistributor() {
        distributor = null;
        refreshDistributorView();
    }

    private void openDistributorList() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, distributorRequestCode);
    }

    private void openProductList() {
        Intent intent = new Intent(this, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Passes the primary-order flag on to the product picker.
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        startActivityForResult(intent, productRequestCode);
    }

    private void openSiteList() {
        // The chosen project comes back under projectRequestCode in the extra
        // "PROJECT_DETAILS_KEY".
        Intent intent = new Intent(this, SiteListFragment.class);
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, projectRequestCode);
    }

    private void clearProject() {
        project = null;
        refreshProjectView();
    }

    private void trySubmit() {
        // Only the product list is checked before sending. The other selections go into the DTO as
        // they stand.
        if (!validateProducts()) {
            return;
        }
        //try submit data
        submitRequisition();
    }

    private void submitRequisition() {
        // Three routes exist. Project mode sends the mapped project through MimeLixUpdater.update.
        // A primary order sends the distributor through MimeLixCreator.create. Any other order
        // sends the customer as retailer plus the distributor through MimeLixSubmitter.submit. All
        // three routes add the product list and the date, and add the shipping address only when
        // it is not empty.
        if (isForProject) {
            //for project order record
            MimeLixDTO dto = new MimeLixDTO();
            //set project
            dto.setProject(ProjectMapper.toDto(project));
            //set requisite product list
            dto.setRequisiteProductList(requisiteProducts);
            //set expected date
            dto.setExpectedDate(DateUtils.formatDateOnly(expectedDate));
            //set shipping address
            if (AppUtils.hasNonEmptyText(shippingAddressEdit.getText().toString())) {
                //shipping address
                dto.setShippingAddress(shippingAddressEdit.getText().toString());
            }
            new MimeLixUpdater(this, this).update(dto);
        } else {
            if (isPrimaryOrder) {
                //if primary order
                MimeLixDTO dto = new MimeLixDTO();
                //set distributor
                dto.setDistributor(distributor);
                //set requisite product list
                dto.setRequisiteProductList(requisiteProducts);
                //set expected date
                dto.setExpectedDate(DateUtils.formatDateOnly(expectedDate));
                //set shipping address
                if (AppUtils.hasNonEmptyText(shippingAddressEdit.getText().toString())) {
                    //shipping address
                    dto.setShippingAddress(shippingAddressEdit.getText().toString());
                }
                new MimeLixCreator(this, this).create(dto);
            } else {
                //not primary order
                MimeLixDTO dto = new MimeLixDTO();
                //set customer
                dto.setRetailer(customer);
                //set distributor
                dto.setDistributor(distributor);
                //set requisite product list
                dto.setRequisiteProductList(requisiteProducts);
                //set expected date
                dto.setExpectedDate(DateUtils.formatDateOnly(expectedDate));
                //shipping address
                if (AppUtils.hasNonEmptyText(shippingAddressEdit.getText().toString())) {
                    dto.setShippingAddress(shippingAddressEdit.getText().toString());
                }
                new MimeLixSubmitter(this, this).submit(dto);
            }
        }
    }

    /**
     * The listener writes only when the stored id is the start date button's id. A lazily created
     * Calendar keeps the current time of day and only has its date fields replaced.
     */
    private void showDatePicker(final int buttonId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (buttonId == startDateButton.getId()) {
                    if (expectedDate == null) {
                        expectedDate = Calendar.getInstance();
                    }
                    // DatePicker months are zero-based, the same as Calendar.MONTH, so the value
                    // passes straight through. For example, March arrives as 2 and is stored as 2.
                    expectedDate.set(Calendar.YEAR, year);
                    expectedDate.set(Calendar.MONTH, monthOfYear);
                    expectedDate.set(Calendar.DATE, dayOfMonth);
                    refreshStartDate();
                }
            }
        };

        if (calendar == null) {
            calendar = Calendar.getInstance();
        } else {
            // The dialog reads its starting date from a copy, so expectedDate changes only through
            // the listener once a date is set.
            calendar = (Calendar) calendar.clone();
        }
        new DatePickerDialog(
            this,
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        ).show();
    }

    private boolean validateProducts() {
        // A null or empty list shows a toast and blocks submission.
        if (requisiteProducts == null || requisiteProducts.size() == 0) {
            showToastResource(R.string.return_validation_product);
            return false;
        }
        return true;
    }

    /**
     * The index comes from a row listener, and it matches the list because the rows are rebuilt
     * after every change.
     */
    private void confirmProductDelete(final int index) {
        showYesNoDialog(
            R.string.dialog_title_warning,
            String.format(
                getResources().getString(R.string.order_add_product_delete_message),
                requisiteProducts.get(index).getProduct().getName()
            ),
            (dialog, which) -> removeProductAt(index, dialog, which),
            null
        );
    }

    private void removeProductAt(int index, DialogInterface dialog, int which) {
        // remove(int) removes by position, and the rebuild then gives the later rows new indexes.
        // For example, removing row 1 of 3 makes the old row 2 become index 1.
        requisiteProducts.remove(index);
        refreshProductList();
    }

    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(UiHelper.blankToResourceString(
            this,
            ProductUtils.getOrderQuantityDisplay(product, isPrimaryOrder, isPrimaryProduct)
        ));

        final EditText editText = new EditText(this);
        // A plain number input type accepts digits only, with no sign or decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is given in raw pixels.
        layout.setPadding(20, 0, 20, 0);
        layout.addView(editText);
        builder.setView(layout);

        builder.setPositiveButton(
            R.string.action_dialog_ok,
            (dialog, which) -> addProductFromDialog(product, editText, dialog, which)
        );
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void addProductFromDialog(
        ProductDTO product,
        EditText editText,
        DialogInterface dialog,
        int which
    ) {
        // parseQuantity turns an empty field into 1, so pressing OK with no entry adds one unit.
        // The int cast drops any fraction and clamps values beyond the int range, so a 12-digit
        // entry becomes 2147483647.
        addProduct(
            product,
            (int) parseQuantity(editText.getText().toString())
        );
    }

    private void addProduct(ProductDTO product, int quantity) {
        // Products without an id are dropped silently.
        if (product == null || product.getId() == null) {
            return;
        }
        if (requisiteProducts == null) {
            requisiteProducts = new ArrayList<>();
        }
        int index = -1;
        // An existing entry is found with ProductDTO.equals. A match adds to its quantity, so 5
        // already listed plus 3 picked becomes 8.
        for (int i = 0; i < requisiteProducts.size(); i++) {
            if (product.equals(requisiteProducts.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        // This new object is used only when no matching entry was found. Otherwise it is replaced
        // by the existing one.
        SampleRequisiteProductDTO requisiteProduct = new SampleRequisiteProductDTO();
        if (index == -1) {
            //product not added before
            requisiteProduct.setProduct(product);
            requisiteProduct.setQuantity((double) quantity);
            requisiteProducts.add(requisiteProduct);
        } else {
            //product added before
            requisiteProduct = requisiteProducts.get(index);
            requisiteProduct.setQuantity(requisiteProduct.getQuantity() + quantity);
        }
        refreshProductList();
    }

    private TextView createProductNameView(String text) {
        TextView textView = new TextView(this);
        // The name gets weight 3 and the quantity field gets weight 1, with zero base width, so
        // they split the row three quarters to one quarter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            3
        );
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(
            this,
            (com.dalveno.robiSfa.R.color.colorTextBlack)
        ));
        return textView;
    }

    private EditText createQuantityEditText(String text, final int index) {
        final EditText editText = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1
        );
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER);
        editText.setText(text);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(
            this,
            (com.dalveno.robiSfa.R.color.colorTextBlack)
        ));

        // Each edit writes the quantity straight into the list without rebuilding the rows.
        // Because parseQuantity defaults to 1, clearing the box stores 1 while the field looks
        // empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                int quantity = (int) parseQuantity(value);
                // The index was captured when the row was built. It stays valid because the rows
                // are rebuilt after every add or remove.
                requisiteProducts.get(index).setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return editText;
    }

    private double parseQuantity(String text) {
        // The value defaults to 1 for null, blank or unparseable text. For example, "" gives 1 and
        // "7" gives 7.0. Parse failures only print a trace.
        double quantity = 1;
        if (text != null && text.trim().length() > 0) {
            try {
                quantity = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }
}
