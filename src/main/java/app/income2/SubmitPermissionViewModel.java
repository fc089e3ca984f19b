/*
 * Exposes whether the user may submit a new service income, along with a submit status updated
 * through postValue. The permission is checked once when the view model is created, so canSubmit
 * keeps returning that answer for the view model's lifetime even if permissions change.
 */
package app.income2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.PermissionUtils;

import permission.ActionPermission;

public class SubmitPermissionViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> submitStatus = new MutableLiveData<>();
    private boolean canSubmitFlag;
    public SubmitPermissionViewModel(Application application) {
        super(application);
        this.canSubmitFlag = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.SUBMIT_NEW_SERVICE_INCOME);
    }

    public LiveData<Boolean> getSubmitStatus() {
        return submitStatus;
    }

    public boolean canSubmit() {
        return canSubmitFlag;
    }

    public void setSubmitStatus(boolean status) {
        this.submitStatus.postValue(status);
    }
}
