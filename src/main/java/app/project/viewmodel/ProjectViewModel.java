/*
 * Backs the project form with two-way bound text fields, repository lists for the pickers, and
 * LiveData for selections, dates, photo and the saved id. The constructor reads two preference
 * flags, the user's product lines and the shared lookup lists. loadDetails then attaches
 * per-project sources, and populateProject copies a record into the fields and selections.
 * Property values arrive as a JSON note and are posted to projectValues. rebuildCache regroups
 * them, with the list given to setProjectPropertiesValues, into maps keyed by property id. Setters
 * using setValue need the main thread; those using postValue may run on any thread.
 */
package app.project.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectPropertiesDTO;
import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.support.PreferenceAccessor;
import app.support.UserSession;

import app.cache.ProjectLastVisitCache;
import app.cache.ProjectOwnerTypeCache;
import app.cache.ProjectPartyCache;
import app.cache.ProjectLocationCache;
import app.cache.ProjectTypeRepository;
import app.cache.ProjectConsultantRepository;
import app.cache.ProjectStatusRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.IdentifiedEntity;
import app.model.PhotoRecord;

import app.model2.LinkedGroupRecord;
import app.model2.LinkedLabelRecord;
import app.model2.ActiveLabelRecord;
import app.model2.Record;
import app.model2.Interval;
import app.model2.Link;
import app.model2.Assignment;
import app.model2.Binding;

import app.util2.AppUtils;

import app.mapper.ProjectProductLineMapper;
import app.mapper.ProjectMarketMapper;

import app.permission.ConfigSetting;
import app.permission.ProjectTypes;

import logging.DebugLogger;

public class ProjectViewModel extends AndroidViewModel {

    private int position = 0;
    /**
     * populateProject fills these fields, but several public getters return them under other
     * names. For example, getCodeText returns firstNameText, getEmailText returns sortOrderText
     * and getAddressText returns nicknameText, so check the getter before binding a view.
     */
    private final ObservableField<String> firstNameText = new ObservableField<>();
    private final ObservableField<String> lastNameText = new ObservableField<>();
    private final ObservableField<String> codeText = new ObservableField<>();
    private final ObservableField<String> nicknameText = new ObservableField<>();
    private final ObservableField<String> modeText = new ObservableField<>();
    private final ObservableField<String> remarkText = new ObservableField<>();
    private final ObservableField<String> extraText = new ObservableField<>();
    private final ObservableField<String> subtitleText = new ObservableField<>();
    private final ObservableField<String> phoneText = new ObservableField<>();
    private final ObservableField<String> sortOrderText = new ObservableField<>();
    private final ObservableField<String> levelText = new ObservableField<>();
    private final ObservableField<String> rankText = new ObservableField<>();

    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * These lookup lists are assigned once in the constructor from the repositories and never
     * replaced, so observers attached once keep getting database updates.
     */
    private LiveData<List<Binding>> projectTypesLiveData;
    private LiveData<List<Link>> ownerTypesLiveData;
    private final LiveData<List<ActiveLabelRecord>> lastVisitsLiveData;
    private final LiveData<List<LinkedLabelRecord>> consultantsLiveData;
    private final MutableLiveData<Long> savedProjectId = new MutableLiveData<>();

    /**
     * These mediators have no sources until loadDetails attaches them, so observers get nothing
     * before that call.
     */
    private final MediatorLiveData<Record> selectedProject = new MediatorLiveData<>();
    private MutableLiveData<LinkedGroupRecord> selectedGroup = new MutableLiveData<>();
    private MediatorLiveData<List<Interval>> intervals = new MediatorLiveData<>();

    private AppDatabase database;
    private boolean autoGenerateProjectCode;
    private boolean contactNumberMandatory;

    private MutableLiveData<Binding> selectedBinding = new MutableLiveData<>();
    private MutableLiveData<Link> selectedDetail = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> displayItems = new MutableLiveData<>();
    private final MutableLiveData<ActiveLabelRecord> selectedActiveLabel = new MutableLiveData<>();
    private final MutableLiveData<List<IdentifiedEntity>> statusLabels = new MutableLiveData<>();
    private MediatorLiveData<List<Assignment>> assignments = new MediatorLiveData<>();

    /**
     * rebuildCache swaps in fresh map objects, and the getters return whatever map is current. A
     * reference taken before a rebuild keeps pointing at the old, discarded map.
     */
    private Map<Long, ProjectPropertiesDTO> projectPropertiesMap = new HashMap<>();
    private Map<Long, List<ProjectPropertiesValueDTO>> projectPropertyValuesMap = new HashMap<>();
    private Map<Long, List<IdentifiedEntity>> valueItemsByProperty = new HashMap<>();
    private List<ProjectPropertiesValueDTO> projectPropertiesValues;
    private List<String> statusLabelNames;
    private List<String> statusNames;

    private MutableLiveData<List<ProjectValueDTO>> projectValues = new MutableLiveData<>();
    private List<ProductLineDTO> productLines;

    private MutableLiveData<Boolean> doneFlag = new MutableLiveData<>();
    private Double latitude;
    private Double longitude;

    private MutableLiveData<Calendar> startDate = new MutableLiveData<>();

    private MutableLiveData<Calendar> endDate = new MutableLiveData<>();

    private final MutableLiveData<PhotoRecord> photo = new MutableLiveData<>();

    /**
     * The cast requires the Application to be a DalveNoApplication; any other Application
     * subclass throws ClassCastException here.
     */
    public ProjectViewModel(Application application) {
        // The database and preferences are read before the repositories. getUser must return a
        // user here, or getProductLineList fails with a NullPointerException.
        super(application);
        // load database
        database = ((DalveNoApplication) application).getDatabase();
        loadPreferences(application.getApplicationContext());
        // populate product line list
        productLines = UserSession.getUser(application.getApplicationContext()).getProductLineList();
        // get project type list
        final AppDatabase database = ((DalveNoApplication) application).getDatabase();
        // Each repository comes from getInstance on the same database, and its LiveData is kept
        // for the view model's whole life.
        projectTypesLiveData = ProjectTypeRepository.getInstance(database).getAll();
        ownerTypesLiveData = ProjectOwnerTypeCache.getInstance(database).getOwnerTypes();
        lastVisitsLiveData = ProjectStatusRepository.getInstance(database).getAll();
        consultantsLiveData = ProjectConsultantRepository.getInstance(database).getAll();
        // Index 0 is the localized "please select" prompt, so the four status display names sit at
        // indexes 1 to 4.
        statusLabelNames = new ArrayList<>();
        statusLabelNames.add(application.getApplicationContext().getResources().getString(R.string.common_please_select));
        statusLabelNames.add(ProjectTypes.N_A.getDisplayName());
        statusLabelNames.add(ProjectTypes.NOT_DONE.getDisplayName());
        statusLabelNames.add(ProjectTypes.DONE.getDisplayName());
        statusLabelNames.add(ProjectTypes.ON_PROGRESS.getDisplayName());
        statusNames = ProjectTypes.getNameList();
    }

    private void loadPreferences(Context context) {
        // Both config switches are read only once, so a later preference change is not seen by
        // this view model.
        autoGenerateProjectCode =
                PreferenceAccessor.getBooleanPref(context, ConfigSetting.AUTO_GENERATE_PROJECT_CODE);
        contactNumberMandatory =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.PROJECT_CONTACT_NUMBER_MANDATORY);
    }

    private IdentifiedEntity toItem(ProjectPropertiesValueDTO e) {
        // A null value gives a null item instead of an exception, and toItems keeps it as a null
        // entry.
        IdentifiedEntity item = null;
        if (e != null) {
            item = new IdentifiedEntity(e.getId(), e.getName());
        }
        return item;
    }

    /**
     * Takes the id and name from the nested property value but stores the outer value's id as the
     * server id. It returns null when either level is null. Example: a value with id 40 wrapping
     * property value 9 named Red yields item 9/Red with server id 40.
     */
    private IdentifiedEntity toItemWithId(ProjectValueDTO e) {
        IdentifiedEntity item = null;
        if (e != null) {
            ProjectPropertiesValueDTO projectPropertiesValue = e.getProjectPropertiesValue();
            if (projectPropertiesValue != null) {
                item =
                        new IdentifiedEntity(
                                projectPropertiesValue.getId(), projectPropertiesValue.getName());
                item.setServerId(e.getId());
            }
        }
        return item;
    }

    public LiveData<List<Interval>> getIntervalsLiveData() {
        return intervals;
    }

    public Map<Long, ProjectPropertiesDTO> getProjectPropertiesMap() {
        return projectPropertiesMap;
    }

    public Map<Long, List<ProjectPropertiesValueDTO>> getProjectPropertyValuesMap() {
        return projectPropertyValuesMap;
    }

    public LiveData<Boolean> getDoneFlagLiveData() {
        return doneFlag;
    }

    public LiveData<List<ProjectValueDTO>> getProjectValuesLiveData() {
        return projectValues;
    }

    public List<String> getStatusLabels() {
        return statusLabelNames;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<List<IdentifiedEntity>> getValueItemsLiveData() {
        return statusLabels;
    }

    public LiveData<LinkedGroupRecord> getSelectedGroupLiveData() {
        return selectedGroup;
    }

    public LiveData<List<IdentifiedEntity>> getDisplayItemsLiveData() {
        return displayItems;
    }

    public Map<Long, List<IdentifiedEntity>> getValueItemsByPropertyMap() {
        return valueItemsByProperty;
    }

    public LiveData<String> getErrorLiveData() {
        return errorMessage;
    }

    public LiveData<Link> getSelectedDetailLiveData() {
        return selectedDetail;
    }

    public LiveData<Binding> getSelectedBindingLiveData() {
        return selectedBinding;
    }

    public LiveData<ActiveLabelRecord> getSelectedActiveLabelLiveData() {
        return selectedActiveLabel;
    }

    public LiveData<List<Link>> getLinksLiveData() {
        return ownerTypesLiveData;
    }

    public LiveData<List<Assignment>> getAssignmentsLiveData() {
        return assignments;
    }

    public LiveData<List<Binding>> getProjectTypesLiveData() {
        return projectTypesLiveData;
    }

    public LiveData<Calendar> getStartDateLiveData() {
        return startDate;
    }

    public LiveData<List<ActiveLabelRecord>> getLastVisitsLiveData() {
        return lastVisitsLiveData;
    }

    public ObservableField<String> getEmailText() {
        return sortOrderText;
    }

    public int getPosition() {
        return position;
    }

    public List<ProductLineDTO> getProductLines() {
        return productLines;
    }

    public boolean isAutoGenerateProjectCode() {
        return autoGenerateProjectCode;
    }

    public boolean isContactNumberMandatory() {
        return contactNumberMandatory;
    }

    /**
     * Each database source for projectId forwards its value unchanged into a mediator. Sources are
     * only added, never removed, so a second call for another id leaves the first project's
     * sources attached, and both feed the same mediators.
     */
    public void loadDetails(Long projectId) {
        // load current project information
        ProjectLastVisitCache cache = ProjectLastVisitCache.getInstance(database);
        selectedProject.addSource(cache.getProjectLastVisit(projectId), selectedProject::setValue);
        // load markets of project
        ProjectPartyCache partyCache = ProjectPartyCache.getInstance(database);
        intervals.addSource(partyCache.getProjects(projectId), intervals::setValue);
        // load project values
        ProjectLocationCache locationCache = ProjectLocationCache.getInstance(database);
        assignments.addSource(locationCache.getLocations(projectId), assignments::setValue);
    }

    public void populateProject(Record project) {
        // A null record changes nothing. Text fields are always overwritten through normalizeText,
        // but sort order, rank and level are written only when non-null. A record lacking them
        // therefore keeps the values left by the previous one.
        if (project == null) return;
        firstNameText.set(AppUtils.normalizeText(project.getFirstName()));
        lastNameText.set(AppUtils.normalizeText(project.getLastName()));
        codeText.set(AppUtils.normalizeText(project.getCode()));
        nicknameText.set(AppUtils.normalizeText(project.getNickname()));
        modeText.set(AppUtils.normalizeText(project.getMode()));
        remarkText.set(AppUtils.normalizeText(project.getRemark()));
        extraText.set(AppUtils.normalizeText(project.getExtra()));
        subtitleText.set(AppUtils.normalizeText(project.getSubtitle()));
        if (project.getSortOrder() != null) {
            sortOrderText.set(String.valueOf(project.getSortOrder()));
        }
        if (project.getRank() != null) {
            rankText.set(String.valueOf(project.getRank()));
        }
        if (project.getLevel() != null) {
            levelText.set(String.valueOf(project.getLevel()));
        }
        if (project.getDescription() != null) {
            // The record's description is sent to the error LiveData by postValue, so observers
            // see it only after the next main-thread dispatch.
            setErrorMessage(project.getDescription());
        }
        // Each non-null id becomes a small selection object carrying just the id and its label, so
        // a picker can match the stored choice. When the id is null, the previous selection stays.
        if (project.getOwnerId() != null) {
            Binding binding = new Binding();
            binding.setTargetId(project.getOwnerId());
            binding.setKey(project.getReference());
            setSelectedBinding(binding);
        }
        if (project.getSequence() != null) {
            Link link = new Link();
            link.setSequence(project.getSequence());
            link.setToken(project.getStatus());
            setSelectedDetail(link);
        }
        if (project.getOrganizationId() != null) {
            ActiveLabelRecord activeLabel = new ActiveLabelRecord();
            activeLabel.setOwnerId(project.getOrganizationId());
            activeLabel.setLabel(project.getTitle());
            setSelectedActiveLabel(activeLabel);
        }
        // Gson turns a null note into a null list, which is posted as it is. A malformed note
        // throws JsonSyntaxException and skips the rest of this method, so dates, phone and photo
        // stay unset.
        List<ProjectValueDTO> projectValues =
                new Gson().fromJson(
                        project.getNote(), new TypeToken<ArrayList<ProjectValueDTO>>() {
                        }.getType());
        setProjectValues(projectValues);
        // The date setters use setValue, so populateProject as a whole must run on the main
        // thread.
        setStartDate(project.getStartDate());
        setEndDate(project.getEndDate());
        phoneText.set(AppUtils.normalizeText(project.getPhone()));
        // A photo record is always set, even when the image is null, so observers receive a
        // non-null PhotoRecord.
        PhotoRecord uiPhoto = new PhotoRecord();
        // Only the owner name goes into the photo, as its code; no image data is taken from the
        // record.
        uiPhoto.setCode(project.getOwnerName());
        setPhoto(uiPhoto);
    }

    public void onDetailsLoaded(List<Interval> projectMarkets) {
        // Only the first mapped group becomes the selection. An empty mapping leaves the current
        // selection unchanged.
        List<LinkedGroupRecord> details = ProjectMarketMapper.toModelList(projectMarkets);
        if (AppUtils.isNotEmpty(details)) {
            setSelectedGroup(details.get(0));
        }
    }

    /**
     * Appends each value, turned into an item by toItemWithId, to its property's list in
     * valueItemsByProperty. Null values and values without a property value are skipped, and
     * values whose property is missing go under the null key, which HashMap allows. Example:
     * values 40 and 41 under property 7 give {7: [item40, item41]}.
     */
    public void groupProjectValues(List<ProjectValueDTO> projectValues) {
        if (AppUtils.isNotEmpty(projectValues)) {
            for (ProjectValueDTO item : projectValues) {
                if (item == null) continue;
                ProjectPropertiesValueDTO valueDetails = item.getProjectPropertiesValue();
                if (valueDetails == null) continue;
                BaseEntityDTO projectPropertyEntity = valueDetails.getProjectProperties();
                Long projectPropertyId =
                        projectPropertyEntity != null ? projectPropertyEntity.getId() : null;
                List<IdentifiedEntity> valueItems =
                        getValueItemsByPropertyMap().get(projectPropertyId);
                // The map is never cleared here, so calling this twice duplicates entries.
                // rebuildCache avoids that by resetting the map first.
                if (valueItems == null) {
                    valueItems = new ArrayList<>();
                }
                valueItems.add(toItemWithId(item));
                getValueItemsByPropertyMap().put(projectPropertyId, valueItems);
                // The done flag is set, with setValue, once per grouped value. It stays untouched
                // when nothing is grouped.
                setDone(true);
            }
        }
    }

    public void onValuesLoaded(List<Assignment> values) {
        // ProjectProductLineMapper maps the loaded assignments into display items, which are
        // published with setValue on the main thread.
        List<IdentifiedEntity> valueItems = ProjectProductLineMapper.toRefList(values);
        setDisplayItems(valueItems);
    }

    /**
     * A null list gives null, not an empty list. Otherwise the output has the same size and order
     * as the input, null entries included.
     */
    public List<IdentifiedEntity> toItems(List<ProjectPropertiesValueDTO> projectPropertyValues) {
        List<IdentifiedEntity> output = null;
        if (projectPropertyValues != null) {
            output = new ArrayList<>();
            for (ProjectPropertiesValueDTO obj : projectPropertyValues) {
                output.add(toItem(obj));
            }
        }
        return output;
    }


    /**
     * All three maps are replaced, and the property-value lookups are built again from the current
     * inputs.
     */
    public void rebuildCache() {
        projectPropertiesMap = new HashMap<>();
        projectPropertyValuesMap = new HashMap<>();
        valueItemsByProperty = new HashMap<>();
        // Because setProjectValues posts, values set just before this call in the same main-thread
        // turn are not yet visible through getValue.
        groupProjectValues(getProjectValuesLiveData().getValue());
        // process project-properties
        if (AppUtils.isNotEmpty(projectPropertiesValues)) {
            for (ProjectPropertiesValueDTO item : projectPropertiesValues) {
                if (item == null) continue;
                BaseEntityDTO projectPropertyEntity = item.getProjectProperties();
                // Values without a property are skipped. For a repeated property id, the entity
                // put later replaces the earlier one in projectPropertiesMap, while that id's
                // value list keeps growing.
                if (projectPropertyEntity == null) continue;
                // the entity is only typed as BaseEntityDTO, so it goes in through the raw map
                ((Map) projectPropertiesMap).put(projectPropertyEntity.getId(), projectPropertyEntity);
                // add to values map
                List<ProjectPropertiesValueDTO> projectPropertiesValues =
                        projectPropertyValuesMap.get(projectPropertyEntity.getId());
                // This local list shadows the field of the same name. It is created the first time
                // a property id is seen and reused afterwards. Example: values a and b under
                // property 3 and c under 5 give {3: [a, b], 5: [c]}.
                if (projectPropertiesValues == null) {
                    projectPropertiesValues = new ArrayList<>();
                }
                projectPropertiesValues.add(item);
                projectPropertyValuesMap.put(
                        projectPropertyEntity.getId(), projectPropertiesValues);
            }
        }
        // The logged size counts distinct property ids, so it is 2 in the example above.
        DebugLogger.log("ProjectPropertiesSet: " + projectPropertiesMap.size());
    }

    public ObservableField<String> getContactText() {
        return codeText;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate.setValue(endDate);
    }

    public ObservableField<String> getLastNameText() {
        return lastNameText;
    }

    public void setSavedProjectId(Long id) {
        // postValue lets this run from any thread. If two ids are posted before dispatch, only the
        // last one is delivered.
        this.savedProjectId.postValue(id);
    }

    public ObservableField<String> getPhoneText() {
        return phoneText;
    }

    public void setPhoto(PhotoRecord photo) {
        this.photo.setValue(photo);
    }

    public LiveData<List<LinkedLabelRecord>> getConsultantsLiveData() {
        return consultantsLiveData;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public ObservableField<String> getSubtitleText() {
        return subtitleText;
    }

    public LiveData<Calendar> getEndDateLiveData() {
        return endDate;
    }

    public void setProjectPropertiesValues(List<ProjectPropertiesValueDTO> projectPropertiesValues) {
        this.projectPropertiesValues = projectPropertiesValues;
    }

    public LiveData<Long> getSavedProjectIdLiveData() {
        return savedProjectId;
    }

    public void setDone(Boolean flag) {
        doneFlag.setValue(flag);
    }

    public LiveData<PhotoRecord> getPhotoLiveData() {
        return photo;
    }

    public void setProjectValues(List<ProjectValueDTO> projectValues) {
        // Posting means getValue still returns the old list until the main thread dispatches the
        // new one.
        this.projectValues.postValue(projectValues);
    }

    public void setValueItems(List<IdentifiedEntity> valueItems) {
        // This fills the list exposed by getValueItemsLiveData and uses setValue, so it runs on
        // the main thread only.
        this.statusLabels.setValue(valueItems);
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setSelectedGroup(LinkedGroupRecord group) {
        this.selectedGroup.setValue(group);
    }

    public ObservableField<String> getAddressText() {
        return nicknameText;
    }

    public void setDisplayItems(List<IdentifiedEntity> displayItems) {
        this.displayItems.setValue(displayItems);
    }

    public Double getLongitude() {
        return longitude;
    }

    public ObservableField<String> getCodeText() {
        return firstNameText;
    }

    public ObservableField<String> getCountryText() {
        return extraText;
    }

    public ObservableField<String> getStateText() {
        return remarkText;
    }

    public ObservableField<String> getCityText() {
        return modeText;
    }

    public ObservableField<String> getBudgetText() {
        return rankText;
    }

    public ObservableField<String> getRemarksText() {
        return levelText;
    }

    public LiveData<Record> getSelectedProjectLiveData() {
        return selectedProject;
    }

    public void setErrorMessage(String errorMsg) {
        // This setter and the three selection setters below post, so they can be called from any
        // thread. Several posts before dispatch collapse to the last value.
        this.errorMessage.postValue(errorMsg);
    }

    public void setSelectedDetail(Link selectedDetail) {
        this.selectedDetail.postValue(selectedDetail);
    }

    public void setSelectedBinding(Binding binding) {
        this.selectedBinding.postValue(binding);
    }

    public void setSelectedActiveLabel(ActiveLabelRecord label) {
        this.selectedActiveLabel.postValue(label);
    }

    public void setStartDate(Calendar date) {
        this.startDate.setValue(date);
    }

    public void setPosition(int position) {
        // position is a plain field, so changing it notifies no observer.
        this.position = position;
    }
}
