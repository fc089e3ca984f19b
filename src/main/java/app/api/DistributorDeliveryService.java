/*
 * Declares Retrofit calls for distributor delivery challans: search and details read them, add and
 * approve send a whole challan DTO, cancel takes only an id, and advice posts a challan to get
 * back a separate advice response type.
 */
package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorDeliveryService {

    @POST("distributorDelivery/list")
    Call<DistributorDeliveryListResponse> searchDeliveries(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorDelivery/{id}")
    Call<DistributorDeliveryDetailsResponse> getDeliveryDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancelling is a GET carrying only the id in the path, so it returns the same approval-style
     * response as approve but sends no body.
     */
    @GET("distributorDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("distributorDelivery/approve")
    Call<BaseApproveResponse> approveDelivery(@Body DistributorDeliveryChallanDTO delivery);

    @POST("distributorDelivery/add")
    Call<BaseAddResponse> addDelivery(@Body DistributorDeliveryChallanDTO delivery);

    @POST("distributorDelivery/advice")
    Call<DistributorDeliveryAdviceResponse> getDeliveryAdvice(@Body DistributorDeliveryChallanDTO delivery);
}
