/*
 * Declares one POST that lists visit statuses matching the search criteria sent as the request
 * body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitStatusListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitStatusService {

    @POST("visitStatus/list")
    Call<VisitStatusListResponse> listVisitStatuses(@Body SearchCriteriaDTO searchCriteria);
}
