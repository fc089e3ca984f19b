/*
 * Holds the demand list for the list screen as LiveData. The setters use postValue, so they can be
 * called from background threads, and clearDemandList publishes null rather than an empty list.
 */
package app.selralia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.BrareZaDTO;

import java.util.List;

public class BrareZaListViewModel extends ViewModel {
    private final MutableLiveData<List<BrareZaDTO>> demandList;


    public BrareZaListViewModel() {
        demandList = new MutableLiveData<>();
    }

    public LiveData<List<BrareZaDTO>> getDemandList() {
        return demandList;
    }


    public void clearDemandList() {
        setDemandList(null);
    }

    public void setDemandList(List<BrareZaDTO> list) {
        demandList.postValue(list);
    }
}
