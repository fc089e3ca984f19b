package invoicelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

import java.util.List;

/**
 * Holds the customer invoices loaded for the list screen.
 */
public class InvoiceListViewModel extends ViewModel {

    private MutableLiveData<List<CustomerInvoiceListDTO>> invoices = new MutableLiveData<>();

    public LiveData<List<CustomerInvoiceListDTO>> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<CustomerInvoiceListDTO> invoices) {
        this.invoices.setValue(invoices);
    }
}
