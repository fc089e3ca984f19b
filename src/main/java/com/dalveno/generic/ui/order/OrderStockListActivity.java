/*
 * Lets the user review the product lines of an order passed in as the ORDER_DETAILS extra, edit
 * each quantity, delete lines with a long press, and see each product's current stock beside it.
 * onDataRefresh asks ZalsaTecLoader (secondary dealer orders) or CurrentStockTask (everything
 * else) for the stock of the listed product ids. onResult stores the returned list, rebuilds
 * stockQuantityMap and redraws the rows. Edits and deletions change orderDetails in place, and the
 * Done button returns that object with RESULT_OK.
 */
package com.dalveno.generic.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.zalsatec.ZalsaTecLoader;
import app.model.Site;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.stock.CurrentStockTask;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStockListActivity extends ToolbarActivity implements ResultListener {
	/**
	 * The order being edited; it is never null after onInitHeader, which substitutes an empty
	 * Site.
	 */
	private Site orderDetails;
	private boolean primaryOrder;
	private LinearLayout dataLayout;
	private LinearLayout noDataLayout;
	/**
	 * Maps product id to stock quantity and is rebuilt from productStockList on each buildStockMap
	 * call; rows show 0 for any product missing from it.
	 */
	private Map<Long, Double> stockQuantityMap;
	private List<ProductStockDTO> productStockList;
	private Button doneButton;
	private boolean forDealerOrder;

	/*
	 ****************************
	 * PRIVATE METHODS - START
	 ****************************
	 */

	private int parseQuantity(String strQuantity) {
		// Defaults to 1: an empty field, or text that is not a plain integer such as "2.5" or
		// "abc", yields 1, while "12" yields 12.
		int quantity = 1;
		if (strQuantity != null && strQuantity.trim().length() > 0) {
			try {
				quantity = Integer.parseInt(strQuantity);
			} catch (NumberFormatException exception) {
				exception.printStackTrace();
			}
		}
		return quantity;
	}

	/**
	 * Return result
	 */
	private void returnResult() {
		Intent returnIntent = new Intent();
		// Returns the same orderDetails object with all quantity edits and deletions already
		// applied.
		returnIntent.putExtra("ORDER_DETAILS", orderDetails);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@SuppressLint("UseSparseArrays")
	private void buildStockMap() {
		// A new map is made on each call, so stock from an earlier response never lingers. Before
		// any response arrives, productStockList is null and the map stays empty.
		stockQuantityMap = new HashMap<>();
		if (!AppUtils.isEmpty(productStockList)) {
			for (ProductStockDTO productStock : productStockList) {
				if (productStock != null && productStock.getProduct().getId() != null) {
					// Missing stock is stored as 0 in the DTO as well as in the map. If two
					// entries share a product id, the later one wins.
					if (productStock.getQuantity() == null) {
						productStock.setQuantity(0d);
					}
					stockQuantityMap.put(productStock.getProduct().getId(), productStock.getQuantity());
				}
			}
		}
	}

	/*
	 ****************************
	 * PRIVATE METHODS - END
	 ****************************
	 */

	/*
	 ****************************
	 * CALLBACKS - START
	 ****************************
	 */
	private void onDoneClick(View v) {
		returnResult();
	}

	private boolean onItemLongClick(int position, View v) {
		// Returning true consumes the long press.
		confirmDeleteItem(position);
		return true;
	}

	private void removeOrderItem(int position, DialogInterface dialog, int which) {
		// Removal shifts later items down one place, so the full redraw below is needed to give
		// each row's long-press handler its new index.
		orderDetails.getDetails().remove(position);
		refreshItemList();
	}

	private void refreshItemList() {
		if (AppUtils.isEmpty(orderDetails.getDetails())) {
			noDataLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			dataLayout.setVisibility(View.VISIBLE);
			// Rows are rebuilt from scratch on each refresh. Null detail entries get no row but
			// still occupy their index.
			dataLayout.removeAllViews();
			for (int i = 0; i < orderDetails.getDetails().size(); i++) {
				View itemView = createItemView(orderDetails.getDetails().get(i), i);
				if (itemView != null) {
					dataLayout.addView(itemView);
				}
			}
		}
	}

	private View createItemView(final OrderDetailsBaseDTO details, final int index) {
		if (details == null) {
			return null;
		}
		View itemView = LayoutInflater.from(this).inflate(R.layout.listitem_order_stock, null);
		TextView productTextView = (TextView) itemView.findViewById(R.id.tv_product);
		final EditText quantityEditText = (EditText) itemView.findViewById(R.id.et_quantity);
		TextView stockTextView = (TextView) itemView.findViewById(R.id.tv_stock);
		// A null quantity becomes 0 on the DTO itself, so it is both shown and returned as 0.
		if (details.getQuantity() == null) {
			details.setQuantity(0d);
		}
		Double currentStockQuantity = details.getProduct() != null ? stockQuantityMap.get(details.getProduct().getId()) : null;
		if (currentStockQuantity == null) {
			currentStockQuantity = 0d;
		}

		if (details.getProduct() != null) {
			productTextView.setText(UiHelper.blankToResourceString(this, details.getProduct().getName()));
		}
		// The text is set before the watcher is attached, so filling the field does not write back
		// into the quantity.
		quantityEditText.setText(UiHelper.formatResource(this, R.string.common_double_to_int_tv, details.getQuantity()));
		stockTextView.setText(UiHelper.formatResource(this, R.string.common_double_to_int_tv, currentStockQuantity));
		quantityEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke writes the parsed value back, so clearing the field sets the
				// quantity to 1, not 0.
				int quantity = parseQuantity(s.toString());
				details.setQuantity(Double.valueOf(quantity));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// index is this row's position when it was built and stays valid until the next refresh.
		itemView.setOnLongClickListener(v -> onItemLongClick(index, v));
		return itemView;
	}

	/*
	 ****************************
	 * CALLBACKS - END
	 ****************************
	 */

	/*
	 ****************************
	 * PROTECTED METHODS - START
	 ****************************
	 */
	private void confirmDeleteItem(final int index) {
		// The warning names the product, and only the positive callback removes the row.
		showYesNoDialog(R.string.dialog_title_warning,
				String.format(getResources().getString(R.string.order_add_product_delete_message), orderDetails.getDetails().get(index).getProduct().getName()),
				(dialog, which) -> removeOrderItem(index, dialog, which), null);
	}

	private void loadProductsForDealer() {
		// A dealer and at least one line are required; if either is missing a toast is shown and
		// no request is made, so rows keep showing stock 0.
		if (orderDetails.getDealer() == null || orderDetails.getDealer().getId() == null) {
			showToastResource(R.string.order_add_validation_dealer);
			return;
		}
		if (AppUtils.isEmpty(orderDetails.getDetails())) {
			showToastResource(R.string.order_add_validation_product);
			return;
		}
		// Lines without a product id are skipped, so the request can cover fewer products than
		// there are rows on screen.
		ArrayList<Long> productIds = new ArrayList<>();
		for (OrderDetailsBaseDTO details : orderDetails.getDetails()) {
			if (details != null && details.getProduct() != null && details.getProduct().getId() != null) {
				productIds.add(details.getProduct().getId());
			}
		}
		ZalsaTecLoader zalsaTecLoader = new ZalsaTecLoader(this, this);
		if (orderDetails != null) { zalsaTecLoader.setDealer(orderDetails.getDealer()); }
		zalsaTecLoader.setProductIds(productIds);
		zalsaTecLoader.loadData();
	}

	private void loadProductsForDistributor() {
		if (orderDetails.getDistributor() == null || orderDetails.getDistributor().getId() == null) {
			showToastResource(R.string.order_add_validation_distributor);
			return;
		}
		if (AppUtils.isEmpty(orderDetails.getDetails())) {
			showToastResource(R.string.order_add_validation_product);
			return;
		}
		// The distributor path sends the distributor id and the product ids together in one
		// SearchCriteriaDTO.
		SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
		searchCriteria.setDistributorId(orderDetails.getDistributor().getId());
		List<Long> productIds = new ArrayList<>();
		for (OrderDetailsBaseDTO details : orderDetails.getDetails()) {
			if (details != null && details.getProduct() != null && details.getProduct().getId() != null) {
				productIds.add(details.getProduct().getId());
			}
		}
		searchCriteria.setProductIdList(productIds);
		CurrentStockTask task = new CurrentStockTask(this, this);
		task.loadCurrentStock(searchCriteria);
	}

	@Override
	protected void setupContent() {
		setContentView(R.layout.activity_order_stock_list);
	}

	@Override
	protected void onInitHeader() {
		super.onInitHeader();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Both flags default to false, which routes onDataRefresh to the distributor path.
			orderDetails = (Site) extras.getSerializable("ORDER_DETAILS");
			primaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", false);
			forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
		}
		if (orderDetails == null) {
			orderDetails = new Site();
		}
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		doneButton.setOnClickListener(v -> onDoneClick(v));
	}

	@Override
	protected void onDataRefresh() {
		super.onDataRefresh();
		// Only a secondary dealer order uses the dealer loader. primaryOrder=false with
		// forDealerOrder=true goes to the dealer path, and primaryOrder=true goes to the
		// distributor path whatever forDealerOrder is.
		if (!primaryOrder && forDealerOrder) {
			loadProductsForDealer();
		} else {
			loadProductsForDistributor();
		}
	}

	@Override
	public void onResult(ResultEvent result) {
		if (result == null) {
			return;
		}
		// Responses are matched by request id. Both sources deliver a ProductStockDTO list that is
		// handled the same way, and any other id is ignored.
		if (AppUtils.isIntegerEqual(CurrentStockTask.resultKey, result.getRequestId())) {
			try {
				// The cast is unchecked. An exception while casting, mapping or redrawing is
				// printed, and the rows already on screen stay as they were.
				productStockList = (List<ProductStockDTO>) result.getData();
				buildStockMap();
				initStageExtra();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else if (AppUtils.isIntegerEqual(ZalsaTecLoader.loaderId, result.getRequestId())) {
			try {
				productStockList = (List<ProductStockDTO>) result.getData();
				buildStockMap();
				initStageExtra();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	protected void initStageBase() {
		super.initStageBase();
		// This gives createItemView a non-null map before any stock response; with no stock list
		// yet, the map is empty and every row shows 0.
		buildStockMap();
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		dataLayout = (LinearLayout) findViewById(R.id.ll_data);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		doneButton = (Button) findViewById(R.id.btn_done);
	}

	@Override
	protected void initStageExtra() {
		super.initStageExtra();
		// This runs again from onResult once stock arrives, so rows are redrawn with the new
		// quantities.
		refreshItemList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 ****************************
	 * PROTECTED METHODS - END
	 ****************************
	 */
}
