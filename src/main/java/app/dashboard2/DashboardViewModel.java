/*
 * Collects what the dashboard shows for the signed-in user and exposes it as plain flags, lists
 * and LiveData. The constructor loads everything once: permission and preference flags, name and
 * designation labels, labels from AttendanceHelper and UserSession, and the menu from
 * DashboardMenu. It then gets LiveData records from LocationLogRepository under the
 * TEAM_PRESENCE_SUMMARY and IS_FORCE_SYNC_NECESSARY keys and a movements key taken from resources,
 * plus one query covering the records SolnoToDao.getBelowRank returns for the user's rank. Screens
 * read flags through getters and observe the LiveData, and may call the label loaders and setters
 * again to refresh them. readSubmitStatus and isAttendanceSubmittedToday interpret a stored status
 * string.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.robiSfa.R;

import app.cache.LocationLogRepository;
import app.dao.SolnoToDao;
import app.model.NavDestination;
import app.model2.DatedTitleRecord;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.DashboardMenu;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>DashboardViewModel</b> is View Model for Dashboard fragment
 *
*/
public class DashboardViewModel extends AndroidViewModel {
	private Application app;
	private List<NavDestination> dashboardMenuItems;
	private boolean showMelveNor;
	private boolean showMarketInfo;
	private boolean showOrderCard;
	private boolean showVisitOrderCard;
	private boolean movementRequestSubmit;
	private boolean canSubmitAttendance;
	private boolean canViewZaltaRo;
	private boolean canViewDateWiseRoute;
	private boolean canViewDayWiseRoute;
	private boolean canViewRetailerCount;
	private boolean canViewPjp;
	private boolean canChangePassword;
	private boolean showOrderVolume;
	private boolean syncDailyMorning;
	/**
	 * Filled by loadMarketSummaries with a single repository query that covers all gathered market
	 * ids at once.
	 */
	private LiveData<List<DatedTitleRecord>> marketSummaries;
	private LiveData<DatedTitleRecord> melveNor;
	private LiveData<DatedTitleRecord> forceSync;
	private LiveData<DatedTitleRecord> movements;
	/**
	 * The labels are written two ways. setValue in the primary, secondary and route writers must
	 * run on the main thread and is visible at once. postValue in the other writers may run on any
	 * thread and lands later on the main thread.
	 */
	private MutableLiveData<String> primaryLabel = new MutableLiveData<>();
	private MutableLiveData<String> secondaryLabel = new MutableLiveData<>();
	private MutableLiveData<String> footerLabel = new MutableLiveData<>();
	private MutableLiveData<String> routeLabel = new MutableLiveData<>();
	private MutableLiveData<String> visitLabel = new MutableLiveData<>();
	private MutableLiveData<String> orderLabel = new MutableLiveData<>();
	private MutableLiveData<String> zaltaRoLabel = new MutableLiveData<>();
	private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
	private MutableLiveData<Boolean> forceSyncFlag = new MutableLiveData<>();
	/**
	 * Keyed by the same Long ids whose string forms went into the marketSummaries query;
	 * getMarketLevels hands out this map itself.
	 */
	private Map<Long, SolnoToDTO> solnoToDTOs = new HashMap<>();
	private MutableLiveData<Boolean> syncNecessary = new MutableLiveData<>();

	/**
	 * All loading happens here once. Because the primary and secondary labels use setValue, the
	 * view model must be created on the main thread.
	 */
	public DashboardViewModel(Application application) {
		super(application);
		app = application;
		Context context = app.getApplicationContext();
		loadPermissions(context);
		loadPreferences(context);
		setPrimaryLabel(UserSession.getUserName(context));
		setSecondaryLabel(UserSession.getUserDesignation(context));
		loadRouteLabel();
		loadVisitLabel();
		loadOrderLabel();
		loadZaltaRoLabel();
		dashboardMenuItems = DashboardMenu.getDashboardMenuItems(context);
		List<SolnoToDTO> userMarkets = new SolnoToDao(context).getBelowRank(UserSession.getUserRank(context));
		// The cast requires the running Application to be a DalveNoApplication, otherwise
		// construction fails with ClassCastException.
		LocationLogRepository repo = LocationLogRepository.getInstance(((DalveNoApplication) app).getDatabase());
		melveNor = repo.getById("TEAM_PRESENCE_SUMMARY");
		loadMarketSummaries(userMarkets, repo);
		forceSync = repo.getById("IS_FORCE_SYNC_NECESSARY");
		movements = repo.getById(getApplication().getString(R.string.movements_list_shared_pref_key));
		movementRequestSubmit = PermissionUtils.hasPermission(context, ActionPermission.MOVEMENT_REQUEST_SUBMIT);
	}
	
	/**
	 * Clears the map first so a repeated call leaves no stale levels. Entries that are null or
	 * have a null id are skipped: for markets with ids 5, null and 9, the query gets ["5", "9"]
	 * and the map gets keys 5 and 9. A repeated id is listed twice in the query but keeps only its
	 * last record in the map.
	 */
	private void loadMarketSummaries(List<SolnoToDTO> userMarkets, LocationLogRepository repo) {
		solnoToDTOs.clear();
    	List<String> ids = new ArrayList<>();
    	if (AppUtils.isNotEmpty(userMarkets)) {
	        for (SolnoToDTO level: userMarkets) {
				if (level == null || level.getId() == null) continue;
				ids.add(level.getId().toString());
				solnoToDTOs.put(level.getId(), level);
			}
    	}
		// Called even when no ids were gathered, so the field is assigned on every path.
		this.marketSummaries = repo.getByIds(ids);
	}

	private void loadPreferences(Context context) {
		syncDailyMorning = PreferenceAccessor.getBooleanPref(context, ConfigSetting.SYNC_DATA_AT_DAILY_MORNING);
		showOrderVolume = PreferenceAccessor.getBooleanPref(context, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
	}

	/**
	 * canSubmitAttendance is the only flag here fed by several permissions: any one of the three
	 * attendance permissions is enough. Every other flag here maps to exactly one permission.
	 */
	private void loadPermissions(Context context) {
		canSubmitAttendance = PermissionUtils.hasAnyOfPermissions(context, 
				ActionPermission.SUBMIT_ATTENDANCE, 
				ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
				ActionPermission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
		canChangePassword = PermissionUtils.hasPermission(context, ActionPermission.CHANGE_SELF_PASSWORD);
		canViewZaltaRo = PermissionUtils.hasPermission(context, ActionPermission.VIEW_TOUR_PLAN);
		canViewDateWiseRoute = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
		canViewDayWiseRoute = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
		canViewRetailerCount = PermissionUtils.hasPermission(context, ActionPermission.VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD);
		showMelveNor = PermissionUtils.hasPermission(context, ActionPermission.APP_DASHBOARD_TEAM_PRESENCE);
		showMarketInfo = PermissionUtils.hasPermission(context, ActionPermission.APP_DASHBOARD_MARKET_AND_PARTY_INFO);
		showOrderCard = PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_ORDER_CARD);
		showVisitOrderCard = PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_VISIT_AND_ORDER_CARD);
		canViewPjp = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PJP);
	}

    /**
     * Returns the showOrderCard
     * 
     * @return the showOrderCard
     */
    public boolean isShowOrderCard() {
        return showOrderCard;
    }

    /**
     * Returns the showVisitOrderCard
     * 
     * @return the showVisitOrderCard
     */
    public boolean isShowVisitOrderCard() {
        return showVisitOrderCard;
    }

    /**
	 * Returns show Market info
	 * 
	 * @return show Market info
	 */
	public boolean isShowMarketInfo() {
		return showMarketInfo;
	}

	/**
	 * Returns show team presence
	 * 
	 * @return show team presence
	 */
	public boolean isShowMelveNor() {
		return showMelveNor;
	}

	/**
	 * Returns submit attendance capability
	 * 
	 * @return submit attendance capability
	 */
	public boolean isCanSubmitAttendance() {
    	return canSubmitAttendance;
    }

	public boolean isSyncDailyMorning() {
		return syncDailyMorning;
	}

	/**
	 * Returns show secondary order volume info along with secondary order amount
	 * 
	 * @return show secondary order volume info along with secondary order amount
	 */
	public boolean isShowOrderVolume() {
		return showOrderVolume;
	}
	
	/**
	 * Returns can view retailer count
	 * 
	 * @return can view retailer count
	 */
	public boolean isCanViewRetailerCount() {
		return canViewRetailerCount;
	}

	/**
	 * Returns can view day wise route
	 * 
	 * @return can view day wise route
	 */
	public boolean isCanViewDayWiseRoute() {
		return canViewDayWiseRoute;
	}
	
	/**
	 * Returns can view date wise route
	 * 
	 * @return can view date wise route
	 */
	public boolean isCanViewDateWiseRoute() {
		return canViewDateWiseRoute;
	}

	/**
	 * Returns can view Pjp
	 * 
	 * @return can view Pjp
	 */
	public boolean isCanViewPjp() {
		return canViewPjp;
	}

	public LiveData<List<DatedTitleRecord>> getMarketSummaries() {
		return marketSummaries;
	}

	public boolean isMovementRequestSubmit() {
		return movementRequestSubmit;
	}

	public LiveData<DatedTitleRecord> getMelveNor() {
		return melveNor;
	}

	public LiveData<String> getSecondaryLabel() {
		return secondaryLabel;
	}

	public void setSecondaryLabel(String secondaryLabel) {
		this.secondaryLabel.setValue (secondaryLabel);
	}

	public LiveData<String> getZaltaRoLabel() {
		return zaltaRoLabel;
	}

	/**
	 * Posts the user's image URL from UserSession as this label's value.
	 */
	public void loadZaltaRoLabel(){
		zaltaRoLabel.postValue (UserSession.getUserImageUrl(getApplication().getApplicationContext()));
	}

	public LiveData<String> getFooterLabel() {
		return footerLabel;
	}

	public List<NavDestination> getDashboardItems() {
		return dashboardMenuItems;
	}

	public LiveData<String> getPrimaryLabel() {
		return primaryLabel;
	}

	public void setPrimaryLabel(String primaryLabel) {
		this.primaryLabel.setValue (primaryLabel);
	}

	public LiveData<Boolean> getSubmitEnabled() {
		return submitEnabled;
	}

	public LiveData<DatedTitleRecord> getForceSync() {
		return forceSync;
	}

	/**
	 * Writes "false" under IS_FORCE_SYNC_NECESSARY, the same key the constructor requested the
	 * forceSync LiveData for.
	 */
	public void clearForceSync() {
		LocationLogRepository repo = LocationLogRepository.getInstance(((DalveNoApplication) app).getDatabase());
		repo.logEvent("IS_FORCE_SYNC_NECESSARY", "false");
	}

	public void setForceSyncFlag(Boolean forceSync) {
		forceSyncFlag.postValue (forceSync);
	}

	/**
	 * Unlike the visit and order loaders this uses setValue, so it must be called on the main
	 * thread.
	 */
	public void loadRouteLabel(){
		routeLabel.setValue (AttendanceHelper.getLastAttendanceLabel(getApplication().getApplicationContext()));
	}

	public void loadVisitLabel() {
		visitLabel.postValue (AttendanceHelper.getLastInTimeText(getApplication().getApplicationContext()));
	}

	public void loadOrderLabel() {
		orderLabel.postValue (AttendanceHelper.getLastOutTimeText(getApplication().getApplicationContext()));
	}

	public LiveData<String> getVisitLabel() {
		return visitLabel;
	}

	public LiveData<String> getOrderLabel() {
		return orderLabel;
	}

	/**
	 * Returns the view model's own map, not a copy, so callers see later clears and their changes
	 * affect it.
	 */
	public Map<Long, SolnoToDTO> getMarketLevels() {
		return solnoToDTOs;
	}

	public void setSyncNecessary(Boolean temp) {
        this.syncNecessary.postValue (temp);
    }

    public LiveData<Boolean> getSyncNecessary() {
        return syncNecessary;
    }

    /**
     * True only when the stored flag is true and it was stored today. For example, a true flag
     * saved yesterday gives (true, false) and so returns false.
     */
    public boolean isAttendanceSubmittedToday(Context context){
		Pair<Boolean, Boolean> attendanceStatus = readSubmitStatus (context);
		boolean submitted = attendanceStatus.first;
		boolean sameDay = attendanceStatus.second;
		return submitted && sameDay;
	}

	public void setSubmitEnabled(Boolean enabled) {
		submitEnabled.postValue(enabled);
	}

	/**
	 * Reads a stored string of the form flag,millis, e.g. "true,<epoch millis>", and returns
	 * (flag, sameDay). Without a comma both values are false, and any parse or index failure is
	 * caught and also yields (false, false).
	 */
	public Pair<Boolean, Boolean> readSubmitStatus(Context context){
		try {
			String status = AppPrefs.getOnMovementData (context);
			boolean st;
			long longDate, currentLongDate;
			Calendar date, currentDate;
			//st, date
			boolean sameDay = false;

			if (status != null && status.contains(",")) {
				// split drops trailing empty strings, so "true," yields one element and the read
				// of index 1 throws, landing in the catch.
				String[] st_date = status.split(",");
				// parseBoolean gives true only for "true" in any letter case; any other text, such
				// as "yes", gives false without error.
				st = Boolean.parseBoolean(st_date[0]);
				longDate = Long.parseLong(st_date[1]);
				date = Calendar.getInstance();
				date.setTimeInMillis(longDate);
				currentDate = Calendar.getInstance();

				// Both dates go through the same format-then-parse round trip before comparing.
				// Calendar.equals compares the exact instant and settings, so two raw instants
				// taken at different times of day would not match.
				String dateStr = DateUtils.formatIsoDate(date);
				date = DateUtils.parseDayString(dateStr);

				String currentDateStr = DateUtils.formatIsoDate(currentDate);
				currentDate = DateUtils.parseDayString(currentDateStr);

				if (date.equals(currentDate)) sameDay = true;

			} else {
				st = false;
			}

			return new Pair<>(st, sameDay);
		}catch(Exception exception){
			// Reached on NumberFormatException or an index error alike; control then falls through
			// to the (false, false) result below.
			exception.printStackTrace();
		}
		return new Pair<>(false, false);
	}

	public LiveData<DatedTitleRecord> getMovements() {
		return movements;
	}

}
