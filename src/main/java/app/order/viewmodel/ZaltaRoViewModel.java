/*
 * Supplies a screen with the log stored under "TOUR_PLAN_DATE_AND_TIME", the full list of visit
 * types, two customer-engagement permission flags and the one-order-per-day setting. It also gives
 * retailer counts from CustomerDao. The constructor fetches both LiveData sources once, and
 * marketIds stays null until loadMarketIds gets a log with a non-blank label. The two count
 * methods pass their filter arguments straight to the DAO. orderAmount is a plain holder that only
 * setOrderAmount changes.
 */
package app.order.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.cache.LocationLogRepository;
import app.cache.VisitTypeCache;
import app.dao.CustomerDao;
import app.dashboard.filter.MarketFilter;
import app.model2.DatedTitleRecord;
import app.model2.ScoredTitleRecord;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZaltaRoViewModel extends AndroidViewModel {
    /**
     * Shared by both count methods and exposed through getRetailerRepo.
     */
    private CustomerDao retailerRepo;
    private LiveData<DatedTitleRecord> zaltaRoDateTime;
    /**
     * Starts at 0.0, unlike OrderViewModel, whose amount starts null.
     */
    private Double orderAmount = 0.0;
    private boolean viewCustomerEngagement;
    private boolean createCustomerEngagement;
    /**
     * Null until loadMarketIds stores the DAO result. getMarketIds hands out this same set, not a
     * copy.
     */
    private Set<Long> marketIds;
    private AppDatabase database;
    private LocationLogRepository settingRepo;
    private boolean onePerDayOrder;
    private LiveData<List<ScoredTitleRecord>> retailerOrders;

    public CustomerDao getRetailerRepo() {
        return this.retailerRepo;
    }

    public Set<Long> getMarketIds() {
        return this.marketIds;
    }

    /**
     * Passes every argument unchanged to CustomerDao.countFiltered. The int count is ready when
     * this returns, so it runs on the calling thread.
     */
    public int countRetailers(MarketFilter marketFilter, String str, boolean z, boolean z2) {
        return this.retailerRepo.countFiltered(marketFilter, str, z, z2);
    }

    public Double getOrderAmount() {
        return this.orderAmount;
    }

    public LiveData<DatedTitleRecord> getZaltaRoDateTime() {
        return this.zaltaRoDateTime;
    }

    public LiveData<List<ScoredTitleRecord>> getRetailerOrders() {
        return this.retailerOrders;
    }

    /**
     * Takes the same arguments as countRetailers, but counts through
     * CustomerDao.countVisitedFiltered.
     */
    public int countRetailersOther(MarketFilter marketFilter, String str, boolean z, boolean z2) {
        return this.retailerRepo.countVisitedFiltered(marketFilter, str, z, z2);
    }

    public boolean isViewCustomerEngagement() {
        return viewCustomerEngagement;
    }

    public boolean isCreateCustomerEngagement() {
        return createCustomerEngagement;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * The Application must be a DalveNoApplication, or the cast throws. Permission and
     * preference changes made after this point are not seen by this instance.
     */
    public ZaltaRoViewModel(Application application) {
        super(application);
        this.retailerRepo = new CustomerDao(application.getApplicationContext());
        this.database = ((DalveNoApplication) application).getDatabase();
        this.settingRepo = LocationLogRepository.getInstance(database);
        // Fetched once here; the field is never replaced afterwards.
        this.zaltaRoDateTime = settingRepo.getByIdInRange("TOUR_PLAN_DATE_AND_TIME");
        viewCustomerEngagement = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.VIEW_CUSTOMER_ENGAGEMENT);
        createCustomerEngagement = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.CREATE_CUSTOMER_ENGAGEMENT);
        onePerDayOrder = PreferenceAccessor.getBooleanPref(application.getApplicationContext(), ConfigSetting.EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY);
        // Loads every visit type, not only the active ones.
        retailerOrders = VisitTypeCache.getInstance(database).getAllVisitTypes();
    }

    /**
     * Reads the log's label as a JSON list of ZaltaRoDetailDTO and collects the distinct market
     * ids in a set, so duplicate markets are queried once. Items with no market are skipped. A
     * null log or a blank label leaves marketIds as it was, which is null if it was never loaded.
     */
    public void loadMarketIds(Context context, DatedTitleRecord zaltaRoLog) {
        if (zaltaRoLog == null) return;
        Set<Long> ids = null;
        String inputJSON = zaltaRoLog.getLabel();
        if (AppUtils.hasText(inputJSON)) {
            Gson gson = new Gson();
            ids = new HashSet<>();
            // The TypeToken subclass keeps the element type at runtime, so Gson builds a
            // ZaltaRoDetailDTO for each JSON entry.
            List<ZaltaRoDetailDTO> zaltaRoDetailList = gson.fromJson(inputJSON, new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
            }.getType());
            for (ZaltaRoDetailDTO item : zaltaRoDetailList) {
                if (item == null || item.getMarket() == null) continue;
                ids.add(item.getMarket().getId());
            }
        }
        // An empty JSON list, or one whose items all lack markets, still gives an empty, non-null
        // set. The DAO is then called with an empty list and marketIds is replaced.
        if (ids != null) {
            this.marketIds = new CustomerDao(context).findIdsByMarketIds(new ArrayList<>(ids));
        }
    }
}
