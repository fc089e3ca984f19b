/*
 * Keeps the state of one IMS details screen: the loaded ImsDetailsDTO, published through LiveData
 * so observers see each setDetails, a selected id and value that callers store and read back, and
 * two permission flags. The flags are read once from PermissionUtils in the constructor and never
 * refreshed, so a permission change shows only in a new instance.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsDetailsDTO;

import app.support.PermissionUtils;

import permission.ActionPermission;

public class ImsDetailsViewModel extends AndroidViewModel {
    private final MutableLiveData<ImsDetailsDTO> detailsLiveData;
    /**
     * Boxed, so it stays null until setSelectedImsId is called.
     */
    private Long selectedImsId;
    private double selectedValue;
    private boolean canEdit, canApproveReject;

    public ImsDetailsViewModel(@NonNull Application application) {
        super(application);
        detailsLiveData = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        canEdit = PermissionUtils.hasPermission(context, ActionPermission.DAILY_SUMMARY_IMS_EDIT);
        canApproveReject = PermissionUtils.hasPermission(context, ActionPermission.DAILY_SUMMARY_IMS_APPROVE_REJECT);
    }

    public LiveData<ImsDetailsDTO> getDetails() {
        return detailsLiveData;
    }

    public void setDetails(ImsDetailsDTO data) {
        // setValue must run on the main thread, as LiveData requires; observers are notified with
        // the new DTO, null included.
        this.detailsLiveData.setValue(data);
    }

    public Long getSelectedImsId() {
        return selectedImsId;
    }

    public void setSelectedImsId(Long selectedImsId) {
        this.selectedImsId = selectedImsId;
    }

    public double getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(double selectedValue) {
        this.selectedValue = selectedValue;
    }

    public boolean getCanApproveReject() {
        return canApproveReject;
    }

    public boolean getCanEdit() {
        return canEdit;
    }
}
