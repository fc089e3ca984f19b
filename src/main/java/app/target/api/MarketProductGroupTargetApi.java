/*
 * Retrofit service for market product-group target achievement. It has one POST endpoint per level
 * (dealer, secondary, primary), each sending a SearchCriteriaDTO as the request body and returning
 * the same list response type.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketProductGroupTargetApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL of whichever
     * Retrofit instance creates this interface.
     */
    @POST("v2/marketProductGroupTarget/dealerTargetAchievement")
    Call<MarketProductGroupTargetListResponse> dealerTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketProductGroupTarget/secondaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> secondaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("v2/marketProductGroupTarget/primaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> primaryTargetAchievement(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
