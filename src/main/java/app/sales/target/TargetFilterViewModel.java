/*
 * Keeps the activity-wide target filter state: the selected month-year, an applied flag raised by
 * the filter dialog, and the report tabs the user may open. The constructor reads the permission
 * flags first and then builds the tabs from them, so the tab list is fixed for the life of the
 * ViewModel and getOptions returns that same list on each call. The dialog writes the date and
 * then raises applied, so a listener on applied can read getSelectedDate for the new value.
 */
package app.sales.target;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.ui.salesAndCollection.UserSalesAndCollectionReportListFragment;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.filter.SolnoToFilter;
import app.model.FragmentTab;
import permission.ActionPermission;
import app.support.PermissionUtils;

public class TargetFilterViewModel extends AndroidViewModel {
    /**
     * Holds no value until setSelectedDate is first called.
     */
    private final MutableLiveData<SolnoToFilter> selectedDate;
    private final MutableLiveData<Boolean> applied;
    private List<FragmentTab> options;

    private boolean hasVelviRen;
    private boolean hasProductWiseVelviRen;
    private boolean hasMiscSalesTarget;
    private boolean hasUserTargetAchievement;
    private boolean hasUserProductTargetAchievement;
    private boolean hasUserJalnoLixAchievement;
    private boolean hasMarketPrimaryAchievement;
    private boolean hasMarketSecondaryAchievement;
    private boolean hasMarketDealerAchievement;
    private boolean hasMarketGroupPrimaryAchievement;
    private boolean hasMarketGroupSecondaryAchievement;
    private boolean hasMarketGroupDealerAchievement;
    private boolean hasMarketProductPrimaryAchievement;
    private boolean hasMarketProductSecondaryAchievement;
    private boolean hasMarketProductDealerAchievement;
    private boolean hasDailyRetailerReport;

    /**
     * Constructor
     *
     * @param application
     */
    public TargetFilterViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        this.selectedDate = new MutableLiveData<>();
        this.applied = new MutableLiveData<>();
        // Order matters: buildOptions reads the flags loadPermissions sets, and with the calls
        // swapped every flag would still be false and no tab would be added.
        loadPermissions(application.getApplicationContext());
        buildOptions(application.getApplicationContext());
    }

    /**
     * builds options based on permissions
     *
     * @param context
     */
    private void buildOptions(Context context) {
        // Tabs are added in a fixed order, Primary, Secondary, Dealer, Daily, and each is skipped
        // when its permissions are absent, so the list may be empty.
        options = new ArrayList<>();

        // A tab needs any one of its market, product-group or product permissions; a user holding
        // only the group-wise secondary permission gets just the Secondary tab.
        if (hasMarketPrimaryAchievement || hasMarketGroupPrimaryAchievement || hasMarketProductPrimaryAchievement) {
            // Each tab pairs its label with a fragment built here, with 1, 2 and 3 for the three
            // achievement tabs and 4 for the daily report.
            FragmentTab primary = new FragmentTab(
                    context.getString(R.string.common_primary),
                    VelviRenFragment.newInstance(1)
            );
            options.add(primary);
        }
        if (hasMarketSecondaryAchievement || hasMarketGroupSecondaryAchievement || hasMarketProductSecondaryAchievement) {
            FragmentTab secondary = new FragmentTab(
                    context.getString(R.string.common_secondary),
                    VelviRenFragment.newInstance(2)
            );
            options.add(secondary);
        }
        if (hasMarketDealerAchievement || hasMarketGroupDealerAchievement || hasMarketProductDealerAchievement) {
            FragmentTab dealer = new FragmentTab(
                    context.getString(R.string.common_dealer),
                    VelviRenFragment.newInstance(3)
            );
            options.add(dealer);
        }
        // The daily tab depends on one permission alone.
        if (hasDailyRetailerReport) {
            FragmentTab daily = new FragmentTab(
                    context.getString(R.string.target_daily),
                    UserSalesAndCollectionReportListFragment.newInstance(4)
            );
            options.add(daily);
        }
    }

    /**
     * Load Permissions
     *
     * @param context
     */
    private void loadPermissions(Context context) {
        // Each flag is read once here from PermissionUtils; a later change in permissions is not
        // seen until a new ViewModel is created.
        hasVelviRen = PermissionUtils.hasPermission(context, ActionPermission.VIEW_TARGET_FOR_MARKET);
        hasProductWiseVelviRen = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRODUCT_WISE_TARGET_FOR_MARKET);
        hasMiscSalesTarget = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MISC_SALES_TARGET);
        hasUserTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_USER_TARGET_AND_ACHIEVEMENT);
        hasUserProductTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT);
        hasUserJalnoLixAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT);
        hasMarketPrimaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        hasMarketSecondaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        hasMarketDealerAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);
        hasMarketGroupPrimaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        hasMarketGroupSecondaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        hasMarketGroupDealerAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);
        hasMarketProductPrimaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        hasMarketProductSecondaryAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        hasMarketProductDealerAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
        hasDailyRetailerReport = PermissionUtils.hasPermission(context, ActionPermission.REPORT_MARKET_WISE_RETAILER_DAILY_SALES_COLLECTION_PERFORMANCE);
    }

    /**
     * Getters
     */
    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public LiveData<SolnoToFilter> getSelectedDate() {
        return selectedDate;
    }

    public List<FragmentTab> getOptions() {
        return options;
    }

    /**
     * Setters
     *
     * @param applied
     */
    public void setApplied(Boolean applied) {
        // postValue lets any thread raise the flag, and the value reaches observers later on the
        // main thread.
        this.applied.postValue(applied);
    }

    /**
     * Setters
     *
     * @param date
     */
    public void setSelectedDate(SolnoToFilter date) {
        // setValue must run on the main thread and updates observers at once.
        this.selectedDate.setValue(date);
    }
}
