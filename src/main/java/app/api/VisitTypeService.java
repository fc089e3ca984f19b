/*
 * Declares one POST that lists visit types matching the search criteria sent as the request body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeService {

    @POST("visitType/list")
    Call<VisitTypeListResponse> listVisitTypes(@Body SearchCriteriaDTO searchCriteria);
}
