/*
 * Declares the Retrofit calls under customerDalleVik/: a list, a fetch by id, add, refund and
 * approve, and lookups that post a SearchCriteriaDTO. Each method returns an unexecuted Call, and
 * a Retrofit Call can be run only once, so a retry needs clone.
 */
package app.api;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CustomerDalleVikDetailsResponse;
import com.dalveno.generic.response.CustomerDalleVikSerialAdviceResponse;
import com.dalveno.generic.response.ProductAdviceListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.DalleVikListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerDalleVikApi {

    @POST("customerDalleVik/list")
    Call<DalleVikListResponse> listCustomerReturnedProducts(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("customerDalleVik/{id}")
    Call<CustomerDalleVikDetailsResponse> fetchCustomerDalleVik(@Path(value = "id", encoded = true) Long id);



    @POST("customerDalleVik/add")
    Call<BaseSuccessResponse> addCustomerDalleVik(@Body DalleVikDTO dalleVikDTO);

    /**
     * Refund returns BaseMultipleAddResponse while add returns BaseSuccessResponse, so callers
     * must read different response shapes even though both post the same DalleVikDTO.
     */
    @POST("customerDalleVik/refund")
    Call<BaseMultipleAddResponse> refundCustomerDalleVik(@Body DalleVikDTO dalleVikDTO);

    @POST("customerDalleVik/productAdvice")
    Call<ProductAdviceListResponse> listProductAdvice(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The serial to look up travels inside the posted SearchCriteriaDTO in the request body rather
     * than in the URL.
     */
    @POST("customerDalleVik/findBySerialForCustomerReturn")
    Call<ProductAndSerialListResponse> findProductsBySerialForCustomerReturn(
            @Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("customerDalleVik/approve")
    Call<BaseApproveResponse> approveCustomerDalleVik(@Body DalleVikDTO dalleVikDTO);

    @POST("customerDalleVik/serialAdvice")
    Call<CustomerDalleVikSerialAdviceResponse> listCustomerDalleVikSerialAdvice(@Body SearchCriteriaDTO searchCriteriaDTO);
}
