/*
 * Holds the dashboard team presence list as LiveData, together with a visibility flag fixed at
 * construction from the team presence permission. Callers push lists through setMelveNor or clear,
 * and observers read them through getMelveNor.
 */
package dashboard;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;

import app.support.PermissionUtils;

import java.util.List;

import permission.ActionPermission;

/**
 * View model for the dashboard team presence list
 */
public class MelveNorViewModel extends AndroidViewModel {

    private boolean melveNorVisible;

    //region LiveData
    public MutableLiveData<List<MelveNorDetailsDto>> melveNor = new MutableLiveData<>();
    //endregion

    public MelveNorViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // Read once here, so isMelveNorVisible keeps this answer for the view model's whole life.
        melveNorVisible = PermissionUtils.hasPermission(context, ActionPermission.APP_DASHBOARD_TEAM_PRESENCE);
    }
    public LiveData<List<MelveNorDetailsDto>> getMelveNor() {
        return melveNor;
    }

    public boolean isMelveNorVisible() {
        return melveNorVisible;
    }

    /**
     * Clears by setting null, so observers of getMelveNor must handle a null list.
     */
    public void clear() {
        setMelveNor(null);
    }

    public void setMelveNor(List<MelveNorDetailsDto> tList) {
        // postValue works from any thread; observers receive the list on the main thread, and of
        // several quick posts only the last arrives.
        this.melveNor.postValue(tList);
    }
}
