/*
 * Holds the state of a market target and achievement screen. This covers the selected date, rank,
 * field, market and level, the achievement lists shown, and a stack of visited scopes for back
 * navigation. On creation it reads all market levels to build two-way rank and id maps and sets
 * rank to the highest rank found. It also loads the user's brands on a background thread to pick a
 * default brand. Screens observe the LiveData fields through the getters. pushNavigation and
 * popNavigation change the stack, and updateCanGoBack must be called afterwards to refresh
 * canGoBack.
 */
package app.velviren;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.SyncJalmeRelRepository;
import app.dao.SolnoToDao;
import app.model.ScopeKey;
import app.model2.LinkedGroupRecord;
import app.support.UserSession;
import app.util2.AppUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MarketProductBrandTargetAchievementDTO;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VelviRenViewModel extends AndroidViewModel {
    private final MutableLiveData<List<MarketProductTargetAchievementDto>> productAchievements;
    private int rank;
    private MutableLiveData<Calendar> selectedDate;
    private MarketDto market;
    private AppDatabase database;
    private TargetAchievementFieldDto selectedField;
    private MutableLiveData<Boolean> canGoBack;

    private ScopeKey currentLevel;
    /**
     * Rank-to-id and id-to-rank lookups built once from the level table; with duplicate ranks or
     * ids, the last level read wins.
     */
    private Map<Integer, Long> rankToId;
    private Map<Long, Integer> idToRank;
    private Stack<ScopeKey> navigationStack;
    private MutableLiveData<Integer> selectedRank;
    private MutableLiveData<List<MarketProductBrandTargetAchievementDTO>> brandAchievements;
    private MutableLiveData<Integer> selectedLevel;

    private LinkedGroupRecord defaultBrand;

    public VelviRenViewModel(Application application){
        super(application);
        this.productAchievements = new MutableLiveData<>();
        this.selectedDate = new MutableLiveData<>();
        this.canGoBack = new MutableLiveData<>();
        // Starts false so observers see no back option before any scope is pushed.
        this.canGoBack.postValue(false);
        this.rankToId = new HashMap<>();
        this.idToRank = new HashMap<>();
        this.navigationStack = new Stack<>();
        this.selectedRank = new MutableLiveData<>();
        this.brandAchievements = new MutableLiveData<>();
        this.selectedLevel = new MutableLiveData<>();

        // Assumes the application object is a DalveNoApplication; the cast fails otherwise.
        this.database = ((DalveNoApplication) this.getApplication()).getDatabase();
        SolnoToDao solnoToDao = new SolnoToDao(application.getApplicationContext());
        List<SolnoToDTO> levels = solnoToDao.getAll();
        initRankMaps(levels);

        int userRank = UserSession.getUserRank(application.getApplicationContext());
        loadBrandsAsync(userRank);
    }
    private void initRankMaps(List<SolnoToDTO> levels) {
        // Rank stays 0 when there are no levels. Example: levels ranked 1, 2 and 3 set rank to 3.
        int maxRank = 0;
        if (levels != null) {
            for (SolnoToDTO level : levels) {
                // Null entries are skipped so one empty row does not stop the map build.
                if (level == null) continue;
                rankToId.put(level.getRank(), level.getId());
                idToRank.put(level.getId(), level.getRank());
                if (level.getRank() > maxRank) {
                    maxRank = level.getRank();
                }
            }
        }
        this.setRank(maxRank);
    }

    private void loadBrandsAsync(int userRank) {
        // Creates one thread per call; calling shutdown right after submitting lets the queued
        // query finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        SyncJalmeRelRepository repo = SyncJalmeRelRepository.getInstance(database);

        executor.execute(() -> queryBrands(repo, userRank, handler));
        executor.shutdown();
    }


    private void applyDefaultBrand(List<LinkedGroupRecord> brands) {
        if (AppUtils.isNotEmpty(brands)) {
            // Takes the first brand; an empty or null list leaves any earlier default unchanged.
            this.defaultBrand = brands.get(0);
        }
    }

    private void queryBrands(SyncJalmeRelRepository repo, int userRank, Handler handler) {
        // Runs on the worker thread; the result is posted to the main thread, so defaultBrand is
        // only written there.
        List<LinkedGroupRecord> brands = repo.getListSync(userRank);

        handler.post(() -> applyDefaultBrand(brands));
    }


    public void setBrandAchievements(List<MarketProductBrandTargetAchievementDTO> data) {
        brandAchievements.postValue(data);
    }

    public void setSelectedDate(Calendar date) {
        // Uses setValue, so unlike the other LiveData setters this must be called on the main
        // thread.
        selectedDate.setValue(date);
    }

    public void setProductAchievements(List<MarketProductTargetAchievementDto> achievements) {
        this.productAchievements.postValue(achievements);
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSelectedField(TargetAchievementFieldDto field) {
        this.selectedField = field;
    }

    public void setSelectedRank(Integer selectedRank) {
        this.selectedRank.postValue(selectedRank);
    }

    public void setCurrentLevel(ScopeKey currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void updateCanGoBack() {

        // Back is possible only when the top scope has a parent id; an empty stack or a top scope
        // without a parent means no.
        boolean hasBack = navigationStack != null
                && !navigationStack.empty()
                && navigationStack.peek().getParentId() != null;

        canGoBack.postValue(hasBack);
    }

    public void setSelectedLevel(Integer level) {
        this.selectedLevel.postValue(level);
    }

    public LiveData<List<MarketProductBrandTargetAchievementDTO>> getBrandAchievements() {
        return brandAchievements;
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public Long getIdForRank(int rank) {
        // Returns null for a rank with no known level.
        return rankToId.get(rank);
    }

    public LiveData<List<MarketProductTargetAchievementDto>> getProductAchievements() {
        return productAchievements;
    }

    public MarketDto getMarket() {
        return market;
    }

    public Integer getRankForId(Long id) {
        return idToRank.get(id);
    }

    public int getRank() {
        return rank;
    }

    public ScopeKey popNavigation() {
        if (navigationStack != null && !navigationStack.empty()) {
            // Drops the current scope and returns the one below it. Example: with A under B,
            // popping removes B and returns A; popping again returns null and leaves the stack
            // empty.
            navigationStack.pop();
            if (!navigationStack.empty()) {
                return navigationStack.peek();
            }
        }
        return null;
    }

    public TargetAchievementFieldDto getSelectedField() {
        return selectedField;
    }

    public LiveData<Integer> getSelectedRank() {
        return selectedRank;
    }

    public LiveData<Boolean> getCanGoBack() {
        return canGoBack;
    }

    public LiveData<Integer> getSelectedLevel() {
        return selectedLevel;
    }

    public void pushNavigation(ScopeKey scopeKey) {
        // Does not refresh canGoBack; call updateCanGoBack afterwards.
        this.navigationStack.push(scopeKey);
    }
}
