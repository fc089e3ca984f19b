/*
 * Loads everything a market dashboard needs once, inside the constructor: the approved customer
 * count, the markets below the signed-in user's rank, the stored records for those markets' ids,
 * one record under a fixed key, and market summaries from a retailer cache. The markets are
 * indexed by id in a shared map, and the records are fetched by the same ids in string form, so
 * the map and the record list can be matched by id. Customer-type counts are not cached: each call
 * to getTourPlans or loadZaltaRoDetails queries the DAO on the calling thread. The secondary count
 * and the zaltaRo flag are only ever set from outside.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.support.UserSession;
import app.support.PermissionUtils;

import app.cache.MyRetailerCache;
import app.cache.LocationLogRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permission.ActionPermission;

import app.dao.CustomerDao;
import app.dao.SolnoToDao;

import app.util2.AppUtils;

import app.model2.DatedTitleRecord;
import app.model.RowData;

public class MarketDashboardViewModel extends AndroidViewModel {

    /**
     * Application context used by the DAOs that are created for each on-demand count query.
     */
    private Context appContext;

    /**
     * Both counts start empty: primaryCount gets one value posted from the constructor, and
     * secondaryCount only gets values through setSecondaryCount.
     */
    private MutableLiveData<Integer> primaryCount = new MutableLiveData<>();
    private MutableLiveData<Integer> secondaryCount = new MutableLiveData<>();

    /**
     * Stays false until setZaltaRoEnabled is called; the constructor never sets it.
     */
    private boolean zaltaRoEnabled;

    /**
     * Permission result read once at construction, so a later permission change is not seen until
     * a new view model is created.
     */
    private boolean marketAndPartyInfoEnabled;

    /**
     * Filled only by loadMarketLevels and returned as this same instance by getMarketsById, so
     * callers share its contents rather than a snapshot.
     */
    private Map<Long, SolnoToDTO> marketsById = new HashMap<>();

    private LiveData<List<DatedTitleRecord>> marketLevels;
    private LiveData<DatedTitleRecord> zaltaRoDateTime;

    private LiveData<List<RowData>> partyList;

    /**
     * The cast and the queries here run on whichever thread creates the view model.
     * getApplication() must be a DalveNoApplication, otherwise the cast throws ClassCastException
     * before anything is loaded.
     */
    public MarketDashboardViewModel(Application application) {
        super(application);
        appContext = getApplication().getApplicationContext();

        AppDatabase appDatabase = ((DalveNoApplication) getApplication()).getDatabase();

        this.marketAndPartyInfoEnabled = PermissionUtils.hasPermission(
                application.getApplicationContext(), ActionPermission.APP_DASHBOARD_MARKET_AND_PARTY_INFO);

        // Load primary count
        CustomerDao dao = new CustomerDao(application.getApplicationContext());
        // postValue delivers on the main thread later, so getPrimaryCount().getValue() read right
        // after construction can still be null.
        Integer primaryCount = dao.countApprovedCustomers();
        this.primaryCount.postValue(primaryCount);

        SolnoToDao solnoToDao = new SolnoToDao(application.getApplicationContext());
        List<SolnoToDTO> marketLevels = solnoToDao.getBelowRank(
                UserSession.getUserRank(application.getApplicationContext()));

        LocationLogRepository locationLogRepository =
                LocationLogRepository.getInstance(appDatabase);
        // This call also fills marketsById, so the map is populated before the constructor
        // returns.
        this.marketLevels = loadMarketLevels(marketLevels, locationLogRepository);

        // A single record looked up under a fixed key, independent of the market list.
        this.zaltaRoDateTime =
                locationLogRepository.getById("TOUR_PLAN_DATE_AND_TIME");

        partyList =
                MyRetailerCache.getInstance(appDatabase).getMarketSummaries();
    }

    /**
     * Clears marketsById, then keeps every market with a non-null id. For markets with ids 7 and
     * 12, the map becomes {7, 12} and the repository is asked for "7" and "12". Null entries and
     * null ids are skipped. A duplicate id overwrites its map entry but appears twice in the id
     * list. When the list fails AppUtils.isNotEmpty, the repository is still queried, with an
     * empty id list.
     */
    private LiveData<List<DatedTitleRecord>> loadMarketLevels(List<SolnoToDTO> marketLevels, LocationLogRepository locationLogRepository) {
        marketsById.clear();
        List<String> ids = new ArrayList<>();
        if (AppUtils.isNotEmpty(marketLevels)) {
            for (SolnoToDTO solnoTo : marketLevels) {
                if (solnoTo == null || solnoTo.getId() == null) continue;
                ids.add(solnoTo.getId().toString());
                marketsById.put(solnoTo.getId(), solnoTo);
            }
        }
        return locationLogRepository.getByIds(ids);
    }

    public Map<Long, SolnoToDTO> getMarketsById() {
        return marketsById;
    }

    public LiveData<List<DatedTitleRecord>> getMarketLevels() {
        return marketLevels;
    }

    public LiveData<List<RowData>> getPartyList() {
        return partyList;
    }

    public LiveData<Integer> getPrimaryCount() {
        return primaryCount;
    }

    public LiveData<Integer> getSecondaryCount() {
        return secondaryCount;
    }

    /**
     * Uses postValue, so it can be called from a background thread; if several values are posted
     * before the main thread runs, observers see only the last.
     */
    public void setSecondaryCount(Integer secondaryCount) {
        this.secondaryCount.postValue(secondaryCount);
    }

    public LiveData<DatedTitleRecord> getZaltaRoDateTime() {
        return zaltaRoDateTime;
    }

    /**
     * Returns the customer counts by customer type, without a market filter.
     */
    public List<CustomerTypeCount> getTourPlans() {
        // A new DAO is created for each call and the count runs synchronously on the caller's
        // thread, so a main-thread call waits for the query.
        CustomerDao customerDao = new CustomerDao(appContext);
        List<CustomerTypeCount> values = customerDao.countByCustomerTypeForMarkets(null);
        return values;
    }

    public boolean isZaltaRoEnabled() {
        return zaltaRoEnabled;
    }

    public boolean isMarketAndPartyInfoEnabled() {
        return marketAndPartyInfoEnabled;
    }

    /**
     * Returns null when the input fails AppUtils.hasText. Otherwise it parses the JSON array into
     * detail objects, collects their market ids without repeats, finds the customers in those
     * markets and counts those customers by type. For entries whose markets are 3, 3 and 5, only
     * markets {3, 5} are queried. Malformed JSON makes Gson throw instead of returning null.
     */
    public List<CustomerTypeCount> loadZaltaRoDetails(String zaltaRoDetails) {
        List<CustomerTypeCount> values = null;
        if (AppUtils.hasText(zaltaRoDetails)) {
            Gson gson = new Gson();
            // The anonymous subclass captures ArrayList<ZaltaRoDetailDTO> as a runtime Type, which
            // Gson needs to build typed elements instead of generic maps.
            Type listType = new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
            }.getType();
            List<ZaltaRoDetailDTO> tourDetails = gson.fromJson(zaltaRoDetails, listType);
            Set<Long> marketIds = new HashSet<>();
            for (ZaltaRoDetailDTO tourDetail : tourDetails) {
                // Null array elements, such as a JSON null, are skipped.
                if (tourDetail == null) continue;
                marketIds.add(tourDetail.getMarket().getId());
            }
            CustomerDao customerDao = new CustomerDao(appContext);
            // The set is copied into a list because the DAO takes lists; HashSet order is
            // unspecified, so the ids are passed in no particular order.
            Set<Long> customerIds = customerDao
                    .findIdsByMarketIds(new ArrayList<>(marketIds));
            customerDao = new CustomerDao(this.appContext);
            values = customerDao
                    .countByCustomerTypeForIds(new ArrayList<>(customerIds));
        }
        return values;
    }

    public void setZaltaRoEnabled(boolean zaltaRoEnabled) {
        this.zaltaRoEnabled = zaltaRoEnabled;
    }
}
