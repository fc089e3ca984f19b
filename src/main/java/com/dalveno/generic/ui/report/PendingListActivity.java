/*
 * Builds the pending-items menu: a list of navigation entries, each shown only when the user's
 * module access, action permissions and subordinate status allow it, and hands it to a
 * ReportAdapter on a ListView. Entries are added in a fixed order, which is the order they appear
 * on screen. Each entry pairs a title, an icon, a target activity and an optional Bundle of extras
 * for the target. The list is built once, in initStageExtra, which needs listView already assigned
 * in onInitLayout.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import app.base.ToolbarActivity;

import com.dalveno.generic.akijFlour.ui.order.OrderListActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.engagement.EngagementOptionActivity;
import com.dalveno.generic.ui.lanteRix.LanteRixMonthlyActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoListActivity;
import com.dalveno.robiSfa.R;

import app.model.ClassNavItem;
import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;
import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending option activity
 */
@Deprecated
public class PendingListActivity extends ToolbarActivity {

  /**
   * Assigned in onInitLayout and dereferenced by setupList.
   */
  private ListView listView;
  /**
   * Each block below is independent. A user with none of the modules gets an empty list, which the
   * adapter shows as no rows.
   */
  private List<ClassNavItem> buildPendingMenuItems() {
    List<ClassNavItem> destinations = new ArrayList<>();
    // Read once and reused by the attendance, expense claim, TA/DA, tour plan and leave checks.
    boolean hasSubordinate = UserSession.hasSubordinate(this);

    // Site List From Pending
    boolean hasAccessPending =
        ModuleUtils.hasModuleAccess(this, FeatureModule.PROJECT)
            && PermissionUtils.hasPermission(this, ActionPermission.VIEW_PROJECT)
            && PermissionUtils.hasPermission(this, ActionPermission.APPROVE_PROJECT);
    // All three conditions are required: project module access plus both the view and approve
    // permissions.
    if (hasAccessPending) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 2);
      // Instead of opening the site list directly, this destination (site list with TYPE 2) is
      // serialized into the extras, and HomeActivity is launched with AS_MIDDLEWARE set to true.
      NavDestination primaryPendingNavigation =
          new NavDestination(
              R.string.project, R.drawable.ic_project_v2, R.id.dest_site_list, bundle);
      Bundle extra = new Bundle();
      extra.putBoolean("AS_MIDDLEWARE", true);
      extra.putSerializable("MIDDLEWARE_BUNDLE", primaryPendingNavigation);
      destinations.add(
          new ClassNavItem(
              FeatureModule.PROJECT.getDisplayName(),
              R.drawable.ic_project_v2,
              HomeActivity.class,
              extra));
    }

    /*
     * Primary order Approve
     * */
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.ORDER)) {
      Bundle bundle = new Bundle();
      // The primary and secondary approve entries share ORDER_TYPE and the same module check; only
      // IS_PRIMARY_ORDER tells them apart.
      bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
      bundle.putBoolean("IS_PRIMARY_ORDER", true);

      destinations.add(
          new ClassNavItem(
              getResources().getString(R.string.order_option_distributor_order_approve),
              R.drawable.ic_order_cart,
              com.dalveno.generic.ui.order.OrderListActivity.class,
              bundle));
    }

    /*
     * Secondary order Approve
     * */
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.ORDER)) {
      Bundle bundle = new Bundle();
      bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
      bundle.putBoolean("IS_PRIMARY_ORDER", false);
      // Users with the selling-price view permission go to the imported OrderListActivity.
      // Everyone else goes to the fully qualified ui.order.OrderListActivity, whatever their other
      // secondary-order permissions.
      Class<?> userActivity =
          PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)
              ? OrderListActivity.class
              : PermissionUtils.hasAnyOfPermissions(
                      this,
                      ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                      ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                      ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)
                  ? com.dalveno.generic.ui.order.OrderListActivity.class
                  : com.dalveno.generic.ui.order.OrderListActivity.class;
      destinations.add(
          new ClassNavItem(
              getResources().getString(R.string.order_option_customer_order_approve),
              R.drawable.ic_order_cart,
              userActivity,
              bundle));
    }

    /*
     * Primary invoice create
     * */
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.INVOICE)) {
      // Both invoice entries use the same ORDER_TYPE value; IS_PRIMARY_ORDER selects the
      // distributor entry (true) or the customer entry (false).
      Bundle bundle = new Bundle();
      bundle.putString(
          "ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
      bundle.putBoolean("IS_PRIMARY_ORDER", true);

      destinations.add(
          new ClassNavItem(
              getResources().getString(R.string.order_option_distributor_invoice_create),
              R.drawable.ic_invoice,
              com.dalveno.generic.ui.order.OrderListActivity.class,
              bundle));
    }

    /*
     * Secondary invoice create
     * */
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.INVOICE)) {
      Bundle bundle = new Bundle();
      bundle.putString(
          "ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
      bundle.putBoolean("IS_PRIMARY_ORDER", false);
      // Same selection as the secondary approve entry: the selling-price permission picks the
      // imported class, and every other case picks the ui.order class.
      Class<?> userActivity =
          PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)
              ? OrderListActivity.class
              : PermissionUtils.hasAnyOfPermissions(
                      this,
                      ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                      ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                      ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER)
                  ? com.dalveno.generic.ui.order.OrderListActivity.class
                  : com.dalveno.generic.ui.order.OrderListActivity.class;
      destinations.add(
          new ClassNavItem(
              getResources().getString(R.string.order_option_customer_invoice_create),
              R.drawable.ic_invoice,
              userActivity,
              bundle));
    }

    /*
    * Delivery List*/
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.DELIVERY)) {
      // The delivery, return and payment entries need only module access, with no permission or
      // subordinate check.
      Bundle bundle = new Bundle();
      bundle.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
      destinations.add(
          new ClassNavItem(
              FeatureModule.DELIVERY.getDisplayName(),
              R.drawable.ic_delivery,
              DeliveryOptionActivity.class,
              bundle));
    }

    /*
    * Return List*/
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.RETURN)) {
      Bundle bundle = new Bundle();
      bundle.putString("TYPE", "PENDING_RETURN_LIST");
      destinations.add(
          new ClassNavItem(
              FeatureModule.RETURN.getDisplayName(),
              R.drawable.ic_return,
              ReturnOptionActivity.class,
              bundle));
    }

    /*
    * Payment List*/
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.PAYMENT)) {
      Bundle bundle = new Bundle();
      // Payment uses the PAYMENT_TYPE key rather than the TYPE key used by the delivery and return
      // entries.
      bundle.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
      destinations.add(
          new ClassNavItem(
              FeatureModule.PAYMENT.getDisplayName(),
              R.drawable.ic_payment_list,
              PaymentOptionActivity.class,
              bundle));
    }

    // Attendance list of subordinates
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.USER_ATTENDANCE)
        && hasSubordinate
        && PermissionUtils.hasPermission(this, ActionPermission.REPORT_VIEW_ATTENDED_USERS)) {
      // Needs module access, at least one subordinate and the attended-users report permission.
      // This is the only subordinate entry built without extras and without setForSubordinates.
      destinations.add(
          new ClassNavItem(
              getResources().getString(R.string.report_menu_attendance),
              R.drawable.ic_new_attendance_menu,
              AttendanceListActivity.class));
    }

    // expense claim reports
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.EXPENSE_CLAIM)
        && hasSubordinate
        && PermissionUtils.hasPermission(this, ActionPermission.VIEW_EXPENSE_CLAIM)) {
      // The subordinate entries from here on share one pattern: module access, hasSubordinate and
      // a view permission, plus setForSubordinates(true) on the built item.
      Bundle bundle = new Bundle();
      bundle.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
      ClassNavItem classNavItem =
          new ClassNavItem(
              getResources().getString(R.string.report_menu_expense_claim),
              R.drawable.ic_expense_claim,
              LanteRixMonthlyActivity.class,
              bundle);
      // The constructor takes no such flag, so it is set on the local item before adding it.
      classNavItem.setForSubordinates(true);
      destinations.add(classNavItem);
    }

    // ta da list
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.DAILY_TA_DA)
        && hasSubordinate
        && PermissionUtils.hasPermission(this, ActionPermission.VIEW_DAILY_TA_DA_CLAIM)) {
      Bundle bundle = new Bundle();
      bundle.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
      ClassNavItem classNavItem =
          new ClassNavItem(
              getResources().getString(R.string.dashboard_menu_ta_da),
              R.drawable.ic_ta_da,
              TaDaListActivity.class,
              bundle);
      classNavItem.setForSubordinates(true);
      destinations.add(classNavItem);
    }

    // tour plans
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.TOUR_PLAN)
        && hasSubordinate
        && PermissionUtils.hasPermission(this, ActionPermission.VIEW_TOUR_PLAN)) {
      // The tour plan entry carries no extras and uses the three-argument constructor.
      ClassNavItem classNavItem =
          new ClassNavItem(
              getResources().getString(R.string.report_menu_tour_plan),
              R.drawable.ic_tour_plan,
              ZaltaRoListActivity.class);
      classNavItem.setForSubordinates(true);
      destinations.add(classNavItem);
    }

    // leave
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.LEAVE)
        && hasSubordinate
        && PermissionUtils.hasPermission(this, ActionPermission.VIEW_LEAVE)) {
      Bundle bundle = new Bundle();
      bundle.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
      ClassNavItem classNavItem =
          new ClassNavItem(
              getResources().getString(R.string.dashboard_menu_leave),
              R.drawable.ic_leave,
              LeaveListActivity.class,
              bundle);
      classNavItem.setForSubordinates(true);
      destinations.add(classNavItem);
    }

    // visit
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.ENGAGEMENT)) {
      // The engagement and sample requisition entries need only module access.
      Bundle bundle = new Bundle();
      bundle.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
      destinations.add(
          new ClassNavItem(
              getString(R.string.engagement),
              R.drawable.ic_visit,
              EngagementOptionActivity.class,
              bundle));
    }

    /*
     * Sample Requisition
     * */
    if (ModuleUtils.hasModuleAccess(this, FeatureModule.SAMPLE_REQUISITION)) {
      Bundle bundle = new Bundle();
      // Unlike the other entries, this one marks its pending origin with a boolean flag rather
      // than a type string.
      bundle.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
      destinations.add(
          new ClassNavItem(
              FeatureModule.SAMPLE_REQUISITION.getDisplayName(),
              R.drawable.ic_stock_list,
              RequisitionOptionActivity.class,
              bundle));
    }

    // The returned list goes straight to the adapter, which keeps it.
    return destinations;
  }

  /**
   * Rebuilds the menu from the current session state each time it is called.
   */
  private void setupList() {
    // create items list
    List<ClassNavItem> destinations = buildPendingMenuItems();

    // place items in adapter and then on list ui
    ReportAdapter adapter = new ReportAdapter(this, destinations);
    listView.setAdapter(adapter);
  }

  @Override
  protected void setupContent() {
    // The layout must contain a ListView with id list, which onInitLayout looks up.
    setContentView(R.layout.activity_pending_list);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    listView = (ListView) findViewById(R.id.list);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // Runs after super so the base setup finishes before the list is filled.
    setupList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
