/*
 * Declares the Retrofit endpoints for the FenroBex order flow: list, add, preview, approve and
 * per-id details. It also declares an order volume summary call under a different path prefix.
 * Each method returns an unexecuted Call, so the caller chooses whether to execute or enqueue it.
 */
package app.api2;

import com.dalveno.generic.dto.OrderSummaryRequest;
import com.dalveno.generic.dto.akijFlour.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexApproveRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.response.OrderSummaryResponse;
import com.dalveno.generic.response.akijFlour.FenroBexAddResponse;
import com.dalveno.generic.response.akijFlour.FenroBexApproveResponse;
import com.dalveno.generic.response.akijFlour.FenroBexDetailsResponse;
import com.dalveno.generic.response.akijFlour.FenroBexListResponse;
import com.dalveno.generic.response.akijFlour.FenroBexPreviewResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FenroBexApi {
    @POST("f-sales/api/akijplastics/fenrobex/list")
    Call<FenroBexListResponse> listOrders(@Body FenroBexListRequestDto dto);

    @POST("f-sales/api/akijplastics/fenrobex/add")
    Call<FenroBexAddResponse> addOrder(@Body FenroBexAddRequestDto dto);

    /**
     * Preview takes the same request type as add, so one built DTO can be sent to both endpoints.
     */
    @POST("f-sales/api/akijplastics/fenrobex/preview")
    Call<FenroBexPreviewResponse> previewOrder(@Body FenroBexAddRequestDto dto);

    @POST("f-sales/api/retailer-order/orderVolumeSummaryWithRdt")
    Call<OrderSummaryResponse> getOrderSummary(@Body OrderSummaryRequest request);

    @POST("f-sales/api/akijplastics/fenrobex/approve")
    Call<FenroBexApproveResponse> approveOrder(@Body FenroBexApproveRequestDto dto);

    /**
     * Details is a POST with no body. The id goes into the path with encoded = true, so Retrofit
     * does not percent-encode it.
     */
    @POST("f-sales/api/akijplastics/fenrobex/{id}")
    Call<FenroBexDetailsResponse> getOrderDetails(
            @Path(value = "id", encoded = true) Long id);
}
