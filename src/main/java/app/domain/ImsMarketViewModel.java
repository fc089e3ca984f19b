/*
 * Tracks drill-down through market levels. The constructor reads every SolnoTo row, maps rank to
 * id, and seeds both the selected level and a level stack with a parent-less ScopeKey for the
 * session user's rank. Callers push and pop levels as they navigate, and updateCanGoBack publishes
 * whether the top level has a parent. The summary list is held separately in LiveData.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import app.dao.SolnoToDao;
import app.model.ScopeKey;
import app.support.UserSession;

public class ImsMarketViewModel extends AndroidViewModel {

    private ScopeKey selectedLevel;
    private final MutableLiveData<List<ImsSummaryDTO>> summaryLive = new MutableLiveData<>();

    private Map<Integer, Long> rankToMarketId = new HashMap<>();

    private Stack<ScopeKey> levelStack;

    private MutableLiveData<Boolean> canGoBack = new MutableLiveData<>();

    public ImsMarketViewModel(Application app) {
        super(app);
        levelStack = new Stack<>();
        // postValue delivers later on the main thread, so a getValue right after construction can
        // still return null.
        canGoBack.postValue(false);

        SolnoToDao solnoToDao = new SolnoToDao(app.getApplicationContext());
        List<SolnoToDTO> marketLevels = solnoToDao.getAll();

        Context context = app.getApplicationContext();
        indexMarketRanks(marketLevels);
        initMarketStack(context);
    }

    private void initMarketStack(Context context) {
        // Two separate ScopeKey objects are built. If the user's rank has no row, both carry a
        // null market id.
        setSelectedLevel(new ScopeKey(null, getMarketIdByRank(UserSession.getUserRank(context))));
        pushLevel(new ScopeKey(null, getMarketIdByRank(UserSession.getUserRank(context))));
    }

    /**
     * Null lists and null entries are skipped; if two rows share a rank, the later row's id wins.
     */
    private void indexMarketRanks(List<SolnoToDTO> marketLevels) {
        int maxRank = 0;
        if (marketLevels != null) {
            for (SolnoToDTO solnoTo : marketLevels) {
                if (solnoTo != null) {
                    rankToMarketId.put(solnoTo.getRank(), solnoTo.getId());
                    if (solnoTo.getRank() > maxRank) {
                        maxRank = solnoTo.getRank();
                    }
                }
            }
        }
    }

    public Long getMarketIdByRank(int rank) {
        return rankToMarketId.get(rank);
    }

    public LiveData<List<ImsSummaryDTO>> getSummaryLive() {
        return summaryLive;
    }

    /**
     * Drops the top level and returns the one beneath it. With [A, B] it removes B and returns A;
     * with [A] or an empty stack it returns null.
     */
    public ScopeKey popBreadcrumb() {
        if (levelStack != null && !levelStack.empty()) {
            levelStack.pop();
            if (!levelStack.isEmpty()) {
                return levelStack.peek();
            }
        }
        return null;
    }

    public ScopeKey getSelectedLevel() {
        return selectedLevel;
    }

    public LiveData<Boolean> getCanGoBackLive() {
        return canGoBack;
    }

    public void popLevel() {
        if (levelStack != null && !levelStack.empty()) {
            levelStack.pop();
        }
    }

    public void pushLevel(ScopeKey key) {
        levelStack.push(key);
    }

    public void setSummary(List<ImsSummaryDTO> summary) {
        summaryLive.postValue(summary);
    }

    public void setSelectedLevel(ScopeKey selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public void updateCanGoBack() {
        boolean canGo = levelStack != null && !levelStack.empty() && levelStack.peek().getParentId() != null;
        canGoBack.postValue(canGo);
    }
}
