/*
 * Holds list state for an IMS list screen: a primary and a secondary list published through
 * LiveData, a selected key, a plain cache of lists by integer key, and a create-permission flag
 * read once in the constructor. The cache is not observable: callers fill it with putListByKey,
 * read it with getListByKey and empty it with clearLists, while the LiveData fields change only
 * through their setters.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsListDTO;

import app.support.PermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.ActionPermission;

public class ImsListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<ImsListDTO>> primaryList;
    private MutableLiveData<List<ImsListDTO>> secondaryList;
    /**
     * Plain map, so changes here notify no observers; putting an existing key replaces the earlier
     * list.
     */
    private Map<Integer, List<ImsListDTO>> listsByKey;
    private MutableLiveData<Integer> selectedKey;

    private final boolean canCreate;

    public ImsListViewModel(@NonNull Application application) {
        super(application);
        primaryList = new MutableLiveData<>();
        listsByKey = new HashMap<>();
        secondaryList = new MutableLiveData<>();
        selectedKey = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        canCreate = PermissionUtils.hasPermission(context, ActionPermission.DAILY_SUMMARY_IMS_CREATE);
    }

    /**
     * Empties only the cache; primaryList, secondaryList and selectedKey keep their values.
     */
    public void clearLists() {
        listsByKey.clear();
    }

    public LiveData<List<ImsListDTO>> getPrimaryList() {
        return primaryList;
    }

    public List<ImsListDTO> getListByKey(Integer key) {
        // Returns null for a key never put, or one removed by clearLists.
        return listsByKey.get(key);
    }

    public LiveData<List<ImsListDTO>> getSecondaryList() {
        return secondaryList;
    }

    public LiveData<Integer> getSelectedKey() {
        return selectedKey;
    }

    public boolean getCanCreate() {
        return canCreate;
    }

    public void setPrimaryList(List<ImsListDTO> primaryList) {
        this.primaryList.setValue(primaryList);
    }

    public void setSecondaryList(List<ImsListDTO> secondaryList) {
        this.secondaryList.setValue(secondaryList);
    }

    public void setSelectedKey(Integer selectedKey) {
        this.selectedKey.setValue(selectedKey);
    }

    public void putListByKey(Integer key, List<ImsListDTO> list) {
        listsByKey.put(key, list);
    }
}
