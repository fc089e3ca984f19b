/*
 * Declares Retrofit calls for retailer-to-dealer delivery challans, matching the distributor
 * delivery calls: list by criteria, details and cancel by id in the path, and add, approve and
 * advice that each post a whole challan DTO.
 */
package app.api;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetailerToDealerDeliveryService {

    @POST("retailerToDealerDelivery/list")
    Call<RetailerToDealerDeliveryListResponse> listRetailerToDealerDeliveries(@Body SearchCriteriaDTO searchCriteria);

    @GET("retailerToDealerDelivery/{id}")
    Call<RetailerToDealerDeliveryDetailsResponse> getRetailerToDealerDeliveryDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel is a GET with only the id, while approve posts the full challan, so both return
     * BaseApproveResponse but only approve carries the challan's contents.
     */
    @GET("retailerToDealerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelRetailerToDealerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("retailerToDealerDelivery/add")
    Call<BaseAddResponse> addRetailerToDealerDelivery(@Body RetailerToDealerDeliveryChallanDTO deliveryDTO);

    @POST("retailerToDealerDelivery/approve")
    Call<BaseApproveResponse> approveRetailerToDealerDelivery(@Body RetailerToDealerDeliveryChallanDTO deliveryDTO);

    /**
     * Advice posts the same challan DTO as add but returns its own advice response type.
     */
    @POST("retailerToDealerDelivery/advice")
    Call<RetailerToDealerDeliveryAdviceResponse> getRetailerToDealerDeliveryAdvice(@Body RetailerToDealerDeliveryChallanDTO deliveryDTO);
}
