/*
 * Holds the inputs of a new retailer return and turns them into an AlviRoAddRequest. Customer,
 * distributor, return date and reason list live in LiveData for observers, reference and note in
 * ObservableFields for two-way binding, and the rest in plain fields. buildAddRequest reads them
 * all in one pass, so each needed value must be set before it is called.
 */
package app.retailer.returns;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.PhotoRecord;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;

public class AlviRoAddViewModel extends AndroidViewModel {


    private MutableLiveData<CustomerDTO> customerLive = new MutableLiveData<>();
    private MutableLiveData<DistributorDTO> distributorLive = new MutableLiveData<>();
    /**
     * Public as well as exposed read-only through getReturnDate; setReturnDate writes to this same
     * instance.
     */
    public MutableLiveData<Calendar> returnDateLive = new MutableLiveData<>();

    private ObservableField<String> refId = new ObservableField<>();

    private PhotoRecord imageFile;
    private MutableLiveData<ReturnReasonDTO> selectedReason = new MutableLiveData<>();
private ReturnReasonDTO returnReason;
    private ObservableField<String> note = new ObservableField<>();
    private MutableLiveData<List<ReturnReasonDTO>> reasonList = new MutableLiveData<>();
    /**
     * Passed to the request by reference and also returned by getItems, so lines added through the
     * getter end up in the request.
     */
    private List<AlviRoAddRequest.ItemDto> items = new ArrayList<>();
    private String guid;
    /**
     * Sent only when imageFile is also set.
     */
    private Long imageId;
    private boolean reasonViewAllowed;

    public AlviRoAddViewModel(Application app) {
        super(app);
        // Checked once at construction, so a permission change is seen only by a newly created
        // view model.
        reasonViewAllowed =
                PermissionUtils.hasPermission(
                        app.getApplicationContext(), ActionPermission.RETAILER_RETURN_REASON_VIEW);
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public ObservableField<String> getRefId() {
        return refId;
    }

    public AlviRoAddRequest buildAddRequest() {
        AlviRoAddRequest request = new AlviRoAddRequest();
        request.setGuid(guid);
        // Customer and distributor are optional; when unset, the request's id fields are left
        // untouched.
        if (customerLive.getValue() != null) {
            request.setCustomerId(customerLive.getValue().getId());
        }
        if (distributorLive.getValue() != null) {
            request.setDistributorId(distributorLive.getValue().getId());
        }
        request.setReturnDate(DateUtils.formatIsoDate(returnDateLive.getValue()));
        request.setRefId(refId.get());
        // returnReason is dereferenced without a check, so setReturnReason must have been called
        // with a non-null reason before building.
        request.setReturnReasonId(returnReason.getId());
        request.setItems(items);

        // The note is sent only when AppUtils.hasNonEmptyText accepts it; otherwise the request's
        // note stays unset.
        if (note.get() != null && AppUtils.hasNonEmptyText(note.get())) {
            request.setNote(note.get());
        }

        // Both the image file and its id are required; an image without an id is left out of the
        // request.
        if (imageFile != null && imageId != null) {
            request.setImage(imageId.toString());
        }

        return request;
    }

    public LiveData<Calendar> getReturnDate() {
        return returnDateLive;
    }


    public PhotoRecord getImage() {
        return imageFile;
    }

    public List<AlviRoAddRequest.ItemDto> getItems() {
        return items;
    }

    public LiveData<List<ReturnReasonDTO>> getReasonList() {
        return reasonList;
    }

    public LiveData<CustomerDTO> getCustomer() {
        return customerLive;
    }

    public LiveData<DistributorDTO> getDistributor() {
        return distributorLive;
    }


    public ReturnReasonDTO getReturnReason() {
        return returnReason;
    }

    public Long getImageId() {
        return imageId;
    }

    public boolean isReasonViewAllowed() {
        return reasonViewAllowed;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setReturnDate(Calendar returnDate) {
        this.returnDateLive.setValue(returnDate);

    }

    public void setImage(PhotoRecord imageFile) {
        this.imageFile = imageFile;
    }

    public void setReasonList(List<ReturnReasonDTO> reasonList) {
        this.reasonList.setValue(reasonList);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customerLive.setValue(customer);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributorLive.setValue(distributor);
    }

    public void setReturnReason(ReturnReasonDTO returnReason) {
        this.returnReason = returnReason;
    }
}
