/*
 * Retrofit service that POSTs a SearchCriteriaDTO to productSalesTarget/list and returns the
 * matching product sales targets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductSalesTargetApi {
    @POST("productSalesTarget/list")
    Call<ProductSalesTargetListResponse> list(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
