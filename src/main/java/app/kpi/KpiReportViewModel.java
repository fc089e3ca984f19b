/*
 * Keeps a KPI report screen's state: the date range, the posted KPI results and a stack of
 * ScopeKey entries for drilling into levels and back out. On construction it reads every market
 * level once and builds two maps, so callers can turn a level id into its rank and back. The
 * back-navigation flag is recomputed only when updateCanGoBack is called after the stack changes.
 */
package app.kpi;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import app.dao.SolnoToDao;
import app.model.ScopeKey;

public class KpiReportViewModel extends AndroidViewModel {

    private AppDatabase database;

    private Calendar endDate;

    // market level rank -> market level id, and the reverse
    private Map<Integer, Long> rankToId = new HashMap<>();
    /**
     * Both maps are built once in the constructor, so later level changes are not seen. If two
     * levels share a rank, the last one read wins in rankToId.
     */
    private Map<Long, Integer> idToRank = new HashMap<>();
    // kpi result
    private final MutableLiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiResults = new MutableLiveData<>();
    /**
     * The false posted in the constructor reaches observers only after a main-thread dispatch, so
     * getValue can return null right after creation.
     */
    private MutableLiveData<Boolean> canGoBack = new MutableLiveData<>();
    private ScopeKey currentItem;
    private int maxRank;
    // Navigation history stack
    private Stack<ScopeKey> navigationStack = new Stack<>();
    private Calendar startDate;

    public KpiReportViewModel(@NonNull Application application) {
        super(application);
        canGoBack.postValue(false);
        // This throws a ClassCastException unless the application object is a DalveNoApplication.
        database = ((DalveNoApplication)application).getDatabase();
        SolnoToDao dao = new SolnoToDao(application.getApplicationContext());
        // The DAO is read directly on the thread that creates this view model.
        List<SolnoToDTO> marketLevels = dao.getAll();
        buildRankMaps(marketLevels);
    }

    /**
     * Builds rank to market level id and market level id to rank maps
     * @param marketLevels market levels
     */
    private void buildRankMaps(List<SolnoToDTO> marketLevels) {
        // Starting at zero means maxRank stays 0 for a null or empty list, or one with only
        // non-positive ranks. Ranks 1, 3 and 2 give 3.
        int max = 0;
        if (marketLevels != null) {
            for (SolnoToDTO level : marketLevels) {
                if (level != null) {
                    rankToId.put(level.getRank(), level.getId());
                    idToRank.put(level.getId(), level.getRank());
                    // set max rank
                    if (level.getRank() > max) max = level.getRank();
                }
            }
        }
        setMaxRank(max);
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Long getSolnoToIdForRank(Integer rank) {
        return rankToId.get(rank);
    }

    public LiveData<List<PlanVisitOrderInvoiceKpiDto>> getKpiResults() {
        return kpiResults;
    }

    public Integer getRankForSolnoToId(Long mLevelId) {
        return idToRank.get(mLevelId);
    }

    public ScopeKey goBack() {
        // Pops the current entry and returns the new top without removing it. Example: [A, B] pops
        // B and returns A, leaving [A]. A single entry is removed and null is returned, and an
        // empty stack returns null.
        if (navigationStack != null && !navigationStack.empty()) {
            navigationStack.pop(); // Remove current
            if (!navigationStack.empty()) {
                return navigationStack.peek(); // New current
            }
        }
        return null;
    }

    public ScopeKey getCurrentItem() {
        return currentItem;
    }

    public Stack<ScopeKey> getNavigationStack() {
        // The live stack itself is returned, so changes made by callers affect goBack and
        // updateCanGoBack.
        return navigationStack;
    }

    public LiveData<Boolean> getCanGoBack() {
        return canGoBack;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Discard (remove) top item of the stack
     */
    public void discardTop() {
        if (navigationStack != null && !navigationStack.empty()) {
            navigationStack.pop();
        }
    }

    public void pushNavigation(ScopeKey item) {
        navigationStack.push(item);
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * Sets kpi results.
     * @param kpis
     */
    public void setKpiResults(List<PlanVisitOrderInvoiceKpiDto> kpis) {
        // postValue allows calls off the main thread. Observers see only the last of several posts
        // made before delivery.
        this.kpiResults.postValue(kpis);
    }

    public void setMaxRank(int maxRank) {
        this.maxRank = maxRank;
    }

    public void setCurrentItem(ScopeKey currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Update can go back indicator
     */
    public void updateCanGoBack() {

        // Back is allowed only when the top entry has a parent id. Stack size alone does not
        // decide it, so a single entry with a parent still enables back.
        final boolean hasMoreHistory =
                navigationStack!= null && !navigationStack.empty() &&
                        navigationStack.peek().getParentId() != null;
        canGoBack.postValue(hasMoreHistory);
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

}
