/*
 * Builds a stock set for one distributor, made of a list of products with quantities, and submits
 * it as a single transaction. With TYPE STOCK_SET the distributor comes preset from the intent.
 * With STOCK_RESET the distributor and one existing stock entry come from a DistributorStockDTO.
 * The distributor and the products are picked in other activities started for a result with
 * SELECT_ONLY. A returned product opens a quantity dialog and is then merged into productStocks by
 * addProduct. refreshProductList rebuilds one row per entry from that list, and each row's
 * quantity field writes straight back into it. Submitting first validates, then sends the
 * distributor and the list, and reports the outcome in a dialog.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.api.DistributorStockApi;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockSetActivity extends ToolbarActivity {
    /**
     * Request code that onActivityResult uses to recognise a returned distributor.
     */
    private final int requestDistributor = 101;
    /**
     * Request code that onActivityResult uses to recognise a returned product.
     */
    private final int requestProduct = 102;
    private LinearLayout addDistributorLayout;
    private ImageView addDistributorButton;
    private LinearLayout distributorLayout;
    private TextView distributorNameView;
    private ImageView removeDistributorButton;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private ImageView addItemButton;
    private LinearLayout productListLayout;
    private Button submitButton;
    private DistributorDTO distributor;
    /**
     * Holds the data behind the on-screen rows and stays null until the first product is added.
     * Rows, edits and removals all refer to entries by their position in this list.
     */
    private List<ProductStockDTO> productStocks;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_stock_set);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // get data from intent
            String type = bundle.getString("TYPE");
            if (AppUtils.equalsText(type, "STOCK_SET")) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else if (AppUtils.equalsText(type, "STOCK_RESET")) {
                // The stock entry itself is added as the first product line. This compiles only
                // because DistributorStockDTO is assignable to ProductStockDTO.
                DistributorStockDTO stockDTO = (DistributorStockDTO) bundle.getSerializable("DISTRIBUTOR_STOCK_DETAILS");
                if (stockDTO != null) {
                    distributor = stockDTO.getDistributor();
                    if (productStocks == null) {
                        productStocks = new ArrayList<>();
                    }
                    productStocks.add(stockDTO);
                }
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        addDistributorLayout = findViewById(R.id.ll_distributor_add);
        addDistributorButton = findViewById(R.id.iv_distributor_add);
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        removeDistributorButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        addItemButton = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Renders whatever onInitHeader preset. The distributor block appears filled or in its add
        // state, and the product rows appear only if a list exists.
        updateDistributorInfo();
        refreshProductList();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // add distributor button click
        addDistributorButton.setOnClickListener(this::onAddDistributorClick);
        // remove distributor
        removeDistributorButton.setOnClickListener(this::onRemoveDistributorClick);
        // add product
        addItemButton.setOnClickListener(this::onAddItemClick);
        // submit button
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    // request for distributor and product
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than the two requests fall through untouched. A distributor result
        // replaces only the distributor and leaves the product lines as they are.
        if (requestCode == requestDistributor) {
            // distributor request
            if (resultCode == Activity.RESULT_OK) {
                // set the selected distributor
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        updateDistributorInfo();
                    }
                }
            }
        } else if (requestCode == requestProduct) {
            // product request
            if (resultCode == Activity.RESULT_OK) {
                // add selected product to the product list
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // A returned product is not added yet. It enters the list only when the
                        // quantity dialog is confirmed, and cancelling the dialog drops it.
                        ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                        if (product != null) {
                            // ask for the quantity of the product
                            showQuantityDialog(product);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The default back behaviour is replaced by a confirmation dialog. The screen closes only
     * through its positive button, and the negative button just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        // When back button is pressed
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.stock_add_exit_confirm),
                (dialog, which) -> onExitConfirmed(dialog, which), null);
    }

    private void validateAndSubmit() {
        // if valid call api
        if (validateStock()) {
            submitStock();
        }
    }

    private void submitStock() {
        sendStockRequest();
    }

    /**
     * Checks the rules in order and toasts only the first one that fails. A distributor needs an
     * id, and the list needs at least one line. Quantities are not checked, so zero-quantity lines
     * pass.
     */
    private boolean validateStock() {
        int validationId = 0;
        boolean isValid = false;
        if (distributor == null || distributor.getId() == null) {
            validationId = R.string.order_add_validation_distributor;
        } else if (productStocks == null || productStocks.size() == 0) {
            validationId = R.string.return_validation_product;
        } else {
            isValid = true;
        }
        if (!isValid) {
            showToastResource(validationId);
        }
        return isValid;
    }

    private void onAddDistributorClick(View v) {
        // open available distributor list to choose
        openDistributorPicker();
    }

    private void onRemoveDistributorClick(View v) {
        // remove the selected distributor
        clearDistributor();
    }

    private void onAddItemClick(View v) {
        // to add a product
        openProductPicker();
    }

    private void onSubmitClick(View v) {
        validateAndSubmit();
    }

    /**
     * A success flag of true shows the refresh dialog and a flag of false shows the failure
     * dialog. Any exception, including a missing data block, shows its own message.
     */
    private void handleSubmitResponse(BaseSuccessResponse response) {
        try {
            // basic validations
            checkResponse(response);
            // setup data
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException("Data");
            if (responseData.getSuccess()) {
                showMessageRefreshDialog(R.string.dialog_title_success, getResources().getString(R.string.stock_set_success));
            } else {
                showResourceMessageDialog(R.string.dialog_title_error, R.string.stock_set_failed);
            }
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * SELECT_ONLY asks the distributor list to return the tapped distributor instead of opening
     * it.
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, requestDistributor);
    }

    /**
     * Clearing the distributor brings back the add layout. The product lines are kept.
     */
    private void clearDistributor() {
        distributor = null;
        updateDistributorInfo();
    }

    /**
     * Results come back to onActivityResult under requestProduct.
     */
    private void openProductPicker() {
        Intent intent = new Intent(this, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, requestProduct);
    }

    private void onExitConfirmed(DialogInterface dialog, int i) {
        finish();
    }

    /**
     * Always returns true, so the long click is consumed and does not also count as a normal
     * click.
     */
    private boolean onProductLongClick(int position, View view) {
        confirmRemoveProduct(position);
        return true;
    }

    /**
     * Removes the line by its position and then rebuilds every row. The rebuild matters because
     * each row's listeners captured its old index, and without it later edits or removals would
     * hit the wrong line.
     */
    private void removeProductAt(int position, DialogInterface dialog, int which) {
        productStocks.remove(position);
        refreshProductList();
    }

    /**
     * A blank or non-numeric entry in the dialog becomes 1 through parseQuantity.
     */
    private void onQuantityConfirmed(ProductDTO product, EditText editText, DialogInterface dialog, int which) {
        int quantity = parseQuantity(editText.getText().toString());
        addProduct(product, quantity);
    }

    private void updateDistributorInfo() {
        if (distributor != null) {
            // show distributor details
            distributorNameView.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeView.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressView.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            // visibility
            addDistributorLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
        } else {
            // show add distributor layout
            addDistributorLayout.setVisibility(View.VISIBLE);
            // hide distributor layout
            distributorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Products without an id are ignored. A product already in the list, compared with
     * ProductDTO.equals, has its quantity raised instead of getting a second line. Adding 3 to an
     * existing line of 5 gives 8. A new product gets a fresh line with the given quantity.
     */
    private void addProduct(ProductDTO product, int quantity) {
        if (product != null && product.getId() != null) {
            if (productStocks == null) {
                productStocks = new ArrayList<>();
            }
            // first find out whether the product is already in list or not
            int productIndex = -1;
            for (int i = 0; i < productStocks.size(); i++) {
                if (product.equals(productStocks.get(i).getProduct())) {
                    productIndex = i;
                    break;
                }
            }
            // if not already in list
            ProductStockDTO productStockDTO = new ProductStockDTO();
            if (productIndex == -1) {
                // create product stock line details
                productStockDTO.setProduct(product); // assign product
                productStockDTO.setQuantity((double) quantity); // assign quantity
                // add product stock
                productStocks.add(productStockDTO);
            } else {
                // get old product stock line details
                productStockDTO = productStocks.get(productIndex);
                // increase quantity
                productStockDTO.setQuantity(productStockDTO.getQuantity() + quantity);
            }
            // refresh product list
            refreshProductList();
        }
    }

    private void refreshProductList() {
        // Does nothing while the list is null. Otherwise it clears every row and rebuilds from the
        // list. Null entries and lines without a product are skipped, but the index passed to the
        // listeners still matches the position in productStocks.
        if (productStocks == null) return;
        // remove previous data
        productListLayout.removeAllViews();
        // add product stock list
        for (int i = 0; i < productStocks.size(); i++) {
            final int index = i; // final value used by inner classes
            ProductStockDTO productStockDTO = productStocks.get(index);
            if (productStockDTO == null) continue;
            ProductDTO product = productStockDTO.getProduct();
            if (product == null) continue;
            // create sub layout
            LinearLayout productLayout = new LinearLayout(this);
            LinearLayout.LayoutParams productLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            productLayout.setLayoutParams(productLayoutParams);
            productLayout.setOrientation(LinearLayout.HORIZONTAL);
            productLayout.setGravity(Gravity.CENTER);
            // add label view
            productLayout.addView(createLabelView(String.format("%s", product.getName())));
            // add quantity view
            productLayout.addView(createQuantityField(String.format(Locale.US, "%.0f", productStockDTO.getQuantity()), index));
            // add event listener
            productLayout.setOnLongClickListener(
                    view -> onProductLongClick(index, view)
            );
            productListLayout.addView(productLayout);
        }
    }

    /**
     * Runs the removal only after the user confirms. The product's name is inserted into the
     * warning message.
     */
    private void confirmRemoveProduct(int index) {
        // confirm removal of the product
        showYesNoDialog(
                R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message), productStocks.get(index).getProduct().getName()),
                (dialog, which) -> removeProductAt(index, dialog, which),
                null
        );
    }

    /**
     * Weight 3 against the quantity field's weight 1 gives the label three quarters of the row
     * width.
     */
    private TextView createLabelView(String value) {
        TextView labelView = new TextView(this);
        LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        labelView.setPadding(10, 10, 10, 10);
        labelView.setLayoutParams(labelViewParams);
        labelView.setGravity(Gravity.CENTER);
        labelView.setText(value);
        labelView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return labelView;
    }

    /**
     * The initial text is set before the watcher is attached, so it is not written back. After
     * that, every edit stores the parsed value at the line's index. Clearing the field stores 1
     * while the field still shows empty.
     */
    private EditText createQuantityField(String value, int index) {
        EditText quantityField = new EditText(this);
        LinearLayout.LayoutParams quantityFieldParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        quantityField.setPadding(10, 10, 10, 10);
        quantityField.setLayoutParams(quantityFieldParams);
        quantityField.setGravity(Gravity.CENTER);
        quantityField.setText(value);
        quantityField.setSingleLine(true);
        quantityField.setMaxLines(1);
        quantityField.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityField.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        quantityField.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String quantity = charSequence.toString();
                        int parsedQuantity = parseQuantity(quantity);

                        productStocks.get(index).setQuantity((double) parsedQuantity);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                }
        );
        return quantityField;
    }

    /**
     * Returns 1 for null, blank or unparseable input. The untrimmed string is parsed, so " 5"
     * fails and becomes 1. Values beyond the int range, such as "99999999999", also fall back to
     * 1.
     */
    private int parseQuantity(String quantity) {
        int parsedQuantity = 1;
        if (quantity != null && quantity.trim().length() > 0) {
            try {
                parsedQuantity = Integer.parseInt(quantity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return parsedQuantity;
    }

    /**
     * Sends the current distributor and the productStocks list, including any edits made in the
     * quantity fields, as one transaction.
     */
    private void sendStockRequest() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        DistributorStockApi api = apiClient.create(DistributorStockApi.class);
        DistributorStockTransactionDTO distributorStockTransactionDTO = new DistributorStockTransactionDTO();
        distributorStockTransactionDTO.setDistributor(distributor);
        distributorStockTransactionDTO.setProductStockList(productStocks);
        Call<BaseSuccessResponse> call = api.setDistributorStock(distributorStockTransactionDTO);
        showProgress();
        call.enqueue(new Callback<BaseSuccessResponse>() {
            @Override
            public void onResponse(Call<BaseSuccessResponse> call, Response<BaseSuccessResponse> response) {
                hideProgress();
                try {
                    // Same 401 and raw-body handling as the stock list screen. Parse failures are
                    // logged and reported as a failed submit.
                    if (response.code() == 401) { // unauthorized
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            // response in correct model
                            BaseSuccessResponse apiResponse = response.body();
                            handleSubmitResponse(apiResponse);
                        } else {
                            // get response in string
                            // and convert it to any available model of response
                            String responseString = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseSuccessResponse apiResponse = mapper.readValue(
                                    responseString,
                                    BaseSuccessResponse.class
                            );
                            handleSubmitResponse(apiResponse);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.stock_set_failed);
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        StockSetActivity.this,
                        R.string.dialog_title_error, R.string.common_network_error_message
                );
            }
        });
    }

    /**
     * Shows a numeric-input dialog. OK passes the product and the field to onQuantityConfirmed,
     * and Cancel just closes the dialog.
     */
    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        // content
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        // create editText for quantity input
        EditText quantityField = new EditText(this);
        quantityField.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(quantityField);
        builder.setView(linearLayout);
        // on confirm button click
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
            onQuantityConfirmed(product, quantityField, dialog, which);
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }
}
