/*
 * Holds a claim list for observers and a from and to date pair. Each further page goes through
 * mergeList, which joins the last stored list with the new one and posts the result through
 * setList.
 */
package app.claims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;

import java.util.Calendar;
import java.util.List;

import app.util2.AppUtils;

public class ClaimListViewModel extends ViewModel {

    private final MutableLiveData<List<TaClaimRequestListDto>> list = new MutableLiveData<>();

    /**
     * Keeps the list last given to setList, because postValue reaches the LiveData later and its
     * value may still be stale when the next merge runs.
     */
    private List<TaClaimRequestListDto> latestList;
    private Calendar fromDate;

    private Calendar toDate;

    /**
     * Synchronized with setList, so two merges cannot read the same latestList and lose a page.
     * Before any setList, latestList is null.
     */
    public synchronized void mergeList(List<TaClaimRequestListDto> list) {
        List<TaClaimRequestListDto> currentList = this.latestList;
        List<TaClaimRequestListDto> mergedList = AppUtils.concatLists(currentList, list);
        this.setList(mergedList);
    }

    public Calendar getToDate() {
        return toDate;
    }

    public LiveData<List<TaClaimRequestListDto>> getList() {
        return this.list;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public synchronized void setList(List<TaClaimRequestListDto> list) {
        this.latestList = list;
        this.list.postValue(list);
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }
}
