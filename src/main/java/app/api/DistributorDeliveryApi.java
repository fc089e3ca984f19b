package app.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for distributor deliveries. Every path sits under distributorProductDelivery/.
 * Cancel is a GET with the id in the path, while approve and add post the same challan DTO. A null
 * id or body fails the call when it runs. Each returned Call can be executed or enqueued once;
 * clone it to retry.
 */
public interface DistributorDeliveryApi {
  /**
   * Get details of a distributor delivery
   *
   * @param id Distributor Product Delivery id
   * @return distributor product delivery details
   */
  @GET("distributorProductDelivery/{id}")
  Call<DistributorDeliveryDetailsResponse> getDistributorDelivery(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Cancel distributor delivery
   *
   * @param id Distributor Delivery id
   * @return response after cancelling distributor delivery
   */
  @GET("distributorProductDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancelDistributorDelivery(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve distributor delivery
   *
   * <p>This method accepts distributor delivery details as post parameter.
   *
   * @param distributorDelivery DistributorDeliveryChallanDTO object
   * @return response after approving distributor delivery
   */
  @POST("distributorProductDelivery/approve")
  Call<BaseApproveResponse> approveDistributorDelivery(
      @Body DistributorDeliveryChallanDTO distributorDelivery);
  /**
   * Create a distributor delivery
   *
   * <p>This method accepts distributor delivery details in application JSON.
   *
   * @param distributorDelivery DistributorDeliveryChallanDTO object
   * @return response after adding distributor delivery
   */
  @POST("distributorProductDelivery/add")
  Call<BaseAddResponse> addDistributorDelivery(
      @Body DistributorDeliveryChallanDTO distributorDelivery);
}
