/*
 * Holds the selected CustomerDTO in memory for a lifecycle-aware screen. The value starts as null
 * and each set call replaces it whole.
 */
package app.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.CustomerDTO;

public class CustomerViewModel extends AndroidViewModel {
    private CustomerDTO selectedCustomer;

    public CustomerDTO getSelectedCustomer() {
        return selectedCustomer;
    }

    public void setSelectedCustomer(CustomerDTO selectedCustomer) {
        this.selectedCustomer = selectedCustomer;
    }

    public CustomerViewModel(@NonNull Application application) {
        super(application);
    }
}
