/*
 * Builds the order section's navigation entries from the user's permissions and module access, and
 * names summary PDF files. Entries come in a fixed order: distributor orders,
 * retailer-to-distributor orders, then invoice history. Each is added only when its check passes,
 * so the list holds zero to three items.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassNavItem;
import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;

/**
 * Builds order module menu actions.
 */
public class OrderMenuBuilder {
    /**
     * Build order actions for current user.
     */
    public static List<NavDestination> buildOrderActions(Context context) {
        List<NavDestination> orderItems = new ArrayList<>();
        // A null context gives an empty, mutable list rather than null.
        if (context == null) return orderItems;

        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER)) {
            Bundle orderArgs;
            orderArgs = new Bundle();
            orderArgs.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
            // IS_PRIMARY tells apart the two otherwise similar OrderSummaryActivity entries; both
            // share TYPE 3.
            orderArgs.putBoolean("IS_PRIMARY", true);
            orderArgs.putInt("TYPE", 3);
            NavDestination navItem = new ClassNavItem(context.getResources().getString(R.string.order_distributor), R.drawable.ic_order_cart, OrderSummaryActivity.class, orderArgs);
            navItem.setEnabled(true);
            orderItems.add(navItem);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_SECONDARY_ORDER)) {
            Bundle orderArgs;
            orderArgs = new Bundle();
            orderArgs.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
            orderArgs.putBoolean("IS_PRIMARY", false);
            // Only the secondary entry sets MERGED_RETAILER_ORDER, here to false.
            orderArgs.putBoolean("MERGED_RETAILER_ORDER", false);
            orderArgs.putInt("TYPE", 3);
            NavDestination navItem = new ClassNavItem(context.getResources().getString(R.string.order_retailer_to_distributor), R.drawable.ic_order_cart, OrderSummaryActivity.class, orderArgs);
            navItem.setEnabled(true);
            orderItems.add(navItem);
        }
        // Invoice history
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.INVOICE)) {
            Bundle orderArgs = new Bundle();
            // TYPE is a String here, unlike the int TYPE given to OrderSummaryActivity, so
            // InvoiceOptionActivity must read it as a string.
            orderArgs.putString("TYPE", "INVOICE_HISTORY_FROM_SUMMARY");
            NavDestination navItem =
                    new ClassNavItem(FeatureModule.INVOICE.getDisplayName(), R.drawable.ic_invoice_new, InvoiceOptionActivity.class, orderArgs);
            navItem.setEnabled(true);
            orderItems.add(navItem);
        }
        return orderItems;
    }

    public static String buildSummaryFileName(String fileName) {
        // For example "march" gives "summary(march)_<current millis>.pdf"; the timestamp makes
        // names from calls in different milliseconds differ.
        return "summary(" + fileName + ")_" + System.currentTimeMillis() + ".pdf";
    }
}
