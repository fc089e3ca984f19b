/*
 * Retrofit service for market target reports. Three POST endpoints return dealer, secondary and
 * primary target achievement for a SearchCriteriaDTO body. Two GET endpoints return a month's
 * target amount and achieved amount for a list of markets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponse;
import com.dalveno.generic.response.VelviRenListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface VelviRenApi {
    /**
     * All three achievement endpoints share VelviRenListResponse, so callers pick the level by
     * method alone.
     */
    @POST("v2/marketTarget/dealerTargetAchievement")
    Call<VelviRenListResponse> dealerTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketTarget/secondaryTargetAchievement")
    Call<VelviRenListResponse> secondaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketTarget/primaryTargetAchievement")
    Call<VelviRenListResponse> primaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    /**
     * Retrofit repeats the MarketIdList parameter once per element, so ids 5 and 7 become
     * MarketIdList=5&MarketIdList=7. A null Year or Month argument is left out of the URL
     * entirely.
     */
    @GET("v4/marketTargetReport/marketSecondaryOrderTargetAmountOfMonth")
    Call<MarketFenroBexTargetAmountOfMonthResponse> marketFenroBexTargetAmountOfMonth(
            @Query("MarketIdList") List<Long> marketIdList,
            @Query("Year") Integer year,
            @Query("Month") Integer month
    );

    /**
     * Takes the same parameters as the target-amount call, so one id list, year and month can be
     * sent to both to compare target against achieved.
     */
    @GET("v4/marketTargetReport/marketSecondaryOrderAchievedAmountOfMonth")
    Call<MarketFenroBexAchievedAmountOfMonthResponse> marketFenroBexAchievedAmountOfMonth(
            @Query("MarketIdList") List<Long> marketIdList,
            @Query("Year") Integer year,
            @Query("Month") Integer month
    );
}
