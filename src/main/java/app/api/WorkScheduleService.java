/*
 * Declares Retrofit calls for work schedules: team schedules by day and by month, one user's
 * schedule by month, today's own schedule, and updates either for oneself or for a subordinate,
 * which share one request type and one response type.
 */
package app.api;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayRequestDto;
import com.dalveno.generic.dto.microservice.TeamScheduleOfMonthRequestDto;
import com.dalveno.generic.dto.microservice.WorkScheduleMonthRequestDto;
import com.dalveno.generic.dto.workSchedule.WorkScheduleUpdateRequestDto;
import com.dalveno.generic.response.MyScheduleOfTodayResponse;
import com.dalveno.generic.response.TeamScheduleOfDayResponse;
import com.dalveno.generic.response.TeamScheduleOfMonthResponse;
import com.dalveno.generic.response.WorkScheduleMonthlyResponse;
import com.dalveno.generic.response.WorkScheduleUpdateResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WorkScheduleService {

    /**
     * Paths that start with a slash resolve against the host root of the base URL, while the
     * update paths without one are appended to the base URL's own path; both forms reach the same
     * place only when the base URL has no path.
     */
    @POST("/f-party/api/work-schedule/team-schedule-of-day")
    Call<TeamScheduleOfDayResponse> getTeamScheduleOfDay(@Body TeamScheduleOfDayRequestDto teamScheduleOfDayRequestDto);

    @POST("/f-party/api/work-schedule/team-schedule-of-month")
    Call<TeamScheduleOfMonthResponse> getTeamScheduleOfMonth(@Body TeamScheduleOfMonthRequestDto teamScheduleOfMonthRequestDto);

    @POST("f-party/api/work-schedule/update-for-subordinate")
    Call<WorkScheduleUpdateResponse> updateWorkScheduleForSubordinate(@Body WorkScheduleUpdateRequestDto workScheduleUpdateRequestDto);

    @POST("f-party/api/work-schedule/update")
    Call<WorkScheduleUpdateResponse> updateWorkSchedule(@Body WorkScheduleUpdateRequestDto workScheduleUpdateRequestDto);

    @POST("/f-party/api/work-schedule/schedule-of-user-by-month")
    Call<WorkScheduleMonthlyResponse> getScheduleOfUserByMonth(@Body WorkScheduleMonthRequestDto workScheduleMonthRequestDto);

    @GET("/f-party/api/work-schedule/my-schedule-of-today")
    Call<MyScheduleOfTodayResponse> getMyScheduleOfToday();

}
