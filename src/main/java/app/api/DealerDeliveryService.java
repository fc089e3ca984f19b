/*
 * Retrofit endpoints for dealer deliveries: list them by search criteria, get advice for a
 * challan, add, approve or cancel a delivery, and fetch one delivery by id.
 */
package app.api;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DealerDeliveryService {
    @POST("dealerDelivery/list")
    Call<DealerDeliveryListResponse> listDealerDeliveries(@Body SearchCriteriaDTO search);

    /**
     * Advice, add and approve all post a DealerDeliveryChallanDTO, so the same challan object can
     * be passed to each of these calls.
     */
    @POST("dealerDelivery/advice")
    Call<DealerDeliveryAdviceResponse> getDealerDeliveryAdvice(@Body DealerDeliveryChallanDTO delivery);

    @POST("dealerDelivery/add")
    Call<BaseAddResponse> addDealerDelivery(@Body DealerDeliveryChallanDTO dealerDeliveryChallanDTO);

    /**
     * encoded = true inserts the id into the path without URL-encoding; a null id makes Retrofit
     * throw before sending.
     */
    @GET("dealerDelivery/{id}")
    Call<DealerDeliveryDetailsResponse> getDealerDeliveryDetails(@Path(value = "id", encoded = true) Long id);

    @POST("dealerDelivery/approve")
    Call<BaseApproveResponse> approveDealerDelivery(@Body DealerDeliveryChallanDTO dealerDeliveryChallanDTO);

    /**
     * Cancellation is a GET that carries the id in the path, and it returns the same
     * BaseApproveResponse type as approval.
     */
    @GET("dealerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelDealerDelivery(@Path(value = "id", encoded = true) Long id);
}
