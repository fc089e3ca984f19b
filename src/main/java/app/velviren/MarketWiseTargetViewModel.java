package app.velviren;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dao.SolnoToDao;
import app.model2.LinkedGroupRecord;
import app.support.UserSession;
import app.util2.AppUtils;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Market wise target view model.
 */
public class MarketWiseTargetViewModel extends AndroidViewModel {

    /**
     * Expanded or collapsed
     */
    private boolean expanded;

    /**
     * List of reports
     */
    private MutableLiveData<List<MarketWiseTargetAchievementReportDto>> reports;

    /**
     * Selected field
     */
    private TargetAchievementFieldDto selectedField;

    /**
     * Selected market id
     */
    private Long selectedMarketId;

    /**
     * Selected market id
     */
    private MutableLiveData<Long> marketIdLive;

    /**
     * Selected items
     */
    private MutableLiveData<List<LinkedGroupRecord>> selectedItems;
    /**
     * Selected Ids
     */
    private Set<Long> selectedIds;

    /**
     * Rank names
     */
    private Map<Integer, String> rankNames;

    /**
     * Max rank
     */
    private int maxRank;

    /**
     * User rank
     */
    int userRank;

    /**
     * Search text
     */
    private MutableLiveData<String> searchText;

    /**
     * Filter text
     */
    private MutableLiveData<String> filterText;

    /**
     * Constructor
     *
     * @param application {@link Application}
     */
    public MarketWiseTargetViewModel(Application application) {
        super(application);
        this.searchText = new MutableLiveData<>();
        this.filterText = new MutableLiveData<>();
        this.reports = new MutableLiveData<>();
        this.marketIdLive = new MutableLiveData<>();
        this.selectedItems = new MutableLiveData<>();
        this.selectedIds = new HashSet<>();
        this.rankNames = new HashMap<>();

        // userRank stays 0 unless the session user has a role with a market level that has a rank.
        // Each link is checked because any of them may be null.
        UserDTO current = UserSession.getUser(application.getApplicationContext());
        if (current != null
                && current.getUserRole() != null
                && current.getUserRole().getSolnoTo() != null
                && current.getUserRole().getSolnoTo().getRank() != null) {
            userRank = current.getUserRole().getSolnoTo().getRank();
        }

        SolnoToDao levelDao = new SolnoToDao(application.getApplicationContext());
        // Max rank and rank names are read once, at construction. Later changes to the market
        // levels are not seen by this instance.
        this.computeMaxRank(levelDao.getAll());
    }

    /**
     * Compute max rank
     *
     * @param marketLevels list of market levels
     */
    private void computeMaxRank(List<SolnoToDTO> marketLevels) {
        // maxRank stays 0 for a null or empty list, or when no rank is above 0. When ranks repeat,
        // the last level read supplies the name.
        if (AppUtils.isNotEmpty(marketLevels)) {
            for (SolnoToDTO x : marketLevels) {
                if (x.getRank() > maxRank) {
                    maxRank = x.getRank();
                }
                rankNames.put(x.getRank(), x.getSolnoToName());
            }
        }
    }

    /**
     * Set search text
     *
     * @param searchText search text
     */
    public void setSearchText(String searchText) {
        this.searchText.postValue(searchText);
    }

    /**
     * Set filter text
     *
     * @param filterText filter text
     */
    public void setFilterText(String filterText) {
        this.filterText.postValue(filterText);
    }

    /**
     * Check if item is selected
     *
     * @param item {@link LinkedGroupRecord}
     * @return true if selected
     */
    public boolean isSelected(LinkedGroupRecord item) {
        if (item == null) {
            return false;
        }
        // Selection is keyed by owner id, so records sharing an owner id are selected or
        // unselected together.
        return selectedIds.contains(item.getOwnerId());
    }

    /**
     * Get selected items
     *
     * @return {@link LiveData} of {@link List} of records
     * {@link LinkedGroupRecord}
     */
    public LiveData<List<LinkedGroupRecord>> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Get reports
     *
     * @return {@link LiveData} of {@link List} of {@link MarketWiseTargetAchievementReportDto}
     */
    public LiveData<List<MarketWiseTargetAchievementReportDto>> getReports() {
        return reports;
    }

    /**
     * Get rank name
     *
     * @param rank rank
     * @return rank name
     */
    public String getRankName(Integer rank) {
        // Returns null for a rank that no market level has.
        return rankNames.get(rank);
    }

    /**
     * Get max rank
     *
     * @return max rank
     */
    public int getMaxRank() {
        return maxRank;
    }

    /**
     * Get selected field
     *
     * @return {@link TargetAchievementFieldDto}
     */
    public TargetAchievementFieldDto getSelectedField() {
        return selectedField;
    }

    /**
     * Get selected market id
     *
     * @return selected market id
     */
    public Long getSelectedMarketId() {
        return selectedMarketId;
    }

    /**
     * Get selected market id
     *
     * @return {@link LiveData} of selected market id
     */
    public LiveData<Long> getMarketIdLive() {
        return marketIdLive;
    }

    /**
     * Get search text
     *
     * @return {@link LiveData} of {@link String}
     */
    public LiveData<String> getSearchText() {
        return searchText;
    }

    /**
     * Get filter text
     *
     * @return {@link LiveData} of {@link String}
     */
    public LiveData<String> getFilterText() {
        return filterText;
    }

    /**
     * Check if expanded
     *
     * @return true if expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Add items to selected list
     *
     * @param items list of items to add
     */
    public void addToSelected(List<LinkedGroupRecord> items) {
        if (items == null) {
            return;
        }
        // Null records are skipped. Ids accumulate across calls, and duplicates collapse in the
        // set.
        for (LinkedGroupRecord x : items) {
            if (x != null) {
                selectedIds.add(x.getOwnerId());
            }
        }
    }

    /**
     * Set selected items
     *
     * @param items list of items to select
     */
    public void setSelectedItems(List<LinkedGroupRecord> items) {
        // The ids are cleared first so the set matches exactly the new list. A null list leaves
        // the set empty and is still passed to the LiveData.
        selectedIds.clear();
        this.addToSelected(items);
        this.selectedItems.postValue(items);
    }

    /**
     * Set expanded
     *
     * @param expanded expanded
     */
    public void setExpanded(boolean expanded) {
        // This is a plain field, not LiveData, so nothing is notified when it changes.
        this.expanded = expanded;
    }

    /**
     * Set report list
     *
     * @param reports list of {@link MarketWiseTargetAchievementReportDto}
     */
    public void setReports(List<MarketWiseTargetAchievementReportDto> reports) {
        this.reports.postValue(reports);
    }

    /**
     * Set selected field
     *
     * @param field {@link TargetAchievementFieldDto}
     */
    public void setSelectedField(TargetAchievementFieldDto field) {
        this.selectedField = field;
    }

    /**
     * Set selected market id
     *
     * @param marketId selected market id
     */
    public void setSelectedMarketId(Long marketId) {
        // Separate from marketIdLive; setting one does not update the other.
        this.selectedMarketId = marketId;
    }

    /**
     * Set selected market id
     *
     * @param marketId selected market id
     */
    public void setMarketIdLive(Long marketId) {
        this.marketIdLive.postValue(marketId);
    }
}
