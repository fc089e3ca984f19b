/*
 * Lists tour purposes by posting search criteria and returns them wrapped in a
 * SolteTorListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SolteTorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SolteTorService {
    @POST("f-party/api/tour-purpose/list")
    Call<SolteTorListResponse> listTourPurposes(@Body SearchCriteriaDTO search);
}
