/*
 * Holds state for retailer approval screens. It keeps a count from `SubordinateRepository` and a
 * pending count that callers push in. It also keeps an approve-retailer permission flag that is
 * read once when the view model is built, and a selected count that callers store.
 */
package dashboard;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.SubordinateRepository;
import permission.ActionPermission;
import app.support.PermissionUtils;

import com.dalveno.generic.DalveNoApplication;

public class RetailerApprovalViewModel extends AndroidViewModel {
    /**
     * Has no value until `updatePendingCount` is first called.
     */
    private MutableLiveData<Integer> pendingCount = new MutableLiveData<>();

    private final SubordinateRepository repository;
    private LiveData<Integer> countLiveData;
    private boolean canApprove;
    private Integer selectedCount;
    public RetailerApprovalViewModel(Application application) {
        super(application);
        // The application must be a DalveNoApplication, or the cast throws.
        repository = SubordinateRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        // Requested once here and then returned unchanged by `getCountLiveData`.
        countLiveData = repository.getCount(getApplication().getApplicationContext());
        // Checked only at construction, so a permission change later is not seen by this instance.
        checkApprovePermission(application.getApplicationContext());
    }
    private void checkApprovePermission(Context context) {
        canApprove = PermissionUtils.hasPermission(context, ActionPermission.APPROVE_RETAILER);
    }
    public LiveData<Integer> getPendingCount() {
        return pendingCount;
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public boolean isApprovalAllowed() {
        return canApprove;
    }

    public void setSelectedCount(Integer selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Uses `setValue`, so per the `LiveData` rule it must be called on the main thread.
     */
    public void updatePendingCount(Integer count) {
        this.pendingCount.setValue(count);
    }
}
