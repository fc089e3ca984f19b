/*
 * Exposes notices from ReportRepository as LiveData through a MediatorLiveData. Loading starts in
 * the constructor, which reaches the database through the application object, and each list the
 * repository emits is reposted into the mediator.
 */
package notice2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.cache.ReportRepository;
import app.model2.LabelUrlRecord;

import java.util.List;

public class NoticeDataViewModel extends AndroidViewModel {

    private MediatorLiveData<List<LabelUrlRecord>> notices = new MediatorLiveData<>();
    AppDatabase database;
    ReportRepository repository;

    /**
     * Notices start loading at construction; the application must be a DalveNoApplication or the
     * cast throws.
     */
    public NoticeDataViewModel(@NonNull Application application) {
        super(application);
        database = ((DalveNoApplication) getApplication()).getDatabase();
        repository = ReportRepository.getInstance(database);
        //load notices
        loadNotices();
    }

    public LiveData<List<LabelUrlRecord>> getNotices() {
        return this.notices;
    }

    /**
     * The repository source feeds the mediator only while the mediator itself has an active
     * observer.
     */
    public void loadNotices() {
        LiveData<List<LabelUrlRecord>> source = repository.getAll();
        //register source in mediator
        notices.addSource(source, temp -> {
            // postValue moves each emitted list to the main thread before observers see it.
            notices.postValue(temp);
        });
    }


}
