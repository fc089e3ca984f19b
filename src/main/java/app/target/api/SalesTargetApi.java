/*
 * Retrofit service that POSTs a SearchCriteriaDTO to salesTarget/list to fetch the matching sales
 * targets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SalesTargetApi {
    @POST("salesTarget/list")
    Call<SalesTargetListResponse> list(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
