package dashboard;

import android.content.Context;

import com.dalveno.robiSfa.R;

import app.support.PermissionUtils;
import app.support.ModuleUtils;

import java.util.ArrayList;
import java.util.List;

import permission.ActionPermission;

import app.model.IndexHolder;
import app.model.NavDestination;

import app.permission.FeatureModule;

public class PendingCustomerMenu {

    /**
     * Builds navigation items for pending customer list screen.
     * @param context application/activity context
     * @param indexHolder supplies the value passed to the destination
     * @return list of navigation destinations for pending customer
     */
    public static List<NavDestination> buildCustomerItems(Context context, IndexHolder indexHolder) {
        List<NavDestination> landingMenuItems = new ArrayList<>();
        if (context == null) return landingMenuItems;
        // customer
        if (
                ModuleUtils.hasModuleAccess(context, FeatureModule.CUSTOMER)
                        && PermissionUtils.hasPermission(context, ActionPermission.APPROVE_RETAILER)
        ) {
            NavDestination customerDestinationItem = new NavDestination(R.string.dashboard_menu_customer, R.drawable.ic_customer_new, R.id.dest_pending_customer_list, indexHolder.getValue());
            customerDestinationItem.setEnabled(true);
            landingMenuItems.add(customerDestinationItem);
        }

        return landingMenuItems;
    }


}
