/*
 * Builds up to two saved-order shortcuts: one for distributor (primary) orders and one for
 * customer (secondary) orders. Each is added only when PermissionUtils finds a matching save or
 * create permission. Both pass ORDER_TYPE SAVED_ORDER and differ only by the IS_PRIMARY_ORDER
 * flag. The secondary entry also picks which saved order list Activity to open, based on the
 * user's view permissions.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.order.SavedOrderListActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassNavItem;
import app.model.NavDestination;
import permission.ActionPermission;

/**
 * Builds the saved order menu.
 */
public class SavedOrderMenuBuilder {

    public static List<NavDestination> buildSavedOrderMenu(Context context) {
        // Context is not null-checked here and is dereferenced for resources whenever an entry is
        // added, so it must not be null.
        List<NavDestination> items = new ArrayList<>();

        // Primary orders (distributor)
        if (PermissionUtils.hasAnyPermission(context, ActionPermission.SAVE_PRIMARY_ORDER, ActionPermission.CREATE_PRIMARY_ORDER)) {
            Bundle b = new Bundle();
            b.putString("ORDER_TYPE", "SAVED_ORDER");
            b.putBoolean("IS_PRIMARY_ORDER", true);
            NavDestination nav = new ClassNavItem(context.getResources().getString(R.string.order_distributor), R.drawable.ic_order_cart, SavedOrderListActivity.class, b);
            nav.setEnabled(true);
            items.add(nav);
        }

        // Secondary orders (customer)
        if (PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER)) {
            Bundle b = new Bundle();
            b.putString("ORDER_TYPE", "SAVED_ORDER");
            b.putBoolean("IS_PRIMARY_ORDER", false);
            // The generic list is the default. The selling-price view permission is checked first,
            // so it selects the other SavedOrderListActivity even when TP or old view permissions
            // are also held.
            Class<?> activityClass = com.dalveno.generic.ui.order.SavedOrderListActivity.class;
            if (PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                activityClass = com.dalveno.generic.akijFlour.ui.order.SavedOrderListActivity.class;
            } else if (PermissionUtils.hasAnyOfPermissions(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                // This branch assigns the same default class, so holding only TP or old view
                // permissions opens the generic list, just as holding none would.
                activityClass = com.dalveno.generic.ui.order.SavedOrderListActivity.class;
            }
            NavDestination nav = new ClassNavItem(context.getResources().getString(R.string.order_customer), R.drawable.ic_order_cart, activityClass, b);
            nav.setEnabled(true);
            items.add(nav);
        }

        return items;
    }
}
