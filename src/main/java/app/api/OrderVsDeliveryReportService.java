/*
 * Declares POST calls for three order-versus-delivery reports, each with its own request and
 * response type, grouped by market, SKU or brand under the app report path.
 */
package app.api;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.response.OrderVsDeliveryByBrandResponse;
import com.dalveno.generic.response.OrderVsDeliveryBySkuResponse;
import com.dalveno.generic.response.OrderVsDeliveryByUserResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderVsDeliveryReportService {

    /**
     * The method and URL say market while the request and response types are the by-user pair, so
     * a by-market report is built from an OrderVsDeliveryByUserRequest.
     */
    @POST("f-sales/api/secondary-sales-report/app/order-vs-delivery-by-market")
    Call<OrderVsDeliveryByUserResponse> getOrderVsDeliveryByMarket(@Body OrderVsDeliveryByUserRequest request);

    @POST("f-sales/api/secondary-sales-report/app/order-vs-delivery-by-sku")
    Call<OrderVsDeliveryBySkuResponse> getOrderVsDeliveryBySku(@Body OrderVsDeliveryBySkuRequest orderVsDeliveryBySkuRequest);

    @POST("f-sales/api/secondary-sales-report/app/order-vs-delivery-by-brand")
    Call<OrderVsDeliveryByBrandResponse> getOrderVsDeliveryByBrand(@Body OrderVsDeliveryByBrandRequest orderVsDeliveryByBrandRequest);

}
