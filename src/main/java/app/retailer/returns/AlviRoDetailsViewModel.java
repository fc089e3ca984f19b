/*
 * Holds one return's loaded details and its id for the details screen, plus two permission flags,
 * read once at construction, that tell the screen whether approve/reject and edit actions are
 * allowed.
 */
package app.retailer.returns;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

import permission.ActionPermission;
import app.support.PermissionUtils;

public class AlviRoDetailsViewModel extends AndroidViewModel {

    /**
     * Observers of getDetails see each value passed to setDetails.
     */
    private  MutableLiveData<AlviRoDetailsDTO> details = new MutableLiveData<>();
    private long returnId;
    private boolean approveRejectAllowed;
    private boolean editAllowed;


    public AlviRoDetailsViewModel(Application application) {
        super(application);
        // Both flags are fixed for the life of this view model.
        approveRejectAllowed = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.RETAILER_RETURN_APPROVE_REJECT);
        editAllowed = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.RETAILER_RETURN_EDIT);
    }

    public LiveData<AlviRoDetailsDTO> getDetails() {
        return details;
    }

    public long getReturnId() {
        return returnId;
    }

    public boolean isApproveRejectAllowed() {
        return approveRejectAllowed;
    }

    public boolean isEditAllowed() {
        return editAllowed;
    }

    public void setDetails(AlviRoDetailsDTO details) {
        this.details.setValue(details);
    }

    public void setReturnId(long returnId) {
        this.returnId = returnId;
    }
}
