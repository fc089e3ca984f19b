package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.OrderTotalOfDayResponse;
import com.dalveno.generic.response.OrderedRetailerCountResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexResetResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for secondary orders. Add, edit, reOrder, preview,
 * orderAndDeliveryBySerialPreview and orderAndDeliveryBySerial all post the same
 * FenroBexDTO, so only the method chosen decides the effect. Both previews answer with
 * FenroBexDetailsResponse, the same type as getFenroBex, so the same parsing applies.
 * Approve answers with OrderApproveResponse rather than BaseApproveResponse. Close is a GET with
 * the id in the path. resetFenroBexStatus takes search criteria, not an order. The Date and
 * MarketIdList query names are capitalised, and each list element is sent as its own parameter: 2
 * and 5 give MarketIdList=2&MarketIdList=5. A null date or list is left out of the URL.
 */
public interface FenroBexApi {
  /**
   * List secondary orders
   *
   * @return query result
   */
  @POST("fenroBex/list")
  Call<FenroBexListResponse> listSecondaryOrders(
      @Body SearchCriteriaDTO searchCriteriaDTO);
  /**
   * Get details of a secondary order
   *
   * @param id Secondary Order id
   * @return secondary order details
   */
  @GET("fenroBex/{id}")
  Call<FenroBexDetailsResponse> getFenroBex(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve secondary order
   *
   * @param approveDisapproveDTO approval details
   * @return response after approving secondary order
   */
  @POST("fenroBex/approve")
  Call<OrderApproveResponse> approveFenroBex(
      @Body ApproveDisapproveDTO approveDisapproveDTO);

  /** Get order product summary */
  @POST("fenroBex/productSummary")
  Call<OrderProductSummaryListResponse> getOrderProductSummary(
      @Body SearchCriteriaDTO criteria);

  /**
   * Close secondary order
   *
   * @return BaseAddResponse
   */
  @GET("fenroBex/close/{id}")
  Call<BaseAddResponse> closeFenroBex(@Path(value = "id", encoded = true) Long id);

  /**
   * Save order
   *
   * @return query result
   */
  @POST("fenroBex/add")
  Call<BaseAddResponse> addFenroBex(@Body FenroBexDTO fenroBex);

  /**
   * Edit order
   *
   * @return query result
   */
  @POST("fenroBex/edit")
  Call<BaseAddResponse> editFenroBex(@Body FenroBexDTO fenroBex);
  /**
   * Get order total of day
   *
   * @return query result
   */
  @GET("fenroBex/orderTotalOfDay")
  Call<OrderTotalOfDayResponse> getOrderTotalOfDay(
      @Query(value = "Date") String dateStr, @Query(value = "MarketIdList") List<Long> marketIdList);
  /**
   * Get order preview
   *
   * @return query result
   */
  @POST("fenroBex/preview")
  Call<FenroBexDetailsResponse> previewFenroBex(
      @Body FenroBexDTO fenroBex);
  /**
   * Get ordered retailer count of day
   *
   * @param dateStr date
   * @param marketIdList market ids
   * @return query result
   */
  @GET("fenroBex/orderedRetailerCount")
  Call<OrderedRetailerCountResponse> getOrderedRetailerCount(
      @Query(value = "Date") String dateStr, @Query(value = "MarketIdList") List<Long> marketIdList);
  /**
   * Reset order status
   *
   * @return query result
   */
  @POST("fenroBex/reset-status")
  Call<FenroBexResetResponse> resetFenroBexStatus(
      @Body SearchCriteriaDTO searchCriteria);
  /**
   * Reorder secondary order
   *
   * @return BaseAddResponse
   */
  @POST("fenroBex/reOrder")
  Call<BaseAddResponse> reOrderFenroBex(@Body FenroBexDTO searchCriteria);
  /**
   * Order and delivery by serial preview
   *
   * @return FenroBexDetailsResponse
   */
  @POST("fenroBex/orderAndDeliveryBySerialPreview")
  Call<FenroBexDetailsResponse> previewOrderAndDeliveryBySerial(
      @Body FenroBexDTO fenroBex);
  /**
   * Order and delivery by serial
   *
   * @return OrderAndDeliveryBySerialAddResponse
   */
  @POST("fenroBex/orderAndDeliveryBySerial")
  Call<OrderAndDeliveryBySerialAddResponse> addOrderAndDeliveryBySerial(
      @Body FenroBexDTO fenroBex);
}
