/*
 * Retrofit service that POSTs a SearchCriteriaDTO to userJalnoLix/list and returns a
 * UserJalnoLixListResponse.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserJalnoLixListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserJalnoLixApi {
    @POST("userJalnoLix/list")
    Call<UserJalnoLixListResponse> list(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );
}
