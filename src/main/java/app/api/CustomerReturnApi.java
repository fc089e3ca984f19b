/*
 * Declares Retrofit calls for customer returns: a list driven by SearchCriteriaDTO, a fetch by id,
 * and add, refund and approve, which each post a CustomerReturnDTO and return an unexecuted Call.
 */
package app.api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerReturnApi {

    @POST("customerReturn/list")
    Call<CustomerReturnListResponse> listCustomerReturns(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("customerReturn/{id}")
    Call<CustomerReturnDetailsResponse> fetchCustomerReturn(@Path(value = "id", encoded = true) Long id);



    /**
     * Add and refund share both the request DTO and BaseMultipleAddResponse, so a caller can
     * handle their results the same way.
     */
    @POST("customerReturn/add")
    Call<BaseMultipleAddResponse> addCustomerReturn(@Body CustomerReturnDTO primaryReturnDTO);

    @POST("customerReturn/refund")
    Call<BaseMultipleAddResponse> refundCustomerReturn(@Body CustomerReturnDTO primaryReturnDTO);

    @POST("customerReturn/approve")
    Call<BaseApproveResponse> approveCustomerReturn(@Body CustomerReturnDTO primaryReturnDTO);
}
