package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for distributor returns. Add and refund post the same DistributorReturnDTO to
 * different paths. Both answer with BaseMultipleAddResponse rather than the single-add response
 * used elsewhere. Approve posts an ApproveDisapproveDTO, not the return itself. Ids are Longs, so
 * encoded=true on the path has no effect. A null body or id makes the call fail when executed.
 */
public interface DistributorReturnApi {
  /**
   * List distributor returns
   *
   * <p>This method returns list of distributor returns.
   *
   * @param criteria list of distributor returns search criteria
   * @return list of distributor returns
   */
  @POST("distributorReturn/list")
  Call<DistributorReturnListResponse> listDistributorReturns(@Body SearchCriteriaDTO criteria);
  /**
   * Get details of a distributor return
   *
   * @param id Distributor Return id
   * @return distributor return details
   */
  @GET("distributorReturn/{id}")
  Call<DistributorReturnDetailsResponse> getDistributorReturn(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve distributor return
   *
   * @param approve ApproveDisapproveDTO object
   * @return response after approving distributor return
   */
  @POST("distributorReturn/approve")
  Call<BaseApproveResponse> approveDistributorReturn(@Body ApproveDisapproveDTO approve);
  /**
   * Create a distributor return
   *
   * <p>This method accepts distributor return details in application JSON.
   *
   * @param distributorReturn DistributorReturnDTO object
   * @return response after adding distributor return
   */
  @POST("distributorReturn/add")
  Call<BaseMultipleAddResponse> addDistributorReturn(
      @Body DistributorReturnDTO distributorReturn);
  /**
   * Create a distributor return refund
   *
   * <p>This method accepts distributor return refund details in application JSON.
   *
   * @param distributorReturn DistributorReturnDTO object
   * @return response after adding distributor return refund
   */
  @POST("distributorReturn/refund")
  Call<BaseMultipleAddResponse> refundDistributorReturn(
      @Body DistributorReturnDTO distributorReturn);
}
