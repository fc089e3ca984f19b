package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerOrderDetailsResponse;
import com.dalveno.generic.response.DealerOrderListResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Dealer Order API
 */
public interface DealerOrderApi {

  /**
   * Lists Orders
   *
   * @param dto SearchCriteriaDTO
   * @return DealerOrderListResponse
   */
  @POST("dealerOrder/list")
  Call<DealerOrderListResponse> listOrders(@Body SearchCriteriaDTO dto);

  /**
   * Gets Order details
   *
   * @param id Long
   * @return DealerOrderDetailsResponse
   */
  @GET("dealerOrder/{id}")
  Call<DealerOrderDetailsResponse> getOrder(@Path(value = "id", encoded = true) Long id);

  /**
   * Approve Order
   *
   * @param dto ApproveDisapproveDTO
   * @return OrderApproveResponse
   */
  @POST("dealerOrder/approve")
  Call<OrderApproveResponse> approveOrder(@Body ApproveDisapproveDTO dto);

  /**
   * lists product summary of order
   *
   * @param dto SearchCriteriaDTO
   * @return OrderProductSummaryListResponse
   */
  @POST("dealerOrder/productSummary")
  Call<OrderProductSummaryListResponse> listProductSummaries(@Body SearchCriteriaDTO dto);

  /**
   * closes an order
   *
   * @param id Long
   * @return BaseAddResponse
   */
  @GET("dealerOrder/close/{id}")
  Call<BaseAddResponse> closeOrder(@Path(value = "id", encoded = true) Long id);

  /**
   * Edits a dealer order
   *
   * @param dto DealerOrderDTO
   * @return BaseAddResponse
   */
  @POST("dealerOrder/edit")
  Call<BaseAddResponse> editOrder(@Body DealerOrderDTO dto);

  /**
   * Previews a dealer order
   *
   * @param dto DealerOrderDTO
   * @return DealerOrderDetailsResponse
   */
  @POST("dealerOrder/preview")
  Call<DealerOrderDetailsResponse> previewOrderRemote(@Body DealerOrderDTO dto);

  /**
   * Saves a dealer order
   *
   * @param dto DealerOrderDTO
   * @return BaseAddResponse
   */
  @POST("dealerOrder/add")
  Call<BaseAddResponse> addOrderRemote(@Body DealerOrderDTO dto);
}
