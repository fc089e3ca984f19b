/*
 * Retrofit service that POSTs a SearchCriteriaDTO to userTarget/list to fetch the matching user
 * targets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserTargetListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserTargetApi {
    @POST("userTarget/list")
    Call<UserTargetListResponse> list(
        @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
