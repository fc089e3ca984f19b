/*
 * Keeps the state of the order-versus-delivery details dialog. The market and date filter are set
 * once from the dialog's arguments, and LiveData holds the SKU rows, the brand rows and the
 * selected tab. The lists are filled from network results and the dialog renders whatever they
 * last hold, so a recreated view can redraw without refetching.
 */
package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;

import java.util.List;

public class DeliveryDetailsViewModel extends ViewModel {
    private OrderVsDeliveryByUserDto.MarketDto market;
    /**
     * Plain field, not observed; each fetch reads its from and to dates.
     */
    private DeliveryFilter dateRange;

    private MutableLiveData<List<OrderVsDeliveryBySkuDto>> skuList = new MutableLiveData<>();
    private MutableLiveData<List<OrderVsDeliveryByBrandDto>> brandList = new MutableLiveData<>();
    /**
     * Holds the view id of the selected chip, not a position, and the dialog compares it against
     * its chip ids.
     */
    private MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

    public LiveData<List<OrderVsDeliveryByBrandDto>> getBrandList() {
        return brandList;
    }

    public DeliveryFilter getDateRange() {
        return dateRange;
    }

    public OrderVsDeliveryByUserDto.MarketDto getMarket() {
        return market;
    }

    public LiveData<Integer> getSelectedTab() {
        return selectedTab;
    }

    public LiveData<List<OrderVsDeliveryBySkuDto>> getSkuList() {
        return skuList;
    }

    /**
     * The post methods use postValue, so they can be called off the main thread, as onResult may
     * be. Delivery comes later, and only the latest of quick successive posts is delivered.
     */
    public void postBrandList(List<OrderVsDeliveryByBrandDto> data) {
        brandList.postValue(data);
    }

    public void postSelectedTab(Integer tabId) {
        selectedTab.postValue(tabId);
    }

    public void postSkuList(List<OrderVsDeliveryBySkuDto> data) {
        skuList.postValue(data);
    }

    public void setDateRange(DeliveryFilter dateRange) {
        this.dateRange = dateRange;
    }

    public void setMarket(OrderVsDeliveryByUserDto.MarketDto market) {
        this.market = market;
    }
}
