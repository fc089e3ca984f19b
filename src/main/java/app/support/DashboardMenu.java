/*
 * Builds the dashboard's list of navigation entries from the current user's module access and
 * action permissions, as reported by ModuleUtils and PermissionUtils. Each entry is either a
 * NavDestination that points at a navigation destination id, or a ClassBundleNavItem that launches
 * an activity class, sometimes with a Bundle of flags for that screen. The order of the checks in
 * getDashboardMenuItems sets the order of the entries on the dashboard. buildProductMenuItem is
 * public, so other menus can pick the same product screen.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.barcodeReader.BarcodeScannerActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.generic.ui.product.ProductFolderActivity;
import com.dalveno.generic.ui.product.ProductListActivity;
import com.dalveno.generic.ui.report.SaveListActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassBundleNavItem;
import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;
import app.util2.AppUtils;

public class DashboardMenu {

    /**
     * Evaluates each gate in turn and appends an entry only when its gate passes, so the result
     * can range from empty to every entry. A null context returns an empty list before any
     * preference lookup runs.
     */
    public static List<NavDestination> getDashboardMenuItems(Context context) {
        List<NavDestination> menuItems = new ArrayList<>();
        if (context == null) return menuItems;

        // The distributor entry needs both the subscribed module and the view permission. It opens
        // a navigation destination id rather than an activity.
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.DISTRIBUTOR)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR))
            menuItems.add(
                    new NavDestination(
                            R.string.distributor,
                            R.drawable.ic_distributor_v4,
                            R.id.dest_distributor_list));

        // The dealer entry is gated on module access alone, with no action permission check. Its
        // title comes from the module's display name rather than a string resource.
        FeatureModule dealerModule = FeatureModule.DEALER;
        if (ModuleUtils.hasModuleAccess(context, dealerModule))
            menuItems.add(
                    new ClassBundleNavItem(
                            dealerModule.getDisplayName(),
                            R.drawable.ic_dealer,
                            DealerListActivity.class));

        if (ModuleUtils.hasModuleAccess(context, FeatureModule.CUSTOMER)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER)) {
            // The FROM_DASHBOARD flag in the bundle tells CustomerListActivity that it was opened
            // from this menu.
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_DASHBOARD", true);
            menuItems.add(
                    new ClassBundleNavItem(
                            context.getResources().getString(R.string.dashboard_menu_customer),
                            R.drawable.ic_retailer_v5,
                            CustomerListActivity.class,
                            bundle));
        }

        // The site entry follows the same pattern as the distributor one: module access plus the
        // view permission, opening destination R.id.dest_site_list.
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.PROJECT)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT))
            menuItems.add(
                    new NavDestination(
                            R.string.dashboard_menu_site,
                            R.drawable.ic_project_v2,
                            R.id.dest_site_list));

        // Any one of the three product list permissions is enough to reach buildProductMenuItem,
        // which then decides which product screen the entry opens.
        if (PermissionUtils.hasAnyOfPermissions(
                context, ActionPermission.PRODUCT_LIST_APP_TREE_VIEW,
                ActionPermission.PRODUCT_LIST_APP_FOLDER_VIEW, ActionPermission.PRODUCT_LIST_APP_PLAIN_LIST)) {

            ClassBundleNavItem menuItem =
                    buildProductMenuItem(context, FeatureModule.PRODUCT.getDisplayName());
            // buildProductMenuItem returns null when none of its three checks pass, so the entry
            // is added only when a screen was chosen.
            if (menuItem != null) menuItems.add(menuItem);
        }

        FeatureModule engagementModule = FeatureModule.ENGAGEMENT;
        // Module access is required, plus a complete pair of engagement permissions: both customer
        // permissions (plain and QR code) or both distributor permissions. For example, a user
        // with CREATE_CUSTOMER_ENGAGEMENT and CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE, but
        // neither partner permission, completes no pair and gets no scanner entry.
        if (ModuleUtils.hasModuleAccess(context, engagementModule)
                && ((PermissionUtils.hasPermission(
                context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT)
                && PermissionUtils.hasPermission(
                context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT_WITH_QR_CODE))
                || (PermissionUtils.hasPermission(
                context, ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT)
                && PermissionUtils.hasPermission(
                context, ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT_WITH_QR_CODE)))
        ) {
            menuItems.add(
                    new ClassBundleNavItem(
                            engagementModule.getDisplayName(),
                            R.drawable.ic_scan_code,
                            BarcodeScannerActivity.class));
        }

        // SAVED ITEMS
        if (AppUtils.isNotEmpty(SavedOrderMenuBuilder.buildSavedOrderMenu(context)))

            menuItems.add(
                    new ClassBundleNavItem(
                            context.getResources().getString(R.string.dashboard_menu_saved_info),
                            R.drawable.ic_saved_info_v3,
                            SaveListActivity.class));

        // IMS
        if (PermissionUtils.hasAnyOfPermissions(
                context, ActionPermission.DAILY_SUMMARY_IMS_CREATE, ActionPermission.DAILY_SUMMARY_IMS_VIEW,
                ActionPermission.DAILY_SUMMARY_IMS_SUMMARY, ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU,
                ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR))

            menuItems.add(
                    new NavDestination(
                            R.string.navigation_ims,
                            R.drawable.ic_ims,
                            true,
                            R.id.dest_ims_tab_holder));


        // A selling-price or RDT volume permission decides both whether the order entry appears
        // and which kind of entry it is. The three trade-price and old-order permissions only make
        // the entry appear.
        boolean hasVolumePermission = PermissionUtils
                .hasAnyPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER, ActionPermission.ORDER_VOLUME_SUMMARY_WITH_RDT);
        boolean hasAnyPermission = PermissionUtils.hasAnyOfPermissions(
                context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER);

        // If both flags are true, the volume branch wins. For example, a user holding only
        // SECONDARY_ORDER_OLD_VIEW_ORDER gets the OrderListActivity entry without
        // IS_FROM_DASHBOARD, while a user holding ORDER_VOLUME_SUMMARY_WITH_RDT gets the
        // tab-holder destination.
        if (hasVolumePermission || hasAnyPermission) {
            Bundle bundle = new Bundle();
            // These two extras go into the bundle in both branches, so either order screen
            // receives the same order type and the non-primary flag.
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);

            NavDestination menuItem;
            if (hasVolumePermission) {
                bundle.putBoolean("IS_FROM_DASHBOARD", true);
                menuItem = new NavDestination(
                        R.string.navigation_order_tab_holder,
                        R.drawable.ic_order_v3, true, R.id.dest_order_tab_holder, bundle
                );
            } else {
                // ClassBundleNavItem can be stored in the NavDestination variable because it is a
                // NavDestination subtype. The list can therefore hold both kinds of entry.
                menuItem = new ClassBundleNavItem(
                        context.getResources().getString(R.string.navigation_order_tab_holder),
                        R.drawable.ic_order_v3, OrderListActivity.class, bundle
                );
            }
            menuItems.add(menuItem);
        }

        // KPI
        if (PermissionUtils.hasPermission(context, ActionPermission.SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY)) {
            Bundle bundle = new Bundle();
            // The KPI destination receives an empty bundle. The entry is explicitly marked enabled
            // before it is added, as are the report entries that follow.
            NavDestination menuItem = new NavDestination(
                    R.string.navigation_kpi, R.drawable.ic_kpi_v3, R.id.dest_user_kpi, bundle
            );
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // ZERO INVOICED CUSTOMER LIST
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_ZERO_INVOICED_RETAILER_LIST)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_CUSTOMER_DETAILS", false);
            NavDestination menuItem = new NavDestination(
                    R.string.navigation_zero_invoiced_customer_list,
                    R.drawable.ic_zero_sales_v3, R.id.dest_zero_sales_customer_info_list, bundle
            );
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // ORDER VS DELIVERY
        if (PermissionUtils.hasPermission(context, ActionPermission.ORDER_VS_DELIVERY_FOR_APP_BY_MARKET_AND_SKU)) {
            Bundle bundle = new Bundle();
            NavDestination menuItem = new NavDestination(
                    R.string.navigation_order_vs_delivery_tab_holder,
                    R.drawable.ic_order_vs_delivery_v3, R.id.dest_order_vs_summary_tab_holder, bundle
            );
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // TARGET ACHIEVEMENT
        if (PermissionUtils.hasPermission(context, ActionPermission.V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT)) {
            NavDestination menuItem = new NavDestination(R.string.navigation_target_achievement,
                    R.drawable.ic_target, R.id.dest_target_achievement);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // CUSTOMER CAMPAIGN
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_CAMPAIGN)) {
            // The campaign entry uses the NavDestination constructor that takes an activity class
            // and bundle, and IS_PRIMARY false is passed to CampaignListActivity.
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_PRIMARY", false);
            menuItems.add(
                    new NavDestination(
                            context.getResources().getString(R.string.more_menu_campaign),
                            R.drawable.ic_campaign,
                            CampaignListActivity.class,
                            bundle,
                            true));
        }

        return menuItems;
    }

    /**
     * Checks the three product list permissions in a fixed precedence: tree view first, then
     * folder view, then plain list. For example, a user holding both the folder and plain list
     * permissions gets ProductFolderActivity. Every branch uses the same title and icon. Null is
     * returned when no permission matches, so callers must check the result.
     */
    public static ClassBundleNavItem buildProductMenuItem(Context context, String menuTitle) {
        if (PermissionUtils.hasPermission(context, ActionPermission.PRODUCT_LIST_APP_TREE_VIEW)) {
            return new ClassBundleNavItem(menuTitle,
                    R.drawable.ic_product_v3,
                    OrderProductV2Activity.class);
        } else if (PermissionUtils.hasPermission(context, ActionPermission.PRODUCT_LIST_APP_FOLDER_VIEW)) {
            return new ClassBundleNavItem(menuTitle,
                    R.drawable.ic_product_v3,
                    ProductFolderActivity.class);
        } else if (PermissionUtils.hasPermission(context, ActionPermission.PRODUCT_LIST_APP_PLAIN_LIST)) {
            return new ClassBundleNavItem(menuTitle,
                    R.drawable.ic_product_v3,
                    ProductListActivity.class);
        } else return null;


    }
}
