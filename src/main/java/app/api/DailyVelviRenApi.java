/*
 * Declares Retrofit POST calls under dailyVelviRen/ that read market sales and collection
 * performance, set a self target from a DailySelfVelviRenRequestDTO, and read self targets back
 * with a SearchCriteriaDTO.
 */
package app.api;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyVelviRenApi {
    @POST("dailyVelviRen/marketSalesCollectionPerformance")
    Call<MarketSalesCollectionPerformanceListResponse> listMarketSalesCollectionPerformance(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The method is named setSelfVelviRen but posts to setSelfTarget, and getSelfMarketTargets
     * posts to the matching getSelfTarget path.
     */
    @POST("dailyVelviRen/setSelfTarget")
    Call<BaseSuccessResponse> setSelfVelviRen(@Body DailySelfVelviRenRequestDTO dailySelfVelviRenRequestDTO);

    @POST("dailyVelviRen/getSelfTarget")
    Call<DailyVelviRenGetSelfTargetListResponse> getSelfMarketTargets(@Body SearchCriteriaDTO searchCriteriaDTO);
}
