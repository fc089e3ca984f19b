package retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListDTO;

import java.util.List;

/**
 * Holds the by-order return list, the checked status chip and the approval filter it stands for.
 */
public class AlviRoByOrderListViewModel extends ViewModel {
    private final MutableLiveData<List<AlviRoByOrderListDTO>> list = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedChipId = new MutableLiveData<>();
    private String approveFilter;

    public LiveData<List<AlviRoByOrderListDTO>> getList() {
        return list;
    }

    public void setList(List<AlviRoByOrderListDTO> items) {
        list.setValue(items);
    }

    public LiveData<Integer> getSelectedChipId() {
        return selectedChipId;
    }

    public void setSelectedChipId(Integer chipId) {
        selectedChipId.setValue(chipId);
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }
}
