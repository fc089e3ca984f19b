/*
 * Assembles, in a fixed order, the dashboard shortcuts a user may open. Each entry is added only
 * when its ModuleUtils and PermissionUtils checks pass for the given context. Activity entries
 * carry a title String read from resources, while navigation entries carry a string resource id
 * and a destination id. Several entries attach a Bundle for the target screen. Holding the work
 * schedule view permission adds My Work Schedules and removes Tour Plan, PJP and monthly route
 * plan.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.lanteRix.LanteRixMonthlyActivity;
import com.dalveno.generic.ui.kpi.KpiActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoManageActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;
import app.permission.FeatureModule;
import permission.ActionPermission;

/**
 * Builds the dashboard menu list from the user's modules and permissions.
 */
public class DashboardMenuBuilder {

    /**
     * Returns a new mutable list on each call. The order of the add calls below is the order the
     * entries appear in, so inserting a block shifts every entry after it.
     */
    public static List<NavDestination> buildDashboardMenu(Context context) {
        List<NavDestination> items = new ArrayList<>();
        // A null context yields an empty list rather than null, so callers can iterate without
        // checking.
        if (context == null) return items;

        // KPI
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.KPI)
                && PermissionUtils.hasPermission(context, ActionPermission.REPORT_PERSON_WISE_MONTHLY_KPI)) {
            // KPI needs both the module and the person-wise monthly KPI report permission. This
            // constructor takes resolved text plus the Activity class to launch.
            NavDestination kpi = new NavDestination(context.getResources().getString(R.string.dashboard_menu_kpi),
                    R.drawable.ic_target, KpiActivity.class);
            kpi.setEnabled(true);
            items.add(kpi);
        }

        // My Work Schedules
        if (PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE)) {
            // The WORK_SCHEDULE_RESET_MONTH flag travels with the destination, so the calendar
            // screen must read the same key.
            Bundle b = new Bundle();
            b.putBoolean("WORK_SCHEDULE_RESET_MONTH", true);
            NavDestination nav = new NavDestination(R.string.more_menu_my_work_schedules, R.drawable.ic_calendar, R.id.dest_work_schedule_calendar, b);
            nav.setEnabled(true);
            items.add(nav);
        }

        // Tour Plan
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.TOUR_PLAN)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_PLAN)
                && !PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE)) {
            // This entry appears only without the work schedule view permission. For example, a
            // user with the tour plan module, VIEW_TOUR_PLAN and WORK_SCHEDULE_VIEW_WORK_SCHEDULE
            // sees My Work Schedules and no Tour Plan.
            NavDestination nav = new NavDestination(context.getResources().getString(R.string.dashboard_menu_tour_plan), R.drawable.ic_tour_plan, ZaltaRoManageActivity.class);
            nav.setEnabled(true);
            items.add(nav);
        }

        // PJP monthly tour plan
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PJP)
                && !PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE)) {
            items.add(new NavDestination(R.string.navigation_pjp_monthly_tour_plan, R.drawable.ic_pjp_tour_plan, true, R.id.dest_pjp_monthly_tour_plan));
        }

        // Monthly route plan (secondary)
        if (PermissionUtils.hasAnyPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN)
                && !PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE)) {
            // Either the day-wise or the date-wise secondary route plan permission is enough,
            // again only when the work schedule view permission is not held.
            items.add(new NavDestination(R.string.navigation_monthly_route_plan, R.drawable.ic_route_plan, true, R.id.dest_monthly_route_plan));
        }

        // Expense claim
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.EXPENSE_CLAIM)) {
            // Expense claim is gated on module access alone, with no permission check.
            Bundle b = new Bundle();
            b.putString("TYPE", "MY_EXPENSE_CLAIM");
            items.add(new NavDestination(context.getResources().getString(R.string.dashboard_menu_expense_claim), R.drawable.ic_expense_claim, LanteRixMonthlyActivity.class, b, true));
        }

        // Daily TA DA
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.DAILY_TA_DA)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle b = new Bundle();
            b.putString("TYPE", "MY_TA_DA");
            items.add(new NavDestination(context.getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da, TaDaListActivity.class, b, true));
        }

        // TA Claim Requests
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_TA_CLAIM_REQUESTS)) {
            // TA claim requests reuse the TA DA icon and need no module check.
            items.add(new NavDestination(R.string.navigation_ta_claim_request_list, R.drawable.ic_ta_da, true, R.id.dest_ta_claim_request_list));
        }

        // Leave
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.LEAVE)
                && (PermissionUtils.hasPermission(context, ActionPermission.VIEW_LEAVE) || PermissionUtils.hasPermission(context, ActionPermission.REQUEST_LEAVE))) {
            // Either VIEW_LEAVE or REQUEST_LEAVE suffices, so a user who can only request leave
            // still gets this entry.
            Bundle b = new Bundle();
            b.putString("TYPE", "MY_LEAVE_LIST");
            items.add(new NavDestination(context.getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, b, true));
        }

        // Market target forecast
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.TARGET_ACHIEVEMENT)
                && (PermissionUtils.hasPermission(context, ActionPermission.SET_SELF_MARKET_RETAILER_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET))) {
            items.add(new NavDestination(R.string.user_market_target, R.drawable.ic_self_target, true, R.id.dest_forecast_list));
        }

        // Tour allowance claim
        if (ModuleUtils.hasModuleAccess(context, FeatureModule.DAILY_TA_DA)
                && PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_ALLOWANCE_CLAIMS)) {
            // This entry shares the DAILY_TA_DA module gate with the daily TA DA entry, so
            // disabling that module removes both.
            items.add(new NavDestination(R.string.navigation_tour_allowance_claim_list, R.drawable.ic_tour_allowance_claim, true, R.id.dest_tour_allowance_claim_list));
        }

        // Training
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_TRAINING)) {
            Bundle b = new Bundle();
            // TYPE is stored as an int here, unlike the String TYPE values in the other bundles,
            // so the receiver must read it with getInt.
            b.putInt("TYPE", 3);
            NavDestination nav = new NavDestination(R.string.menu_training, R.drawable.ic_training_new, R.id.dest_training_list, b);
            nav.setEnabled(true);
            items.add(nav);
        }

        // IMS
        if (PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.DAILY_SUMMARY_IMS_CREATE,
                ActionPermission.DAILY_SUMMARY_IMS_VIEW,
                ActionPermission.DAILY_SUMMARY_IMS_SUMMARY,
                ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR,
                ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU)) {
            // Any one of the five IMS permissions adds the single IMS tab holder entry.
            items.add(new NavDestination(R.string.navigation_ims, R.drawable.ic_ims, true, R.id.dest_ims_tab_holder));
        }

        return items;
    }
}
