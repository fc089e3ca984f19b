/*
 * Retrofit service for miscellaneous sales targets. It has one plain list endpoint and four
 * breakdown endpoints, by product type, brand, line and group. Every endpoint POSTs a
 * SearchCriteriaDTO as the request body.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MiscSalesTargetApi {
    /**
     * The paths here carry no version prefix, so they resolve directly under the creating Retrofit
     * instance's base URL.
     */
    @POST("miscSalesTarget/list")
    Call<MiscSalesTargetListResponse> list(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    /**
     * The four breakdown endpoints share the same criteria type but each returns its own response
     * type. Callers choose the endpoint by the grouping they need and parse the matching response.
     */
    @POST("miscSalesTarget/productTypeSalesTargetList")
    Call<MiscSalesTargetProductTypeListResponse> productTypeSalesTargetList(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("miscSalesTarget/productBrandSalesTargetList")
    Call<MiscSalesTargetProductBrandListResponse> productBrandSalesTargetList(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("miscSalesTarget/productLineSalesTargetList")
    Call<MiscSalesTargetProductLineListResponse> productLineSalesTargetList(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("miscSalesTarget/productGroupSalesTargetList")
    Call<MiscSalesTargetProductGroupListResponse> productGroupSalesTargetList(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
