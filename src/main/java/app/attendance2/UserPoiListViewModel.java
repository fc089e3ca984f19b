/*
 * Backs a POI list screen with the same session data that UserPoiFormViewModel loads. The
 * constructor puts the session user and job location into LiveData and stores the getUserImageUrl
 * string as orgCode. The id and the selected PhotoRecord stay null until the screen sets them.
 */
package app.attendance2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserDTO;

import app.model.PhotoRecord;
import app.support.UserSession;

public class UserPoiListViewModel extends AndroidViewModel {

    private Long id;

    private MutableLiveData<UserDTO> user = new MutableLiveData<>();
    /**
     * A single PoiDTO, the session's job location, wrapped so the screen can observe it.
     */
    private MutableLiveData<PoiDTO> pois = new MutableLiveData<>();

    private PhotoRecord selectedItem;

    private String orgCode;

    public UserPoiListViewModel(Application application) {
        super(application);
        // setValue requires the main thread, so this constructor must run there.
        user.setValue(UserSession.getUser(application.getApplicationContext()));
        // orgCode holds the value from UserSession.getUserImageUrl.
        orgCode = UserSession.getUserImageUrl(application.getApplicationContext());
        pois.setValue(UserSession.getUserJobLocation(application.getApplicationContext()));
    }

    public Long getId() {
        return id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public MutableLiveData<PoiDTO> getPois() {
        return pois;
    }

    public PhotoRecord getSelectedItem() {
        return selectedItem;
    }

    public MutableLiveData<UserDTO> getUser() {
        return user;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSelectedItem(PhotoRecord selectedItem) {
        this.selectedItem = selectedItem;
    }

}
