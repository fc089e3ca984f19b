/*
 * Holds state for one site's visit screen: LiveData of the last visit record from
 * ProjectLastVisitCache and a name looked up by projectId, permission and preference flags read at
 * construction, and current and saved positions. calculateTotal takes the minimum distance from
 * engagement scores and checkSubmitEnabled combines it with the saved position, the permission
 * flag and the comma-separated PREF_ENGAGEMENT preference through
 * EngagementHelper.checkVisitAllowed, posting the answer to saveResult. getEngagements returns
 * null until loadEngagements has run. SiteViewModelFactory builds instances through the
 * two-argument constructor.
 */
package com.dalveno.generic.ui.project;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import app.cache.ProjectLastVisitCache;
import app.cache.SyncJalmeRelRepository;
import app.cache.VisitTypeCache;
import app.model2.Record;
import app.model2.ScoredTitleRecord;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.project.viewmodel.SiteFilterAction;
import app.project.viewmodel.SubmitMode;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.EngagementHelper;
import app.util2.PrefStore;
import com.dalveno.generic.dto.ProjectValueDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteViewModel extends AndroidViewModel {

  private boolean createProjectEngagement;
  private boolean createEngagementAllowed;
  private boolean createVisitAllowed;
  private boolean navigateToVisitAdd;
  private boolean checkInImageRequired;
  private boolean saveLocally;

  private Double latitude;
  private Double longitude;
  private Double distance;
  private Double savedLatitude;
  private Double savedLongitude;

  private ProjectLastVisitCache repository;
  private LiveData<Record> site;
  private LiveData<List<ScoredTitleRecord>> engagements;
  /**
   * Whether submission is allowed; written by checkSubmitEnabled or directly by setSaveResult.
   */
  private final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
  private LiveData<String> address;
  private ObservableField<Double> distanceResult = new ObservableField<>();
  private List<ProjectValueDTO> projectValues = new ArrayList<>();
  private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

  /**
   * The application must be a DalveNoApplication, or the cast throws ClassCastException.
   */
  public SiteViewModel(Application application, Long projectId) {
    this(
        application,
        projectId,
        ProjectLastVisitCache.getInstance(((DalveNoApplication) application).getDatabase()));
  }

  public SiteViewModel(Application application, Long projectId, ProjectLastVisitCache repository) {
    this(application, projectId, repository, false);
  }

  /**
   * With skipLoad true all six permission and preference flags keep their default false, but the
   * application is still cast to DalveNoApplication for the name lookup.
   */
  protected SiteViewModel(
      Application application, Long projectId, ProjectLastVisitCache repository, boolean skipLoad) {
    super(application);
    this.repository = repository;
    this.site = repository.getProjectLastVisit(projectId);
    this.address =
        SyncJalmeRelRepository.getInstance(((DalveNoApplication) application).getDatabase())
            .getNameById(projectId);
    if (!skipLoad) {
      loadPermissions(application.getApplicationContext());
      loadPreferences(application.getApplicationContext());
    }
  }

  /**
   * saveLocally defaults to false when unset; the other two use getBooleanPref, whose default is
   * set there.
   */
  private void loadPreferences(Context context) {
    this.navigateToVisitAdd =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
    this.saveLocally =
        PreferenceAccessor.getBooleanPrefOr(context, ConfigSetting.SAVE_ENGAGEMENT, false);
    this.checkInImageRequired =
        PreferenceAccessor.getBooleanPref(context, ConfigSetting.CHECK_IN_IMAGE_REQUIRED);
  }

  /**
   * Both engagement flags read CREATE_PROJECT_ENGAGEMENT: createProjectEngagement feeds
   * checkVisitAllowed, while createEngagementAllowed is what isCreateProjectEngagement returns.
   */
  private void loadPermissions(@NonNull Context context) {
    this.createProjectEngagement =
        PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_ENGAGEMENT);
    this.createEngagementAllowed =
        PermissionUtils.hasPermission(context, ActionPermission.CREATE_PROJECT_ENGAGEMENT);
    this.createVisitAllowed =
        PermissionUtils.hasPermission(context, ActionPermission.CREATE_VISIT);
  }

  /**
   * Stores the smallest distance among the given engagement scores, then re-evaluates whether
   * submitting is allowed.
   */
  public void calculateTotal(List<ScoredTitleRecord> engagementScores, Long siteId) {
    this.distance = EngagementHelper.getMinDistance(engagementScores);
    checkSubmitEnabled(siteId);
  }

  public void checkSubmitEnabled(Long siteId) {
    boolean isEnabled =
        EngagementHelper.checkVisitAllowed(
            createProjectEngagement,
            distance,
            savedLatitude,
            savedLongitude,
            getPreferredEngagements(),
            siteId);
    // setValue must run on the main thread, so checkSubmitEnabled and calculateTotal must too.
    saveResult.setValue(isEnabled);
  }

  public void setSaveResult(@Nullable Boolean value) {
    saveResult.setValue(value);
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setErrorMessage(String value) {
    errorMessage.setValue(value);
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setProjectValues(List<ProjectValueDTO> projectValues) {
    this.projectValues = projectValues;
  }

  public void setSavedLocation(Double latitude, Double longitude) {
    this.savedLatitude = latitude;
    this.savedLongitude = longitude;
  }

  /**
   * Splits the stored preference on commas, e.g. "a,b" gives a fixed-size list ["a", "b"]; an
   * unset preference gives null.
   */
  protected List<String> getPreferredEngagements() {
    String value = PrefStore.getString(getApplication(), "PREF_ENGAGEMENT", null);
    if (value == null) return null;
    return Arrays.asList(value.split(","));
  }

  public Double getLatitude() {
    return latitude;
  }

  public LiveData<String> getErrorMessage() {
    return errorMessage;
  }

  public Double getLongitude() {
    return longitude;
  }

  public LiveData<String> getAddress() {
    return address;
  }

  public Double getDistance() {
    return distance;
  }

  public List<ProjectValueDTO> getProjectValues() {
    return projectValues;
  }

  public LiveData<Record> getSite() {
    return site;
  }

  /**
   * The navigate preference picks between opening the visit add screen and confirming then
   * submitting.
   */
  public SiteFilterAction getSubmitAction() {
    return navigateToVisitAdd
        ? SiteFilterAction.NAVIGATE_TO_VISIT_ADD
        : SiteFilterAction.CONFIRM_AND_SUBMIT;
  }

  public SubmitMode getSaveMode() {
    return saveLocally
        ? SubmitMode.SAVE_LOCAL_AND_SCHEDULE_WORKER
        : SubmitMode.UPLOAD_INSTANTLY;
  }

  public LiveData<List<ScoredTitleRecord>> getEngagements() {
    return engagements;
  }

  public LiveData<Boolean> getSaveResult() {
    return saveResult;
  }

  public boolean isCreateProjectEngagement() {
    return createEngagementAllowed;
  }

  public boolean isCheckInImageRequired() {
    return checkInImageRequired;
  }

  public boolean isNavigateToVisitAdd() {
    return navigateToVisitAdd;
  }

  /**
   * Replaces the LiveData reference, so observers attached before this call stay on the old null
   * or previous instance.
   */
  public void loadEngagements() {
    VisitTypeCache visitTypeCache = VisitTypeCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
    this.engagements = visitTypeCache.getVisitTypeNames();
  }

  /**
   * Posts "latitude, longitude" through errorMessage, e.g. 23.8 and 90.4 give "23.8, 90.4"; a null
   * record or invalid position posts null.
   */
  public void updateAddress(Record retailer) {
    String address = null;
    if (retailer != null && !AppUtils.isInvalidLatLng(retailer.getLatitude(), retailer.getLongitude())) {
        address = retailer.getLatitude() + ", " + retailer.getLongitude();
    }
    setErrorMessage(address);
  }

  public static class SiteViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NonNull private final Application application;
    private Long projectId;

    public SiteViewModelFactory(
        @NonNull Application application, Long projectId) {
      this.application = application;
      this.projectId = projectId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      return (T) new SiteViewModel(application, projectId);
    }
  }
}
