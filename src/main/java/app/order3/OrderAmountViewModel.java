/*
 * Holds a retailer's per-product order amounts and a boolean result as observable data, plus a
 * plain retailer id, for a screen that observes them.
 */
package app.order3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;

import java.util.List;

public class OrderAmountViewModel extends ViewModel {
    /**
     * Written only through postAmountList; observers reach it through getAmountListData as
     * read-only LiveData.
     */
    private MutableLiveData<List<OrderAmountOfProductByRetailerDto>> amountListData;
    private MutableLiveData<Boolean> resultData;
    private Long retailerId;

    public OrderAmountViewModel() {
        super();
        amountListData = new MutableLiveData<>();
        resultData = new MutableLiveData<>();
    }

    public LiveData<List<OrderAmountOfProductByRetailerDto>> getAmountListData() {
        return amountListData;
    }

    public Long getRetailerId() {
        return retailerId;
    }

    public LiveData<Boolean> getResultData() {
        return resultData;
    }

    /**
     * postValue hands the list to the main thread, so this may be called from a background thread;
     * if several posts come before delivery, observers see only the last.
     */
    public void postAmountList(List<OrderAmountOfProductByRetailerDto> amountList) {
        amountListData.postValue(amountList);
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    public void postResult(Boolean result) {
        resultData.postValue(result);
    }
}
