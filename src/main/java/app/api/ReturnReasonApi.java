package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both lists take the same criteria type and return the same response type. Only the path
 * separates distributor reasons from customer reasons, so swapping the two methods still compiles.
 */
public interface ReturnReasonApi {
  /**
   * List distributor return reasons
   *
   * <p>This method returns list of distributor return reasons.
   *
   * @param criteria list of distributor return reasons search criteria
   * @return list of distributor return reasons
   */
  @POST("distributorReturnReason/list")
  Call<ReturnReasonListResponse> listDistributorReturnReasons(
      @Body SearchCriteriaDTO criteria);
  /**
   * List customer return reasons
   *
   * <p>This method returns list of customer return reasons.
   *
   * @param criteria list of customer return reasons search criteria
   * @return list of customer return reasons
   */
  @POST("customerReturnReason/list")
  Call<ReturnReasonListResponse> listCustomerReturnReasons(
      @Body SearchCriteriaDTO criteria);
}
