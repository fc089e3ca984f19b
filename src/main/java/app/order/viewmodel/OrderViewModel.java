/*
 * Gathers order and visit rules for a retailer's orders and visits. The constructor takes the
 * database from the Application, snapshots the permission flags and three boolean settings, and
 * starts loading the log kept under "TOUR_PLAN_DATE_AND_TIME". The other LiveData fields stay null
 * until their load method runs. Callers feed the order list and plan data into
 * computeVisitAndOrderFlags and pass the tour log to loadMarketIds. They then call
 * isRetailerOrderBlocked, which reads the retailerOrdered flag set from outside and posts its
 * market result to retailerOrderedLive.
 */
package app.order.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;
import app.cache.VisitTypeCache;
import app.dao.CustomerDao;
import app.model2.DatedTitleRecord;
import app.model2.ScoredTitleRecord;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.support.AppPrefs;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderViewModel extends AndroidViewModel {
    /**
     * Bound to the order amount entry: set(...) notifies observers, while orderAmount is a plain
     * field that notifies no one.
     */
    private ObservableField<Double> orderAmountInput = new ObservableField<>();
    /**
     * Receives the market-planned result that each isRetailerOrderBlocked call posts. Nothing here
     * keeps it in step with the retailerOrdered field.
     */
    private MutableLiveData<Boolean> retailerOrderedLive = new MutableLiveData<>();

    /**
     * Null until loadRetailerOrderDetail runs with a non-null id. Each load swaps in a new
     * LiveData, so observers must re-attach after calling it.
     */
    public LiveData<DatedTitleRecord> getRetailerOrderLive() {
        return retailerOrderLive;
    }

    // region get and set
    public LiveData<DatedTitleRecord> getZaltaRoDateTime() {
        return zaltaRoDateTime;
    }

    /**
     * Null until loadRetailerOrders is called, because the constructor never loads it.
     */
    public LiveData<List<ScoredTitleRecord>> getRetailerOrders() {
        return retailerOrders;
    }

    /**
     * Null until loadCustomerOrderDetail runs with a non-null id. Like the retailer record, it is
     * replaced rather than updated on each load.
     */
    public LiveData<DatedTitleRecord> getCustomerOrderLive() {
        return customerOrderLive;
    }

    /**
     * Null before any computation. After computeVisitAndOrderFlags finds no non-zero score, it
     * holds Double.MAX_VALUE.
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    public boolean isCustomerVisitable() {
        return customerVisitable;
    }

    public void setCustomerVisitable(boolean customerVisitable) {
        this.customerVisitable = customerVisitable;
    }

    public boolean isOrderAllowedFlag() {
        return orderAllowedFlag;
    }

    public void setOrderAllowedFlag(boolean orderAllowedFlag) {
        this.orderAllowedFlag = orderAllowedFlag;
    }

    public boolean isCanCreateAnyOrder() {
        return canCreateAnyOrder;
    }

    public boolean isCanViewAnyOrder() {
        return canViewAnyOrder;
    }

    public boolean isCreateCustomerEngagement() {
        return createCustomerEngagement;
    }

    public boolean isRetailerOrdered() {
        return retailerOrdered;
    }

    public void setRetailerOrdered(boolean retailerOrdered) {
        this.retailerOrdered = retailerOrdered;
    }

    /**
     * postValue delivers on the main thread, so this may be called from a background thread.
     * Several quick calls can collapse into the last value.
     */
    public void postRetailerOrdered(Boolean retailerOrderedFlag) {
        this.retailerOrderedLive.postValue(retailerOrderedFlag);
    }

    public boolean isCanCreateOldOrder() {
        return canCreateOldOrder;
    }

    public boolean isCanViewOldOrder() {
        return canViewOldOrder;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public boolean isCanCreateSellingPriceOrder() {
        return canCreateSellingPriceOrder;
    }

    public boolean isCanCreateTpDiscountOrder() {
        return canCreateTpDiscountOrder;
    }

    public boolean isCanCreateTpNoDiscountOrder() {
        return canCreateTpNoDiscountOrder;
    }

    public boolean isCanViewTpDiscountOrder() {
        return canViewTpDiscountOrder;
    }

    public boolean isCanViewTpNoDiscountOrder() {
        return canViewTpNoDiscountOrder;
    }

    public boolean isCanViewSellingPriceOrder() {
        return canViewSellingPriceOrder;
    }

    public void setOrderAmountInput(Double orderAmount) {
        this.orderAmountInput.set(orderAmount);
    }

    public boolean isOnePerDayOrder() {
        return onePerDayOrder;
    }

    public boolean isOneVisitPerDay() {
        return oneVisitPerDay;
    }

    public ObservableField<Double> getOrderAmountInput() {
        return orderAmountInput;
    }

    public LiveData<Boolean> getRetailerOrderedLive() {
        return retailerOrderedLive;
    }

    // endregion

    // region Member Variables
    private Double orderAmount;
    private boolean customerVisitable;
    /**
     * Read by isRetailerOrderBlocked only when oneVisitPerDay is on. Only setRetailerOrdered
     * changes it.
     */
    private boolean retailerOrdered;
    private boolean orderAllowedFlag;
    /**
     * True when at least one of the four create-order permissions is held. It is computed once in
     * loadCreateFlags.
     */
    private boolean canCreateAnyOrder;
    /**
     * True when at least one of the four view-order permissions is held, also computed once.
     */
    private boolean canViewAnyOrder;
    private boolean canCreateTpNoDiscountOrder;
    private boolean canViewTpNoDiscountOrder;
    private boolean canCreateTpDiscountOrder;
    private boolean canViewTpDiscountOrder;
    private boolean canViewSellingPriceOrder;
    private boolean canCreateOldOrder;
    private boolean canViewOldOrder;
    private boolean canCreateSellingPriceOrder;
    private boolean createCustomerEngagement;
    private LiveData<DatedTitleRecord> retailerOrderLive;
    private LiveData<DatedTitleRecord> customerOrderLive;
    private LiveData<List<ScoredTitleRecord>> retailerOrders;
    private LiveData<DatedTitleRecord> zaltaRoDateTime;
    /**
     * Holds the ids returned by CustomerDao.findIdsByMarketIds, which isRetailerOrderBlocked tests
     * retailer ids against. It stays null until loadMarketIds gets a non-blank label.
     */
    private Set<Long> marketIds;
    private AppDatabase database;
    private boolean oneVisitPerDay;
    private boolean onePerDayOrder;
    /**
     * Read only in isRetailerOrderBlocked, where false lets every retailer pass the plan check.
     */
    private boolean onlyPlannedRetailers;

    /**
     * database must be assigned before loadZaltaRoDateTime, which reads it.
     */
    public OrderViewModel(Application application) {
        super(application);
        // The Application must be a DalveNoApplication, or this cast throws ClassCastException.
        this.database = ((DalveNoApplication) application).getDatabase();
        // Permissions and settings are read once here, so later changes are not seen by this
        // instance.
        loadCreateFlags(application.getApplicationContext());
        loadVisitFlags(application.getApplicationContext());
        loadZaltaRoDateTime();
    }

    // endregion

    // region Utility Methods
    public void loadZaltaRoDateTime() {
        // Replaces the LiveData object instead of posting to it, so observers of an earlier
        // instance see no change.
        this.zaltaRoDateTime = LocationLogRepository
                .getInstance(database).getByIdInRange("TOUR_PLAN_DATE_AND_TIME");
    }

    public void loadRetailerOrders() {
        // Takes only the active visit types, while ZaltaRoViewModel loads all of them.
        this.retailerOrders = VisitTypeCache
                .getInstance(database).getActiveVisitTypes();
    }

    /**
     * Returns (canAddCustomerEngagement, retailerPlan). It also stores the smallest non-null,
     * non-zero score through setOrderAmount. Example: scores null, 0, 250.0 and 120.0 give 120.0.
     * A list that AppUtils.isNotEmpty rejects returns (false, false) and leaves orderAmount
     * untouched.
     */
    public Pair<Boolean, Boolean> computeVisitAndOrderFlags(Context context, List<ScoredTitleRecord> orderList, CustomerDTO customer, List<String> tlData) {
        // Shadows the field and only carries each score through the loop.
        Double orderAmount = null;
        boolean canAddCustomerEngagement = false;
        // Stays true when the list has entries but tlData is empty.
        boolean retailerPlan = true;

        if (AppUtils.isNotEmpty(orderList)) {
            // Starts at the largest double so that any non-zero score, positive or negative,
            // replaces it. If every score is null or zero, MAX_VALUE is what gets stored.
            double totalAmount = Double.MAX_VALUE;
            for (int i = 0; i < orderList.size(); i++) {
                orderAmount = orderList.get(i).getScore();
                if (orderAmount != null && orderAmount != 0 && totalAmount > orderAmount) {
                    totalAmount = orderAmount;
                }
            }
            setOrderAmount(totalAmount);
            boolean hasEngagementPermission = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT);
            // With no usable score, only the permission decides. Otherwise the customer also needs
            // a non-null approval value and coordinates that AppUtils.isInvalidLatLng does not
            // flag.
            if (totalAmount == Double.MAX_VALUE) {
                canAddCustomerEngagement = hasEngagementPermission;
            }
            else if (customer.getIsApproved() != null
                    && !AppUtils.isInvalidLatLng(customer.getLatitude(), customer.getLongitude())
                    && hasEngagementPermission) {
                canAddCustomerEngagement = true;
            }
            // In this branch tlData needs a long-parsable value at index 1; otherwise
            // Long.parseLong throws NumberFormatException.
            if (!AppUtils.isEmpty(tlData)) {
                retailerPlan = isRetailerPlanned(tlData, customer.getId());
            }
        } else {
            retailerPlan = false;
        }
        return new Pair<>(canAddCustomerEngagement, retailerPlan);
    }

    /**
     * True only when tlData's second element, parsed as a long, matches retailerId by
     * AppUtils.isLongEqual. An empty tlData leaves plan null and gives false.
     */
    private boolean isRetailerPlanned(List<String> tlData, Long retailerId) {
        Long plan = null;
        if (AppUtils.isNotEmpty(tlData)) {
            plan = Long.parseLong(tlData.get(1));
        }
        if (plan == null || !AppUtils.isLongEqual(plan, retailerId)) {
            return false;
        }
        return true;
    }

    private void loadCreateFlags(Context context) {
        this.createCustomerEngagement = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT);
        this.canCreateOldOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER);
        this.canCreateTpDiscountOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER);
        this.canCreateTpNoDiscountOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER);
        this.canCreateSellingPriceOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER);
        this.canCreateAnyOrder = canCreateOldOrder || canCreateTpDiscountOrder || canCreateTpNoDiscountOrder || canCreateSellingPriceOrder;

        this.canViewOldOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_OLD_VIEW_ORDER);
        this.canViewSellingPriceOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER);
        this.canViewTpDiscountOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER);
        this.canViewTpNoDiscountOrder = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER);
        this.canViewAnyOrder = canViewOldOrder || canViewSellingPriceOrder || canViewTpDiscountOrder || canViewTpNoDiscountOrder;
    }

    private void loadVisitFlags(Context context) {
        oneVisitPerDay = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ONE_RETAILER_CAN_BE_VISITED_ONLY_ONCE_A_DAY);
        onePerDayOrder = PreferenceAccessor.getBooleanPref(context, ConfigSetting.EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY);
        onlyPlannedRetailers = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ONLY_PLANNED_RETAILERS_CAN_BE_VISITED);
    }

    /**
     * Same rules as in ZaltaRoViewModel: blank label or null log keeps the previous marketIds,
     * skips items with no market, and de-duplicates markets.
     */
    public void loadMarketIds(Context context, DatedTitleRecord zaltaRoLog) {
        if (zaltaRoLog == null) return;
        Set<Long> ids = null;
        String inputJSON = zaltaRoLog.getLabel();
        if (AppUtils.hasText(inputJSON)) {
            // The TypeToken keeps the generic element type at runtime, so Gson builds
            // ZaltaRoDetailDTO objects rather than generic maps.
            Gson gson = new Gson();
            ids = new HashSet<>();
            List<ZaltaRoDetailDTO> zaltaRoDetailList = gson.fromJson(inputJSON, new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
            }.getType());
            for (ZaltaRoDetailDTO item : zaltaRoDetailList) {
                if (item == null || item.getMarket() == null) continue;
                ids.add(item.getMarket().getId());
            }
        }
        // A label whose items all lack a market still yields an empty, non-null set. The DAO is
        // then queried with an empty list and marketIds is replaced.
        if (ids != null) {
            this.marketIds = new CustomerDao(context).findIdsByMarketIds(new ArrayList<>(ids));
        }
    }

    /**
     * Returns true only when the revisit rule passes and either onlyPlannedRetailers is off or
     * retailerId is in marketIds. Example: with onlyPlannedRetailers on and oneVisitPerDay off, a
     * listed retailer gives true and an unlisted one false. With oneVisitPerDay on and
     * retailerOrdered false, the result is false whatever the plan says.
     */
    public boolean isRetailerOrderBlocked(Long retailerId) {
        boolean isMarketPlanned = false;
        if (marketIds != null && retailerId != null && marketIds.contains(retailerId)) {
            isMarketPlanned = true;
        }
        // Posted before any early return, so every call updates retailerOrderedLive, even when the
        // method returns false.
        postRetailerOrdered(isMarketPlanned);
        boolean isRetailerPlanned = !onlyPlannedRetailers;

        boolean isCurrentRetailerRevisitValid = true;
        if (isOneVisitPerDay()) {
            if (!isRetailerOrdered()) {
                isCurrentRetailerRevisitValid = false;
            }
        }

        boolean isValidToOrder = isCurrentRetailerRevisitValid;
        if (!isValidToOrder) {
            return false;
        }
        return isRetailerPlanned || isMarketPlanned;
    }

    /**
     * Hands key to ActivityLogCache.addLog on this view model's database. Nothing else is touched
     * here.
     */
    public void clearDraft(String key) {
        ActivityLogCache.getInstance(database).addLog(key);
    }


    public void loadRetailerOrderDetail(Long retailerId) {
        // A null id returns at once and keeps the previous LiveData. The lookup key comes from
        // AppPrefs.orderedCustomerKey.
        if (retailerId == null) return;
        this.retailerOrderLive = LocationLogRepository.getInstance(database)
                .getById(AppPrefs.orderedCustomerKey(retailerId));
    }

    public void loadCustomerOrderDetail(Long customerId) {
        // Works like loadRetailerOrderDetail, but keyed by AppPrefs.visitedCustomerKey and stored
        // in customerOrderLive.
        if (customerId == null) return;
        this.customerOrderLive = LocationLogRepository.getInstance(database)
                .getById(AppPrefs.visitedCustomerKey(customerId));
    }

    // endregion
}
