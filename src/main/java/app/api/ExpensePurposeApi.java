/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to expensePurpose/list and returns the
 * matching expense purposes.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpensePurposeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpensePurposeApi {

    @POST("expensePurpose/list")
    Call<ExpensePurposeListResponse> listExpensePurposes(@Body SearchCriteriaDTO searchCriteriaDTO);
}
