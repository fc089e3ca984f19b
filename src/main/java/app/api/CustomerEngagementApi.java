package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.RetailerLastVisitOrderRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.RetailerLastVisitOrderResponseData;
import com.dalveno.generic.response.VisitedCustomerIdListResponse;
import com.dalveno.generic.response.VisitedRetailerCountResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * One base URL serves two route sets. Paths starting with f-party/api/ use kebab-case routes and
 * the microservice response types; the rest use camelCase routes. The query names Date and
 * MarketIdList are capitalised and must match the server exactly. Retrofit writes each list
 * element as its own parameter: ids 4 and 9 give MarketIdList=4&MarketIdList=9. An empty list
 * sends none, and a null date or list is left out. listVisitedCustomerIds is a POST with no
 * parameters, so it goes out with an empty body. Check-in and check-out return
 * BaseMicroServiceAddResponse, unlike add, which returns BaseAddResponse.
 */
public interface CustomerEngagementApi {
  /**
   * List customer engagements
   *
   * <p>This method returns list of customer engagements.
   *
   * @param criteria list of customer engagements search criteria
   * @return list of customer engagements
   */
  @POST("customerEngagement/list")
  Call<CustomerEngagementListResponse> listCustomerEngagements(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get details of a customer engagement
   *
   * @param id Customer Engagement id
   * @return customer engagement details
   */
  @GET("customerEngagement/{id}")
  Call<EngagementDetailsResponse> getCustomerEngagement(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve customer engagement
   *
   * @param approveDisapproveDTO approval details
   * @return response after approving customer engagement
   */
  @POST("customerEngagement/approve")
  Call<BaseApproveResponse> approveCustomerEngagement(
      @Body ApproveDisapproveDTO approveDisapproveDTO);
  /**
   * Save customer engagement
   *
   * @param engagement EngagementDTO object
   * @return response after adding customer engagement
   */
  @POST("customerEngagement/add")
  Call<BaseAddResponse> addCustomerEngagement(@Body EngagementDTO engagement);
  /**
   * Get visited retailer count
   *
   * @param dateStr date
   * @param marketIdList market ids
   * @return visited retailer count
   */
  @GET("engagement/visitedRetailerCount")
  Call<VisitedRetailerCountResponse> getVisitedRetailerCount(
      @Query(value = "Date") String dateStr, @Query(value = "MarketIdList") List<Long> marketIdList);
  /**
   * Get retailer last visit order
   *
   * @param requestDto request details
   * @return query result
   */
  @POST("f-party/api/engagement/get-retailer-last-visit-order")
  Call<GenericMicroserviceResponse<RetailerLastVisitOrderResponseData>> getRetailerLastVisitOrder(
      @Body RetailerLastVisitOrderRequestDto requestDto);

  /**
   * Retailer check in
   *
   * @param dto check in details
   * @return response after check in
   */
  @POST("f-party/api/engagement-manage/check-in")
  Call<BaseMicroServiceAddResponse> checkInEngagement(@Body EngagementCheckInRequestDto dto);

  /**
   * List of visited customer ids
   *
   * @return response data
   */
  @POST("customerEngagement/customerIdList")
  Call<VisitedCustomerIdListResponse> listVisitedCustomerIds();

  /**
   * Retailer check out
   *
   * @param dto check out details
   * @return response after check out
   */
  @POST("f-party/api/engagement-manage/check-out")
  Call<BaseMicroServiceAddResponse> checkOutEngagement(@Body EngagementCheckOutRequestDto dto);
}
