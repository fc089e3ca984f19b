/*
 * Declares Retrofit calls for target and achievement reports from two path families. The
 * targetAchievement/ calls post a SearchCriteriaDTO and return TargetAchievementReportResponse.
 * The f-sales market-product-target-report calls take their own request types or query parameters.
 * Every path is relative, so the base URL of the Retrofit instance resolves both families.
 */
package app.api;

import com.dalveno.generic.dto.MarketProductBrandTargetAchievementRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementRequest;
import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportOfProductRequest;
import com.dalveno.generic.response.MarketProductBrandTargetAchievementResponse;
import com.dalveno.generic.response.MarketProductTargetAchievementResponse;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponse;
import com.dalveno.generic.response.MarketWiseTargetAchievementResponse;
import com.dalveno.generic.response.TargetAchievementReportResponse;
import com.dalveno.generic.response.TotalMarketWiseTargetAchievementResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TargetAchievementApi {

        @POST("f-sales/api/market-product-target-report/brand-wise-target-achievement-report")
    Call<MarketProductBrandTargetAchievementResponse> brandWiseTargetAchievementReport(@Body MarketProductBrandTargetAchievementRequest marketProductBrandTargetAchievementRequest);

        /**
         * salesTargetAchievement, miscSalesTargetAchievement and productSalesTargetAchievement
         * share the criteria and response types and differ only in path, so a caller switches
         * report by calling a different method.
         */
        @POST("targetAchievement/salesTargetAchievement")
        Call<TargetAchievementReportResponse> salesTargetAchievement(@Body SearchCriteriaDTO searchCriteriaDTO);

        @POST("targetAchievement/miscSalesTargetAchievement")
        Call<TargetAchievementReportResponse> miscSalesTargetAchievement(@Body SearchCriteriaDTO searchCriteriaDTO);

        /**
         * The body parameter is named marketProductBrandTargetAchievementRequest, but its type is
         * MarketWiseTargetAchievementReportOfProductRequest, and the type is what gets serialized.
         */
        @POST("f-sales/api/market-product-target-report/app/market-wise-target-achievement")
        Call<MarketWiseTargetAchievementResponse> marketWiseTargetAchievement(
                @Body MarketWiseTargetAchievementReportOfProductRequest marketProductBrandTargetAchievementRequest);

        @GET("f-sales/api/market-product-target-report/list")
    Call<VelviRenAchievementFieldListResponse> listVelviRenAchievementFields();

        /**
         * Every argument is boxed, so any null one is dropped. For example, reportId 4, month 6
         * and year null send reportId=4&month=6 plus whichever of marketId and solnoToFilter are
         * set.
         */
        @GET("f-sales/api/market-product-target-report/target-achievement")
    Call<MarketProductTargetAchievementResponse> fetchProductTargetAchievement(@Query("reportId") Long reportId, @Query("month") Integer month,
                        @Query("year") Integer year, @Query("marketId") Long marketId, @Query("solnoToFilter") Long solnoToFilter);

        @POST("targetAchievement/productSalesTargetAchievement")
        Call<TargetAchievementReportResponse> productSalesTargetAchievement(@Body SearchCriteriaDTO searchCriteriaDTO);

        /**
         * Posts to the marketWiseTargetAchievement path with /total appended, using
         * TotalMarketWiseTargetAchievementRequest as the body.
         */
        @POST("f-sales/api/market-product-target-report/app/market-wise-target-achievement/total")
    Call<TotalMarketWiseTargetAchievementResponse> totalMarketWiseTargetAchievement(@Body TotalMarketWiseTargetAchievementRequest marketProductBrandTargetAchievementRequest);

}
