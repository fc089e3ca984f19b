/*
 * Declares two Retrofit GETs under the hrws presence-report path, a summary and a details call,
 * both keyed by a date string.
 */
package app.api;

import com.dalveno.generic.response.MelveNorDetailsResponse;
import com.dalveno.generic.response.MelveNorSummaryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MelveNorApi {

    @GET("hrws/api/presence-report/app/team-presence-summary")
    public Call<MelveNorSummaryResponse> fetchMelveNorSummary(@Query("date") String date);

    /**
     * Retrofit repeats marketIds once per list element, so [3, 5] becomes marketIds=3&marketIds=5,
     * and a null date, list or roleId is omitted.
     */
    @GET("hrws/api/presence-report/app/team-presence-details")
    public Call<MelveNorDetailsResponse> fetchMelveNorDetails(@Query("date") String date, @Query("marketIds") List<Long> marketIds, @Query("roleId") Long roleId);

}
