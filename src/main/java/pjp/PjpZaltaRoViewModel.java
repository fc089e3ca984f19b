/*
 * Holds the state of the screen that builds a tour plan: tour types from the database, a
 * distributor list read at construction, and the chosen date, tour type, accounts and edit flag.
 * Market details follow the selected group. selectResult sets the group, and observeMarketDetails
 * switches to a repository query for it, or to a null result when the group is null. Distributor
 * selection and list are LiveData updated with postValue, while the group uses setValue. Most
 * other fields are plain getters and setters without checks.
 */
package pjp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.cache.LocationLogRepository;
import app.cache.SubordinateRepository;
import app.cache.TourTypeRepository;
import app.dao.DistributorDao;
import app.dashboard.filter.ItemSelection;
import app.model.CalendarDay;
import app.model.IdentifiedEntity;
import app.model2.Account;
import app.model2.LinkedGroupRecord;
import app.model2.Token;
import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.TourTypeDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PjpZaltaRoViewModel extends AndroidViewModel {

    /**
     * Read from preferences under DISTRIBUTOR_MARKET_LEVEL during construction.
     */
    private int solnoTo;

    /**
     * Replaced by each loadTourTypes call; observers of an earlier object do not see the new one,
     * so fetch it again through getTourTypes after reloading.
     */
    private LiveData<List<Token>> tourTypes;

    private Token selectedTourType;

    private List<Account> selectedDetails;

    private Calendar selectedDate;

    private boolean editing;

    /**
     * Drives observeMarketDetails; each new value triggers a fresh repository query for active
     * observers.
     */
    private MutableLiveData<LinkedGroupRecord> selectionResult = new MutableLiveData<>();

    private MutableLiveData<IdentifiedEntity> selectedDistributor = new MutableLiveData<>();

    /**
     * Separate from the distributors field: setDistributorList fills it, and
     * clearDistributorSelection posts null to it.
     */
    private MutableLiveData<List<IdentifiedEntity>> distributorList = new MutableLiveData<>();

    private List<IdentifiedEntity> distributors;

    /**
     * final, so getMessages always returns the same ObservableField and UI bindings stay attached.
     */
    private final ObservableField<String> messages = new ObservableField<>();

    private CalendarDay tourDate;

    private AppDatabase database;

    public void loadTourTypes() {
        TourTypeRepository repository = TourTypeRepository.getInstance(database);
        tourTypes = repository.getAll();
    }

    protected void loadSolnoTo(Context context) {
        solnoTo = PreferenceAccessor.getIntPref(context, ConfigSetting.DISTRIBUTOR_MARKET_LEVEL);
    }

    /**
     * solnoTo and database are set before loadTourTypes, which needs database. Distributors
     * are read once, here in the constructor.
     */
    public PjpZaltaRoViewModel(@NonNull Application application) {
        super(application);
        loadSolnoTo(application.getApplicationContext());
        // The cast requires the app's Application to be a DalveNoApplication.
        database = ((DalveNoApplication) application).getDatabase();
        loadTourTypes();
        loadDistributors(application.getApplicationContext());
    }

    public void clearSavedDate() {
        LocationLogRepository locationLogRepository = LocationLogRepository.getInstance(database);
        // Removes the saved log entry stored under this fixed key.
        locationLogRepository.deleteLog("PJP_TOUR_PLAN_DATE_AND_TIME");
    }

    public void clearDistributorSelection() {
        // Posts null, so observers receive null rather than an empty list.
        this.setDistributorList(null);
    }

    private void loadDistributors(Context context) {
        DistributorDao distributorDao = new DistributorDao(context);
        List<DistributorDTO> distributors = distributorDao.getAll();
        // Stored as a plain list; getDistributors returns this same list on every call.
        this.distributors = toDistributorModels(distributors);
    }

    /**
     * Create distributor.
     * @param key key
     * @param code code
     * @param description description
     * @return distributor
     */
    public IdentifiedEntity createDistributor(Long key, String code, String description) {
        IdentifiedEntity distributor = new IdentifiedEntity();
        distributor.setKey(key);
        distributor.setCode(code);
        distributor.setDescription(description);
        return distributor;
    }

    private List<IdentifiedEntity> toDistributorModels(List<DistributorDTO> distributorDTOs) {
        List<IdentifiedEntity> result = new ArrayList<>();
        // Null entries are skipped, and input that isNotEmpty rejects gives an empty list, so the
        // result is never null.
        if (AppUtils.isNotEmpty(distributorDTOs)) {
            for (DistributorDTO dto : distributorDTOs) {
                if (dto == null) {
                    continue;
                }
                IdentifiedEntity model = createDistributor(dto.getId(), dto.getName(), dto.getCode());
                result.add(model);
            }
        }
        return result;
    }

    private LiveData<List<Account>> loadMarketDetails(Context context, LinkedGroupRecord groupModel) {
        // A null group yields LiveData already holding null, so switchMap observers get null
        // instead of keeping the last account list.
        if (groupModel == null) {
            MutableLiveData<List<Account>> liveData = new MutableLiveData<>();
            liveData.setValue(null);
            return liveData;
        } else {
            SubordinateRepository accountRepository = SubordinateRepository.getInstance(database);
            // The group is the only filter set on the selection.
            ItemSelection selection = new ItemSelection();
            selection.setGroup(groupModel);
            return accountRepository.getFiltered(context, selection);
        }
    }

    public int getSolnoTo() {
        return solnoTo;
    }

    public CalendarDay getTourDate() {
        return tourDate;
    }

    public void setSelectedItems(List<Account> selectedDetails) {
        this.selectedDetails = selectedDetails;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    public ObservableField<String> getMessages() {
        return messages;
    }

    public List<Account> getSelectedItems() {
        return selectedDetails;
    }

    public LiveData<List<Token>> getTourTypes() {
        return tourTypes;
    }

    public LiveData<List<Account>> observeMarketDetails(Context context) {
        // Each call builds a new switchMap result bound to the given context, and
        // loadMarketDetails runs only while that result has active observers.
        return Transformations.switchMap(selectionResult, input -> loadMarketDetails(context, input));
    }

    public Token getSelectedTourType() {
        return selectedTourType;
    }

    public void setSelectedTourType(Token selectedTourType) {
        this.selectedTourType = selectedTourType;
    }

    public void selectResult(LinkedGroupRecord group) {
        // setValue must be called on the main thread, and active observers get the value at once.
        selectionResult.setValue(group);
    }

    public LiveData<LinkedGroupRecord> getSelectionResult() {
        return selectionResult;
    }

    public void selectDistributor(IdentifiedEntity distributor) {
        // postValue may be called from any thread; delivery waits for the main thread, and if
        // several posts arrive first, only the last one is delivered.
        selectedDistributor.postValue(distributor);
    }

    public LiveData<IdentifiedEntity> getSelectedDistributorLiveData() {
        return selectedDistributor;
    }

    public void setDistributorList(List<IdentifiedEntity> distributorList) {
        // Also posted, so a list set and then cleared before delivery reaches observers only as
        // null.
        this.distributorList.postValue(distributorList);
    }

    public LiveData<List<IdentifiedEntity>> getDistributorListLiveData() {
        return distributorList;
    }

    public List<IdentifiedEntity> getDistributors() {
        return distributors;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setTourDate(CalendarDay tourDate) {
        this.tourDate = tourDate;
    }

    public void saveTourTypes(List<TourTypeDTO> tourTypes) {
        // Writes through the repository; it does not replace the tourTypes LiveData.
        TourTypeRepository.getInstance(database).refresh(tourTypes);
    }
}
