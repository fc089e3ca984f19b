/*
 * Retrofit interface for ZaltaRo plans, spread across three path families. The zaltaRo endpoints
 * cover planned retailer counts, user lists, per-user-and-date lists, monthly details, add, edit
 * and approval. The PJP endpoints read a user's month or a single date and add or delete single
 * tour plans. The route-plan endpoints read a month, delete one plan, update one date and list
 * current routes with retailer counts. Every method only builds a Call.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponse;
import com.dalveno.generic.response.PjpZaltaRoDetailsResponse;
import com.dalveno.generic.response.PlannedRetailerCountResponse;
import com.dalveno.generic.response.RoutePlanMonthlyDetailsResponse;
import com.dalveno.generic.response.ZaltaRoDetailsResponse;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponse;
import com.dalveno.generic.response.ZaltaRoUserListResponse;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ZaltaRoService {
    /**
     * The query names here are capitalised, unlike those in the f-party calls. A list of [4, 9]
     * goes out as MarketIdList=4&MarketIdList=9, and a null date or list is omitted.
     */
    @GET("zaltaRo/plannedRetailerCount")
    Call<PlannedRetailerCountResponse> getPlannedRetailerCount(
            @Query("Date") String date,
            @Query("MarketIdList") List<Long> marketIdList
    );

    /**
     * userList and planListByUserAndDate both post SearchCriteriaDTO; only the path decides which
     * response type comes back.
     */
    @POST("zaltaRo/userList")
    Call<ZaltaRoUserListResponse> listZaltaRoUsers(@Body SearchCriteriaDTO search);

    @POST("zaltaRo/planListByUserAndDate")
    Call<ZaltaRoListByUserAndDateResponse> listZaltaRoByUserAndDate(@Body SearchCriteriaDTO search);

    /**
     * month and year are primitive ints, so they are always sent, even when 0, while a null userId
     * is dropped from the query.
     */
    @GET("zaltaRo/details")
    Call<ZaltaRoDetailsResponse> getZaltaRoDetails(@Query("UserId") Long userId, @Query("Month") int month,
                                                     @Query("Year") int year);

    @POST("zaltaRo/add")
    Call<BaseAddResponse> addZaltaRo(@Body ZaltaRoDTO zaltaRo);

    @POST("zaltaRo/edit")
    Call<BaseAddResponse> editZaltaRo(@Body ZaltaRoDTO zaltaRo);

    @POST("zaltaRo/approve")
    Call<BaseApproveResponse> approveZaltaRo(@Body ApproveDisapproveDTO tourItemApproveDisapproveList);

    /**
     * Whole-plan approval takes ApproveDisapproveDTO, while this call takes the ZaltaRo-specific
     * DTO.
     */
    @POST("zaltaRo/approveItem")
    Call<BaseApproveResponse> approveZaltaRoItem(@Body ZaltaRoApproveDisapproveDTO tourItemApproveDisapproveList);

    // PJP
    @GET("f-party/api/pjp/{userId}/{year}/{month}")
    Call<PjpZaltaRoDetailsResponse> getPjpZaltaRoDetails(@Path("userId") Long userId,
                                                           @Path("year") Integer year,
                                                           @Path("month") Integer month);

    /**
     * Adds one tour plan and, unlike zaltaRo/add, answers with BaseMicroServiceAddResponse.
     */
    @POST("f-party/api/pjp/add-single-tour-plan")
    Call<BaseMicroServiceAddResponse> addSingleZaltaRo(@Body PjpTourRequest pjpTourRequest);

    /**
     * The date is a preformatted string passed as isoDate; a null value is left out of the query.
     */
    @GET("f-party/api/pjp/dateWiseZaltaRoDetailList")
    Call<PjpDateWiseZaltaRoDetailsResponse> getDateWiseZaltaRoDetails(@Query("userId") Long userId,
                                                                        @Query("date") String isoDate);

    /**
     * Both delete calls return DeleteSingleZaltaRoResponse, including the route-plan one below.
     */
    @DELETE("f-party/api/pjp/delete-single-tour-plan/{id}")
    Call<DeleteSingleZaltaRoResponse> deleteSingleZaltaRo(@Path("id") Long pjpTourId);

    // Route Plan

    @GET("f-party/api/route-plan/{userId}/{year}/{month}")
    Call<RoutePlanMonthlyDetailsResponse> getRoutePlanMonthlyDetails(@Path("userId") Long userId,
                                                                     @Path("year") Integer year,
                                                                     @Path("month") Integer month);

    /**
     * Deletes a route plan by id under the route-plan path; a null id makes Retrofit throw before
     * sending.
     */
    @DELETE("f-party/api/route-plan/delete-single-route-plan/{id}")
    Call<DeleteSingleZaltaRoResponse> deleteSingleRoutePlan(@Path("id") Long routePlanId);

    @POST("f-party/api/route-plan/update-route-plan-for-one-date")
    Call<UpdateRoutePlanForForOneDateResponse> updateRoutePlanForOneDate(
            @Body UpdateRoutePlanForOneDateRequestDto updateRoutePlanForOneDateRequestDto);

    /**
     * Takes no arguments, so nothing passed here selects which routes come back.
     */
    @GET("f-party/api/route-plan/my-current-routes-with-retailer-count")
    Call<CurrentRouteWithRetailerCountResponse> getCurrentRoutesWithRetailerCount();
}
