/*
 * Tracks browsing through a market hierarchy: a stack of visited market ids, the selected market,
 * whether going back is possible, the loaded market list and the member ids taken from that list.
 * Every LiveData here is updated with postValue, so values reach observers asynchronously on the
 * main thread. Pushing or popping does not update canGoBack; callers must call updateCanGoBack
 * after changing the stack.
 */
package app.syvanor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import app.util2.AppUtils;

public class MarketSyvaNorViewModel extends AndroidViewModel {
    private final MutableLiveData<List<MarketWithSyvaNorDto>> marketSyvaNorList;
    private Stack<Long> marketStack;
    private MutableLiveData<Long> selectedMarketId;
    private MutableLiveData<Boolean> canGoBack;
    private MutableLiveData<Set<Long>> selectedMemberIds;

    public MarketSyvaNorViewModel(@NonNull Application application) {
        super(application);
        marketSyvaNorList = new MediatorLiveData<>();
        canGoBack = new MutableLiveData<>();
        marketStack = new Stack<>();
        selectedMarketId = new MutableLiveData<>();
        selectedMemberIds = new MutableLiveData<>();
        canGoBack.postValue(false);
    }

    public LiveData<List<MarketWithSyvaNorDto>> getMarketSyvaNorList() {
        return marketSyvaNorList;
    }

    /**
     * Discards the current market and returns the one below it. It returns null when the stack was
     * empty or held only one id. For example, after pushing 3 and then 8, the first call returns 3
     * and the second returns null.
     */
    public Long popMarket() {
        if (!marketStack.empty()) {
            marketStack.pop();
            if (!marketStack.empty()) {
                return marketStack.peek();
            }
        }
        return null;
    }

    public LiveData<Long> getSelectedMarketId() {
        return selectedMarketId;
    }

    public LiveData<Boolean> getCanGoBack() {
        return canGoBack;
    }


    public LiveData<Set<Long>> getSelectedMemberIds() {
        return selectedMemberIds;
    }

    public void pushMarket(Long id) {
        marketStack.push(id);
    }

    public void setMarketSyvaNorList(List<MarketWithSyvaNorDto> list) {
        marketSyvaNorList.postValue(list);
    }

    public void setSelectedMarketId(Long id) {
        selectedMarketId.postValue(id);
    }

    public void updateCanGoBack() {
        canGoBack.postValue(!marketStack.empty());
    }

    /**
     * Null or empty input posts null, not an empty set. Items without a member or member id are
     * skipped, and repeated ids collapse into one entry.
     */
    public void updateSelectedMemberIds(List<MarketWithSyvaNorDto> items) {
        Set<Long> ids = null;
        if(AppUtils.isNotEmpty(items)) {
            ids = new HashSet<>();
            for(MarketWithSyvaNorDto item:items) {
                if(item!=null && item.getMember()!=null && item.getMember().getId()!=null) {
                    ids.add(item.getMember().getId());
                }
            }
        }
        selectedMemberIds.postValue(ids);
    }
}
