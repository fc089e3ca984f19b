/*
 * Retrofit service for market product target achievement. It exposes dealer, secondary and primary
 * POST endpoints, each taking a SearchCriteriaDTO body and returning a
 * MarketProductTargetListResponse.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketProductTargetApi {
    /**
     * The relative path resolves against the base URL of the Retrofit instance that creates this
     * service.
     */
    @POST("v2/marketProductTarget/dealerTargetAchievement")
    Call<MarketProductTargetListResponse> dealerTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketProductTarget/secondaryTargetAchievement")
    Call<MarketProductTargetListResponse> secondaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketProductTarget/primaryTargetAchievement")
    Call<MarketProductTargetListResponse> primaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
