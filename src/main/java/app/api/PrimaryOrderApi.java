/*
 * Declares Retrofit calls for primary orders under primaryOrder/. List and product summary take a
 * SearchCriteriaDTO, fetch and close take an id, and approve takes an ApproveDisapproveDTO. Add,
 * edit, reOrder and preview each post a PrimaryOrderDTO. Each method yields an unexecuted Call.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PrimaryOrderApi {

    @POST("primaryOrder/list")
    Call<PrimaryOrderListResponse> listPrimaryOrders(@Body SearchCriteriaDTO searchCriteriaDTO);

    @GET("primaryOrder/{id}")
    Call<PrimaryOrderDetailsResponse> fetchPrimaryOrder(@Path(value = "id", encoded = true) Long id);

    @POST("primaryOrder/approve")
    Call<OrderApproveResponse> approvePrimaryOrder(@Body ApproveDisapproveDTO approveDisapproveDTO);

    @POST("primaryOrder/productSummary")
    Call<OrderProductSummaryListResponse> summarizePrimaryOrderProducts(@Body SearchCriteriaDTO searchCriteriaDTO);


    /**
     * Close is a GET with only the id in the path, so closing order 12 requests
     * primaryOrder/close/12 with no body.
     */
    @GET("primaryOrder/close/{id}")
    Call<BaseAddResponse> closePrimaryOrder(@Path(value = "id", encoded = true) Long id);

    @POST("primaryOrder/add")
    Call<BaseAddResponse> addPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    @POST("primaryOrder/edit")
    Call<BaseAddResponse> editPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    @POST("primaryOrder/reOrder")
    Call<BaseAddResponse> reOrderPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);

    /**
     * Preview posts the same DTO as add and edit but returns PrimaryOrderDetailsResponse, the type
     * fetchPrimaryOrder also returns, so the same parsing handles either result.
     */
    @POST("primaryOrder/preview")
    Call<PrimaryOrderDetailsResponse> previewPrimaryOrder(@Body PrimaryOrderDTO primaryOrderDTO);
}
