/*
 * Declares Retrofit calls for distributor engagements: list filters by search criteria, a GET
 * fetches one engagement by id, add posts a new engagement, and approve posts an
 * approve-or-disapprove DTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorEngagementService {

    @POST("distributorEngagement/list")
    Call<DistributorEngagementListResponse> listEngagements(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorEngagement/{id}")
    Call<EngagementDetailsResponse> getEngagementDetails(@Path(value = "id", encoded = true) Long id);

    @POST("distributorEngagement/add")
    Call<BaseAddResponse> addEngagement(@Body EngagementDTO engagementDTO);

    /**
     * Approval sends the shared ApproveDisapproveDTO rather than the engagement itself, the same
     * request type that the visit and order approvals and the invoice cancels use.
     */
    @POST("distributorEngagement/approve")
    Call<BaseApproveResponse> approveEngagement(@Body ApproveDisapproveDTO approveDisapproveDTO);
}
