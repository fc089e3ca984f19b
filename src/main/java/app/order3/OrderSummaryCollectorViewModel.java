/*
 * Holds the collector-screen state that must outlive view recreation: the selected collector and
 * its id, plus a loading flag and the fetched per-product list, both as LiveData. The constructor
 * checks the two card permissions once through the application context. A permission change is
 * therefore seen only by a new view model instance.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;

import app.support.PermissionUtils;

import java.util.List;

import permission.ActionPermission;

public class OrderSummaryCollectorViewModel extends AndroidViewModel {

    private MutableLiveData<List<RetailerOrderOfCollectorBySkuDTO>> ordersBySku = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private RetailerOrderByCollectorDto.UserRefDto collector;
    private Long collectorId;
    private boolean orderCardEnabled = false;
    private boolean visitCardEnabled = false;

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<RetailerOrderOfCollectorBySkuDTO>> getOrdersBySku() {
        return ordersBySku;
    }

    /**
     * postValue hands the value to the main thread later and can be called from any thread. If
     * several values are posted before delivery, observers see only the last one.
     */
    public void setLoading(Boolean value) {
        this.loading.postValue(value);
    }

    public void setOrdersBySku(List<RetailerOrderOfCollectorBySkuDTO> ordersBySku) {
        this.ordersBySku.postValue(ordersBySku);
    }

    public RetailerOrderByCollectorDto.UserRefDto getCollector() {
        return collector;
    }

    public void setCollector(RetailerOrderByCollectorDto.UserRefDto collector) {
        this.collector = collector;
    }

    public boolean isOrderCardEnabled() {
        return orderCardEnabled;
    }

    public boolean isVisitCardEnabled() {
        return visitCardEnabled;
    }

    public OrderSummaryCollectorViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.orderCardEnabled = PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_ORDER_CARD);
        this.visitCardEnabled = PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_VISIT_AND_ORDER_CARD);
    }

    public Long getCollectorId() {
        return collectorId;
    }

    /**
     * This is a plain field, not LiveData, so the new id is readable at once by the loading
     * observer that runs after the posted change.
     */
    public void setCollectorId(Long collectorId) {
        this.collectorId = collectorId;
    }
}
