/*
 * Keeps the state of the returns list screen: the current list, page count, search results and
 * selected id, plus an in-memory map of pages already fetched. The cache is filled by cachePage,
 * read by getCachedPage and emptied by clearCache, and it lasts as long as the view model.
 */
package app.retailer.returns;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AlviRoListDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlviRoListViewModel extends AndroidViewModel {


    private MutableLiveData<List<AlviRoListDTO>> returnList = new MutableLiveData<>();
    private MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    /**
     * Plain flag rather than LiveData, so nothing is notified when it changes; callers read it
     * through isLoading.
     */
    private boolean isLoading;
    private long selectedId;
    private MutableLiveData<List<AlviRoListDTO>> searchResults = new MutableLiveData<>();
    /**
     * Keyed by page number; getCachedPage returns null for a page not yet cached, and caching the
     * same page again replaces the earlier list.
     */
    private Map<Integer, List<AlviRoListDTO>> pageCache = new HashMap<>();

    public AlviRoListViewModel(Application app) {
        super(app);
    }
    public void clearCache() {
        pageCache.clear();
    }
    public long getSelectedId() {
        return selectedId;
    }

    public List<AlviRoListDTO> getCachedPage(Integer pageNumber) {
        return pageCache.get(pageNumber);
    }
    public LiveData<List<AlviRoListDTO>> getSearchResults() {
        return searchResults;
    }

    public LiveData<List<AlviRoListDTO>> getReturnList() {
        return returnList;
    }

    public LiveData<Integer> getPageCount() {
        return pageCount;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The Long is unboxed into a long field, so passing null throws.
     */
    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setSearchResults(List<AlviRoListDTO> results) {
        this.searchResults.setValue(results);
    }

    public void setReturnList(List<AlviRoListDTO> returnList) {
        this.returnList.setValue(returnList);
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount.setValue(pageCount);
    }

    public void cachePage(Integer pageNumber, List<AlviRoListDTO> returnList) {
        pageCache.put(pageNumber, returnList);
    }
}
