/*
 * Holds the state of a movement list: the current request, the loaded movements as LiveData,
 * whether a filter is applied, and three permission flags for submitting, auto-approve submitting
 * and approving. The flags are read once at construction from the application context.
 */
package app.movement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;

import app.support.PermissionUtils;

import java.util.List;

import permission.ActionPermission;

public class MovementListViewModel extends AndroidViewModel {
    /**
     * request and filterApplied are plain fields, not observable; changing them notifies nobody,
     * so readers must fetch them again.
     */
    private MovementListRequest request;
    private MutableLiveData<List<MovementListDto>> movements = new MutableLiveData<>();
    private boolean filterApplied;
    private boolean canSubmit;
    private boolean canSubmitAutoApprove;
    private boolean canApprove;

    public MovementListViewModel(@NonNull Application application) {
        super(application);
        // Each permission is checked on its own, so a user can hold any combination of the three.
        canSubmit =
                PermissionUtils.hasPermission(
                        application.getApplicationContext(),
                        ActionPermission.MOVEMENT_REQUEST_SUBMIT
                );
        canSubmitAutoApprove =
                PermissionUtils.hasPermission(
                        application.getApplicationContext(),
                        ActionPermission.MOVEMENT_REQUEST_SUBMIT_AUTO_APPROVE
                );
        canApprove =
                PermissionUtils.hasPermission(
                        application.getApplicationContext(),
                        ActionPermission.MOVEMENT_REQUEST_APPROVE
                );
    }

    public boolean getCanApprove() {
        return canApprove;
    }

    public LiveData<List<MovementListDto>> getMovements() {
        return movements;
    }

    public MovementListRequest getRequest() {
        return request;
    }

    public boolean getCanSubmit() {
        return canSubmit;
    }

    public boolean getCanSubmitAutoApprove() {
        return canSubmitAutoApprove;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    /**
     * postValue lets a background load publish results; if several lists are posted before the
     * main thread runs, observers receive only the last one.
     */
    public void setMovements(List<MovementListDto> movements) {
        this.movements.postValue(movements);
    }

    public void setRequest(MovementListRequest request) {
        this.request = request;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }
}
