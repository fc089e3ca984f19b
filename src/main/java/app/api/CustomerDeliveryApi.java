package app.api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for customer deliveries. Paths have no leading slash, so they resolve against
 * the path of the base URL. Cancel is sent as a GET with the id in the path, not as a POST with a
 * body. Approve, advice and add all post the same challan DTO, so only the method chosen decides
 * the action. Ids are Longs, so encoded=true on the path changes nothing for them. A null id or
 * null body makes the call fail when it is executed.
 */
public interface CustomerDeliveryApi {
  /**
   * List customer deliveries
   *
   * <p>This method returns list of customer deliveries.
   *
   * @param criteria list of customer deliveries search criteria
   * @return list of customer deliveries
   */
  @POST("customerDelivery/list")
  Call<CustomerDeliveryListResponse> listCustomerDeliveries(@Body SearchCriteriaDTO criteria);
  /**
   * Get details of a customer delivery
   *
   * @param id Customer Delivery id
   * @return customer delivery details
   */
  @GET("customerDelivery/{id}")
  Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Cancel customer delivery
   *
   * @param id Customer Delivery id
   * @return response after cancelling customer delivery
   */
  @GET("customerDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancelCustomerDelivery(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve customer delivery
   *
   * <p>This method accepts customer delivery details as post parameter.
   *
   * @param customerDelivery CustomerDeliveryChallanDTO object
   * @return response after approving customer delivery
   */
  @POST("customerDelivery/approve")
  Call<BaseApproveResponse> approveCustomerDelivery(
      @Body CustomerDeliveryChallanDTO customerDelivery);
  /**
   * Get advice about customer delivery
   *
   * <p>This method accepts customer delivery details as post parameter.
   *
   * @param customerDelivery CustomerDeliveryChallanDTO object
   * @return customer delivery advice
   */
  @POST("customerDelivery/advice")
  Call<CustomerDeliveryAdviceResponse> adviceCustomerDelivery(
      @Body CustomerDeliveryChallanDTO customerDelivery);
  /**
   * Create a customer delivery
   *
   * <p>This method accepts customer delivery details in application JSON.
   *
   * @param customerDelivery CustomerDeliveryChallanDTO object
   * @return response after adding customer delivery
   */
  @POST("customerDelivery/add")
  Call<BaseAddResponse> addCustomerDelivery(
      @Body CustomerDeliveryChallanDTO customerDelivery);
}
