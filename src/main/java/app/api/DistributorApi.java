package app.api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorLastVisitOrderRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorBalanceResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorLastVisitOrderResponse;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorSyncToAppListResponse;
import com.dalveno.generic.response.DistributorTransactionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for distributors, mixing camelCase distributor/ routes with f-party/api/ routes
 * that use different response types. Balance and sync-to-app pass their arguments as query
 * parameters, and Retrofit leaves out any that are null, so a null distributorId sends no id at
 * all. pageNumber and recordsPerPage are boxed Integers, so passing null omits that paging
 * parameter. The last-visit-order lookup posts its own request type rather than SearchCriteriaDTO.
 */
public interface DistributorApi {
  /**
   * Get distributor balance
   *
   * @param distributorId distributor id
   * @return distributor balance
   */
  @GET("f-party/api/distributor/balance")
  Call<DistributorBalanceResponse> getDistributorBalance(
      @Query(value = "distributorId") Long distributorId);
  /**
   * Get distributor details
   *
   * @param id distributor id
   * @return query result
   */
  @GET("distributor/{id}")
  Call<DistributorDetailsResponse> getDistributor(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Edit distributor
   *
   * @return query result
   */
  @POST("distributor/edit")
  Call<BaseAddResponse> editDistributor(@Body DistributorDTO distributorDTO);
  /**
   * Get distributor transactions
   *
   * @param criteria search criteria
   * @return distributor transactions
   */
  @POST("distributor/transactions")
  Call<DistributorTransactionListResponse> listDistributorTransactions(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get distributor last visit order
   *
   * @return query result
   */
  @POST("f-party/api/engagement/get-distributor-last-visit-order")
  Call<DistributorLastVisitOrderResponse> getDistributorLastVisitOrder(
      @Body DistributorLastVisitOrderRequest request);
  /**
   * List distributors by market
   *
   * @return distributor list
   */
  @POST("distributor/listByMarket")
  Call<DistributorListResponse> listDistributorsByMarket(@Body SearchCriteriaDTO searchCriteria);
  /**
   * List distributors to be synchronized to the app
   *
   * @return query result
   */
  @GET("f-party/api/distributor/sync-to-app")
  Call<DistributorSyncToAppListResponse> listSyncToAppDistributors(
      @Query(value = "pageNumber") Integer pageNumber,
      @Query(value = "recordsPerPage") Integer recordsPerPage);
}
