/*
 * Declares Retrofit calls for customer product delivery challans: fetch and cancel by id, and
 * approve, advice and add, which each post a CustomerDeliveryChallanDTO and return a Call that is
 * sent only when executed.
 */
package app.api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerProductDeliveryApi {

        @GET("customerProductDelivery/{id}")
        Call<CustomerDeliveryDetailsResponse> fetchCustomerDelivery(@Path(value = "id", encoded = true) Long id);

        /**
         * Cancel is a GET that carries only the id in the path and no request body, so cancelling
         * id 9 requests customerProductDelivery/cancel/9.
         */
        @GET("customerProductDelivery/cancel/{id}")
        Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

        @POST("customerProductDelivery/approve")
        Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

        /**
         * Advice posts the same DTO as add but returns CustomerDeliveryAdviceResponse rather than
         * BaseAddResponse.
         */
        @POST("customerProductDelivery/advice")
        Call<CustomerDeliveryAdviceResponse> adviceCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

        @POST("customerProductDelivery/add")
        Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);



}
