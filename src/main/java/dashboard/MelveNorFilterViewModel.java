/*
 * Holds state for the team presence filter dialog. It keeps a users list that the constructor
 * requests from `UserRoleRepository`, plus the working `ItemDateFilter`, which the dialog reads
 * and replaces. Because the view model outlives configuration changes, the working filter survives
 * a rotation while the dialog stays open.
 */
package dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.dashboard.filter.ItemDateFilter;
import app.model2.SerialLabelRecord;
import app.cache.UserRoleRepository;
import app.util2.BindingLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

/**
 * view model for {@link MelveNorFilterDialog}
 *
 */
public class MelveNorFilterViewModel extends AndroidViewModel {
    private final LiveData<List<SerialLabelRecord>> users;
    /**
     * Exposed only as read-only `LiveData`, so replacing the filter goes through
     * `setSelectedUser`.
     */
    private BindingLiveData<ItemDateFilter> selectedUser = new BindingLiveData<>();
    /**
     * The application must be a DalveNoApplication, or the cast throws.
     */
    public MelveNorFilterViewModel(Application application) {
        super(application);
        users = UserRoleRepository.getInstance(((DalveNoApplication) application).getDatabase()).getAll();
    }

    public LiveData<ItemDateFilter> getSelectedUser() {
        return selectedUser;
    }

    public LiveData<List<SerialLabelRecord>> getUsers() {
        return users;
    }

    public void setSelectedUser(ItemDateFilter selectedUser) {
        this.selectedUser.setValue(selectedUser);
    }
}
