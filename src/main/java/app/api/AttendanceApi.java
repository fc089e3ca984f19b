package app.api;

import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListMicroserviceResponse;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.PresenceCountOfFilledOperativesResponse;
import com.dalveno.generic.response.TodayMyAttendanceListResponse;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Attendance API
 */
public interface AttendanceApi {

  /**
   * Lists User Submitted Attendances
   *
   * @param dto SearchCriteriaDTO
   * @return AttendanceListResponse
   */
  @POST("attendance/list")
  Call<AttendanceListResponse> listAttendance(@Body SearchCriteriaDTO dto);

  /**
   * Lists attendance per user
   *
   * @param dto SearchCriteriaDTO
   * @return AttendanceUserListResponse
   */
  @POST("attendance/userList")
  Call<AttendanceUserListResponse> listUserAttendance(@Body SearchCriteriaDTO dto);

  /**
   * Add Attendance
   *
   * @param dto UserAttendanceDTO
   * @return BaseAddResponse
   */
  @POST("attendance/add")
  Call<BaseAddResponse> addAttendance(@Body UserAttendanceDTO dto);

  /**
   * List my today's attendance
   *
   * @return TodayMyAttendanceListResponse
   */
  @GET("hrws/api/attendance/today/my-attendance")
  Call<TodayMyAttendanceListResponse> listMyTodayAttendance();

  /**
   * Lists the attendance of a user between two dates
   *
   * @param userId Long
   * @param fromDate start date
   * @param toDate end date
   * @return AttendanceListMicroserviceResponse
   */
  @GET("hrws/api/attendance/list")
  Call<AttendanceListMicroserviceResponse> listMicroserviceAttendance(
      @Query("userId") Long userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

  /**
   * Gets the presence count of field operatives on the given "Date" in the given markets
   *
   * @param date Date
   * @param marketIdList market ids
   * @return PresenceCountOfFilledOperativesResponse
   */
  @GET("attendance/presenceCountOfFieldOperatives")
  Call<PresenceCountOfFilledOperativesResponse> countFieldOperativesPresence(
      @Query("Date") String date, @Query("MarketIdList") List<Long> marketIdList);

  /**
   * Edit Attendance
   *
   * @param dto UserAttendanceDTO
   * @return BaseAddResponse
   */
  @POST("attendance/edit")
  Call<BaseAddResponse> editAttendance(@Body UserAttendanceDTO dto);

  /**
   * Submits attendance info to the microservice
   *
   * @param parameters AttendanceRequest
   * @return BaseMicroServiceAddResponse
   */
  @POST("hrws/api/attendance/submit")
  Call<BaseMicroServiceAddResponse> submitAttendance(@Body AttendanceRequest parameters);
}
