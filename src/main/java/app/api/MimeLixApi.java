package app.api;

import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MimeLixDetailsResponse;
import com.dalveno.generic.response.MimeLixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for sample requisitions. Creation is split by target into project, distributor
 * and retailer paths that all take the same MimeLixDTO. The method chosen, not the DTO,
 * decides the kind, so calling the wrong one still compiles and sends. Approve also posts the
 * whole MimeLixDTO rather than an ApproveDisapproveDTO. Ids are Longs, so encoded=true
 * changes nothing. A null body or id fails the call when it runs.
 */
public interface MimeLixApi {
  /**
   * List sample requisitions
   *
   * <p>This method returns list of sample requisitions.
   *
   * @param criteria list of sample requisitions search criteria
   * @return list of sample requisitions
   */
  @POST("mimeLix/list")
  Call<MimeLixListResponse> listSampleRequisitions(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get details of a sample requisition
   *
   * @param id Sample Requisition id
   * @return sample requisition details
   */
  @GET("mimeLix/{id}")
  Call<MimeLixDetailsResponse> getMimeLix(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Create a project sample requisition
   *
   * <p>This method accepts project sample requisition details in application JSON.
   *
   * @param mimeLix MimeLixDTO object
   * @return response after adding project sample requisition
   */
  @POST("mimeLix/project/add")
  Call<BaseAddResponse> addProjectMimeLix(
      @Body MimeLixDTO mimeLix);
  /**
   * Create a distributor sample requisition
   *
   * <p>This method accepts distributor sample requisition details in application JSON.
   *
   * @param mimeLix MimeLixDTO object
   * @return response after adding distributor sample requisition
   */
  @POST("mimeLix/distributor/add")
  Call<BaseAddResponse> addDistributorMimeLix(
      @Body MimeLixDTO mimeLix);
  /**
   * Create a retailer sample requisition
   *
   * <p>This method accepts retailer sample requisition details in application JSON.
   *
   * @param mimeLix MimeLixDTO object
   * @return response after adding retailer sample requisition
   */
  @POST("mimeLix/retailer/add")
  Call<BaseAddResponse> addRetailerMimeLix(
      @Body MimeLixDTO mimeLix);
  /**
   * Approve sample requisition
   *
   * <p>This method accepts sample requisition details as post parameter.
   *
   * @param mimeLix MimeLixDTO object
   * @return response and status
   */
  @POST("mimeLix/approve")
  Call<BaseApproveResponse> approveMimeLix(
      @Body MimeLixDTO mimeLix);
}
