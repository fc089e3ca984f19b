/*
 * Shows a menu of up to five order categories (distributor, dealer, customer, retailer-to-dealer
 * and merged retailer) and opens the matching order screen when one is tapped. The ORDER_TYPE
 * extra read in onInitHeader drives the rest of the screen. initStageBase turns it into the
 * savedOrder and orderHistoryFromSummary flags, initStageExtra relabels the buttons, and
 * onInitExtra hides any button the user lacks permission for. Each click handler calls launchOrder
 * with a fixed trio of flags. launchOrder picks the target activity from the mode and the user's
 * permissions, then forwards the flags and ORDER_TYPE as extras.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;

import app.support.PermissionUtils;

import permission.ActionPermission;

import app.util2.AppUtils;

/**
 * Provides options for order
 */
@Deprecated
public class OrderOptionActivity extends ToolbarActivity {
	private Button distributorOrderButton;
	private Button dealerOrderButton;
	private Button customerOrderButton;
	private Button retailerToDealerOrderButton;
	private Button mergedRetailerOrderButton;
	/**
	 * True when ORDER_TYPE equals SAVED_ORDER ignoring case; it switches launchOrder to the
	 * saved-order lists and makes onInitExtra check create permissions instead of view
	 * permissions.
	 */
	private boolean savedOrder;
	/**
	 * Raw ORDER_TYPE extra, left null when the screen is launched without extras, and forwarded
	 * unchanged to whichever screen launchOrder opens.
	 */
	private String orderType;
	/**
	 * True for ORDER_HISTORY_FROM_SUMMARY; it routes launches to OrderSummaryActivity and is the
	 * only mode in which the merged retailer button can be shown.
	 */
	private boolean orderHistoryFromSummary;

	/*
	 ****************************
	 * PRIVATE METHODS - START
	 ****************************
	 */

	private void openCustomerOrders() {
		// Flags (primary, dealer, merged) are all false here.
		launchOrder(false, false, false);
	}

	private void openDealerOrders() {
		// Dealer orders are primary orders flagged for dealer: (true, true, false).
		launchOrder(true, true, false);
	}

	private void openDistributorOrders() {
		launchOrder(true, false, false);
	}

	private void openMergedRetailerOrders() {
		// This is the only entry that sets the merged flag, and only OrderSummaryActivity receives
		// that flag, as MERGED_RETAILER_ORDER.
		launchOrder(false, false, true);
	}

	/**
	 * Launch order list activity
	 *
	 * @param isPrimaryOrder {@code true} if primary order, {@code false} otherwise
	 * @param forDealerOrder {@code true} if dealer order, {@code false} otherwise
	 * @param mergeRetailerOrder {@code true} if merged retailer order, {@code false} otherwise
	 */
	private void launchOrder(boolean isPrimaryOrder, boolean forDealerOrder, boolean mergeRetailerOrder) {
		// The target class is chosen in priority order: saved mode, then summary mode, then the
		// plain order list. In saved and plain modes the selling-price permission picks the
		// akijFlour variant, and any of the three TP or old view permissions picks the local one.
		Intent intent = new Intent();
		if (savedOrder) {
			if (PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
				intent.setClass(this, com.dalveno.generic.akijFlour.ui.order.SavedOrderListActivity.class);
			}
			else if(PermissionUtils.hasAnyOfPermissions(this, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
					ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
				intent.setClass(this, SavedOrderListActivity.class);
			}
		}
		else if (orderHistoryFromSummary) {
			// Summary mode ignores permissions and always sets a target, adding TYPE 3 and its own
			// IS_PRIMARY and MERGED_RETAILER_ORDER keys alongside the common extras below.
			intent.setClass(this, OrderSummaryActivity.class);
			intent.putExtra("IS_PRIMARY", isPrimaryOrder);
			intent.putExtra("MERGED_RETAILER_ORDER", mergeRetailerOrder);
			intent.putExtra("TYPE", 3);
		} else {
			if (PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
				intent.setClass(this, com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class);
			}
			else if(PermissionUtils.hasAnyOfPermissions(this, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
					ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
				intent.setClass(this, OrderListActivity.class);
			}
		}
		// These extras are added in every mode, so a summary launch carries both IS_PRIMARY and
		// IS_PRIMARY_ORDER with the same value.
		intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
		intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
		intent.putExtra("ORDER_TYPE", orderType);
		// No class is set when the user holds none of the checked view permissions; the tap then
		// does nothing instead of starting an Intent that has no component.
		if (intent.getComponent() == null) {
			return;
		}
		startActivity(intent);
	}

	private void openRetailerToDealerOrders() {
		// Not primary but for dealer: (false, true, false).
		launchOrder(false, true, false);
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
	private void onDistributorOrderClick(View v) {
		openDistributorOrders();
	}

	private void onDealerOrderClick(View v) {
		openDealerOrders();
	}

	private void onCustomerOrderClick(View v) {
		openCustomerOrders();
	}

	private void onRetailerToDealerOrderClick(View v) {
		openRetailerToDealerOrders();
	}

	private void onMergedRetailerOrderClick(View v) {
		openMergedRetailerOrders();
	} /*
	 ****************************
	 * CALLBACKS - END
	 ****************************
	 */

	/*
	 ****************************
	 * PROTECTED METHODS - START
	 ****************************
	 */

	@Override
	protected void setupContent() {
		setContentView(R.layout.activity_order_option);
	}

	@Override
	protected void onInitHeader() {
		super.onInitHeader();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stored here because initStageBase, initStageExtra and launchOrder all read it.
			orderType = extras.getString("ORDER_TYPE");
		}
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		distributorOrderButton.setOnClickListener(v -> onDistributorOrderClick(v));
		dealerOrderButton.setOnClickListener(v -> onDealerOrderClick(v));
		customerOrderButton.setOnClickListener(v -> onCustomerOrderClick(v));
		retailerToDealerOrderButton.setOnClickListener(v -> onRetailerToDealerOrderClick(v));
		mergedRetailerOrderButton.setOnClickListener(v -> onMergedRetailerOrderClick(v));
	}

	@Override
	protected void initStageBase() {
		super.initStageBase();
		// Both flags are derived from orderType, so they are correct only if onInitHeader has
		// already stored it. The flags compare against different strings, so at most one of them
		// is true.
		savedOrder = AppUtils.equalsIgnoreCase(orderType, "SAVED_ORDER");
		orderHistoryFromSummary = AppUtils.equalsIgnoreCase(orderType, "ORDER_HISTORY_FROM_SUMMARY");
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		distributorOrderButton = (Button) findViewById(R.id.btn_distributor_order);
		dealerOrderButton = (Button) findViewById(R.id.btn_dealer_order);
		customerOrderButton = (Button) findViewById(R.id.btn_customer_order);
		retailerToDealerOrderButton = findViewById(R.id.btn_retailer_to_dealer_order);
		mergedRetailerOrderButton = findViewById(R.id.btn_merged_retailer_order);
	}

	@Override
	protected void initStageExtra() {
		super.initStageExtra();
		// set buttons' text
		if (AppUtils.equalsText(orderType, "PENDING_ORDER_HISTORY")) {
			distributorOrderButton.setText(R.string.order_option_distributor_order_approve);
			dealerOrderButton.setText(R.string.order_option_dealer_order_approve);
			customerOrderButton.setText(R.string.order_option_customer_order_approve);
			retailerToDealerOrderButton.setText(R.string.order_option_retailer_to_dealer_order_approve);
		} else if (AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE")) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(R.string.title_activity_invoice_option);
			}
			distributorOrderButton.setText(R.string.order_option_distributor_invoice_create);
			dealerOrderButton.setText(R.string.order_option_dealer_invoice_create);
			customerOrderButton.setText(R.string.order_option_customer_invoice_create);
			retailerToDealerOrderButton.setText(R.string.order_option_retailer_to_dealer_invoice_create);
		} else if (orderHistoryFromSummary
				&& PermissionUtils.hasAllPermissions(this, ActionPermission.VIEW_SECONDARY_ORDER, ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER)) {
			customerOrderButton.setText(R.string.order_retailer_to_distributor);
		}
	}

	@Override
	protected void onInitExtra() {
		super.onInitExtra();
        // The customer button needs any create permission in saved mode and any view permission
        // otherwise. For example, a user with only TP-discount view rights sees it in plain and
        // summary modes but not in saved mode.
        boolean hasOrderViewPermission = PermissionUtils.hasAnyOfPermissions(this,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER);
        boolean hasOrderCreatePermission = PermissionUtils.hasAnyOfPermissions(this,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER, ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER);
        boolean btnCustomerOrderVisible = savedOrder ? hasOrderCreatePermission : hasOrderViewPermission;
		setViewShown(customerOrderButton, btnCustomerOrderVisible);
		// The distributor, dealer and retailer-to-dealer buttons follow the same rule: a create
		// permission in saved mode, a view permission otherwise.
		showViewIfGranted(distributorOrderButton,savedOrder ? ActionPermission.CREATE_PRIMARY_ORDER : ActionPermission.VIEW_PRIMARY_ORDER);
		showViewIfGranted(dealerOrderButton,savedOrder ? ActionPermission.CREATE_DEALER_ORDER : ActionPermission.VIEW_DEALER_ORDER);
		showViewIfGranted(retailerToDealerOrderButton,
				savedOrder ? ActionPermission.CREATE_RETAILER_TO_DEALER_ORDER : ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER);
		boolean btnRetailerOrderVisible = PermissionUtils.hasAllPermissions(this, ActionPermission.VIEW_SECONDARY_ORDER, ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER);
		// The merged button needs both view rights and summary mode; in every other mode it is
		// hidden.
		setViewShown(mergedRetailerOrderButton, btnRetailerOrderVisible && orderHistoryFromSummary);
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
