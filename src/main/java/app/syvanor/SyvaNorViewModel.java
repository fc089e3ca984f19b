package app.syvanor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import app.cache.SubordinateRepository;

import java.util.List;

import app.model2.Account;

public class SyvaNorViewModel extends AndroidViewModel {

    private final MediatorLiveData<List<Account>> syvaNorList;
    private final SubordinateRepository repository;

    public SyvaNorViewModel(@NonNull Application application) {
        super(application);
        syvaNorList = new MediatorLiveData<>();
        // The cast requires the application to be a DalveNoApplication.
        repository = SubordinateRepository.getInstance(((DalveNoApplication)getApplication()).getDatabase());
        loadSyvaNor();
    }

    public LiveData<List<Account>> getSyvaNorList() {
        return syvaNorList;
    }

    /**
     * Every value emitted by the repository's list is forwarded to syvaNorList. The constructor
     * calls this once.
     */
    public void loadSyvaNor() {
        final LiveData<List<Account>> input = repository.getAll();
        syvaNorList.addSource(input, syvaNorList::postValue);
    }
}
