/*
 * Holds an observable customer list that callers can replace, append to or clear. Every change
 * goes through setValue, so all three mutators must run on the main thread.
 */
package app.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;

import java.util.List;

import app.util2.AppUtils;

public class CustomerSelectionViewModel extends AndroidViewModel {
    private MutableLiveData<List<CustomerDTO>> customers=new MutableLiveData<>();
    public CustomerSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    public void addCustomers(List<CustomerDTO> customers){
        // Passes the current value as the first list to concatenate; that value is null before any
        // set and after clearCustomers.
        setCustomers(AppUtils.concatLists(this.customers.getValue(),customers));
    }
    public MutableLiveData<List<CustomerDTO>> getCustomers() {
        return customers;
    }
    public void clearCustomers(){
        setCustomers(null);
    }

    public void setCustomers(List<CustomerDTO> customers) {
        this.customers.setValue(customers);
    }
}
