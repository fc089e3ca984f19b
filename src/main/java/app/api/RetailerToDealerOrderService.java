/*
 * Declares Retrofit calls for retailer-to-dealer orders: list and product summary post search
 * criteria, a GET fetches an order by id, add, edit and preview post a whole order DTO, approve
 * posts an approve-or-disapprove DTO, and close takes only an id.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetailerToDealerOrderService {

    @POST("retailerToDealerOrder/list")
    Call<RetailerToDealerOrderListResponse> listRetailerToDealerOrders(@Body SearchCriteriaDTO searchCriteria);

    @GET("retailerToDealerOrder/{id}")
    Call<RetailerToDealerOrderDetailsResponse> getRetailerToDealerOrder(@Path(value = "id", encoded = true) Long id);

    @POST("retailerToDealerOrder/add")
    Call<BaseAddResponse> addRetailerToDealerOrder(@Body RetailerToDealerOrderDTO orderDTO);

    @POST("retailerToDealerOrder/edit")
    Call<BaseAddResponse> editRetailerToDealerOrder(@Body RetailerToDealerOrderDTO orderDTO);

    @POST("retailerToDealerOrder/approve")
    Call<OrderApproveResponse> approveRetailerToDealerOrder(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("retailerToDealerOrder/productSummary")
    Call<OrderProductSummaryListResponse> getRetailerToDealerOrderProductSummary(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Preview posts the same DTO as add and edit but returns the details response type that the
     * by-id GET returns, so callers read a preview through the same type as a fetched order.
     */
    @POST("retailerToDealerOrder/preview")
    Call<RetailerToDealerOrderDetailsResponse> previewRetailerToDealerOrder(@Body RetailerToDealerOrderDTO orderDTO);

    /**
     * Close is a GET carrying only the id and returns BaseAddResponse, the same response type as
     * add and edit.
     */
    @GET("retailerToDealerOrder/close/{id}")
    Call<BaseAddResponse> closeRetailerToDealerOrder(@Path(value = "id", encoded = true) Long id);
}
