/*
 * Holds the brand report rows as LiveData; the fragment obtains it from its parent fragment, so
 * the list survives a recreated child view. setOrders uses setValue, which must run on the main
 * thread and notifies observers at once.
 */
package app.orderdelivery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;

import java.util.List;

public class OrderVsDeliveryByBrandViewModel extends AndroidViewModel {

    private MutableLiveData<List<OrderVsDeliveryByBrandDto>> orders =
            new MutableLiveData<>();

    public OrderVsDeliveryByBrandViewModel(Application application) {
        super(application);
    }

    public LiveData<List<OrderVsDeliveryByBrandDto>> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderVsDeliveryByBrandDto> orders) {
        this.orders.setValue(orders);
    }
}
