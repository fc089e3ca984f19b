/*
 * Holds the state behind a screen of permission-gated cards. It reads permissions, settings and
 * session values once at construction, exposes them as flags and LiveData, and starts network
 * loads whose answers all come back through onResult. Each enabled card load raises
 * pendingRequests, and its matching onResult branch lowers it through finishLoading, so
 * progressVisible stays true until the last answer arrives. Several LiveData fields are keyed
 * records from LocationLogRepository, and onResult writes the movement list back under the same
 * key that movementsList was read with. The constructor fills the permission flags, cached
 * location points and market-level index that later calls read; initialize and reload then start
 * the one-time and per-resume loads.
 */
package app.pjp;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementDTO;
import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementRequest;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import app.model2.DatedTitleRecord;
import app.model.NavDestination;
import app.support.AttendanceHelper;
import app.support.AppPrefs;
import app.support.DashboardMenu;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.TokenStore;
import app.support.UpdateNotificationPrefs;
import app.support.UserSession;
import kpi.VisitInvoiceKpiPresenter;
import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;
import app.network.dialog.TotalMarketWiseTargetAchievementTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import notice.board.NoticeHasUpdateChecker;
import app.dashboard.TeamSummaryPresenter;
import app.dashboard.TeamVisitSummaryPresenter;
import app.melvenor.MelveNorSummaryPresenter;
import movement.MovementListLoader;
import movement.OnMoveLoader;
import location.LocationUploadTask;
import app.location2.OutlierTrimmer;
import app.location2.TrackingPolicy;
import app.attendance.AttendanceTodayTask;
import app.dao.DailyShiftDao;
import app.dao.LocationDao;
import app.dao.SolnoToDao;
import permission.ActionPermission;
import app.permission.ConfigSetting;
import app.util2.AppInfo;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DeviceInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model class for dashboard fragment
 */
public class DashboardViewModel extends AndroidViewModel implements ResultListener {

    private MutableLiveData<String> userId = new MutableLiveData<>();
    private MutableLiveData<String> deviceId = new MutableLiveData<>();
    private boolean canSubmitAttendance;
    private boolean canViewAttendance;
    private boolean canChangePassword;
    private boolean canViewZaltaRo;
    private boolean canViewDayWiseRoutePlan;
    private boolean canViewDateWiseRoutePlan;
    private boolean canViewPjp;
    private boolean canViewWorkSchedule;
    private boolean canViewRetailerCount;
    private boolean canViewMelveNor;
    private boolean canViewDailyShift;
    private MutableLiveData<String> marketName = new MutableLiveData<>();
    private MutableLiveData<String> userName = new MutableLiveData<>();
    private MutableLiveData<String> userRole = new MutableLiveData<>();
    private MutableLiveData<String> userDesignation = new MutableLiveData<>();
    private MutableLiveData<String> dashboardTitle = new MutableLiveData<>();
    private MutableLiveData<Boolean> selfMovementFlag = new MutableLiveData<>();
    private MutableLiveData<Boolean> teamLoadingFlag = new MutableLiveData<>();
    /**
     * Market levels below the user's rank, keyed by id. indexMarketLevels fills it in the
     * constructor and skips null entries and null ids, so a later duplicate id replaces the
     * earlier entry.
     */
    private Map<Long, SolnoToDTO> marketLevelsById = new HashMap<>();
    private boolean canViewMarketInfo;
    private boolean canViewOrderCard;
    private boolean canViewVisitOrderCard;
    private boolean canViewSalesTeamKpi;
    private boolean canViewMarketProductTarget;
    private MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    private MutableLiveData<List<PlanVisitOrderInvoiceKpiDto>> invoiceKpiList = new MutableLiveData<>();
    private MutableLiveData<TotalMarketWiseTargetAchievementDTO> marketAchievement = new MutableLiveData<>();
    /**
     * Last movement flag answered to OnMoveLoader. Null means there is nothing for the screen to
     * act on.
     */
    private MutableLiveData<Boolean> attendanceSubmitted = new MutableLiveData<>();
    /**
     * Repository records whose ids are the market-level ids collected by indexMarketLevels.
     */
    private LiveData<List<DatedTitleRecord>> melveNorList;
    private MutableLiveData<List<DailyShiftDTO>> dailyShifts = new MutableLiveData<>();
    private MutableLiveData<List<MyAttendanceDto>> attendanceList = new MutableLiveData<>();
    private int solnoToId;
    private List<NavDestination> marketLevels;
    /**
     * Count of card loads that were started but not yet answered. loadMelveNor,
     * loadAttendanceSummary, loadTeamSummary, loadUserKpi and loadVelviRen raise it only after
     * their gates pass, and finishLoading lowers it. It is never reset, so every increment must be
     * matched by exactly one finishLoading call from onResult.
     */
    private int pendingRequests = 0;
    private MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> movementsLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> tokenMismatch = new MutableLiveData<>();
    private LiveData<DatedTitleRecord> melveNorSummary;
    private LiveData<DatedTitleRecord> teamSummary;
    private LiveData<DatedTitleRecord> movementsList;
    private LiveData<DatedTitleRecord> teamVisitSummary;
    /**
     * Read once from LocationDao in the constructor. uploadLocation stamps and sends these same
     * objects, so points stored after construction are not in this list.
     */
    private List<LocationPointDTO.PointDTO> locationPoints;
    private LiveData<DatedTitleRecord> forceSyncNecessary;
    /**
     * Taken once at construction, so it keeps that moment. getCalendar hands out this same mutable
     * instance.
     */
    private Calendar calendar;
    private boolean movementSubmitAllowed;
    private List<Integer> chartColors;
    private boolean syncDailyMorning;
    private boolean showOrderVolume;
    /**
     * Report id from settings. loadVelviRen sends nothing when it is zero or negative.
     */
    private long reportId;
    /**
     * Both are kept as fields because loadPermissions reads the context field, which makes the
     * order of the constructor's first steps matter.
     */
    private Application application;
    private Context context;
    private ActivityLogCache log;
    private MutableLiveData<Boolean> appUpdateAvailable = new MutableLiveData<>();

    public DashboardViewModel(Application application) {
        super(application);
        this.application = application;
        // Must come before loadPermissions, which reads this field for the work-schedule
        // permission and uses its ctx argument for the rest.
        this.context = application.getApplicationContext();
        Context context = application.getApplicationContext();
        loadPermissions(context);
        loadSyncSettings(context);
        setUserId(UserSession.getUserName(context));
        // The deviceId LiveData is filled from UserSession.getUserDesignation.
        setDeviceId(UserSession.getUserDesignation(context));
        // These four fill userName, userRole and userDesignation from the last attendance label,
        // in-time text and out-time text, and fill dashboardTitle with the profile image URL.
        loadUserName();
        loadUserRole();
        loadUserDesignation();
        loadDashboardTitle();
        initChartColors();
        marketLevels = DashboardMenu.getDashboardMenuItems(context);
        //load market levels
        SolnoToDao solnoToDao = new SolnoToDao(context);
        // Only levels ranked below the user are indexed, and each one's id later selects the
        // records in melveNorList.
        List<SolnoToDTO> solnoToList = solnoToDao.getBelowRank(UserSession.getUserRank(context));
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        LocationLogRepository repository = LocationLogRepository.getInstance(db);
        // Read before indexMarketLevels, which uses the same repository instance to fetch the
        // per-level records.
        melveNorSummary = repository.getById("TEAM_PRESENCE_SUMMARY");
        indexMarketLevels(solnoToList, repository);
        forceSyncNecessary = repository.getById("IS_FORCE_SYNC_NECESSARY");
        movementsList = repository.getById(getApplication().getString(R.string.movements_list_shared_pref_key));
        teamVisitSummary = repository.getById("SUMMARY_OF_TEAM_WITH_VISIT");
        teamSummary = repository.getById("SUMMARY_OF_TEAM");
        log = ActivityLogCache.getInstance(db);
        movementSubmitAllowed = PermissionUtils.hasPermission(application.getApplicationContext(), ActionPermission.MOVEMENT_REQUEST_SUBMIT);
        LocationDao locationDao = new LocationDao(application.getApplicationContext());
        locationPoints = locationDao.getAll();
        // Holds the user's rank, not a market level id; getSolnoToId resolves it to an id.
        solnoToId = UserSession.getUserRank(application.getApplicationContext());
        calendar = Calendar.getInstance();
        // Daily shifts are read from the local DAO once here, and nothing later in this class
        // reloads them.
        DailyShiftDao dailyShiftDao = new DailyShiftDao(application.getApplicationContext());
        //daily shift
        dailyShifts.setValue(dailyShiftDao.getDailyShifts());
    }

    /**
     * Fixed palette of three colours in insertion order. getChartColors returns this same list, so
     * callers index it from 0 to 2.
     */
    private void initChartColors() {
        chartColors = new ArrayList<>();
        chartColors.add(Color.parseColor("#00C1A2"));
        chartColors.add(Color.parseColor("#5278C7"));
        chartColors.add(Color.parseColor("#FF5F5F"));
    }

    /**
     * The three settings are read once, so later changes are not seen until a new view model is
     * built.
     */
    private void loadSyncSettings(Context ctx) {
        syncDailyMorning = PreferenceAccessor.getBooleanPref(ctx, ConfigSetting.SYNC_DATA_AT_DAILY_MORNING);
        showOrderVolume = PreferenceAccessor.getBooleanPref(ctx, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
        reportId = PreferenceAccessor.getLongPref(ctx, ConfigSetting.SHOW_TARGET_ACHIEVEMENT_FOR_MOBILE_APP_DASHBOARD_BY_REPORT_ID);
    }

    /**
     * Each flag is read once at construction. canSubmitAttendance is true when any of the three
     * submit permissions is held, and every other flag mirrors a single permission.
     */
    private void loadPermissions(Context ctx) {
        canSubmitAttendance = PermissionUtils.hasAnyOfPermissions(ctx, ActionPermission.SUBMIT_ATTENDANCE, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
        canViewAttendance = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_ATTENDANCE);
        canChangePassword = PermissionUtils.hasPermission(ctx, ActionPermission.CHANGE_SELF_PASSWORD);
        canViewZaltaRo = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_TOUR_PLAN);
        canViewWorkSchedule = PermissionUtils.hasPermission(context, ActionPermission.WORK_SCHEDULE_VIEW_WORK_SCHEDULE);
        canViewDateWiseRoutePlan = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canViewDayWiseRoutePlan = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        canViewRetailerCount = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD);
        canViewMelveNor = PermissionUtils.hasPermission(ctx, ActionPermission.APP_DASHBOARD_TEAM_PRESENCE);
        canViewDailyShift = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_DAILY_SHIFT);
        canViewMarketInfo = PermissionUtils.hasPermission(ctx, ActionPermission.APP_DASHBOARD_MARKET_AND_PARTY_INFO);
        canViewOrderCard = PermissionUtils.hasPermission(ctx, ActionPermission.APP_DASH_ORDER_CARD);
        canViewVisitOrderCard = PermissionUtils.hasPermission(ctx, ActionPermission.APP_DASH_VISIT_AND_ORDER_CARD);
        canViewPjp = PermissionUtils.hasPermission(ctx, ActionPermission.VIEW_PJP);
        canViewSalesTeamKpi = PermissionUtils.hasPermission(ctx, ActionPermission.SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY);
        canViewMarketProductTarget = PermissionUtils.hasPermission(ctx, ActionPermission.V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT);
    }

    /**
     * Called once per answered card load, whether the answer is data or an error. The <= 0 test
     * keeps progress hidden even if the count drops below zero. For example, two started loads
     * give 2; the first answer leaves 1 and keeps progress on, and the second leaves 0 and turns
     * it off.
     */
    private void finishLoading() {
        pendingRequests--;
        setLoading(pendingRequests <= 0 ? Boolean.FALSE : Boolean.TRUE);
    }

    /**
     * Rebuilds marketLevelsById from scratch and collects the ids as strings for
     * repository.getByIds. A null or empty input leaves the map empty and requests an empty id
     * list. A duplicate id is added to the list twice but kept once in the map.
     */
    private void indexMarketLevels(List<SolnoToDTO> levels, LocationLogRepository repository) {
        marketLevelsById.clear();
        List<String> ids = new ArrayList<>();
        if (AppUtils.isNotEmpty(levels)) {
            for (SolnoToDTO level : levels) {
                if (level != null) {
                    if (level.getId() != null) {
                        ids.add(level.getId().toString());
                        marketLevelsById.put(level.getId(), level);
                    }
                }
            }
        }
        melveNorList = repository.getByIds(ids);
    }

    public LiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public LiveData<DatedTitleRecord> getTeamSummary() {
        return teamSummary;
    }

    public LiveData<DatedTitleRecord> getTeamVisitSummary() {
        return teamVisitSummary;
    }

    public LiveData<DatedTitleRecord> getMelveNorSummary() {
        return melveNorSummary;
    }

    public LiveData<List<MyAttendanceDto>> getAttendanceList() {
        return attendanceList;
    }

    public LiveData<TotalMarketWiseTargetAchievementDTO> getMarketAchievement() {
        return marketAchievement;
    }

    public LiveData<List<PlanVisitOrderInvoiceKpiDto>> getInvoiceKpiList() {
        return invoiceKpiList;
    }

    /**
     * Creates a new DAO on each call and looks up the level whose rank equals the stored rank.
     * Returns that level's id, or null when no row matches.
     */
    public Long getSolnoToId(Context ctx) {
        SolnoToDao dao = new SolnoToDao(ctx);
        SolnoToDTO solnoTo = dao.getByRank(solnoToId);
        return solnoTo == null ? null : solnoTo.getId();
    }

    public LiveData<String> getMarketName() {
        return marketName;
    }

    /**
     * Gated on the order-card permission and starts TeamSummaryPresenter. Its answer arrives in
     * onResult under TeamSummaryPresenter.requestCode, which calls finishLoading.
     */
    public void loadMelveNor() {
        if (!isOrderCardEnabled()) {
            return;
        }
        pendingRequests++;
        TeamSummaryPresenter presenter = new TeamSummaryPresenter(context, this);
        presenter.loadSummary(Calendar.getInstance());
    }

    /**
     * Turns progress on, then starts each permitted card load. If none starts, pendingRequests is
     * still zero or below and progress goes off at once. Because setLoading uses postValue, the
     * true and false posts can merge, and observers may see only false. Loads still pending from
     * an earlier refresh keep progress on.
     */
    public void refreshDashboard() {
        setLoading(Boolean.TRUE);
        loadAttendanceSummary();
        loadTeamSummary();
        loadMelveNor();
        loadUserKpi();
        loadVelviRen();
        if (pendingRequests <= 0) {
            setLoading(Boolean.FALSE);
        }
    }

    /**
     * Gated on isMelveNorVisible and starts MelveNorSummaryPresenter. Its answer settles the
     * counter under MelveNorSummaryPresenter.requestId.
     */
    public void loadAttendanceSummary() {
        if (!isMelveNorVisible()) {
            return;
        }
        pendingRequests++;
        MelveNorSummaryPresenter presenter = new MelveNorSummaryPresenter(context, this);
        presenter.loadSummary(Calendar.getInstance());
    }

    /**
     * Gated on the visit-and-order card permission. It uses TeamVisitSummaryPresenter and is
     * answered under that presenter's requestCode.
     */
    public void loadTeamSummary() {
        if (!isVisitSummaryEnabled()) {
            return;
        }
        pendingRequests++;
        TeamVisitSummaryPresenter presenter = new TeamVisitSummaryPresenter(context, this);
        presenter.loadSummary(Calendar.getInstance());
    }

    /**
     * Writes to the activity log cache; uploadLocation uses it to record why an upload was skipped
     * or sent.
     */
    public void logMessage(String message) {
        log.addLog(message);
    }

    public boolean isOrderCardEnabled() {
        return canViewOrderCard;
    }

    public boolean isVisitSummaryEnabled() {
        return canViewVisitOrderCard;
    }

    public boolean isAttendanceSubmitAllowed() {
        return canSubmitAttendance;
    }

    public boolean isMovementSubmitAllowed() {
        return movementSubmitAllowed;
    }

    public boolean isKpiEnabled() {
        return canViewSalesTeamKpi;
    }

    public boolean isMarketProductEnabled() {
        return canViewMarketProductTarget;
    }

    public boolean isAttendanceViewable() {
        return canViewAttendance;
    }

    public boolean canViewDateWiseRoute() {
        return canViewDateWiseRoutePlan;
    }

    public boolean canViewDayWiseRoute() {
        return canViewDayWiseRoutePlan;
    }

    public boolean canViewPjpPlan() {
        return canViewPjp;
    }

    public boolean isMelveNorVisible() {
        return canViewMelveNor;
    }

    public boolean canViewWorkSchedule() {
        return canViewWorkSchedule;
    }

    public boolean isOrderVolumeEnabled() {
        return showOrderVolume;
    }

    public boolean isDailySyncEnabled() {
        return syncDailyMorning;
    }

    public boolean isShiftEnabled() {
        return canViewDailyShift;
    }

    public boolean isTodaysTaskEnabled() {
        return canViewZaltaRo;
    }

    /**
     * True when either route-plan permission is held.
     */
    public boolean isTodaysPlanEnabled() {
        return canViewDateWiseRoutePlan || canViewDayWiseRoutePlan;
    }

    /**
     * One-time loads after the screen has attached its observers: the app-version check that
     * raises tokenMismatch, the stored location upload and the notice update check.
     */
    public void initialize() {
        checkTokenChanged();
        uploadLocation();
        NoticeHasUpdateChecker checker = new NoticeHasUpdateChecker(context, this);
        checker.load();
    }

    /**
     * Loads on every resume what other screens may have changed: the profile image, today's
     * movements and today's attendance.
     */
    public void reload() {
        loadDashboardTitle();
        loadMovementList();
        loadSecondaryOrders();
    }

    /**
     * Null, not false: the screen ignores null, while false would open the attendance screen.
     */
    public void clearMovementState() {
        attendanceSubmitted.setValue(null);
    }

    /**
     * Builds a new LiveData holding the session role name on every call. It does not follow later
     * changes and is separate from the userRole field, which holds the last in-time text.
     */
    public LiveData<String> getUserRole() {
        MutableLiveData<String> role = new MutableLiveData<>();
        role.setValue(UserSession.getUserRoleName(context));
        return role;
    }

    /**
     * Uses setValue, so it has to be called on the main thread.
     */
    public void setAppUpdateAvailable(boolean available) {
        appUpdateAvailable.setValue(available);
    }

    public LiveData<Boolean> getShowOptionalUpdate() {
        return appUpdateAvailable;
    }

    @Override
    public void onResult(ResultEvent event) {
        // A null event is ignored and leaves pendingRequests unchanged.
        if (event == null) {
            return;
        }
        // Only a Boolean true marks an update. False, or a payload of another type, leaves the
        // stored update flag as it was.
        if (AppUtils.isIntegerEqual(event.getRequestId(), NoticeHasUpdateChecker.requestCode)) {
            //update checker
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (event.getData() instanceof Boolean) {
                    Boolean hasUpdate = (Boolean) event.getData();
                    if (AppUtils.isTrue(hasUpdate)) {
                        UpdateNotificationPrefs.setHasUpdate(context, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), MelveNorSummaryPresenter.requestId)) {
            // This branch only settles the counter; its payload is not read here.
            finishLoading();
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), TeamSummaryPresenter.requestCode)) {
            finishLoading();
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), TeamVisitSummaryPresenter.requestCode)) {
            finishLoading();
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), OnMoveLoader.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // A non-Boolean payload throws ClassCastException here; it is caught below and
                    // leaves attendanceSubmitted unchanged. A null payload sets null and skips the
                    // AppPrefs write.
                    Boolean movementOnState = (Boolean) event.getData();
                    attendanceSubmitted.setValue(movementOnState);
                    if (attendanceSubmitted.getValue() != null)
                        AppPrefs.setOnMovementData(context, attendanceSubmitted.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), MovementListLoader.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // The list is stored as JSON text in a record titled with the movements key,
                    // the same key the constructor used to read movementsList. The record's due
                    // date is now.
                    List<?> summaries = (List<?>) event.getData();
                    String message = new Gson().toJson(summaries);
                    DatedTitleRecord activityLog = new DatedTitleRecord();
                    activityLog.setTitle(getApplication().getString(R.string.movements_list_shared_pref_key));
                    activityLog.setLabel(message);
                    activityLog.setDueDate(Calendar.getInstance());
                    LocationLogRepository repository = LocationLogRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                    repository.upsert(activityLog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), VisitInvoiceKpiPresenter.tag)) {
            try {
                // Settled before the error check, so a failed KPI call still releases its share of
                // the progress count.
                finishLoading();
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // The cast does not check element types. A payload that is not a List throws
                    // and is caught below.
                    List<PlanVisitOrderInvoiceKpiDto> invoiceKpis = (List<PlanVisitOrderInvoiceKpiDto>) event.getData();
                    setInvoiceKpiList(invoiceKpis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), TotalMarketWiseTargetAchievementTask.requestCode)) {
            try {
                // Settled first for the same reason as the KPI branch, so a failed achievement
                // call still ends progress.
                finishLoading();
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    TotalMarketWiseTargetAchievementDTO achievementDTO = (TotalMarketWiseTargetAchievementDTO) event.getData();
                    setMarketAchievement(achievementDTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), AttendanceTodayTask.resultKey)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // Attendance answers do not touch pendingRequests, since loadSecondaryOrders
                    // never raises it.
                    List<MyAttendanceDto> attendances = (List<MyAttendanceDto>) event.getData();
                    setAttendanceList(attendances);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the session's image URL with postValue, so this may run off the main thread.
     */
    public void loadDashboardTitle() {
        dashboardTitle.postValue(UserSession.getUserImageUrl(getApplication().getApplicationContext()));
    }

    /**
     * Answered under OnMoveLoader.requestTag, where the result sets attendanceSubmitted and is
     * saved to AppPrefs.
     */
    public void loadMovements() {
        OnMoveLoader loader = new OnMoveLoader(context, this);
        loader.execute();
    }

    /**
     * Compares the version stored in AppPrefs with the running version name and sets tokenMismatch
     * to true when they differ; clearTokenMismatch sets it back to false. It uses setValue, so it
     * has to run on the main thread.
     */
    public void checkTokenChanged() {
        String appVersion = AppPrefs.getAppVersion(context);
        String sessionVersion = AppInfo.getVersionName();
        boolean changed = !AppUtils.equalsText(appVersion, sessionVersion);
        tokenMismatch.setValue(changed);
    }

    /**
     * Asks for the month so far, from the first day of this month to today, both as ISO dates. The
     * level filter is added only when the stored rank resolves to a level; otherwise the request
     * carries no level ids. The presenter's own progress is off because pendingRequests drives the
     * screen's indicator.
     */
    public void loadUserKpi() {
        if (!isKpiEnabled()) {
            return;
        }
        UserKpiRequestDto kpiRequestDto = new UserKpiRequestDto();
        pendingRequests++;
        kpiRequestDto.setFromDate(DateUtils.formatIsoDate(DateUtils.firstDayOfMonth(Calendar.getInstance())));
        kpiRequestDto.setToDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        // getSolnoToId runs its DAO lookup twice here, once for the test and once for the value
        // added.
        if (getSolnoToId(context) != null)
            kpiRequestDto.setSolnoToIds(Collections.singletonList(getSolnoToId(context)));
        VisitInvoiceKpiPresenter presenter = new VisitInvoiceKpiPresenter(context, this);
        presenter.setShowProgress(false);
        presenter.loadVisitInvoiceKpi(kpiRequestDto);

    }

    /**
     * Sends the stored location points only after three gates pass: a tracking or add-location
     * permission, at least one stored token, and TrackingPolicy not holding uploads. Each gate
     * that fails writes its reason to the activity log and returns. Points are stamped with the
     * device identifier and model, trimmed against attendance windows when both windows and points
     * exist, and sent only if any remain.
     */
    public void uploadLocation() {
        if (!PermissionUtils.hasAnyPermission(context, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION)) {
            String message = "DashboardFragment:  ENABLE_LOCATION_TRACKING permission not enabled";
            logMessage(message);
            return;
        }
        String accessToken = TokenStore.getAccessToken(context);
        String refreshToken = TokenStore.getRefreshToken(context);
        // Skipped only when both tokens are empty; a single present token is enough to attempt the
        // upload.
        if (AppUtils.isEmpty(accessToken) && AppUtils.isEmpty(refreshToken)) {
            String message = "DashboardFragment:  token expired";
            logMessage(message);
            return;
        }

        if (TrackingPolicy.shouldHoldUpload(context)) {
            String message = "DashboardFragment:  holding location upload: TRACK_LOCATION_FOR_24_7=false and no check-in recorded today";
            logMessage(message);
            return;
        }

        LocationPointDTO pointDTO = new LocationPointDTO();
        List<LocationPointDTO.PointDTO> startAddresses = getLocationPoints();
        String imei = DeviceInfo.getDeviceIdentifier(context);
        String deviceName = DeviceInfo.getDeviceModel();
        if (startAddresses != null) {
            // Stamping changes the cached point objects in place, so the identifier and model stay
            // on them for later calls in this view model.
            for (LocationPointDTO.PointDTO startAddress : startAddresses) {
                try {
                    if (startAddress != null) {
                        startAddress.setImei(imei);
                        startAddress.setDeviceName(deviceName);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            logMessage("DashboardFragment:  Location list empty");
        }


        List<OutlierTrimmer.AttendanceWindow> windows = TrackingPolicy.getAttendanceWindows(context);
        // Trimming needs both a window list and points; with no windows, every point is kept.
        if (AppUtils.isNotEmpty(windows) && AppUtils.isNotEmpty(startAddresses)) {
            OutlierTrimmer.TrimResult split = OutlierTrimmer.splitByWindow(startAddresses, windows);
            if (AppUtils.isNotEmpty(split.dropped)) {
                List<Long> droppedIds = new ArrayList<>();
                for (LocationPointDTO.PointDTO dropped : split.dropped) {
                    // Points with a null id cannot be deleted, so they stay stored even though
                    // they are not uploaded.
                    if (dropped != null && dropped.getId() != null) {
                        droppedIds.add(dropped.getId());
                    }
                }
                if (AppUtils.isNotEmpty(droppedIds)) {
                    LocationDao locationDao = new LocationDao(application.getApplicationContext());
                    // Dropped points are removed from the local store by id, so later uploads do
                    // not send them again.
                    locationDao.deleteByIds(droppedIds);
                }
                // The count covers every dropped point, including those whose null id kept them
                // from being deleted.
                logMessage("DashboardFragment:  dropped " + split.dropped.size() + " location(s) outside attendance window (not uploaded)");
            }
            // From here on, only points inside an attendance window go forward.
            startAddresses = split.kept;
        }

        // A null or empty list after trimming ends the call with no upload and no log line.
        if (!AppUtils.isNotEmpty(startAddresses)) {
            return;
        }
        pointDTO.setPoints(startAddresses);
        LocationUploadTask task = new LocationUploadTask(context, this);
        task.upload(pointDTO);
        logMessage("DashboardFragment:  Location update api called");
    }

    /**
     * Requests only the user's own movements for today, with from and to set to the same ISO date.
     * The MovementListLoader branch of onResult stores the answer.
     */
    public void loadMovementList() {
        MovementListRequest request = new MovementListRequest();
        request.setFromDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        request.setToDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        request.setSelfMovement(Boolean.TRUE);
        MovementListLoader loader = new MovementListLoader(context, this);
        loader.setRequest(request);
        loader.execute();
    }


    public LiveData<Boolean> getTokenMismatch() {
        return tokenMismatch;
    }

    /**
     * Loads today's attendance; the result fills attendanceList through onResult.
     */
    public void loadSecondaryOrders() {
        AttendanceTodayTask task = new AttendanceTodayTask(context, this);
        task.loadTodayAttendance(false);
    }

    public List<Integer> getChartColors() {
        return chartColors;
    }

    /**
     * Needs the market-product permission and a positive report id from settings; otherwise it
     * returns before raising pendingRequests.
     */
    public void loadVelviRen() {
        if (!isMarketProductEnabled()) {
            return;
        }
        long reportId = getReportId();
        if (reportId <= 0) {
            return;
        }
        pendingRequests++;
        TotalMarketWiseTargetAchievementRequest requestDTO = new TotalMarketWiseTargetAchievementRequest();
        requestDTO.setReportId(getReportId());
        requestDTO.setYear(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 sends the month as 1 to 12; March gives 2 + 1
        // = 3.
        requestDTO.setMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
        TotalMarketWiseTargetAchievementTask task = new TotalMarketWiseTargetAchievementTask(context, this);
        task.setShowProgress(false);
        task.fetchTotalTargetAchievement(requestDTO);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void clearTokenMismatch() {
        tokenMismatch.setValue(Boolean.FALSE);
    }

    public LiveData<List<DailyShiftDTO>> getDailyShifts() {
        return dailyShifts;
    }

    public void setDeviceId(String value) {
        deviceId.setValue(value);
    }

    public LiveData<String> getDeviceId() {
        return deviceId;
    }

    public void setTrackingFlag(Boolean value) {

        selfMovementFlag.postValue(value);
    }

    public LiveData<String> getDashboardTitle() {
        return dashboardTitle;
    }

    /**
     * Writes "false" under the same key that forceSyncNecessary was read from in the constructor.
     */
    public void clearForceSync() {
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        LocationLogRepository repository = LocationLogRepository.getInstance(database);
        repository.logEvent("IS_FORCE_SYNC_NECESSARY","false");
    }

    public LiveData<DatedTitleRecord> getForceSyncNecessary() {
        return forceSyncNecessary;
    }

    public void setMovementsLoading(Boolean value) {
        movementsLoading.postValue(value);
    }

    /**
     * True only when the stored flag is true and its timestamp falls on today. Any read or parse
     * problem yields false through getSyncFlags.
     */
    public boolean isLocationTrackingActive(Context ctx) {
        Pair<Boolean, Boolean> syncFlags = getSyncFlags(ctx);
        boolean onDeviceMovementData = syncFlags.first;
        boolean onMovementValidDay = syncFlags.second;
        return onDeviceMovementData && onMovementValidDay;
    }

    /**
     * userName holds the last attendance label, not a person's name.
     */
    public void loadUserName() {
        String name = AttendanceHelper.getLastAttendanceLabel(getApplication().getApplicationContext());
        userName.setValue(name);
    }

    public LiveData<Boolean> getAttendanceSubmitted() {
        return attendanceSubmitted;
    }

    /**
     * userRole is filled with the last in-time text and posted, so this can run off the main
     * thread.
     */
    public void loadUserRole() {
        String role = AttendanceHelper.getLastInTimeText(getApplication().getApplicationContext());
        userRole.postValue(role);
    }

    public LiveData<Boolean> getMovementsLoading() {
        return movementsLoading;
    }

    /**
     * userDesignation is filled with the last out-time text.
     */
    public void loadUserDesignation() {
        String designation = AttendanceHelper.getLastOutTimeText(getApplication().getApplicationContext());
        userDesignation.postValue(designation);
    }

    public List<LocationPointDTO.PointDTO> getLocationPoints() {
        return locationPoints;
    }

    public void setUserId(String value) {
        this.userId.setValue(value);
    }

    public List<NavDestination> getMarketLevels() {
        return marketLevels;
    }

    /**
     * postValue lets card loads and onResult update progress from any thread; when several posts
     * arrive before the main thread runs, only the last is delivered.
     */
    public void setLoading(Boolean value) {
        progressVisible.postValue(value);
    }

    public LiveData<DatedTitleRecord> getMovementsList() {
        return movementsList;
    }

    public void setAttendanceList(List<MyAttendanceDto> list) {
        attendanceList.postValue(list);
    }

    /**
     * Reads the stored "flag,timestamp" movement value and returns the flag and
     * whether the timestamp falls on today.
     */
    public Pair<Boolean, Boolean> getSyncFlags(Context context) {
        try {
            String lastSyncFlags = AppPrefs.getOnMovementData(context);

            // A null value, or one without a comma such as "true", returns (false, false).
            if (lastSyncFlags == null || !lastSyncFlags.contains(","))
                return new Pair<>(false, false);

            // Only the first two parts are read. A non-numeric second part throws
            // NumberFormatException, which is caught below and returns (false, false).
            // parseBoolean yields true only for "true", in any letter case.
            String[] jsonElements = lastSyncFlags.split(",");
            boolean onMovementSession = Boolean.parseBoolean(jsonElements[0]);
            long onMovementCachedTimestamp = Long.parseLong(jsonElements[1]);
            Calendar onMovementCachedCalendar = Calendar.getInstance();
            onMovementCachedCalendar.setTimeInMillis(onMovementCachedTimestamp);
            // Both moments are formatted to an ISO day and parsed back, which drops the time of
            // day, so two moments on the same day compare equal.
            Calendar onMovementSharedPrefDate = DateUtils.parseDayString(DateUtils.formatIsoDate(onMovementCachedCalendar));
            Calendar today = DateUtils.parseDayString(DateUtils.formatIsoDate(Calendar.getInstance()));
            boolean onMovementValidDay = onMovementSharedPrefDate.equals(today);
            return new Pair<>(onMovementSession, onMovementValidDay);
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(false, false);
        }
    }

    public void setMarketAchievement(TotalMarketWiseTargetAchievementDTO achievement) {
        marketAchievement.postValue(achievement);
    }

    public LiveData<String> getUserId() {
        return userId;
    }

    public void setInvoiceKpiList(List<PlanVisitOrderInvoiceKpiDto> invoiceKpis) {
        invoiceKpiList.postValue(invoiceKpis);
    }

    public long getReportId() {
        return reportId;
    }
}
