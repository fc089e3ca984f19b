/*
 * Holds the selection and permission state for a work schedule screen, built from repository
 * singletons on the app's database plus the signed-in user's session. Markets, levels and tour
 * items are repository LiveData passed through unchanged, while routes and distributors are
 * MediatorLiveData whose upstream source is swapped each time the filter changes. Choosing a
 * market reloads the plain distributor list and the route source together and clears the
 * selections that depended on them. Market levels come from the user's hierarchy, pruned to ranks
 * at or above the user's own role rank. Permission flags are read once at construction and can
 * later be replaced by subordinate-specific flags.
 */
package app.workschedule;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;

import app.cache.ProjectLastVisitCache;
import app.cache.SyncJalmeRelRepository;
import app.cache.SolteTorRepository;
import app.cache.TourTypeRepository;
import app.dao.DistributorDao;
import app.dashboard.filter.MarketTypeFilter;
import app.model2.Flag;
import app.model2.LinkedGroupRecord;
import app.model2.Record;
import app.model2.Token;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.support.UserSession;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScheduleViewModel extends AndroidViewModel {

    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * Observers keep this one object for the life of the view model; only its upstream source
     * changes, in loadDistributors.
     */
    private final MediatorLiveData<List<LinkedGroupRecord>> distributorsData = new MediatorLiveData<>();
    /**
     * Observers keep this one object; reloadRoutes detaches the old upstream source and attaches a
     * new one, so observers never re-subscribe.
     */
    private final MediatorLiveData<List<Record>> routes = new MediatorLiveData<>();
    private SyncJalmeRelRepository distributorRepository;
    private TourTypeRepository pjpRepository;
    private SolteTorRepository scheduleRepository;
    private LiveData<List<LinkedGroupRecord>> markets;
    private LiveData<List<Token>> levels;
    /**
     * Kept only so the next loadDistributors call can detach it before adding its replacement.
     */
    private LiveData<List<LinkedGroupRecord>> distributorsSource;
    /**
     * Kept only so reloadRoutes can detach it; without that, results from an earlier market filter
     * would keep writing into routes.
     */
    private LiveData<List<Record>> routesSource;
    private LiveData<List<Flag>> tourItems;
    private DistributorDao distributorRepo;

    /**
     * Loaded synchronously from DistributorDao, unlike the LiveData fields, and replaced whenever
     * the selected market changes.
     */
    private List<DistributorDTO> distributors;
    /**
     * Stays null when there is no user or the user has no hierarchy; getMarketLevels returns it as
     * is.
     */
    private List<SolnoToDTO> marketLevels;

    private List<DistributorDTO> selectedDistributors = new ArrayList<>();
    private LinkedGroupRecord selectedMarket;
    private SolnoToDTO selectedLevel;
    private List<Record> routePlanFilter;
    private List<Record> routePlans = new ArrayList<>();
    private Flag selectedTour;
    private List<LinkedGroupRecord> selectedMarkets;
    private List<Long> selectedIds;
    private Token selectedUser;
    private boolean updateByRoutePlan;
    private ProjectLastVisitCache memberRepository;
    private boolean updateByPjp;
    private boolean updateByTour;
    private boolean viewDistributor;
    private boolean viewProject;
    private boolean viewTourType;

    /**
     * The route query in reloadRoutes reads memberRepository, so that repository has to be
     * assigned before the reloadRoutes call.
     */
    public ScheduleViewModel(Application application) {
        super(application);
        DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
        AppDatabase database = dalveNoApplication.getDatabase();
        distributorRepository = SyncJalmeRelRepository.getInstance(database);
        pjpRepository = TourTypeRepository.getInstance(database);
        scheduleRepository = SolteTorRepository.getInstance(database);
        memberRepository = ProjectLastVisitCache.getInstance(database);
        markets = distributorRepository.getMarkets();
        levels = pjpRepository.getAll();
        tourItems = scheduleRepository.getAll();
        distributorRepo = new DistributorDao(application);
        distributors = distributorRepo.getAll();
        // selectedMarket is still null here, so the first route source has no market id.
        reloadRoutes();
        UserDTO user = UserSession.getUser(getApplication());
        if (user != null && user.getSolnoToHierarchy() != null) {
            marketLevels = user.getSolnoToHierarchy();
        }
        // Falls back to -1 when any link in the user, role, rank chain is null. With -1, only
        // levels whose rank is below -1 are removed.
        int rank =
                (user != null
                        && user.getUserRole() != null
                        && user.getUserRole().getSolnoTo() != null
                        && user.getUserRole().getSolnoTo().getRank() != null)
                        ? user.getUserRole().getSolnoTo().getRank()
                        : -1;
        // Edits marketLevels in place, so getMarketLevels returns the pruned list.
        removeLowerRankLevels(marketLevels, rank);
        loadViewPermissions(application.getApplicationContext());
    }

    /**
     * Covers the user's own view and update rights. reloadSubordinatePermissions later overwrites
     * only the three update flags.
     */
    private void loadViewPermissions(Context context) {
        viewTourType = PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_TYPE);
        viewDistributor = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR);
        viewProject = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT);
        updateByRoutePlan =
                PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN);
        updateByPjp = PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP);
        updateByTour = PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR);
    }

    /**
     * An empty filter, with no market set, is used when no market is selected. Otherwise the
     * filter carries a MarketDTO that has only its id set, from the selected market's owner id.
     * Any distributor selection is cleared because it was made from the previous list.
     */
    private void reloadDistributors() {
        MarketTypeFilter filter = new MarketTypeFilter();
        if (selectedMarket != null) {
            MarketDTO market = new MarketDTO();
            market.setId(selectedMarket.getOwnerId());
            filter.setMarket(market);
        }
        distributors = distributorRepo.getByFilter(filter);
        selectedDistributors = new ArrayList<>();
    }

    /**
     * The market id is null when no market is selected. Each call resets routePlans to a new empty
     * list.
     */
    private void reloadRoutes() {
        if (routesSource != null) {
            routes.removeSource(routesSource);
        }
        Long marketId = selectedMarket != null ? selectedMarket.getOwnerId() : null;
        routesSource = memberRepository.getFilteredLastVisits(true, null, null, null, null, marketId);
        // The source's values are passed straight through to routes.
        routes.addSource(routesSource, routes::setValue);
        routePlans = new ArrayList<>();
    }

    /**
     * Uses the iterator's remove so entries can be dropped while iterating over the same list.
     * Entries that are null or have a null rank are kept. Example: with rank 3 and level ranks 1,
     * 3, 5, only the rank-1 level is removed.
     */
    private void removeLowerRankLevels(List<SolnoToDTO> marketLevels, int rank) {
        if (AppUtils.isNotEmpty(marketLevels)) {
            Iterator<SolnoToDTO> iterator = marketLevels.iterator();
            while (iterator.hasNext()) {
                SolnoToDTO solnoTo = iterator.next();
                if (solnoTo != null && solnoTo.getRank() != null && solnoTo.getRank() < rank) {
                    iterator.remove();
                }
            }
        }
    }

    public LiveData<List<Flag>> getTourItems() {
        return tourItems;
    }

    public LiveData<List<Token>> getLevels() {
        return levels;
    }

    /**
     * Replaces the update flags with the subordinate variants, leaving the view flags unchanged.
     * Nothing in this class restores the user's own update flags after this call.
     */
    public void reloadSubordinatePermissions(Context context) {
        updateByRoutePlan =
                PermissionUtils.hasPermission(
                        context, ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_ROUTE_PLAN);
        updateByPjp =
                PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_PJP);
        updateByTour =
                PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_FOR_SUBORDINATE_BY_TOUR);
    }

    // region Getters
    public boolean getViewDistributor() {
        return this.viewDistributor;
    }

    public boolean getViewProject() {
        return this.viewProject;
    }

    public boolean getViewTourType() {
        return viewTourType;
    }

    public boolean getUpdateByPjp() {
        return updateByPjp;
    }

    public boolean getUpdateByRoutePlan() {
        return updateByRoutePlan;
    }

    public boolean getUpdateByTour() {
        return updateByTour;
    }

    public List<Record> getRoutePlanFilter() {
        return routePlanFilter;
    }
    // endregion

    // region Setters
    public void setRoutePlanFilter(List<Record> routePlanFilter) {
        this.routePlanFilter = routePlanFilter;
    }

    public void setSelectedDistributors(List<DistributorDTO> selectedDistributors) {
        this.selectedDistributors = selectedDistributors;
    }

    /**
     * The field is assigned before both reloads because each one reads selectedMarket. Passing
     * null reloads distributors and routes without a market filter.
     */
    public void setSelectedMarket(LinkedGroupRecord selectedMarket) {
        this.selectedMarket = selectedMarket;
        reloadDistributors();
        reloadRoutes();
    }

    public void setSelectedLevel(SolnoToDTO selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public void setRoutePlans(List<Record> routePlans) {
        this.routePlans = routePlans;
    }

    public void setSelectedTour(Flag selectedTour) {
        this.selectedTour = selectedTour;
    }

    public void setSelectedMarkets(List<LinkedGroupRecord> selectedMarkets) {
        this.selectedMarkets = selectedMarkets;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setSelectedUser(Token selectedUser) {
        this.selectedUser = selectedUser;
    }

    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }
    // endregion

    // region Reset methods
    public void resetSelection() {
        // Assigns the fields directly, without the reloads that setSelectedMarket runs, so the
        // current route and distributor sources stay in place.
        selectedLevel = null;
        selectedMarket = null;
        selectedUser = null;
        selectedDistributors = new ArrayList<>();
        routePlans = new ArrayList<>();
    }

    public void resetSelectionLists() {
        selectedIds = new ArrayList<>();
        selectedMarkets = new ArrayList<>();
    }

    public void clearSelectedTour() {
        this.selectedTour = null;
    }
    // endregion

    public void loadDistributors(Integer filterLevel) {
        // Same pattern as reloadRoutes: detach the previous source, then attach the new query.
        // filterLevel is passed to the repository as given, including null.
        if (distributorsSource != null) {
            distributorsData.removeSource(distributorsSource);
        }
        distributorsSource = distributorRepository.getByFilter(filterLevel, null);
        distributorsData.addSource(distributorsSource, distributorsData::setValue);
    }

    // region Getters

    public List<DistributorDTO> getDistributors() {
        // Lazily replaces null with an empty list and returns that same instance, so callers'
        // changes to it are kept in this view model.
        if (distributors == null) {
            distributors = new ArrayList<>();
        }
        return distributors;
    }

    public List<SolnoToDTO> getMarketLevels() {
        return marketLevels;
    }

    public LiveData<List<LinkedGroupRecord>> getDistributorsData() {
        return distributorsData;
    }

    public LiveData<List<LinkedGroupRecord>> getMarkets() {
        return markets;
    }

    public LiveData<List<Record>> getRoutes() {
        return routes;
    }

    /**
     * Returns the stored list itself, not a copy, creating an empty one first if it is null.
     */
    public List<DistributorDTO> getSelectedDistributors() {
        if (selectedDistributors == null) {
            selectedDistributors = new ArrayList<>();
        }
        return selectedDistributors;
    }

    public LinkedGroupRecord getSelectedMarket() {
        return selectedMarket;
    }

    public SolnoToDTO getSelectedLevel() {
        return selectedLevel;
    }

    public List<Record> getRoutePlans() {
        if (routePlans == null) {
            routePlans = new ArrayList<>();
        }
        return routePlans;
    }

    public Flag getSelectedTour() {
        return selectedTour;
    }

    public List<LinkedGroupRecord> getSelectedMarkets() {
        if (selectedMarkets == null) {
            selectedMarkets = new ArrayList<>();
        }
        return selectedMarkets;
    }

    public Token getSelectedUser() {
        return selectedUser;
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    // endregion

}
