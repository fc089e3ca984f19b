/*
 * Retrofit interface for daily IMS summaries. It gathers ordered items for delivery, creates,
 * edits, approves and lists IMS records, fetches one record by server id, reports summaries by
 * SKU, Syvanor and brand, and checks distributor stock. getOrderedItemsForDelivery and createIms
 * post the same ImsAddRequestDto type, so one request object can feed both calls. Each method only
 * builds a Call, and nothing goes over the network until that Call is executed or enqueued.
 */
package app.api;

import com.dalveno.generic.dto.ImsApproveRequest;
import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.generic.dto.ImsSummaryRequest;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.ImsDetailsResponse;
import com.dalveno.generic.response.ImsListResponse;
import com.dalveno.generic.response.ImsOrderedItemsForDeliveryResponse;
import com.dalveno.generic.response.ImsStockCheckResponse;
import com.dalveno.generic.response.ImsSummaryByCategoryResponse;
import com.dalveno.generic.response.ImsSummaryBySkuResponse;
import com.dalveno.generic.response.ImsSummaryByUserResponse;
import com.dalveno.generic.response.ImsSummaryResponse;
import com.dalveno.generic.response.MovementApproveResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DailySummaryImsService {
    /**
     * Takes the same request DTO type as createIms but returns the ordered items for delivery
     * instead of creating a record.
     */
    @POST("f-sales/api/daily-summary-ims/ordered-items-for-delivery")
    Call<ImsOrderedItemsForDeliveryResponse> getOrderedItemsForDelivery(@Body ImsAddRequestDto imsAddRequestDto);

    @POST("f-sales/api/daily-summary-ims/create")
    Call<BaseMicroServiceAddResponse> createIms(@Body ImsAddRequestDto imsAddRequestDto);

    @POST("f-sales/api/daily-summary-ims/summary")
    Call<ImsSummaryResponse> getImsSummary(@Body ImsSummaryRequest imsSummaryRequest);

    @POST("f-sales/api/daily-summary-ims/app/summary-by-sku")
    Call<ImsSummaryBySkuResponse> getImsSummaryBySku(@Body ImsSummaryBySkuRequest imsSummaryBySkuRequest);

    @POST("f-sales/api/daily-summary-ims/app/summary-by-syvanor")
    Call<ImsSummaryByUserResponse> getImsSummaryBySyvanor(@Body ImsSummaryByUserRequest imsSummaryByUserRequest);

    @POST("f-sales/api/daily-summary-ims/app/summary-by-brand")
    Call<ImsSummaryByCategoryResponse> getImsSummaryByBrand(@Body ImsSummaryByCategoryRequest imsSummaryByCategoryRequest);

    /**
     * The path segment is the record's server id; Retrofit throws if it is null.
     */
    @GET("f-sales/api/daily-summary-ims/details/{id}")
    Call<ImsDetailsResponse> getImsDetails(@Path("id") Long serverId);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null srId or distributorId
     * is simply absent from the URL. marketIds goes out as one repeated parameter per element: [3,
     * 7] becomes marketIds=3&marketIds=7. The dates are passed as plain strings, in whatever
     * format the caller builds.
     */
    @GET("f-sales/api/daily-summary-ims/list")
    Call<ImsListResponse> listIms(
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("srId") Long srId,
            @Query("marketIds") List<Long> marketIds,
            @Query("distributorId") Long distributorId
    );

    /**
     * Sits under the distributor-stock path rather than daily-summary-ims; a null distributorId is
     * left out of the query string.
     */
    @GET("f-sales/api/distributor-stock/check-stock-quantity")
    Call<ImsStockCheckResponse> checkDistributorStockQuantity(@Query("distributorId") Long distributorId);

    /**
     * Approval answers with MovementApproveResponse, while create and edit both answer with
     * BaseMicroServiceAddResponse.
     */
    @POST("f-sales/api/daily-summary-ims/approve")
    Call<MovementApproveResponse> approveIms(@Body ImsApproveRequest imsApproveRequest);

    @POST("f-sales/api/daily-summary-ims/edit")
    Call<BaseMicroServiceAddResponse> editIms(@Body ImsEditRequest imsEditRequest);
}
