/*
 * Exposes a customer invoice list to observers as read-only LiveData, while the mutable holder
 * stays inside the view model. It is created with the Application, whose application context is
 * passed to initContext during construction.
 */
package app.order5;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

public class CustomerInvoiceViewModel extends AndroidViewModel {

    private final MutableLiveData<CustomerInvoiceListDTO> customerInvoiceList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    public CustomerInvoiceViewModel(Application application) {
        super(application);
        this.initContext(application.getApplicationContext());
    }

    public void initContext(Context applicationContext) {

    }

    /**
     * The result is typed as LiveData, so callers can observe the list but cannot post new values
     * to it.
     */
    public LiveData<CustomerInvoiceListDTO> getCustomerInvoiceList() {
        return customerInvoiceList;
    }
}
