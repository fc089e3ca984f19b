/*
 * Holds the product report rows as LiveData, obtained by the fragment from its parent so the list
 * outlives a recreated view. setOrders calls setValue, which must run on the main thread and
 * notifies observers immediately.
 */
package app.orderdelivery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;

import java.util.List;

public class OrderVsDeliveryBySkuViewModel extends AndroidViewModel {

    private MutableLiveData<List<OrderVsDeliveryBySkuDto>> orders =
            new MutableLiveData<>();

    public OrderVsDeliveryBySkuViewModel(Application application) {
        super(application);
    }

    public LiveData<List<OrderVsDeliveryBySkuDto>> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderVsDeliveryBySkuDto> orders) {
        this.orders.setValue(orders);
    }
}
