/*
 * Declares one parameterless Retrofit GET that fetches the daily shift list from the hrws service.
 */
package app.api;

import com.dalveno.generic.response.DailyShiftListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DailyShiftApi {

    @GET("hrws/api/daily-shift/list")
    public Call<DailyShiftListResponse> listDailyShifts();

}
