/*
 * Declares one POST that lists credit options matching the search criteria sent as the request
 * body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditOptionService {

    @POST("creditOption/list")
    Call<CreditOptionListResponse> listCreditOptions(@Body SearchCriteriaDTO searchCriteria);
}
