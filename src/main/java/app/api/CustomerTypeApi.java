/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to customerType/list and returns the
 * matching customer types.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerTypeApi {

    @POST("customerType/list")
    Call<CustomerTypeListResponse> listCustomerTypes(@Body SearchCriteriaDTO searchCriteriaDTO);
}
