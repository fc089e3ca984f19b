package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.ProjectEngagementListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Project engagement endpoints. Paths are relative to the base URL of the Retrofit instance that
 * creates this interface. Requests are only built here; each returned Call still has to be
 * enqueued or executed by the caller.
 */
public interface ProjectEngagementApi {

  /**
   * Lists Engagements
   *
   * @param dto SearchCriteriaDTO
   * @return ProjectEngagementListResponse
   */
  @POST("projectEngagement/list")
  Call<ProjectEngagementListResponse> listEngagements(@Body SearchCriteriaDTO dto);

  /**
   * Get Engagement
   *
   * @param id Long
   * @return EngagementDetailsResponse
   */
  @GET("projectEngagement/{id}")
  Call<EngagementDetailsResponse> getEngagement(@Path(value = "id", encoded = true) Long id);

  /**
   * Approve or disapprove Engagement
   *
   * @param dto ApproveDisapproveDTO
   * @return BaseApproveResponse
   */
  @POST("projectEngagement/approve")
  Call<BaseApproveResponse> approveEngagement(@Body ApproveDisapproveDTO dto);

  /**
   * Adds a project engagement
   *
   * @param dto EngagementDTO
   * @return BaseAddResponse
   */
  @POST("projectEngagement/add")
  Call<BaseAddResponse> addEngagement(@Body EngagementDTO dto);
}
