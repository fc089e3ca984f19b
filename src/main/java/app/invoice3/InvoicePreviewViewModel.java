/*
 * Holds the state of the invoice preview dialog: the add request to submit, the invoice to display
 * as LiveData, an invoice id, and a success flag that the dialog sets after a confirmed submit.
 * The dialog obtains this class per activity, so state set on it by one screen is visible to
 * others in the same activity.
 */
package app.invoice3;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;

public class InvoicePreviewViewModel extends AndroidViewModel {

    private Long invoiceId;
    private InvoiceAddRequestDto addRequest;
    private final MutableLiveData<CustomerInvoiceListDTO> invoiceData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> successData = new MutableLiveData<>();

    public InvoicePreviewViewModel(@NonNull Application application) {
        super(application);
        initialize(application.getApplicationContext());
    }

    public void initialize(Context context) {}

    public LiveData<Boolean> getSuccessData() {
        return successData;
    }

    public InvoiceAddRequestDto getAddRequest() {
        return addRequest;
    }

    public LiveData<CustomerInvoiceListDTO> getInvoiceData() {
        return invoiceData;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setSuccess(Boolean success) {
        // setValue must be called on the main thread, unlike setInvoiceData.
        this.successData.setValue(success);
    }

    public void setAddRequest(InvoiceAddRequestDto addRequest) {
        this.addRequest = addRequest;
    }

    public void setInvoiceData(CustomerInvoiceListDTO dto) {
        // postValue may be called from any thread. Observers receive the value later on the main
        // thread, and if several posts happen before delivery, only the last one is delivered.
        this.invoiceData.postValue(dto);
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }
}
