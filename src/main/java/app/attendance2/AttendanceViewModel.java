/*
 * Holds the state of an attendance screen so it lasts across configuration changes: the session
 * user, the shift list, the chosen shift, the attendance record being filled, coordinates, the
 * date and two progress flags. The constructor runs first and prepares several values before any
 * screen reads them. It reads the two image-required preferences, loads the shift list through
 * DailyShiftDao, captures a Calendar and fetches the user from UserSession. After that the screen
 * drives every value through plain getters and setters, and nothing in this class saves or sends
 * the attendance.
 */
package app.attendance2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;

import app.dao.DailyShiftDao;
import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.support.UserSession;

import java.util.Calendar;
import java.util.List;

/**
 * Model class for Attendance
 */
public class AttendanceViewModel extends AndroidViewModel {

  private UserDTO user;
  private List<DailyShiftDTO> dailyShifts;
  private DailyShiftDTO dailyShift;
  /**
   * Starts as an empty record rather than null, so a screen can fill in its fields before any call
   * to setAttendance.
   */
  private UserAttendanceDTO attendance = new UserAttendanceDTO();
  private List<UserAttendanceDTO> attendanceList;
  /**
   * Latitude and longitude default to 0.0 until the setters supply a real fix, so the getters
   * return 0.0 rather than null before then.
   */
  private Double latitude = 0.0;
  private Double longitude = 0.0;

  /**
   * Captured once in the constructor, so it holds the construction time, not the time getCalendar
   * is called.
   */
  private Calendar calendar;
  private String date;

  private String location;

  /**
   * Only the setters change these two flags; no method of this view model flips them by itself.
   */
  private boolean inProgress = false;
  private boolean submitted = false;

  private boolean imageRequiredIn = false;
  private boolean imageRequiredOut = false;

  public AttendanceViewModel(Application application) {
    super(application);
    // The preferences and the shift DAO get the application context, which lives as long as this
    // view model.
    loadImageRequirements(application.getApplicationContext());
    DailyShiftDao dailyShiftDao = new DailyShiftDao(application.getApplicationContext());
    dailyShifts = dailyShiftDao.getDailyShifts();
    calendar = Calendar.getInstance();
    loadUser();
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setDailyShifts(List<DailyShiftDTO> dailyShifts) {
    this.dailyShifts = dailyShifts;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setInProgress(boolean inProgress) {
    this.inProgress = inProgress;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setDailyShift(DailyShiftDTO dailyShift) {
    this.dailyShift = dailyShift;
  }

  public void setAttendance(UserAttendanceDTO attendance) {
    this.attendance = attendance;
  }

  public List<UserAttendanceDTO> getAttendanceList() {
    return attendanceList;
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public String getDate() {
    return date;
  }

  public String getLocation() {
    return location;
  }

  public List<DailyShiftDTO> getDailyShifts() {
    return dailyShifts;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public DailyShiftDTO getDailyShift() {
    return dailyShift;
  }

  public UserDTO getUser() {
    return user;
  }

  public UserAttendanceDTO getAttendance() {
    return attendance;
  }

  /**
   * Can be called again to refresh both flags; each flag is a snapshot of its preference at call
   * time, not a live value.
   */
  public void loadImageRequirements(Context context) {
    imageRequiredIn =
            PreferenceAccessor.getBooleanPref(context, ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
    imageRequiredOut =
            PreferenceAccessor.getBooleanPref(context, ConfigSetting.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
  }

  /**
   * Also callable again to refresh the user from UserSession after the session changes.
   */
  public void loadUser() {
    user = UserSession.getUser(getApplication().getApplicationContext());
  }

  public boolean isSubmitted() {
    return submitted;
  }

  public boolean isInProgress() {
    return inProgress;
  }

  public boolean isImageRequiredIn() {
    return imageRequiredIn;
  }

  public boolean isImageRequiredOut() {
    return imageRequiredOut;
  }

  public void setAttendanceList(List<UserAttendanceDTO> attendanceList) {
    this.attendanceList = attendanceList;
  }

  public void setSubmitted(boolean submitted) {
    this.submitted = submitted;
  }

  public void setDate(String date) {
    this.date = date;
  }
}
