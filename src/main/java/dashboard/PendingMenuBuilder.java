/*
 * Builds the entries for the pending-items menu. An entry is added for each feature block whose
 * module access and action permissions hold, and for several blocks only when the user also has
 * subordinates. Entries come in two forms: NavDestination, which names a navigation destination
 * id, and ClassNavItem, which names an activity class. Either form may carry a Bundle of
 * arguments. The blocks run in a fixed order and append, so the returned order is the menu order,
 * and each added entry is enabled.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.lanteRix.LanteRixMonthlyActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoListActivity;
import com.dalveno.robiSfa.R;

import app.support.UserSession;
import app.support.PermissionUtils;
import app.support.ModuleUtils;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;
import app.permission.FeatureModule;

import app.model.NavDestination;
import app.model.ClassNavItem;

public class PendingMenuBuilder {

    public static List<NavDestination> buildItems(Context context) {
        List<NavDestination> items = new ArrayList<>();
        // Looked up once and reused by the attendance, expense claim, TA DA, tour plan, leave and
        // movement blocks; the team member and team schedule blocks query UserSession again.
        boolean hasSubordinates = UserSession.hasSubordinate(context);

        // Without a context the method returns the empty list instead of going on to the
        // permission lookups.
        if (context == null) return items;

        // my team
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_USER) && UserSession.hasSubordinate(context)) {
            // The team member entry goes straight to the field force list destination and carries
            // no arguments.
            NavDestination item = new NavDestination(R.string.team_menu_member, R.drawable.ic_team, R.id.dest_field_force_list);
            item.setEnabled(true);
            items.add(item);
        }

        // The project entry needs the project module and both the view and approve project
        // permissions, so a user who can only view projects gets no entry.
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.PROJECT)
                        && PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT)
                        && PermissionUtils.hasPermission(context, ActionPermission.APPROVE_PROJECT)
        ) {
            Bundle bundle = new Bundle();
            // TYPE is stored as an int; the movement entry below uses the same key with 3 for its
            // own destination.
            bundle.putInt("TYPE", 2);
            NavDestination item = new NavDestination(R.string.project, R.drawable.ic_project_v2, R.id.dest_site_list, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // team schedules
        if (PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_SUBORDINATE_WORK_SCHEDULE)
                && UserSession.hasSubordinate(context)) {
            // Team schedules need the subordinate work schedule permission and subordinates; the
            // same permission hides the tour plan entry further down, so a user sees at most one
            // of the two.
            NavDestination navItem = new NavDestination(R.string.team_menu_team_schedules, R.drawable.ic_calendar, R.id.dest_team_schedules);
            navItem.setEnabled(true);
            items.add(navItem);
        }

        // primary order
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER)) {
            // Primary order approval opens OrderListActivity with ORDER_TYPE PENDING_ORDER_HISTORY
            // and IS_PRIMARY_ORDER true; the primary invoice entry below uses the same permission,
            // so both appear or neither does.
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);
            ClassNavItem newItem = new ClassNavItem(context.getResources().getString(R.string.order_option_distributor_order_approve), R.drawable.ic_order_cart, com.dalveno.generic.ui.order.OrderListActivity.class, bundle);
            newItem.setEnabled(true);
            items.add(newItem);
        }

        // secondary order
        if (PermissionUtils.hasAnyOfPermissions(
                context,
                ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)
        ) {
            // Secondary order approval appears when any one of the four secondary view permissions
            // is held, and uses the same bundle keys as the primary entry with IS_PRIMARY_ORDER
            // false.
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);
            Class<?> orderDestination;
            // The selling-price permission wins over the other three: a user holding it together
            // with SECONDARY_ORDER_OLD_VIEW_ORDER is sent to the alternate OrderListActivity
            // class, while a user with only SECONDARY_ORDER_OLD_VIEW_ORDER gets the imported
            // OrderListActivity.
            if (PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                orderDestination =
                        com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class;
            } else {
                if (PermissionUtils.hasAnyOfPermissions(
                        context,
                        ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                        ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                        ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                    orderDestination = OrderListActivity.class;
                } else {
                    orderDestination = OrderListActivity.class;
                }
            }
            ClassNavItem newItem = new ClassNavItem(context.getResources().getString(R.string.order_option_customer_order_approve), R.drawable.ic_order_cart, orderDestination, bundle);
            newItem.setEnabled(true);
            items.add(newItem);
        }

        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER)) { // primary invoice
            Bundle bundle = new Bundle();
            // Same destination class as primary order approval, told apart only by ORDER_TYPE
            // ORDER_WAITING_FOR_INVOICE in the bundle.
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.order_option_distributor_invoice_create), R.drawable.ic_invoice_new, com.dalveno.generic.ui.order.OrderListActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // Secondary invoice is gated on VIEW_SECONDARY_ORDER alone, yet the target class is picked
        // by the secondary view permissions as in the approval entry; a user with
        // VIEW_SECONDARY_ORDER and none of those four gets the imported OrderListActivity.
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_SECONDARY_ORDER)) { // secondary invoice
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);
            Class<?> orderDestination;
            if (PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                orderDestination =
                        com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class;
            } else {
                if (PermissionUtils.hasAnyOfPermissions(
                        context,
                        ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                        ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                        ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                    orderDestination = OrderListActivity.class;
                } else {
                    orderDestination = OrderListActivity.class;
                }
            }
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.order_option_customer_invoice_create), R.drawable.ic_invoice_new, orderDestination, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // delivery
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.DELIVERY)) {
            // Delivery, return and payment depend only on module access, with no permission or
            // subordinate check, and take their labels from the module display name rather than a
            // string resource.
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
            ClassNavItem item = new ClassNavItem(FeatureModule.DELIVERY.getDisplayName(), R.drawable.ic_order, DeliveryOptionActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // return
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.RETURN)) {
            Bundle bundle = new Bundle();
            // Keys differ per target: delivery and return put their marker under TYPE, payment
            // under PAYMENT_TYPE.
            bundle.putString("TYPE", "PENDING_RETURN_LIST");
            ClassNavItem item = new ClassNavItem(FeatureModule.RETURN.getDisplayName(), R.drawable.ic_return_new, ReturnOptionActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // payment
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.PAYMENT)) {
            Bundle bundle = new Bundle();
            bundle.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
            ClassNavItem item = new ClassNavItem(FeatureModule.PAYMENT.getDisplayName(), R.drawable.ic_payment_new, PaymentOptionActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // Attendance
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.USER_ATTENDANCE)
                        && hasSubordinates
                        && PermissionUtils.hasPermission(context, ActionPermission.REPORT_VIEW_ATTENDED_USERS)
        ) {
            // Attendance needs the module, subordinates and the attended users report permission,
            // and opens its list with no bundle.
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.report_menu_attendance), R.drawable.ic_new_attendance_menu, AttendanceListActivity.class);
            item.setEnabled(true);
            items.add(item);
        }

        // Expense claim
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.EXPENSE_CLAIM)
                        && hasSubordinates
                        && PermissionUtils.hasPermission(context, ActionPermission.VIEW_EXPENSE_CLAIM)
        ) {
            Bundle bundle = new Bundle();
            // The expense claim entry opens the monthly activity with TYPE
            // FIELD_FORCE_PENDING_EXPENSE_CLAIM; TA DA and leave follow the same pattern of
            // module, subordinates, view permission and a TYPE string.
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.report_menu_expense_claim), R.drawable.ic_expense_claim_new, LanteRixMonthlyActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // TA DA
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.DAILY_TA_DA)
                        && hasSubordinates
                        && PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAILY_TA_DA_CLAIM)
        ) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da, TaDaListActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // tour plan
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.TOUR_PLAN)
                        && hasSubordinates && PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_PLAN)
                        && !PermissionUtils.hasPermission(
                        context,
                        ActionPermission.WORK_SCHEDULE_VIEW_SUBORDINATE_WORK_SCHEDULE
                )
        ) {
            // Tour plan appears only without the subordinate work schedule permission; for
            // example, a user with subordinates, the module and VIEW_TOUR_PLAN who also holds that
            // permission gets team schedules instead.
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.report_menu_tour_plan), R.drawable.ic_tour_plan, ZaltaRoListActivity.class);
            item.setEnabled(true);
            items.add(item);
        }

        // leave
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.LEAVE)
                        && hasSubordinates
                        && PermissionUtils.hasPermission(context, ActionPermission.VIEW_LEAVE)
        ) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // Engagement
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.ENGAGEMENT)) {
            Bundle bundle = new Bundle();
            // Engagement depends on module access alone and passes its marker under VISIT_TYPE.
            bundle.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
            ClassNavItem item = new ClassNavItem(context.getResources().getString(R.string.engagement), R.drawable.ic_visit_list_new, EngagementOptionActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // mimeLix
        if (
                ModuleUtils.hasModuleAccess(
                        context,
                        FeatureModule.SAMPLE_REQUISITION
                )
        ) {
            Bundle bundle = new Bundle();
            // Sample requisition passes true under REQUISITION_HISTORY_FROM_PENDING rather than a
            // type string.
            bundle.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
            ClassNavItem item = new ClassNavItem(FeatureModule.SAMPLE_REQUISITION.getDisplayName(), R.drawable.ic_stock_new, RequisitionOptionActivity.class, bundle);
            item.setEnabled(true);
            items.add(item);
        }

        // Movement
        if (
                PermissionUtils.hasPermission(context, ActionPermission.MOVEMENT_REQUEST_VIEW)
                        && hasSubordinates
        ) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            // Movement needs the movement request view permission and subordinates, and uses the
            // NavDestination form with an int TYPE of 3.
            NavDestination item = new NavDestination(R.string.navigation_movement_list, R.drawable.ic_visit, R.id.dest_movement_list, bundle);
            item.setEnabled(true);
            items.add(item);
        }
        // Empty when nothing qualifies; each call builds a fresh list, so a caller may change it
        // without affecting later calls.
        return items;
    }


}
