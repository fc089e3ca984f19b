/*
 * Decides which target-and-achievement tabs appear for one target type. The constructor folds
 * pairs of primary and secondary permissions into single flags; a caller then sets the type and
 * calls buildItems, which adds a Market tab, an aggregate market tab and a Distributor tab as the
 * flags and the type allow. getItems returns null until buildItems has run.
 */
package app.sales.target;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FragmentTab;
import permission.ActionPermission;
import app.support.PermissionUtils;

public class TargetTypeFilterViewModel extends AndroidViewModel {
    private List<FragmentTab> items;

    /**
     * Stays 0 until setType; 0 matches no branch in buildItems, so building first yields an empty
     * list.
     */
    private int type = 0;
    boolean hasMarketSalesTarget;
    boolean hasDistributorSalesTarget;
    boolean hasUserSalesTarget;
    boolean hasMarketProductSalesTarget;
    boolean hasDistributorProductSalesTarget;
    boolean hasUserProductSalesTarget;
    boolean hasMarketProductLineSalesTarget;
    boolean hasDistributorProductLineSalesTarget;
    boolean hasUserProductLineSalesTarget;
    boolean hasMarketProductLineAggregateTarget;


    /**
     * Constructor
     *
     * @param application
     */
    public TargetTypeFilterViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
    }

    /**
     * load permissions
     *
     * @param context
     */
    private void loadPermissions(Context context) {
        // Each flag is true when either the primary or the secondary permission of its kind is
        // held.
        hasMarketSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);
        hasDistributorSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);
        hasUserSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);
        hasMarketProductSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);
        hasDistributorProductSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);
        hasUserProductSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);
        hasMarketProductLineSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        hasDistributorProductLineSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        hasUserProductLineSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        hasMarketProductLineAggregateTarget = PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET);
    }

    /**
     * Build filter items based on permission
     *
     * @param context
     */
    public void buildItems(Context context) {
        // A fresh list on each call, so changing the type and rebuilding replaces the tabs instead
        // of appending to them.
        items = new ArrayList<>();
        // found records whether the Market tab was added, which decides the aggregate tab's label
        // below.
        boolean found = false;
        // type 1: sales target, 2: product target, 3: product line target
        if ((hasMarketSalesTarget && type == 1)
                || (hasMarketProductSalesTarget && type == 2)
                || (hasMarketProductLineSalesTarget && type == 3)) {
            found = true;
            FragmentTab fragmentTab = new FragmentTab(context.getString(R.string.common_market),
                    MarketTargetAchievementFragment.newInstance(type, 1));
            items.add(fragmentTab);
        }
        // The aggregate tab exists only for type 1. Beside a Market tab it is labelled as the
        // aggregate; alone it takes the plain Market label, so a user with only the aggregate
        // permission sees one tab named Market.
        if (hasMarketProductLineAggregateTarget && type == 1) {
            String name = found ?
                    context.getResources().getString(R.string.target_achievement_market_aggregate) :
                    context.getResources().getString(R.string.common_market);
            // It opens TargetAndAchievementListFragment with forType 4, which that fragment hands
            // to VelviRenTask as its type while type goes in as the level.
            FragmentTab fragmentTab = new FragmentTab(name,
                    TargetAndAchievementListFragment.newInstance(type, 4));
            items.add(fragmentTab);
        }
        // The Distributor tab is checked independently of the market tabs and, when present, is
        // added last.
        if ((hasDistributorSalesTarget && type == 1)
                || (hasDistributorProductSalesTarget && type == 2)
                || (hasDistributorProductLineSalesTarget && type == 3)) {
            FragmentTab fragmentTab = new FragmentTab(context.getString(R.string.distributor),
                    TargetAchievementFragment.newInstance(type));
            items.add(fragmentTab);
        }
    }

    /**
     * Getters
     */
    public List<FragmentTab> getItems() {
        // Null before the first buildItems call.
        return items;
    }

    /**
     * Setters
     *
     * @param type
     */
    public void setType(int type) {
        // Takes effect only on the next buildItems call; the current items are not rebuilt.
        this.type = type;
    }
}
