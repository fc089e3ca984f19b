/*
 * Builds a stock adjustment, made of one distributor and a list of products with whole-number
 * quantities, and sends it as a single stock transaction. The distributor can arrive with the
 * intent or be picked from DistributorListActivity. Products are picked from
 * OrderProductV2Activity and then given a quantity in a dialog. Both pickers answer through
 * onActivityResult, and each change to productStockList is followed by refreshProductList, which
 * rebuilds the rows so row positions match list indexes. Submit checks the input and saves through
 * SaveStockTransactionPresenter, and onResult shows a success dialog that closes the screen with
 * RESULT_OK.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import app.base.ToolbarActivity;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.stocktransaction.SaveStockTransactionPresenter;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity class for adjusting stock
 *
 */
public class StockAdjustActivity extends ToolbarActivity implements ResultListener {
    // region Variable declarations
    private DistributorDTO distributor;
    /**
     * Null until the first product is added. Quantity fields write into it by index, so it must
     * only change together with a rebuild of the rows.
     */
    private List<ProductStockDTO> productStockList;

    private ImageView addDistributorButton;
    private LinearLayout addDistributorLayout;
    private TextView distributorNameText;
    private TextView distributorCodeText;
    private TextView distributorAddressText;
    private LinearLayout distributorLayout;
    private ImageView removeDistributorButton;

    private ImageView addItemButton;
    private LinearLayout productListLayout;

    private Button submitButton;
    // endregion

    // region Variables
    private final int REQUEST_DISTRIBUTOR = 101;
    /**
     * Together with REQUEST_DISTRIBUTOR, lets onActivityResult tell the product picker's answer
     * from the distributor picker's.
     */
    private final int REQUEST_PRODUCT = 102;
    // endregion

    private void addProductStock(ProductDTO product, int qty) {
        // Products without an id are ignored. Matching uses ProductDTO.equals, so adding a product
        // already listed adds to its quantity instead of adding a row: product A with 2, then A
        // with 3, gives one row showing 5.
        if (product == null || product.getId() == null) return;
        if (productStockList == null) {
            productStockList = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < productStockList.size(); i++) {
            if (product.equals(productStockList.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        ProductStockDTO stock = new ProductStockDTO();
        if (index == -1) {
            stock.setProduct(product);
            stock.setQuantity((double) qty);
            productStockList.add(stock);
        } else {
            stock = productStockList.get(index);
            stock.setQuantity(stock.getQuantity() + qty);
        }
        refreshProductList();
    }

    /**
     * position is the row's index in productStockList at render time. It stays valid because every
     * removal rebuilds all rows.
     */
    private EditText createQuantityField(String text, final int position) {
        EditText txt = new EditText(this);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        txt.setPadding(10, 10, 10, 10);
        txt.setLayoutParams(layout);
        txt.setGravity(Gravity.CENTER);

        txt.setText(text);
        txt.setSingleLine(true);
        txt.setMaxLines(1);
        txt.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));

        txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the list always holds the parsed field value.
                // Clearing the field stores 1, and text that is not an integer also stores 1.
                int qty = parseQuantity(s.toString());
                ProductStockDTO stock = productStockList.get(position);
                stock.setQuantity((double) qty);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return txt;
    }

    /**
     * Defaults to 1 for null, blank or unparsable text and prints the parse error.
     * Integer.parseInt does not trim, so "5" gives 5 but " 5" gives 1, while negative values such
     * as "-3" are kept.
     */
    private int parseQuantity(String text) {
        int qty = 1;
        if (text != null && text.trim().length() > 0) {
            try {
                qty = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return qty;
    }

    private TextView createNameView(String text) {
        TextView txt = new TextView(this);

        // Weight 3 against the quantity field's weight 1, so the name takes three quarters of the
        // row width.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f);
        txt.setPadding(10, 10, 10, 10);
        txt.setLayoutParams(layout);
        txt.setGravity(Gravity.CENTER);

        txt.setText(text);
        txt.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return txt;
    }

    private void openDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        // The answer is expected back under REQUEST_DISTRIBUTOR with the distributor in
        // DISTRIBUTOR_DETAILS_KEY.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, REQUEST_DISTRIBUTOR);
    }

    private void clearDistributor() {
        this.distributor = null;
        refreshDistributorView();
    }

    private void openProductPicker() {
        // The answer comes back under REQUEST_PRODUCT and, when it carries PRODUCT_DETAILS_KEY,
        // opens the quantity dialog.
        Intent intent = new Intent(this, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, REQUEST_PRODUCT);
    }

    private void submit() {
        if (validateInput()) submitValidated();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_distributor_stock_adjust);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        // Only the STOCK_ADJUST type preloads a distributor; otherwise the screen starts with the
        // add-distributor prompt.
        if (bundle != null) {
            String type = bundle.getString("TYPE");
            if (AppUtils.equalsText(type, "STOCK_ADJUST")) {
                this.distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons are found in onInitLayout, which must run before this.
        addDistributorButton.setOnClickListener(this::onAddDistributorClick);
        removeDistributorButton.setOnClickListener(this::onRemoveDistributorClick);
        addItemButton.setOnClickListener(this::onAddItemClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        if (AppUtils.isIntegerEqual(result.getRequestId(), SaveStockTransactionPresenter.requestTag)) {
            try {
                Object obj = result.getData();
                // An ErrorInfo payload is turned into an exception so the catch skips the success
                // dialog. A failing cast or a throw from checkResponse skips it the same way, and
                // errors are only printed.
                if (obj instanceof ErrorInfo) throw new Exception();
                checkResponse((BaseAddResponse) result.getData());

                showResourceMessageOkDialog(R.string.dialog_title_success, R.string.stock_add_submit_successful,
                        this::onSubmitSuccess
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // region Layout methods
    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        addDistributorLayout = (LinearLayout) findViewById(R.id.ll_distributor_add);
        addDistributorButton = (ImageView) findViewById(R.id.iv_distributor_add);

        distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
        distributorNameText = (TextView) findViewById(R.id.tv_distributor_name);
        removeDistributorButton = (ImageView) findViewById(R.id.iv_distributor_remove);
        distributorCodeText = (TextView) findViewById(R.id.tv_distributor_code);
        distributorAddressText = (TextView) findViewById(R.id.tv_distributor_address);

        addItemButton = (ImageView) findViewById(R.id.iv_add_item);
        productListLayout = (LinearLayout) findViewById(R.id.ll_product_list);

        submitButton = (Button) findViewById(R.id.btn_submit);
    }
    // endregion

    // region Stage methods
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Shows either the preloaded distributor or the add prompt. The product list call draws
        // nothing while the list is still null.
        refreshDistributorView();
        refreshProductList();
    }
    // endregion

    // region Base methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Results with another code, a result other than RESULT_OK, or no extras are ignored, so
        // the current selection stays as it was.
        if (requestCode == REQUEST_DISTRIBUTOR) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    Bundle bundle = resultData.getExtras();
                    if (bundle != null) {
                        this.distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                        refreshDistributorView();
                    }
                }
            }
        } else if (requestCode == REQUEST_PRODUCT) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    Bundle bundle = resultData.getExtras();
                    if (bundle != null) {
                        ProductDTO p = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                        if (p != null) askProductQuantity(p);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the Yes answer calls finish.
        showYesNoDialog(R.string.dialog_title_warning, getResources().getString(R.string.stock_adjust_exit_confirm),
                this::onExitConfirmed, null
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    // endregion

    // region UI component refresh methods
    private void refreshDistributorView() {
        // Shows either the details block or the add prompt, never both.
        if (distributor != null) {
            distributorNameText.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeText.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressText.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            addDistributorLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
        } else {
            addDistributorLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    private void refreshProductList() {
        // With no list yet there is nothing to draw, so existing rows are left alone.
        if (productStockList == null) return;
        // Rows are rebuilt from scratch so that each row's captured index matches its list index
        // after an add or a removal.
        productListLayout.removeAllViews();
        for (int i = 0; i < productStockList.size(); i++) {
            ProductStockDTO stock = productStockList.get(i);
            // Skipped entries still advance i, so later rows keep their true list index.
            if (stock == null) continue;
            ProductDTO p = stock.getProduct();
            if (p == null) continue;

            LinearLayout v = new LinearLayout(this);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            v.setOrientation(LinearLayout.HORIZONTAL);
            v.setGravity(Gravity.CENTER);

            v.addView(createNameView(String.format("%s", p.getName())));
            // Quantities are stored as double but shown with no decimals in US format, so 5.0
            // appears as "5".
            v.addView(createQuantityField(String.format(Locale.US, "%.0f", stock.getQuantity()), i));

            int position = i;
            v.setOnLongClickListener(view -> onProductLongClick(position, view));
            productListLayout.addView(v);
        }
    }
    // endregion

    // region Business methods
    private void confirmProductDelete(final int position) {
        // The message names the product at position. The entry is only removed if the user answers
        // Yes.
        showYesNoDialog(R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message), productStockList.get(position).getProduct().getName()),
                (dialog, which) -> removeProductStock(position, dialog, which), null
        );
    }

    private void submitStockAdjustment() {
        try {
            DistributorStockTransactionDTO t = new DistributorStockTransactionDTO();
            t.setDistributor(distributor);
            // This is the same list the quantity fields edit, so the latest typed values are sent.
            t.setProductStockList(productStockList);
            SaveStockTransactionPresenter presenter = new SaveStockTransactionPresenter(this, this);
            presenter.saveStockTransaction(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void askProductQuantity(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);

        EditText quantityText = new EditText(this);
        layout.addView(quantityText);

        builder.setView(layout);
        // The field is read only when OK is pressed; Cancel adds nothing.
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, id) -> onQuantityConfirmed(product, quantityText, dialog, id)
        );
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void submitValidated() {
        submitStockAdjustment();
    }

    private boolean validateInput() {
        // A distributor without an id counts as missing.
        if (distributor == null || distributor.getId() == null) {
            showToastResource(R.string.order_add_validation_distributor);
            return false;
        }
        // The list must have rows, but quantities are not checked, so zero or negative values
        // pass.
        if (productStockList == null || productStockList.size() == 0) {
            showToastResource(R.string.return_validation_product);
            return false;
        }
        return true;
    }
    // endregion

    // region Event Methods
    private void onAddDistributorClick(View view) {
        openDistributorPicker();
    }

    private void onRemoveDistributorClick(View view) {
        clearDistributor();
    }

    private void onAddItemClick(View view) {
        openProductPicker();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    private void onSubmitSuccess(DialogInterface dialog, int which) {
        Intent data = new Intent();

        // The returned intent carries no extras; only RESULT_OK signals success.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private boolean onProductLongClick(int position, View view) {
        confirmProductDelete(position);
        return true;
    }

    private void removeProductStock(int position, DialogInterface dialog, int which) {
        // Removal shifts later items down by one, and the rebuild that follows gives their rows
        // the new indexes.
        productStockList.remove(position);
        refreshProductList();
    }

    private void onQuantityConfirmed(ProductDTO product, EditText quantityText, DialogInterface dialog, int id) {
        // Empty or non-numeric input becomes 1 through parseQuantity, so confirming an empty
        // dialog adds one unit.
        int qty = parseQuantity(quantityText.getText().toString());
        addProductStock(product, qty);
    }
    // endregion
}
