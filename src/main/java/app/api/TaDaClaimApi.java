/*
 * Declares Retrofit calls under the hrws ta-da-claim path. One posts a TaDaClaimRequestDto to
 * submit a claim, one posts the same DTO to read the claim form, and one lists claim requests page
 * by page.
 */
package app.api;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.TaClaimRequestListResponse;
import com.dalveno.generic.response.TaDaClaimInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaDaClaimApi {

    @POST("hrws/api/ta-da-claim/claim-ta-using-form-with-da-and-mileage")
    Call<BaseMicroServiceAddResponse> claimTaUsingFormWithDaAndMileage(@Body TaDaClaimRequestDto taDaClaimRequestDto);

    /**
     * Dates go as plain strings in whatever format the server expects. Any null argument is
     * omitted, so (1, 20, null, null, null) sends only the two paging parameters.
     */
    @GET("hrws/api/ta-da-claim/ta-claim-request/list")
    Call<TaClaimRequestListResponse> listTaClaimRequests(@Query("pageNumber") Integer pageNumber, @Query("recordsPerPage") Integer recordsPerPage, @Query("fromDate") String fromDate,@Query("toDate") String toDate,@Query("userId") Long userId );

    @POST("hrws/api/ta-da-claim/ta-claim-form-with-da-and-mileage")
    Call<TaDaClaimInfoResponse> fetchTaClaimForm(@Body TaDaClaimRequestDto taDaClaimRequestDto);
}
