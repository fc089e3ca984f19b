/*
 * Builds the Report menu as an ordered list of destinations, adding each entry only when its gate
 * passes. Gates read stored boolean flags through PermissionUtils (per-action permissions) and
 * ModuleUtils (per-module access), and any flag never saved reads as false. Two item kinds are
 * produced: NavDestination, which takes a string resource, an icon and a navigation destination
 * id, and ClassNavItem, which takes display text, an icon and an Activity class. Either kind may
 * also carry a Bundle of arguments. The list order is exactly the order of the checks below, and
 * only the Summary entry is added unconditionally.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.ui.attendance.AttendanceMonthlyReportActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassNavItem;
import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;

/**
 * Builds the destination list for the Report menu.
 * Returns an empty list for a null context.
 */
public class ReportMenuFactory {

    /**
     * Returns a new list on every call, so callers may change it freely. Each added item is first
     * marked enabled; no entry is ever added disabled.
     */
    public static List<NavDestination> buildReportMenu(Context context) {

        List<NavDestination> reportMenuList = new ArrayList<>();
        // A null context yields an empty list rather than null, so callers can iterate the result
        // without a null check.
        if (context == null) return reportMenuList;

        // ── Target ───────────────────────────────────────────────
        if (hasSalesTargetAccess(context)) {
            // The Target entry needs at least one of the eighteen sales-target view flags checked
            // by hasSalesTargetAccess; when present, it is always the first entry.
            NavDestination targetItem = new NavDestination(R.string.navigation_target,
                    R.drawable.ic_target, R.id.dest_target_and_achievement_option);
            targetItem.setEnabled(true);
            reportMenuList.add(targetItem);
        }

        // ── Summary ──────────────────────────────────────────────
        NavDestination summaryItem = new NavDestination(R.string.navigation_summary,
                R.drawable.ic_summary, R.id.dest_summary);
        // Summary has no permission or module gate. Every non-null context therefore gets at least
        // this one entry.
        summaryItem.setEnabled(true);
        reportMenuList.add(summaryItem);

        // ── Return By Order ──────────────────────────────────────
        if (PermissionUtils.hasPermission(context,
                ActionPermission.RETAILER_RETURN_VIEW_FROM_ORDER)) {
            NavDestination returnByOrderItem = new NavDestination(R.string.navigation_retailer_return_by_order,
                    R.drawable.ic_return_new, R.id.dest_retailer_return_by_order_list);
            returnByOrderItem.setEnabled(true);
            reportMenuList.add(returnByOrderItem);
        }

        // ── Primary Order (Distributor) ───────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER)) {
            // The primary and secondary order entries send the same ORDER_TYPE value and are told
            // apart only by IS_PRIMARY_ORDER. The keys are plain string literals, so a rename here
            // must be matched wherever they are read.
            Bundle primaryOrderBundle = new Bundle();
            primaryOrderBundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            primaryOrderBundle.putBoolean("IS_PRIMARY_ORDER", true);
            // Unlike NavDestination entries, ClassNavItem takes a resolved string, so the label is
            // fetched from resources here using the given context.
            NavDestination primaryOrderItem = new ClassNavItem(
                    context.getResources().getString(R.string.order_distributor),
                    R.drawable.ic_order_cart, OrderListActivity.class,
                    primaryOrderBundle
            );
            primaryOrderItem.setEnabled(true);
            reportMenuList.add(primaryOrderItem);
        }

        // ── Secondary Order (Customer) ────────────────────────────
        // Shown if the user has any of these permissions; the target screen
        // depends on which of them are granted.
        if (PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER,
                ActionPermission.ORDER_VOLUME_SUMMARY_WITH_RDT)) {

            // The bundle is built once and reused by whichever inner branch runs. Only the
            // tab-holder branch adds IS_FROM_DASHBOARD.
            Bundle fenroBexBundle = new Bundle();
            fenroBexBundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            fenroBexBundle.putBoolean("IS_PRIMARY_ORDER", false);

            // The outer check requires one of five flags, and the two inner branches together
            // cover those same five. Given unchanged flags, exactly one secondary-order entry is
            // added. Example: a user with only SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER fails this
            // check and gets the customer order list. A user with both
            // SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER and SECONDARY_ORDER_OLD_VIEW_ORDER matches
            // here first and gets only the tab holder.
            if (PermissionUtils.hasAnyPermission(context,
                    ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                    ActionPermission.ORDER_VOLUME_SUMMARY_WITH_RDT)) {
                // Set only on this branch, so OrderListActivity, reached through the else branch,
                // never receives IS_FROM_DASHBOARD from this menu.
                fenroBexBundle.putBoolean("IS_FROM_DASHBOARD", false);
                NavDestination orderTabItem = new NavDestination(R.string.navigation_order_tab_holder,
                        R.drawable.ic_order_cart, R.id.dest_order_tab_holder, fenroBexBundle);
                orderTabItem.setEnabled(true);
                reportMenuList.add(orderTabItem);

            } else if (PermissionUtils.hasAnyOfPermissions(context,
                    ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                    ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                    ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {

                // Reached only when neither the selling-price flag nor the volume-summary flag is
                // set. The entry opens OrderListActivity directly rather than through a navigation
                // destination.
                NavDestination customerOrderItem = new ClassNavItem(
                        context.getResources().getString(R.string.order_customer),
                        R.drawable.ic_order_cart, OrderListActivity.class,
                        fenroBexBundle
                );
                customerOrderItem.setEnabled(true);
                reportMenuList.add(customerOrderItem);
            }
        }

        // ── Invoice ──────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.INVOICE)) {
            // The label comes from the module's display name, not a string resource, so it follows
            // whatever FeatureModule.INVOICE reports. No bundle is passed.
            NavDestination invoiceItem = new ClassNavItem(
                    FeatureModule.INVOICE.getDisplayName(),
                    R.drawable.ic_invoice_new, InvoiceOptionActivity.class
            );
            invoiceItem.setEnabled(true);
            reportMenuList.add(invoiceItem);
        }

        // ── Retailer Invoice ──────────────────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_RETAILER_INVOICE)) {
            // Gated by an action permission alone, independent of the INVOICE module flag. Either
            // invoice entry can therefore appear without the other.
            NavDestination retailerInvoiceItem = new NavDestination(R.string.report_menu_retailer_invoice,
                    R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list);
            retailerInvoiceItem.setEnabled(true);
            reportMenuList.add(retailerInvoiceItem);
        }

        // ── Delivery ──────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.DELIVERY)) {
            // Delivery and Return each use a key named TYPE, but with different string values.
            // Each bundle is separate, so the values do not clash.
            Bundle deliveryBundle = new Bundle();
            deliveryBundle.putString("TYPE", "DELIVERY_LIST_FROM_REPORT_MENU");
            NavDestination deliveryItem = new ClassNavItem(
                    FeatureModule.DELIVERY.getDisplayName(),
                    R.drawable.ic_order_list, DeliveryOptionActivity.class,
                    deliveryBundle
            );
            deliveryItem.setEnabled(true);
            reportMenuList.add(deliveryItem);
        }

        // ── Return ────────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.RETURN)) {
            // Gated only by module access. This is distinct from the Retailer Return entries
            // further down, which depend on action permissions instead.
            Bundle returnBundle = new Bundle();
            returnBundle.putString("TYPE", "RETURN_LIST_FROM_REPORT");
            NavDestination returnItem = new ClassNavItem(
                    FeatureModule.RETURN.getDisplayName(),
                    R.drawable.ic_return_new, ReturnOptionActivity.class,
                    returnBundle
            );
            returnItem.setEnabled(true);
            reportMenuList.add(returnItem);
        }

        // ── Payment ───────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.PAYMENT)) {
            // The payment screen receives its mode under PAYMENT_TYPE rather than TYPE.
            Bundle paymentBundle = new Bundle();
            paymentBundle.putString("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_REPORT");
            NavDestination paymentItem = new ClassNavItem(
                    FeatureModule.PAYMENT.getDisplayName(),
                    R.drawable.ic_payment_new, PaymentOptionActivity.class,
                    paymentBundle
            );
            paymentItem.setEnabled(true);
            reportMenuList.add(paymentItem);
        }

        // ── Attendance ────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.USER_ATTENDANCE)
                && PermissionUtils.hasPermission(context, ActionPermission.REPORT_VIEW_ATTENDED_USERS)) {
            // Attendance needs both the module flag and the view permission; either one alone is
            // not enough. The entry carries a snapshot of the current user read from UserSession
            // at build time, so later session changes are not reflected in an already-built menu.
            UserDTO userDTO = new UserDTO();
            userDTO.setId(UserSession.getUserId(context));
            userDTO.setUserName(UserSession.getUserName(context));
            userDTO.setUserCode(UserSession.getUserCode(context));
            userDTO.setDesignation(UserSession.getUserDesignation(context));
            // Only the role name is filled in on the role object; its other fields stay at their
            // defaults.
            UserRoleDTO userRoleDTO = new UserRoleDTO();
            userRoleDTO.setUserRoleName(UserSession.getUserRoleName(context));
            userDTO.setUserRole(userRoleDTO);
            Bundle attendanceBundle = new Bundle();
            // putSerializable requires UserDTO to be Serializable. The object travels inside the
            // bundle under USER_DETAILS_KEY.
            attendanceBundle.putSerializable("USER_DETAILS_KEY", userDTO);
            NavDestination attendanceItem = new ClassNavItem(
                    context.getString(R.string.report_menu_attendance),
                    R.drawable.ic_new_attendance_menu,
                    AttendanceMonthlyReportActivity.class,
                    attendanceBundle
            );
            attendanceItem.setEnabled(true);
            reportMenuList.add(attendanceItem);
        }

        // ── Engagement ────────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.ENGAGEMENT)) {
            // The label comes from a string resource here, not from the module's display name as
            // with Invoice, Delivery, Return, Payment and Requisition.
            Bundle engagementBundle = new Bundle();
            engagementBundle.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_REPORT");
            NavDestination engagementItem = new ClassNavItem(
                    context.getString(R.string.engagement),
                    R.drawable.ic_visit_list_new, EngagementOptionActivity.class,
                    engagementBundle
            );
            engagementItem.setEnabled(true);
            reportMenuList.add(engagementItem);
        }

        // ── Project Demand ────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.PROJECT)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT_DEMAND)) {
            // Like Attendance, this entry needs both the PROJECT module flag and the view
            // permission.
            NavDestination brareZaItem = new NavDestination(R.string.dashboard_menu_project_demand,
                    R.drawable.ic_demand, R.id.dest_project_demand_list);
            brareZaItem.setEnabled(true);
            reportMenuList.add(brareZaItem);
        }

        // ── Requisition ───────────────────────────────────────────
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.SAMPLE_REQUISITION)) {
            // No bundle is passed, so the requisition screen gets no arguments from this menu.
            NavDestination requisitionItem = new ClassNavItem(
                    FeatureModule.SAMPLE_REQUISITION.getDisplayName(),
                    R.drawable.ic_requistation, RequisitionOptionActivity.class
            );
            requisitionItem.setEnabled(true);
            reportMenuList.add(requisitionItem);
        }

        // ── Service Income ────────────────────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_SERVICE_INCOME)) {
            // Permission-only gate; no module flag is consulted for Service Income.
            NavDestination serviceIncomeItem = new NavDestination(R.string.service_income,
                    R.drawable.ic_service, R.id.dest_service_income_list);
            serviceIncomeItem.setEnabled(true);
            reportMenuList.add(serviceIncomeItem);
        }

        // ── Fridge Stock Survey ───────────────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_STOCK_SURVEY)) {
            NavDestination stockSurveyItem = new NavDestination(R.string.navigation_fridge_stock_survey_list,
                    R.drawable.ic_stock_survey, R.id.dest_fridge_stock_survey_list);
            stockSurveyItem.setEnabled(true);
            reportMenuList.add(stockSurveyItem);
        }

        // ── Movement Request ──────────────────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.MOVEMENT_REQUEST_VIEW)) {
            // The integer is stored with putInt, so the receiver must read it as an int under
            // TYPE. A string value under the same key would not be returned by an int read.
            Bundle movementBundle = new Bundle();
            movementBundle.putInt("TYPE", 1);
            NavDestination movementItem = new NavDestination(R.string.navigation_movement_list,
                    R.drawable.ic_visit, R.id.dest_movement_list, movementBundle);
            movementItem.setEnabled(true);
            reportMenuList.add(movementItem);
        }

        // ── Retailer Return ───────────────────────────────────────
        if (PermissionUtils.hasPermission(context, ActionPermission.RETAILER_RETURN_VIEW)) {
            // IS_FROM_CUSTOMER_DETAILS is set to false explicitly, marking this list as opened
            // from the report menu rather than from a customer screen.
            Bundle returnListBundle = new Bundle();
            returnListBundle.putBoolean("IS_FROM_CUSTOMER_DETAILS", false);
            NavDestination returnListItem = new NavDestination(R.string.navigation_return_list,
                    R.drawable.ic_return, R.id.dest_retailer_return_list, returnListBundle);
            returnListItem.setEnabled(true);
            reportMenuList.add(returnListItem);
        }

        // When no flags at all are stored, the result holds just the Summary entry.
        return reportMenuList;
    }

    // ── Gate helper ───────────────────────────────────────────────────
    // True if any primary or secondary sales target view permission is granted.
    private static boolean hasSalesTargetAccess(Context context) {
        // Each of the nine groups pairs a primary and a secondary sales-target view flag for one
        // scope: market, distributor or user, each alone, by product and by product line. All
        // eighteen lookups run every time, since each group is computed before the final OR. Any
        // single granted flag makes the result true. A null context makes each lookup false,
        // though buildReportMenu never passes one.
        boolean canAccessMarket      = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);
        boolean canAccessDistributor = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);
        boolean canAccessUser        = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);
        boolean canAccessMarketProd  = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canAccessDistProd    = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canAccessUserProd    = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);
        boolean canAccessMarketLine  = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean canAccessDistLine    = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean canAccessUserLine    = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        // Example: a user holding only V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET gets
        // canAccessUserLine true and all other groups false, so the method returns true and Target
        // is shown.
        return canAccessMarket || canAccessDistributor || canAccessUser
                || canAccessMarketProd || canAccessDistProd || canAccessUserProd
                || canAccessMarketLine || canAccessDistLine || canAccessUserLine;
    }
}
