/*
 * Holds the fridge list of a customer screen as LiveData, together with the selected customer and
 * whether the user may inject fridges. The inject permission is read once, when the view model is
 * created, through the application context. It does not follow permission changes made later in
 * the view model's life.
 */
package app.fridge2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;

import app.support.PermissionUtils;

import java.util.List;

import permission.ActionPermission;

public class FridgeListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<FridgeDto>> fridges = new MutableLiveData<>();
    /**
     * A plain field with no observers; screens read it with getCustomer rather than watching it.
     */
    private CustomerDTO customer;
    private boolean injectAllowed;

    public FridgeListViewModel(Application application) {
        super(application);
        loadInjectFlag(application.getApplicationContext());
    }

    private void loadInjectFlag(Context context) {
        injectAllowed = PermissionUtils.hasPermission(context, ActionPermission.INJECT_FRIDGE);
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public LiveData<List<FridgeDto>> getFridges() {
        return fridges;
    }

    public boolean isInjectAllowed() {
        return injectAllowed;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    /**
     * Posted, so observers get the list on the main thread after this returns.
     */
    public void setFridges(List<FridgeDto> fridges) {
        this.fridges.postValue(fridges);
    }

}
