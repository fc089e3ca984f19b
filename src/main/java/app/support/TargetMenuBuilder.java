/*
 * Decides which target-and-achievement views the user may open and returns one navigation entry
 * per allowed view. It reads eighteen permissions, a primary and a secondary one for each of nine
 * scopes, and ORs each pair. It then groups the scopes into sales, products and product lines, and
 * adds an entry for each group that has any permission, but only when the target module is
 * enabled. All three entries open the same fragment, told apart by TARGET_AND_ACHIEVEMENT_TYPE 1,
 * 2 or 3.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;

/**
 * Builds all target destinations
 */
public class TargetMenuBuilder {

    /**
     * Builds Target destinations
     */
    public static List<NavDestination> buildTargetActions(Context context) {
        List<NavDestination> targetItems = new ArrayList<>();
        // A null context gives an empty list before any permission lookup.
        if (context == null) return targetItems;
        // Module access gates every entry; the permission lookups below still run when it is
        // false, but then nothing can be added.
        boolean targetModuleAccess = ModuleUtils.hasModuleAccess(context, FeatureModule.TARGET_ACHIEVEMENT);
        boolean accessToSales;
        boolean accessToProducts;
        boolean accessToProductLines;
        boolean canViewMarketPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET);
        boolean canViewMarketSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);
        // Either the primary or the secondary permission opens a scope; the same OR pattern
        // repeats for every scope below.
        boolean canViewMarket = (canViewMarketPrimary || canViewMarketSecondary);

        // The depot flags read the distributor permissions, so canViewDepot is the
        // distributor-level sales scope.
        boolean canViewDepotPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET);
        boolean canViewDepotSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);
        boolean canViewDepot = (canViewDepotPrimary || canViewDepotSecondary);

        boolean canViewUserPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRIMARY_SALES_TARGET);
        boolean canViewUserSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);
        boolean canViewUser = (canViewUserPrimary || canViewUserSecondary);

        // Product scopes exist for market, user and distributor; each feeds the products group,
        // not sales.
        boolean canViewMarketProductPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET);
        boolean canViewMarketProductSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canViewMarketProduct = (canViewMarketProductPrimary || canViewMarketProductSecondary);

        boolean canViewUserProductPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET);
        boolean canViewUserProductSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canViewUserProduct = (canViewUserProductPrimary || canViewUserProductSecondary);

        // The product-line scopes for user, market and distributor feed the product-lines group
        // only.
        boolean canViewUserProductPrimaryLine = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET);
        boolean canViewUserProductSecondaryLine = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean canViewUserProductLine = (canViewUserProductPrimaryLine || canViewUserProductSecondaryLine);

        boolean canViewMarketProductLinePrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET);
        boolean canViewMarketProductLineSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean canViewMarketProductLine = (canViewMarketProductLinePrimary || canViewMarketProductLineSecondary);

        boolean canViewDistributorProductLinePrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET);
        boolean canViewDistributorProductLineSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean canViewDistributorProductLine = (canViewDistributorProductLinePrimary || canViewDistributorProductLineSecondary);

        boolean canViewDistributorProductPrimary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET);
        boolean canViewDistributorProductSecondary = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canViewDistributorProduct = (canViewDistributorProductPrimary || canViewDistributorProductSecondary);

        // Sales covers the market, distributor and user scopes without any product breakdown.
        accessToSales = (canViewMarket || canViewDepot || canViewUser);

        // Products is true if any one of the three product-level scopes is held.
        accessToProducts = (canViewMarketProduct || canViewDistributorProduct || canViewUserProduct);

        // Product lines is true if any one of the three product-line scopes is held; for example,
        // a user with the module and only V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET gets
        // just the product-line entry.
        accessToProductLines = (canViewMarketProductLine || canViewDistributorProductLine || canViewUserProductLine);
        if (targetModuleAccess && (accessToSales)) {
            Bundle tARGDestinationBundle = new Bundle();
            // The type number is autoboxed to an Integer and stored through putSerializable; 1
            // marks the sales view.
            tARGDestinationBundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 1);
            NavDestination destination = new NavDestination(R.string.sales, R.drawable.ic_sales, R.id.dest_target_and_achievement_holder_fragment, tARGDestinationBundle);
            destination.setEnabled(true);
            targetItems.add(destination);
        }

        if (targetModuleAccess && (accessToProducts)) {
            Bundle productBundle = new Bundle();
            // Same destination as sales, told apart only by type 2.
            productBundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 2);
            NavDestination destination = new NavDestination(R.string.product, R.drawable.ic_product, R.id.dest_target_and_achievement_holder_fragment, productBundle);
            destination.setEnabled(true);
            targetItems.add(destination);
        }

        //Product line target
        if (targetModuleAccess && accessToProductLines) {
            Bundle tARGDestinationBundle = new Bundle();
            // Type 3 marks the product-line view; with all groups allowed, the list holds sales,
            // product and product line in that order.
            tARGDestinationBundle.putSerializable("TARGET_AND_ACHIEVEMENT_TYPE", 3);
            NavDestination destination = new NavDestination(R.string.product_line, R.drawable.ic_demand, R.id.dest_target_and_achievement_holder_fragment, tARGDestinationBundle);
            destination.setEnabled(true);
            targetItems.add(destination);
        }
        // Empty when the module is off or no scope permission is held.
        return targetItems;
    }
}
