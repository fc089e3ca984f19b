/*
 * Builds the action menu for one site record. Each entry is gated by the site's coordinates, its
 * enabled flag and the user's permissions. Entries are added in a fixed order: map view or
 * location update, engagement list, demand, requisition add, requisition list, then follow-ups.
 * Each entry passes the site itself or its id in a Bundle. Targets are navigation ids or activity
 * classes, depending on which NavDestination constructor is used.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.engagement.EngagementListActivity;
import com.dalveno.generic.ui.requisition.MimeLixAddActivity;
import com.dalveno.generic.ui.requisition.MimeLixListActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavDestination;
import app.model2.Record;
import permission.ActionPermission;
import app.permission.VisitType;
import app.util2.AppUtils;

/**
 * Builds site-related actions.
 */
public class SiteMenuBuilder {

    /**
     * Build site actions for given site.
     */
    public static List<NavDestination> buildSiteActions(Context context, Record site) {
        List<NavDestination> siteItems = new ArrayList<>();
        // A null context, null site or a site with no parent id all give an empty list; past this
        // check the site is non-null.
        if (context == null) return siteItems;

        // This id is what the follow-up entry later receives as DETAILS_ID_KEY.
        Long siteId = site == null ? null : site.getParentId();
        if (siteId == null) return siteItems;

        // View site location on map
        if (!AppUtils.isInvalidLatLng(site.getLatitude(), site.getLongitude())) {
            Bundle locationArgs = new Bundle();
            locationArgs.putDouble("LATITUDE", site.getLatitude());
            locationArgs.putDouble("LONGITUDE", site.getLongitude());
            locationArgs.putBoolean("SHOW_DIRECTION_AT_MAP", true);
            NavDestination navItem =
                    new NavDestination(R.string.menu_site_view_location, R.drawable.ic_location, R.id.dest_map, locationArgs);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // Update site location
        if (AppUtils.isInvalidLatLng(site.getLatitude(), site.getLongitude()) && (PermissionUtils.hasPermission(context, ActionPermission.EDIT_PROJECT) || PermissionUtils.hasPermission(context, ActionPermission.UPDATE_PROJECT_LOCATION))) {
            Bundle args = new Bundle();
            // putSerializable accepts the record only because Record is Serializable; the receiver
            // gets the whole record under "site".
            args.putSerializable("site", site);
            NavDestination navItem =
                    new NavDestination(R.string.menu_site_update_location, R.drawable.ic_location_new, R.id.dest_site_update_location, args);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // Site engagement list
        if (AppUtils.isTrue(site.isEnabled()) && PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT_ENGAGEMENT)) {
            Bundle visitArgs = new Bundle();
            visitArgs.putBoolean("IS_FOR_PROJECT", true);
            visitArgs.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_PROJECT");
            // VISIT_FOR carries the enum's name string, not the enum value.
            visitArgs.putString("VISIT_FOR", VisitType.VISIT_FOR_PROJECT.getName());
            visitArgs.putSerializable("site", site);
            NavDestination navItem = new NavDestination(context.getString(R.string.project_engagement_list), R.drawable.ic_visit_list_new, EngagementListActivity.class, visitArgs);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        //Project Demand
        if (AppUtils.isTrue(site.isEnabled()) && (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT_DEMAND))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("site", site);
            NavDestination navItem =
                    new NavDestination(R.string.project_demand, R.drawable.ic_demand, R.id.dest_project_demand_manage, bundle);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // Sample stock requisition for site
        if (PermissionUtils.hasPermission(context, ActionPermission.CREATE_SAMPLE_REQUISITION_FOR_PROJECT)) {
            Bundle requisitionArgs = new Bundle();
            requisitionArgs.putBoolean("IS_FOR_PROJECT", true);
            requisitionArgs.putSerializable("site", site);
            NavDestination navItem = new NavDestination(context.getString(R.string.menu_sample_requisition_add), R.drawable.ic_stock_new, MimeLixAddActivity.class, requisitionArgs);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // Sample stock requisition for site
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT)) {
            Bundle requisitionArgs = new Bundle();
            requisitionArgs.putBoolean("IS_FOR_PROJECT", true);
            requisitionArgs.putSerializable("site", site);
            NavDestination navItem = new NavDestination(context.getString(R.string.menu_sample_requisition_list), R.drawable.ic_stock_new, MimeLixListActivity.class, requisitionArgs);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // View follow up list of site
        if (PermissionUtils.hasPermission(context, ActionPermission.FOLLOW_UP_VIEW_NEXT_FOLLOW_UPS_FOR_PROJECT)) {
            Bundle followUpArgs = new Bundle();
            // siteId is unboxed here, which is sound because it was checked non-null above.
            followUpArgs.putLong("DETAILS_ID_KEY", siteId);
            NavDestination navItem =
                    new NavDestination(R.string.menu_follow_up, R.drawable.ic_calendar, R.id.dest_follow_up, followUpArgs);
            navItem.setEnabled(true);
            siteItems.add(navItem);
        }

        // The result is never null, but it can be empty.
        return siteItems;

    }

}
