/*
 * Holds the state behind an attendance screen. At construction it reads the user's action
 * permissions and stored config flags once, derives from them whether attendance is free or tied
 * to a planned tour or route, and loads the user, job location, route items, daily shifts and
 * status labels that the screen reads. The constructor calls loadPermissions and
 * loadImageRequirements before anything else because the plan logic reads fields they set. Lists
 * and labels are exposed as LiveData: some are written with postValue, which works from any
 * thread, and some with setValue, which must run on the main thread. The remaining fields are
 * plain values that the screen sets and reads back while an attendance is prepared and submitted.
 */
package attendance;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;

import app.support.AttendanceHelper;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserSession;

import app.cache.LocationLogRepository;
import app.cache.SyncJalmeRelRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.permission.AttendanceType;
import app.permission.ConfigSetting;
import permission.ActionPermission;

import app.model.IdentifiedEntity;

import app.dao.DailyShiftDao;

import app.model2.DatedTitleRecord;
import app.model2.LinkedGroupRecord;

import app.util2.AppUtils;

public class AttendanceViewModel extends AndroidViewModel {
  private Context appContext;
  private boolean canViewDateWiseRoutePlan;
  private boolean canViewDayWiseRoutePlan;
  private boolean canViewPjp;
  private boolean canViewDailyShift;
  /**
   * Job location taken from UserSession by loadCurrentPoi, which the constructor calls once and
   * callers may call again.
   */
  private PoiDTO currentPoi;
  private UserDTO currentUser;
  /**
   * Both coordinates start at 0.0 from the constructor and change only through updateLocation,
   * which also stores gpsAccuracy.
   */
  private Double currentLatitude;
  private Double currentLongitude;
  /**
   * Written only by setLocationAccuracy. It is separate from gpsAccuracy, which updateLocation
   * writes together with the coordinates.
   */
  private Float locationAccuracy;
  private Float gpsAccuracy;
  private String attendanceNote;
  /**
   * The constructor sets this to an empty UserAttendanceDTO, so getUserAttendance returns an
   * object until a caller passes something else to setUserAttendance.
   */
  private UserAttendanceDTO userAttendance;
  private AttendanceType selectedType;
  /**
   * The constructor sets this to the negation of planBasedAttendance; afterwards only
   * setAttendanceEnabled changes it.
   */
  private boolean attendanceEnabled;
  private boolean canSubmitAttendance;
  private boolean canRequestMovement;
  /**
   * Set to true only in the planned-tour branch of the constructor, and it has no setter, so it
   * stays false for route-based or free attendance.
   */
  private boolean planAttendanceEnabled;
  private boolean canUpdateWorkSchedule;
  /**
   * True only when the tour-based work schedule update permission is held without the route-plan
   * and PJP update permissions.
   */
  private boolean tourOnlyWorkSchedule;
  private boolean canSubmitFromPlannedTour;
  private boolean canSubmitFromPlannedRoute;
  private boolean canUpdateScheduleByPjp;
  private boolean canUpdateScheduleByRoute;
  /**
   * LiveData looked up in LocationLogRepository by the date-and-time key that the constructor
   * chooses.
   */
  private LiveData<DatedTitleRecord> zaltaRo;
  private MutableLiveData<List<WorkScheduleDto>> workSchedules;
  /**
   * Fixed at construction as the negation of planBasedAttendance, with no setter.
   */
  private boolean attendanceRestricted;
  private boolean submitted;
  private MutableLiveData<List<MyAttendanceDto>> myAttendanceList;
  private MutableLiveData<List<IdentifiedEntity>> routePlanItems;
  private String shiftLabel;
  private List<DailyShiftDTO> dailyShifts;
  private Calendar calendar;
  /**
   * Read as an integer config preference in loadImageRequirements and returned unchanged by
   * getMaxAttendanceDistance.
   */
  private Integer maxAttendanceDistance;
  private boolean imageRequiredIn = false;
  private boolean imageRequiredOut = false;
  private Double poiDistance;
  private Boolean autoSubmit;
  private String routeName;
  private String tourName;
  private String tourTitle;
  /**
   * The start coordinates default to 0.0, here and again in the constructor, and change only
   * through their setters.
   */
  private Double startLatitude = 0.0;
  private Double startLongitude = 0.0;
  private boolean attendanceInProgress = false;
  private Long userId;
  private DailyShiftDTO currentDailyShift;
  private MutableLiveData<String> shiftStatus;
  private MutableLiveData<String> attendanceStatus;
  private MutableLiveData<String> routeStatus;
  private MutableLiveData<Boolean> locationChecked;
  private MutableLiveData<Boolean> loading;
  /**
   * Mirrors the market list from SyncJalmeRelRepository. As a MediatorLiveData it forwards from
   * that source only while it has an active observer, and its value is null until the first list
   * arrives.
   */
  private MediatorLiveData<List<LinkedGroupRecord>> routeItems;
  private LocationLogRepository zaltaRoRepository;
  private boolean attendanceResponseReceived;
  private boolean tourOrRouteFetchStarted;
  private Boolean onMove;
  private Long shiftId;
  private String autoType;
  private String attendanceTypeName;
  private String imagePath;
  private String imageId;

  public AttendanceViewModel(Application application) {
    super(application);
    // Each LiveData is created with no value, so observers see nothing until a loader or setter
    // supplies one.
    this.myAttendanceList = new MutableLiveData<>();
    this.routeStatus = new MutableLiveData<>();
    this.attendanceStatus = new MutableLiveData<>();
    this.shiftStatus = new MutableLiveData<>();
    this.routePlanItems = new MutableLiveData<>();
    userAttendance = new UserAttendanceDTO();
    startLatitude = 0.0;
    startLongitude = 0.0;
    currentLatitude = 0.0;
    currentLongitude = 0.0;
    this.locationChecked = new MutableLiveData<>();
    this.attendanceInProgress = false;
    this.loading = new MutableLiveData<>();
    this.workSchedules = new MutableLiveData<>();
    this.routeItems = new MediatorLiveData<>();

    // This must run before the plan logic below, which reads canViewPjp and canUpdateWorkSchedule
    // as set here.
    loadPermissions(application.getApplicationContext());
    loadImageRequirements(application.getApplicationContext());

    // database access
    DalveNoApplication app = (DalveNoApplication) getApplication();
    AppDatabase db = app.getDatabase();

    appContext = application.getApplicationContext();
    // These two flags choose the plan branch below. When both are held, the tour branch wins.
    canSubmitFromPlannedTour =
        PermissionUtils.hasPermission(appContext, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR);
    canSubmitFromPlannedRoute =
        PermissionUtils.hasPermission(appContext, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
    boolean dateWiseAttendance =
        PermissionUtils.hasPermission(appContext, ActionPermission.MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN);
    boolean dayWiseAttendance =
        PermissionUtils.hasPermission(appContext, ActionPermission.MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN);
    canUpdateScheduleByRoute =
        PermissionUtils.hasPermission(appContext, ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN);
    canUpdateScheduleByPjp =
        PermissionUtils.hasPermission(appContext, ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP);
    boolean manageRoutePlan;
    String dateAndTimeKey = null;
    // Example: with the planned-tour permission and VIEW_PJP, manageRoutePlan is true and the PJP
    // key is used. With only the planned-route permission, either route-plan management permission
    // makes it true and the tour-plan key is used. With neither permission, the key stays null and
    // manageRoutePlan is false.
    if (canSubmitFromPlannedTour) {
      planAttendanceEnabled = true;
      manageRoutePlan = canViewPjp;
      dateAndTimeKey = "PJP_TOUR_PLAN_DATE_AND_TIME";
    } else if (canSubmitFromPlannedRoute) {
      manageRoutePlan = dateWiseAttendance || dayWiseAttendance;
      dateAndTimeKey = "TOUR_PLAN_DATE_AND_TIME";
    } else {
      manageRoutePlan = false;
    }
    // plan based attendance applies only when the work schedule can't be updated
    boolean planBasedAttendance = manageRoutePlan && !canUpdateWorkSchedule;
    // Example: manageRoutePlan true and no work-schedule update permission give
    // planBasedAttendance true, so attendanceRestricted and attendanceEnabled both start false.
    // Holding any update permission makes both true.
    attendanceRestricted = !planBasedAttendance;

    setAttendanceEnabled(!planBasedAttendance);

    // database operation
    routeItems.addSource(SyncJalmeRelRepository.getInstance(db).getMarkets(), routeItems::postValue);
    zaltaRoRepository = LocationLogRepository.getInstance(db);
    // dateAndTimeKey is passed as it stands, including null when neither plan branch matched.
    zaltaRo = zaltaRoRepository.getById(dateAndTimeKey);
    // Shifts are read once here; setDailyShifts can replace the list later.
    dailyShifts = new DailyShiftDao(application.getApplicationContext()).getDailyShifts();
    // Captured once at construction and not refreshed anywhere in this class.
    this.calendar = Calendar.getInstance();

    // Both loads read UserSession, so currentUser and currentPoi reflect the session as it is now
    // until they are called again.
    loadCurrentUser();
    loadCurrentPoi();

    // Each loader posts a label from AttendanceHelper with postValue, so observers receive these
    // on the main thread after the constructor has returned.
    loadRouteStatus();
    loadAttendanceStatus();
    loadShiftStatus();
  }

  /**
   * Reads three config preferences: whether a photo is needed for attendance in, whether one is
   * needed for attendance out, and the maximum distance from the subject. It is called once, from
   * the constructor.
   */
  private void loadImageRequirements(Context context) {
    imageRequiredIn =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
    imageRequiredOut =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    maxAttendanceDistance =
        PreferenceAccessor.getIntPref(
            context, ConfigSetting.MAXIMUM_DISTANCE_FROM_SUBJECT_FOR_ATTENDANCE);
  }

  /**
   * Sets the view, submit, movement and work-schedule flags. The constructor sets the plan-submit
   * and route or PJP update flags itself.
   */
  private void loadPermissions(Context context) {
    // True when any one of the three submit permissions is held, free or plan-based.
    canSubmitAttendance =
        PermissionUtils.hasAnyOfPermissions(
            context,
            new ActionPermission[] {
              ActionPermission.SUBMIT_ATTENDANCE,
              ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
              ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE
            });
    canViewDailyShift = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAILY_SHIFT);
    canViewPjp = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PJP);
    canViewDateWiseRoutePlan =
        PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
    canViewDayWiseRoutePlan =
        PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
    canRequestMovement = PermissionUtils.hasPermission(context, ActionPermission.MOVEMENT_REQUEST_SUBMIT);
    // True for any one of the three update permissions. The constructor's planBasedAttendance
    // depends on it being set first.
    canUpdateWorkSchedule =
        PermissionUtils.hasAnyOfPermissions(
            context,
            new ActionPermission[] {
              ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN,
              ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP,
              ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR
            });
    tourOnlyWorkSchedule =
        PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_TOUR)
            && !PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_ROUTE_PLAN)
            && !PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_UPDATE_BY_PJP);
  }

  /**
   * Posts AttendanceHelper's last user name label as the shift status. postValue lets this run
   * during construction without a main-thread requirement.
   */
  private void loadShiftStatus() {
    String shiftName =
        AttendanceHelper.getLastUserName(getApplication().getApplicationContext());
    shiftStatus.postValue(shiftName);
  }

  /**
   * Posts AttendanceHelper's attendance-in time label as the attendance status, in the same way as
   * loadShiftStatus.
   */
  private void loadAttendanceStatus() {
    String attendanceStatusText =
        AttendanceHelper.getAttendanceInTimeLabel(getApplication().getApplicationContext());
    attendanceStatus.postValue(attendanceStatusText);
  }

  public Double getPoiDistance() {
    return poiDistance;
  }

  public void setPoiDistance(Double poiDistance) {
    this.poiDistance = poiDistance;
  }

  public Boolean getAutoSubmit() {
    return autoSubmit;
  }

  public void setAutoSubmit(Boolean autoSubmit) {
    this.autoSubmit = autoSubmit;
  }

  /**
   * Converts the current route items into IdentifiedEntity entries, with the owner id as key and
   * the title as code. It returns null, not an empty list, when AppUtils.isNotEmpty rejects the
   * current value. The result is only returned; routePlanItems changes only through
   * setRoutePlanItems. Example: a record titled "North" with owner id 7 gives key 7 and code
   * "North".
   */
  public List<IdentifiedEntity> buildRoutePlanItems() {
    List<IdentifiedEntity> idEntities = null;
    List<LinkedGroupRecord> list = getRouteItems().getValue();
    if (AppUtils.isNotEmpty(list)) {
      idEntities = new ArrayList<>();
      for (LinkedGroupRecord record : list) {
        IdentifiedEntity idEntity = new IdentifiedEntity();
        if (record != null) {
          // The title is appended only when it has text, so a record without a usable title gets
          // an empty code while keeping its key.
          StringBuilder title = new StringBuilder();
          if (AppUtils.hasText(record.getTitle())) title.append(record.getTitle());
          idEntity.setKey(record.getOwnerId());
          idEntity.setCode(title.toString());
        }
        // An entity is added even when the record is null, keeping one entry per source position.
        idEntities.add(idEntity);
      }
    }
    return idEntities;
  }

  public void setRoutePlanItems(List<IdentifiedEntity> routePlanItems) {
    // Uses postValue, so callers may be off the main thread; observers receive the list later, on
    // the main thread.
    this.routePlanItems.postValue(routePlanItems);
  }

  public LiveData<List<IdentifiedEntity>> getRoutePlanItems() {
    return routePlanItems;
  }

  public void setCurrentDailyShift(DailyShiftDTO currentDailyShift) {
    this.currentDailyShift = currentDailyShift;
  }

  public DailyShiftDTO getCurrentDailyShift() {
    return currentDailyShift;
  }

  public void setShiftLabel(String shiftLabel) {
    this.shiftLabel = shiftLabel;
  }

  public Integer getMaxAttendanceDistance() {
    return maxAttendanceDistance;
  }

  public void setWorkSchedules(List<WorkScheduleDto> workSchedules) {
    // Uses setValue, so this must be called on the main thread, and observers get the list
    // immediately.
    this.workSchedules.setValue(workSchedules);
  }

  public String getShiftLabel() {
    return shiftLabel;
  }

  public void setSubmitted(boolean submitted) {
    this.submitted = submitted;
  }

  public LiveData<DatedTitleRecord> getZaltaRo() {
    return zaltaRo;
  }

  public void setUserAttendance(UserAttendanceDTO userAttendance) {
    this.userAttendance = userAttendance;
  }

  public LiveData<List<WorkScheduleDto>> getWorkSchedules() {
    return workSchedules;
  }

  public UserAttendanceDTO getUserAttendance() {
    return userAttendance;
  }

  public void loadCurrentUser() {
    currentUser = UserSession.getUser(getApplication().getApplicationContext());
  }

  public void loadCurrentPoi() {
    currentPoi = UserSession.getUserJobLocation(getApplication().getApplicationContext());
  }

  public boolean isAttendanceInProgress() {
    return attendanceInProgress;
  }

  public boolean isAttendanceEnabled() {
    return attendanceEnabled;
  }

  public boolean isPlanAttendanceEnabled() {
    return planAttendanceEnabled;
  }

  public boolean isCanSubmitAttendance() {
    return canSubmitAttendance;
  }

  public boolean isCanRequestMovement() {
    return canRequestMovement;
  }

  public boolean isTourOnlyWorkSchedule() {
    return tourOnlyWorkSchedule;
  }

  public boolean isCanSubmitFromPlannedRoute() {
    return canSubmitFromPlannedRoute;
  }

  public boolean isCanSubmitFromPlannedTour() {
    return canSubmitFromPlannedTour;
  }

  public boolean isCanViewDailyShift() {
    return canViewDailyShift;
  }

  public boolean isCanViewDateWiseRoutePlan() {
    return canViewDateWiseRoutePlan;
  }

  public boolean isCanViewDayWiseRoutePlan() {
    return canViewDayWiseRoutePlan;
  }

  public boolean isCanViewPjp() {
    return canViewPjp;
  }

  public boolean isCanUpdateWorkSchedule() {
    return canUpdateWorkSchedule;
  }

  public LiveData<Boolean> getLocationChecked() {
    return locationChecked;
  }

  /**
   * Returns false for a null location; the result depends only on the flags of the Location passed
   * in.
   */
  public boolean isMockLocation(Context context, Location location) {
    // From API 34 on, the location's own mock flag decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      return location != null && location.isMock();
    }
    // On API 31 to 33, the location's own mock flag decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return location != null && location.isMock();
    } else {
      // Below API 31 the provider-based mock flag is read instead.
      return location != null && location.isFromMockProvider();
    }
  }

  public boolean isImageRequiredIn() {
    return imageRequiredIn;
  }

  public boolean isImageRequiredOut() {
    return imageRequiredOut;
  }

  public boolean isAttendanceRestricted() {
    return attendanceRestricted;
  }

  public boolean isSubmitted() {
    return submitted;
  }

  public Float getLocationAccuracy() {
    return locationAccuracy;
  }

  public void setLocationAccuracy(Float locationAccuracy) {
    this.locationAccuracy = locationAccuracy;
  }

  public LiveData<List<MyAttendanceDto>> getMyAttendanceList() {
    return myAttendanceList;
  }

  public void setMyAttendanceList(List<MyAttendanceDto> attendances) {
    // Uses setValue, so this must be called on the main thread, like setWorkSchedules.
    this.myAttendanceList.setValue(attendances);
  }

  public void setAttendanceInProgress(boolean attendanceInProgress) {
    this.attendanceInProgress = attendanceInProgress;
  }

  public MutableLiveData<String> getShiftStatus() {
    return shiftStatus;
  }

  public LiveData<String> getAttendanceStatus() {
    return attendanceStatus;
  }

  public AttendanceType getSelectedType() {
    return selectedType;
  }

  public String getTourName() {
    return tourName;
  }

  public void setSelectedType(AttendanceType selectedType) {
    this.selectedType = selectedType;
  }

  public String getRouteName() {
    return routeName;
  }

  public void setAttendanceEnabled(boolean attendanceEnabled) {
    this.attendanceEnabled = attendanceEnabled;
  }

  public List<DailyShiftDTO> getDailyShifts() {
    return dailyShifts;
  }

  public void setTourName(String tourName) {
    this.tourName = tourName;
  }

  public Float getGpsAccuracy() {
    return gpsAccuracy;
  }

  public void setRouteName(String routeName) {
    this.routeName = routeName;
  }

  public Double getCurrentLatitude() {
    return currentLatitude;
  }

  public void setDailyShifts(List<DailyShiftDTO> dailyShifts) {
    this.dailyShifts = dailyShifts;
  }

  public Double getCurrentLongitude() {
    return currentLongitude;
  }

  /**
   * Replaces the coordinates and GPS accuracy together; null arguments are stored as given.
   */
  public void updateLocation(Double latitude, Double longitude, Float gpsAccuracy) {
    this.currentLatitude = latitude;
    this.currentLongitude = longitude;
    this.gpsAccuracy = gpsAccuracy;
  }

  public String getTourTitle() {
    return tourTitle;
  }

  public void setTourTitle(String tourTitle) {
    this.tourTitle = tourTitle;
  }

  public String getAttendanceNote() {
    return attendanceNote;
  }

  public void setAttendanceNote(String attendanceNote) {
    this.attendanceNote = attendanceNote;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public void setLoading(Boolean loading) {
    // Uses postValue, so the loading flag can be set from a network callback thread.
    this.loading.postValue(loading);
  }

  public PoiDTO getCurrentPoi() {
    return currentPoi;
  }

  /**
   * Public, unlike the other status loaders, so it can be run again after construction to refresh
   * routeStatus.
   */
  public void loadRouteStatus() {
    String attendance =
        AttendanceHelper.getLastAttendanceLabel(getApplication().getApplicationContext());
    routeStatus.postValue(attendance);
  }

  public Double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }

  public Double getStartLongitude() {
    return startLongitude;
  }

  public void setLocationChecked(boolean isChecked) {
    // Uses setValue, so this must be called on the main thread.
    locationChecked.setValue(isChecked);
  }

  public LiveData<List<LinkedGroupRecord>> getRouteItems() {
    return routeItems;
  }

  public void setStartLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
  }

  /**
   * Reports only the by-route update permission, unlike isCanUpdateWorkSchedule, which accepts any
   * of the three.
   */
  public boolean isRouteWorkScheduleEnabled() {
    return canUpdateScheduleByRoute;
  }

  public boolean isPjpWorkScheduleEnabled() {
    return canUpdateScheduleByPjp;
  }

  public boolean isAttendanceResponseReceived() {
    return attendanceResponseReceived;
  }

  public void setAttendanceResponseReceived(boolean attendanceResponseReceived) {
    this.attendanceResponseReceived = attendanceResponseReceived;
  }

  public boolean isTourOrRouteFetchStarted() {
    return tourOrRouteFetchStarted;
  }

  public void setTourOrRouteFetchStarted(boolean tourOrRouteFetchStarted) {
    this.tourOrRouteFetchStarted = tourOrRouteFetchStarted;
  }

  public Boolean isOnMove() {
    return onMove;
  }

  public void setOnMove(Boolean onMove) {
    this.onMove = onMove;
  }

  public Long getShiftId() {
    return shiftId;
  }

  public void setShiftId(Long shiftId) {
    this.shiftId = shiftId;
  }

  public String getAutoType() {
    return autoType;
  }

  public void setAutoType(String autoType) {
    this.autoType = autoType;
  }

  public String getAttendanceTypeName() {
    return attendanceTypeName;
  }

  public void setAttendanceTypeName(String attendanceTypeName) {
    this.attendanceTypeName = attendanceTypeName;
  }

  public String getImagePath() {
    return imagePath;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public String getImageId() {
    return imageId;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }
}
