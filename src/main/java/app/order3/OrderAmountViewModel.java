package app.order3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;

import java.util.List;

/**
 * retailerId is a plain field, not observable, so observers are not told when it changes. It stays
 * null until setRetailerId is called.
 */
public class OrderAmountViewModel extends ViewModel {
    private r_2<List<OrderAmountOfProductByRetailerDto>> amountListData;
    private r_2<Boolean> resultData;
    private Long retailerId;

    public OrderAmountViewModel() {
        super();
        amountListData = new r_2<>();
        resultData = new r_2<>();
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

    public void postAmountList(List<OrderAmountOfProductByRetailerDto> amountList) {
        amountListData.l(amountList);
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    /**
     * A null result is passed on unchanged, so observers must handle null as well as true and
     * false.
     */
    public void postResult(Boolean result) {
        resultData.l(result);
    }
}
