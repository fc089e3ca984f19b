package app.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderSummaryDTO;

import java.util.List;

/**
 * State of the order summary screen: the summary lines and whether they are still loading.
 */
public class AfmOrderModel extends ViewModel {

    private final MutableLiveData<List<OrderSummaryDTO>> summaryList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<List<OrderSummaryDTO>> getSummaryList() {
        return summaryList;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setSummaryList(List<OrderSummaryDTO> summaries) {
        summaryList.setValue(summaries);
    }

    public void setLoading(Boolean isLoading) {
        loading.setValue(isLoading);
    }
}
