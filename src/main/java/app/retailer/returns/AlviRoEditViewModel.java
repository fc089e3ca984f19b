/*
 * Holds an existing return being edited and builds the AlviRoEditRequest that sends the changes.
 * Loaded details, reason, code and item list sit in plain fields, the date and reason list in
 * LiveData, and reference and note in ObservableFields for binding. buildEditRequest takes the
 * return id from the stored details and maps each detail item into a request item.
 */
package app.retailer.returns;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.DateUtils;

public class AlviRoEditViewModel extends AndroidViewModel {

    /**
     * Must be set before buildEditRequest, which reads its id.
     */
    private AlviRoDetailsDTO returnDetails;
    public MutableLiveData<Calendar> returnDate = new MutableLiveData<>();
    private ObservableField<String> refId = new ObservableField<>();
    private AlviRoDetailsDTO.ReturnReasonDto returnReason;
    private ObservableField<String> note = new ObservableField<>();
    private String returnCode;
    private MutableLiveData<List<ReturnReasonDTO>> reasonList = new MutableLiveData<>();
    /**
     * Replaced wholesale by setDetailItems; it must not be null when building, since the loop
     * iterates it.
     */
    private List<AlviRoDetailsDTO.DetailsItemDto> detailItems = new ArrayList<>();
    private boolean reasonViewAllowed;

    public AlviRoEditViewModel(Application app) {
        super(app);
        reasonViewAllowed =
                PermissionUtils.hasPermission(
                        app.getApplicationContext(), ActionPermission.RETAILER_RETURN_REASON_VIEW);
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public AlviRoEditRequest buildEditRequest() {
        AlviRoEditRequest request = new AlviRoEditRequest();

        request.setReturnId(returnDetails.getId());

        // returnReason must be set as well, since its id is read without a check.
        request.setReturnReasonId(this.returnReason.getId());
        request.setReturnDate(DateUtils.formatIsoDate(returnDate.getValue()));
        request.setRefId(refId.get());
        // The note is copied as it is, null or empty included, unlike the add request, which drops
        // empty notes.
        request.setNote(note.get());

        List<AlviRoEditRequest.ReturnItemDto> items = new ArrayList<>();

        // One request item per detail item, in the same order.
        for (AlviRoDetailsDTO.DetailsItemDto itemDto : detailItems) {
            AlviRoEditRequest.ReturnItemDto dto = new AlviRoEditRequest.ReturnItemDto();

            // Only items that already carry a returnDetailsId send one; the others leave the field
            // unset.
            if (itemDto.getReturnDetailsId() != null){
                dto.setReturnDetailsId(itemDto.getReturnDetailsId());
            }
            // Each item needs a non-null product, whose id is sent along with quantity and value
            // copied unchanged.
            dto.setProductId(itemDto.getProduct().getId());
            dto.setQuantity(itemDto.getQuantity());
            dto.setValue(itemDto.getValue());

            items.add(dto);
        }
        request.setItems(items);

        return request;
    }

    public ObservableField<String> getRefId() {
        return refId;
    }

    public AlviRoDetailsDTO getReturnDetails() {
        return returnDetails;
    }

    public LiveData<Calendar> getReturnDate() {
        return returnDate;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public List<AlviRoDetailsDTO.DetailsItemDto> getDetailItems() {
        return detailItems;
    }

    public LiveData<List<ReturnReasonDTO>> getReasonList() {
        return reasonList;
    }

    public AlviRoDetailsDTO.ReturnReasonDto getReturnReason() {
        return returnReason;
    }

    public boolean isReasonViewAllowed() {
        return reasonViewAllowed;
    }

    public void setNote(String note) {
        this.note.set(note);
    }

    public void setRefId(String refId) {
        this.refId.set(refId);
    }

    public void setReturnDetails(AlviRoDetailsDTO returnDetails) {
        this.returnDetails = returnDetails;
    }

    public void setReturnDate(Calendar returnDate) {
        this.returnDate.setValue(returnDate);
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setDetailItems(List<AlviRoDetailsDTO.DetailsItemDto> detailItems) {
        this.detailItems = detailItems;
    }

    public void setReasonList(List<ReturnReasonDTO> reasonList) {
        this.reasonList.setValue(reasonList);
    }

    public void setReturnReason(AlviRoDetailsDTO.ReturnReasonDto returnReason) {
        this.returnReason = returnReason;
    }
}
