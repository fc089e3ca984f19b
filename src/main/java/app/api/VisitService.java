/*
 * Declares Retrofit calls for visits: a criteria-based list, details by id, single approval with
 * an approve-or-disapprove DTO, and bulk approval with a BulkApprovalDTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VisitService {

    @POST("visit/list")
    Call<VisitListResponse> listVisits(@Body SearchCriteriaDTO searchCriteria);

    @GET("visit/{id}")
    Call<VisitDetailsResponse> getVisitDetails(@Path(value = "id", encoded = true) Long id);

    @POST("visit/approve")
    Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * Both approval calls return BaseApproveResponse, so one response handler can serve the single
     * and bulk paths.
     */
    @POST("visit/bulkApprove")
    Call<BaseApproveResponse> bulkApproveVisits(@Body BulkApprovalDTO bulkApprovalDTO);
}
