/*
 * Caches which dashboard sections the user may see and holds the dashboard's observable data for
 * the screen that owns this view model. The constructor reads every permission flag once through
 * PermissionUtils, and the boolean getters only return those cached values, so a permission change
 * is seen only by a newly created view model. Data comes in through the set methods, which post
 * into private MutableLiveData holders. The matching get methods return the same holders typed as
 * LiveData, so observers can read but not write. The date filter is a plain field with no change
 * notification.
 */
package dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

import app.dashboard.filter.DateFilter;
import app.support.PermissionUtils;

import permission.ActionPermission;

/**
 * Extends AndroidViewModel so it gets the Application without holding an Activity context, and so
 * one instance survives configuration changes of its owner.
 */
public class DashboardViewModel extends AndroidViewModel {


    /**
     * Target and achievement permission flags. Each holds the hasPermission result captured in
     * loadPermissions and is never written again, because no setter exists for any flag.
     */
    private boolean targetForMarket;
    private boolean productWiseTargetForMarket;
    private boolean miscSalesTarget;
    private boolean userTargetAndAchievement;
    private boolean userProductTargetAndAchievement;
    private boolean userJalnoLixAndAchievement;
    private boolean targetAchievementOfProductLine;
    private boolean targetAchievementOfProductGroup;
    private boolean targetAchievementOfProductType;
    private boolean targetAchievementOfProductBrand;
    /**
     * Date range for dashboard requests. It stays null until setFilter is called, and changing it
     * notifies no observer, so readers must call getFilter at the moment they build a request.
     */
    private DateFilter filter;
    /**
     * Every holder below is created without an initial value, so an observer attached before the
     * first post gets no callback until data arrives.
     */
    private final MutableLiveData<CustomerVisitSummaryDTO> customerVisitSummaryData = new MutableLiveData<>();
    /**
     * Visit counts are boxed Integers, so a null count can be posted and observers must allow for
     * it.
     */
    private final MutableLiveData<Integer> customerVisitCountData = new MutableLiveData<>();
    private final MutableLiveData<CustomerVisitSummaryDTO> distributorVisitSummaryData = new MutableLiveData<>();
    private final MutableLiveData<Integer> distributorVisitCountData = new MutableLiveData<>();
    private final MutableLiveData<DailyCountDTO> dailyCount = new MutableLiveData<>();
    /**
     * Order and payment figures share one DTO type but are kept in separate holders per breakdown
     * (customer, distributor, market, product, group, line, type), so posting one breakdown never
     * replaces another.
     */
    private final MutableLiveData<DailyOrderPaymentInfoDTO> customerOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> distributorOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> marketOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> productOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> productGroupOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> productLineOrderPayment = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> productTypeOrderPayment = new MutableLiveData<>();
    /**
     * Market-level achievement flags in primary, secondary and dealer variants, followed by the
     * flags for the visit, count, location and order/invoice/payment sections.
     */
    private boolean marketWisePrimaryTargetAchievement;
    private boolean marketWiseSecondaryTargetAchievement;
    private boolean marketWiseDealerTargetAchievement;
    private boolean marketProductGroupWisePrimaryTargetAchievement;
    private boolean marketProductGroupWiseSecondaryTargetAchievement;
    private boolean marketProductGroupWiseDealerTargetAchievement;
    private boolean marketProductWisePrimaryTargetAchievement;
    private boolean marketProductWiseSecondaryTargetAchievement;
    private boolean marketProductWiseDealerTargetAchievement;
    private boolean customerVisitSummary;
    private boolean newCustomerCount;
    private boolean distributorVisitSummary;
    private boolean newDistributorCount;
    private boolean attendedCount;
    private boolean location;
    private boolean distributorOrderInvoicePayment;
    private boolean distributorOrderInvoicePaymentCompare;
    private boolean customerDailyOrderChart;
    private boolean customerOrderInvoicePaymentCompare;

    /**
     * Permissions are loaded eagerly here, so every boolean getter returns a meaningful value as
     * soon as the view model exists. The application context is passed because the view model can
     * outlive an Activity.
     */
    public DashboardViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
    }

    /**
     * Stores one hasPermission answer per flag. The first nine calls use the passed context and
     * the rest use getApplication().getApplicationContext(). When called from the constructor both
     * resolve to the same application context, so which one a line uses does not change its
     * result.
     */
    private void loadPermissions(Context context){
        marketWisePrimaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketWiseSecondaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketWiseDealerTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);
        marketProductGroupWisePrimaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketProductGroupWiseSecondaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketProductGroupWiseDealerTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);
        marketProductWisePrimaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketProductWiseSecondaryTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketProductWiseDealerTargetAchievement = PermissionUtils.hasPermission(context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
        customerVisitSummary = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_CUSTOMER_VISIT_SUMMARY);
        newCustomerCount = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_NEW_CUSTOMER_COUNT);
        distributorVisitSummary = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY);
        newDistributorCount = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_NEW_DISTRIBUTOR_COUNT);
        attendedCount = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_ATTENDED_COUNT);
        location = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_LOCATION);
        distributorOrderInvoicePayment = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT);
        distributorOrderInvoicePaymentCompare = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE);
        customerDailyOrderChart = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_CUSTOMER_DAILY_ORDER_CHART);
        customerOrderInvoicePaymentCompare = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE);
        targetForMarket = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_TARGET_FOR_MARKET);
        productWiseTargetForMarket = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_PRODUCT_WISE_TARGET_FOR_MARKET);
        miscSalesTarget = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_MISC_SALES_TARGET);
        userTargetAndAchievement = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_USER_TARGET_AND_ACHIEVEMENT);
        userProductTargetAndAchievement = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT);
        userJalnoLixAndAchievement = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT);
        targetAchievementOfProductLine = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_LINE);
        targetAchievementOfProductGroup = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_GROUP);
        targetAchievementOfProductType = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_TYPE);
        targetAchievementOfProductBrand = PermissionUtils.hasPermission(this.getApplication().getApplicationContext(), ActionPermission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_BRAND);
    }

    /**
     * Permission getters return the values cached by loadPermissions and never query
     * PermissionUtils again, so they are cheap to call repeatedly.
     */
    public boolean getDistributorOrderInvoicePayment() {
        return distributorOrderInvoicePayment;
    }

    public boolean getDistributorVisitSummary() {
        return distributorVisitSummary;
    }

    public boolean getTargetAchievementOfProductBrand() {
        return targetAchievementOfProductBrand;
    }

    public boolean getTargetAchievementOfProductGroup() {
        return targetAchievementOfProductGroup;
    }

    public boolean getTargetAchievementOfProductLine() {
        return targetAchievementOfProductLine;
    }

    public boolean getTargetAchievementOfProductType() {
        return targetAchievementOfProductType;
    }

    public boolean getNewCustomerCount() {
        return newCustomerCount;
    }

    public boolean getNewDistributorCount() {
        return newDistributorCount;
    }

    public boolean getLocation() {
        return location;
    }

    public boolean getMarketProductGroupWiseDealerTargetAchievement() {
        return marketProductGroupWiseDealerTargetAchievement;
    }

    public boolean getMarketProductGroupWisePrimaryTargetAchievement() {
        return marketProductGroupWisePrimaryTargetAchievement;
    }

    public boolean getMarketProductGroupWiseSecondaryTargetAchievement() {
        return marketProductGroupWiseSecondaryTargetAchievement;
    }

    public boolean getMarketProductWiseDealerTargetAchievement() {
        return marketProductWiseDealerTargetAchievement;
    }

    public boolean getMarketProductWisePrimaryTargetAchievement() {
        return marketProductWisePrimaryTargetAchievement;
    }

    public boolean getMarketProductWiseSecondaryTargetAchievement() {
        return marketProductWiseSecondaryTargetAchievement;
    }

    public boolean getMarketWiseDealerTargetAchievement() {
        return marketWiseDealerTargetAchievement;
    }

    public boolean getMarketWisePrimaryTargetAchievement() {
        return marketWisePrimaryTargetAchievement;
    }

    public boolean getMarketWiseSecondaryTargetAchievement() {
        return marketWiseSecondaryTargetAchievement;
    }

    public boolean getMiscSalesTarget() {
        return miscSalesTarget;
    }

    public boolean getProductWiseTargetForMarket() {
        return productWiseTargetForMarket;
    }

    public boolean getTargetForMarket() {
        return targetForMarket;
    }

    public boolean getUserJalnoLixAndAchievement() {
        return userJalnoLixAndAchievement;
    }

    public boolean getUserProductTargetAndAchievement() {
        return userProductTargetAndAchievement;
    }

    public boolean getUserTargetAndAchievement() {
        return userTargetAndAchievement;
    }

    /**
     * Setters use postValue rather than setValue, so they may be called from a network or worker
     * thread. The value reaches observers later on the main thread, and if several posts arrive
     * before that dispatch, only the last one is delivered.
     */
    public void setDailyCount(DailyCountDTO count) {
        dailyCount.postValue(count);
    }

    public void setProductTypeOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        productTypeOrderPayment.postValue(orderPayment);
    }

    public void setProductLineOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        productLineOrderPayment.postValue(orderPayment);
    }

    public void setProductGroupOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        productGroupOrderPayment.postValue(orderPayment);
    }

    /**
     * A null summary is posted as is, so observers receive null and must handle it.
     */
    public void setCustomerVisitSummaryData(CustomerVisitSummaryDTO value) {
        customerVisitSummaryData.postValue(value);
    }

    public void setProductOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        productOrderPayment.postValue(orderPayment);
    }

    public void setMarketOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        marketOrderPayment.postValue(orderPayment);
    }

    public void setDistributorOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        distributorOrderPayment.postValue(orderPayment);
    }

    public void setCustomerOrderPayment(DailyOrderPaymentInfoDTO orderPayment) {
        customerOrderPayment.postValue(orderPayment);
    }


    /**
     * Returned typed as LiveData so callers cannot post into the holder. The same instance comes
     * back on every call, so observing it twice registers two observers on one stream.
     */
    public LiveData<DailyCountDTO> getDailyCount() {
        return dailyCount;
    }

    public void setDistributorVisitSummaryData(CustomerVisitSummaryDTO value) {
        distributorVisitSummaryData.postValue(value);
    }

    public LiveData<DailyOrderPaymentInfoDTO> getProductTypeOrderPayment() {
        return productTypeOrderPayment;
    }

    /**
     * Keeps the caller's object itself, not a copy. Nothing is posted, so observers of the data
     * holders are not told that the range changed.
     */
    public void setFilter(DateFilter filter) {
        this.filter = filter;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getProductLineOrderPayment() {
        return productLineOrderPayment;
    }

    /**
     * Posting null clears the count for observers. A later non-null post replaces it.
     */
    public void setCustomerVisitCountData(Integer value) {
        customerVisitCountData.postValue(value);
    }

    public void setDistributorVisitCountData(Integer value) {
        distributorVisitCountData.postValue(value);
    }

    public LiveData<DailyOrderPaymentInfoDTO> getProductGroupOrderPayment() {
        return productGroupOrderPayment;
    }
    public LiveData<CustomerVisitSummaryDTO> getCustomerVisitSummaryData() {
        return customerVisitSummaryData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getProductOrderPayment() {
        return productOrderPayment;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getMarketOrderPayment() {
        return marketOrderPayment;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getDistributorOrderPayment() {
        return distributorOrderPayment;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getCustomerOrderPayment() {
        return customerOrderPayment;
    }

    public LiveData<CustomerVisitSummaryDTO> getDistributorVisitSummaryData() {
        return distributorVisitSummaryData;
    }

    /**
     * Returns null until setFilter has been called at least once.
     */
    public DateFilter getFilter() {
        return filter;
    }

    /**
     * Customer and distributor visit counts are separate streams, so a screen showing both needs
     * two observers.
     */
    public LiveData<Integer> getCustomerVisitCountData() {
        return customerVisitCountData;
    }

    public LiveData<Integer> getDistributorVisitCountData() {
        return distributorVisitCountData;
    }

    /**
     * Like the other flag getters, these report the permission state at construction time only.
     */
    public boolean getAttendedCount() {
        return attendedCount;
    }

    public boolean getCustomerDailyOrderChart() {
        return customerDailyOrderChart;
    }

    public boolean getCustomerOrderInvoicePaymentCompare() {
        return customerOrderInvoicePaymentCompare;
    }

    public boolean getCustomerVisitSummary() {
        return customerVisitSummary;
    }

    public boolean getDistributorOrderInvoicePaymentCompare() {
        return distributorOrderInvoicePaymentCompare;
    }
}
